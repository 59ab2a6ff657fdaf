package gallery;

// define Model class for ImageItem
public class ImageItem {
    /**
     * Parsed as a Uri for cropping, and read as a file path for the selected slots.
     */
    public String path;

    public ImageItem() {
    }

    /**
     * Only str is stored.
     */
    public ImageItem(String str, String str2, Boolean bool) {
        this.path = str;
    }
}
