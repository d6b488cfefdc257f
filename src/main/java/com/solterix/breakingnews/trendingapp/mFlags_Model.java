/*
 * A data holder for ad priority, ad sequence, ad type, rate and get-started settings, each a
 * nested object that may be null. isShowRate reads only show_rate from the first record.
 */
package com.solterix.breakingnews.trendingapp;

/**
 * Flag groups of an app-management record.
 */
public class mFlags_Model {
    private mAdsPriority ads_priority;

    public mAds_Sequence getAds_sequence() {
        return ads_sequence;
    }

    public void setAds_sequence(mAds_Sequence ads_sequence) {
        this.ads_sequence = ads_sequence;
    }

    private mAds_Sequence ads_sequence;

    private mAdsType ads_type;
    /**
     * isShowRate treats a null value here, or one whose value is 0 or less, as rating being off.
     */
    private mShowRate show_rate;
    private mGetStarted getStarted;

    public mGetStarted getGetStarted() {
        return getStarted;
    }

    public void setGetStarted(mGetStarted getStarted) {
        this.getStarted = getStarted;
    }

    public mAdsPriority getAds_priority() {
        return ads_priority;
    }

    public void setAds_priority(mAdsPriority ads_priority) {
        this.ads_priority = ads_priority;
    }

    public mAdsType getAds_type() {
        return ads_type;
    }

    public void setAds_type(mAdsType ads_type) {
        this.ads_type = ads_type;
    }

    public mShowRate getShow_rate() {
        return show_rate;
    }

    public void setShow_rate(mShowRate show_rate) {
        this.show_rate = show_rate;
    }
}
