// Stand-in for mobile-ffmpeg's StatisticsCallback: gets ffmpeg's progress while it runs.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
