package com.solterix.breakingnews.breakingnewmodel;

/**
 * One tile of the category dialog: its name, the server's category number and its icon.
 */
public class CategoryModel {
    private String name;
    private int category;
    private int imageview;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getImageview() {
        return imageview;
    }

    public void setImageview(int imageview) {
        this.imageview = imageview;
    }
}
