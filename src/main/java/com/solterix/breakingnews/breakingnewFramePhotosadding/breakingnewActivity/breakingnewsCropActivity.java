/*
 * Lets the user crop an image picked elsewhere, then hands the result to the image-editing screen.
 * onCreate reads a Uri string from the "image_Uri" extra, decodes it into a bitmap and shows it in
 * a CropImageView that starts in square mode. One shared click listener dispatches by view id.
 * Each case first resets all ten option icons and labels through resetFilterColors, then rotates
 * the image, changes the crop mode, goes back, or finishes. Done passes the crop through the
 * static breakingnewsBitmapHolder.croppedBitmap, shrunk to fit the display, before the next
 * activity opens.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solterix.breakingnews.R;
import com.solterix.breakingnews.activity.breakingnewsBaseActivity;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsBitmapHolder;
import com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewdfpkg.breakingnewsCropStateListener;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class breakingnewsCropActivity extends breakingnewsBaseActivity {

    // View
    public CropImageView cropImageView;
    /**
     * Each crop option has a label and an icon, held in pairs of fields that are filled by
     * bindViews and recoloured by resetFilterColors and the click cases.
     */
    public TextView textFree;
    public ImageView iconFree;
    public TextView textRatio11;
    public ImageView iconRatio11;
    public TextView textFitImage;
    public ImageView iconFitImage;
    public TextView text34;
    public ImageView icon34;
    public TextView text43;
    public ImageView icon43;
    public TextView text916;
    public ImageView icon916;
    public TextView textRatio169;
    public ImageView icon169;
    public TextView textCircle;
    public ImageView iconCircle;
    public TextView textCircleSquare;
    public ImageView iconCircleSquare;
    public ImageView iconCustom;
    public TextView textCustom;

    // Data
    public Uri imageUri;
    /**
     * The full decoded image; after onCreate hands it to the crop view, nothing else in this class
     * reads it.
     */
    public Bitmap sourceBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews must run after setContentView, because findViewById only finds views in the
        // inflated layout, and before setCropMode, because it is what assigns cropImageView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        bindViews();
        // Square is the starting mode, the same mode the 1:1 button selects.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        // The key must match the one breakingnewsFrameNewsMainActivity puts when it starts this
        // screen after a gallery pick.
        imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));

        // If the Uri cannot be opened, the exception is only printed, the stream stays null, and
        // decoding still runs on it; with no bitmap to crop the screen closes.
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        sourceBitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning after finish keeps setImageBitmap from running with a null bitmap while the
        // activity is closing.
        if (sourceBitmap == null) {
            finish();
            return;
        }

        cropImageView.setImageBitmap(sourceBitmap);

    }

    /**
     * Event Listeners
     */
    public class CropStateAdapter extends breakingnewsCropStateListener {

        @Override
        public void onCropStart() {

        }

        @Override
        public void onCropEnd() {

        }

        @Override
        public void onCropReset() {

        }
    }

    /**
     * Sets the tint of every option icon and the text colour of every option label to
     * R.color.white. It reads the fields that bindViews assigns, so it can only run after
     * bindViews.
     */
    public final void resetFilterColors() {
        iconFree.setColorFilter(getResources().getColor(R.color.white));
        iconRatio11.setColorFilter(getResources().getColor(R.color.white));
        iconFitImage.setColorFilter(getResources().getColor(R.color.white));
        icon34.setColorFilter(getResources().getColor(R.color.white));
        icon43.setColorFilter(getResources().getColor(R.color.white));
        icon916.setColorFilter(getResources().getColor(R.color.white));
        icon169.setColorFilter(getResources().getColor(R.color.white));
        iconCustom.setColorFilter(getResources().getColor(R.color.white));
        iconCircle.setColorFilter(getResources().getColor(R.color.white));
        iconCircleSquare.setColorFilter(getResources().getColor(R.color.white));

        textFree.setTextColor(getResources().getColor(R.color.white));
        textRatio11.setTextColor(getResources().getColor(R.color.white));
        textFitImage.setTextColor(getResources().getColor(R.color.white));
        text43.setTextColor(getResources().getColor(R.color.white));
        text34.setTextColor(getResources().getColor(R.color.white));
        textCustom.setTextColor(getResources().getColor(R.color.white));
        textCircle.setTextColor(getResources().getColor(R.color.white));
        textCircleSquare.setTextColor(getResources().getColor(R.color.white));
        text916.setTextColor(getResources().getColor(R.color.white));
        textRatio169.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Attaches the shared listener to the back, rotate, done and crop-mode buttons, then looks up
     * the icon and label views. The click listener is a field initialised when the activity is
     * constructed, so it already exists here even though it is declared further down.
     */
    public final void bindViews() {
        cropImageView = findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);

        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);

        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);

        textFree = findViewById(R.id.tv_free);
        iconFree = findViewById(R.id.iv_free);
        textRatio11 = findViewById(R.id.tv_one11);
        iconRatio11 = findViewById(R.id.iv_one11);
        textFitImage = findViewById(R.id.tv_fitImage);
        iconFitImage = findViewById(R.id.iv_fitImage);
        text34 = findViewById(R.id.tv_34);
        icon34 = findViewById(R.id.iv_34);
        text43 = findViewById(R.id.tv_43);
        icon43 = findViewById(R.id.iv_43);
        text916 = findViewById(R.id.tv_916);
        icon916 = findViewById(R.id.iv_916);
        textRatio169 = findViewById(R.id.tv_169);
        icon169 = findViewById(R.id.iv_169);
        textCustom = findViewById(R.id.tv_custom);
        iconCustom = findViewById(R.id.iv_custom);
        textCircle = findViewById(R.id.tv_circle);
        iconCircle = findViewById(R.id.iv_circle);
        textCircleSquare = findViewById(R.id.tv_squrecircle);
        iconCircleSquare = findViewById(R.id.iv_squrecircle);
    }

    /**
     * One listener serves every button and picks its action from the clicked view's id. An id with
     * no case is ignored. Every case calls resetFilterColors before it does anything else.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Iv_back_crop:
                    resetFilterColors();
                    finish();
                    break;
                case R.id.buttonRotateLeft:
                    resetFilterColors();
                    // ROTATE_M90D turns the image a quarter turn counter-clockwise, and ROTATE_90D
                    // in the next case turns it clockwise.
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;

                case R.id.buttonRotateRight:
                    resetFilterColors();
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;

                case R.id.buttonDone:
                    resetFilterColors();
                    // saveCroppedImage starts breakingnewsImageActivity. The finish that follows
                    // removes this screen, so going back from the image screen does not return
                    // here.
                    saveCroppedImage();
                    resetFilterColors();
                    finish();
                    break;

                case R.id.buttonFitImage:
                    resetFilterColors();
                    iconFitImage.setColorFilter(getResources().getColor(R.color.white));
                    textFitImage.setTextColor(getResources().getColor(R.color.white));
                    // FIT_IMAGE makes the crop frame follow the picture's own aspect ratio.
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;

                case R.id.button1_1:
                    resetFilterColors();
                    iconRatio11.setColorFilter(getResources().getColor(R.color.white));
                    textRatio11.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    resetFilterColors();
                    icon34.setColorFilter(getResources().getColor(R.color.white));
                    text34.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    resetFilterColors();
                    icon43.setColorFilter(getResources().getColor(R.color.white));
                    text43.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    resetFilterColors();
                    icon916.setColorFilter(getResources().getColor(R.color.white));
                    text916.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    resetFilterColors();
                    icon169.setColorFilter(getResources().getColor(R.color.white));
                    textRatio169.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    resetFilterColors();
                    iconFree.setColorFilter(getResources().getColor(R.color.white));
                    textFree.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;

                case R.id.buttonCustom:
                    resetFilterColors();
                    iconCustom.setColorFilter(getResources().getColor(R.color.white));
                    textCustom.setTextColor(getResources().getColor(R.color.white));
                    // Fixes the frame at 7 units wide by 5 high.
                    cropImageView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    resetFilterColors();
                    iconCircle.setColorFilter(getResources().getColor(R.color.white));
                    textCircle.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                // CIRCLE_SQUARE draws a circular guide while the crop itself keeps its square
                // shape.
                case R.id.buttonShowCircleButCropAsSquare:
                    resetFilterColors();
                    iconCircleSquare.setColorFilter(getResources().getColor(R.color.white));
                    textCircleSquare.setTextColor(getResources().getColor(R.color.white));
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;

            }
        }
    };

    /**
     * Stores the crop in the static breakingnewsBitmapHolder.croppedBitmap, shrunk so that neither side
     * exceeds the display size, with the aspect ratio kept. Bitmaps that already fit are left at
     * their size and never enlarged.
     */
    public void saveCroppedImage() {


        // The holder field is static, and each step below overwrites it with a smaller copy, so
        // the next screen only sees the final size.
        breakingnewsBitmapHolder.croppedBitmap = cropImageView.getCroppedBitmap();

        // The display's width and height in pixels are the limits each side is checked against.
        Display display = getWindowManager().getDefaultDisplay();
        int DEVICE_WIDTH = display.getWidth();
        int DEVICE_HEIGHT = display.getHeight();

        // Portrait crops fit the height first and then the width. Landscape and square crops take
        // the else branch and fit the width first. For a 3000x4000 crop on a 1080x1920 display,
        // the height step gives 3000*1920/4000 = 1440 wide by 1920 high, and since 1440 > 1080 the
        // width step gives 1080 by 1920*1080/1440 = 1440.
        if (breakingnewsBitmapHolder.croppedBitmap.getHeight() > breakingnewsBitmapHolder.croppedBitmap.getWidth()) {

            if (breakingnewsBitmapHolder.croppedBitmap.getHeight() > DEVICE_HEIGHT) {
                // The new width is worked out from the current width and height before the bitmap
                // is replaced. Integer division rounds it down, so the ratio may be off by under a
                // pixel.
                breakingnewsBitmapHolder.croppedBitmap=
                        Bitmap.createScaledBitmap(breakingnewsBitmapHolder.croppedBitmap,breakingnewsBitmapHolder.croppedBitmap.getWidth() * DEVICE_HEIGHT / breakingnewsBitmapHolder.croppedBitmap.getHeight(), DEVICE_HEIGHT, false);
            }
            if (breakingnewsBitmapHolder.croppedBitmap.getWidth() > DEVICE_WIDTH) {
                breakingnewsBitmapHolder.croppedBitmap = Bitmap.createScaledBitmap(breakingnewsBitmapHolder.croppedBitmap, DEVICE_WIDTH, breakingnewsBitmapHolder.croppedBitmap.getHeight() * DEVICE_WIDTH / breakingnewsBitmapHolder.croppedBitmap.getWidth(), false);
            }
        } else {
            // For a 4000x3000 crop on a 1080x1920 display, this gives 1080 by 3000*1080/4000 =
            // 810. That is already under 1920 high, so the second check leaves it alone.
            if (breakingnewsBitmapHolder.croppedBitmap.getWidth() > DEVICE_WIDTH) {
                breakingnewsBitmapHolder.croppedBitmap = Bitmap.createScaledBitmap(breakingnewsBitmapHolder.croppedBitmap, DEVICE_WIDTH, breakingnewsBitmapHolder.croppedBitmap.getHeight() * DEVICE_WIDTH / breakingnewsBitmapHolder.croppedBitmap.getWidth(), false);
            }
            if (breakingnewsBitmapHolder.croppedBitmap.getHeight() > DEVICE_HEIGHT) {
                breakingnewsBitmapHolder.croppedBitmap =  Bitmap.createScaledBitmap(breakingnewsBitmapHolder.croppedBitmap,
                        breakingnewsBitmapHolder.croppedBitmap.getWidth() * DEVICE_HEIGHT / breakingnewsBitmapHolder.croppedBitmap.getHeight(), DEVICE_HEIGHT, false);

            }
        }

        // The next screen reads the bitmap from breakingnewsBitmapHolder; the extra gives it a frame.
        Intent intent = new Intent(breakingnewsCropActivity.this, breakingnewsImageActivity.class);
        // The extra holds a drawable resource id, not a bitmap.
        intent.putExtra("framebackground", R.drawable.bg_1);
        startActivity(intent);

    }
}
