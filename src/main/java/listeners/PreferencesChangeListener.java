package listeners;

import android.content.SharedPreferences;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;

import helpers.StepPrefs;

import models.KaloriRecord;

/** Follows stored settings: the exercise screen shows the step counter's steps, goal and calories. */
public class PreferencesChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public ExerciseActivity exercise;

    public PreferencesChangeListener(ExerciseActivity exercise) {
        this.exercise = exercise;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (exercise != null) {
            int steps = StepPrefs.getTotalSteps(exercise);
            exercise.stepsText.setText(steps + " / " + StepPrefs.getStepGoal(exercise));
            float kcal = 0;
            for (KaloriRecord record : exercise.kaloriList) {
                if (record.date.equals(exercise.todayLabel)) {
                    kcal = record.calories;
                }
            }
            exercise.kcalText.setText((int) (kcal + steps * 0.05) + "\nKCAL");
        }
    }
}
