package app.feedback.ui;

/**
 * Defines IDs for feedback screen layouts.
 */
public final class LayoutIds {

  /**
   * This is the only layout ID defined for the feedback screen.
   */
  public static final int bf_feedback_screen =
      2131492914;
}
