/*
 * Gson-mapped entry of the layers array in AllData. It carries ten integer fields, two strings, nm
 * and refId, and one nested breakingnewsKs under key ks. Missing integer keys read as 0, and
 * missing strings or ks read as null. A stored 0 therefore cannot be told apart from an absent
 * key.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class breakingnewsLayer {
    @Expose
    @SerializedName("ind")
    private int ind;
    @Expose
    @SerializedName("ty")
    private int ty;
    @Expose
    @SerializedName("nm")
    private String nm;
    @Expose
    @SerializedName("sr")
    private int sr;
    /**
     * The only nested object in a layer. Reach its parts through getKs() after a null check.
     */
    @Expose
    @SerializedName("ks")
    private breakingnewsKs ks;
    @Expose
    @SerializedName("ao")
    private int ao;
    @Expose
    @SerializedName("ip")
    private int ip;
    @Expose
    @SerializedName("op")
    private int op;
    /**
     * Every integer field here takes a JSON number; a number with a fraction under one of these
     * keys makes Gson fail the whole parse rather than round it.
     */
    @Expose
    @SerializedName("st")
    private int st;
    @Expose
    @SerializedName("bm")
    private int bm;
    /**
     * Kept as a String, exactly as given in the JSON.
     */
    @Expose
    @SerializedName("refId")
    private String refId;
    @Expose
    @SerializedName("ddd")
    private int ddd;

    /**
     * The getters and setters below follow alphabetical order, not the order of the fields.
     */
    public int getAo() {
        return ao;
    }

    public void setAo(int ao) {
        this.ao = ao;
    }

    public int getBm() {
        return bm;
    }

    public void setBm(int bm) {
        this.bm = bm;
    }

    public int getDdd() {
        return ddd;
    }

    public void setDdd(int ddd) {
        this.ddd = ddd;
    }

    public int getInd() {
        return ind;
    }

    public void setInd(int ind) {
        this.ind = ind;
    }

    public int getIp() {
        return ip;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public breakingnewsKs getKs() {
        return ks;
    }

    public void setKs(breakingnewsKs ks) {
        this.ks = ks;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getSr() {
        return sr;
    }

    public void setSr(int sr) {
        this.sr = sr;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }





}
