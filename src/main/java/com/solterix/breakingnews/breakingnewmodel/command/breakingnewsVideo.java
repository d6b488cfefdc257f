/*
 * Gson-mapped video block of AllData with integers w, h and duration, each read as 0 when its key
 * is absent.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class breakingnewsVideo {

    @Expose
    @SerializedName("w")
    private int w;

    /**
     * Reads the duration field declared further down; Java lets a method use a field declared
     * after it.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Expose
    @SerializedName("h")
    private int h;
    @Expose
    @SerializedName("duration")
    private int duration;

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }
}
