/*
 * Serializable record of a filter over a start and end value; toString prints the range then the
 * filter's simple class name, e.g. [0,600000]NoFilter;.
 */
package video;

import java.io.Serializable;

import media.NoFilter;

@SuppressWarnings({"CanBeFinal", "SameParameterValue"})
public class FilterEntry implements Serializable {

    public long start;
    public long end;
    public NoFilter filter;

    public FilterEntry(long start, long end, NoFilter filter) {
        this.start = start;
        this.end = end;
        this.filter = filter;
    }

    @Override
    public String toString() {
        return "[" + start + "," + end + "]" + filter.getClass().getSimpleName() + ";";
    }
}
