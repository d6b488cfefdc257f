/*
 * A point type whose helper gives the signed angle in degrees from one vector to another.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.MyTouch;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public static float angleBetween(Vector2D v0, Vector2D v1) {
        v0.normalize();
        v1.normalize();

        // For example, v0=(1,0) and v1=(0,1) give 90. Both arguments are normalized in place
        // first.
        double rad = Math.atan2(v1.y, v1.x) - Math.atan2(v0.y, v0.x);

        return (float) (rad * (180 / Math.PI));
    }

    public void normalize() {
        float length = (float) Math.sqrt(this.x * this.x
                + this.y * this.y);
        this.x /= length;
        this.y /= length;
    }
}
