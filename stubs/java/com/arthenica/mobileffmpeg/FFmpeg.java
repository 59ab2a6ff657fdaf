// Stand-in for mobile-ffmpeg's FFmpeg class: the last command's return code and output.
package com.arthenica.mobileffmpeg;

public class FFmpeg {
    public static int lastReturnCode;
    // Filled by the CommandOutputLogCallback.
    public static StringBuffer lastCommandOutput;
}
