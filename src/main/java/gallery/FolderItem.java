package gallery;

// define Model class for FolderItem
public class FolderItem {
    /**
     * Matched with a LIKE query when counting.
     */
    public String bucketId;
    /**
     * Image count stored as text, for example "12".
     */
    public String count;
    public String dateAdded;
    public String name;
    public String path;
}
