/*
 * Holds one SVG path element for the map view: its id, fill color, the command segments parsed
 * from its d attribute, and the Android Paths built from them. The view rebuilds the Paths from
 * the segments when fitting, then transforms them in place. The view draws borders with its own
 * color and thickness, not the stroke values kept here.
 */
package com.bravorio.markotravel.view.svg;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class SVGPath {

    private String mId;
    private int mFillColor;
    private int mStrokeColor;
    private float mStrokeWidth;
    private List<Path> mPaths = new ArrayList<>();
    private List<SVGPathSegment> mSVGPathSegments = new ArrayList<>();

    public SVGPath() {
    }

    @SuppressWarnings("unused")
    public SVGPath(String id) {
        mId = id;
    }

    @SuppressWarnings("unused")
    public SVGPath(String id, int fillColor, int strokeColor, float strokeWidth) {
        mId = id;
        mFillColor = fillColor;
        mStrokeColor = strokeColor;
        mStrokeWidth = strokeWidth;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
    }

    @SuppressWarnings("unused")
    public int getStrokeColor() {
        return mStrokeColor;
    }

    @SuppressWarnings("unused")
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
    }

    @SuppressWarnings("unused")
    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    @SuppressWarnings("unused")
    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
    }

    /**
     * Returns the live list, so transforms the caller applies to these Paths change what is drawn.
     */
    public List<Path> getPaths() {
        return mPaths;
    }

    public void setPaths(List<Path> paths) {
        mPaths = paths;
    }

    /**
     * Returns the live list; addSVGPathSegment appends to the same list.
     */
    public List<SVGPathSegment> getSVGPathSegments() {
        return mSVGPathSegments;
    }

    public void setSVGPathSegments(List<SVGPathSegment> svgPathSegments) {
        mSVGPathSegments = svgPathSegments;
    }

    public void addSVGPathSegment(SVGPathSegment pathSegment) {
        mSVGPathSegments.add(pathSegment);
    }

}
