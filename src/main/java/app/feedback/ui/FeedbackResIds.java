/*
 * Holds public static final int constants, which Java inlines at each place that uses them, so
 * code using them picks up a changed value only after it is recompiled.
 */
package app.feedback.ui;

/**
 * Defines IDs for feedback screen colors.
 */
public final class FeedbackResIds {

  /**
   * Values rise by exactly one per field in declaration order, so the nine fields form one
   * contiguous block.
   */
  public static final int feedback_appbar_action_button =
      2131099760;
  public static final int feedback_appbar_background =
      2131099761;
  public static final int feedback_appbar_close_button =
      2131099762;
  public static final int feedback_appbar_title =
      2131099763;
  public static final int feedback_background =
      2131099764;
  public static final int feedback_input_background =
      2131099765;
  public static final int feedback_input_hint =
      2131099766;
  public static final int feedback_input_text =
      2131099767;
  public static final int feedback_text =
      2131099768;
}
