// Stand-in for mobile-ffmpeg's log callback that collects the command output: each line ffmpeg
// prints is appended to a.b (when set).
package a3;

import com.arthenica.mobileffmpeg.LogCallback;

public class d_2 implements LogCallback {
    @Override
    public void apply(String message) {
        StringBuffer output = a.b;
        if (output != null) {
            output.append(message).append('\n');
        }
    }
}
