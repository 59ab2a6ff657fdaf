// Stand-in for mobile-ffmpeg's LogCallback: given each line ffmpeg prints (on the thread that
// runs Config.nativeExecute).
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(String message);
}
