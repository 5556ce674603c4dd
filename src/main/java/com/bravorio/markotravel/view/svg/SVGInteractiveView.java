/*
 * Draws a vector map read from a raw SVG resource and lets the user zoom and pan it with double
 * taps, pinches, drags and flings. loadResource parses each path element into an SVGPath with a
 * fill color and a list of command segments. finalScale rebuilds Android Paths from those
 * segments, fitting and centring the map in the view. Every zoom or pan then transforms those
 * Paths in place, so the order of the transforms matters and the shared scale state and offsets
 * must stay in step with them. onDraw paints fills and then borders into a fresh bitmap on each
 * pass.
 */
package com.bravorio.markotravel.view.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

import com.bravorio.markotravel.data.model.land.LandForMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import timber.log.Timber;

public class SVGInteractiveView extends View {

    /**
     * Callback for a click on a region; nothing in this class calls it, it is only stored by
     * setOnInteractiveClickListener.
     */
    public interface OnInteractiveViewClickListener {
        void onClick(SVGPath path);
    }

    /**
     * One entry per SVG path element, in document order; later entries are painted over earlier
     * ones.
     */
    private List<SVGPath> mPaths = new ArrayList<>();
    private List<LandForMap> mLands = new ArrayList<>();
    private Paint mPaint;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnInteractiveViewClickListener mClickListener;
    /**
     * Width and height of the SVG document itself, read from its width and height attributes, not
     * the view size.
     */
    private float mWidth;
    private float mHeight;
    /**
     * Origin of the SVG viewBox, subtracted in finalScale so the drawing starts at the view's
     * corner.
     */
    private float mOffsetX = 0;
    private float mOffsetY = 0;
    /**
     * Zoom step: 0 is the fitted map, 1 is 5x and 2 is 10x, cycled by double taps and also set by
     * pinches.
     */
    private int mCurrentScaleState = 0;
    /**
     * Translation applied at the current zoom, in scaled pixels; a double tap back to step 0 uses
     * it to undo the pan.
     */
    private int mCurrentScaledOffsetX = 0;
    private int mCurrentScaledOffsetY = 0;
    private float mCurrentScale = 1.0f;
    /**
     * False whenever the Paths must be rebuilt from segments and refitted, which happens on the
     * next onDraw.
     */
    private boolean mFinalScaled = false;
    /**
     * Pan offset recorded while at 5x, so a tap at step 1 can be mapped back to unzoomed
     * coordinates when going to 10x.
     */
    private int deltaX = 0;
    private int deltaY = 0;

    private int mWaterColor;
    private int mLandColor;
    private int mBorderColor;
    private float mBorderThickness;

    /**
     * Off-screen buffer the map is painted into before being copied to the view canvas.
     */
    private Canvas mCanvas;
    private Bitmap mBitmap;

