/*
 * Holds process-wide mutable static fields that other classes read and write to share state
 * between screens: an activity tag, share text, video name and URL strings, wallpaper click paths,
 * a folder, and several counters and priorities. Values return to these defaults only when the
 * process restarts.
 */
package com.solterix.breakingnews;

import java.io.File;

public class breakingnewConstant {

    public static File ad_b_folderfile = null;
    public static String IdentifyActivity = "";
    public static String shareText = "Get amazing my pic lyrical video maker at ";
    public static String ad_b_videad_VIDEO_NAME;
    public static String ad_b_videad_VIDEO_URL;
    public static String ad_b_videad_VIDEO_THUMB_URL;
    public static String ad_b_videad_VIDEO_ZIP_URL;

    public static String ad_b_wallpaperadapterclickpath = "";
    public static String ad_b_wallpaperadapterhomeclickpath = "";
    public static String ad_b_wallpaperadapterapprclickpath = "";

    public static int RatePriority = 0;
    public static int RatePrioritysh = 0;
    public static int AdsPriority = -1;
    public static int vidpos = 0;
    public static int vidpos_search = 0;
    public static int ad_b_newsframepos;
}
