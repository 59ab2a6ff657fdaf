// Stand-in for the GL video library's frame sink (media.FrameSink), where an offline render writes its frames:
// here a file that receives the frames' bytes in order.
package media;

import java.io.FileOutputStream;
import java.io.IOException;

public class FrameSink {
    public final FileOutputStream out;

    public FrameSink(String path) throws IOException {
        out = new FileOutputStream(path);
    }

    public void write(byte[] frame, int size) throws IOException {
        out.write(frame, 0, size);
    }

    public void release() throws IOException {
        out.close();
    }
}
