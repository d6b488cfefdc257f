package com.solterix.breakingnews.trendingapp;

/**
 * One entry of Popup_Ads. is_redirect 1 hides the dialog's No Thanks button.
 */
public class mAdsPopup extends mTrending_Apps_Model {
    private String ads_image;
    private int is_redirect;

    public String getAds_image() {
        return ads_image;
    }

    public void setAds_image(String ads_image) {
        this.ads_image = ads_image;
    }

    public int getIs_redirect() {
        return is_redirect;
    }

    public void setIs_redirect(int is_redirect) {
        this.is_redirect = is_redirect;
    }
}
