/*
 * One click class with two roles, set by the constructor used. The chosen frequency lives in the
 * screen's trackerCheck field while rows are tapped, and only the OK role copies it, with the
 * picker's hour and minute, into preferences.
 */
package listeners;

import android.view.View;

import com.rentetix.diyetrehberim.activity.TrackerSettingsActivity;

/**
 * Tracker settings clicks: the OK button stores the chosen frequency and time and closes the
 * screen; a frequency item becomes the chosen one.
 */
public class ViewClickListener implements View.OnClickListener {
    /**
     * Exactly one of these is non-null, set by whichever constructor was used.
     */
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
            // A fresh editor is taken on each click and kept on the screen's field; the three
            // values are applied together before finish closes the screen.
            tracker.prefsEditor = tracker.prefs.edit();
            tracker.prefsEditor.putInt("com.rentetix.diyetrehberim.TRACKER_CHECK", tracker.trackerCheck);
            tracker.prefsEditor.putInt("com.rentetix.diyetrehberim.TRACKER_SAAT", tracker.bottomTimePicker.getCurrentHour());
            tracker.prefsEditor.putInt("com.rentetix.diyetrehberim.TRACKER_DK", tracker.bottomTimePicker.getCurrentMinute());
            tracker.prefsEditor.apply();
            tracker.finish();
        }
        if (holder != null) {
            TrackerSettingsActivity screen = (TrackerSettingsActivity) holder.itemView.getContext();
            // The screen is reached through the row view's context, so the holder needs no screen
            // reference; notifyDataSetChanged rebinds every row, not only the tapped one.
            screen.trackerCheck = holder.getAdapterPosition();
            screen.frequencyRecycler.getAdapter().notifyDataSetChanged();
        }
    }
}
