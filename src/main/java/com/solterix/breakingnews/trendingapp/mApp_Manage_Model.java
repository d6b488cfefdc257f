/*
 * A data record of one app-management entry: flag groups, app info, popup ads and trending apps.
 * mAppConstant keeps a list of these records, and only the first is read, by isShowRate and
 * mSplashScreen.
 */
package com.solterix.breakingnews.trendingapp;

import java.util.ArrayList;

public class mApp_Manage_Model {


    private mFlags_Model Flags;
    private mApp_Info App_Info;
    private ArrayList<mAdsPopup> Popup_Ads;
    /**
     * mSplashScreen hands this list to mSplashAdapter by reference, so changes to it show after
     * the adapter refreshes.
     */
    private ArrayList<mTrending_Apps_Model> Trending_Apps;

    public mApp_Info getApp_Info() {
        return App_Info;
    }

    public void setApp_Info(mApp_Info app_Info) {
        App_Info = app_Info;
    }

    public ArrayList<mAdsPopup> getPopup_Ads() {
        return Popup_Ads;
    }

    public void setPopup_Ads(ArrayList<mAdsPopup> popup_Ads) {
        Popup_Ads = popup_Ads;
    }

    public ArrayList<mTrending_Apps_Model> getTrending_Apps() {
        return Trending_Apps;
    }

    public void setTrending_Apps(ArrayList<mTrending_Apps_Model> trending_Apps) {
        Trending_Apps = trending_Apps;
    }

    public mFlags_Model getFlags() {
        return Flags;
    }

    public void setFlags(mFlags_Model flags) {
        Flags = flags;
    }
}
