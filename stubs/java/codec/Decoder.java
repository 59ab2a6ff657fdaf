// Stand-in for the GL video library's decoder (codec.Decoder), which hands an offline render the source's frames
// one by one with their times. Nothing is decoded here: its frames are the source file's bytes in order, in pieces
// of FRAME_SIZE, each stamped with its share of the video's length.
package codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Decoder {
    public static final int FRAME_SIZE = 64 * 1024;
    public final long durationMs;
    public final long length;
    public final FileInputStream in;
    // The current frame: its bytes, how many of them, and its time
    public final byte[] frame = new byte[FRAME_SIZE];
    public int size;
    public long timeUs;
    public long read;

    public Decoder(String path, long durationMs) throws IOException {
        this.durationMs = durationMs;
        length = new File(path).length();
        in = new FileInputStream(path);
    }

    // Moves to the next frame; false at the end of the source
    public boolean next() throws IOException {
        timeUs = length > 0 ? read * durationMs * 1000 / length : 0;
        size = in.read(frame);
        if (size < 0) {
            size = 0;
            return false;
        }
        read += size;
        return true;
    }

    public void release() throws IOException {
        in.close();
    }
}
