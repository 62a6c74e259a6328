package listeners;

import android.view.View;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;

/** Scrolls the exercise screen's step chart to its newest day. */
public class HandlerRunnable implements Runnable {
    public final ExerciseActivity activity;

    public HandlerRunnable(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.horizontalScroll.fullScroll(View.FOCUS_RIGHT);
    }
}
