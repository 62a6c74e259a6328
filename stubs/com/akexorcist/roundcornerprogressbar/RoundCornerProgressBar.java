// Stand-in for RoundCornerProgressBar (package com.akexorcist.roundcornerprogressbar): a rounded bar, 0..100.
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Percent filled, 0..100. */
    public void setProgress(int progress) {
        // The range is fixed at 0..100 here, while the library's maximum can be changed with
        // setMax.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** A light grey track with the filled part in blue on top. */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // The colours are fixed, whereas the library reads them from XML attributes or its colour
        // setters.
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            rect.right = getWidth() * progress / 100f;
            paint.setColor(0xFF1E88E5);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
