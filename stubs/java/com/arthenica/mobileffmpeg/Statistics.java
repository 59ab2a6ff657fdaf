// Stand-in for mobile-ffmpeg's Statistics: the progress of a running command.
package com.arthenica.mobileffmpeg;

public class Statistics {
    // Output time done so far, in ms.
    public final int time;

    public Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
