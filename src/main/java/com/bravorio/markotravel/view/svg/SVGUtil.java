/*
 * Turns SVG path data into an Android Path fitted to a box. parseCoordinates splits a coordinate
 * string into floats; getSVGPathInfo replays the segments to find their extent;
 * translateToTopLeftCorner moves that extent so it starts at 0,0; scaleCoordinates fits it into a
 * given width and height and centers it; createFinalPaths draws the result. getSVGPathInfo and
 * createFinalPaths share the executePoint helpers, which move a current point the way each command
 * does. The segment-rewriting methods work on M, L, V, H and C in both letter cases, and drawing
 * also handles Z.
 */
package com.bravorio.markotravel.view.svg;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and keep no state between calls; each method works only on the arguments
 * it is given.
 */
public class SVGUtil {

    /**
     * Empty input returns an empty list, and null throws NullPointerException at equals.
     * Whitespace is not a separator, so "1 2" reaches Float.parseFloat whole and throws
     * NumberFormatException. A trailing comma leaves an empty last item, which throws as well.
     */
    public static List<Float> parseCoordinates(String svg_coords) {
        List<Float> result = new ArrayList<Float>();

        if (svg_coords.equals("")) {
            return result;
        }
        int char_index = 0;
        int start = 0;
        char[] chars = svg_coords.toCharArray();
        // char_index is always the index of the current char, so substring(start, char_index)
        // ends just before it. Example: "10-5,3" gives [10, -5, 3], and "10,-5" gives [10, -5].
        for (char c : chars) {
            if (c == ',') {
                String item = svg_coords.substring(start, char_index);
                result.add(Float.parseFloat(item));
                // The pre-increment moves past the comma so the next number starts after it, and
                // continue skips the shared increment below, which would otherwise count the comma
                // twice.
                start = ++char_index;
                continue;
            } else if (c == '-' && char_index > start) {
                // A minus sign starts a new number without a separator; one that opens a number
                // right after a comma is only its sign.
                String item = svg_coords.substring(start, char_index);
                result.add(Float.parseFloat(item));
                // start is set to the minus sign itself, so the sign stays part of the next
                // number.
                start = char_index;
            }
            char_index++;
        }
        // The last number has no separator after it, so it is added after the loop; char_index now
        // equals the string length.
        result.add(Float.parseFloat(svg_coords.substring(start, char_index)));
        return result;
    }

    /**
     * Replays the segments through the executePoint helpers and keeps the extreme points reached:
     * smallest y as top, largest x as right, largest y as bottom and smallest x as left. Only
     * segment end points count; curve control points do not, and Z or other commands leave the
     * current point unchanged. Example: M 10,20 then l 30,-5 visits (10,20) and (40,15), giving
     * top (40,15), left (10,20), delta_x 30 and delta_y 5.
     */
    public static SVGPathInfo getSVGPathInfo(List<SVGPathSegment> path_segments) {
        // An x of -1000000 marks an extreme not yet set; with an empty list all four stay so, and
        // both deltas come out 0.
        PointF top_point = new PointF(-1000000, 0), right_point = new PointF(-1000000, 0);
        PointF bottom_point = new PointF(-1000000, 0), left_point = new PointF(-1000000, 0);
        PointF current_point = new PointF(0, 0);
        for(SVGPathSegment seg:path_segments) {
            List<Float> coords = seg.getCoordinates();

            switch (seg.getCommand()) {
                case 'M':
                case 'm':
                    executePointMoveTo(current_point, coords, seg.getCommand() == 'M');
                    break;
                case 'L':
                case 'l':
                    executePointLineTo(current_point, coords, seg.getCommand() == 'L');
                    break;
                case 'V':
                case 'v':
                    executePointVerticalLineTo(current_point, coords, seg.getCommand() == 'V');
                    break;
                case 'H':
                case 'h':
                    executePointHorizontalLineTo(current_point, coords, seg.getCommand() == 'H');
                    break;
                case 'C':
                case 'c':
                    executePointCurveLineTo(current_point, coords, seg.getCommand() == 'C');
                    break;
            }

            if (top_point.x == -1000000) {
                // Each extreme gets its own PointF with copied values, because current_point is
                // changed in place by every later segment and a shared reference would follow it.
                top_point = new PointF(0, 0);
                top_point.x = current_point.x;
                top_point.y = current_point.y;
            }
            if (right_point.x == -1000000) {
                right_point = new PointF(0, 0);
                right_point.x = current_point.x;
                right_point.y = current_point.y;
            }
            if (bottom_point.x == -1000000) {
                bottom_point = new PointF(0, 0);
                bottom_point.x = current_point.x;
                bottom_point.y = current_point.y;
            }
            if (left_point.x == -1000000) {
                left_point = new PointF(0, 0);
                left_point.x = current_point.x;
                left_point.y = current_point.y;
            }

            // Android y grows downward, so the smallest y is the top edge.
            if (top_point.y > current_point.y) {
                top_point.x = current_point.x;
                top_point.y = current_point.y;
            }
            if (right_point.x < current_point.x) {
                right_point.x = current_point.x;
                right_point.y = current_point.y;
            }
            if (bottom_point.y < current_point.y) {
                bottom_point.x = current_point.x;
                bottom_point.y = current_point.y;
            }
            if (left_point.x > current_point.x) {
                left_point.x = current_point.x;
                left_point.y = current_point.y;
            }
        }
        // The deltas are the width and height of the box around the visited points; only topPoint
        // and leftPoint are kept, as the corner that translateToTopLeftCorner subtracts.
        float delta_x = right_point.x - left_point.x, delta_y = bottom_point.y - top_point.y;

        return new SVGPathInfo(top_point, left_point, delta_x, delta_y);
    }

