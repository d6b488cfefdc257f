/*
 * Describes one template image read from python.json: its file name, its full path and its pixel
 * width and height. Width and height stay 0 until they are set.
 */
package com.solterix.breakingnews.breakingnewmodel;

/**
 * One image of a template: its file name, full path and size from python.json.
 */
public class ImageSelectionModel {
    private String name;
    private String path;
    private int width;
    private int height;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
