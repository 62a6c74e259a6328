// Stand-in for the Google Mobile Ads load error (a plain stand-in: ads are not rebuilt).
package com.google.android.gms.ads;

public class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
