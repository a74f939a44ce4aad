package app.feedback.ui;

/** Defines IDs for feedback screen drawables. */
public final class DrawableIds {

  /**
   * Drawable IDs are distinct, so each name resolves to one drawable.
   */
  public static final int bf_bugfender_logo = 2131230828;
  public static final int bf_ic_close = 2131230829;
  public static final int bugfender_logo = 2131230838;
}
