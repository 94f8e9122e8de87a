// Stand-in for the Google Mobile Ads interstitial (no registry here serves it, and an ad service
// is not rebuilt): no ad is ever loaded, so isLoaded() is false and the app never shows one.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
