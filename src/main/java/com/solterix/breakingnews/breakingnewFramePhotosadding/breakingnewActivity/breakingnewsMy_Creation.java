/*
 * Shows saved images from one external-storage folder in a grid, and switches to the video work
 * screen from its tab. onCreate gives the adapter the static imagePaths list, clears it, refills
 * it from the folder, then sets the adapter on the grid. A broadcast on the package name plus
 * ".imgcreationactt_thumbclick_event" opens the share screen and clears the flag, but only while
 * mAppConstant.IdentifyActivity equals "imgcreationactt_thumbclick". Tapping an item through
 * GridItemClickListener records selectedPosition and shows that image in a full-screen dialog.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsBaseActivity;
import com.solterix.breakingnews.activity.breakingnewsMyWorkActivity;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewAdapter.breakingnewsGallaryAdapter;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsSaveState;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows saved images from a folder on external storage named by breakingnewsSaveState.FOLDER_NAME, in
 * reverse name order: the names are save times, so the newest comes first.
 */
public class breakingnewsMy_Creation extends breakingnewsBaseActivity {

    public GridView gridView;
    public ImageView backButton;
    public breakingnewsGallaryAdapter adapter;
    /**
     * Static, so it outlives this activity. onCreate clears it before each load so the previous
     * screen's entries are not repeated.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index into imagePaths, read by showFullScreenImage.
     */
    public static int selectedPosition;
    RelativeLayout video_tab;
    RelativeLayout image_tab;
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);
        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                breakingnewsMy_Creation.this.onBackPressed();
            }
        });
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".imgcreationactt_thumbclick_event"));

        image_tab=findViewById(R.id.rel_imagetab);
        video_tab=findViewById(R.id.rel_vieotab);
        this.gridView = findViewById(R.id.lv_my_creation);
        this.adapter = new breakingnewsGallaryAdapter(this, imagePaths);
        imagePaths.clear();
        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        video_tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(breakingnewsMy_Creation.this, breakingnewsMyWorkActivity.class);
                breakingnewsMy_Creation.this.startActivity(intent);
                breakingnewsMy_Creation.this.finish();
                // Zero animation resources replace the activity transition, so switching tabs does
                // not animate.
                breakingnewsMy_Creation.this.overridePendingTransition(0, 0);
            }
        });

        image_tab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // For example, with a FOLDER_NAME of "Demo" the folder is the external storage root
        // followed by "/Demo/".
        String storagePath= Environment.getExternalStorageDirectory().getPath();
        String folderName=breakingnewsSaveState.FOLDER_NAME;

        File folder = new File(storagePath+"/"+folderName+"/");

        loadImagesFromFolder(folder);
        gridView.setAdapter(adapter);
    }

    BroadcastReceiver broadcastReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null)
            {
                // As on the gallery screen, the broadcast acts only when the shared flag names
                // this click. Clearing the flag afterwards stops a repeated broadcast from opening
                // another share screen.
                if( mAppConstant.IdentifyActivity.equals("imgcreationactt_thumbclick"))
                {
                    Intent shareIntent = new Intent(breakingnewsMy_Creation.this, breakingnewsShare_Activity.class);
                    startActivity(shareIntent);
                    mAppConstant.IdentifyActivity ="";

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in onCreate for the life of the screen.
        unregisterReceiver(broadcastReceiver);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // False when there is no active network. Otherwise true for a network that is connected or
        // still connecting.
        return ni != null && ni.isConnectedOrConnecting();
    }

    public class GridItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            breakingnewsMy_Creation.this.adapter.getItemId(position);
            selectedPosition = position;

            breakingnewsMy_Creation.this.showFullScreenImage();
        }
    }

    /**
     * Needs selectedPosition to be a valid index into imagePaths. The translucent dialog is sized
     * to the full display and closes on a touch outside its content. The stored path goes through
     * Uri.parse, which gives a URI with no scheme.
     */
    public final void showFullScreenImage() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.activity_full_screen_view);
        dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(imagePaths.get(selectedPosition)));
        dialog.show();
    }

    public final void loadImagesFromFolder(File folder) {
        // listFiles returns null when the folder does not exist or cannot be read, which leads to
        // the "Empty Folder" branch.
        File[] allFiles = folder.listFiles();

        if (allFiles != null) {
            // Files sort by pathname in ascending order and the loop runs from the end, so
            // IMG_200.jpg, for example, is added before IMG_100.jpg.
            Arrays.sort(allFiles);
            for (int i = allFiles.length - 1; i >= 0; i--) {
                String path = allFiles[i].toString();
                File imgFile  = new File(path);

                // Files of 1024 bytes or fewer, including empty ones, are skipped.
                if (imgFile.length() > 1024 ) {

                    // The extension test is a case-sensitive substring match on the whole path, so
                    // "a.JPG" is skipped while "a.jpg.bak" is kept.
                    if (imgFile.toString().contains(".jpg") || imgFile.toString().contains(".png") || imgFile.toString().contains(".jpeg")) {

                        imagePaths.add(path);
                    }
                }
                // Every listed path is printed, whether it is kept or not.
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }
}
