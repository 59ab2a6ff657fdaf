/*
 * Serializable record pairing a media source with start and end values, all public and mutable.
 */
package video;

import java.io.Serializable;

import media.MediaSource;

@SuppressWarnings({"CanBeFinal", "SameParameterValue"})
public class TimeRange implements Serializable {

    public MediaSource source;
    public long start;
    public long end;

    public TimeRange(MediaSource source, long start, long end) {
        this.source = source;
        this.start = start;
        this.end = end;
    }
}
