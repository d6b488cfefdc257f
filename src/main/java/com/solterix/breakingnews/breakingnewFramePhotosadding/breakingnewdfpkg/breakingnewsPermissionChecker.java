/*
 * Forwards to ContextCompat.checkSelfPermission and returns its result unchanged; it only checks
 * and never prompts the user.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * 0 (PackageManager.PERMISSION_GRANTED) when the permission is granted, -1 when not.
 */
public class breakingnewsPermissionChecker {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
