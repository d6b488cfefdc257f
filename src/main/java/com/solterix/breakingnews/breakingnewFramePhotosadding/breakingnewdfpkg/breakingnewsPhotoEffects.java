/*
 * Holds the frame editor's colour effects as static methods that act on an ImageView. Each effect
 * builds a ColorMatrix, from the saturation, scale or rotate helper or from a literal 4x5 array,
 * and sets it through apply. An ImageView keeps one colour filter, so a new effect replaces the
 * previous one instead of stacking, and applyOriginal removes it. The bitmap itself is never
 * changed, only the way it is drawn.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The frame editor's photo effects: each sets one colour filter on the ImageView; the original
 * clears it.
 */
public class breakingnewsPhotoEffects {

    public static void applyOriginal(ImageView view) {
        view.clearColorFilter();
    }

    /** Black and white. */
    public static void applyEffect1(ImageView view) {
        // Saturation 0 maps every pixel to its grey luminance.
        apply(view, saturation(0f));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        ColorMatrix matrix = saturation(0f);
        // postConcat runs the scale after the grey step, so a grey of 100 becomes red 107, green
        // 74, blue 43.
        matrix.postConcat(scale(1.07f, 0.74f, 0.43f));
        apply(view, matrix);
    }

    /** Negative. */
    public static void applyEffect3(ImageView view) {
        // Each colour becomes 255 minus itself, so 200 turns into 55; alpha passes through
        // unchanged.
        apply(view, new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
    }

    /** Vivid. */
    public static void applyEffect5(ImageView view) {
        apply(view, saturation(2f));
    }

    /** Warm. */
    public static void applyEffect6(ImageView view) {
        apply(view, scale(1.2f, 1f, 0.8f));
    }

    /** Cool. */
    public static void applyEffect7(ImageView view) {
        apply(view, scale(0.8f, 1f, 1.2f));
    }

    /** Green tint. */
    public static void applyEffect8(ImageView view) {
        apply(view, scale(0.9f, 1.2f, 0.9f));
    }

    /** Bright. */
    public static void applyEffect9(ImageView view) {
        // Channels are multiplied by 1.3 and clamped, so 200 becomes 255 rather than 260.
        apply(view, scale(1.3f, 1.3f, 1.3f));
    }

    /** Dark. */
    public static void applyEffect10(ImageView view) {
        apply(view, scale(0.6f, 0.6f, 0.6f));
    }

    /** Faded. */
    public static void applyEffect11(ImageView view) {
        apply(view, saturation(0.4f));
    }

    /** Colours turned about the red axis. */
    public static void applyEffect12(ImageView view) {
        apply(view, rotate(0));
    }

    /** Colours turned about the green axis. */
    public static void applyEffect13(ImageView view) {
        apply(view, rotate(1));
    }

    /** Colours turned about the blue axis. */
    public static void applyEffect14(ImageView view) {
        apply(view, rotate(2));
    }

    /** High contrast. */
    public static void applyEffect15(ImageView view) {
        // Each colour is scaled by 1.5 and then lowered by 64: 128 stays 128, 200 becomes 236, and
        // 40 falls below zero and clamps to 0.
        apply(view, new ColorMatrix(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0}));
    }

    /** Red channel only. */
    public static void applyEffect16(ImageView view) {
        apply(view, scale(1f, 0f, 0f));
    }

    /** Green channel only. */
    public static void applyEffect17(ImageView view) {
        apply(view, scale(0f, 1f, 0f));
    }

    /** Blue channel only. */
    public static void applyEffect18(ImageView view) {
        apply(view, scale(0f, 0f, 1f));
    }

    /** Vintage: faded and warm. */
    public static void applyEffect19(ImageView view) {
        ColorMatrix matrix = saturation(0.6f);
        matrix.postConcat(scale(1.1f, 0.95f, 0.8f));
        apply(view, matrix);
    }

    /** Red and blue swapped. */
    public static void applyEffect20(ImageView view) {
        // The rows take red from blue, keep green, and take blue from red.
        apply(view, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}));
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    private static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // The alpha scale is fixed at 1, so transparency is kept.
        matrix.setScale(red, green, blue, 1f);
        return matrix;
    }

    private static ColorMatrix rotate(int axis) {
        ColorMatrix matrix = new ColorMatrix();
        // The angle is 60 degrees; axis 0, 1 and 2 select red, green and blue.
        matrix.setRotate(axis, 60);
        return matrix;
    }

    private static void apply(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
