package listeners;

import android.content.SharedPreferences;

import com.rentetix.diyetrehberim.activity.TrackerSettingsActivity;

/** Follows stored settings: the tracker screen shows the stored frequency and time. */
public class PreferencesChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public TrackerSettingsActivity tracker;

    public PreferencesChangeListener(TrackerSettingsActivity tracker) {
        this.tracker = tracker;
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
    }
}
