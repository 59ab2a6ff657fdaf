package gallery;

import java.util.Comparator;

/**
 * Sorts folders newest first.
 */
public final class DateComparator implements Comparator {
    public static final DateComparator INSTANCE = new DateComparator();

    @Override
    public final int compare(Object first, Object second) {
        FolderItem firstFolder = (FolderItem) first;
        FolderItem secondFolder = (FolderItem) second;
        String firstDate = firstFolder.dateAdded;
        String secondDate = secondFolder.dateAdded;

        // Comparing second with first reverses the order. Null dates become the text "null".
        return String.valueOf(secondDate).compareToIgnoreCase(String.valueOf(firstDate));
    }
}
