// Stand-in for mobile-ffmpeg's collecting of the command output: each line ffmpeg prints is
// appended to FFmpeg.lastCommandOutput (when set), as mobile-ffmpeg's log redirection does.
package com.arthenica.mobileffmpeg;

public class CommandOutputLogCallback implements LogCallback {
    @Override
    public void apply(String message) {
        StringBuffer output = FFmpeg.lastCommandOutput;
        if (output != null) {
            output.append(message).append('\n');
        }
    }
}
