package com.pesonal.adsdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's AdsManager. No ad is ever shown: each request tells its listener
 * that it failed, as the SDK does when it has no ad, and the other calls have nothing to do.
 */
public class AdsManager {
    private static final AdsManager instance = new AdsManager();

    public interface FullAdListener {
        void onAdClosed();

        void onAdFailed();
    }

    public interface ResumeAdListener {
        void onAdClosed();

        void onAdFailed();
    }

    public static AdsManager getInstance(Activity activity) {
        return instance;
    }

    public void showFullAd(Activity activity, FullAdListener listener) {
        listener.onAdFailed();
    }

    public void showResumeAd(Activity activity, ResumeAdListener listener) {
        listener.onAdFailed();
    }

    public void handleBackPressed() {
    }

    public void destroy() {
    }
}
