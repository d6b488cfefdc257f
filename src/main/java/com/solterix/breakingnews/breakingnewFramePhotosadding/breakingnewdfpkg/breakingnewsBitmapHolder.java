package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

import android.graphics.Bitmap;

/**
 * Hands the photo cropped on the frame crop screen to the frame editor.
 */
public class breakingnewsBitmapHolder {
    public static Bitmap croppedBitmap;
}
