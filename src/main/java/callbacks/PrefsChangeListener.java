/*
 * Mirrors a stored boolean preference into the detail screen's firebasecontrol field.
 */
package callbacks;

import android.content.SharedPreferences;

import com.rentetix.diyetrehberim.activity.DetailActivity;

/** Keeps the detail screen's firebasecontrol equal to the stored DETAILGOTIT flag. */
public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final DetailActivity detail;

    public PrefsChangeListener(DetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Runs on a change to any key and rereads the flag, using false when it is absent.
        detail.firebasecontrol = prefs.getBoolean("com.rentetix.diyetrehberim.DETAILGOTIT", false);
    }
}
