package com.rentetix.diyetrehberim.ui;

/** The bubble view's animation thread: about 60 times a second it spawns, moves and redraws bubbles until interrupted. */
public class BubbleAnimator extends Thread {
    public final WaterBubble view;

    public BubbleAnimator(WaterBubble view) {
        this.view = view;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            WaterBubble.spawnBubble(view);
            WaterBubble.updateBubbles(view);
            view.postInvalidate();
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
