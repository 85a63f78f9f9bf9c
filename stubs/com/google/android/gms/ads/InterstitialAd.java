// Stand-in for the ad SDK's interstitial: it asks no server, a load marks it loaded and show()
// shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The ad unit ID is never required here, whereas the real class throws IllegalStateException
     * if loadAd comes before setAdUnitId.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
