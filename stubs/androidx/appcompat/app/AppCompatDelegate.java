// Stand-in for AndroidX AppCompat's AppCompatDelegate: sets a toolbar as the framework action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    public final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** setSupportActionBar: the toolbar becomes the window's action bar. */
    public void x(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
