package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

import android.graphics.Bitmap;

/**
 * The frame editor's last save: the captured bitmap, its file path (read by the image share
 * screen) and the folder, under external storage, that holds the saved images.
 */
public class breakingnewsSaveState {
    public static Bitmap savedBitmap;
    public static String savedImagePath = "";
    public static final String FOLDER_NAME = "Breaking News Photo";
}
