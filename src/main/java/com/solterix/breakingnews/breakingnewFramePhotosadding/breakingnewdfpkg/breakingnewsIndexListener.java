package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

/**
 * Reports a selected list position.
 */
public interface breakingnewsIndexListener {
    void onIndexSelected(int position);
}
