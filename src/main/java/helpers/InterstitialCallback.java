package helpers;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.rentetix.diyetrehberim.activity.WaterActivity;

/** Load callback of the water screen's interstitial; the screen keeps no interstitial to show. */
public class InterstitialCallback extends InterstitialAdLoadCallback {

    public InterstitialCallback(WaterActivity activity) {
    }
}
