/*
 * Lists the device's images by album: the fetcher's folders fill a spinner, and the chosen
 * folder's files go to a three-column grid adapter that also gets the video folder name from the
 * launching intent. A broadcast on the package name plus ".Galleryact_adapterclick_event" opens
 * the crop screen and clears the flag, but only while the shared flag
 * mAppConstant.IdentifyActivity equals "Galleryact_adapterclick". The crop screen can finish this
 * activity through the static galleryActivity handle. onCreate must bind views and build the
 * adapter before loading images, because loading pushes the first album into that adapter.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsBaseActivity;
import com.solterix.breakingnews.breakingnewgallery.breakingnewsAlbumFile;
import com.solterix.breakingnews.breakingnewgallery.breakingnewsAlbumFolder;
import com.solterix.breakingnews.breakingnewgallery.breakingnewsImageFetcher;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.util.ArrayList;

public class breakingnewsGalleryActivity extends breakingnewsBaseActivity  {
    /**
     * Folder name from the DOWNLOADED_VIDEO_FOLDER extra, null if the extra is absent. It is
     * passed to the grid adapter and on to the crop screen.
     */
    public String videoFolder;
    private static final String TAG = "Photo_SelectImageActivi";
    private ImageView btnSave,back;
    private Spinner spinnerAlbum;
    private RecyclerView imageListRecyclerView;
    private breakingnewsgalleryImageSelectAdapter imageSelectAdapter;
    /**
     * Static handle set in onCreate, so the crop screen can finish this activity after a save.
     * Cleared in onDestroy.
     */
    public static breakingnewsGalleryActivity galleryActivity;
    /**
     * onDestroy drops any callbacks or messages still queued on it.
     */
    private Handler adHandler = new Handler();

    /**
     * Filled from the fetcher. Spinner position i maps to allFolderList.get(i), because
     * spinnerArray is built from this list in the same order.
     */
    private ArrayList<breakingnewsAlbumFolder> allFolderList = new ArrayList<>();
    private ArrayList<breakingnewsAlbumFile> imagePathList = new ArrayList<>();
    private ArrayList<String> spinnerArray = new ArrayList<>();

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_test_gallery);
        galleryActivity=this;

        if(mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        // Read before setRecyclerViewLayout, which hands this value to the adapter.
        videoFolder=getIntent().getStringExtra("DOWNLOADED_VIDEO_FOLDER");

        // The receiver stays registered until onDestroy.
        registerReceiver(broadcastReceiver_ads, new IntentFilter(getPackageName() + ".Galleryact_adapterclick_event"));
        bindViews();

        setRecyclerViewLayout();

        getAllImages();

    }
    BroadcastReceiver broadcastReceiver_ads= new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null)
            {
                // The broadcast alone is not enough: the shared flag must name this click, so a
                // stray event does nothing.
                if( mAppConstant.IdentifyActivity.equals("Galleryact_adapterclick"))
                {
                    Intent mainIntent = new Intent(context, breakingnewsGalleyCropActivity.class);
                    mainIntent.putExtra("DOWNLOADED_VIDEO_FOLDER",videoFolder);
                    // Started from the activity: the receiver's context need not be one.
                    startActivity(mainIntent);

                    // Cleared after launching, so a repeat of the same broadcast does not open a
                    // second crop screen until the flag is set again.
                    mAppConstant.IdentifyActivity ="";

                }
            }
        }
    };


    /**
     * Must run before setRecyclerViewLayout and setSpinnerData, which use the views found here.
     */
    private void bindViews () {
        spinnerAlbum = findViewById(R.id.sp_album_name);
        imageListRecyclerView = findViewById(R.id.rv_image_list);
        btnSave = findViewById(R.id.btnSave);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(broadcastReceiver_ads);
        // A newer gallery screen may have taken the handle already.
        if (galleryActivity == this) {
            galleryActivity = null;
        }
    }

    /**
     * Loads all album folders on the calling thread, then fills the spinner. setRecyclerViewLayout
     * must have run first so that imageSelectAdapter exists.
     */
    public void getAllImages () {
        breakingnewsImageFetcher imageFetcher = new breakingnewsImageFetcher();
        allFolderList = imageFetcher.getAllImage(this);
        setSpinnerData();
    }

    public void setSpinnerData () {
        for (int i = 0; i < allFolderList.size(); i++) {
            spinnerArray.add(allFolderList.get(i).getName());
        }
        // With no folders the spinner gets no adapter and the grid stays empty.
        if(spinnerArray.size() > 0)
        {
            spinnerAlbum.setPrompt(spinnerArray.get(0));
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_adapter_layout, spinnerArray);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAlbum.setAdapter(dataAdapter);
            // The first album is shown before any selection is made.
            imagePathList = allFolderList.get(0).getAlbumFiles();
            imageSelectAdapter.setImages(imagePathList);
            spinnerAlbum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Log.e(TAG, "onNothingSelected: ");
                }
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Swaps the grid to the chosen album. For example, picking the third name
                    // (position 2) shows the files of allFolderList.get(2).
                    imagePathList = allFolderList.get(position).getAlbumFiles();
                    imageSelectAdapter.setImages(imagePathList);
                }
            });
        }
    }

    public void setRecyclerViewLayout () {
        // Three images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        imageListRecyclerView.setLayoutManager(gridLayoutManager);
        imageSelectAdapter = new breakingnewsgalleryImageSelectAdapter(this,videoFolder);
        imageListRecyclerView.setAdapter(imageSelectAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
