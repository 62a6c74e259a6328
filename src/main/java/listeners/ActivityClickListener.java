/*
 * Turns one tracker-settings button tap into an action picked by the int fixed at construction, so
 * one class serves several buttons by being built with different action values, each acting on the
 * screen it holds.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.rentetix.diyetrehberim.activity.TrackerSettingsActivity;

/**
 * Tracker settings buttons: action 0 closes the screen, action 1 asks the system to let the app
 * ignore battery optimisation (request code 2).
 */
public class ActivityClickListener implements View.OnClickListener {
    public final TrackerSettingsActivity activity;
    public final int action;

    public ActivityClickListener(TrackerSettingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 or 1 matches no case, so that tap does nothing.
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 2);
                break;
        }
    }
}
