/*
 * Holds an app id and an app name, set and read through plain accessors. mTrending_Apps_Model
 * extends it.
 */
package com.solterix.breakingnews.trendingapp;

/**
 * The App_Details part of an app-management record.
 */
public class mApp_Info {
    private String app_id;
    private String app_name;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
