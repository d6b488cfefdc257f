// Stand-in for mobile-ffmpeg's FFmpeg: runs the system's ffmpeg with the given arguments on a
// background thread; frame statistics come from its progress lines, the exit code on the main thread.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final AtomicLong nextId = new AtomicLong(3000);
    private static final Pattern FRAME = Pattern.compile("^frame=\\s*(\\d+)");

    public static long executeAsync(final String[] args, final ExecuteCallback callback) {
        final long id = nextId.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int rc = execute(args);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.apply(id, rc);
                    }
                });
            }
        }, "ffmpeg-" + id).start();
        return id;
    }

    private static int execute(String[] args) {
        // Starts an external ffmpeg found on the system path, not the library's bundled native
        // ffmpeg, so the exit code is 1 where none is installed.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(args));
        StringBuilder output = new StringBuilder();
        int rc;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                output.append((char) c);
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = FRAME.matcher(line);
                StatisticsCallback statistics = Config.statisticsCallback;
                if (m.find() && statistics != null) {
                    // Only the frame number is set here, while the library's Statistics also
                    // reports time, size, bitrate and speed.
                    statistics.apply(new Statistics(Integer.parseInt(m.group(1))));
                }
                line.setLength(0);
            }
            rc = process.waitFor();
        } catch (Exception e) {
            output.append(e);
            rc = 1;
        }
        Config.lastCommandOutput = output.toString();
        return rc;
    }
}
