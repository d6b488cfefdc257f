/*
 * Gson-mapped object under key r of breakingnewsKs, holding three plain ints, a, k and ix, that
 * default to 0 when missing.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class breakingnewsR {
    @Expose
    @SerializedName("a")
    private int a;
    /**
     * A scalar int here, while the sibling classes hold k as a list or a Double.
     */
    @Expose
    @SerializedName("k")
    private int k;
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

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }
}
