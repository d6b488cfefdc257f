// Stand-in for ExoPlayer's ExoPlayerFactory: makes the plain SimpleExoPlayer stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer();
    }
}
