// Stand-in for mobile-ffmpeg's StatisticsCallback: told the progress of a running command
// (on the thread that runs Config.nativeExecute).
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
