// Stand-in for MultiWaveHeader (package com.scwang.wave): water with a wavy top, filled to a fraction.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path water = new Path();
    private float progress;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x8042A5F5);
    }

    /** Filled fraction of the height, 0..1; animatable as "progress". */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /** Translucent blue from the bottom up to the fraction, with a sine wave on top. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (progress <= 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        float top = h * (1 - progress);
        float amplitude = 8 * getResources().getDisplayMetrics().density;
        float length = Math.max(w / 2f, 1);
        water.reset();
        water.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            water.lineTo(x, top + amplitude * (float) Math.sin(2 * Math.PI * x / length));
        }
        water.lineTo(w, h);
        water.close();
        canvas.drawPath(water, paint);
    }
}
