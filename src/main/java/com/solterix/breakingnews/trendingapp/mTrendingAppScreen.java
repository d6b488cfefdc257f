/*
 * Shows trending apps in a three-column grid on a screen built on mAds_Api_Class, with a close
 * button that calls mExitApp. On creation it builds the adapter and feeds it the trending-app list
 * held by the first entry of the shared mAppConstant.appManageModelArrayList. While the screen is
 * alive, a static field points to it.
 */
package com.solterix.breakingnews.trendingapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;

public class mTrendingAppScreen extends mAds_Api_Class {

    private static final String TAG = "mTrendingAppScreen";
    public static mTrendingAppScreen tradingAppActivity;
    private ImageView closeApp;
    RecyclerView recyclerView;
    mTrendingAppAdapter tradingAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trading_activity);
        // Other code can reach the current screen through this static field. Each new instance
        // overwrites it, and onDestroy clears it while it still holds this instance.
        tradingAppActivity = this;
        recyclerView = findViewById(R.id.recyclerView);
        closeApp = findViewById(R.id.btnClose);
        mSetAppListAdapter();
        closeApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitApp();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tradingAppActivity == this) {
            tradingAppActivity = null;
        }
    }

    /**
     * Each call creates a new adapter and replaces the one on the RecyclerView, so the grid always
     * starts from a fresh, empty adapter.
     */
    public void mSetAppListAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(mTrendingAppScreen.this, 3));
        tradingAppAdapter = new mTrendingAppAdapter(mTrendingAppScreen.this);
        recyclerView.setAdapter(tradingAppAdapter);
       // Data is set only when the shared list is non-null and non-empty, its first entry is
       // non-null, and that entry has a trending list. In any other case the grid stays empty.
       if (mAppConstant.appManageModelArrayList != null && mAppConstant.appManageModelArrayList.size() > 0 &&
                mAppConstant.appManageModelArrayList.get(0)!=null && mAppConstant.appManageModelArrayList.get(0).getTrending_Apps()!=null) {
            tradingAppAdapter.setData(mAppConstant.appManageModelArrayList.get(0).getTrending_Apps());
        }

    }
}
