package app.listeners;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MyCreationActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders File objects by last-modified time, newest first, through one shared stateless instance.
 */
public final class NewestFirstComparator implements Comparator {
    public static final NewestFirstComparator INSTANCE = new NewestFirstComparator();

    @Override
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        ArrayList<MyCreationActivity.VideoItem> items = MyCreationActivity.videoItems;
        // The arguments are swapped so that later times sort first: with times 200 and 100, the
        // file at 200 comes first.
        return Long.compare(secondFile.lastModified(), firstFile.lastModified());
    }
}
