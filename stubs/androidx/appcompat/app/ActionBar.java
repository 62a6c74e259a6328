// Stand-in for AndroidX AppCompat's ActionBar, handing on to the framework action bar.
package androidx.appcompat.app;

public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void m(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowHomeEnabled */
    public void n(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** setHomeAsUpIndicator */
    public void p(int drawableRes) {
        bar.setHomeAsUpIndicator(drawableRes);
    }
}
