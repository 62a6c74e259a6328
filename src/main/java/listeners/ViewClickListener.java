package listeners;

import android.view.View;

import com.rentetix.diyetrehberim.activity.TrackerSettingsActivity;

import java.util.Arrays;

/**
 * Tracker settings clicks: the OK button stores the chosen frequency and time and closes the
 * screen; a frequency item becomes the chosen one.
 */
public class ViewClickListener implements View.OnClickListener {
    public TrackerSettingsActivity tracker;
    public TrackerSettingsActivity.OnretainCustomAdapter.OnretainViewHolder holder;

    public ViewClickListener(TrackerSettingsActivity tracker) {
        this.tracker = tracker;
    }

    public ViewClickListener(TrackerSettingsActivity.OnretainCustomAdapter.OnretainViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (tracker != null) {
            tracker.prefsEditor = tracker.prefs.edit();
            tracker.prefsEditor.putInt("com.rentetix.diyetrehberim.TRACKER_CHECK", tracker.trackerCheck);
            tracker.prefsEditor.putInt("com.rentetix.diyetrehberim.TRACKER_SAAT", tracker.bottomTimePicker.getCurrentHour());
            tracker.prefsEditor.putInt("com.rentetix.diyetrehberim.TRACKER_DK", tracker.bottomTimePicker.getCurrentMinute());
            tracker.prefsEditor.apply();
            tracker.finish();
        }
        if (holder != null) {
            // The holder's position is the option its label was bound to.
            TrackerSettingsActivity screen = (TrackerSettingsActivity) holder.itemView.getContext();
            screen.trackerCheck = Arrays.asList(screen.frequencyOptions).indexOf(holder.label.getText().toString());
            screen.frequencyRecycler.setAdapter(screen.new OnretainCustomAdapter(screen));
        }
    }
}
