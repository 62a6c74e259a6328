package listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rentetix.diyetrehberim.R;
import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.helper.StepCounterService;
import com.suke.widget.SwitchButton;

import io.github.muddz.styleabletoast.StyleableToast;

import helpers.StepPrefs;

/**
 * Saves the steps dialog: the daily goal and the tracking switch; starts the step counter when
 * tracking is on, refreshes the screen's steps text and closes the dialog. A goal that is not a
 * number is refused with a message and nothing is stored.
 */
public class SaveClickListener implements View.OnClickListener {
    public final ExerciseActivity activity;
    public final EditText goalText;
    public final SwitchButton trackingSwitch;
    public final Dialog dialog;

    public SaveClickListener(ExerciseActivity activity, EditText goalText, SwitchButton trackingSwitch, Dialog dialog) {
        this.activity = activity;
        this.goalText = goalText;
        this.trackingSwitch = trackingSwitch;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int goal;
        try {
            goal = Integer.parseInt(goalText.getText().toString().trim());
        } catch (NumberFormatException e) {
            StyleableToast.makeText(activity, activity.getString(R.string.exercise_goal_invalid), Toast.LENGTH_LONG, R.style.DeleteSavedToastMessage).show();
            return;
        }
        StepPrefs.saveGoal(activity, goal);
        StepPrefs.saveTrackingEnabled(activity, trackingSwitch.isChecked());
        if (trackingSwitch.isChecked()) {
            Intent service = new Intent(activity, StepCounterService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                activity.startForegroundService(service);
            } else {
                activity.startService(service);
            }
        }
        activity.stepsText.setText(StepPrefs.getTotalSteps(activity) + " / " + StepPrefs.getStepGoal(activity));
        dialog.dismiss();
    }
}
