package com.solterix.breakingnews.breakingnewFramePhotosadding;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small integer settings of the editors, such as the selected post.
 */
public class colorcallprefrence {

    private final SharedPreferences preferences;

    public colorcallprefrence(Context context) {
        preferences = context.getSharedPreferences("colorcallprefrence", Context.MODE_PRIVATE);
    }

    public void save_INT(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
