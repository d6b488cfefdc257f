/*
 * Carries an image name with its prefix and postfix JSON arrays. All three are set once in the
 * constructor and have getters but no setters.
 */
package com.solterix.breakingnews.breakingnewmodel;

import org.json.JSONArray;

public class ImagePrifixModel {
    private String name ;
    private JSONArray  prefixes,postfixes ;

    public ImagePrifixModel(String url, String name, JSONArray  prefixes, JSONArray  postfixes){
        this.name = name ;
        this.prefixes = prefixes;
        this.postfixes = postfixes;
    }

    public JSONArray  getPostfixes() {
        return postfixes;
    }

    public JSONArray  getPrefixes() {
        return prefixes;
    }

    public String getName() {
        return name;
    }
}
