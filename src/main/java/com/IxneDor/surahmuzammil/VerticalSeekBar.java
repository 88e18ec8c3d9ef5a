/*
 * A SeekBar turned on its side. Layout swaps width and height so the superclass lays the bar along
 * the view's height, drawing rotates the canvas a quarter turn counter-clockwise, and touches map
 * to progress with the top as the maximum.
 */
package com.IxneDor.surahmuzammil;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The superclass receives the swapped size, so its track spans the view's height.
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and then shifting by the height brings the horizontal drawing
        // back into view, with its start at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: with max 100 and height 400, a touch at y 100 gives 100 - 25 = 75.
                // Out-of-range values are clamped by setProgress.
                final int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgress(progress);
                Log.i("Progress", getProgress() + "");
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return true;
    }
}
