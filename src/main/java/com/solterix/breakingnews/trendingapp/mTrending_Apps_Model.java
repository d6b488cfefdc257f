package com.solterix.breakingnews.trendingapp;

/**
 * One entry of Trending_Apps: the app's id and name, its description and its icon, a file name
 * under mAppConstant.halfUrl.
 */
public class mTrending_Apps_Model extends mApp_Info {
    private String app_description;
    private String app_icon;

    public String getApp_description() {
        return app_description;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }
}
