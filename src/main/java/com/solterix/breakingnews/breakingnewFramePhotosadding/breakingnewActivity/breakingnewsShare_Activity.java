/*
 * Shows a finished image and sends it to other apps. onCreate reads the image path from
 * breakingnewsSaveState, registers the home receiver and calls initViews, which routes most clicks
 * to onClick. For any id other than back and llForMyCreation, onClick first copies the file into
 * the media store. It then builds one ACTION_SEND intent with the share text and the new content
 * URI, and either points it at one app's package or opens the full-screen preview. The home icon
 * sets a tag before calling the ad manager. The receiver acts only on that tag: it finishes the
 * earlier screens through their static handles and starts a fresh start screen.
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
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsBaseActivity;
import com.solterix.breakingnews.activity.breakingnewsStartActivity;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsEventListener;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsSaveState;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsShareInfo;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.FileNotFoundException;

/**
 * Final step. It shows the image at breakingnewsSaveState.savedImagePath and shares it to a chosen app. Its
 * home action also closes the earlier screens.
 */
public class breakingnewsShare_Activity extends breakingnewsBaseActivity implements View.OnClickListener {
    public ImageView btnBack, homeicon, shareIcon;
    public ImageView finalImageView;
    public RelativeLayout facebookView, ivmoreshare;
    public RelativeLayout whatsAppView;
    public RelativeLayout instagramView;
    public ImageView unusedImageView;
    RelativeLayout rell;
    /**
     * Used two ways: as a file path for insertImage, and parsed as a URI for both previews. A null
     * value would make Uri.parse throw in initViews.
     */
    public String imagePath;

    @Override
    public void onClick(View v) {
        // Back only goes back. llForMyCreation does nothing here. Every other id reaching this
        // method goes through the media store insert below.
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id != R.id.llForMyCreation) {
            // The image is inserted into the media store before any of the remaining actions
            Uri uri = null;
            try {
                // Each tap adds a new media store entry titled "Step Up" from the file at
                // imagePath. The returned content URI string is what the share intents carry; a
                // store that fails returns null, which takes the same error path.
                String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), imagePath, "Step Up", "Step Up");
                if (inserted == null) throw new FileNotFoundException(imagePath);
                uri = Uri.parse(inserted);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "oops! Something went Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/*");
            // The text is shareText, then " Created By : ", then creatorName.
            intent.putExtra(android.content.Intent.EXTRA_TEXT, breakingnewsShareInfo.shareText + " Created By : " + breakingnewsShareInfo.creatorName);
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            // ivmoreshare has its own listener, so it never reaches this switch. The default case
            // drops the prepared intent unused.
            switch (id) {
                case R.id.ivFacebook:
                    try {
                        // setPackage limits the intent to one app. When that app is absent,
                        // startActivity throws ActivityNotFoundException, and the catch turns it
                        // into a toast.
                        intent.setPackage("com.facebook.katana");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.ivFinalImage:
                    showFullScreenDialog();
                    break;
                case R.id.ivInstagram:
                    try {
                        intent.setPackage("com.instagram.android");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.ivWhatsApp:
                    try {
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public class ShareCallbackAdapter extends breakingnewsEventListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError() {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharelayoutnew);
        // The rate dialog check runs before the path is read or any view is set up.
        if (mAppConstant.isShowRate(this, mPrefUtils)) {
            mRateDialog();
        }
        // Must be assigned before initViews, which parses this path into the preview. It comes
        // from a static field, so the previous screen has to fill savedImagePath before starting this one.
        this.imagePath = breakingnewsSaveState.savedImagePath;
        // The action is this app's package name plus ".ShareHomeImage_event". It is unregistered
        // in onDestroy.
        registerReceiver(broadcastReceiver_ads, new IntentFilter(getPackageName() + ".ShareHomeImage_event"));
        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }

        homeicon = findViewById(R.id.homeicon);
        homeicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag the receiver checks. It is cleared once the home navigation runs.
                mAppConstant.IdentifyActivity = "ShareHomeImage";
                mAds_Manage_Class.mShowFullscreen(breakingnewsShare_Activity.this);
            }
        });
        initViews();
    }

    BroadcastReceiver broadcastReceiver_ads = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each static handle is null-checked because any of those screens may already be
            // destroyed and cleared. The start screen is finished too and then relaunched as a new
            // instance, after which this screen finishes itself.
            if (intent != null && mAppConstant.IdentifyActivity.equals("ShareHomeImage")) {
                if (breakingnewsImageActivity.imageActivity != null) {
                    breakingnewsImageActivity.imageActivity.finish();
                }
                if (breakingnewsNewsFrameListActivity.frameListActivity != null) {
                    breakingnewsNewsFrameListActivity.frameListActivity.finish();
                }
                if (breakingnewsStartActivity.startActivity != null) {
                    breakingnewsStartActivity.startActivity.finish();
                }
                if (breakingnewsGalleryActivity.galleryActivity != null) {
                    breakingnewsGalleryActivity.galleryActivity.finish();
                }
                Intent launchNewIntent = new Intent(breakingnewsShare_Activity.this, breakingnewsStartActivity.class);
                startActivity(launchNewIntent);
                finish();
                mAppConstant.IdentifyActivity = "";
            }
        }
    };

    /**
     * Binds the views, shows the preview from imagePath and attaches listeners. onCreate calls it
     * only after imagePath is set.
     */
    public final void initViews() {
        this.btnBack = findViewById(R.id.btnBack);
        this.finalImageView = findViewById(R.id.ivFinalImage);
        this.whatsAppView = findViewById(R.id.ivWhatsApp);
        this.facebookView = findViewById(R.id.ivFacebook);
        this.instagramView = findViewById(R.id.ivInstagram);
        this.ivmoreshare = findViewById(R.id.ivmoreshare);

        btnBack.setOnClickListener(this);
        finalImageView.setImageURI(Uri.parse(imagePath));
        finalImageView.setOnClickListener(this);
        whatsAppView.setOnClickListener(this);
        facebookView.setOnClickListener(this);

        ivmoreshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" button shares the original file path through mAppConstant.shareImage
                // and skips the media store insert done in onClick.
                mAppConstant.shareImage(breakingnewsShare_Activity.this, imagePath, true);
            }
        });
        instagramView.setOnClickListener(this);
    }


    /**
     * Returns true only when there is an active network that is connected or connecting. No active
     * network gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Each call builds a new translucent dialog sized to the display's pixel width and height,
     * here 1080x2340 on such a screen.
     */
    public final void showFullScreenDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float height = metrics.heightPixels;
        float width = metrics.widthPixels;

        // Window features must be requested before setContentView, otherwise the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.activity_full_screen_view);
        dialog.getWindow().setLayout((int) width, (int) height);
        // A touch outside the image closes the preview.
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(imagePath));
        dialog.show();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver_ads);
    }
}
