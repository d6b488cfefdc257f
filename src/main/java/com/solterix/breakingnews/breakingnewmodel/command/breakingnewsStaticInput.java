package com.solterix.breakingnews.breakingnewmodel.command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One entry of the static_inputs array: a file of the template added to every render.
 */
public class breakingnewsStaticInput {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("prefix")
    private ArrayList<String> prefix = null;
    @Expose
    @SerializedName("postfix")
    private ArrayList<String> postfix = null;

    public String getName() {
        return name;
    }

    public ArrayList<String> getPrefix() {
        return prefix;
    }

    public ArrayList<String> getPostfix() {
        return postfix;
    }
}
