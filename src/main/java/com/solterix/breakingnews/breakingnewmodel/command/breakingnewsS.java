/*
 * Gson-mapped object under key s of breakingnewsKs, with ints a and ix and an integer list k that
 * stays null when absent.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class breakingnewsS {
    @Expose
    @SerializedName("a")
    private int a;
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

    /**
     * Returns the stored ArrayList typed as List, while setK still requires an ArrayList.
     */
    public List<Integer> getK() {
        return k;
    }

    public void setK(ArrayList<Integer> k) {
        this.k = k;
    }
}
