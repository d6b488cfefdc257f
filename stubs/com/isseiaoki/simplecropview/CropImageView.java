// Stand-in for the simplecropview library's CropImageView: shows a bitmap, rotates it and crops
// the largest centred rectangle of the chosen ratio (the circle mode clears the outside of the circle).
// Over the image it outlines that area (a circle in the circle modes), redrawn on mode change or rotation.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode { FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE, CIRCLE_SQUARE, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private int customW = 1;
    private int customH = 1;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4);
        outlinePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCustomRatio(int w, int h) {
        cropMode = CropMode.CUSTOM;
        customW = w;
        customH = h;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF area = new RectF(cropRect());
        getImageMatrix().mapRect(area);
        area.offset(getPaddingLeft(), getPaddingTop());
        // Only a white outline is drawn here, while the library also dims the area outside the
        // frame and draws handles and guide lines.
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawCircle(area.centerX(), area.centerY(), area.width() / 2, outlinePaint);
        } else {
            canvas.drawRect(area, outlinePaint);
        }
    }

    /**
     * The crop area is always the largest centred rectangle of the mode's ratio and cannot be
     * moved or resized by touch, unlike the library's draggable crop frame.
     */
    private Rect cropRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int rw = 1;
        int rh = 1;
        switch (cropMode) {
            case FIT_IMAGE:
            case FREE: rw = w; rh = h; break;
            case RATIO_3_4: rw = 3; rh = 4; break;
            case RATIO_4_3: rw = 4; rh = 3; break;
            case RATIO_9_16: rw = 9; rh = 16; break;
            case RATIO_16_9: rw = 16; rh = 9; break;
            case CUSTOM: rw = customW; rh = customH; break;
            default: break;
        }
        int cw = w;
        int ch = Math.max(1, (int) ((long) w * rh / rw));
        if (ch > h) {
            ch = h;
            cw = Math.max(1, (int) ((long) h * rw / rh));
        }
        return new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
    }

    public Bitmap getCroppedBitmap() {
        Rect r = cropRect();
        int cw = r.width();
        int ch = r.height();
        Bitmap crop = Bitmap.createBitmap(bitmap, r.left, r.top, cw, ch);
        if (cropMode != CropMode.CIRCLE) {
            return crop;
        }
        Bitmap out = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(crop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(cw / 2f, ch / 2f, cw / 2f, paint);
        return out;
    }
}
