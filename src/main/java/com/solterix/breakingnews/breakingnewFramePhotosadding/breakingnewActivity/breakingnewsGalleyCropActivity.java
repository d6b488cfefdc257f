package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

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

import com.edmodo.cropper.CropImageView;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsBaseActivity;
import com.solterix.breakingnews.breakingnewutils.Constant;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops Utils.bitmap_gallery to a fixed ratio chosen by Constant.orientation, saves it as a JPEG
 * and broadcasts its file name.
 */
public class breakingnewsGalleyCropActivity extends breakingnewsBaseActivity {
    private static final String TAG = "breakingnewsCropActivity";
    private ImageView btnSave;
    private ImageView btnBack;
    private LinearLayout rel;
    private CropImageView cropimage;
    private Bitmap bitmap;
    private int rotation = 0;
    public String folderName = "";
    public static breakingnewsGalleyCropActivity cropActivity;
    private String cropFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cropnn_activity);



        // Output goes to a "cropBOO_APP" subfolder of Constant.getFileDir, created if missing.
        // This activity never reads the DOWNLOADED_VIDEO_FOLDER extra.
        File fileDir = Constant.getFileDir(getApplicationContext());
        File cropDir = new File(fileDir.getPath()+ File.separator +"cropBOO_APP/");
        if(!cropDir.exists()) {
            cropDir.mkdirs();
        }
        cropFolder = cropDir.getPath();

        Log.e(TAG, "onCreate: "+cropFolder );

        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        cropActivity = this;
        // Utils.bitmap_gallery must be set before this activity starts, because resizeBitmap reads
        // its size. more_height 0 allows the full screen height.
        bitmap = resizeBitmap(Utils.bitmap_gallery,0);

        findViews();

    }
    private void findViews() {
        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
        rel = findViewById(R.id.rel);
        cropimage = findViewById(R.id.cropimage);
        cropimage.setImageBitmap(bitmap);
        cropimage.setFixedAspectRatio(true);
        // "p" gives 2:3, "l" gives 16:9 and "s" gives 1:1. Any other code leaves the ratio unset
        // here, although it is still marked fixed.
        if(Constant.orientation.equals("p")){
            cropimage.setAspectRatio(2, 3);
        }else if(Constant.orientation.equals("l")){
            cropimage.setAspectRatio(16, 9);
        }else if(Constant.orientation.equals("s")){
            cropimage.setAspectRatio(1, 1);
        }
        // rotation is always 0 in this class.
        cropimage.rotateImage(rotation);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save itself happens in the receiver below, when the "_saveclick_event"
                // broadcast arrives after the fullscreen ad call.
                mAppConstant.IdentifyActivity = "Gallerycropact_saveclick";
                registerReceiver(broadcastReceiver_ads, new IntentFilter(getPackageName() + ".Gallerycropact_saveclick_event"));
                mAds_Manage_Class.mShowFullscreen(breakingnewsGalleyCropActivity.this);

            }
        });
    }
    BroadcastReceiver broadcastReceiver_ads= new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Unregisters on the first delivery, so each click handles a single broadcast. Each
            // save click registers the receiver again.
            breakingnewsGalleyCropActivity.this.unregisterReceiver(this);
            if (intent != null)
            {
                if( mAppConstant.IdentifyActivity.equals("Gallerycropact_saveclick"))
                {
                    Utils.croppedGalleryBitmap = cropimage.getCroppedImage();
                    // Named by the current time in milliseconds, e.g. IMG_123456789.jpg.
                    String croppedName ="IMG_" + System.currentTimeMillis() + ".jpg";

                    breakingnewsGalleyCropActivity.saveImage(cropFolder,Utils.croppedGalleryBitmap,croppedName,breakingnewsGalleyCropActivity.this);
                    // Crop_Path carries only the file name, not the folder. Receivers must join it
                    // with the crop folder.
                    Intent broadcast_image = new Intent(getPackageName() + ".USER_ACTION_Gellery");
                    broadcast_image.putExtra("BROADCAST_ADD_IMAGE_REFRESH", true);
                    broadcast_image.putExtra("Crop_Path", croppedName);
                    sendBroadcast(broadcast_image);
                    // Also closes the gallery picker, so going back does not return to it.
                    if (breakingnewsGalleryActivity.galleryActivity != null)
                    {
                        breakingnewsGalleryActivity.galleryActivity.finish();
                    }
                    finish();

                    mAppConstant.IdentifyActivity ="";
                }
            }
        }
    };

    /**
     * Writes finalBitmap as JPEG at quality 100 to folderPath/image_name, creating the folder
     * first. Exceptions are printed and swallowed, so the caller is never told the write failed.
     */
    public static void saveImage(String folderPath, Bitmap finalBitmap, String image_name, Activity activity) {

        File myDir = new File(folderPath);
        myDir.mkdirs();
        File file = new File(myDir, image_name);

        Log.e(TAG, "saveImage: "+file.getPath() );
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the bitmap to the screen while keeping its aspect ratio. Small images are scaled up.
     * Example: on a 1080x1920 screen a 540x1200 bitmap fits; its ratios are 0.45 and 2.22, so the
     * result is 864x1920.
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int more_height){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        float measuredWidth = dm.widthPixels;
        float measureHeight = dm.heightPixels - more_height;

        float bitmapWidth = bitmap.getWidth(); // Current width of bitmap
        float bitmapHeight = bitmap.getHeight(); // Current height of bitmap

        float widthDivisionNumber = bitmapWidth / bitmapHeight;
        float heightDivisionNumber = bitmapHeight / bitmapWidth;

        float finalHeight;
        float finalWidth;

        // A bitmap that fits is scaled to full height if it is at least as tall as the screen for
        // its width (w/h ≤ the screen's w/h). Otherwise it is scaled to full width.
        if (!(bitmapWidth > measuredWidth || bitmapHeight > measureHeight)){
            if (widthDivisionNumber <= measuredWidth / measureHeight) {
                finalHeight = measureHeight; // Set the height to the maximum height possible
                finalWidth = measureHeight * widthDivisionNumber; // Adjust the width by multiplying it with the width division number
            } else  {
                finalWidth = measuredWidth; // Set the width to the maximum width possible
                finalHeight = measuredWidth * heightDivisionNumber; // Adjust the height by multiplying it with the height division number
            }
        } else  {
            // The same rule shrinks a bitmap that is too big: the side that overflows more,
            // against the screen's w/h, is brought to the screen's size.
            if (widthDivisionNumber > measuredWidth / measureHeight) {
                finalWidth = measuredWidth; // Set the width to the maximum width possible
                finalHeight = measuredWidth * heightDivisionNumber; // Adjust the height by multiplying it with the height division number
            } else  {
                finalHeight = measureHeight; // Set the height to the maximum height possible
                finalWidth = measureHeight * widthDivisionNumber; // Adjust the width by multiplying it with the width division number
            }
        }

        // Sizes are truncated to whole pixels. Filter false means no bilinear smoothing.
        int w = (int)finalWidth;
        int h = (int)finalHeight;
        return Bitmap.createScaledBitmap(bitmap, w, h, false);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
