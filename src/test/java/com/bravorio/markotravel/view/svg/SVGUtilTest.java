/*
 * Checks SVGUtil under Robolectric with native graphics: parsing coordinates, fitting segments
 * into a box, and building drawable paths from command strings.
 */
package com.bravorio.markotravel.view.svg;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The path arithmetic the map (J2) draws its lands with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SVGUtilTest {

    @Test
    public void parsesSignedNumbersAfterACommaOrRunTogether() {
        // The minus in 3-2 ends one number and starts the next.
        assertEquals(Arrays.asList(10f, -5f, 3f, -2f), SVGUtil.parseCoordinates("10,-5,3-2"));
    }

    @Test
    public void scalingDownKeepsTheShapeAndCentresIt() {
        // A 400 by 200 box from (0, 0) into 100 wide by 200 high: a quarter of its size, 75 from
        // the top.
        List<SVGPathSegment> segments = segments("M0,0", "L400,200");
        // The scale is min(100/400, 200/200) = 0.25, so the shape is 50 high, (200 - 50) / 2 = 75
        // down, and 200 maps to 125.
        SVGUtil.scaleCoordinates(segments, 100, 200, 400, 200);
        assertEquals(Arrays.asList(0f, 75f), segments.get(0).getCoordinates());
        assertEquals(Arrays.asList(100f, 125f), segments.get(1).getCoordinates());
    }

    @Test
    public void aRelativeMoveAfterCloseStartsFromTheClosedSubpath() {
        RectF bounds = new RectF();
        // From the subpath's start (0, 0), m5,5 and l1,0 reach (6, 5), inside the square; from
        // (10, 10) they would reach (16, 15).
        SVGUtil.createFinalPaths(segments("M0,0", "L10,0", "L10,10", "Z", "m5,5", "l1,0"))
                .get(0).computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 10, 10), bounds);
    }

    private static List<SVGPathSegment> segments(String... commands) {
        List<SVGPathSegment> segments = new ArrayList<>();
        for (String command : commands) {
            // The first character is the command letter; the rest, empty for Z, holds its
            // coordinates.
            segments.add(new SVGPathSegment(command.charAt(0),
                    SVGUtil.parseCoordinates(command.substring(1))));
        }
        return segments;
    }
}
