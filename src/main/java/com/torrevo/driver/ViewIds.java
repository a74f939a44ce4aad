package com.torrevo.driver;

/**
 * Names the view ids that the screens look up through this class; each one is the id of the same
 * name in R.
 */
public final class ViewIds {

  /**
   * Each constant copies the id of the same name from R. A view id renamed in a layout must be
   * renamed here too, or this class stops compiling. Code that reads these constants gets the same
   * ints as R.id, so both name the same view.
   */
  public static final int about_build_name = R.id.about_build_name;
  public static final int about_version_name = R.id.about_version_name;
  public static final int app_bar_layout_header = R.id.app_bar_layout_header;
  public static final int button_call = R.id.button_call;
  public static final int button_confirm = R.id.button_confirm;
  public static final int button_negative = R.id.button_negative;
  public static final int button_positive = R.id.button_positive;
  public static final int button_scan = R.id.button_scan;
  public static final int container_header = R.id.container_header;
  public static final int container_navigation = R.id.container_navigation;
  public static final int container_overlay = R.id.container_overlay;
  public static final int container_schedule = R.id.container_schedule;
  public static final int delivery_history_progress_bar = R.id.delivery_history_progress_bar;
  public static final int delivery_history_recycler_view = R.id.delivery_history_recycler_view;
  public static final int drawer_layout = R.id.drawer_layout;
  public static final int driver_nearby_group = R.id.driver_nearby_group;
  public static final int edit_text_input = R.id.edit_text_input;
  public static final int error_container = R.id.error_container;
  public static final int error_image = R.id.error_image;
  public static final int error_label = R.id.error_label;
  public static final int error_title = R.id.error_title;
  public static final int fab_map_navigate = R.id.fab_map_navigate;
  public static final int fab_my_location = R.id.fab_my_location;
  public static final int flashlight_card_view = R.id.flashlight_card_view;
  public static final int flashlight_off_radio_btn = R.id.flashlight_off_radio_btn;
  public static final int flashlight_on_radio_btn = R.id.flashlight_on_radio_btn;
  public static final int flashlight_radio_group = R.id.flashlight_radio_group;
  public static final int google_maps_radio_btn = R.id.google_maps_radio_btn;
  public static final int image_view = R.id.image_view;
  public static final int info_panel_container = R.id.info_panel_container;
  public static final int job_progress_details_progress_bar = R.id.job_progress_details_progress_bar;
  public static final int my_earnings_recycler_view = R.id.my_earnings_recycler_view;
  public static final int my_earnings_total = R.id.my_earnings_total;
  public static final int nav_profile_image_view = R.id.nav_profile_image_view;
  public static final int navigation_radio_group = R.id.navigation_radio_group;
  public static final int profile_name = R.id.profile_name;
  public static final int progress_bar = R.id.progress_bar;
  public static final int rating_bar_profile = R.id.rating_bar_profile;
  public static final int recycler_view = R.id.recycler_view;
  public static final int recycler_view_nav = R.id.recycler_view_nav;
  public static final int round_image_view = R.id.round_image_view;
  public static final int scroll_view = R.id.scroll_view;
  public static final int slider_button_main = R.id.slider_button_main;
  public static final int swipe_view = R.id.swipe_view;
  public static final int text_view_1 = R.id.text_view_1;
  public static final int text_view_2 = R.id.text_view_2;
  public static final int text_view_custom_title = R.id.text_view_custom_title;
  public static final int text_view_delivery_pos = R.id.text_view_delivery_pos;
  public static final int text_view_delivery_ref = R.id.text_view_delivery_ref;
  public static final int text_view_input_message = R.id.text_view_input_message;
  public static final int text_view_message = R.id.text_view_message;
  public static final int text_view_profile = R.id.text_view_profile;
  public static final int text_view_subtitle = R.id.text_view_subtitle;
  public static final int text_view_title = R.id.text_view_title;
  public static final int toolbar = R.id.toolbar;
  public static final int torch_title = R.id.torch_title;
  public static final int waze_radio_btn = R.id.waze_radio_btn;

  /**
   * Private constructor: the class only holds ids and is never instantiated.
   */
  private ViewIds() {
  }
}
