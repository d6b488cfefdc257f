/*
 * Gson-mapped object with two integer fields, a and ix, and an integer list k. A missing k stays
 * null, while missing a or ix read as 0.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class breakingnewsA {
    @Expose
    @SerializedName("a")
    private int a;
    @Expose
    @SerializedName("ix")
    private int ix;
    /**
     * The list elements keep JSON order, and each must be a whole JSON number.
     */
    @Expose
    @SerializedName("k")
    private ArrayList<Integer> k = null;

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
