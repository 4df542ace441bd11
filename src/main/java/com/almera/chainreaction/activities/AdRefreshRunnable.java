/*
 * Calls loadAd on the wrapped MoPubView when run, so an ad refresh can be posted to another
 * thread.
 */
package com.almera.chainreaction.activities;

import com.mopub.mobileads.MoPubView;

public class AdRefreshRunnable implements Runnable {

    private MoPubView adView;

    public AdRefreshRunnable(MoPubView adView) {
        this.adView = adView;
    }

    public void run() {
        adView.loadAd();
    }
}
