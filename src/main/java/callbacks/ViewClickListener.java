package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentetix.diyetrehberim.activity.DetailActivity;
import com.rentetix.diyetrehberim.activity.ExerciseResult;
import com.rentetix.diyetrehberim.activity.NoAdsActivity;

/**
 * A screen's button click, by the screen it is built with: on the detail screen the back button
 * goes back; the exercise result's save button shows the interstitial when one is loaded, then
 * closes the screen; the ad-free page's button opens the ad-free version's store page in another
 * app.
 */
public class ViewClickListener implements View.OnClickListener {
    public DetailActivity detail;
    public ExerciseResult result;
    public NoAdsActivity noAds;

    public ViewClickListener(DetailActivity detail) {
        this.detail = detail;
    }

    public ViewClickListener(ExerciseResult result) {
        this.result = result;
    }

    public ViewClickListener(NoAdsActivity noAds) {
        this.noAds = noAds;
    }

    @Override
    public void onClick(View view) {
        if (detail != null) {
            detail.onBackPressed();
        }
        if (result != null) {
            if (result.mInterstitialAd != null) {
                result.mInterstitialAd.show(result);
            }
            result.finish();
        }
        if (noAds != null) {
            noAds.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + noAds.getPackageName() + "pro")));
        }
    }
}
