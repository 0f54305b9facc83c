/*
 * A touch colour picker that keeps one colour as hue (0 to 360), saturation and value (each 0 to
 * 1), and draws those three numbers as a saturation/value square beside a vertical hue bar.
 * onSizeChanged turns the view size into the two pixel rectangles and the hue gradient, and onDraw
 * and onTouchEvent both rely on those rectangles. A press picks the area it lands in, and later
 * moves keep changing that same area. Each touch change goes through getColor to the listener, and
 * the listener is also called by setColor when asked.
 */
package picker.color.com.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour by touch: a saturation/value square with a hue bar beside it. Every change made
 * by a touch, or by setColor with callback, is reported to the OnColorChangedListener.
 */
public class ColorPickerView extends View {

    /**
     * Called with the opaque ARGB colour built by getColor after each touch change, or by setColor
     * when its callback flag is true.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * These sizes are in dp and are multiplied by mDensity before they are used as pixels.
     */
    private static final int HUE_BAR_DP = 30;
    private static final int SPACING_DP = 10;
    private static final int OFFSET_DP = 6;

    /**
     * Pixels per dp for this screen, read once in the constructor.
     */
    private final float mDensity;
    private final float mDrawingOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both rectangles are in view pixels and are set only in onSizeChanged, so they are empty
     * until the view first gets a size.
     */
    private final RectF mSatValRect = new RectF();
    private final RectF mHueRect = new RectF();
    private Shader mHueShader;

    /**
     * With value 0 the starting colour is black, whatever the hue and saturation are.
     */
    private float mHue = 0f;
    private float mSat = 0f;
    private float mVal = 0f;
    // Which area the finger went down in, so a drag past its edge keeps moving the same control.
    private RectF mTouchArea;
    private OnColorChangedListener mListener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mDrawingOffset = OFFSET_DP * mDensity;
        // The trackers are white 2dp outlines, so the colour underneath them still shows.
        mTrackerPaint.setStyle(Paint.Style.STROKE);
        mTrackerPaint.setStrokeWidth(2 * mDensity);
        mTrackerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    public int getColor() {
        // Color.HSVToColor always gives an opaque colour, so any alpha passed to setColor is not
        // kept here.
        return Color.HSVToColor(new float[]{mHue, mSat, mVal});
    }

    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        mHue = hsv[0];
        mSat = hsv[1];
        mVal = hsv[2];
        invalidate();
        // The listener gets the colour rebuilt from HSV, not the int that was passed in, so the
        // two can differ in alpha.
        if (callback && mListener != null) {
            mListener.onColorChanged(getColor());
        }
    }

    /** The margin kept around the drawing, so that the trackers fit inside the view. */
    public float getDrawingOffset() {
        return mDrawingOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit from the parent, the view takes 280dp. Any height limit is ignored.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = Math.round(280 * mDensity);
        }
        // The square's side is the width left beside the hue bar.
        int height = Math.round(width - (HUE_BAR_DP + SPACING_DP) * mDensity);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float o = mDrawingOffset;
        // The square runs from o to h - o on both axes. Because w = h + 40dp, the gap from its
        // right edge (h - o) to the hue bar's left edge (w - o - 30dp) is w - h - 30dp = 10dp,
        // which is SPACING_DP.
        mSatValRect.set(o, o, h - o, h - o);
        mHueRect.set(w - o - HUE_BAR_DP * mDensity, o, w - o, h - o);
        // Seven stops run from hue 360 down to 0 in 60° steps. Stop 0 (360) and stop 6 (0) are
        // both red, so the bar starts and ends on red.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        // The colours array has no positions, so the stops are spread evenly from the bar's top to
        // its bottom.
        mHueShader = new LinearGradient(0, mHueRect.top, 0, mHueRect.bottom, hues, null,
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pure = Color.HSVToColor(new float[]{mHue, 1f, 1f});
        // Left to right the colour goes from white to the full hue, and top to bottom from white
        // to black. Multiplying the two leaves the top-left corner white, the top-right corner the
        // full hue, and the bottom edge black.
        Shader across = new LinearGradient(mSatValRect.left, 0, mSatValRect.right, 0,
                Color.WHITE, pure, Shader.TileMode.CLAMP);
        Shader down = new LinearGradient(0, mSatValRect.top, 0, mSatValRect.bottom,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        mPaint.setShader(new ComposeShader(across, down, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(mSatValRect, mPaint);

        mPaint.setShader(mHueShader);
        canvas.drawRect(mHueRect, mPaint);

        // Saturation grows to the right and value grows upward. For a 100 px square at left = top
        // = 12, sat 0.5 and val 0.25 put the circle at (62, 87).
        float x = mSatValRect.left + mSat * mSatValRect.width();
        float y = mSatValRect.top + (1f - mVal) * mSatValRect.height();
        canvas.drawCircle(x, y, 6 * mDensity, mTrackerPaint);
        // Hue 360 sits at the top and 0 at the bottom, which matches the gradient. The marker is a
        // band 2dp tall centred on hy.
        float hy = mHueRect.top + (1f - mHue / 360f) * mHueRect.height();
        canvas.drawRect(mHueRect.left, hy - mDensity, mHueRect.right, hy + mDensity, mTrackerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only ACTION_DOWN and ACTION_MOVE change the colour. Up, cancel and every other action
        // clear the area and consume the event without moving the colour, even if the finger
        // lifted somewhere else.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside both rectangles leaves mTouchArea null and reaches the return
                // false below. Returning false for ACTION_DOWN means Android sends the rest of
                // that gesture elsewhere.
                mTouchArea = mSatValRect.contains(x, y) ? mSatValRect
                        : mHueRect.contains(x, y) ? mHueRect : null;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                mTouchArea = null;
                return true;
        }
        if (mTouchArea == mSatValRect) {
            // fraction clamps to 0..1, so dragging past an edge of the square pins saturation or
            // value at its limit instead of leaving the range.
            mSat = fraction(x, mSatValRect.left, mSatValRect.width());
            mVal = 1f - fraction(y, mSatValRect.top, mSatValRect.height());
        } else if (mTouchArea == mHueRect) {
            // A touch at the top gives 360, at the bottom 0, and halfway down 360 - 180 = 180.
            mHue = 360f - 360f * fraction(y, mHueRect.top, mHueRect.height());
        } else {
            return false;
        }
        invalidate();
        // Every press and every move inside an area notifies the listener, not just the final
        // position.
        if (mListener != null) {
            mListener.onColorChanged(getColor());
        }
        return true;
    }

    /**
     * Gives where `at` lies along start..start+length as a share from 0 to 1. For example, at 50
     * with start 10 and length 80 gives 0.5; positions outside are clamped to 0 or 1.
     */
    private static float fraction(float at, float start, float length) {
        return Math.max(0f, Math.min(1f, (at - start) / length));
    }
}
