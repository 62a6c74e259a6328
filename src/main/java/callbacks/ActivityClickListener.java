/*
 * Handles one button on two screens. Each constructor sets one screen, so only its branch runs:
 * retry on the error screen, or back on the ad-free page.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.rentetix.diyetrehberim.activity.ErrorActivity;
import com.rentetix.diyetrehberim.activity.NoAdsActivity;
import com.rentetix.diyetrehberim.activity.SplashActivity;

/**
 * The error screen's retry starts the app again from its launcher screen; the ad-free page's back
 * button closes it.
 */
public class ActivityClickListener implements View.OnClickListener {
    public ErrorActivity error;
    public NoAdsActivity noAds;

    public ActivityClickListener(ErrorActivity error) {
        this.error = error;
    }

    public ActivityClickListener(NoAdsActivity noAds) {
        this.noAds = noAds;
    }

    @Override
    public void onClick(View view) {
        // NEW_TASK with CLEAR_TASK makes the launcher screen the root of a fresh task and removes
        // the screens behind it.
        if (error != null) {
            error.startActivity(new Intent(error, SplashActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            error.finish();
        }
        if (noAds != null) {
            noAds.finish();
        }
    }
}
