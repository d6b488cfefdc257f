// Stand-in for ExoPlayer's SimpleExoPlayer: plain; keeps its state, plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private boolean playWhenReady;
    private boolean prepared;
    private boolean released;
    private int windowIndex;
    private long positionMs;
    private int repeatMode;

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        prepared = true;
    }

    public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }
    public boolean getPlayWhenReady() { return playWhenReady; }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }
    public boolean isPlaying() { return prepared && !released && playWhenReady; }
    /**
     * The position never advances with time, unlike the real player; only seekTo and prepare
     * change it.
     */
    public long getCurrentPosition() { return positionMs; }
    public int getCurrentWindowIndex() { return windowIndex; }
    public void release() { released = true; }
}
