/*
 * Loads the text tools' typefaces from bundled assets. Each public method fixes one number and
 * delegates to font, which builds the asset path and creates the Typeface.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The eleven fonts of the text tools, from assets/fonts/font1.ttf to font11.ttf.
 */
public class breakingnewsFontProvider {

    /**
     * The path comes from the number, so 7 gives fonts/font7.ttf; nothing is cached in this class,
     * so every call goes back to the assets.
     */
    private static Typeface font(Context context, int number) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/font" + number + ".ttf");
    }

    /**
     * Numbering starts at 1 here.
     */
    public static Typeface firstFont(Context context) {
        return font(context, 1);
    }

    public static Typeface secondFont(Context context) {
        return font(context, 2);
    }

    public static Typeface thirdFont(Context context) {
        return font(context, 3);
    }

    public static Typeface fourthFont(Context context) {
        return font(context, 4);
    }

    public static Typeface fifthFont(Context context) {
        return font(context, 5);
    }

    public static Typeface sixthFont(Context context) {
        return font(context, 6);
    }

    public static Typeface seventhFont(Context context) {
        return font(context, 7);
    }

    public static Typeface eighthFont(Context context) {
        return font(context, 8);
    }

    public static Typeface ninthFont(Context context) {
        return font(context, 9);
    }

    public static Typeface tenthFont(Context context) {
        return font(context, 10);
    }

    /**
     * Eleven is the highest number requested.
     */
    public static Typeface eleventhFont(Context context) {
        return font(context, 11);
    }
}
