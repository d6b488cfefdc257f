// Stand-in for the flying sticker library's StickerView: a FrameLayout that draws its stickers over
// its children, with a border and icons around the current one; drag moves it, icons act on it.
// A touch that starts on a sticker or on the current one's icon is taken from the children.
// It starts with the library's default icons (delete, flip, zoom), drawn with the app's drawables
// of the library's resource names; setIcons replaces them.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.solterix.breakingnews.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<BitmapStickerIcon> icons;
    private OnStickerOperationListener listener;
    private Sticker current;
    private BitmapStickerIcon touchedIcon;
    private boolean showIcons;
    private boolean constrained;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(context.getDrawable(R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(context.getDrawable(R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(context.getDrawable(R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        icons = Arrays.asList(deleteIcon, flipIcon, zoomIcon);
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, 1);
    }

    /** Every position places the sticker centred (the app passes 1, the centre). */
    public void addSticker(Sticker sticker, int position) {
        // The sticker is only placed here and never resized, where the library also scales a new
        // sticker down to fit the view.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        showIcons = true;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /** Puts sticker in the current one's place and matrix; a sticker already shown is just redrawn. */
    public boolean replace(Sticker sticker) {
        if (current == null) {
            return false;
        }
        if (!stickers.contains(sticker)) {
            sticker.getMatrix().set(current.getMatrix());
            stickers.set(stickers.indexOf(current), sticker);
            current = sticker;
        }
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        // Current is cleared even when the removed sticker was not the current one, where the
        // library clears it only in that case.
        current = null;
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /** Hides the border and icons, so a capture of the view shows only the stickers. */
    public void removeicon() {
        showIcons = false;
        invalidate();
    }

    public void flipCurrentSticker() {
        current.getMatrix().preScale(-1, 1, current.getWidth() / 2f, current.getHeight() / 2f);
        if (listener != null) {
            listener.onStickerFlipped(current);
        }
        invalidate();
    }

    /** Scales the current sticker about its centre as the touch moves away from or toward it. */
    public void zoomCurrentSticker(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onStickerZoomFinished(current);
            }
            return;
        }
        // This only scales, where the library's zoom icon also rotates the sticker about its
        // centre by the angle of the drag.
        float[] c = corners(current);
        float cx = (c[0] + c[6]) / 2;
        float cy = (c[1] + c[7]) / 2;
        float before = (float) Math.hypot(lastX - cx, lastY - cy);
        float scale = (float) Math.hypot(event.getX() - cx, event.getY() - cy) / before;
        if (before > 0 && scale > 0) {
            current.getMatrix().postScale(scale, scale, cx, cy);
        }
    }

    private static float[] corners(Sticker sticker) {
        float[] pts = {0, 0, sticker.getWidth(), 0, 0, sticker.getHeight(), sticker.getWidth(), sticker.getHeight()};
        sticker.getMatrix().mapPoints(pts);
        return pts;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showIcons && current != null) {
            float[] c = corners(current);
            canvas.drawLines(new float[] {c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                    c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, c[icon.getGravity() * 2], c[icon.getGravity() * 2 + 1]);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        return iconAt(event.getX(), event.getY()) != null || stickerAt(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only one pointer is followed here, where the library also zooms and rotates with two
        // fingers and reports double taps, which never happens here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = iconAt(x, y);
                if (touchedIcon == null) {
                    current = stickerAt(x, y);
                    showIcons = current != null;
                    if (current == null) {
                        invalidate();
                        return false;
                    }
                    if (listener != null) {
                        // A click is reported on touch down here, where the library reports it on
                        // release and only when the touch barely moved.
                        listener.onStickerClicked(current);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    touchedIcon.getIconEvent().onIconTouch(this, event);
                } else if (current != null) {
                    current.getMatrix().postTranslate(x - lastX, y - lastY);
                    keepInside();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.getIconEvent().onIconTouch(this, event);
                } else if (current != null && listener != null) {
                    // Drag-finished is sent on every release after a sticker touch, taps included,
                    // where the library sends it only after a real drag.
                    listener.onStickerDragFinished(current);
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        BitmapStickerIcon touched = null;
        for (BitmapStickerIcon icon : icons) {
            if (showIcons && current != null && icon.contains(x, y)) {
                touched = icon;
            }
        }
        return touched;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            Matrix inverse = new Matrix();
            sticker.getMatrix().invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            if (p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.getWidth() && p[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    /** When constrained, keeps the current sticker's centre inside the view. */
    private void keepInside() {
        if (!constrained) {
            return;
        }
        float[] c = corners(current);
        float cx = (c[0] + c[6]) / 2;
        float cy = (c[1] + c[7]) / 2;
        current.getMatrix().postTranslate(Math.max(0, Math.min(getWidth(), cx)) - cx, Math.max(0, Math.min(getHeight(), cy)) - cy);
    }
}
