/*
 * Serves as the start screen of the frame feature, with two image buttons wired up in bindViews.
 * Start opens the system gallery picker with request code 101. When a pick returns under that code
 * with RESULT_OK, onActivityResult passes the chosen Uri as a string in the "image_Uri" extra to
 * breakingnewsCropActivity. The other button opens breakingnewsMy_Creation. On Android M and
 * later, onCreate asks for storage, wallpaper and internet permissions when any of them fails the
 * check.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsBaseActivity;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsPermissionChecker;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsPermissionRequester;

import java.util.ArrayList;

public class breakingnewsFrameNewsMainActivity extends breakingnewsBaseActivity implements
        View.OnClickListener {

    public static ArrayList<String> paths = new ArrayList<>();
    public static ArrayList<String> thumbPaths = new ArrayList<>();
    public static ArrayList<String> savedPaths = new ArrayList<>();
    public static AppCompatActivity activity;
    public int count;
    public long lastTime = 0;
    public GridView gridView;
    public boolean clicked = false;

    public float scale = 5.0f;
    public ImageView startButton;
    public ImageView myCreationButton;
    /**
     * The request code 101 used here is the one onActivityResult checks, so the two values must
     * change together.
     */
    public final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 101);
    }

    public Uri selectedImageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancelled pick, or a result for another request code,
        // starts nothing.
        if (resultCode == RESULT_OK && requestCode == 101) {
            selectedImageUri = data.getData();
            Intent intent = new Intent(breakingnewsFrameNewsMainActivity.this, breakingnewsCropActivity.class);
            intent.putExtra("image_Uri",selectedImageUri.toString());
            startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Returns true only when there is an active network that is connected or in the middle of
     * connecting. If there is no active network, the result is false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                pickImageFromGallery();
                break;
            case R.id.mycreation:
                Intent creationIntent = new Intent(breakingnewsFrameNewsMainActivity.this, breakingnewsMy_Creation.class);
                startActivity(creationIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainnewsaa);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Runtime permission requests exist only from API 23 (M) on, so older versions skip this
        // block entirely.
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            // If any one of the four checks returns a nonzero value, all four permissions are
            // requested together under request code 10.
            if (breakingnewsPermissionChecker.checkPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0
                    || breakingnewsPermissionChecker.checkPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                    || breakingnewsPermissionChecker.checkPermission(getApplicationContext(), "android.permission.SET_WALLPAPER") != 0
                    || breakingnewsPermissionChecker.checkPermission(getApplicationContext(), "android.permission.INTERNET") != 0) {
                breakingnewsPermissionRequester.requestPermissions(this,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.SET_WALLPAPER",
                                "android.permission.INTERNET"}, 10);
            }
        }


        // Views are bound after setContentView so that findViewById can find the two buttons in
        // activity_mainnewsaa.
        bindViews();

    }

    /**
     * Both buttons share this activity as their click listener, and onClick tells them apart by
     * view id.
     */
    public final void bindViews() {
        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(this);
        myCreationButton = findViewById(R.id.mycreation);
        myCreationButton.setOnClickListener(this);


    }


}
