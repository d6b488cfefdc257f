package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * Colour shaders for text, sized to the text's width and height.
 */
public class breakingnewsShaderFactory {

    private final Point size;

    public breakingnewsShaderFactory(Context context, Point size) {
        this.size = size;
    }

    /** Red to yellow, left to right. */
    public Shader createFirstShader() {
        return new LinearGradient(0, 0, size.x, 0, Color.RED, Color.YELLOW, Shader.TileMode.CLAMP);
    }

    /** White centre to blue edge. */
    public Shader createSecondShader() {
        return new RadialGradient(size.x / 2f, size.y / 2f, Math.max(1, Math.max(size.x, size.y) / 2f),
                Color.WHITE, Color.BLUE, Shader.TileMode.CLAMP);
    }

    /** A colour wheel around the centre. */
    public Shader createThirdShader() {
        return new SweepGradient(size.x / 2f, size.y / 2f,
                new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.RED}, null);
    }
}
