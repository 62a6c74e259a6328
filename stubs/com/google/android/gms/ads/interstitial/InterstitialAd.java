// Stand-in for the Google Mobile Ads interstitial (a plain stand-in: ads are not rebuilt). Its
// load always answers that no ad was loaded.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    public static void load(Activity activity, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad: the ad SDK is a stand-in"));
    }

    public void show(Activity activity) {
    }
}
