// Stand-in for mobile-ffmpeg's Statistics: the frame number from an ffmpeg progress line.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int videoFrameNumber;

    public Statistics(int videoFrameNumber) {
        this.videoFrameNumber = videoFrameNumber;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }
}
