/*
 * Holds view IDs as compile-time int constants that are inlined wherever they are used. Unlike the
 * neighbouring color IDs, these values are not consecutive, so none can be derived from another.
 */
package app.feedback.ui;

/** Defines IDs for feedback screen views. */
public final class ViewIds {

  public static final int appbar_rl = 2131296343;
  public static final int bugfender_tv = 2131296359;
  public static final int close_iv = 2131296411;
  public static final int feedback_message_et = 2131296504;
  public static final int feedback_title_et = 2131296505;
  public static final int message_tv = 2131296580;
  public static final int positive_action_tv = 2131296643;
  public static final int root_vg = 2131296682;
  public static final int title_tv = 2131296807;
}
