/*
 * Lists eleven fixed news frame backgrounds in a two-column grid and opens the image screen with
 * the one the user picks. A tap does not navigate directly: the adapter callback stores the chosen
 * background in the static breakingnewConstant.ad_b_newsframepos, sets
 * mAppConstant.IdentifyActivity to "NewsFrameList_adapterclick" and calls mShowFullscreen. The
 * broadcast receiver registered in onCreate acts only while that tag is still set. It then starts
 * breakingnewsImageActivity with the stored background and clears the tag. The receiver lives from
 * onCreate to onDestroy.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsBaseActivity;
import com.solterix.breakingnews.breakingnewConstant;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewAdapter.breakingnewsAdapterRecycleAdapter;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsFrameItem;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.util.ArrayList;

public class breakingnewsNewsFrameListActivity extends breakingnewsBaseActivity {
    ImageView btnBack;
    RecyclerView recyclenewsframe;
    breakingnewsAdapterRecycleAdapter adapterRecycleAdapter;
    /**
     * Built by populateFrames and handed to the adapter. The click callback indexes this same list
     * by adapter position, so the two must stay in step.
     */
    public ArrayList<breakingnewsFrameItem> frameList;
    /**
     * Set in onCreate so that the share screen's home action can finish this screen. Cleared in
     * onDestroy.
     */
    public static breakingnewsNewsFrameListActivity frameListActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_frame_list);
        frameListActivity = this;
        recyclenewsframe = findViewById(R.id.recyclenewsframe);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The action is this app's package name plus ".NewsFrameList_adapterclick_event".
        // Registration here is paired with unregisterReceiver in onDestroy, so the receiver never
        // outlives the screen.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".NewsFrameList_adapterclick_event"));

        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        // Must run before the adapter is built, because frameList is null until populateFrames
        // assigns it.
        populateFrames();
        adapterRecycleAdapter = new breakingnewsAdapterRecycleAdapter(this, frameList);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recyclenewsframe.setLayoutManager(gridLayoutManager);
        recyclenewsframe.setAdapter(adapterRecycleAdapter);

        adapterRecycleAdapter.setItemClickCallback(new Callback() {
            @Override
            public void onSingleCallback(final Object selected, final Object name, final Object position) {
                // position arrives as an Object and is cast (unboxed) to int. The background id is
                // kept in a static field because the receiver reads it later, outside this
                // callback.
                breakingnewConstant.ad_b_newsframepos = frameList.get((int) position).getBackground();
                // The receiver compares against this exact string. A tap that never sets it cannot
                // lead to the image screen.
                mAppConstant.IdentifyActivity = "NewsFrameList_adapterclick";
                mAds_Manage_Class.mShowFullscreen(breakingnewsNewsFrameListActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // A newer frame list may have taken the handle already.
        if (frameListActivity == this) {
            frameListActivity = null;
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The tag check makes the receiver ignore broadcasts meant for other flows. Clearing
            // the tag after the start means a repeated broadcast does not open the image screen a
            // second time.
            if (intent != null && mAppConstant.IdentifyActivity.equals("NewsFrameList_adapterclick")) {
                Intent frameListIntent = new Intent(breakingnewsNewsFrameListActivity.this, breakingnewsImageActivity.class);
                // Carries the drawable resource id under "framebackground". For example, a tap on
                // the third cell sends R.drawable.bg_3.
                frameListIntent.putExtra("framebackground", breakingnewConstant.ad_b_newsframepos);
                startActivity(frameListIntent);
                mAppConstant.IdentifyActivity = "";
            }
        }
    };

    /**
     * Replaces frameList with a new list of eleven items, bg_1 through bg_11, in grid order. Each
     * item uses the same drawable for both constructor arguments.
     */
    public final void populateFrames() {
        frameList = new ArrayList<breakingnewsFrameItem>();
        frameList.add(new breakingnewsFrameItem(R.drawable.bg_1,
                R.drawable.bg_1));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_2,
                R.drawable.bg_2));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_3,
                R.drawable.bg_3));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_4,
                R.drawable.bg_4));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_5,
                R.drawable.bg_5));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_6,
                R.drawable.bg_6));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_7,
                R.drawable.bg_7));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_8,
                R.drawable.bg_8));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_9,
                R.drawable.bg_9));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_10,
                R.drawable.bg_10));

        frameList.add(new breakingnewsFrameItem(R.drawable.bg_11,
                R.drawable.bg_11));
    }
}
