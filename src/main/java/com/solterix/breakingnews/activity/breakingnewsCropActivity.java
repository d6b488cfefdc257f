/*
 * Scales Utils.bitmap to the screen, shows it in a CropImageView with a fixed ratio, and defers
 * the save: the save button tags the click, registers broadcastReceiver_ads and shows a fullscreen
 * ad. When a broadcast with the matching action arrives, the receiver crops, writes the JPEG,
 * broadcasts the file name, and finishes both this screen and the image selection screen.
 */
package com.solterix.breakingnews.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewgallery.breakingnewsImageSelectionActivity;
import com.solterix.breakingnews.breakingnewutils.Constant;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops Utils.bitmap to the ratio chosen by Constant.orientation and saves it as a JPEG into the
 * folder given by DOWNLOADED_VIDEO_FOLDER.
 */
public class breakingnewsCropActivity extends breakingnewsBaseActivity {

    private final static String TAG = "breakingnewsCropActivity";
    private ImageView btnBack;
    private ImageView btnSave;
    private CropImageView cropimage;
    private Bitmap bitmap;
    private LinearLayout rel;
    private int rotation = 0;

    /**
     * Holds the most recently created instance, reassigned in every onCreate; public so other
     * classes can reach this screen without a reference.
     */
    public static breakingnewsCropActivity cropActivity;
    private String videoFolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.crop_activity);
        // The folder path must be supplied: saveImage builds a File from it, and a null path
        // throws before the save's try block.
        videoFolder = getIntent().getStringExtra("DOWNLOADED_VIDEO_FOLDER");
        if (mAppConstant.mIsConnected(breakingnewsCropActivity.this)) {
            mAds_Manage_Class.mShowAdmobNative(breakingnewsCropActivity.this);
        }

        cropActivity=this;
        // Utils.bitmap must already be set, since resizeBitmap reads its size; padding 0 fits
        // against the full screen height.
        bitmap = resizeBitmap(Utils.bitmap, 0);
        findViews();

    }

    private void findViews() {
        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
        rel = findViewById(R.id.rel);
        cropimage = findViewById(R.id.cropimage);
        cropimage.setImageBitmap(bitmap);
        cropimage.setFixedAspectRatio(true);

        // Maps orientation to a fixed ratio: "p" gives 2:3, "l" 16:9, "s" 1:1; any other value
        // keeps the fixed ratio on with the view's own default ratio, and a null value throws.
        if (Constant.orientation.equals("p")) {
            cropimage.setAspectRatio(2, 3);
        } else if (Constant.orientation.equals("l")) {
            cropimage.setAspectRatio(16, 9);
        } else if (Constant.orientation.equals("s")) {
            cropimage.setAspectRatio(1, 1);
        }
        cropimage.rotateImage(rotation);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag and receiver are set up before mShowFullscreen runs; the actual save
                // happens only in broadcastReceiver_ads.
                mAppConstant.IdentifyActivity = "VideoooGallerycropact_saveclick";
                registerReceiver(broadcastReceiver_ads, new IntentFilter(getPackageName() + ".VideoooGallerycropact_saveclick_event"));
                mAds_Manage_Class.mShowFullscreen(breakingnewsCropActivity.this);

            }
        });
    }

    /**
     * Creates the folder if needed and writes a quality-100 JPEG. Returns false, after logging,
     * when writing fails.
     */
    public static boolean saveImage(String folder_name, Bitmap originalImage, String imagename, Activity context) {


        File folder = new File(folder_name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File imageFile = new File(folder, imagename);
        Log.e(TAG, "saveImage: " + imageFile.getPath());
        // try-with-resources closes the stream even on failure; a false from compress is returned
        // as is, so callers treat it the same as an exception.
        try (FileOutputStream ostream = new FileOutputStream(imageFile)) {
            boolean written = originalImage.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.flush();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Scales the bitmap, up or down, to fill either the screen width or the screen height minus
     * padding, keeping its aspect ratio.
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int padding) {
        Bitmap resizedbitmap;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        float screen_width = metrics.widthPixels;
        float screen_height = metrics.heightPixels - padding;

        float bitmap_width = bitmap.getWidth();
        float bitmap_height = bitmap.getHeight();
        float bitmap_ratio = bitmap_width / bitmap_height;
        float rect_ratio = bitmap_height / bitmap_width;

        float new_width = 0;
        float new_height = 0;

        // && binds tighter than ||, so width wins when the bitmap is wider than the screen, or
        // when it fits the height and is not tall (width/height above 0.75 or height/width at most
        // 1.5). Example on a 1080x1920 screen: 800x600 gives 1080x810; 500x1000 (ratios 0.5 and
        // 2.0) takes the else branch and gives 960x1920.
        if (bitmap_width > screen_width || !(bitmap_height > screen_height) && (bitmap_ratio > 0.75f || !(rect_ratio > 1.5f))) {
            new_width = screen_width;
            new_height = screen_width * rect_ratio;
        } else {
            new_height = screen_height;
            new_width = screen_height * bitmap_ratio;
        }
        // filter false skips bilinear filtering; the float sizes are truncated toward zero by the
        // int casts.
        resizedbitmap = Bitmap.createScaledBitmap(bitmap, (int) new_width, (int) new_height, false);
        return resizedbitmap;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    BroadcastReceiver broadcastReceiver_ads = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first makes each registration handle one broadcast; every save click
            // registers the receiver again.
            unregisterReceiver(broadcastReceiver_ads);
            if (intent != null) {
                // Acts only if the shared tag still holds this screen's save-click value.
                if (mAppConstant.IdentifyActivity.equals("VideoooGallerycropact_saveclick")) {
                    Utils.croppedBitmap = cropimage.getCroppedImage();

                    String filename = "IMG_" + System.currentTimeMillis() + ".jpg";
                    Log.e(TAG, "onClickcroppath: " + videoFolder);
                    // On failure the user sees a toast and the screen stays open.
                    if (!saveImage(videoFolder, Utils.croppedBitmap, filename, breakingnewsCropActivity.this)) {
                        Toast.makeText(breakingnewsCropActivity.this, "Some thing wan't to wrong.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent myIntent = new Intent(getPackageName() + ".breakingnewsCropActivity");
                    myIntent.putExtra("BROADCAST_ADD_IMAGE_REFRESH", true);
                    // Only the file name is sent; receivers must join it with the folder
                    // themselves.
                    myIntent.putExtra("Crop_Path", filename);
                    sendBroadcast(myIntent);
                    // Closes the selection screen too when its static reference is set, so
                    // finishing here does not return to it.
                    if (breakingnewsImageSelectionActivity.imageSelectionActivity != null)
                        breakingnewsImageSelectionActivity.imageSelectionActivity.finish();

                    finish();
                    // Cleared after finishing so the shared tag no longer names this save click.
                    mAppConstant.IdentifyActivity = "";
                }

            }
        }
    };


}