    /**
     * Multiplies coordinates by a scale and adds a centering offset so the extent fits max_width
     * by max_height. It expects the extent already moved to start at 0,0, since the offset is
     * computed as if it did. When the path fits both ways the two scales stay independent, so each
     * axis stretches to fill its side. A delta of 0 makes its scale infinite or NaN under float
     * division.
     */
    public static void scaleCoordinates(List<SVGPathSegment> path_segments, int max_width, int max_height, float delta_x, float delta_y) {
        // Example: deltas 50 by 25 in a 100 by 100 box give scale_x 2 and scale_y 4.
        float scale_x = max_width / delta_x, scale_y = max_height / delta_y;

        float add_x = 0, add_y = 0;
        // The scales are replaced only when the path is larger than the box; both then take the
        // scale of the larger delta, keeping the shape. Example: deltas 400 by 200 in a 100 by 100
        // box give scale_x 0.25 and scale_y 0.25.
        if (delta_x > max_width || delta_y > max_height) {
            // Only scale down the Path
            if (delta_x > delta_y) {
                // Equal deltas replace neither scale, so the scales then differ only if max_width
                // and max_height differ.
                scale_y = scale_x;
            } else if (delta_x < delta_y) {
                scale_x = scale_y;
            }
        }
        // The centering offset goes on the axis of the smaller delta. Example: deltas 400 by 200,
        // max_height 100, scale_y 0.25 give add_y = (100 - 200 * 0.25) / 2 = 25.
        if (delta_x > delta_y) {
            add_y = (max_height - delta_y * scale_y) / 2;
        } else {
            add_x = (max_width - delta_x * scale_x) / 2;
        }

        for (SVGPathSegment seg : path_segments) {
            List<Float> coords = seg.getCoordinates();

            // Absolute commands get scale plus offset; relative values are differences between
            // points, so they are only scaled. Z and other commands are left as they are.
            switch (seg.getCommand()) {
                case 'M':
                case 'L':
                    coords.set(0, coords.get(0) * scale_x + add_x);
                    coords.set(1, coords.get(1) * scale_y + add_y);
                    break;
                case 'm':
                case 'l':
                    coords.set(0, coords.get(0) * scale_x);
                    coords.set(1, coords.get(1) * scale_y);
                    break;
                case 'V':
                    coords.set(0, coords.get(0) * scale_y + add_y);
                    break;
                case 'v':
                    coords.set(0, coords.get(0) * scale_y);
                    break;
                case 'H':
                    coords.set(0, coords.get(0) * scale_x + add_x);
                    break;
                case 'h':
                    coords.set(0, coords.get(0) * scale_x);
                    break;
                // The three pairs are the first control point, the second control point and the
                // end point, each x then y.
                case 'C':
                    coords.set(0, coords.get(0) * scale_x + add_x);
                    coords.set(1, coords.get(1) * scale_y + add_y);
                    coords.set(2, coords.get(2) * scale_x + add_x);
                    coords.set(3, coords.get(3) * scale_y + add_y);
                    coords.set(4, coords.get(4) * scale_x + add_x);
                    coords.set(5, coords.get(5) * scale_y + add_y);
                    break;
                case 'c':
                    coords.set(0, coords.get(0) * scale_x);
                    coords.set(1, coords.get(1) * scale_y);
                    coords.set(2, coords.get(2) * scale_x);
                    coords.set(3, coords.get(3) * scale_y);
                    coords.set(4, coords.get(4) * scale_x);
                    coords.set(5, coords.get(5) * scale_y);
                    break;
            }
        }
    }

