/*
 * Holds one property's theme colors and its nested per-screen brandings, and turns the background
 * colors into drawables and bitmaps. Each color is a nullable Integer read from JSON through
 * ColorIntTypeAdapter. Its getter hands the stored value and a fallback to
 * Defaults.valueOrDefault. backgroundOverlay and processBackground both build the same three-stop
 * gradient from backgroundGradientOverlayColor. Both also depend on backgroundDimColor, whose
 * alpha decides through isTransparentBackgroundOverlay whether any background image is shown at
 * all.
 */
package com.ralvaren.android.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.ralvaren.android.theme.gson.ColorIntTypeAdapter;

import unnamed.ColorUtils;
import unnamed.Defaults;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class PropertyBranding {

  public abstract LoginScreenBranding loginScreenBranding();

  public abstract HotelHomeScreenBranding hotelHomeScreenBranding();

  public abstract HoodViewBranding hoodViewBranding();

  public abstract FloatingCheckoutViewBranding floatingCheckoutViewBranding();

  public abstract MyStayScreenBranding myStayScreenBranding();

  public abstract MenuScreenBranding menuScreenBranding();

  /**
   * A color field stays null when its JSON key is absent or when ColorIntTypeAdapter cannot parse
   * the value, so the getters below are the only place a usable int is produced.
   */
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("actionButtonColor")
  private Integer actionButtonColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("actionButtonTextColor")
  private Integer actionButtonTextColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("backgroundColor")
  private Integer backgroundColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("backgroundDimColor")
  private Integer backgroundDimColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("backgroundGradientOverlayColor")
  private Integer backgroundGradientOverlayColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("backgroundLightColor")
  private Integer backgroundLightColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("navigationBarTintColor")
  private Integer navigationBarTintColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("navigationBarBackgroundColor")
  private Integer navigationBarBackgroundColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("separatorColor")
  private Integer separatorColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("tabBarBackgroundColor")
  private Integer tabBarBackgroundColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("tabBarIconColor")
  private Integer tabBarIconColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("tabBarIconSelectedColor")
  private Integer tabBarIconSelectedColor;
  @JsonAdapter(ColorIntTypeAdapter.class)
  @SerializedName("textColor")
  private Integer textColor;

  /**
   * The caller supplies the fallback here, as in navigationBarTintColor and
   * tabBarIconSelectedColor, so the effective default can differ per screen.
   */
  public int actionButtonColor(int defaultValue) {
    return Defaults.valueOrDefault(actionButtonColor, defaultValue);
  }

  public int actionButtonTextColor() {
    return Defaults.valueOrDefault(actionButtonTextColor, Color.WHITE);
  }

  public int backgroundColor() {
    return Defaults.valueOrDefault(backgroundColor, Color.WHITE);
  }

  public int backgroundDimColor() {
    return Defaults.valueOrDefault(backgroundDimColor, Color.TRANSPARENT);
  }

  public int backgroundGradientOverlayColor() {
    return Defaults.valueOrDefault(
        backgroundGradientOverlayColor,
        Color.parseColor("#2c3547")
    );
  }

  public int backgroundLightColor() {
    return Defaults.valueOrDefault(backgroundLightColor, Color.TRANSPARENT);
  }

  public int navigationBarTintColor(int defaultValue) {
    return Defaults.valueOrDefault(navigationBarTintColor, defaultValue);
  }

  public int navigationBarBackgroundColor() {
    return Defaults.valueOrDefault(navigationBarBackgroundColor, Color.WHITE);
  }

  public int separatorColor() {
    return Defaults.valueOrDefault(separatorColor, Color.WHITE);
  }

  public int tabBarBackgroundColor() {
    return Defaults.valueOrDefault(tabBarBackgroundColor, Color.WHITE);
  }

  public int tabBarIconColor() {
    return Defaults.valueOrDefault(tabBarIconColor, Color.parseColor("#B5BBBC"));
  }

  public int tabBarIconSelectedColor(int defaultValue) {
    return Defaults.valueOrDefault(tabBarIconSelectedColor, defaultValue);
  }

  public int textColor() {
    return Defaults.valueOrDefault(textColor, Color.WHITE);
  }

  /**
   * Only a fully opaque dim color counts as non-transparent: 0xFF000000 has alpha 255 and gives
   * false, 0x80000000 has alpha 128 and gives true, and the TRANSPARENT fallback has alpha 0 and
   * also gives true.
   */
  public boolean isTransparentBackgroundOverlay() {
    return Color.alpha(backgroundDimColor()) < 255;
  }

  // Plain dim color when opaque, otherwise a tinted top-to-bottom gradient
  public Drawable backgroundOverlay() {
    // Returned only in the opaque branch, where the dim color alone hides everything behind it.
    ColorDrawable colorDrawable = new ColorDrawable(backgroundDimColor());
    if (isTransparentBackgroundOverlay()) {
      int baseColor = backgroundColor();
      // The dim color is composited over the background color to give a single color that is used
      // as the tint of the gradient.
      int level1Color = ColorUtils.compositeOver(baseColor, backgroundDimColor());

      int gradientOverlayColor = backgroundGradientOverlayColor();
      // The stops run from fully opaque through alpha 52 to fully clear, so the overlay color
      // fades out from top to bottom.
      int level1GradientColor = ColorUtils.withAlpha(gradientOverlayColor, 0xFF);
      int level2GradientColor = ColorUtils.withAlpha(gradientOverlayColor, 52);
      int level3GradientColor = ColorUtils.withAlpha(gradientOverlayColor, 0);
      GradientDrawable gradientDrawable = new GradientDrawable(
          GradientDrawable.Orientation.TOP_BOTTOM,
          new int[]{level1GradientColor, level2GradientColor, level3GradientColor}
      );
      Drawable tintedGradientDrawable = DrawableCompat.wrap(gradientDrawable);
      DrawableCompat.setTint(tintedGradientDrawable, level1Color);
      // With DST_ATOP the gradient's own pixels stay on top of the tint and the tint color shows
      // through where the gradient fades out, so the bottom of the drawable takes the composited
      // dim and background color.
      DrawableCompat.setTintMode(tintedGradientDrawable, PorterDuff.Mode.DST_ATOP);

      return tintedGradientDrawable;

    } else {
      return colorDrawable;
    }
  }

  /**
   * Returns a new ARGB_8888 bitmap of the same size and leaves the input bitmap unchanged, so the
   * caller still owns the input.
   */
  public Bitmap processBackground(Bitmap in) {
    // Create output bitmap
    Bitmap out = Bitmap.createBitmap(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas can = new Canvas(out);

    // Draw dim
    Paint paint = new Paint();
    int backgroundDimColor = backgroundDimColor();
    // SRC_ATOP lays the dim color over each image pixel and keeps the image's own alpha, so
    // transparent areas of the image stay transparent.
    paint.setColorFilter(new PorterDuffColorFilter(backgroundDimColor, PorterDuff.Mode.SRC_ATOP));
    paint.setDither(true);
    can.drawBitmap(in, 0, 0, paint);

    // Draw gradient
    int gradientOverlayColor = backgroundGradientOverlayColor();
    int level1GradientColor = ColorUtils.withAlpha(gradientOverlayColor, 0xFF);
    int level2GradientColor = ColorUtils.withAlpha(gradientOverlayColor, 52);
    int level3GradientColor = ColorUtils.withAlpha(gradientOverlayColor, 0);
    int[] colors = new int[]{level1GradientColor, level2GradientColor, level3GradientColor};

    // The same Paint is reused for the gradient, so the dim filter must be cleared or it would
    // also recolor the gradient.
    paint.setColorFilter(null);
    // The gradient spans the full bitmap height, and CLAMP keeps the end colors if the drawn area
    // goes past it.
    Shader shader = new LinearGradient(0, 0, 0, in.getHeight(), colors, null, Shader.TileMode.CLAMP);
    paint.setShader(shader);
    can.drawRect(0, 0, in.getWidth(), in.getHeight(), paint);

    return out;
  }
}
