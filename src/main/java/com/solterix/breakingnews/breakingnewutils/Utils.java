package com.solterix.breakingnews.breakingnewutils;

import android.graphics.Bitmap;

import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;

/**
 * Bitmaps handed from the photo pickers to the crop screens, and where rendered videos go.
 */
public class Utils {

    public static Bitmap bitmap;
    public static Bitmap croppedBitmap;
    public static Bitmap bitmap_gallery;
    public static Bitmap croppedGalleryBitmap;

    public static final String VIDEO_FOLDER = "Breaking News Video";

    /**
     * A new file in the video folder, named after the template and the time: "News_1_<ms>.mp4".
     */
    public static String getOutputFileName(String name) {
        File folder = mAppConstant.getAppFolderPath(VIDEO_FOLDER);
        return new File(folder, String.valueOf(name).replaceAll("[^A-Za-z0-9]+", "_") + "_" + System.currentTimeMillis() + ".mp4").getPath();
    }
}
