/*
 * Stand-in for the colour picker view of the com.rarepebble.colorpicker library, which the
 * registry does not serve. Written from the app's callers: a View with the (Context, AttributeSet)
 * constructor, setColor and getColor. Touching the area picks a colour: hue left to right, white
 * at the top, the full colour in the middle, black at the bottom; a strip below shows the colour.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final float[] hsv = {0f, 1f, 1f};
    private int color = Color.RED;
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint colorPaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (280 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, areaHeight(), new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    private float areaHeight() {
        return getHeight() * 0.85f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float area = areaHeight();
        canvas.drawRect(0, 0, getWidth(), area, huePaint);
        canvas.drawRect(0, 0, getWidth(), area, shadePaint);
        colorPaint.setColor(color);
        canvas.drawRect(0, area, getWidth(), getHeight(), colorPaint);
        // The marker sits where the current colour is on the area.
        float y = hsv[2] >= 1f ? hsv[1] / 2f : 1f - hsv[2] / 2f;
        markerPaint.setColor(hsv[2] > 0.5f && hsv[1] < 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(hsv[0] / 360f * getWidth(), y * area, 8 * getResources().getDisplayMetrics().density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        float x = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        float y = Math.max(0f, Math.min(1f, event.getY() / Math.max(1f, areaHeight())));
        hsv[0] = Math.min(x * 360f, 359.9f);
        hsv[1] = y < 0.5f ? y * 2f : 1f;
        hsv[2] = y < 0.5f ? 1f : 2f - y * 2f;
        color = Color.HSVToColor(hsv);
        invalidate();
        return true;
    }
}
