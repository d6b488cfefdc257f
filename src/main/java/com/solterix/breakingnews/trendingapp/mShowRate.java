/*
 * A summary plus an integer value; isShowRate offers a rating only when value is above 0.
 */
package com.solterix.breakingnews.trendingapp;

public class mShowRate {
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
