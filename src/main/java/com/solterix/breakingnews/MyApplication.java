/*
 * Constructs an AppOpenManager with this application once the framework's own onCreate has run.
 */
package com.solterix.breakingnews;

import android.app.Application;

import com.solterix.breakingnews.trendingapp.AppOpenManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
