package helpers;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.animation.DecelerateInterpolator;

import com.rentetix.diyetrehberim.activity.WaterActivity;

/**
 * Shows the water screen's stored total and percent when they change: the ml text, the progress
 * bar, the percent text and the wave; at the goal it shows the finish dialog.
 */
public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WaterActivity activity;

    public PrefsChangeListener(WaterActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("com.rentetix.diyetrehberim.SU_ML_SAVE".equals(key)) {
            activity.dailyWaterText.setText(prefs.getInt(key, 0) + " / " + activity.goalMl + " ml");
        } else if ("com.rentetix.diyetrehberim.SU_KAYIT_SAVE".equals(key)) {
            float percent = prefs.getFloat(key, 0f);
            activity.progressBar.setProgress((int) percent);
            activity.percentText.setText((int) percent + "%");
            ObjectAnimator anim = ObjectAnimator.ofFloat(activity.waveHeader, "progress", Math.min(percent / 100f, 1f));
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(1000);
            anim.start();
            if (percent >= 100f) {
                activity.okButton.setOnClickListener(view -> activity.extraDialog.dismiss());
                activity.extraDialog.show();
            }
        }
    }
}
