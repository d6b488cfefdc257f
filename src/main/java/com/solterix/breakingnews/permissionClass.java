/*
 * Checks and requests storage access through static methods that share the activity stored by
 * isPermissionGranted, so that method must be called before requestPermissions or
 * checkPermissions, which need the activity set. The check looks only at READ_EXTERNAL_STORAGE
 * and, when it is missing, asks for both read and write; the result goes to the passed activity's
 * onRequestPermissionsResult under request code 0.
 */
package com.solterix.breakingnews;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solterix.breakingnews.activity.breakingnewsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class permissionClass extends breakingnewsBaseActivity {

    static Activity activity;
    public permissionClass() {
    }

    /*********
     @param activity :Pass MainActivity.this
     @return if permission is already granted then return true otherwise return false
     */
    public static boolean isPermissionGranted(Activity activity) {
        permissionClass.activity = activity;
        List<String> permissionList = checkPermissions();
        if (permissionList.size() == 0) {
            return true;
        } else {
            // requestPermissions builds the missing list again, then false is returned at once;
            // the grant arrives later through the callback.
            requestPermissions();
            return false;
        }

    }

    public static  void requestPermissions() {
        List<String> permissionList = checkPermissions();
        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 0);
        }
    }

    public static List<String> checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissionList;
    }
}
