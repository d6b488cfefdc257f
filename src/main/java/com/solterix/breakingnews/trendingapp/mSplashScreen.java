/*
 * The splash screen of the trending-apps flow. When offline, it goes straight to
 * breakingnewsStartActivity and finishes. When online, it shows a native ad and a three-column
 * grid of trending apps from the first app-management record. Tapping Get Started sets
 * IdentifyActivity to "mHomeActivity2" and requests a fullscreen ad. A receiver registered in
 * onResume then listens for the broadcast that the ad flow sends, and when the tag matches it
 * opens the start screen, clears the tag and finishes.
 */
package com.solterix.breakingnews.trendingapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsStartActivity;

public class mSplashScreen extends mAds_Api_Class {
    private RecyclerView recyclerView;
    private mSplashAdapter splashAdapter;
    private TextView btnGetStarted;
    LinearLayout LL_Main;

    /**
     * Acts only when IdentifyActivity still holds this screen's tag, so events meant for another
     * screen are ignored. It clears the tag before finishing so that a later broadcast does not
     * start the screen again.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAppConstant.IdentifyActivity.equals("mHomeActivity2")) {
                startActivity(new Intent(mSplashScreen.this, breakingnewsStartActivity.class));
                mAppConstant.IdentifyActivity = "";
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_acvtivity);
        // The native ad, the views and the grid are set up only when online; the offline branch
        // never looks them up.
        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
            btnGetStarted = findViewById(R.id.btnGetStarted);
            LL_Main = findViewById(R.id.LL_Main);
            recyclerView = findViewById(R.id.recyclerView);
            btnGetStarted.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag must be set before the fullscreen ad is requested, because the
                    // receiver checks it when the ad flow's broadcast arrives.
                    mAppConstant.IdentifyActivity = "mHomeActivity2";
                    mAds_Manage_Class.mShowFullscreen(mSplashScreen.this);

                }
            });
            mSetAppListAdapter();
        } else {
            Intent intent = new Intent(this, breakingnewsStartActivity.class);
            startActivity(intent);
            mAppConstant.IdentifyActivity = "";
            finish();
        }
    }

    public void mSetAppListAdapter() {
        // Three columns per row; the adapter stays empty unless the guarded data below is present.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        splashAdapter = new mSplashAdapter(this);
        recyclerView.setAdapter(splashAdapter);

        // Each link in the chain is checked in turn, so a missing record or a null trending list
        // leaves the grid empty instead of throwing.
        if (mAppConstant.appManageModelArrayList != null && mAppConstant.appManageModelArrayList.size() > 0 && mAppConstant.appManageModelArrayList.get(0) != null && mAppConstant.appManageModelArrayList.get(0).getTrending_Apps() != null) {
            splashAdapter.setData(mAppConstant.appManageModelArrayList.get(0).getTrending_Apps());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action is the event the fullscreen ad flow sends for the tag, e.g.
        // "com.example.app.mHomeActivity2_event".
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + "." + "mHomeActivity2_event"));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When onCreate finished on the offline path, onResume never ran and the receiver was
        // never registered. unregisterReceiver then throws IllegalArgumentException, which the
        // catch absorbs.
        if (broadcastReceiver != null) {
            try {
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
