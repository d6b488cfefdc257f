// Stand-in for the flying sticker library's TextSticker: text laid out with a StaticLayout in the
// chosen typeface, colour, alignment, bold/italic style and underline.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {

    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        this.context = context;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
    }

    public String getText() {
        return text;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    /** Also clears bold and italic, which the style calls below set again. */
    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return style(false, false);
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** Shrinks the text so its widest line fits in 80% of the screen width. */
    public TextSticker resizeText() {
        paint.setTextSize(textSize);
        // Text is shrunk in one proportional step to fit 80% of the screen width, where the
        // library steps the size down to fit its drawable, never below a minimum.
        float max = context.getResources().getDisplayMetrics().widthPixels * 0.8f;
        float width = StaticLayout.getDesiredWidth(text, paint);
        if (width > max) {
            paint.setTextSize(textSize * max / width);
        }
        return this;
    }

    public TextSticker boldItalicText() {
        return style(true, true);
    }

    public TextSticker boldText() {
        return style(true, false);
    }

    public TextSticker italicText() {
        return style(false, true);
    }

    public TextSticker underLine() {
        paint.setUnderlineText(true);
        return this;
    }

    public TextSticker removeUnderline() {
        paint.setUnderlineText(false);
        return this;
    }

    private TextSticker style(boolean bold, boolean italic) {
        paint.setFakeBoldText(bold);
        paint.setTextSkewX(italic ? -0.25f : 0f);
        return this;
    }

    private StaticLayout layout() {
        int width = Math.max(1, (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint)));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
    }

    @Override
    public int getWidth() {
        // The size comes from the laid-out text here, where the library's TextSticker takes its
        // size from a background drawable and lays the text inside it.
        return layout().getWidth();
    }

    @Override
    public int getHeight() {
        return layout().getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        layout().draw(canvas);
        canvas.restore();
    }
}
