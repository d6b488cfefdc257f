/*
 * Gson-mapped root of a JSON document: images, static inputs, a video block, ten string lists
 * under one-letter keys, and layers. Each field takes its JSON key from @SerializedName. @Expose
 * marks the field for a Gson instance built to skip unannotated fields. When a key is absent from
 * the JSON, the list fields and video stay null, so callers must check them before iterating or
 * reading.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllData {
    /**
     * getImages exposes this as a List, while setImages takes an ArrayList; the getter returns
     * this same list, not a copy.
     */
    @Expose
    @SerializedName("images")
    private ArrayList<breakingnewsImage> images = null;
    @Expose
    @SerializedName("static_inputs")
    private ArrayList<breakingnewsStaticInput> staticInputs = null;
    @Expose
    @SerializedName("video")
    private breakingnewsVideo video;

    /**
     * The ten lists below map in order from keys e, m, r, i, n, g, c, o, d and s. Each is
     * independent and may be null on its own.
     */
    @Expose
    @SerializedName("e")
    private ArrayList<String> e = null;
    @Expose
    @SerializedName("m")
    private ArrayList<String> m = null;
    @Expose
    @SerializedName("r")
    private ArrayList<String> r = null;
    @Expose
    @SerializedName("i")
    private ArrayList<String> i = null;
    @Expose
    @SerializedName("n")
    private ArrayList<String> n = null;
    @Expose
    @SerializedName("g")
    private ArrayList<String> g = null;
    @Expose
    @SerializedName("c")
    private ArrayList<String> c = null;
    @Expose
    @SerializedName("o")
    private ArrayList<String> o = null;
    @Expose
    @SerializedName("d")
    private ArrayList<String> d = null;
    @Expose
    @SerializedName("s")
    private ArrayList<String> s = null;
    /**
     * Keeps layer objects in JSON array order; each is a breakingnewsLayer with its own nested
     * objects.
     */
    @Expose
    @SerializedName("layers")
    private ArrayList<breakingnewsLayer> layers = null;

    public List<breakingnewsImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<breakingnewsImage> images) {
        this.images = images;
    }

    /**
     * Like getImages, this returns the stored ArrayList typed as List, so edits through it change
     * this object.
     */
    public List<breakingnewsStaticInput> getStaticInputs() {
        return staticInputs;
    }

    public void setStaticInputs(ArrayList<breakingnewsStaticInput> staticInputs) {
        this.staticInputs = staticInputs;
    }

    public breakingnewsVideo getVideo() {
        return video;
    }

    public void setVideo(breakingnewsVideo video) {
        this.video = video;
    }

    public ArrayList<String> getE() {
        return e;
    }

    public void setE(ArrayList<String> e) {
        this.e = e;
    }

    public ArrayList<String> getM() {
        return m;
    }

    public void setM(ArrayList<String> m) {
        this.m = m;
    }

    public ArrayList<String> getR() {
        return r;
    }

    public void setR(ArrayList<String> r) {
        this.r = r;
    }

    public ArrayList<String> getI() {
        return i;
    }

    public void setI(ArrayList<String> i) {
        this.i = i;
    }

    public ArrayList<String> getN() {
        return n;
    }

    public void setN(ArrayList<String> n) {
        this.n = n;
    }

    public ArrayList<String> getG() {
        return g;
    }

    public void setG(ArrayList<String> g) {
        this.g = g;
    }

    public ArrayList<String> getC() {
        return c;
    }

    public void setC(ArrayList<String> c) {
        this.c = c;
    }

    public ArrayList<String> getO() {
        return o;
    }

    public void setO(ArrayList<String> o) {
        this.o = o;
    }

    public ArrayList<String> getD() {
        return d;
    }

    public void setD(ArrayList<String> d) {
        this.d = d;
    }

    public ArrayList<String> getS() {
        return s;
    }

    public void setS(ArrayList<String> s) {
        this.s = s;
    }

    public ArrayList<breakingnewsLayer> getLayers() {
        return layers;
    }

    public void setLayers(ArrayList<breakingnewsLayer> layers) {
        this.layers = layers;
    }
}
