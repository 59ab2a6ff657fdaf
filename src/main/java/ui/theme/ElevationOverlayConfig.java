/*
 * Reads the elevation-overlay theme settings once from the given context: whether overlays are
 * enabled (false by default), the overlay and surface colors (0 by default), and the display
 * density.
 */
package ui.theme;

import android.content.Context;
import android.content.res.Resources;

import util.ThemeAttributes;

import com.tordevex.magiceffect.musicvideomaker.R;

public class ElevationOverlayConfig {
  public final boolean overlayEnabled;
  public final int overlayColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayConfig(Context context) {
    overlayEnabled =
        ThemeAttributes.getBoolean(context, R.attr.elevationOverlayEnabled, false);
    overlayColor = ThemeAttributes.getColor(context, R.attr.elevationOverlayColor, 0);
    surfaceColor = ThemeAttributes.getColor(context, R.attr.colorSurface, 0);
    Resources resources = context.getResources();
    // Density is the dp-to-pixel scale factor; at 2.0, 1dp equals 2 pixels.
    displayDensity = resources.getDisplayMetrics().density;
  }

}
