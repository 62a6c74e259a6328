// Stand-in for the Google Mobile Ads request (a plain stand-in: ads are not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
