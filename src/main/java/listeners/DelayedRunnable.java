/*
 * When run, it performs one deferred UI step on the exercise screen, chosen by the action number
 * set at construction.
 */
package listeners;

import android.view.animation.AnimationUtils;

import com.rentetix.diyetrehberim.R;
import com.rentetix.diyetrehberim.activity.ExerciseActivity;

/** Delayed actions of the exercise screen: 0 starts the blinking hint on the settings image. */
public class DelayedRunnable implements Runnable {
    public final ExerciseActivity activity;
    public final int action;

    public DelayedRunnable(ExerciseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // The loaded animation is kept on the activity's field rather than a local, so it
                // stays reachable from the screen; any other action does nothing.
                activity.blinkAnimation = AnimationUtils.loadAnimation(activity, R.anim.exercise_blink);
                activity.settingsImage.startAnimation(activity.blinkAnimation);
                break;
        }
    }
}
