package listeners;

import android.content.SharedPreferences;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;

/** Follows the app's stored values that the exercise screen keeps: the hint flag and the calorie goal. */
public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ExerciseActivity activity;

    public PrefsChangeListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        activity.blinkNotification = prefs.getBoolean("com.rentetix.diyetrehberim.BLINK_NOTIFICATION", true);
        activity.calorieGoal = prefs.getInt("com.rentetix.diyetrehberim.GUNLUK_KALORI_SONUC", 0);
    }
}
