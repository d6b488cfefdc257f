// Stand-in for the flask colorpicker's ColorPickerView: a row of `density` hue swatches; a tap
// selects one (the wheel type does not change this simple row).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Integer[] colors;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density) {
        super(context);
        colors = new Integer[density];
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            // Every swatch is a fully saturated, full-brightness hue, so white, greys and the
            // darker shades that the library's wheel offers cannot be chosen.
            final int color = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
            colors[i] = color;
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setAlpha(i == 0 ? 1f : 0.4f);
            swatch.setOnClickListener(v -> select(v, color));
            addView(swatch, new LayoutParams(0, size, 1f));
        }
        selectedColor = colors[0];
    }

    private void select(View swatch, int color) {
        selectedColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(getChildAt(i) == swatch ? 1f : 0.4f);
        }
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }
}