    /**
     * Subtracts leftPoint.x from every absolute x and topPoint.y from every absolute y, moving the
     * found extent so its left and top edges lie at 0. Relative commands are left alone because a
     * shift cancels out in differences. Example: leftPoint.x 50 and topPoint.y 20 turn M 60,30
     * into M 10,10.
     */
    public static void translateToTopLeftCorner(List<SVGPathSegment> path_segments, SVGPathInfo path_info) {
        for (SVGPathSegment seg : path_segments) {
            List<Float> coords = seg.getCoordinates();

            float x, y;
            switch (seg.getCommand()) {
                case 'M':
                case 'L':
                    x = coords.get(0);
                    y = coords.get(1);
                    coords.set(0, x - path_info.leftPoint.x);
                    coords.set(1, y - path_info.topPoint.y);
                    break;
                case 'V':
                    y = coords.get(0);
                    coords.set(0, y - path_info.topPoint.y);
                    break;
                case 'H':
                    x = coords.get(0);
                    coords.set(0, x - path_info.leftPoint.x);
                    break;
                case 'C':
                    float x1 = coords.get(0);
                    float y1 = coords.get(1);
                    float x2 = coords.get(2);
                    float y2 = coords.get(3);
                    x = coords.get(4);
                    y = coords.get(5);
                    coords.set(0, x1 - path_info.leftPoint.x);
                    coords.set(1, y1 - path_info.topPoint.y);
                    coords.set(2, x2 - path_info.leftPoint.x);
                    coords.set(3, y2 - path_info.topPoint.y);
                    coords.set(4, x - path_info.leftPoint.x);
                    coords.set(5, y - path_info.topPoint.y);
                    break;
            }
        }
    }

    /**
     * Draws all segments into one Path and returns it in a one-element list. A separate current
     * point turns relative commands into absolute Path calls. Each case draws first with the old
     * current point and only then advances it; swapping the two steps would offset relative
     * segments twice. Example: current point (10,10) then l 5,0 draws to (15,10), and the current
     * point becomes (15,10).
     */
    public static List<Path> createFinalPaths(List<SVGPathSegment> path_segments) {
        Path final_path = new Path();
        PointF current_point = new PointF(0, 0);
        // Remembers where the latest M or m landed, which Z returns to.
        PointF subpath_start = new PointF(0, 0);

        List<Path> result = new ArrayList<Path>();

        for (SVGPathSegment seg : path_segments) {
            List<Float> coords = seg.getCoordinates();

            float x1, y1, x2, y2, cx, cy;

            switch (seg.getCommand()) {
                case 'M':
                    x1 = coords.get(0);
                    y1 = coords.get(1);

                    final_path.moveTo(x1, y1);

                    executePointMoveTo(current_point, coords, true);
                    // set copies the values rather than sharing the PointF, so later moves of
                    // current_point leave the subpath start as it was.
                    subpath_start.set(current_point.x, current_point.y);
                    break;
                case 'm':
                    x1 = coords.get(0);
                    y1 = coords.get(1);

                    final_path.moveTo(current_point.x + x1, current_point.y + y1);

                    executePointMoveTo(current_point, coords, false);
                    subpath_start.set(current_point.x, current_point.y);
                    break;
                case 'L':
                    x1 = coords.get(0);
                    y1 = coords.get(1);

                    final_path.lineTo(x1, y1);

                    executePointLineTo(current_point, coords, true);
                    break;
                case 'l':
                    x1 = coords.get(0);
                    y1 = coords.get(1);

                    final_path.lineTo(current_point.x + x1, current_point.y + y1);

                    executePointLineTo(current_point, coords, false);
                    break;
                case 'C':
                    x1 = coords.get(0);
                    y1 = coords.get(1);
                    x2 = coords.get(2);
                    y2 = coords.get(3);
                    cx = coords.get(4);
                    cy = coords.get(5);

                    final_path.cubicTo(x1, y1, x2, y2, cx, cy);

                    executePointCurveLineTo(current_point, coords, true);
                    break;
                case 'c':
                    x1 = coords.get(0);
                    y1 = coords.get(1);
                    x2 = coords.get(2);
                    y2 = coords.get(3);
                    cx = coords.get(4);
                    cy = coords.get(5);

                    final_path.cubicTo(current_point.x + x1, current_point.y + y1, current_point.x + x2, current_point.y + y2, current_point.x + cx, current_point.y + cy);

                    executePointCurveLineTo(current_point, coords, false);
                    break;
                case 'V':
                    y1 = coords.get(0);

                    final_path.lineTo(current_point.x, y1);

                    executePointVerticalLineTo(current_point, coords, true);
                    break;
                case 'v':
                    y1 = coords.get(0);

                    final_path.lineTo(current_point.x, current_point.y + y1);

                    executePointVerticalLineTo(current_point, coords, false);
                    break;
                case 'H':
                    x1 = coords.get(0);

                    final_path.lineTo(x1, current_point.y);

                    executePointHorizontalLineTo(current_point, coords, true);
                    break;
                case 'h':
                    x1 = coords.get(0);

                    final_path.lineTo(current_point.x + x1, current_point.y);

                    executePointHorizontalLineTo(current_point, coords, false);
                    break;
                case 'Z':
                case 'z':
                    // Closing returns to the subpath's start, so a relative command after Z is
                    // measured from there.
                    final_path.close();
                    current_point.set(subpath_start.x, subpath_start.y);
                    break;
            }
        }
        // Closes the last contour even when the data does not end with Z.
        final_path.close();
        result.add(final_path);

        return result;
    }

