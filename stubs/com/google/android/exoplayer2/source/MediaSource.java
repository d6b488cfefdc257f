// Stand-in for ExoPlayer's MediaSource: a media item the player stand-in is prepared with.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
