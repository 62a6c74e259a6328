/*
 * Animates a ProgressBar from one progress value to another, moving linearly with the animation's
 * interpolated time.
 */
package barchart;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/** Grows a bar's progress from one value to another over the animation's duration. */
public class BarAnimation extends Animation {
    public final ProgressBar progressBar;
    public final float from;
    public final float to;

    public BarAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Each frame sets the progress to from plus a share of the distance, cut to int: from 0 to
        // 80 at interpolatedTime 0.5 gives 40.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
