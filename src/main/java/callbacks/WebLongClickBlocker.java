package callbacks;

import android.view.View;

/** Consumes long presses on a WebView, so the page's selection menu is not offered. */
public class WebLongClickBlocker implements View.OnLongClickListener {
    public static final WebLongClickBlocker INSTANCE = new WebLongClickBlocker();

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
