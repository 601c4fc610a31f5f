/*
 * Maps drawable names to fixed int identifiers, so callers name an image by a field such as
 * star_full instead of a raw number. The class holds only static constants, with no behaviour or
 * instance state. Most fields get their value on the declaration line, which makes them
 * compile-time constants that are copied into any code that reads them. The rest are blank finals
 * filled in by the static block at the end, so reading one of them initializes this class at run
 * time. Both kinds give a reader the same int, but only the first kind may appear as a switch case
 * label or as an annotation value.
 */
package com.amazon.tv.uilibrary;

public final class R$drawable {
  /**
   * Set inline, so this field is a constant variable. Its neighbour activity_solid_background, one
   * higher at 2131230860, is set in the static block instead, so which style a field uses does not
   * follow numeric order.
   */
  public static final int activity_computed_background = 2131230859;
  public static final int activity_solid_background;
  public static final int app_tile;
  public static final int background = 2131230889;
  /**
   * The icons from back through rewind come in triples of base, _disabled and _focused with
   * consecutive values, for example back 2131230901, 2131230902 and 2131230903. The five icons
   * therefore fill 2131230901 to 2131230915 without gaps, but nothing here enforces that layout,
   * so code choosing a state must still name the field.
   */
  public static final int bt_icon_back = 2131230901;
  public static final int bt_icon_back_disabled = 2131230902;
  public static final int bt_icon_back_focused = 2131230903;
  public static final int bt_icon_fast_forward = 2131230904;
  public static final int bt_icon_fast_forward_disabled = 2131230905;
  public static final int bt_icon_fast_forward_focused = 2131230906;
  public static final int bt_icon_menu = 2131230907;
  public static final int bt_icon_menu_disabled = 2131230908;
  public static final int bt_icon_menu_focused = 2131230909;
  public static final int bt_icon_play = 2131230910;
  public static final int bt_icon_play_disabled = 2131230911;
  public static final int bt_icon_play_focused = 2131230912;
  public static final int bt_icon_rewind = 2131230913;
  public static final int bt_icon_rewind_disabled = 2131230914;
  public static final int bt_icon_rewind_focused = 2131230915;
  /**
   * Blank final: no value here; the static block assigns 2131230896. Java's definite-assignment
   * rule stops the class compiling if that assignment is deleted or a second one is added.
   */
  public static final int box_art_shadow_browse;
  public static final int box_art_shadow_browse_focused;
  public static final int box_art_shadow_home;
  public static final int box_edge_x_y;
  /**
   * Values in this button group are not consecutive: btn_focus is 2131230921 but btn_press is
   * 2131230930. One state's identifier cannot be derived from another's by adding one.
   */
  public static final int btn_default = 2131230920;
  public static final int btn_focus = 2131230921;
  public static final int btn_press = 2131230930;
  /**
   * The radio states step by two (2131230931, 2131230933, 2131230935, 2131230937), so the offset
   * between related names differs from group to group.
   */
  public static final int btn_radio_off = 2131230931;
  public static final int btn_radio_off_selected = 2131230933;
  public static final int btn_radio_on = 2131230935;
  public static final int btn_radio_on_selected = 2131230937;
  public static final int carousel_bg = 2131230948;
  public static final int carousel_black_ribbon = 2131230949;
  /**
   * The four checkbox states, by contrast, are consecutive from 2131230950 to 2131230953.
   */
  public static final int checkbox_off = 2131230950;
  public static final int checkbox_off_selected = 2131230951;
  public static final int checkbox_on = 2131230952;
  public static final int checkbox_on_selected = 2131230953;
  /**
   * The content_related entries run one apart from 2131230978 through the progress bar fill at
   * 2131230999, in the same order as they are listed here.
   */
  public static final int content_related_button_atw = 2131230978;
  public static final int content_related_button_atw_focused = 2131230979;
  public static final int content_related_button_atw_pressed = 2131230980;
  public static final int content_related_button_default = 2131230981;
  public static final int content_related_button_focused = 2131230982;
  public static final int content_related_button_mi_pressed = 2131230983;
  public static final int content_related_button_more_info = 2131230984;
  public static final int content_related_button_more_info_focused = 2131230985;
  public static final int content_related_button_mwtw = 2131230986;
  public static final int content_related_button_mwtw_focused = 2131230987;
  public static final int content_related_button_mwtw_pressed = 2131230988;
  public static final int content_related_button_play = 2131230989;
  public static final int content_related_button_play_focused = 2131230990;
  public static final int content_related_button_play_pressed = 2131230991;
  public static final int content_related_button_rfl = 2131230992;
  public static final int content_related_button_rfl_focused = 2131230993;
  public static final int content_related_button_rfl_pressed = 2131230994;
  public static final int content_related_button_rfw = 2131230995;
  public static final int content_related_button_rfw_focused = 2131230996;
  public static final int content_related_button_rfw_pressed = 2131230997;
  public static final int content_related_progress_bar_empty = 2131230998;
  public static final int content_related_progress_bar_fill = 2131230999;
  public static final int content_text_underlay = 2131231000;
  public static final int default_button = 2131231011;
  public static final int detail_hairlineborder = 2131231019;
  public static final int details_list_selector = 2131231020;
  public static final int down_arrow_hint = 2131231025;
  /**
   * ds_default_button is a blank final (2131231027, set in the static block), while default_button
   * above is a compile-time constant. Only default_button can therefore be a switch case label.
   */
  public static final int ds_default_button;
  /**
   * The numbered frames take values in the text order of their names, not numeric order:
   * equalizer1 is 2131231042, equalizer10 is 2131231043 and equalizer2 is 2131231053. Adding one
   * to equalizer1 gives equalizer10, not equalizer2, so code stepping through frames must list the
   * fields itself in the order it wants.
   */
  public static final int equalizer = 2131231041;
  public static final int equalizer1 = 2131231042;
  public static final int equalizer10 = 2131231043;
  public static final int equalizer11 = 2131231044;
  public static final int equalizer12 = 2131231045;
  public static final int equalizer13 = 2131231046;
  public static final int equalizer14 = 2131231047;
  public static final int equalizer15 = 2131231048;
  public static final int equalizer16 = 2131231049;
  public static final int equalizer17 = 2131231050;
  public static final int equalizer18 = 2131231051;
  public static final int equalizer19 = 2131231052;
  public static final int equalizer2 = 2131231053;
  public static final int equalizer20 = 2131231054;
  public static final int equalizer21 = 2131231055;
  public static final int equalizer22 = 2131231056;
  public static final int equalizer23 = 2131231057;
  public static final int equalizer24 = 2131231058;
  public static final int equalizer25 = 2131231059;
  public static final int equalizer26 = 2131231060;
  public static final int equalizer27 = 2131231061;
  public static final int equalizer3 = 2131231062;
  public static final int equalizer4 = 2131231063;
  public static final int equalizer5 = 2131231064;
  public static final int equalizer6 = 2131231065;
  public static final int equalizer7 = 2131231066;
  public static final int equalizer8 = 2131231067;
  public static final int equalizer9 = 2131231068;
  /**
   * focus_button at 2131231538 lies far above equalizer9 at 2131231068; the values in this class
   * are not dense.
   */
  public static final int focus_button = 2131231538;
  /**
   * guillemet is filled in by the static block with 2131231905, just below its inline default and
   * focused variants at 2131231906 and 2131231907.
   */
  public static final int guillemet;
  public static final int guillemet_icon_default = 2131231906;
  public static final int guillemet_icon_focused = 2131231907;
  public static final int home_bg_shrunk;
  public static final int home_emptyfragment_ribbon = 2131231910;
  /**
   * All twelve hurley_hint fields are blank finals. In the static block each plain hint is
   * followed by its _white form with the next value, for example back 2131231912 and back_white
   * 2131231913.
   */
  public static final int hurley_hint_back;
  public static final int hurley_hint_back_white;
  public static final int hurley_hint_ff;
  public static final int hurley_hint_ff_white;
  public static final int hurley_hint_home;
  public static final int hurley_hint_home_white;
  public static final int hurley_hint_menu;
  public static final int hurley_hint_menu_white;
  public static final int hurley_hint_play_pause;
  public static final int hurley_hint_play_pause_white;
  public static final int hurley_hint_rewind;
  public static final int hurley_hint_rewind_white;
  public static final int ic_usb = 2131232201;
  public static final int ic_usb_1d_error = 2131232202;
  public static final int ic_usb_list_error = 2131232203;
  public static final int ic_usb_list_normal = 2131232204;
  public static final int ic_wps;
  public static final int ic_xray_sm = 2131232223;
  public static final int icon_achievements = 2131232229;
  public static final int icon_friends = 2131232237;
  public static final int icon_leaderboards = 2131232240;
  public static final int imdb = 2131232252;
  public static final int led_on = 2131232307;
  public static final int list_ribbon_rpg = 2131232310;
  public static final int list_selector_focused = 2131232312;
  public static final int listview_selector_bg = 2131232313;
  public static final int listview_selector_focused = 2131232314;
  public static final int lock_icon;
  /**
   * The numbered menu icons rise with their numeric prefix from 01 at 2131232327. Games, apps and
   * photos each have four entries (default_12, default_42, focused, selected) with consecutive
   * values, for example games 2131232335 to 2131232338, which pushes settings (12) up to
   * 2131232347.
   */
  public static final int meatcrumb_ribbon_segment_01 = 2131232320;
  public static final int menu_01_search_icon_default_12 = 2131232327;
  public static final int menu_02_home_icon_default_12 = 2131232328;
  public static final int menu_03_movies_icon_default_12 = 2131232329;
  public static final int menu_04_tv_icon_default_12 = 2131232330;
  public static final int menu_05_watchlist_icon_default_12 = 2131232331;
  public static final int menu_06_your_library_icon_default_12 = 2131232332;
  public static final int menu_07_freetime_icon_default_12 = 2131232333;
  public static final int menu_08_music_icon_default_12 = 2131232334;
  public static final int menu_09_games_icon_default_12 = 2131232335;
  public static final int menu_09_games_icon_default_42 = 2131232336;
  public static final int menu_09_games_icon_focused = 2131232337;
  public static final int menu_09_games_icon_selected = 2131232338;
  public static final int menu_10_apps_icon_default_12 = 2131232339;
  public static final int menu_10_apps_icon_default_42 = 2131232340;
  public static final int menu_10_apps_icon_focused = 2131232341;
  public static final int menu_10_apps_icon_selected = 2131232342;
  public static final int menu_11_photos_icon_default_12 = 2131232343;
  public static final int menu_11_photos_icon_default_42 = 2131232344;
  public static final int menu_11_photos_icon_focused = 2131232345;
  public static final int menu_11_photos_icon_selected = 2131232346;
  public static final int menu_12_settings_icon_default_12 = 2131232347;
  public static final int menu_button = 2131232348;
  /**
   * These three short-named menu icons sit at 2131232349 to 2131232351, apart from the numbered
   * icons of the same topics above.
   */
  public static final int menu_icon_apps = 2131232349;
  public static final int menu_icon_games = 2131232350;
  public static final int menu_icon_photos = 2131232351;
  public static final int menu_prime_video_icon_default_12 = 2131232352;
  public static final int menu_xx_stacks_icon_default_12 = 2131232353;
  public static final int mini_detail_button_background = 2131232360;
  public static final int mini_details_add_to_watchlist = 2131232361;
  public static final int mini_details_more_info = 2131232362;
  public static final int mini_details_more_ways_to_watch = 2131232363;
  public static final int mini_details_play_content = 2131232364;
  public static final int mini_details_remove_from_list = 2131232365;
  public static final int mini_details_remove_from_watchlist = 2131232366;
  public static final int missing_image_unknown;
  public static final int modal_bg = 2131232370;
  public static final int monolith_default = 2131232371;
  public static final int monolith_focused = 2131232372;
  public static final int on_off_toggle_default_off = 2131232408;
  public static final int on_off_toggle_default_on = 2131232409;
  public static final int on_off_toggle_focused_off = 2131232410;
  public static final int on_off_toggle_focused_on = 2131232411;
  public static final int on_off_toggle_pressed = 2131232412;
  /**
   * The ownership backgrounds follow name order, so large (2131232420) comes before med and small;
   * the number does not rank sizes.
   */
  public static final int ownership_message_bg_large = 2131232420;
  public static final int ownership_message_bg_med = 2131232421;
  public static final int ownership_message_bg_small = 2131232422;
  public static final int password_censor = 2131232423;
  public static final int placeholder_drawable_1 = 2131232438;
  public static final int placeholder_drawable_2 = 2131232439;
  public static final int play_button_focused = 2131232443;
  public static final int preference_button_toggle = 2131232445;
  public static final int preference_text_highlight = 2131232447;
  public static final int pressed_button = 2131232448;
  public static final int progress_bar_base = 2131232456;
  public static final int progress_bar_indicator = 2131232457;
  public static final int progress_bar_total = 2131232458;
  public static final int progress_bar_watched = 2131232459;
  public static final int purchase_modal_button = 2131232466;
  public static final int purchase_modal_button_default = 2131232467;
  public static final int purchase_modal_button_focused = 2131232468;
  public static final int purchase_modal_inset = 2131232469;
  public static final int sash_prime = 2131232479;
  public static final int sash_prime_jp = 2131232480;
  public static final int search_filter_checkbox = 2131232488;
  public static final int search_filter_radio_button = 2131232489;
  public static final int settings_check_mark_focused = 2131232496;
  public static final int settings_check_mark_selected = 2131232497;
  public static final int settings_checkbox = 2131232498;
  public static final int settings_list_item_bg = 2131232499;
  public static final int settings_tile_stack_shadow = 2131232501;
  public static final int stack_shadow_12 = 2131232518;
  /**
   * star_empty, star_full and star_rating are consecutive, 2131232519 to 2131232521.
   */
  public static final int star_empty = 2131232519;
  public static final int star_full = 2131232520;
  public static final int star_rating = 2131232521;
  public static final int subtitle = 2131232532;
  public static final int synopsis_modal_bg = 2131232533;
  public static final int system_button_default = 2131232534;
  public static final int system_button_focused = 2131232535;
  public static final int system_level_button_pressed = 2131232536;
  public static final int text_menu_bg_focused = 2131232541;
  /**
   * Both thunder hints are blank finals, set to 2131232547 and 2131232548 in the static block.
   */
  public static final int thunder_hint_a;
  public static final int thunder_hint_x;
  public static final int tombstone_bg = 2131232553;
  public static final int up_arrow_hint = 2131232576;
  public static final int video_unavailable_bg_independent = 2131232581;
  
