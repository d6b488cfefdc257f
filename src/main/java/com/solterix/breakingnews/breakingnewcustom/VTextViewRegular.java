/*
 * A text view that replaces its typeface with Lato-Bold.ttf from the app's assets, whichever of
 * its two constructors builds it. Drawing is left unchanged to the parent class.
 */
package com.solterix.breakingnews.breakingnewcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VTextViewRegular extends AppCompatTextView {

    /**
     * This is the constructor used when the view is inflated from a layout with attributes. Each
     * instance reads the font file from assets again.
     */
    public VTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"Lato-Bold.ttf");
        setTypeface(tf);


    }

    public  VTextViewRegular(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context,attributeSet,defStyleAttr);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"Lato-Bold.ttf");
        setTypeface(tf);


    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }
}
