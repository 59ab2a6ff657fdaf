package ads;

import app.ads.AdIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds three static, mutable, initially empty lists of AdIds shared across the app; nothing shown
 * here fills them.
 */
public class AdRegistry {
    public static List<AdIds> primaryAdList = new ArrayList<>();
    public static List<AdIds> secondaryAdList = new ArrayList<>();
    public static List<AdIds> tertiaryAdList = new ArrayList<>();
}
