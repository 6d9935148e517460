/*
 * Keeps one Matrix as the picture's transform. fit resets it to show the whole picture centred, a
 * pinch scales it about the focus point, and a one-finger drag translates it. After each change
 * keepInside shifts it so a small picture stays centred and a large one covers the view.
 */
package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The zoomable image view of the recipe image screen: the picture is fitted into the view, two
 * fingers zoom it (1x to 5x), one finger moves a zoomed picture.
 */
public class TouchImageView extends AppCompatImageView {

    public static final float MAX_ZOOM = 5f;

    public final Matrix imageMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted picture. fit resets it, and onScale keeps it between 1 and
     * MAX_ZOOM.
     */
    public float zoom = 1f;
    /**
     * Last finger position, so each move applies only the change since the previous event.
     */
    public float lastX;
    public float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total zoom and turns it back into a step. For example, at zoom 4
                // a scale factor of 1.5 gives 6, clamped to 5, so the step is 1.25 and zoom ends
                // at 5.
                float factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor())) / zoom;
                zoom *= factor;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Shows the whole picture centred, unzoomed. */
    public void fit() {
        Drawable drawable = getDrawable();
        // Before layout the size is 0; onSizeChanged calls fit again once a size exists.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) return;
        zoom = 1f;
        imageMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is tracked next to the panning below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // go on from the finger that stays, so the picture does not jump
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with a single finger outside a pinch, so zooming does not also drag.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        return true;
    }

    /** A picture smaller than the view stays centred; a larger one keeps the view covered. */
    public void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        imageMatrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        setImageMatrix(imageMatrix);
    }

    private static float shift(float start, float end, int size) {
        // Example: a picture 300 wide at left 10 in a 400 view moves by (400-300)/2-10 = 40, to
        // left 50. A 600-wide picture at left 20 moves by -20, so its edge meets the view's edge.
        if (end - start <= size) return (size - (end - start)) / 2 - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
