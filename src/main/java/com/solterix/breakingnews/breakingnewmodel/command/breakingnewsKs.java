/*
 * Groups five nested Gson-mapped objects under keys o, r, p, a and s. Each has its own class with
 * fields a, ix and k. They differ mainly in the type of k: a Double in breakingnewsO, an int in
 * breakingnewsR, and an integer list in the other three.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class breakingnewsKs {
    /**
     * Any of these five may be null when its key is absent, so check before chaining getters.
     */
    @Expose
    @SerializedName("o")
    private breakingnewsO o;
    @Expose
    @SerializedName("r")
    private breakingnewsR r;
    @Expose
    @SerializedName("p")
    private breakingnewsP p;
    @Expose
    @SerializedName("a")
    private breakingnewsA a;
    @Expose
    @SerializedName("s")
    private breakingnewsS s;

    public breakingnewsA getA() {
        return a;
    }

    public void setA(breakingnewsA a) {
        this.a = a;
    }

    public breakingnewsO getO() {
        return o;
    }

    public void setO(breakingnewsO o) {
        this.o = o;
    }

    public breakingnewsP getP() {
        return p;
    }

    public void setP(breakingnewsP p) {
        this.p = p;
    }

    public breakingnewsR getR() {
        return r;
    }

    public void setR(breakingnewsR r) {
        this.r = r;
    }

    public breakingnewsS getS() {
        return s;
    }

    public void setS(breakingnewsS s) {
        this.s = s;
    }
}
