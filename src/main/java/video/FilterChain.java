/*
 * Holds an ordered list of filter entries, seeded with one NoFilter entry covering 0 to 600000.
 */
package video;

import java.util.LinkedList;

import media.NoFilter;

public class FilterChain {
    public final LinkedList<FilterEntry> filters = new LinkedList<>();
    public boolean changed = false;

    public FilterChain() {
        super();

        filters.add(0, new FilterEntry(0, 600000, new NoFilter()));
    }
}
