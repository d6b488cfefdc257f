/*
 * Preview screen that plays a template video on a loop and, on Create, makes sure the template is
 * unpacked locally before opening breakingnewsImageSelectionActivity. That screen receives the
 * python.json text, the output.mp4 path, the template folder path and the name. The local folder
 * is named after the zip URL's file name without ".zip" and sits under the hidden "BOO_APP"
 * folder. If that folder already holds both files, playback and editing use them directly.
 * Otherwise Create shows a non-cancelable progress dialog and queues the download, and Callback
 * unzips the file, deletes the zip and continues the same way. The player is created and released
 * in lifecycle pairs chosen by API level, and its position is kept between them.
 */
package com.solterix.breakingnews.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.OkHttpDownloader;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.breakingnewcustom.VTextViewMedium;
import com.solterix.breakingnews.breakingnewutils.ZipFileManager;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class breakingnewsVideoPriviewActivity extends breakingnewsBaseActivity {

    private static final String TAG = "VideoPriview";
    /**
     * Set in onCreate to the newest instance of this screen.
     */
    public static breakingnewsVideoPriviewActivity videoPriviewActivity;
    private ImageView btnBack;
    private ImageView btnCreate;
    private PlayerView videoPlayer;
    private SimpleExoPlayer player;
    /**
     * Saved playback state. releasePlayer writes it and initializePlayer restores it, so a new
     * player resumes where the last one stopped. At first it plays from window 0, position 0.
     */
    private boolean playWhenReady = true;
    private int currentWindow = 0;
    private long playbackPosition = 0;
    public DownloadManager downloadManager;
    private String videoUrl;
    private String videoThumbUrl;
    private String videoZipUrl;
    public Dialog downloadDialog;
    public RoundedHorizontalProgressBar downloadProgress;
    public VTextViewMedium txtProgress;
    /**
     * Id returned by downloadManager.add for the current zip request.
     */
    public int fileDownloadingId;
    boolean isShowDownloadDialog = false;
    /**
     * Last reported percent, used as the starting point of the next progress bar animation.
     */
    public int lastPercentage = 0;
    /**
     * Set in onSuccess from the downloaded file name. The local variables in onCreate and the
     * Create click listener use the same name but hide this field.
     */
    public String folderName = "";
    /**
     * Filled by readJsonFile and read right after a true result to fill the editor intent.
     */
    public String jsonString = "";
    private String videoName;
    private ImageView imgPlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_privew_activity);
        if (mAppConstant.mIsConnected(breakingnewsVideoPriviewActivity.this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        videoPriviewActivity = this;
        // VIDEO_ZIP_URL must be present, because new File(videoZipUrl) below throws a
        // NullPointerException on null.
        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        videoName = getIntent().getStringExtra("VIDEO_NAME");
        videoThumbUrl = getIntent().getStringExtra("VIDEO_THUMB_URL");
        videoZipUrl = getIntent().getStringExtra("VIDEO_ZIP_URL");

        // Downloads go through OkHttp with up to three worker threads.
        downloadManager = new DownloadManager.Builder().context(this)
                .downloader(OkHttpDownloader.create(new OkHttpClient.Builder().build()))
                .threadPoolSize(3).build();

        // Play the already unpacked video if this template was downloaded before
        String folderName = new File(videoZipUrl).getName().replace(".zip","");
        // For example, a zip URL ending in "news01.zip" gives the folder name "news01" inside the
        // hidden BOO_APP path. If news01/output.mp4 exists, that local path replaces the streamed
        // VIDEO_URL.
        File zipFolder = new File(mAppConstant.getAppHiddenFolderPath("BOO_APP").getPath()+File.separator+folderName);
        if(zipFolder.exists()){
            File videoFile = new File(zipFolder.getPath()+File.separator+"output.mp4");
            if(videoFile.exists()){
                videoUrl = videoFile.getPath();
            }

        }
        findViews();
    }

    private void findViews() {
        videoPlayer = findViewById(R.id.videoPlayer);
        btnBack = findViewById(R.id.btnBack);
        imgPlayView = findViewById(R.id.imgPlayView);
        btnCreate = findViewById(R.id.btnCreate);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same name rule as onCreate. The editor opens only when the folder,
                // python.json and output.mp4 all exist. A folder missing either file is downloaded
                // again. If the JSON cannot be read, nothing happens and no dialog is shown.
                String folderName = new File(videoZipUrl).getName().replace(".zip","");
                File zipFolder = new File(mAppConstant.getAppHiddenFolderPath("BOO_APP").getPath()+File.separator+folderName);
                if(zipFolder.exists()){
                    File jsonFile = new File(zipFolder.getPath()+File.separator+"python.json");
                    File videoFile = new File(zipFolder.getPath()+File.separator+"output.mp4");
                    File templateFolder = new File(zipFolder.getPath());
                    if(jsonFile.exists() && videoFile.exists() && templateFolder.exists()){
                        if( readJsonFile(jsonFile.getPath())){
                            Intent editorIntent = new Intent(breakingnewsVideoPriviewActivity.this, breakingnewsImageSelectionActivity.class);
                            editorIntent.putExtra("JSON_COMMAND_STRING", jsonString);
                            editorIntent.putExtra("DOWNLOADED_VIDEO_URL", videoFile.getPath());
                            editorIntent.putExtra("DOWNLOADED_VIDEO_FOLDER", templateFolder.getPath());
                            editorIntent.putExtra("VIDEO_NAME", videoName);
                            startActivity(editorIntent);
                            finish();
                        }
                    }else {
                        setDownloadDialog();
                        download();
                    }
                }else {
                    setDownloadDialog();
                    download();
                }
            }
        });
    }

    /**
     * Builds a new dialog on each call. It must run before download(), which shows downloadDialog,
     * and before Callback writes to downloadProgress and txtProgress.
     */
    public void setDownloadDialog() {
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadProgress = downloadDialog.findViewById(R.id.rh_progress_bar);
        txtProgress = downloadDialog.findViewById(R.id.txtProgress);
    }

    public void download() {
        downloadDialog.show();
        FrameLayout adContainer = downloadDialog.findViewById(R.id.native_banner_ad_container);
        isShowDownloadDialog = true;
        // A failed request is retried up to three times, three seconds apart, and progress is
        // reported at most once a second.
        final DownloadRequest downloadRequest = new DownloadRequest.Builder().url(videoZipUrl)
                .downloadCallback(new Callback())
                .retryTime(3)
                .retryInterval(3, TimeUnit.SECONDS)
                .progressInterval(1, TimeUnit.SECONDS)
                .build();
        fileDownloadingId = downloadManager.add(downloadRequest);
    }

    /**
     * Does nothing when the dialog was never built or is already closed.
     */
    public void hideDownloadDialog() {
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
        }
    }

    public class Callback extends DownloadCallback {
        @Override
        public void onProgress(int id, long current, long total) {
            super.onProgress(id, current, total);
            // Integer percent. For example, current 512 of total 2048 gives 51200 / 2048 = 25. A
            // total of 0 would throw ArithmeticException.
            long percent = (current * 100 / total);
            // Animates from the previous percent to the new one. For example, moving from 25 to 40
            // gives one animation covering that span.
            downloadProgress.animateProgress(0, lastPercentage, (int) percent);
            lastPercentage = (int) percent;
            txtProgress.setText(percent + " %");
            Log.e("DOWNLOAD_PROGRESS", "" + percent);
        }

        @Override
        public void onSuccess(int downloadId, String filePath) {
            super.onSuccess(downloadId, filePath);
            // The zip is unpacked into the BOO_APP root, and its files are then looked up under
            // destination/folderName. The unpacked layout must therefore put python.json and
            // output.mp4 in a folder named after the zip.
            File zipFile = new File(filePath);
            if (zipFile.exists()) {
                File destination = mAppConstant.getAppHiddenFolderPath("BOO_APP");
                folderName = zipFile.getName().replace(".zip","");
                Log.e(TAG, "onSuccessNish: "+folderName );
                try {
                    ZipFileManager.unzip(zipFile, destination);
                    // The zip is deleted only when unzip finishes without an IOException. On
                    // failure the zip file is left in place and the user is told.
                    zipFile.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(breakingnewsVideoPriviewActivity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
                // Creates the visible BOO_APP folder from getAppFolderPath if it does not exist
                // yet.
                File zipAppFolder = mAppConstant.getAppFolderPath("BOO_APP");
                if (!zipAppFolder.exists()) {
                    zipAppFolder.mkdirs();
                }
                File jsonFile = new File(destination.getPath() + File.separator + folderName + File.separator + "python.json");
                File videoFile = new File(destination.getPath() + File.separator + folderName + File.separator + "output.mp4");
                File templateFolder = new File(destination.getPath()  + File.separator + folderName);
                Log.e(TAG, "onSuccessnisha: "+templateFolder.getPath() );
                // The dialog closes before the file check. If unzipping failed or the files are
                // missing, the preview stays open and nothing else happens.
                hideDownloadDialog();
                if(jsonFile.exists() && videoFile.exists() && templateFolder.exists()){
                    if( readJsonFile(jsonFile.getPath())){
                        Intent editorIntent = new Intent(breakingnewsVideoPriviewActivity.this, breakingnewsImageSelectionActivity.class);
                        editorIntent.putExtra("JSON_COMMAND_STRING", jsonString);
                        editorIntent.putExtra("DOWNLOADED_VIDEO_URL", videoFile.getPath());
                        editorIntent.putExtra("DOWNLOADED_VIDEO_FOLDER", templateFolder.getPath());
                        editorIntent.putExtra("VIDEO_NAME", videoName);
                        startActivity(editorIntent);
                        finish();
                    }
                }
            }
        }

        @Override
        public void onFailure(int downloadId, int statusCode, String errMsg) {
            super.onFailure(downloadId, statusCode, errMsg);
            hideDownloadDialog();
            Toast.makeText(breakingnewsVideoPriviewActivity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the whole file ten characters at a time into jsonString and returns true. On a missing
     * file or a read error it returns false and leaves jsonString as it was.
     */
    public boolean readJsonFile(String jsonPath) {
        try {
            File myFile = new File(jsonPath);
            BufferedReader myReader = new BufferedReader(new FileReader(myFile));

            StringBuilder aBuffer = new StringBuilder();
            char[] myChar = new char[10];
            int count;
            while ((count = myReader.read(myChar)) != -1) {
                aBuffer.append(myChar, 0, count);
                myChar = new char[10];
            }
            myReader.close();
            jsonString = aBuffer.toString();
            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop. At 23 and below it lives from
        // onResume to onPause. The null check in onResume keeps the newer path from creating a
        // second player.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        } else {
            // Above API 23, pausing only stops playback. The player created in onStart is kept
            // until onStop releases it.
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

    private void initializePlayer() {
        // A new player gets the saved state before prepare. resetPosition and resetState are
        // false, so the seekTo to the saved window and position is kept.
        player = ExoPlayerFactory.newSimpleInstance(this);
        videoPlayer.setPlayer(player);
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoUrl));
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(currentWindow, playbackPosition);
        player.prepare(mediaSource, false, false);
        // REPEAT_MODE_ALL makes the whole source list loop.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The touch listener is set again for every new player, so it always toggles the current
        // instance.
        videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping toggles play and pause once, on the touch going down, and shows the play
                // icon while paused. Returning false lets PlayerView handle the touch as well.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (player.isPlaying()) {
                        player.setPlayWhenReady(false);
                        imgPlayView.setVisibility(View.VISIBLE);
                    } else {
                        player.setPlayWhenReady(true);
                        imgPlayView.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        }
        );

    }

    private void releasePlayer() {
        if (player != null) {
            // State is read before release because the player cannot be queried afterwards. The
            // next initializePlayer resumes from these values.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }


    /**
     * Builds one progressive source from the uri argument and another from the videoUrl field,
     * then joins them. Since the caller passes Uri.parse(videoUrl), the same video plays twice in
     * a row, and REPEAT_MODE_ALL loops that pair. This is why the saved currentWindow can be 0 or
     * 1.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(this, "exoplayer-codelab");

        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        ProgressiveMediaSource cachedVideoSource = sourceFactory.createMediaSource(uri);
        ProgressiveMediaSource videoSource = sourceFactory.createMediaSource(Uri.parse(videoUrl));
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(cachedVideoSource, videoSource);
        return concatenatingMediaSource;
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        videoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

}
