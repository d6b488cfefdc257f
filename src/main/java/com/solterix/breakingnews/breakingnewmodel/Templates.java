/*
 * Carries one server template's title and its thumbnail, video and zip URLs. There are only
 * getters, so nothing shown writes these fields, and any field not filled in reads as null.
 */
package com.solterix.breakingnews.breakingnewmodel;

/**
 * One video template of the server's list.
 */
public class Templates {
    private String title;
    private String thumb_url;
    private String video_url;
    private String zip_url;

    public String getTitle() {
        return title;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getZip_url() {
        return zip_url;
    }
}
