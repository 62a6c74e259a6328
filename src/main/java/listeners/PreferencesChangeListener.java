/*
 * Refreshes one of two screens on every change to the preferences it is registered on. The changed
 * key is ignored, so each change reloads everything: the tracker screen gets its frequency and
 * time back into its fields and widgets, and the exercise screen gets its steps and calorie texts
 * recomputed.
 */
package listeners;

import android.content.SharedPreferences;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.TrackerSettingsActivity;

import helpers.StepPrefs;

import models.KaloriRecord;

/**
 * Follows stored settings: the tracker screen shows the stored frequency and time; the exercise
 * screen shows the step counter's steps, goal and calories.
 */
public class PreferencesChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Only the field passed to the constructor that ran is set; the other stays null and its
     * branch is skipped.
     */
    public TrackerSettingsActivity tracker;
    public ExerciseActivity exercise;

    public PreferencesChangeListener(TrackerSettingsActivity tracker) {
        this.tracker = tracker;
    }

    public PreferencesChangeListener(ExerciseActivity exercise) {
        this.exercise = exercise;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (tracker != null) {
            tracker.trackerCheck = prefs.getInt("com.rentetix.diyetrehberim.TRACKER_CHECK", TrackerSettingsActivity.DEFAULT_CHECK);
            tracker.trackerHour = prefs.getInt("com.rentetix.diyetrehberim.TRACKER_SAAT", 10);
            tracker.trackerMinute = prefs.getInt("com.rentetix.diyetrehberim.TRACKER_DK", 30);
            tracker.bottomTimePicker.setCurrentHour(tracker.trackerHour);
            tracker.bottomTimePicker.setCurrentMinute(tracker.trackerMinute);
            tracker.frequencyRecycler.getAdapter().notifyDataSetChanged();
        }
        if (exercise != null) {
            int steps = StepPrefs.getTotalSteps(exercise);
            exercise.stepsText.setText(steps + " / " + StepPrefs.getStepGoal(exercise));
            float kcal = 0;
            // If several records share today's label the last one wins; if none does, kcal stays
            // 0.
            for (KaloriRecord record : exercise.kaloriList) {
                if (record.date.equals(exercise.todayLabel)) {
                    kcal = record.calories;
                }
            }
            // Adds 0.05 kcal per step and truncates, so 120.5 stored kcal with 3000 steps gives
            // 120.5 + 150 = 270.5, shown as 270.
            exercise.kcalText.setText((int) (kcal + steps * 0.05) + "\nKCAL");
        }
    }
}
