/*
 * Shows a ProgressBar upright, so the bar fills from the bottom up. It swaps width and height in
 * measuring and sizing, so the base class lays out a horizontal bar. Then it turns the canvas so
 * that bar is drawn vertically.
 */
package barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar turned upright: it fills from the bottom to the top. */
public class BarProgressView extends ProgressBar {

    public BarProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped, so the base class measures a horizontal bar as wide as
        // this view is tall. The next line swaps the result back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the swapped size, so the base class keeps sizing a horizontal bar.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Turns the canvas a quarter turn counterclockwise, then shifts it back by the height, so
        // the bar's start lands at the bottom of the view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }
}
