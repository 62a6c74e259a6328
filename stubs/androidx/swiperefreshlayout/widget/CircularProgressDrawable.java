// Stand-in for AndroidX's CircularProgressDrawable: a grey arc that turns while started.
package androidx.swiperefreshlayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class CircularProgressDrawable extends Drawable implements Animatable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    public float centerRadius;

    public CircularProgressDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF9E9E9E);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidateSelf());
    }

    /** In pixels. */
    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    /** In pixels. */
    public void setCenterRadius(float centerRadius) {
        this.centerRadius = centerRadius;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        float x = getBounds().exactCenterX(), y = getBounds().exactCenterY();
        RectF oval = new RectF(x - centerRadius, y - centerRadius, x + centerRadius, y + centerRadius);
        // The arc is a fixed 270 degrees that only rotates, while AndroidX's drawable also grows
        // and shrinks the arc and cycles its colour scheme.
        canvas.drawArc(oval, (Float) animator.getAnimatedValue(), 270f, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
