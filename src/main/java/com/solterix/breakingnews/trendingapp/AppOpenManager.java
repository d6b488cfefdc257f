package com.solterix.breakingnews.trendingapp;

import android.app.Application;

/**
 * App-open ad handling (stand-in): there is no ad network here, so it only keeps the application.
 */
public class AppOpenManager {

    private final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
