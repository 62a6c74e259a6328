/*
 * Stores the detail screen's interstitial load result in mInterstitialAd2. It is set to the ad on
 * success and cleared on failure.
 */
package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.rentetix.diyetrehberim.activity.DetailActivity;

/** Keeps the detail screen's interstitial once it has loaded (null when none loaded). */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final DetailActivity detail;

    public AdLoadCallback(DetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        detail.mInterstitialAd2 = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clears any earlier ad, so a null check on mInterstitialAd2 tells whether one can be
        // shown.
        detail.mInterstitialAd2 = null;
    }
}
