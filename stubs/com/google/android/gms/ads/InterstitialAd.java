// Stand-in for the Google Mobile Ads SDK; calls no ad network.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Marks the ad loaded at once, with no request and no onAdLoaded callback, unlike the SDK,
     * which loads over the network in the background.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows a plain dialog reading Ad instead of a full-screen ad, and calls onAdClosed when it is
     * dismissed.
     */
    public void show() {
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("Ad")
                .setOnDismissListener(dialog -> adListener.onAdClosed())
                .show();
    }
}
