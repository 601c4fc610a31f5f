/*
 * Holds named int identifiers for text entries, in the Android R.string style, that other code
 * hands to a string lookup to get display text. Most are constants inlined into their readers at
 * compile time. cancel, switch_on, switch_off, turn_on and turn_off are blank finals set in the
 * static block, so their values are read from this class at run time.
 */
package com.amazon.tv.settingslib;

public final class R$string {
   /**
    * accessibility_card is 2132017179 while the next constant, alexa_card, is 2132019301, so
    * neighbouring ids can jump by thousands. Nothing here makes the values contiguous.
    */
   public static final int accessibility_card = 2132017179;
   public static final int alexa_card = 2132019301;
   public static final int amazon_account_signup_card = 2132019303;
   public static final int applications_card = 2132019309;
   public static final int checked = 2132019320;
   public static final int controllers_and_bluetooth_devices_card = 2132019344;
   public static final int device_card_title = 2132019347;
   /**
    * Each device_card_title variant is a separate id, one per suffix. Nothing in this class
    * chooses among them, so that choice rests with the code that reads them.
    */
   public static final int device_card_title_dev537 = 2132019348;
   public static final int device_card_title_dev752 = 2132019349;
   public static final int device_card_title_dev753 = 2132019350;
   public static final int device_card_title_dev854 = 2132019351;
   public static final int device_card_title_dev855 = 2132019352;
   public static final int device_card_title_smartTv = 2132019353;
   public static final int device_control_settings_card = 2132019354;
   public static final int display_and_sounds_card = 2132019359;
   public static final int help_card = 2132019581;
   public static final int inputs_card = 2132019747;
   public static final int lb_control_display_fast_forward_multiplier = 2132019767;
   public static final int lb_control_display_rewind_multiplier = 2132019768;
   public static final int lb_dialog_list_item_disabled_chevron_background_alpha = 2132019769;
   public static final int lb_dialog_list_item_disabled_description_text_alpha = 2132019770;
   public static final int lb_dialog_list_item_disabled_title_text_alpha = 2132019771;
   public static final int lb_dialog_list_item_selected_chevron_background_alpha = 2132019772;
   public static final int lb_dialog_list_item_selected_description_text_alpha = 2132019773;
   public static final int lb_dialog_list_item_selected_title_text_alpha = 2132019774;
   public static final int lb_dialog_list_item_unselected_description_text_alpha = 2132019775;
   public static final int lb_dialog_list_item_unselected_text_alpha = 2132019776;
   public static final int lb_guidedactions_item_disabled_chevron_alpha = 2132019777;
   public static final int lb_guidedactions_item_enabled_chevron_alpha = 2132019778;
   public static final int lb_guidedactions_item_unselected_description_text_alpha = 2132019779;
   public static final int lb_guidedactions_item_unselected_text_alpha = 2132019780;
   public static final int lb_playback_controls_closed_captioning_disable = 2132019781;
   public static final int lb_playback_controls_closed_captioning_enable = 2132019782;
   public static final int lb_playback_controls_fast_forward = 2132019783;
   public static final int lb_playback_controls_fast_forward_multiplier = 2132019784;
   public static final int lb_playback_controls_high_quality_disable = 2132019785;
   public static final int lb_playback_controls_high_quality_enable = 2132019786;
   public static final int lb_playback_controls_more_actions = 2132019787;
   public static final int lb_playback_controls_pause = 2132019788;
   public static final int lb_playback_controls_play = 2132019789;
   public static final int lb_playback_controls_repeat_all = 2132019790;
   public static final int lb_playback_controls_repeat_none = 2132019791;
   public static final int lb_playback_controls_repeat_one = 2132019792;
   public static final int lb_playback_controls_rewind = 2132019793;
   public static final int lb_playback_controls_rewind_multiplier = 2132019794;
   public static final int lb_playback_controls_shuffle_disable = 2132019795;
   public static final int lb_playback_controls_shuffle_enable = 2132019796;
   public static final int lb_playback_controls_skip_next = 2132019797;
   public static final int lb_playback_controls_skip_previous = 2132019798;
   public static final int lb_playback_controls_thumb_down = 2132019799;
   public static final int lb_playback_controls_thumb_down_outline = 2132019800;
   public static final int lb_playback_controls_thumb_up = 2132019801;
   public static final int lb_playback_controls_thumb_up_outline = 2132019802;
   public static final int lb_search_bar_hint = 2132019803;
   public static final int lb_search_bar_hint_speech = 2132019804;
   public static final int lb_search_bar_hint_with_title = 2132019805;
   public static final int lb_search_bar_hint_with_title_speech = 2132019806;
   public static final int live_card = 2132019808;
   public static final int my_account_card = 2132019826;
   public static final int network_card = 2132019831;
   public static final int notification_center_card = 2132019834;
   public static final int orb_search_action = 2132019836;
   public static final int preferences_card = 2132019877;
   public static final int settings_vertical_list_usage_hint_remote_text = 2132019917;
   public static final int sl_font_amazon_ember_bold = 2132019922;
   public static final int sl_font_amazon_ember_light = 2132019923;
   public static final int sl_font_amazon_ember_medium = 2132019924;
   public static final int sl_font_amazon_ember_regular = 2132019925;
   public static final int sl_font_amazon_ember_thin = 2132019926;
   public static final int sleep_timer_card = 2132019927;
   /**
    * unchecked (2132019947) and checked (2132019320) are distinct ids far apart, so neither can be
    * derived from the other.
    */
   public static final int unchecked = 2132019947;
   /**
    * These are blank finals: each must be assigned exactly once in the static block below. None of
    * them can be used as a switch case label or annotation argument, unlike the constants above.
    */
   public static final int cancel;
   public static final int switch_on;
   public static final int switch_off;
   public static final int turn_on;
   public static final int turn_off;

   static {
      // cancel gets 2132019315, between applications_card (2132019309) and checked (2132019320),
      // so it lies in the same range as the constants.
      cancel = 2132019315;
      // switch_on (2132019935) is one above switch_off (2132019934), and turn_on (2132019945) is
      // one above turn_off (2132019944). The on and off ids are distinct values, so code that maps
      // a boolean to text has to pick the field rather than compute the id.
      switch_on = 2132019935;
      switch_off = 2132019934;
      turn_on = 2132019945;
      turn_off = 2132019944;
   }
}
