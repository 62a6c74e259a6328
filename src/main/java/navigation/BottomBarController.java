package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Moves between screens: builds and starts the intent of the next screen and closes this one.
 * A screen opened with reveal type 1 fades its root in.
 */
public class BottomBarController {
    public final Activity activity;

    public BottomBarController(View root, Intent intent, Activity activity) {
        this.activity = activity;
        if (intent.getIntExtra("reveal", 0) == 1) {
            root.setAlpha(0f);
            root.animate().alpha(1f).setDuration(300);
        }
    }

    public Intent createIntent(Class<?> screen, int reveal) {
        return new Intent(activity, screen).putExtra("reveal", reveal);
    }

    public void open(Intent intent) {
        activity.startActivity(intent);
    }

    public void close() {
        activity.finish();
    }

    /** A bottom-bar item: disabled against a second tap, it opens its screen and closes this one. */
    public void navigate(View item, Class<?> screen, int reveal) {
        item.setEnabled(false);
        open(createIntent(screen, reveal));
        close();
    }
}
