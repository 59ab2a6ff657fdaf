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
     * Only path is stored; the other two are not read.
     */
    public ImageItem(String path, String unusedText, Boolean unusedFlag) {
        this.path = path;
    }
}
