/*
 * Holds named int identifiers for layouts, in the Android R.layout style, that other code passes
 * wherever a layout id is expected. As with the other identifier holders, the initialized fields
 * are constants copied into readers when those readers compile. The eight blank finals get their
 * values in the static block when the class initializes.
 */
package com.amazon.tv.settingslib;

public final class R$layout {
   public static final int badged_view = 2131624060;
   public static final int gradient_stub = 2131624509;
   public static final int lb_action_1_line = 2131624572;
   public static final int lb_action_2_lines = 2131624573;
   public static final int lb_background_window = 2131624574;
   public static final int lb_browse_fragment = 2131624575;
   public static final int lb_browse_title = 2131624576;
   public static final int lb_card_color_overlay = 2131624577;
   public static final int lb_control_bar = 2131624578;
   public static final int lb_control_button_primary = 2131624579;
   public static final int lb_control_button_secondary = 2131624580;
   public static final int lb_details_description = 2131624581;
   public static final int lb_details_fragment = 2131624582;
   public static final int lb_details_overview = 2131624583;
   public static final int lb_error_fragment = 2131624587;
   public static final int lb_fullwidth_details_overview = 2131624588;
   public static final int lb_fullwidth_details_overview_logo = 2131624589;
   public static final int lb_guidance = 2131624590;
   public static final int lb_guidedactions = 2131624591;
   public static final int lb_guidedactions_item = 2131624592;
   public static final int lb_guidedstep_fragment = 2131624593;
   public static final int lb_header = 2131624594;
   public static final int lb_headers_fragment = 2131624595;
   public static final int lb_image_card_view = 2131624596;
   public static final int lb_list_row = 2131624597;
   public static final int lb_list_row_hovercard = 2131624598;
   public static final int lb_playback_controls = 2131624599;
   public static final int lb_playback_controls_row = 2131624600;
   public static final int lb_row_container = 2131624601;
   public static final int lb_row_header = 2131624602;
   public static final int lb_row_icon_header = 2131624603;
   public static final int lb_rows_fragment = 2131624604;
   public static final int lb_search_bar = 2131624605;
   public static final int lb_search_fragment = 2131624606;
   public static final int lb_search_orb = 2131624607;
   public static final int lb_shadow = 2131624608;
   public static final int lb_speech_orb = 2131624609;
   public static final int lb_title_view = 2131624610;
   public static final int lb_vertical_grid = 2131624611;
   public static final int lb_vertical_grid_fragment = 2131624612;
   public static final int progress_bar_stub = 2131624740;
   /**
    * These eight fields have no initializer and are assigned in the static block. They therefore
    * cannot appear as switch case labels, and reading any of them forces this class to initialize.
    */
   public static final int activity_settings;
   public static final int fragment_no_op_details;
   public static final int fragment_settings;
   public static final int fragment_text_details;
   public static final int lb_dialog_action_list_item;
   public static final int lb_dialog_static_list_item;
   public static final int lb_dialog_walloftext_list_item;
   public static final int sticky_header;
   /**
    * badge_stub is a constant declared after the blank finals, yet its value 2131624058 is below
    * badged_view's 2131624060. A field's position in the source says nothing about its value
    * order.
    */
   public static final int badge_stub = 2131624058;

   static {
      fragment_no_op_details = 2131624489;
      sticky_header = 2131624810;
      activity_settings = 2131624012;
      fragment_text_details = 2131624498;
      fragment_settings = 2131624492;
      // The three lb_dialog entries get 2131624584 through 2131624586, which fill the gap between
      // lb_details_overview (2131624583) and lb_error_fragment (2131624587).
      lb_dialog_action_list_item = 2131624584;
      lb_dialog_static_list_item = 2131624585;
      lb_dialog_walloftext_list_item = 2131624586;
   }
}