    public SVGInteractiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        mScroller = new Scroller(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Timber.d("onDraw, SVGPath size: %d, scaled: %b", mPaths.size(), mFinalScaled);

        // A share export or a reload leaves the Paths unfitted, so they are rebuilt here before
        // anything is painted.
        if (!mFinalScaled) {
            finalScale();
        }

        if (mBitmap == null) {
            // The bitmap is recycled at the end of each draw, so a new one the size of the view is
            // made every time.
            mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
        }

        mCanvas.drawColor(mWaterColor);

        // Each region is filled first and then stroked, so its border lies on top of its own fill.
        for (SVGPath svgPath : mPaths) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(svgPath.getFillColor());
            mPaint.setAntiAlias(true);
            for (Path path : svgPath.getPaths()) {
                mCanvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderThickness);
            for (Path path : svgPath.getPaths()) {
                mCanvas.drawPath(path, mPaint);
            }
        }
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);

        // Freeing the buffer right after the copy keeps only one map-sized bitmap alive between
        // draws.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new finger press stops any running fling, so the map halts where it is touched.
        boolean isActionDown = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN;
        if (isActionDown) {
            if (!mScroller.isFinished())
                mScroller.abortAnimation();
        }
        // Both detectors see every event; returning true keeps this view receiving the rest of the
        // gesture.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);

        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always two thirds of the offered width and the height spec is ignored, e.g.
        // 900 wide gives 600 high.
        int height = width * 2 / 3;
        setMeasuredDimension(width, height);
    }

    public Bitmap getBitmapForShare() {
        float ratio = 1.0f;
        int width = getWidth();
        // A view narrower than 1000 px is exported at 1000 px wide: for 720 x 480 the ratio is
        // about 1.389 and the bitmap is 1000 x 666.
        if (width < 1000) {
            ratio = 1000f / width;
            Matrix matrix = new Matrix();
            matrix.setScale(ratio, ratio);
            for (SVGPath svgPath : mPaths) {
                for (Path path : svgPath.getPaths()) {
                    // The live Paths are enlarged in place, so the on-screen map no longer matches
                    // the view until it is refitted.
                    path.transform(matrix);
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap((int) (width * ratio), (int) (getHeight() * ratio), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mWaterColor);

        for (SVGPath svgPath : mPaths) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(svgPath.getFillColor());
            mPaint.setAntiAlias(true);
            for (Path path : svgPath.getPaths()) {
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderThickness);
            for (Path path : svgPath.getPaths()) {
                canvas.drawPath(path, mPaint);
            }
        }
        if (ratio > 1.0f) {
            // Forces onDraw to rebuild and refit the Paths that were enlarged above.
            mFinalScaled = false;
        }

        return bitmap;
    }

    public void setRaw(int rawId) {

        // Parsing happens only once; later calls with paths present just request a redraw and
        // ignore rawId.
        if (mPaths.size() == 0) {
            try (InputStream in = this.getResources().openRawResource(rawId)) {
                loadResource(in);
            } catch (ParserConfigurationException | SAXException | IOException e) {
                Timber.e(e);
            }

            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the map is fitted once, not on every later
                    // layout pass.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // here you can be sure view`s width and height are known and > 0
                    finalScale();
                }
            });
        } else {
            invalidate();
        }
    }

    public void updateRaw(int rawId) {
        // Old regions are dropped and mFinalScaled cleared so the new map is fitted by
        // loadResource and drawn anew.
        mPaths.clear();
        mFinalScaled = false;
        try (InputStream in = this.getResources().openRawResource(rawId)) {
            loadResource(in);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Timber.e(e);
        }
    }

    public void setLands(List<LandForMap> lands) {
        // Recolors the existing regions from the new list; the colors show when the view next
        // draws.
        mLands = lands;

        if (mPaths.size() > 0) {
            for (SVGPath svgPath : mPaths) {
                int color = getFillColor(svgPath);
                svgPath.setFillColor(color);
            }
        }
    }

    public void setLandColor(int color) {
        // Regions with no matching land take this color, so every existing region is recolored
        // against it.
        mLandColor = color;

        if (mPaths.size() > 0) {
            for (SVGPath svgPath : mPaths) {
                int c = getFillColor(svgPath);
                svgPath.setFillColor(c);
            }
        }
    }

    public void setOnInteractiveClickListener(OnInteractiveViewClickListener listener) {
        mClickListener = listener;
    }

    public void setWaterColor(int color) {
        mWaterColor = color;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    public void setBorderThickness(float borderThickness) {
        mBorderThickness = borderThickness;
    }

    /**
     * Fits the whole SVG into the view, keeping its aspect ratio, and centres it on the axis with
     * spare room. For an 1000 x 500 SVG in a 900 x 600 view the ratio is 0.9, dx is 0 and dy is
     * 150, so the map is shifted down by 75. A taller-than-wide SVG is fitted by height, and the
     * check on the scaled height catches any wide map that would still overflow vertically. Paths
     * are rebuilt from segments first, so earlier zooms and pans are discarded.
     */
    private void finalScale() {
        Matrix matrix = new Matrix();
        float viewWidth = this.getWidth();
        float viewHeight = this.getHeight();
        float ratio = viewWidth / mWidth;
        if (mWidth < mHeight)
            ratio = viewHeight / mHeight;
        if (mHeight * ratio > viewHeight) {
            ratio = viewHeight / mHeight;
        }
        float dx = viewWidth - (mWidth * ratio);
        float dy = viewHeight - (mHeight * ratio);
        matrix.setScale(ratio, ratio);
        matrix.postTranslate((-mOffsetX * ratio) + dx / 2f, (-mOffsetY * ratio) + dy / 2f);

        for (SVGPath svgPath : mPaths) {
            if (svgPath.getSVGPathSegments().size() > 0) {
                svgPath.setPaths(SVGUtil.createFinalPaths(svgPath.getSVGPathSegments()));
                for (Path path : svgPath.getPaths()) {
                    path.transform(matrix);
                }
            }
        }
        // The paths are at 1x again, so the zoom steps and drags start over from there.
        mCurrentScaleState = 0;
        mCurrentScale = 1.0f;
        mCurrentScaledOffsetX = mCurrentScaledOffsetY = deltaX = deltaY = 0;
        mFinalScaled = true;
        invalidate();
    }

    /**
     * Moves to the next zoom step and transforms the Paths from the previous step to the new one.
     * The step is advanced before getTapScale, so stepping to 1 scales by 5, to 2 by 10 and back
     * to 0 by 0.1, which undoes the 10x. The 10x step starts from the 5x Paths, so startMatrix
     * first shifts by the 5x pan and divides by 5 to bring them back to 1x. Returning to step 0
     * moves by a tenth of the 10x offset, undoing that pan as well.
     */
    private void doubleTapScale(float tapX, float tapY) {
        Matrix matrix = new Matrix();
        mCurrentScaleState++;
        mCurrentScaleState = mCurrentScaleState % 3;
        float tapScale = getTapScale();
        Timber.d("tapScale: %f, currentScale: %f", tapScale, mCurrentScale);

        if (mCurrentScaleState == 1) {
            mCurrentScale = 5.0f;
            computeScaledOffsets(tapX, tapY);
            deltaX = mCurrentScaledOffsetX;
            deltaY = mCurrentScaledOffsetY;
        } else if (mCurrentScaleState == 2) {
            mCurrentScale = 10.0f;

            // At 5x a screen point maps to map coordinates by adding the 5x pan and dividing by 5,
            // e.g. tapX 300 with deltaX 200 gives 100.
            float newTapX = (tapX + deltaX) * 0.2f;
            float newTapY = (tapY + deltaY) * 0.2f;

            computeScaledOffsets(newTapX, newTapY);
        } else {
            mCurrentScale = 1.0f;

        }
        matrix.setScale(tapScale, tapScale);

        if (mCurrentScaleState > 0) // Scaled
            matrix.postTranslate(-mCurrentScaledOffsetX, -mCurrentScaledOffsetY);
        else
            matrix.postTranslate((mCurrentScaledOffsetX) * 0.1f, (mCurrentScaledOffsetY) * 0.1f);

        Matrix startMatrix = new Matrix();
        if (mCurrentScaleState == 2) {
            startMatrix.setTranslate(deltaX, deltaY);
            startMatrix.postScale(0.2f, 0.2f);
        }
        for (SVGPath svgPath : mPaths) {
            if (svgPath.getSVGPathSegments().size() > 0) {
                for (Path path : svgPath.getPaths()) {
                    if (mCurrentScaleState == 2) {
                        path.transform(startMatrix);
                    }
                    path.transform(matrix);
                }
            }
        }
    }

    /**
     * Pans only when zoomed; the Paths move opposite to the finger distance and the offsets grow
     * by it.
     */
    private void performScroll(float distanceX, float distanceY) {
        Timber.d("performScroll ");
        if (mCurrentScaleState == 0)
            return;

        if (mCurrentScaleState > 0) {
            mCurrentScaledOffsetX += distanceX;
            mCurrentScaledOffsetY += distanceY;
        }

        // The 5x pan is kept apart so doubleTapScale can undo it on the way to 10x.
        if (mCurrentScaleState == 1) {
            deltaX += distanceX;
            deltaY += distanceY;
        }
        Matrix matrix = new Matrix();
        matrix.setTranslate(-distanceX, -distanceY);

        for (SVGPath svgPath : mPaths) {
            if (svgPath.getSVGPathSegments().size() > 0) {
                for (Path path : svgPath.getPaths()) {
                    path.transform(matrix);
                }
            }
        }

        postInvalidate();
    }

    /**
     * Centres the tapped point in the view at the new zoom, clamped so the map edge does not come
     * inside the view. With width 900 and scale 5, tapX 100 gives 500 - 450 = 50. For tapX 850 the
     * right check fires: 4250 - 450 = 3800, minus (850 - 900) * 5 + 450 = 200, gives 3600, which
     * is 4500 - 900. The vertical right-edge check runs after the zero clamp, unlike the
     * horizontal one.
     */
    private void computeScaledOffsets(float tapX, float tapY) {
        float scale = getTapScale();
        mCurrentScaledOffsetX = (int) ((tapX * scale) - (this.getWidth() / 2));
        mCurrentScaledOffsetY = (int) ((tapY * scale) - (this.getHeight() / 2));

        if ((tapX * scale) + (this.getWidth() / 2) > getWidth() * scale) {
            mCurrentScaledOffsetX -= ((tapX - getWidth()) * scale + (this.getWidth() / 2));
        }

        if (mCurrentScaledOffsetY < 0)
            mCurrentScaledOffsetY = 0;

        if (mCurrentScaledOffsetX < 0)
            mCurrentScaledOffsetX = 0;

        if ((tapY * scale) + (this.getHeight() / 2) > getHeight() * scale) {
            mCurrentScaledOffsetY -= ((tapY - getHeight()) * scale + (this.getHeight() / 2));
        }
    }

    /**
     * Scale factor that belongs to the zoom step being entered, read after the step was advanced.
     */
    private float getTapScale() {
        float tapScale = 1.0f;
        switch (mCurrentScaleState) {
            case 0:
                tapScale = 0.1f;
                break;
            case 1:
                tapScale = 5.0f;
                break;
            case 2:
                tapScale = 10.0f;
                break;
        }
        return tapScale;
    }

    /**
     * The scale is truncated to an int first, so a pinch scale of 5.5 gives 5 times the width.
     */
    private int getScaledWidth() {
        return getWidth() * (int) (mCurrentScale);
    }

    private int getScaledHeight() {
        return getHeight() * (int) (mCurrentScale);
    }

    /**
     * The first land whose code equals the region's id gives the color; with no match the default
     * land color is used.
     */
    private int getFillColor(SVGPath svgPath) {
        int fillColor = mLandColor;
        for (LandForMap land : mLands) {
            if (land.code().equals(svgPath.getId())) {
                fillColor = land.color();
                break;
            }
        }
        return fillColor;
    }

    private void loadResource(InputStream in) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(in);

        // Only the first svg element is read; its width and height may carry a px suffix, which is
        // stripped before parsing.
        Element svg = (Element) doc.getElementsByTagName("svg").item(0);

        mWidth = Float.parseFloat(svg.getAttribute("width").replace("px", ""));
        mHeight = Float.parseFloat(svg.getAttribute("height").replace("px", ""));
        // The viewBox is split on single spaces and its first two numbers are taken as the origin.
        String[] coordinates = svg.getAttribute("viewBox").split(" ");
        mOffsetX = Float.parseFloat(coordinates[0]);
        mOffsetY = Float.parseFloat(coordinates[1]);

        NodeList paths = doc.getElementsByTagName("path");
        for (int i = 0; i < paths.getLength(); i++) {
            SVGPath path = new SVGPath();
            Element pathElement = (Element) paths.item(i);
            // A path with no id attribute gets an empty id, which only matches a land whose code
            // is empty.
            String id = pathElement.getAttribute("id");
            path.setId(id);
            int fillColor = getFillColor(path);
            path.setFillColor(fillColor);
            String pathData = pathElement.getAttribute("d");
            parseDrawData(pathData, path);

            mPaths.add(path);
        }

        // Fits the new Paths straight away; if the view has not been laid out yet, setRaw's layout
        // listener fits them again.
        if (!mFinalScaled) {
            finalScale();
        }
    }

    // Splits the path data at command letters; each segment gets the preceding command and its coordinates
    private void parseDrawData(String pathData, SVGPath svgPath) {
        // With whitespace gone, the first character is taken to be the command letter, so scanning
        // coordinates starts at index 1. For M10,20L30,40Z the L at index 6 emits M with 10,20 and
        // the Z at index 12 emits L with 30,40. Text after the last letter is never emitted.
        String s = pathData.replaceAll("\t|\n| ", "");
        char command = 'M';
        int prev = 1;
        int curr = 0;
        char[] chars = s.toCharArray();
        for (char c : chars) {
            if (Character.isLetter(c) && curr > 0) {
                String token = s.substring(prev, curr);
                List<Float> coordinates = SVGUtil.parseCoordinates(token);
                SVGPathSegment pathSegment = new SVGPathSegment(command, coordinates);
                svgPath.addSVGPathSegment(pathSegment);
                command = c;
                prev = curr + 1;
            }
            curr++;
        }
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            doubleTapScale(e.getX(), e.getY());
            // The fling start follows the new double-tap offset, and drops to 0 at the fitted step
            // so flings start from the origin.
            mScrollX = mCurrentScaledOffsetX;
            mScrollY = mCurrentScaledOffsetY;
            if (mCurrentScaleState == 0) {
                mScrollX = 0;
                mScrollY = 0;
            }
            postInvalidate();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Timber.d("onScroll");
            // Fractions of a pixel are dropped before the pan, so slow drags that move under one
            // pixel per event do not move the map.
            performScroll((int) distanceX, (int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float divideFactor = 3f;
            // At 10x the fling speed is divided by 4 rather than 3, so flings travel less far.
            if (mCurrentScaleState == 2)
                divideFactor = 4f;
            boolean scrollBeyondImage = false;
            int width = getScaledWidth();
            int height = getScaledHeight();
            // A fling starting outside the scaled map area is refused and the gesture is not
            // consumed.
            if (mScrollX < 0 || mScrollX > width || mScrollY < 0 || mScrollY > height) {
                scrollBeyondImage = true;
            }
            if (scrollBeyondImage)
                return false;

            // Bounds the fling to the scaled map minus one view size, so it stops at the map
            // edges.
            mScroller.fling(mScrollX, mScrollY,
                    -(int) (velocityX / divideFactor),
                    -(int) (velocityY / divideFactor),
                    0, width - getWidth(),
                    0, height - getHeight());

            return true;
        }
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            if (((mCurrentScale * scaleFactor) >= 1) && ((mCurrentScale * scaleFactor) <= 10)) {
                mCurrentScale *= scaleFactor;
                if (mCurrentScale >= 1.0f) {
                    mCurrentScaleState = 0;
                }
                if (mCurrentScale >= 5.0f) {
                    mCurrentScaleState = 1;
                }
                if (mCurrentScale == 10.0f) {
                    mCurrentScaleState = 2;
                }
                Timber.d("%d", mCurrentScaleState);
                mCurrentScaledOffsetX = (int) ((getWidth() * scaleFactor - getWidth()) / 2);
                mCurrentScaledOffsetY = (int) ((getHeight() * scaleFactor - getHeight()) / 2);
                mScrollX += mCurrentScaledOffsetX;
                mScrollY += mCurrentScaledOffsetY;

                Matrix matrix = new Matrix();
                matrix.setScale(scaleFactor, scaleFactor);
                matrix.postTranslate(-mCurrentScaledOffsetX, -mCurrentScaledOffsetY);

                for (SVGPath svgPath : mPaths) {
                    if (svgPath.getSVGPathSegments().size() > 0) {
                        for (Path path : svgPath.getPaths()) {
                            path.transform(matrix);
                        }
                    }
                }
            } else {
                // A pinch past a limit snaps to 1x when the current scale is at most 5, otherwise
                // to 10x, by scaling by the ratio of that limit to the current scale.
                float thresholdScale = 1.0f;
                if (mCurrentScale > 5.0f) {
                    thresholdScale = 10.0f;
                }
                scaleFactor = thresholdScale / mCurrentScale;

                mCurrentScaledOffsetX = (int) ((getWidth() * scaleFactor - getWidth()) / 2);
                mCurrentScaledOffsetY = (int) ((getHeight() * scaleFactor - getHeight()) / 2);
                mScrollX += mCurrentScaledOffsetX;
                mScrollY += mCurrentScaledOffsetY;
                Matrix matrix = new Matrix();
                matrix.setScale(scaleFactor, scaleFactor);
                matrix.postTranslate(-mCurrentScaledOffsetX, -mCurrentScaledOffsetY);

                for (SVGPath svgPath : mPaths) {
                    if (svgPath.getSVGPathSegments().size() > 0) {
                        for (Path path : svgPath.getPaths()) {
                            path.transform(matrix);
                        }
                    }
                }
                mCurrentScale = thresholdScale;
            }
            postInvalidate();
            return true;
        }
    }

    /**
     * Position handed to the Scroller, kept in scaled pixels like the offsets.
     */
    private int mScrollX;
    private int mScrollY;
    private final Scroller mScroller;

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int oldX = mScrollX;
            int oldY = mScrollY;
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            mScrollX = x;
            mScrollY = y;
            performScroll(x - oldX, y - oldY);
        }
    }
}
