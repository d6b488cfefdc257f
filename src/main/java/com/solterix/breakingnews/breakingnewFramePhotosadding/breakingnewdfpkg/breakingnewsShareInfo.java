package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

/**
 * Text that goes with a shared image: "<shareText> Created By : <creatorName>".
 */
public class breakingnewsShareInfo {
    public static String shareText = "My breaking news photo";
    public static String creatorName = "Breaking News Maker";
}
