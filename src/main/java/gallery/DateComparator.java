package gallery;

import java.util.Comparator;

/**
 * Sorts folders newest first.
 */
public final class DateComparator implements Comparator {
    public static final DateComparator INSTANCE = new DateComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        FolderItem reverse_item = (FolderItem) obj;
        FolderItem fm = (FolderItem) obj2;
        String str = reverse_item.dateAdded;
        String str2 = fm.dateAdded;

        // Comparing obj2 with obj reverses the order. Null dates become the text "null".
        return String.valueOf(str2).compareToIgnoreCase(String.valueOf(str));
    }
}