    /**
     * Updates current_point in place from the first two coordinates: absolute replaces it,
     * relative adds to it. Both callers rely on the passed object being changed, since nothing is
     * returned.
     */
    public static void executePointMoveTo(PointF current_point, List<Float> coords, boolean is_absolute) {
        float x = coords.get(0), y = coords.get(1);

        if (is_absolute) {
            current_point.x = x;
            current_point.y = y;
        } else {
            current_point.x += x;
            current_point.y += y;
        }
    }

    /**
     * A line ends at its one coordinate pair just as a move does, so the current point changes the
     * same way.
     */
    public static void executePointLineTo(PointF current_point, List<Float> coords, boolean is_absolute) {
        executePointMoveTo(current_point, coords, is_absolute);
    }

    /**
     * A vertical line changes only y; x stays where it was.
     */
    public static void executePointVerticalLineTo(PointF current_point, List<Float> coords, boolean is_absolute) {
        float y = coords.get(0);

        if (is_absolute) {
            current_point.y = y;
        } else {
            current_point.y += y;
        }
    }

    /**
     * A horizontal line changes only x; y stays where it was.
     */
    public static void executePointHorizontalLineTo(PointF current_point, List<Float> coords, boolean is_absolute) {
        float x = coords.get(0);

        if (is_absolute) {
            current_point.x = x;
        } else {
            current_point.x += x;
        }
    }

    /**
     * Only the end point at indices 4 and 5 becomes the current point; the control points at 0 to
     * 3 do not move it. For c all three pairs are relative to the point before the curve, which is
     * why createFinalPaths adds the same current point to each.
     */
    public static void executePointCurveLineTo(PointF current_point, List<Float> coords, boolean is_absolute) {
        float x = coords.get(4), y = coords.get(5);

        if (is_absolute) {
            current_point.x = x;
            current_point.y = y;
        } else {
            current_point.x += x;
            current_point.y += y;
        }
    }

    /**
     * Holds what getSVGPathInfo found: the top and left extreme points and the width and height of
     * the visited extent. The fields are public and mutable, and the PointF objects are held by
     * reference.
     */
    public static class SVGPathInfo {
        public PointF topPoint, leftPoint;
        public float deltaX, deltaY;

        public SVGPathInfo(PointF top_point, PointF left_point, float delta_x, float delta_y) {
            this.topPoint = top_point;
            this.leftPoint = left_point;
            this.deltaX = delta_x;
            this.deltaY = delta_y;
        }
    }
}
