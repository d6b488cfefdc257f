package com.solterix.breakingnews.breakingnewmodel;

/**
 * The template server's answer: a status flag and the data.
 */
public class CategoryVideo {
    private boolean status;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
