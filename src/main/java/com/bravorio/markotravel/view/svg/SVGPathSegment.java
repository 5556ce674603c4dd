/*
 * One drawing command from SVG path data: the command letter and the numbers that followed it, as
 * split out by the map view's parser; toString prints both for logging.
 */
package com.bravorio.markotravel.view.svg;

import java.util.List;

public class SVGPathSegment {

    private char mCommand;
    private List<Float> mCoordinates;

    public SVGPathSegment(char command, List<Float> coordinates) {
        mCommand = command;
        mCoordinates = coordinates;
    }

    public char getCommand() {
        return mCommand;
    }

    public void setCommand(char command) {
        mCommand = command;
    }

    @SuppressWarnings("unused")
    public List<Float> getCoordinates() {
        return mCoordinates;
    }

    public void setCoordinates(List<Float> coordinates) {
        mCoordinates = coordinates;
    }

    @SuppressWarnings("Debug")
    @Override
    public String toString() {
        // Fails if the coordinates list is null.
        return String.format("{command: %s, coordinates: %s}",
                mCommand, mCoordinates.toString());
    }
}
