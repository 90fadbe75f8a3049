// Stand-in for the Google Mobile Ads SDK; calls no ad network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
