package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

import android.view.MotionEvent;
import android.view.View;

import com.solterix.breakingnews.breakingnewFramePhotosadding.MyTouch.Vector2D;

/**
 * Moves the touched view with one finger, and scales and turns it with two. Touches are read in
 * the parent's coordinates, so the view's own transform doesn't feed back into the gesture.
 */
public class breakingnewsTouchListener implements View.OnTouchListener {

    private float lastX;
    private float lastY;
    private Vector2D lastSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        e.offsetLocation(view.getLeft(), view.getTop());
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (e.getPointerCount() > 1) {
                Vector2D span = span(e);
                float ratio = span.length() / lastSpan.length();
                view.setScaleX(view.getScaleX() * ratio);
                view.setScaleY(view.getScaleY() * ratio);
                view.setRotation(view.getRotation() + Vector2D.angleBetween(lastSpan, span));
            } else {
                view.setTranslationX(view.getTranslationX() + e.getX(0) - lastX);
                view.setTranslationY(view.getTranslationY() + e.getY(0) - lastY);
            }
        }
        // After a finger lifts, the one that stays is tracked.
        int index = action == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
        lastX = e.getX(index);
        lastY = e.getY(index);
        lastSpan = e.getPointerCount() > 1 ? span(e) : null;
        e.recycle();
        return true;
    }

    private static Vector2D span(MotionEvent e) {
        Vector2D span = new Vector2D();
        span.set(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
        return span;
    }
}
