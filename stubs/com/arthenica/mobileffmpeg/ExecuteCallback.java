// Stand-in for mobile-ffmpeg's ExecuteCallback: gets the exit code of an async run.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
