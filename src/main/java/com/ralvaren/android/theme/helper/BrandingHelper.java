/*
 * Static helpers that apply a PropertyBranding or an accent color to views. applyBackground first
 * shows backgroundOverlay at once. Only when the dim color lets the image show through does it
 * load the remote image and pass it through processBackground. The button helpers build color
 * state lists and apply them differently on Lollipop and later than on older releases.
 */
package com.ralvaren.android.theme.helper;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.widget.Button;
import android.widget.ImageView;

import com.ralvaren.android.theme.PropertyBranding;

import unnamed.ColorUtils;
import unnamed.ImageLoaderHolder;
import unnamed.Logger;
import unnamed.TintKt;

public final class BrandingHelper {

  public static void applyBackground(
      final ImageView backgroundImageView,
      String backgroundImageUrl,
      final PropertyBranding branding
  ) {
    // Immediately set a placeholder in the background to avoid weird empty space
    Drawable placeholder = branding.backgroundOverlay();
    backgroundImageView.setImageDrawable(placeholder);

    // Only load and transform the image when the overlay lets it show through
    if (branding.isTransparentBackgroundOverlay()) {
      // The placeholder is passed to the loader as well, so the overlay stays in place while the
      // image loads.
      ImageLoaderHolder.getInstance().displayWithTransform(
          backgroundImageUrl,
          backgroundImageView,
          placeholder,
          new ImageLoaderHolder.Transformer() {
            @Override
            public Bitmap transform(Bitmap image) {
              try {
                // Runs on each loaded bitmap, and the transformed copy is what the view displays.
                return branding.processBackground(image);
              } catch (OutOfMemoryError e) {
                // Gracefully recover and return the original, untransformed image
                Logger.error(e, e.getMessage());
                return image;
              }
            }
          }
      );
    }
  }

  public static void themeActionButton(Button button, int actionColor) {
    // The pressed spec comes first because a ColorStateList uses the first matching entry, and the
    // empty spec matches every state.
    ColorStateList colorStates = new ColorStateList(
        new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{}
        },
        new int[]{
            ColorUtils.dimColor(actionColor),
            actionColor
        }
    );

    // The button's background must be a GradientDrawable, or this cast throws ClassCastException.
    GradientDrawable backgroundDrawable = (GradientDrawable) button.getBackground();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      backgroundDrawable.setColor(colorStates);
    } else {
      // GradientDrawable accepts a ColorStateList only from Lollipop on, so older releases get the
      // flat color with no pressed shade.
      backgroundDrawable.setColor(actionColor);
    }
  }

  public static void themeActionButtonWoBorder(Button button, int actionColor) {
    ColorStateList colorStates = new ColorStateList(
        new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{}
        },
        new int[]{
            ColorUtils.dimColor(actionColor),
            actionColor
        }
    );

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // On Lollipop and later the button must be an AppCompatButton, or this cast throws.
      AppCompatButton appCompatButton = (AppCompatButton) button;
      appCompatButton.setSupportBackgroundTintList(colorStates);
    } else {
      ViewCompat.setBackgroundTintList(button, colorStates);
    }

  }

  public static void themeButton(Button button, int tint) {
    // A single-color list, so the tint does not change with the pressed state.
    ColorStateList colorStates = ColorStateList.valueOf(tint);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The background is replaced by the tinted drawable that TintKt.tintDrawable returns.
      button.setBackground(TintKt.tintDrawable(button.getBackground(), colorStates));
    } else {
      ViewCompat.setBackgroundTintList(button, colorStates);
    }
  }

  /**
   * Throwing here blocks instantiation even through reflection, so the class is used only through
   * its static methods.
   */
  private BrandingHelper() {
    throw new AssertionError("No instances.");
  }
}
