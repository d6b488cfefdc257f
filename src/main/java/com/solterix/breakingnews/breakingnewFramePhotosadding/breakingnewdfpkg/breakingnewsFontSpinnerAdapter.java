/*
 * Fills a font spinner: the caller supplies the typefaces and one sample string, and getView draws
 * that string in the typeface at each position. BaseAdapter's default drop-down view calls
 * getView, so the open list looks the same as the closed spinner.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solterix.breakingnews.R;

import java.util.ArrayList;

/**
 * Spinner of fonts: each row shows the sample text in its typeface.
 */
public class breakingnewsFontSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Typeface> fonts;
    private final String sampleText;

    public breakingnewsFontSpinnerAdapter(Context context, ArrayList<Typeface> fonts, String sampleText) {
        this.context = context;
        this.fonts = fonts;
        this.sampleText = sampleText;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Typeface itself, so a selection listener can cast the item and apply it
        // directly.
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row gets both its text and its typeface reset, so no earlier font lingers.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.font_spinner_row, parent, false);
        }
        TextView text = convertView.findViewById(R.id.txtFont);
        text.setText(sampleText);
        text.setTypeface(fonts.get(position));
        return convertView;
    }
}
