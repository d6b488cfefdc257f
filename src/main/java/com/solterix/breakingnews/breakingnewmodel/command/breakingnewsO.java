/*
 * Gson-mapped object under key o of breakingnewsKs, with ints a and ix and a boxed Double k.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class breakingnewsO {
    @Expose
    @SerializedName("a")
    private int a;
    /**
     * Boxed so that a fractional value survives and an absent k stays null. Unboxing a null getK()
     * result throws NullPointerException.
     */
    @Expose
    @SerializedName("k")
    private Double k;
    @Expose
    @SerializedName("ix")
    private int ix;

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getIx() {
        return ix;
    }

    public void setIx(int ix) {
        this.ix = ix;
    }

    public Double getK() {
        return k;
    }

    public void setK(Double k) {
        this.k = k;
    }
}