  /**
   * Runs once, when the class is first initialized, such as on the first read of any field it
   * assigns; a read of one of the inline constants from another class does not trigger it. The
   * order of assignments does not matter because none reads another. home_bg_shrunk, for example,
   * comes after the hurley hints although its value, 2131231909, is lower.
   */
  static
  {
    activity_solid_background = 2131230860;
    app_tile = 2131230870;
    box_art_shadow_browse = 2131230896;
    box_art_shadow_browse_focused = 2131230897;
    box_art_shadow_home = 2131230898;
    box_edge_x_y = 2131230899;
    ds_default_button = 2131231027;
    guillemet = 2131231905;
    hurley_hint_back = 2131231912;
    hurley_hint_back_white = 2131231913;
    hurley_hint_ff = 2131231914;
    hurley_hint_ff_white = 2131231915;
    hurley_hint_home = 2131231916;
    hurley_hint_home_white = 2131231917;
    hurley_hint_menu = 2131231918;
    hurley_hint_menu_white = 2131231919;
    hurley_hint_play_pause = 2131231920;
    hurley_hint_play_pause_white = 2131231921;
    hurley_hint_rewind = 2131231922;
    hurley_hint_rewind_white = 2131231923;
    home_bg_shrunk = 2131231909;
    ic_wps = 2131232221;
    lock_icon = 2131232316;
    missing_image_unknown = 2131232367;
    thunder_hint_a = 2131232547;
    thunder_hint_x = 2131232548;
  }
}
