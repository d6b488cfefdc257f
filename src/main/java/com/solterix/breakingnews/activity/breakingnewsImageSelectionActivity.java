/*
 * An activity that plays a downloaded template video on a loop, lists the template's replaceable
 * images from a JSON command string, and renders a new video from them with FFmpeg. onCreate reads
 * the intent extras, and getdata parses the "images" array into
 * Constant.imageSelectionModelArrayList before setAdapter shows it. Tapping an item stores
 * selectedPos and shows a fullscreen ad; the ad broadcast opens the gallery, and the crop
 * broadcast writes the new file name into jsonCommandString and reloads the list. Save runs
 * arrangeImage, then renderVideo, createCommand and startCommand in that order.
 * mAppConstant.IdentifyActivity tells the shared ad receiver which of its two follow-ups to run.
 */
package com.solterix.breakingnews.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.adapter.BreakingImageSelectionAdapter;
import com.solterix.breakingnews.breakingnewlisterner.Callback;
import com.solterix.breakingnews.breakingnewmodel.ImageModel;
import com.solterix.breakingnews.breakingnewmodel.ImagePrifixModel;
import com.solterix.breakingnews.breakingnewmodel.ImageSelectionModel;
import com.solterix.breakingnews.breakingnewutils.Constant;
import com.solterix.breakingnews.breakingnewutils.Utils;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class breakingnewsImageSelectionActivity extends breakingnewsBaseActivity {

    /**
     * Key of the "video" object's duration field; doInBackground reads it as a string and parses
     * it with Long.parseLong.
     */
    public static final String KEY_DURATION = "duration";
    private static final String TAG = "breakingnewsImage";
    private PlayerView videoPlayer;
    private SimpleExoPlayer player;
    /**
     * releasePlayer saves these three playback fields and initializePlayer restores them, so
     * playback resumes where it stopped after a lifecycle release.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    private ImageView btnBack, btnSave, imgPlayView;
    private RecyclerView recyclerView;
    private String videoName;
    /**
     * Template command JSON taken from the intent. The crop receiver rewrites it, getdata and
     * arrangeImage parse it, and the restart in renderVideo passes it on, so image swaps survive
     * that restart.
     */
    private String jsonCommandString;
    private String downloadVideoUrl;
    private String downloadVideoFolder;
    private BreakingImageSelectionAdapter imageSelectionAdapter;
    /**
     * Index into the "images" array, set by the adapter click and read by the crop receiver to
     * know which entry to rename.
     */
    private int selectedPos = 0;
    /**
     * Parsed copy of jsonCommandString made by arrangeImage. createCommand reads every section
     * from it, so it must be set by a Save first; until then the call throws and the catch in
     * createCommand only dismisses the loader.
     */
    private JSONObject jsonObject;
    /**
     * Static inputs are appended here while createCommand builds the argument list;
     * firstPrefixName is taken from element 0.
     */
    private ArrayList<ImagePrifixModel> imagePrifixModelArrayList = new ArrayList<>();
    /**
     * Static handle to the instance, assigned in onCreate, that other classes can reach.
     */
    public static breakingnewsImageSelectionActivity imageSelectionActivity;
    public long totalDuration;
    public String firstPrefixName;
    /**
     * Length of the downloaded video as returned by Constant.getDuration for its URI.
     */
    public long durationInMs;
    /**
     * Output file named from videoName in doInBackground. FFmpeg writes to it as the last
     * argument, then it is added through Constant.addVideo and passed to the share screen.
     */
    public String createdVideoPath;

    /**
     * Rebuilt on every Save: cleared, then filled with one ImageModel per "images" entry, holding
     * its prefix and postfix arrays.
     */
    public ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();

    /**
     * An empty string means no extra audio track. When set, createCommand adds an audio input,
     * uses section "i" instead of "r", adds section "o" and leaves out "-c:a copy".
     */
    public String audio_path = "";
    /**
     * Start offset for the extra audio; when non-empty it is emitted as "-ss <value>" just before
     * that audio's "-i", so FFmpeg seeks that input.
     */
    public String audio_cut_value = "";

    /**
     * Receives the crop result. It unregisters itself first, so each registration made before
     * opening the gallery handles exactly one broadcast.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(broadcastReceiver);
            if (intent != null) {
                try {
                    String croppedName = intent.getStringExtra("Crop_Path");
                    // The string is parsed twice, once to read the selected entry and once to
                    // receive the change.
                    JSONObject updatedCommand = new JSONObject(jsonCommandString);
                    JSONObject command = new JSONObject(jsonCommandString);
                    JSONArray jsonArrayImage = command.getJSONArray("images");
                    JSONObject selectedImage = jsonArrayImage.getJSONObject(selectedPos);
                    // JSONObject.put returns the same object, so renamedImage is the selected entry
                    // with its "name" replaced. It is written into the second parsed copy at the
                    // same index, and that copy becomes the new jsonCommandString.
                    JSONObject renamedImage = selectedImage.put("name", croppedName);
                    JSONArray updatedImages = updatedCommand.getJSONArray("images");
                    updatedImages.put(selectedPos, renamedImage);
                    updatedCommand.put("images", updatedImages);
                    jsonCommandString = updatedCommand.toString();
                    // getdata rebuilds the model list and a fresh adapter, so the thumbnail now
                    // points at the renamed file in the download folder.
                    getdata();
                    Log.e(TAG, "onReceive: ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Shared by both fullscreen-ad flows. The flag set just before registration picks the branch,
     * and it is cleared afterwards, so a broadcast with neither flag set does nothing.
     */
    BroadcastReceiver broadcastReceiver_ads = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(broadcastReceiver_ads);
            if (intent != null) {
                if(mAppConstant.IdentifyActivity.equals("imgeselectionvideo_adapterclick")) {
                    // The crop receiver is registered before the gallery starts so it is already
                    // listening when the crop broadcast is sent.
                    registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".breakingnewsCropActivity"));
                    // Opens the activity of the same simple name in the gallery package, passing
                    // the download folder.
                    Intent galleryIntent = new Intent(breakingnewsImageSelectionActivity.this, com.solterix.breakingnews.breakingnewgallery.breakingnewsImageSelectionActivity.class);
                    galleryIntent.putExtra("DOWNLOADED_VIDEO_FOLDER", downloadVideoFolder);
                    startActivity(galleryIntent);
                    mAppConstant.IdentifyActivity = "";
                }else if(mAppConstant.IdentifyActivity.equals("imgeselectionvideo_export")) {
                    Toast.makeText(breakingnewsImageSelectionActivity.this, "breakingnewsVideo saved in gallery", Toast.LENGTH_SHORT).show();
                    Intent shareIntent = new Intent(breakingnewsImageSelectionActivity.this, breakingnewsVideoShareActivity.class);
                    shareIntent.putExtra("VIDEO_PATH",createdVideoPath);
                    startActivity(shareIntent);
                    // finish closes this screen so going back from the share screen does not
                    // return to the editor.
                    finish();
                    mAppConstant.IdentifyActivity = "";
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_slection_activity);
        imageSelectionActivity = this;
        // Extras are read before anything else because getdata needs jsonCommandString and
        // downloadVideoFolder, and the duration and player need downloadVideoUrl.
        videoName = getIntent().getStringExtra("VIDEO_NAME");
        jsonCommandString = getIntent().getStringExtra("JSON_COMMAND_STRING");
        downloadVideoUrl = getIntent().getStringExtra("DOWNLOADED_VIDEO_URL");
        downloadVideoFolder = getIntent().getStringExtra("DOWNLOADED_VIDEO_FOLDER");
        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        durationInMs = Constant.getDuration(this, Uri.parse(downloadVideoUrl));
        // findViews must come before getdata, since setAdapter uses the recyclerView it finds.
        findViews();
        getdata();
    }

    /**
     * Turns each "images" entry into an ImageSelectionModel whose path is downloadVideoFolder plus
     * separator plus name. For example, name "a.png" in folder F gives "F/a.png". Missing "w" or
     * "h" become 0 through optInt. If "images" is absent, the JSONException is caught and no
     * adapter is set.
     */
    private void getdata(){
        try {
            JSONObject command = new JSONObject(jsonCommandString);

            JSONArray jsonArray = command.getJSONArray("images");
            // A new list is assigned, not the old one cleared, so an earlier adapter keeps its own
            // reference.
            Constant.imageSelectionModelArrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject imageJson = jsonArray.getJSONObject(i);
                ImageSelectionModel imageSelectionModel = new ImageSelectionModel();
                imageSelectionModel.setName(imageJson.optString("name"));
                imageSelectionModel.setPath(downloadVideoFolder + File.separator + imageSelectionModel.getName());
                imageSelectionModel.setWidth(imageJson.optInt("w"));
                imageSelectionModel.setHeight(imageJson.optInt("h"));
                Constant.imageSelectionModelArrayList.add(imageSelectionModel);
                // Overwritten on every pass, so Constant.orientation ends up as the orientation of
                // the last image.
                Constant.orientation = getOrientation(imageSelectionModel.getPath());
                Log.e(TAG, "onCreate: ");
            }
            setAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the whole file and compares its sides. 1920x1080 gives "l", 1000x1000 gives "s", and
     * 1080x1920 gives "p". A missing or undecodable file gives a null bitmap and so also "p".
     */
    public String getOrientation(String url) {
        String orientation = "p";// portrait
        File imgFile = new File(url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        if (myBitmap != null && myBitmap.getWidth() >= myBitmap.getHeight()) {
            if (myBitmap.getHeight() < myBitmap.getWidth()) {
                orientation = "l"; //landscape
            } else if (myBitmap.getWidth() == myBitmap.getHeight()) {
                orientation = "s"; //square
            }
        }
        return orientation;
    }

    private void findViews() {
        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
        videoPlayer = findViewById(R.id.videoPlayer);
        imgPlayView = findViewById(R.id.imgPlayView);
        recyclerView = findViewById(R.id.recyclerView);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is passed, but doInBackground reads the jsonCommandString field
                // itself.
                new arrangeImage().execute(jsonCommandString);
            }
        });


    }


    /**
     * Maps the template's brace tokens to FFmpeg filter words; String.replace changes every
     * occurrence. For example, "[0]{pythono}[1]" becomes "[0]overlay[1]".
     */
    private String replacePlaceholders(String command) {
        String result = command;
        result = result.replace("{pythoncomplex}", "filter_complex");
        result = result.replace("{pythonmerge}", "alphamerge");
        result = result.replace("{pythono}", "overlay");
        result = result.replace("{pythonz}", "zoom");
        result = result.replace("{pythonf}", "fade");
        return result;
    }

    /**
     * Shows a dialog that cannot be cancelled, so the user must pick one of its three actions.
     */
    public void renderVideo(String path) {
        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.render_video_dialog);
        ImageView btnYes = dialog.findViewById(R.id.btnYes);
        TextView closediaa = dialog.findViewById(R.id.closediaa);
        ImageView tempLogo = dialog.findViewById(R.id.templogo);
        ImageView btnremove = dialog.findViewById(R.id.btnremove);
        closediaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Restarts this activity with the same extras, including the edited
                // jsonCommandString, with no transition animation, then finishes the current
                // instance.
                Intent intent = new Intent(breakingnewsImageSelectionActivity.this, breakingnewsImageSelectionActivity.class);
                intent.putExtra("JSON_COMMAND_STRING", jsonCommandString);
                intent.putExtra("DOWNLOADED_VIDEO_URL", downloadVideoUrl);
                intent.putExtra("DOWNLOADED_VIDEO_FOLDER", downloadVideoFolder);
                intent.putExtra("VIDEO_NAME", videoName);
                intent.putExtra("fromvideopre", false);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the rewarded ad; the render starts only from
                // onAdDismissedFullScreenContent after a reward, using createdVideoPath, which
                // holds the same value as path.
                removeWaterMark = false;
                loadFullscreenAds();
                dialog.dismiss();

            }
        });
        btnremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The value passed on is iswatermarkremoved, which is false, so this render
                    // appends the watermark_image input.
                    removeWaterMark = true;
                    dialog.dismiss();
                iswatermarkremoved = false;
                // createCommand shows the loader again itself; this earlier call covers the dialog
                // being dismissed.
                Constant.showLoader(breakingnewsImageSelectionActivity.this);
                    createCommand(path,iswatermarkremoved);

            }
        });

        dialog.show();
    }

    private RewardedAd mRewardedAd;
    /**
     * Set by the reward listener and checked when the ad closes.
     */
    boolean isEarnedReward = false;
    /**
     * This, not removeWaterMark, is the flag that reaches createCommand, whose parameter shadows
     * the removeWaterMark field.
     */
    boolean iswatermarkremoved =false;
    boolean removeWaterMark = false;

    /**
     * Shows an ad loader while loading. On failure it shows a toast, drops the ad and dismisses
     * the loader without starting a render. On success the ad is shown at once.
     */
    public void loadFullscreenAds() {
        Constant.showAdLoader(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getResources().getString(R.string.Google_Rewarded_ID),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                        Toast.makeText(breakingnewsImageSelectionActivity.this, "breakingnewsVideo not available this time, Please continue with watermark", Toast.LENGTH_SHORT).show();
                        Constant.dismissLoader();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        mRewardedAd = ad;
                        showRewarded();
                        Log.d(TAG, "onAdFailedToLoad");

                    }
                });
    }

    public void showRewarded() {
        // The callbacks are attached before show, so the first content events are not missed.
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad was shown.");
                // Cleared once shown so the same ad object is not shown again.
                mRewardedAd = null;
                Constant.dismissLoader();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "Ad failed to show.");
                Toast.makeText(breakingnewsImageSelectionActivity.this, "breakingnewsVideo not available this time, Please continue with watermark", Toast.LENGTH_SHORT).show();
                Constant.dismissLoader();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad was dismissed.");
                // A reward renders with the emptywater input instead of the watermark. Without a
                // reward only a toast appears and nothing is rendered.
                if (isEarnedReward) {
                    removeWaterMark = false;
                    iswatermarkremoved =true;
                    createCommand(createdVideoPath,iswatermarkremoved);
                } else {
                    Toast.makeText(breakingnewsImageSelectionActivity.this, "Please Watch Full Video", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.e(TAG, "onRewardedVideoCompleted: " );
                    isEarnedReward = true;
                }
            });
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        }
    }


    /**
     * Builds a new horizontal adapter each time; getdata calls it after every crop as well as at
     * start.
     */
    public void setAdapter() {
        imageSelectionAdapter = new BreakingImageSelectionAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageSelectionAdapter);
        imageSelectionAdapter.addData(Constant.imageSelectionModelArrayList);
        imageSelectionAdapter.setItemClickCallback(new Callback<Boolean, String, Integer>() {
            @Override
            public void onSingleCallback(Boolean selected, String path, Integer position) {
                selectedPos = position;
                // Marks the pending action so broadcastReceiver_ads opens the gallery when the ad
                // flow ends.
                mAppConstant.IdentifyActivity = "imgeselectionvideo_adapterclick";

                // The gallery opens only when the ".imgeselectionvideo_adapterclick_event"
                // broadcast arrives, not directly from the click.
                breakingnewsImageSelectionActivity.this.registerReceiver(broadcastReceiver_ads, new IntentFilter(getPackageName() + ".imgeselectionvideo_adapterclick_event"));

                mAds_Manage_Class.mShowFullscreen(breakingnewsImageSelectionActivity.this);

            }
        });


    }
    /**
     * Assembles the FFmpeg arguments in a fixed order: "e"; each image's prefixes, its url or
     * name, and postfixes; each static input's prefix, name and postfix; the watermark input; the
     * optional audio input; then "m", "r" or "i", "n", "g", "c", optional "o", "d", "s", fixed
     * flags and the output path. Template strings pass through replacePlaceholders, but input
     * names and literal flags do not. Any missing key or failing JSON read ends in the catch,
     * which dismisses the loader and runs nothing.
     */
    private void createCommand(String path,boolean removeWaterMark) {
        // runOnUiThread lets the loader be shown even if this is called from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Constant.showLoader(breakingnewsImageSelectionActivity.this);
            }
        });
        ArrayList<String> cmdList = new ArrayList<>();
        try {

            JSONArray jsonArraye = jsonObject.getJSONArray("e");
            if (jsonArraye.length() != 0) {
                for (int j = 0; j < jsonArraye.length(); j++) {
                    cmdList.add(replacePlaceholders(jsonArraye.getString(j)));
                }
            }

            for (int i = 0; i < imageModelArrayList.size(); i++) {
                if (imageModelArrayList.get(i).getPrefixes().length() != 0) {
                    for (int j = 0; j < imageModelArrayList.get(i).getPrefixes().length(); j++) {
                        cmdList.add(replacePlaceholders(imageModelArrayList.get(i).getPrefixes().getString(j)));
                    }
                }
                // Uses the model's url when it is non-null, otherwise its bare name.
                cmdList.add(imageModelArrayList.get(i).getUrl() != null ? imageModelArrayList.get(i).getUrl() : imageModelArrayList.get(i).getName());
                if (imageModelArrayList.get(i).getPostfixes().length() != 0) {
                    for (int j = 0; j < imageModelArrayList.get(i).getPostfixes().length(); j++) {
                        cmdList.add(replacePlaceholders(imageModelArrayList.get(i).getPostfixes().getString(j)));
                    }
                }
            }

            JSONArray staticInputs = jsonObject.getJSONArray("static_inputs");
            for (int k = 0; k < staticInputs.length(); k++) {
                JSONObject staticInput = staticInputs.getJSONObject(k);
                imagePrifixModelArrayList.add(new ImagePrifixModel(staticInput.getString("name"),
                        downloadVideoFolder + File.separator + staticInput.getString("name"),
                        staticInput.getJSONArray("prefix"),
                        staticInput.getJSONArray("postfix"))
                );
                // Reset on every pass, but always to the first static input's name.
                firstPrefixName = imagePrifixModelArrayList.get(0).getName();
                if (imagePrifixModelArrayList.get(k).getPrefixes().length() != 0) {
                    for (int j = 0; j < imagePrifixModelArrayList.get(k).getPrefixes().length(); j++) {
                        cmdList.add(replacePlaceholders(imagePrifixModelArrayList.get(k).getPrefixes().getString(j)));
                    }
                }
                cmdList.add(imagePrifixModelArrayList.get(k).getName());
                if (imagePrifixModelArrayList.get(k).getPostfixes().length() != 0) {
                    for (int j = 0; j < imagePrifixModelArrayList.get(k).getPostfixes().length(); j++) {
                        cmdList.add(replacePlaceholders(imagePrifixModelArrayList.get(k).getPostfixes().getString(j)));
                    }
                }
            }

            // The watermark gets its own "-i", so its index comes after all template and static
            // inputs.
            cmdList.add("-i");
            if(removeWaterMark){
                cmdList.add(mAppConstant.getAppFolderPath("BOO_APP") + File.separator + getString(R.string.emptywater));
            }else{
                cmdList.add(mAppConstant.getAppFolderPath("BOO_APP") + File.separator + getString(R.string.watermark_image));
            }

            // "-ss" placed before "-i" applies to this audio input only, so FFmpeg starts reading
            // it at audio_cut_value.
            if(!audio_path.equals("")) {
                if (!audio_cut_value.equals("")){
                    cmdList.add("-ss");
                    cmdList.add(audio_cut_value);
                }
                cmdList.add("-i");
                cmdList.add(audio_path);
            }

            JSONArray jsonArraym = jsonObject.getJSONArray("m");
            if (jsonArraym.length() != 0) {
                for (int j = 0; j < jsonArraym.length(); j++) {
                    cmdList.add(replacePlaceholders(jsonArraym.getString(j)));
                }
            }

            // Exactly one of "r" or "i" is used, depending on whether extra audio is present.
            if (audio_path.equals("")) {
                JSONArray jsonArray = jsonObject.getJSONArray("r");
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        cmdList.add(replacePlaceholders(jsonArray.getString(i)));
                    }
                }
            } else {
                JSONArray jsonArray = jsonObject.getJSONArray("i");
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        cmdList.add(replacePlaceholders(jsonArray.getString(i)));
                    }
                }
            }


            JSONArray jsonArrayn = jsonObject.getJSONArray("n");
            if (jsonArrayn.length() != 0) {
                for (int i = 0; i < jsonArrayn.length(); i++) {
                    cmdList.add(replacePlaceholders(jsonArrayn.getString(i)));
                }
            }
            JSONArray jsonArrayg = jsonObject.getJSONArray("g");
            if (jsonArrayg.length() != 0) {
                for (int i = 0; i < jsonArrayg.length(); i++) {
                    cmdList.add(replacePlaceholders(jsonArrayg.getString(i)));
                }
            }
            JSONArray jsonArrayc = jsonObject.getJSONArray("c");
            if (jsonArrayc.length() != 0) {
                for (int i = 0; i < jsonArrayc.length(); i++) {
                    cmdList.add(replacePlaceholders(jsonArrayc.getString(i)));
                }
            }
            if(!audio_path.equals("")) {
                JSONArray jsonArrayo = jsonObject.getJSONArray("o");
                if (jsonArrayo.length() != 0) {
                    for (int i = 0; i < jsonArrayo.length(); i++) {
                        cmdList.add(replacePlaceholders(jsonArrayo.getString(i)));
                    }
                }
            }
            JSONArray jsonArrayd = jsonObject.getJSONArray("d");
            if (jsonArrayd.length() != 0) {
                for (int i = 0; i < jsonArrayd.length(); i++) {
                    cmdList.add(replacePlaceholders(jsonArrayd.getString(i)));
                }
            }
            JSONArray jsonArrays = jsonObject.getJSONArray("s");
            if (jsonArrays.length() != 0) {
                for (int i = 0; i < jsonArrays.length(); i++) {
                    cmdList.add(replacePlaceholders(jsonArrays.getString(i)));
                }
            }

            // With no extra audio, the audio streams are copied without re-encoding.
            if (audio_path.equals("")) {
                cmdList.add("-c:a");
                cmdList.add("copy");
            }

            // Global header flag and a fixed "-b 48000k" bitrate come after all template sections
            // and just before the output.
            cmdList.add("-flags");
            cmdList.add("+global_header");
            cmdList.add("-b");
            cmdList.add("48000k");



            // The output path must be the last argument.
            cmdList.add(path);


            String[] command = cmdList.toArray(new String[0]);
            Log.e(TAG, "command: " + convertStringArrayToString(command));
            startCommand(command);
        } catch (Exception e) {
            Constant.dismissLoader();
        }
    }

    /**
     * Parses the command off the main thread and then opens the render dialog on it. Exceptions
     * are only logged, so onPostExecute still shows the dialog even when the parse failed partway.
     */
    private class arrangeImage extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // Set before parsing, so the output path exists even if the JSON below fails.
                createdVideoPath = Utils.getOutputFileName(videoName);
                jsonObject = new JSONObject(jsonCommandString);
                JSONArray images = jsonObject.getJSONArray("images");
                imageModelArrayList.clear();
                for (int i = 0; i < images.length(); i++) {
                    JSONObject image = images.getJSONObject(i);
                    String imagePath = downloadVideoFolder + File.separator + image.getString("name");
                    imageModelArrayList.add(
                            new ImageModel(image.getString("name"), image.getInt("w"), image.getInt("h"), imagePath, image.getJSONArray("prefix"), image.getJSONArray("postfix"))
                    );
                }
                // A non-numeric duration throws after the image list is already filled, and the
                // same catch absorbs it.
                totalDuration = Long.parseLong(jsonObject.getJSONObject("video").getString(KEY_DURATION));
            } catch (Exception e) {
                Log.e(TAG, "doInBackground: " );
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            Log.e(TAG, "onPostExecute: " + s);
            renderVideo(createdVideoPath);
        }
    }

    /**
     * Joins the arguments for logging, each followed by a space; {"-i","a.png"} gives "-i a.png ".
     */
    private static String convertStringArrayToString(String[] args) {
        StringBuilder builder = new StringBuilder();
        for (String arg : args) {
            builder.append(arg + " ");
        }
        return builder.toString();
    }

    /**
     * Runs the command asynchronously. Return code 0 adds the file through Constant.addVideo, sets
     * the export flag, registers the ad receiver and shows a fullscreen ad, and the share screen
     * opens when that broadcast arrives. 255 only dismisses the loader, and any other code shows
     * the code in a toast and prints FFmpeg's last output.
     */
    public void startCommand(String[] command) {

        try {
            FFmpeg.executeAsync(command, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    if (returnCode == 0) {
                        Log.e(TAG, "onSuccess: ");
                        Log.e(TAG, "savedpathb: " + createdVideoPath);
                        Constant.dismissLoader();
                        Constant.addVideo(new File(createdVideoPath), breakingnewsImageSelectionActivity.this);
                        mAppConstant.IdentifyActivity = "imgeselectionvideo_export";
                        breakingnewsImageSelectionActivity.this.registerReceiver(broadcastReceiver_ads, new IntentFilter(getPackageName() + ".imgeselectionvideo_export_event"));
                        mAds_Manage_Class.mShowFullscreen(breakingnewsImageSelectionActivity.this);

                        Log.i("mobile-ffmpeg", "Command execution completed successfully.");
                    } else if (returnCode == 255) {
                        Log.i("mobile-ffmpeg", "Command execution cancelled by user.");
                        Constant.dismissLoader();
                    } else {
                        Log.i("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", returnCode));
                        Constant.dismissLoader();
                        Toast.makeText(breakingnewsImageSelectionActivity.this, "" + returnCode, Toast.LENGTH_SHORT).show();
                        Config.printLastCommandOutput(Log.INFO);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered after launching; each update shows frame number times 100 divided by 850
        // using integer arithmetic. For example, frame 425 shows "50 %" and frame 1700 shows "200
        // %".
        Config.enableStatisticsCallback(new StatisticsCallback() {
            @Override
            public void apply(final Statistics newStatistics) {
                // runOnUiThread makes sure the text view is updated on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constant.txtTitle.setText(newStatistics.getVideoFrameNumber() * 100 / 850 + " %");
                    }
                });
            }
        });
    }

    /**
     * Each unregister is wrapped separately, so an exception for one receiver does not skip the
     * other.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A receiver whose broadcast never came is still registered; one that did unregistered itself.
        try {
            unregisterReceiver(broadcastReceiver_ads);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // API 24 and above create the player in onStart and release it in onStop; older versions
        // use onResume and onPause instead.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also recreates the player when it is null, covering a resume with no player present.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        } else {
            // On API 24 and above the player created in onStart is only paused here, not released.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Restores the saved window, position and playWhenReady before prepare. The false, false
     * arguments keep that seek position and state, and REPEAT_MODE_ALL loops the playlist.
     */
    private void initializePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(this);
        videoPlayer.setPlayer(player);

        MediaSource mediaSource = buildMediaSource(Uri.parse(downloadVideoUrl));

        player.setPlayWhenReady(playWhenReady);
        player.seekTo(currentWindow, playbackPosition);
        player.prepare(mediaSource, false, false);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // One toggle per tap, on the touch going down.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);

                        imgPlayView.setVisibility(View.VISIBLE);
                    } else {
                        player.setPlayWhenReady(true);

                        imgPlayView.setVisibility(View.GONE);
                    }
                }
                // Returning false lets PlayerView still handle the touch itself.
                return false;
            }
        });
    }

    /**
     * Saves position, window and playWhenReady so the next initializePlayer resumes there, then
     * nulls the player so onResume can tell it is gone.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    /**
     * Concatenates two progressive sources; the second always uses downloadVideoUrl whatever uri
     * is given. Since initializePlayer passes that same URL, the clip plays twice per cycle of the
     * loop.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(this, "exoplayer-codelab");
        ProgressiveMediaSource videoSource1 = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        ProgressiveMediaSource videoSource2 = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(downloadVideoUrl));
        return new ConcatenatingMediaSource(videoSource1, videoSource2);
    }
}
