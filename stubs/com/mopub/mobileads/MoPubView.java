/*
 * Stand-in for the MoPub ad SDK's MoPubView, which cannot be had: a plain, empty View
 * with the members the game calls. It loads and shows no ad.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

public class MoPubView extends View {
    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
