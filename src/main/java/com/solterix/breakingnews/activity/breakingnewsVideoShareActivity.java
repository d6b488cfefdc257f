/*
 * Shows one rendered video in a looping player and offers share buttons for it. onCreate reads the
 * file path from the VIDEO_PATH extra, shows a native ad only when a connection exists, builds the
 * player and wires every button to onClick. onClick then hands that same path to the mAppConstant
 * share helper that matches the button. The player lives from onCreate until onDestroy releases
 * it.
 */
package com.solterix.breakingnews.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.solterix.breakingnews.R;
import com.solterix.breakingnews.trendingapp.mAds_Manage_Class;
import com.solterix.breakingnews.trendingapp.mAppConstant;

/**
 * Plays the created video given by the VIDEO_PATH extra and shares it to the chosen app.
 */
public class breakingnewsVideoShareActivity extends breakingnewsBaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and released in onDestroy; it must not be used after release.
     */
    private SimpleExoPlayer player;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_share_activity);
        videoPath = getIntent().getStringExtra("VIDEO_PATH");
        if (mAppConstant.mIsConnected(this)) {
            mAds_Manage_Class.mShowAdmobNative(this);
        }
        player = ExoPlayerFactory.newSimpleInstance(this);
        ((PlayerView) findViewById(R.id.videoPlayer)).setPlayer(player);
        // Both true flags reset position and state, so playback starts from the beginning; the
        // data source factory is given the string breakingnews as its user agent.
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "breakingnews"))
                .createMediaSource(Uri.parse(videoPath)), true, true);
        // Looping plus play-when-ready makes the preview start by itself and repeat until the
        // screen closes.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);
        // A new share button needs its id here and a branch in onClick; an id left out of this
        // array never gets a listener.
        int[] buttons = {R.id.btnBack, R.id.btnWhatsApp, R.id.btnInstagram, R.id.btnFacebook,
                R.id.btnMessenger, R.id.btnTwitter, R.id.btnHike, R.id.btnMore};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.btnWhatsApp) {
            mAppConstant.shareVideoToWhatsApp(this, videoPath);
        } else if (id == R.id.btnInstagram) {
            mAppConstant.shareVideoToInstagram(this, videoPath);
        } else if (id == R.id.btnFacebook) {
            mAppConstant.shareVideoToFacebook(this, videoPath);
        } else if (id == R.id.btnMessenger) {
            mAppConstant.shareVideoToFacebookMessanger(this, videoPath);
        } else if (id == R.id.btnTwitter) {
            mAppConstant.shareVideoToTwitter(this, videoPath);
        } else if (id == R.id.btnHike) {
            mAppConstant.shareVideoToHike(this, videoPath);
        } else if (id == R.id.btnMore) {
            mAppConstant.shareVideo(this, videoPath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
