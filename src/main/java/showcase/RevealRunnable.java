package showcase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentetix.diyetrehberim.R;
import com.rentetix.diyetrehberim.activity.DetailActivity;
import com.wooplr.spotlight.utils.SpotlightListener;

/**
 * Shows the detail screen's first-use hint under its like button. The hint's "Anladım" stores
 * DETAILGOTIT = true and tells the screen's SpotlightListener, as a Spotlight showcase does.
 */
public class RevealRunnable implements Runnable {
    public final DetailActivity detail;

    public RevealRunnable(DetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        show(detail, detail.likeButton, detail.mshowcaseListener2);
    }

    /** Shows the like-button hint under the anchor; used by both detail screens. */
    public static void show(Activity activity, View anchor, SpotlightListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.detail_hint);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.END);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = location[1] + anchor.getHeight();
        window.setAttributes(params);
        dialog.findViewById(R.id.detail_hint_ok).setOnClickListener(view -> {
            activity.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE).edit()
                    .putBoolean("com.rentetix.diyetrehberim.DETAILGOTIT", true).apply();
            dialog.dismiss();
            if (listener != null) {
                listener.onUserClicked("DETAILGOTIT");
            }
        });
        dialog.show();
    }
}
