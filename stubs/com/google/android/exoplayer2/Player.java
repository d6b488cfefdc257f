// Stand-in for ExoPlayer's Player interface: the members this app calls.
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_ALL = 2;

    void setPlayWhenReady(boolean playWhenReady);
    boolean getPlayWhenReady();
    void seekTo(int windowIndex, long positionMs);
    void setRepeatMode(int repeatMode);
    boolean isPlaying();
    long getCurrentPosition();
    int getCurrentWindowIndex();
    void release();
}
