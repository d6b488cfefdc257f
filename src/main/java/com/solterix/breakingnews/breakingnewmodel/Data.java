/*
 * Holds a list of Templates and a page size kept as a String. Both start null until set, and
 * getTemplates returns the stored list itself rather than a copy.
 */
package com.solterix.breakingnews.breakingnewmodel;

import java.util.ArrayList;

public class Data {
    private ArrayList<Templates> templates ;
    private String page_size ;

    public ArrayList<Templates> getTemplates() {
        return templates;
    }

    public void setTemplates(ArrayList<Templates> templates) {
        this.templates = templates;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }


}
