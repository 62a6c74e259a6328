/*
 * Stores the exercise result screen's interstitial load result in mInterstitialAd: the ad on
 * success, null on failure.
 */
package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.rentetix.diyetrehberim.activity.ExerciseResult;

/** Keeps the exercise result's loaded interstitial in its mInterstitialAd (null when none loaded). */
public class ExerciseAdCallback extends InterstitialAdLoadCallback {
    public ExerciseResult result;

    public ExerciseAdCallback(ExerciseResult result) {
        this.result = result;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        result.mInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing on failure lets the save button's null check skip showing an ad.
        result.mInterstitialAd = null;
    }
}
