// Stand-in for the flask colorpicker's ColorPickerClickListener (the dialog's positive button).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
