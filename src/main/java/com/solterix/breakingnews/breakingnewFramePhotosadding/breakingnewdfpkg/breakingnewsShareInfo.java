package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

/**
 * Text that goes with a shared image: "<estring> Created By : <dstr>".
 */
public class breakingnewsShareInfo {
    public static String estring = "My breaking news photo";
    public static String dstr = "Breaking News Maker";
}
