package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

/**
 * Events of a crop in progress.
 */
public abstract class breakingnewsCropStateListener {
    public abstract void onCropStart();

    public abstract void onCropEnd();

    public abstract void onCropReset();
}
