/*
 * A screen for picking a photo from the device gallery, filtered by album through a spinner.
 * Folders come from breakingnewsImageFetcher. Spinner position i is allFolderList index i because
 * the names are added in list order, so picking an entry swaps the three-column grid to that
 * folder's files. A native ad is shown when the device is connected, and the folder string from
 * the launch intent is passed on to the adapter.
 */
package com.solterix.breakingnews.breakingnewgallery;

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
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.util.ArrayList;

public class breakingnewsImageSelectionActivity extends breakingnewsBaseActivity {

    private static final String TAG = "Photo_SelectImageActivi";

    private RecyclerView imageListRecyclerView;
    private breakingnewsPhotoImageSelectAdapter imageSelectAdapter;

    private Spinner spinnerAlbum;

    private Handler adHandler = new Handler();
    private String videoFolder;

    private  ArrayList<breakingnewsAlbumFolder> allFolderList = new ArrayList<>();
    private ArrayList<breakingnewsAlbumFile> imagePathList = new ArrayList<>();
    private ArrayList<String> spinnerArray = new ArrayList<String>();
    /**
     * Points to the most recently created instance; it is set in onCreate.
     */
    public static breakingnewsImageSelectionActivity imageSelectionActivity;
    private ImageView back;
    private ImageView btnSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_test);
        imageSelectionActivity = this;
        // This is null when the intent has no such extra. It is handed unchanged to the adapter,
        // which forwards it to the crop screen.
        videoFolder = getIntent().getStringExtra("DOWNLOADED_VIDEO_FOLDER");
        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }

        // These calls must stay in this order: the views are bound first, then the grid adapter is
        // created, then the data is loaded. setSpinnerData calls setImages on the adapter and
        // needs the spinner to exist.
        bindViews();
        setRecyclerViewLayout();
        getAllImages();
    }

    private void bindViews(){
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
        // Drops any pending callbacks or messages on the ad handler so that none of them run after
        // the screen is gone.
        adHandler.removeCallbacksAndMessages(null);
    }

    public void getAllImages(){
        breakingnewsImageFetcher imageFetcher = new breakingnewsImageFetcher();
        allFolderList = imageFetcher.getAllImage(this);

        setSpinnerData();
    }

    /**
     * Names are appended to spinnerArray, which is filled only here, so each call adds the whole
     * folder list to it.
     */
    public void setSpinnerData(){

        for(int i=0; i<allFolderList.size(); i++){
            spinnerArray.add(allFolderList.get(i).getName());
        }


        // This is always true with the fetcher's result, whose first entry is the catch-all
        // folder, so the grid starts by showing every image.
        if(spinnerArray.size() > 0){
            spinnerAlbum.setPrompt(spinnerArray.get(0));
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_adapter_layout,spinnerArray);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAlbum.setAdapter(arrayAdapter);
            imagePathList = allFolderList.get(0).getAlbumFiles();
            imageSelectAdapter.setImages(imagePathList);

            // The spinner also reports its initial selection at position 0, which sets the first
            // folder's list on the adapter a second time.
            spinnerAlbum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Log.e(TAG, "onNothingSelected: ");
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    imagePathList = allFolderList.get(position).getAlbumFiles();
                    imageSelectAdapter.setImages(imagePathList);
                }
            });
        }

    }

    public void setRecyclerViewLayout(){
        // The grid shows three thumbnails per row.
        imageListRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        imageSelectAdapter = new breakingnewsPhotoImageSelectAdapter(this, videoFolder);
        imageListRecyclerView.setAdapter(imageSelectAdapter);

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
