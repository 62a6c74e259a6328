// Stand-in for LikeButton (package com.like): a heart that a tap toggles between liked and not.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    /** A tap toggles the state and calls b (liked) or a (unliked); ignored while disabled. */
    @Override
    public boolean performClick() {
        if (!isEnabled()) {
            return false;
        }
        setLiked(!liked);
        super.performClick();
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    /** Liked: a red filled heart; not liked: a grey outlined heart. */
    @Override
    protected void onDraw(Canvas canvas) {
        // The heart is drawn as a plain path, with no burst animation on a like, unlike the
        // library, which draws icon drawables and animates the change.
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2;
        heart.reset();
        heart.moveTo(cx, h * 0.85f);
        heart.cubicTo(w * 0.05f, h * 0.55f, w * 0.1f, h * 0.1f, cx, h * 0.3f);
        heart.cubicTo(w * 0.9f, h * 0.1f, w * 0.95f, h * 0.55f, cx, h * 0.85f);
        heart.close();
        paint.setColor(liked ? 0xFFE53935 : 0xFF9E9E9E);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, w / 16));
        canvas.drawPath(heart, paint);
    }
}
