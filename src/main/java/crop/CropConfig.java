package crop;

import com.tordevex.magiceffect.musicvideomaker.MyApplication;

import java.io.File;

/**
 * Where and at what size the crop screen writes the image of one template slot. The file sits in
 * MyApplication.instance.tempDir, which GalleryActivity wipes and recreates for each new
 * selection, so a slot's earlier crop is simply overwritten.
 */
public class CropConfig {
    // Output file of the slot, e.g. ".../Template/Temp/image2.png"
    public String path;

    public CropConfig(int cropHeight, String fileName, int cropWidth) {
        // the size is not used: the crop screen scales to the template's own crop size
        File dir = MyApplication.instance.tempDir;
        // Created here as well, because the crop screen may open before the gallery made it
        dir.mkdirs();
        this.path = new File(dir, fileName).getAbsolutePath();
    }
}
