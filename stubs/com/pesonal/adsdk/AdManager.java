package com.pesonal.adsdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's AdManager. No ad is ever shown: showAd goes straight on to the
 * callback, as the SDK does when it has no ad.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public interface AdCallback {
        void onComplete();
    }

    public static AdManager getInstance(Activity activity) {
        return instance;
    }

    public void showAd(Activity activity, AdCallback callback) {
        callback.onComplete();
    }
}
