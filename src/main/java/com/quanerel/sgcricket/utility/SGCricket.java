package com.quanerel.sgcricket.utility;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application. Its preferences hold the footer keys that MatchListFragment saves and the
 * home screen and live line read, and the count of screens opened.
 */
public class SGCricket extends Application {
    private static SGCricket instance;
    private SharedPreferences preferences;

    public static SGCricket getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initialize();
    }

    public void initialize() {
        preferences = getSharedPreferences("SGCricket", MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void onScreenOpened() {
        preferences.edit().putInt("screensOpened", preferences.getInt("screensOpened", 0) + 1).apply();
    }
}
