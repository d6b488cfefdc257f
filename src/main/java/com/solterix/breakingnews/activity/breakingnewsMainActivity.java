/*
 * Shows the home grid of video templates fetched through Retrofit and lets the user reload it by
 * category or by a sort order. Opening the category picker goes through a fullscreen ad call: the
 * image click sets the shared mAppConstant.IdentifyActivity flag, and broadcastReceiver_ads reads
 * that flag to choose between opening the category dialog and opening a video preview. The
 * receiver is registered in onCreate for two actions. getVideo and getSortedVideo both end in
 * setVideoAdapter, which puts a fresh adapter on the grid. selectedCategory is shared between the
 * dialog's item callback and its Done button.
 */
package com.solterix.breakingnews.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.adapter.breakingnewsCategoryAdapter;
import com.solterix.breakingnews.adapter.breakingnewsVideoAdapter;
import com.solterix.breakingnews.breakingnewConstant;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.breakingnewmodel.CategoryVideo;
import com.solterix.breakingnews.breakingnewmodel.Templates;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class breakingnewsMainActivity extends breakingnewsBaseActivity {
    private static final String TAG = "breakingnewsFrameNewsMainActivity";
    private ImageView btnBack;
    private GridView gridView;
    private breakingnewsVideoAdapter videoAdapter;
    private breakingnewsCategoryAdapter categoryAdapter;
    private RecyclerView recyclerView;
    /**
     * Written only by the category dialog's item callback, and it starts at 0. If the user taps an
     * item and then leaves with Back, the tapped position is still kept.
     */
    int selectedCategory;
    PopupWindow mypopupWindow;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static breakingnewsMainActivity mainActivity;

    private ImageView setting, img_catogryselection;
    RelativeLayout rel_moreapp, rel_shareapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreenlaynew);
        mainActivity = this;

        if (mAppConstant.isShowRate(breakingnewsMainActivity.this, mPrefUtils))
            mRateDialog();
        copyAssets("watermark.png");
        copyAssets("emptywater.png");
        // Both actions go to the same receiver object, so the single unregisterReceiver in
        // onDestroy removes both registrations. The receiver ignores which action arrived and
        // branches on mAppConstant.IdentifyActivity.
        registerReceiver(broadcastReceiver_ads, new IntentFilter(getPackageName() + "." + "Mainact_Categotyclick_event"));
        registerReceiver(broadcastReceiver_ads, new IntentFilter(getPackageName() + "." + "Mainact_adapterclick_event"));
        // The native ad is requested only when mIsConnected reports a connection.
        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        // findViews also starts the first load through setCategory. mypopupWindow is built
        // afterwards, which works because the settings listener reads it only when tapped.
        findViews();
        setPopUpWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver_ads);
    }

    /**
     * Builds the sort menu once. Each row calls getSortedVideo with its own sort key, passing 1 as
     * the position for the newest row and 0 for the others. For example, Latest sends
     * getCategoryVideo("newest", "1", "1").
     */
    private void setPopUpWindow() {
        LayoutInflater layoutInflater = (LayoutInflater)getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.popup, null);
        RelativeLayout oldest = customView.findViewById(R.id.oldest);
        RelativeLayout latest = customView.findViewById(R.id.latest);
        RelativeLayout popular = customView.findViewById(R.id.popular);
        RelativeLayout random = customView.findViewById(R.id.random);
        oldest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getSortedVideo(0,"oldest");
            }
        });
        latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSortedVideo(1,"newest");
            }
        });
        popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSortedVideo(0,"popular");
            }
        });
        random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSortedVideo(0,"random");
            }
        });
        // Popup of 400 by 600 pixels. The true flag makes it focusable, so a tap outside it closes
        // it.
        mypopupWindow = new PopupWindow(customView, 400, 600, true);
    }


    private void findViews() {
        btnBack = findViewById(R.id.btnBack);
        setting = findViewById(R.id.setting);
        img_catogryselection = findViewById(R.id.img_catogryselection);
        rel_shareapp = findViewById(R.id.rel_shareapp);
        rel_moreapp = findViewById(R.id.rel_moreapp);
        gridView = findViewById(R.id.gridView);
        img_catogryselection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before mShowFullscreen, so that broadcastReceiver_ads opens
                // the category dialog rather than a preview when its broadcast arrives.
                mAppConstant.IdentifyActivity = "Mainact_Categotyclick";
                mAds_Manage_Class.mShowFullscreen(breakingnewsMainActivity.this);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sort menu under the settings icon, shifted 153 pixels to the left.
                mypopupWindow.showAsDropDown(v, -153, 0);
            }
        });
        rel_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page in a task of its own (NEW_DOCUMENT together with
                // MULTIPLE_TASK) and keep it out of the history once the user leaves it.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the flagged intent, the same address is tried again as a
                    // plain view intent with no flags.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }

            }
        });
        rel_shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });


        // setCategory loads the first grid, which is category 2.
        setCategory();
    }

    /* Share App */
    public void shareApp() {
        // Plain-text send intent. The message ends with this app's package name, so the link it
        // contains follows whichever package is installed.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this App at: https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }


    /**
     * Each call builds a new full-screen translucent dialog and a new category adapter. Nothing is
     * reloaded until Done is pressed; Back only closes the dialog.
     */
    public void showCategoryDialog() {
        final Dialog mFilterDialog = new Dialog(breakingnewsMainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        mFilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mFilterDialog.setContentView(R.layout.dialog_catogry_screen);
        Window window = mFilterDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The full-screen flag and the MATCH_PARENT layout make the dialog cover the whole window.
        // The blur flag is cleared so the content behind it is not blurred.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lp.gravity = Gravity.CENTER;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);
        mFilterDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView = mFilterDialog.findViewById(R.id.recycler_view);
        ImageView btnback = mFilterDialog.findViewById(R.id.btnBack);
        ImageView btndone = mFilterDialog.findViewById(R.id.donecategory);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterDialog.dismiss();
            }
        });
        btndone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterDialog.dismiss();
                // selectedCategory keeps its last value across openings. If nothing is tapped, Done
                // reloads the previous choice, or 0 before any choice.
                getVideo(selectedCategory);
            }
        });
        categoryAdapter = new breakingnewsCategoryAdapter(breakingnewsMainActivity.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.addData(getCategory());
        categoryAdapter.setItemClickCallback(new Callback<Boolean, String, Integer>() {
            @Override
            public void onSingleCallback(Boolean selected, String name, Integer pos) {
                // Records the position only; the grid is not reloaded until Done is pressed.
                selectedCategory = pos;
            }
        });
        mFilterDialog.show();

    }


    public void setCategory() {
        getVideo(2);

    }


    /**
     * Requests one category with sort key "0" and a third argument of "1". For example,
     * getVideo(3) sends ("0", "3", "1"). The loader shown here is dismissed in both callbacks, so
     * it is hidden again whether the request succeeds or fails.
     */
    public void getVideo(int position) {
        mAppConstant.showLoader(this, Color.RED, Color.WHITE, 5);
        Call<CategoryVideo> call = retrofitInterface.getCategoryVideo("0", String.valueOf(position), "1");
        call.enqueue(new retrofit2.Callback<CategoryVideo>() {
            @Override
            public void onResponse(Call<CategoryVideo> call, Response<CategoryVideo> response) {
                Log.e(TAG, "onResponse: ");
                // Retrofit on Android runs these callbacks on the main thread, so the grid can be
                // updated here. A body with a false status, no data or an empty template list
                // leaves the current grid unchanged and shows no message.
                if (response.body() != null && response.body().isStatus()) {
                    if (response.body().getData() != null && response.body().getData().getTemplates() != null && response.body().getData().getTemplates().size() > 0) {
                        setVideoAdapter(response.body().getData().getTemplates());
                    }
                }
                mAppConstant.dismissLoader();
            }

            @Override
            public void onFailure(Call<CategoryVideo> call, Throwable t) {
                Log.e(TAG, "onFailure: ");
                Toast.makeText(getApplicationContext(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                mAppConstant.dismissLoader();
            }
        });
    }

    /**
     * Same flow as getVideo, but the sort key and position come from the popup row.
     * selectedCategory is not read here, so sorting does not use the category picked in the
     * dialog.
     */
    public void getSortedVideo(int position,String sortKey) {
        mAppConstant.showLoader(this, Color.RED, Color.WHITE, 5);
        Call<CategoryVideo> call = retrofitInterface.getCategoryVideo(sortKey, String.valueOf(position), "1");
        call.enqueue(new retrofit2.Callback<CategoryVideo>() {
            @Override
            public void onResponse(Call<CategoryVideo> call, Response<CategoryVideo> response) {
                Log.e(TAG, "onResponse: ");
                if (response.body() != null && response.body().isStatus()) {
                    if (response.body().getData() != null && response.body().getData().getTemplates() != null && response.body().getData().getTemplates().size() > 0) {
                        setVideoAdapter(response.body().getData().getTemplates());
                    }
                }
                mAppConstant.dismissLoader();
            }

            @Override
            public void onFailure(Call<CategoryVideo> call, Throwable t) {
                Log.e(TAG, "onFailure: ");
                Toast.makeText(getApplicationContext(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                mAppConstant.dismissLoader();
            }
        });
    }

    /**
     * Acts on the shared flag rather than on the intent's action. Each branch clears the flag
     * after acting, so a repeated broadcast with no new click does nothing, and any other flag
     * value is ignored.
     */
    BroadcastReceiver broadcastReceiver_ads = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (mAppConstant.IdentifyActivity.equals("Mainact_Categotyclick")) {
                    showCategoryDialog();
                    mAppConstant.IdentifyActivity = "";
                } else if (mAppConstant.IdentifyActivity.equals("Mainact_adapterclick")) {
                    // The preview's name and URLs are read from static fields in
                    // breakingnewConstant as they stand when the broadcast arrives.
                    Intent videoPreviewIntent = new Intent(breakingnewsMainActivity.this, breakingnewsVideoPriviewActivity.class);
                    videoPreviewIntent.putExtra("VIDEO_NAME", breakingnewConstant.ad_b_videad_VIDEO_NAME);
                    videoPreviewIntent.putExtra("VIDEO_URL", breakingnewConstant.ad_b_videad_VIDEO_URL);
                    videoPreviewIntent.putExtra("VIDEO_THUMB_URL", breakingnewConstant.ad_b_videad_VIDEO_THUMB_URL);
                    videoPreviewIntent.putExtra("VIDEO_ZIP_URL", breakingnewConstant.ad_b_videad_VIDEO_ZIP_URL);
                    startActivity(videoPreviewIntent);
                    mAppConstant.IdentifyActivity = "";
                }
            }
        }
    };

    /**
     * A new adapter is created on every load, so the grid shows only the latest list instead of
     * adding it to the previous one.
     */
    public void setVideoAdapter(ArrayList<Templates> templatesArrayList) {
        videoAdapter = new breakingnewsVideoAdapter(breakingnewsMainActivity.this);
        gridView.setAdapter(videoAdapter);
        videoAdapter.addData(templatesArrayList);
    }
}
