/*
 * Clips the image to a rectangle with 12 dp rounded corners before the normal drawing runs, so the
 * picture's corners are cut away.
 */
package com.solterix.breakingnews.breakingnewview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that clips its picture to rounded corners.
 */
public class RoundCornersImageView extends AppCompatImageView {

    /**
     * One Path is reused on every draw, which avoids allocating a new one each frame.
     */
    private final Path path = new Path();

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 12 dp is converted to pixels. At density 2 the radius is 24 px.
        float radius = 12 * getResources().getDisplayMetrics().density;
        // reset is required because the path is reused. Without it, each draw would add another
        // rounded rectangle to the old ones.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image would be drawn unclipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
