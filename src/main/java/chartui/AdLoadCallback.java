package chartui;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.rentetix.diyetrehberim.activity.ChartActivity;

/** Keeps the chart screen's loaded interstitial in its interstitialAd field (null when none). */
public class AdLoadCallback extends InterstitialAdLoadCallback {
    public ChartActivity activity;

    public AdLoadCallback(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
