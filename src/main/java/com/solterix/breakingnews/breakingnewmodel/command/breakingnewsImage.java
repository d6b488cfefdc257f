/*
 * Gson-mapped description of one image: a name, integer sizes w and h, and string lists prefix and
 * postfix.
 */
package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class breakingnewsImage {
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Both lists stay null when their key is missing, whereas w and h fall back to 0.
     */
    @Expose
    @SerializedName("prefix")
    private ArrayList<String> prefix = null;
    @Expose
    @SerializedName("postfix")
    private ArrayList<String> postfix = null;
    @Expose
    @SerializedName("w")
    private int w;
    @Expose
    @SerializedName("h")
    private int h;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this object.
     */
    public ArrayList<String> getPrefix() {
        return prefix;
    }

    public void setPrefix(ArrayList<String> prefix) {
        this.prefix = prefix;
    }

    public ArrayList<String> getPostfix() {
        return postfix;
    }

    public void setPostfix(ArrayList<String> postfix) {
        this.postfix = postfix;
    }
}
