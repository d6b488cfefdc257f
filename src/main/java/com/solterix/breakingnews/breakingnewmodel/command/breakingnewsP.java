/*
 * Gson-mapped object under key p of breakingnewsKs, holding ints a and ix plus an integer list k
 * that is null when absent.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class breakingnewsP {
    @Expose
    @SerializedName("a")
    private int a;
    /**
     * Keeps elements in JSON order; each element must be a whole JSON number, or parsing fails.
     */
    @Expose
    @SerializedName("k")
    private ArrayList<Integer> k = null;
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

    public ArrayList<Integer> getK() {
        return k;
    }

    public void setK(ArrayList<Integer> k) {
        this.k = k;
    }
}
