package app.ads;

/**
 * One entry of the settings' MORE_APP list (a promoted app). The screens read the name and logo
 * under several names: bannerId is the name, nativeId and banner are the logo URL.
 */
public class AdIds {
    public final String appName;
    public final String packageName;
    public final String iconUrl;
    public final String bannerId;
    public final String nativeId;
    public final String banner;

    public AdIds(String appId, String appName, String packageName, String logoUrl, String status) {
        this.appName = appName;
        this.packageName = packageName;
        this.iconUrl = logoUrl;
        // appId and status are not read
        this.bannerId = appName;
        this.nativeId = logoUrl;
        this.banner = logoUrl;
    }
}
