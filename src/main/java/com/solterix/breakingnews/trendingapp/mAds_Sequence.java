/*
 * Holds the ads_sequence flag: a summary and a comma-separated value that mAds_Api_Class splits
 * into ad slots.
 */
package com.solterix.breakingnews.trendingapp;

public class mAds_Sequence {

    private String Summary;
    private String value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
