/*
 * Pairs a summary text with an integer value, the same shape as mAdsPriority.
 */
package com.solterix.breakingnews.trendingapp;

/**
 * Summary text paired with an integer value.
 */
public class mAdsType {
    private String Summary;
    private int value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
