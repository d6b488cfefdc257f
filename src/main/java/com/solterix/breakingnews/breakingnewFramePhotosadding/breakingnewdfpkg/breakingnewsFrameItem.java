package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

/**
 * One frame of the frame list: the image shown in the list and the editor's background.
 */
public class breakingnewsFrameItem {
    private final int imageRes;
    private final int background;

    public breakingnewsFrameItem(int imageRes, int background) {
        this.imageRes = imageRes;
        this.background = background;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getBackground() {
        return background;
    }
}
