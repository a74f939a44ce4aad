package com.torrevo.driver.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorInt;

/**
 * Small view adjustments shared by the widgets and dialogs.
 */
public final class ViewDecorator {

  /**
   * No instances; only static helpers.
   */
  private ViewDecorator() {
  }

  /**
   * Sizes the dialog's window to a share of the screen; a ratio of 0 or less keeps that side
   * wrapping its content. A dialog without a window is left as it is.
   */
  public static void decorate(Context context, Dialog dialog, float widthRatio, float heightRatio) {
    Window window = dialog != null ? dialog.getWindow() : null;
    if (window == null) {
      return;
    }
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // For example, 1080 px wide at a ratio of 0.9 gives 972 px; the cast drops any fraction.
    int width = widthRatio > 0 ? (int) (metrics.widthPixels * widthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = heightRatio > 0 ? (int) (metrics.heightPixels * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setLayout(width, height);
  }

  /**
   * Tints every compound drawable of the text view (start, top, end, bottom) with the colour.
   */
  public static void tintDrawables(TextView textView, @ColorInt int color) {
    for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
      // Sides without a drawable are null and are skipped.
      if (drawable != null) {
        // mutate() keeps the tint off other views that share the same drawable state.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
      }
    }
  }
}
