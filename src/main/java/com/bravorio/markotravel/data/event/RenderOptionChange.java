package com.bravorio.markotravel.data.event;

/**
 * A rendering setting changed: type 0 land colour, 1 water colour, 2 border colour, 3 border
 * thickness in tenths, 4 the list of countries (0 to 5).
 */
public class RenderOptionChange {

    private final int mType;
    private final int mValue;

    public RenderOptionChange(int type, int value) {
        mType = type;
        mValue = value;
    }

    public int getType() {
        return mType;
    }

    public int getValue() {
        return mValue;
    }
}
