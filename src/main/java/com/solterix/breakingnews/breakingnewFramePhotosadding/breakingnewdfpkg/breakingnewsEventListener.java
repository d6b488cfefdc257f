/*
 * Subclasses must implement all three callbacks, because none has a default body.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

/**
 * Events of a share.
 */
public abstract class breakingnewsEventListener {
    public abstract void onStart();

    public abstract void onComplete();

    public abstract void onError();
}
