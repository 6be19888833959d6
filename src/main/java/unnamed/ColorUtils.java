package unnamed;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.whitelabel.hope.production.R;

/** Colour helpers for branding. */
public final class ColorUtils {
  private ColorUtils() {
  }

  /** The hotel's colour, or the app's branding colour when it has none or it can't be parsed. */
  public static int getBrandingColor(HotelBase hotel) {
    // hotel must not be null.
    String color = hotel.colorInternal();
    if (color != null && !color.trim().isEmpty()) {
      try {
        // Values of any length other than three pass through unchanged; parseColor then throws and
        // the branding colour is used.
        return Color.parseColor(normalizeHexColor(color));
      } catch (IllegalArgumentException ignored) {
      }
    }
    return ContextCompat.getColor(RalvaRen.getInstance(), R.color.branding);
  }

  /** Trims and adds a missing '#'; "#rgb" becomes "#rrggbb". */
  public static String normalizeHexColor(String color) {
    // " fa0 " gives "#ffaa00"; "#12ab34" is unchanged.
    String hex = color.trim();
    if (hex.startsWith("#")) hex = hex.substring(1);
    if (hex.length() == 3) {
      hex = new String(new char[]{hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1), hex.charAt(2), hex.charAt(2)});
    }
    return "#" + hex;
  }

  public static int darkenHsv(int color) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    // Lowers brightness to 80% and keeps hue, saturation and alpha: V 1.0 becomes 0.8.
    hsv[2] *= 0.8f;
    return Color.HSVToColor(Color.alpha(color), hsv);
  }

  /** Pressed-state colour: 20% black over the colour. */
  public static int dimColor(int color) {
    // Alpha 0x33 is 51 of 255, which is 20%.
    return compositeOver(color, 0x33000000);
  }

  public static int withAlpha(int color, int alpha) {
    return android.support.v4.graphics.ColorUtils.setAlphaComponent(color, alpha);
  }

  /** {@code overlay} drawn over {@code base}. */
  public static int compositeOver(int base, int overlay) {
    // compositeColors takes the foreground first, hence the swapped order.
    return android.support.v4.graphics.ColorUtils.compositeColors(overlay, base);
  }
}
