// Stand-in for AndroidX AppCompat's AppCompatActivity: the framework Activity, with the support
// fragment manager and the toolbar action bar handed on to the framework's own.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** The delegate (getDelegate). */
    public AppCompatDelegate r() {
        return new AppCompatDelegate(this);
    }

    /** The action bar (getSupportActionBar), or null when the window has none. */
    public ActionBar s() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
