/*
 * An image sticker that tells its listener when it is touched and draws a white frame around
 * itself while inEdit is true. The owner sets the listener and switches the frame on and off
 * through setInEdit.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.textdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture sticker laid over the frame: shows its image, draws a border while in edit mode and
 * reports a touch as its selection.
 */
public class StickerView extends AppCompatImageView {

    public interface OperationListener {
        void onStickerSelected(StickerView stickerView);

        void onStickerDeleted();

        void onStickerMovedToFront(StickerView stickerView);
    }

    private final Paint borderPaint = new Paint();
    private OperationListener operationListener;
    private boolean inEdit;

    public StickerView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * invalidate makes onDraw run again, so the border appears or disappears at once.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press notifies the listener, selection first and then moving to front; the event
        // still goes on to the image view's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && operationListener != null) {
            operationListener.onStickerSelected(this);
            operationListener.onStickerMovedToFront(this);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            // The stroke is 4 wide and centred on the rectangle, so an inset of 2 keeps it between
            // pixels 0 and 4 inside the view's edge.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
        }
    }
}
