package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

/**
 * Takes the active sticker out of edit mode.
 */
public interface breakingnewsEditClearListener {
    void clearEditState();
}
