// Stand-in for mobile-ffmpeg's FFmpeg class: the last command's return code and output.
package a3;

public class a {
    // lastReturnCode
    public static int a;
    // lastCommandOutput, filled by the d_2 log callback.
    public static StringBuffer b;
}
