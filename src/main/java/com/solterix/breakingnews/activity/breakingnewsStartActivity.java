/*
 * Start screen whose three buttons do not open their screens directly. Each click stores a pending
 * action name in the shared mAppConstant.IdentifyActivity and then calls
 * mAds_Manage_Class.mShowFullscreen. The receiver registered in onCreate later reads that name,
 * opens the matching screen and clears it. A back press works the same way: when online with
 * trending-app data it stores "mTradingAppActivity" and calls transActMethod, and otherwise it
 * calls mExitApp. onCreate may also show a randomly picked popup ad, and every onResume asks for
 * storage read/write permission while both are missing.
 */
package com.solterix.breakingnews.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity.breakingnewsNewsFrameListActivity;
import com.solterix.breakingnews.breakingnewFramePhotosadding.colorcallprefrence;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;
import com.solterix.breakingnews.trendingapp.mTrendingAppScreen;

import java.util.ArrayList;
import java.util.List;

public class breakingnewsStartActivity extends breakingnewsBaseActivity {

    private static final String TAG = "breakingnewsStartActivity";
    public static breakingnewsStartActivity startActivity;
    private ImageView btnimagecreate;
    private ImageView btnCreateVideo;
    private ImageView btnMyCreation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        // Holds the most recent instance in a static field. Each onCreate overwrites it, and
        // onDestroy clears it while it still holds this instance.
        startActivity = this;
        // One receiver instance is registered under four package-scoped actions. The receiver
        // never looks at which action arrived and decides only from mAppConstant.IdentifyActivity,
        // so the action only controls whether it runs.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Startact_btnimagecreate_event"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Startact_btnCreateVideo_event"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Startact_btnMyCreation_event"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".mTradingAppActivity"));
        // The checks run left to right and stop at the first false one, so get(0) and
        // getPopup_Ads() are only reached when the shared list is non-null and non-empty and the
        // popup list has at least one entry.
        if (mAppConstant.mIsConnected(breakingnewsStartActivity.this)  && mAppConstant.appManageModelArrayList != null && mAppConstant.appManageModelArrayList.size() > 0 && mAppConstant.appManageModelArrayList.get(0).getPopup_Ads() != null && mAppConstant.appManageModelArrayList.get(0).getPopup_Ads().size() > 0) {
            mAdsDialog(mAppConstant.appManageModelArrayList.get(0).getPopup_Ads().get(mAppConstant.mGetRandomNumber(mAppConstant.appManageModelArrayList.get(0).getPopup_Ads().size())));
        }
        // Views and click listeners are wired after the receiver is registered.
        findViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A single unregisterReceiver call removes this receiver from all four filters registered
        // in onCreate.
        unregisterReceiver(broadcastReceiver);
        if (startActivity == this) {
            startActivity = null;
        }
    }

    // Opens the screen that matches the pending action in mAppConstant.IdentifyActivity
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // IdentifyActivity must be non-null here because equals is called on it. If it matches
            // none of the four names, the broadcast does nothing. Each branch resets it to ""
            // after starting its screen, so a repeated broadcast is ignored until a button or back
            // press stores a new name.
            if (intent != null) {
                if (mAppConstant.IdentifyActivity.equals("Startact_btnimagecreate")) {
                    Intent frameListIntent = new Intent(breakingnewsStartActivity.this, breakingnewsNewsFrameListActivity.class);
                    startActivity(frameListIntent);
                    mAppConstant.IdentifyActivity = "";
                } else if (mAppConstant.IdentifyActivity.equals("Startact_btnCreateVideo")) {
                    // Stores 0 under the "postselected" key before opening the main screen.
                    new colorcallprefrence(breakingnewsStartActivity.this).save_INT("postselected", 0);
                    Intent videoHomeIntent = new Intent(breakingnewsStartActivity.this, breakingnewsMainActivity.class);
                    startActivity(videoHomeIntent);
                    mAppConstant.IdentifyActivity = "";
                } else if (mAppConstant.IdentifyActivity.equals("Startact_btnMyCreation")) {
                    Intent myWorkIntent = new Intent(breakingnewsStartActivity.this, breakingnewsMyWorkActivity.class);
                    startActivity(myWorkIntent);
                    mAppConstant.IdentifyActivity = "";
                }else if (mAppConstant.IdentifyActivity.equals("mTradingAppActivity")) {
                    Intent trendingAppsIntent = new Intent(breakingnewsStartActivity.this, mTrendingAppScreen.class);
                    startActivity(trendingAppsIntent);
                    mAppConstant.IdentifyActivity = "";
                }
            }
        }
    };

    /**
     * Each listener only records which screen is wanted and hands off to mShowFullscreen. The
     * screen itself is started later by broadcastReceiver.
     */
    private void findViews() {
        btnimagecreate = findViewById(R.id.btnimagecreate);
        btnCreateVideo = findViewById(R.id.btnCreateVideo);
        btnMyCreation = findViewById(R.id.btnMyCreation);

        btnimagecreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppConstant.IdentifyActivity = "Startact_btnimagecreate";
                mAds_Manage_Class.mShowFullscreen(breakingnewsStartActivity.this);
            }
        });
        btnCreateVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppConstant.IdentifyActivity = "Startact_btnCreateVideo";
                mAds_Manage_Class.mShowFullscreen(breakingnewsStartActivity.this);
            }
        });
        btnMyCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAppConstant.IdentifyActivity = "Startact_btnMyCreation";
                mAds_Manage_Class.mShowFullscreen(breakingnewsStartActivity.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For each returned permission, a denied storage read or write result triggers one new
        // request and ends the loop. The log line runs for every entry checked before that break.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    requestPermissions();
                    break;
                }
            }
            Log.e(TAG, "onRequestPermissionsResult: ");
        }
    }


    /**
     * Requests whatever checkPermissions reports missing, using request code 0. With an empty list
     * it only logs.
     */
    public void requestPermissions() {
        List<String> allNeededPermissions = checkPermissions();
        if (allNeededPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, allNeededPermissions.toArray(new String[allNeededPermissions.size()]), 0);
        } else {
            Log.e(TAG, "requestPermissions: granted ");
        }
    }

    /**
     * Returns true only when nothing is missing. Otherwise it starts a request and returns false
     * at once, so the caller gets false even if the user grants the permission afterwards.
     */
    public boolean isPermissionGranted(Activity activity) {
        if (checkPermissions().size() == 0) {
            return true;
        } else {
            requestPermissions();
            return false;
        }
    }

    /**
     * Both storage permissions are added together, and only when neither is granted. If just one
     * of the two is granted, the list is empty and no request is made.
     */
    public List<String> checkPermissions() {
        final List<String> allNeededPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            allNeededPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            allNeededPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return allNeededPermissions;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the request is repeated each time the screen comes back while
        // both storage permissions are still missing.
        requestPermissions();
    }
    @Override
    public void onBackPressed() {
        // Offline, a missing list, or an empty trending-app list all lead to mExitApp. Otherwise
        // the name stored next is the one the receiver's last branch turns into
        // mTrendingAppScreen.
        if (mAppConstant.mIsConnected(breakingnewsStartActivity.this)) {
            if (mAppConstant.appManageModelArrayList != null && mAppConstant.appManageModelArrayList.size() > 0 && mAppConstant.appManageModelArrayList.get(0).getTrending_Apps() != null && mAppConstant.appManageModelArrayList.get(0).getTrending_Apps().size() > 0) {
                mAppConstant.IdentifyActivity = "mTradingAppActivity";
                mAds_Manage_Class.transActMethod(this);
            } else {
                mExitApp();
            }
        } else {
            mExitApp();
        }
    }
}
