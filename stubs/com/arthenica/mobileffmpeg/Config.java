// Stand-in for mobile-ffmpeg's Config: the statistics callback and the last run's output.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    static volatile StatisticsCallback statisticsCallback;
    static volatile String lastCommandOutput = "";

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, "mobile-ffmpeg", lastCommandOutput);
    }
}
