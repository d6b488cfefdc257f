package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

/**
 * Events of a photo effect being applied.
 */
public abstract class breakingnewsEffectCallback {
    public abstract void onStarted();

    public abstract void onReset();

    public abstract void onFinished();
}
