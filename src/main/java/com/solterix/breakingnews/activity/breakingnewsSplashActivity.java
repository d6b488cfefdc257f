/*
 * Entry screen that decides where the app goes next. When offline it goes straight to
 * breakingnewsStartActivity. When online it calls mGetAppManageData and waits for a broadcast
 * whose action is the package name plus ".USER_ACTION"; the receiver for that broadcast is
 * registered in onResume. Both the receiver and skipable route by the getStarted preference: a
 * value of 1 leads to mSplashScreen, and any other value leads to breakingnewsStartActivity.
 */
package com.solterix.breakingnews.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.trendingapp.mAppConstant;
import com.solterix.breakingnews.trendingapp.mSplashScreen;

public class breakingnewsSplashActivity extends breakingnewsBaseActivity {
    private static final String TAG = "CNN_SplashActivity";
    Handler handler = new Handler();
    public static breakingnewsSplashActivity splashActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        splashActivity = this;
        initViews();
    }

    private void initViews() {
        if (mAppConstant.mIsConnected(this)) {
            mGetAppManageData();
        } else {
            startActivity(new Intent(breakingnewsSplashActivity.this, breakingnewsStartActivity.class));
            // Clears the shared flag before leaving, as the receiver below also does.
            mAppConstant.IdentifyActivity = "";
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        splashActivity = null;
        // Offline, finish() runs inside onCreate and onResume never registers the receiver.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same routing as the receiver, but checks the connection again and turns off the
     * transition animation. When offline it goes to breakingnewsStartActivity whatever the
     * preference holds.
     */
    public void skipable() {
        if (mAppConstant.mIsConnected(this)) {
            if (preferences.getInt(mAppConstant.getStarted, 0) == 1) {
                startActivity(new Intent(breakingnewsSplashActivity.this, mSplashScreen.class));
                finish();
                overridePendingTransition(0, 0);
            } else {
                startActivity(new Intent(breakingnewsSplashActivity.this, breakingnewsStartActivity.class));
                finish();
                overridePendingTransition(0, 0);
            }
        } else {
            startActivity(new Intent(breakingnewsSplashActivity.this, breakingnewsStartActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume. The receiver finishes the activity, so a single broadcast
        // ends the splash screen.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + "." + "USER_ACTION"));
    }


    Runnable runnable;


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStarted falls back to 0 when it has never been stored, so in that case the user
            // goes to breakingnewsStartActivity.
            if (preferences.getInt(mAppConstant.getStarted, 0) == 1) {
                Intent splashScreenIntent = new Intent(breakingnewsSplashActivity.this, mSplashScreen.class);
                startActivity(splashScreenIntent);
                mAppConstant.IdentifyActivity = "";
                finish();
            } else {
                Intent startIntent = new Intent(breakingnewsSplashActivity.this, breakingnewsStartActivity.class);
                startActivity(startIntent);
                mAppConstant.IdentifyActivity = "";
                finish();
            }


        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }


}
