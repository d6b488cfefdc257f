// Stand-in for ExoPlayer's ConcatenatingMediaSource: a list of media sources played in turn.
package com.google.android.exoplayer2.source;

import java.util.Arrays;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    public final List<MediaSource> sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources = Arrays.asList(sources);
    }
}
