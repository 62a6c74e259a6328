/*
 * Draws half-transparent white circles that rise and drift sideways inside a water rectangle
 * derived from the view bounds and the screen size. On attach a BubbleAnimator thread is started
 * with this view, and on detach it is interrupted. The static spawnBubble and updateBubbles take
 * the view as an argument and change its shared bubbles list. onDraw reads that list through a
 * copy. spawnBubble does nothing until onSizeChanged has set bounds and waterRect.
 */
package com.rentetix.diyetrehberim.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.rentetix.diyetrehberim.R;

import java.util.ArrayList;
import java.util.Random;

public class WaterBubble extends View {
    /**
     * White at alpha 128, so bubbles are about half transparent.
     */
    public Paint bubblePaint;

    /**
     * Position and radius are in pixels. The velocities are pixel steps applied on each
     * updateBubbles call.
     */
    public static class Bubble {
        public float centerX;
        public float centerY;
        public int radius;
        public float velocityY;
        public float velocityX;
    }

    /**
     * Shared between the animation code and drawing. Both loops iterate a copy, so removing
     * bubbles during an update does not break the loop.
     */
    public final ArrayList<Bubble> bubbles = new ArrayList<>();
    public final Random random = new Random();
    /**
     * Set in onSizeChanged; bubbles start at its bottom, are clamped to its sides and vanish at
     * its top.
     */
    public final RectF waterRect;
    /**
     * Null until the first size change, and spawnBubble checks for that.
     */
    public RectF bounds;
    public final Path wavePath;
    public final float waveHeight;
    public Thread animationThread;

    public WaterBubble(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int height = getResources().getDisplayMetrics().heightPixels;
        waterRect = new RectF();
        // COMPLEX_UNIT_PX returns the value unchanged, so waveHeight is the full screen height in
        // pixels.
        waveHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height,
                getContext().getResources().getDisplayMetrics());
        wavePath = new Path();
        bubblePaint = new Paint();
        bubblePaint.setColor(getResources().getColor(R.color.beyaz));
        bubblePaint.setAlpha(128);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any earlier thread is interrupted before a new one starts, so each attach leaves one
        // animator.
        if (animationThread != null) {
            animationThread.interrupt();
            animationThread = null;
        }
        animationThread = new BubbleAnimator(this);
        animationThread.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationThread != null) {
            animationThread.interrupt();
            animationThread = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws from a copy of the list and skips null entries.
        for (final Bubble bubble : new ArrayList<>(bubbles)) {
            if (bubble == null) {
                continue;
            }
            canvas.drawCircle(bubble.centerX, bubble.centerY, bubble.radius, bubblePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Despite their names, both values are pixel counts of the whole display.
        int heightDp = getResources().getDisplayMetrics().heightPixels;
        int widthDp = getResources().getDisplayMetrics().widthPixels;
        bounds = new RectF(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom()
        );
        // Half the screen width on each side of the view centre. For example, with a width of 1080
        // and a centre x of 540, the water spans 0 to 1080.
        float waveWidth = widthDp / 2;
        float waveX = bounds.centerX() - waveWidth;
        float waveX1 = bounds.centerX() + waveWidth;
        // For example, with a screen height of 2000 and a view centre y of 1000, waveY is 2000,
        // and the water top is 2000 - 2000 = 0.
        float waveY = bounds.centerY() + heightDp / 2;
        wavePath.reset();
        wavePath.moveTo(waveX, waveY - waveHeight);
        wavePath.lineTo(waveX1, waveY - waveHeight);
        wavePath.close();

        waterRect.set(waveX, waveY - waveHeight, waveX1, waveY);
    }

    public static void spawnBubble(WaterBubble waterBubble) {
        // At most 30 bubbles exist at a time, and none spawn before the view has a size.
        if (waterBubble.bounds != null && waterBubble.bubbles.size() < 30) {
            // Returns early 95 percent of the time, so roughly one call in twenty adds a bubble.
            if (waterBubble.random.nextFloat() < 0.95) {
                return;
            }

            // Initialize the new bubble
            Bubble bubble = new Bubble();
            // nextInt(25) gives 0 to 24, so the radius is 5 to 29.
            int bubbleRadius = waterBubble.random.nextInt(25) + 5;
            // Upward speed, at least 1 after scaling by 5
            float bubbleSpeedY = waterBubble.random.nextFloat();
            // Redraws until the value is at least 0.2, so velocityY ends up between 1 and 5.
            while (bubbleSpeedY * 5 < 1) {
                bubbleSpeedY = waterBubble.random.nextFloat();
            }

            // Random horizontal movement
            float bubbleSpeedX = waterBubble.random.nextFloat() - 0.5f;
            // Values lie in [-0.5, 0.5) and zero is redrawn, so velocityX is non-zero and between
            // -1 and 1.
            while (bubbleSpeedX == 0) {
                bubbleSpeedX = waterBubble.random.nextFloat() - 0.5f;
            }
            bubble.radius = bubbleRadius;
            bubble.velocityY = bubbleSpeedY * 5;
            bubble.velocityX = bubbleSpeedX * 2;

            // Start at the bottom centre of the water area
            bubble.centerX = waterBubble.waterRect.centerX();
            // A new bubble starts horizontally centred and touching the bottom of the water.
            bubble.centerY = waterBubble.waterRect.bottom - bubbleRadius;

            waterBubble.bubbles.add(bubble);
        }
    }

    public static void updateBubbles(WaterBubble waterBubble) {

        for (final Bubble bubble : new ArrayList<>(waterBubble.bubbles)) {
            // A bubble is removed once its next step would bring its edge to the water's top.
            if (bubble.centerY - bubble.velocityY <= waterBubble.waterRect.top + bubble.radius) {
                // If the bubble got to the water level then we get rid of it
                waterBubble.bubbles.remove(bubble);
                continue;
            }
            // Bubble does not override equals, so indexOf finds this exact instance.
            int bubbleIndex = waterBubble.bubbles.indexOf(bubble);

            float newBubbleX = bubble.centerX + bubble.velocityX;
            // Clamps the new x so the circle stays between the left and right edges of the water.
            if (newBubbleX <= waterBubble.waterRect.left + bubble.radius) {
                bubble.centerX = waterBubble.waterRect.left + bubble.radius;
            } else if (newBubbleX >= waterBubble.waterRect.right - bubble.radius) {
                bubble.centerX = waterBubble.waterRect.right - bubble.radius;
            } else {
                bubble.centerX = newBubbleX;
            }

            bubble.centerY -= bubble.velocityY;

            waterBubble.bubbles.set(bubbleIndex, bubble);
        }
    }
}
