/*
 * Mutable record for one image. The constructor fixes its size, name and prefix and postfix JSON
 * arrays, while url and the loaded flag change later through setters.
 */
package com.solterix.breakingnews.breakingnewmodel;

import org.json.JSONArray;

public class ImageModel {
    private int width;
    private int height ;
    private String name ;
    private JSONArray  prefixes,postfixes ;
    /**
     * Starts null and changes only through setUrl.
     */
    private String url = null ;
    /**
     * Starts false and changes only through setLoaded, so the load state lives on this object.
     */
    private boolean loaded = false ;

    /**
     * The argument order is url, then height, then width, so width is not the first number.
     */
    public ImageModel(String url, int height, int width, String name, JSONArray  prefixes, JSONArray  postfixes){

        this.width = width;
        this.height = height ;
        this.name = name ;
        // Both arrays are kept by reference, so later edits to the passed JSONArray objects show
        // through getPrefixes and getPostfixes.
        this.prefixes = prefixes;
        this.postfixes = postfixes;
    }


    public int getWidth() {
        return width;
    }



    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public JSONArray  getPostfixes() {
        return postfixes;
    }

    public JSONArray  getPrefixes() {
        return prefixes;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
