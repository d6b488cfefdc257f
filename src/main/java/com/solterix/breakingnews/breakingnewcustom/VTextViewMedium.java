/*
 * A text view that loads the Lato-Bold.ttf font from the app's assets in each of its two
 * constructors, and that can be switched into a single-line marquee that scrolls without end.
 */
package com.solterix.breakingnews.breakingnewcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VTextViewMedium extends AppCompatTextView {

    public VTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"Lato-Bold.ttf");
        setTypeface(tf);


    }

    public  VTextViewMedium(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context,attributeSet,defStyleAttr);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"Lato-Bold.ttf");
        setTypeface(tf);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }

    /**
     * Marquee text only scrolls while the view is selected, so setSelected(true) is needed. A
     * repeat limit of -1 makes the scroll repeat forever.
     */
    public void setMarquee()
    {
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setMarqueeRepeatLimit(-1);
        this.setSelected(true);
        this.setSingleLine(true);
    }
}
