/*
 * Lists the user's saved work in a grid and, after a fullscreen ad call, opens the share screen
 * for a tapped item. A thumbnail tap stores its path in selectedPath, sets the shared
 * mAppConstant.IdentifyActivity flag and registers broadcastReceiver. On the first broadcast the
 * receiver unregisters itself; if the flag still matches and the file exists, it starts
 * breakingnewsVideoShareActivity with that path. The image tab switches to breakingnewsMy_Creation
 * and finishes this screen.
 */
package com.solterix.breakingnews.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.adapter.breakingnewsMyWorkAdapter;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity.breakingnewsMy_Creation;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;

public class breakingnewsMyWorkActivity extends breakingnewsBaseActivity {
    private ImageView btnBack;
    private GridView gridView;
    private breakingnewsMyWorkAdapter myWorkAdapter;
    RelativeLayout image_tab, video_tab;
    public static breakingnewsMyWorkActivity myWorkActivity;
    /**
     * Path of the last tapped item, read only by broadcastReceiver. A second tap before the
     * broadcast arrives replaces it.
     */
    String selectedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywork_activity);
        myWorkActivity = this;
        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        initviews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points to this instance, so destroying an
        // older instance does not drop a newer one.
        if (myWorkActivity == this) {
            myWorkActivity = null;
        }
        // Still registered when a click's broadcast never came.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void initviews() {
        gridView = findViewById(R.id.gridView);
        image_tab = findViewById(R.id.rel_imagetab);
        video_tab = findViewById(R.id.rel_vieotab);

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setAdapter();
        video_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        image_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(breakingnewsMyWorkActivity.this, breakingnewsMy_Creation.class);
                startActivity(intent);
                finish();
                // Passing zero for both animations makes the tab switch happen with no transition.
                overridePendingTransition(0, 0);
            }
        });

    }


    public void setAdapter() {
        myWorkAdapter = new breakingnewsMyWorkAdapter(this);
        gridView.setAdapter(myWorkAdapter);
        // The list comes from the adapter's own getMyWork.
        myWorkAdapter.setData(myWorkAdapter.getMyWork());
        myWorkAdapter.setItemClickCallback(new Callback<Boolean, String, Integer>() {
            @Override
            public void onSingleCallback(Boolean selected, String path, Integer position) {
                selectedPath = path;
                mAppConstant.IdentifyActivity = "Myworkact_thumbclick";
                // Registered on each tap rather than in onCreate, so the receiver listens only
                // while a tap is waiting for its broadcast.
                registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + "." + "Myworkact_thumbclick_event"));
                mAds_Manage_Class.mShowFullscreen(breakingnewsMyWorkActivity.this);
            }
        });

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first makes the receiver fire once; the next tap registers it again.
            unregisterReceiver(broadcastReceiver);
            if (intent != null && mAppConstant.IdentifyActivity.equals("Myworkact_thumbclick")) {
                File file = new File(selectedPath);
                // A file that has been deleted since the grid was built is skipped with no
                // message, but the flag is still cleared.
                if (file.exists()) {
                    Intent shareIntent = new Intent(breakingnewsMyWorkActivity.this, breakingnewsVideoShareActivity.class);
                    shareIntent.putExtra("VIDEO_PATH", file.getPath());
                    startActivity(shareIntent);
                }
                mAppConstant.IdentifyActivity = "";
            }
        }
    };
}
