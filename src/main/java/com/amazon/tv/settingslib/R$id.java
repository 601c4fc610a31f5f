/*
 * Holds named int identifiers that other code reads by field name, in the Android R.id style where
 * each value tags a view or layout element. Most fields are compile-time constants, so the Java
 * compiler copies their values into any class that reads them, and changing one here has no effect
 * on such a class until that class is rebuilt. The nine fields at the end are instead blank finals
 * set in the static initializer. Reads of those go through this class at run time and trigger its
 * initialization on first access.
 */
package com.amazon.tv.settingslib;

/**
 * A final class with only static int members; the values act as lookup keys, not as state that
 * changes while the program runs.
 */
public final class R$id {
   /**
    * The values are not consecutive: action_checkmark is 2131427388 and action_content is
    * 2131427390, so adding to or subtracting from one id does not reliably give another. Refer to
    * each field by its name instead.
    */
   public static final int action_checkmark = 2131427388;
   public static final int action_content = 2131427390;
   public static final int action_description = 2131427392;
   public static final int action_fragment = 2131427396;
   public static final int action_icon = 2131427397;
   public static final int action_no_checkmark = 2131427407;
   public static final int action_switch = 2131427409;
   public static final int action_title = 2131427411;
   public static final int activated = 2131427415;
   public static final int always = 2131427495;
   public static final int background_color = 2131427534;
   public static final int background_dim = 2131427535;
   public static final int background_imagein = 2131427537;
   public static final int background_imageout = 2131427538;
   public static final int background_theme = 2131427539;
   public static final int badge_bottom_left_inflated = 2131427540;
   public static final int badge_bottom_right_inflated = 2131427541;
   public static final int badge_stub_bottom_left = 2131427542;
   public static final int badge_stub_bottom_right = 2131427543;
   public static final int badge_stub_top_left = 2131427544;
   public static final int badge_stub_top_right = 2131427545;
   public static final int badge_top_left_inflated = 2131427547;
   public static final int badge_top_right_inflated = 2131427548;
   public static final int bottom = 2131427567;
   public static final int bottom_spacer = 2131427581;
   public static final int browse_container_dock = 2131427587;
   public static final int browse_dummy = 2131427588;
   public static final int browse_frame = 2131427589;
   public static final int browse_grid = 2131427590;
   public static final int browse_grid_dock = 2131427591;
   public static final int browse_headers = 2131427592;
   public static final int browse_headers_dock = 2131427593;
   public static final int browse_headers_root = 2131427594;
   public static final int browse_title_group = 2131427595;
   public static final int button = 2131427601;
   public static final int container_list = 2131427748;
   public static final int content_frame = 2131427759;
   public static final int content_text = 2131427762;
   public static final int control_bar = 2131427770;
   public static final int control_bar_focus_wrapper = 2131427771;
   public static final int controls_card = 2131427772;
   public static final int controls_card_right_panel = 2131427773;
   public static final int controls_container = 2131427774;
   public static final int controls_container_focus_wrapper = 2131427775;
   public static final int controls_dock = 2131427776;
   public static final int current_time = 2131427800;
   public static final int description = 2131427834;
   public static final int description_dock = 2131427836;
   public static final int details_fragment_root = 2131427852;
   public static final int details_frame = 2131427853;
   public static final int details_overview = 2131427855;
   public static final int details_overview_actions = 2131427856;
   public static final int details_overview_actions_background = 2131427857;
   public static final int details_overview_description = 2131427858;
   public static final int details_overview_image = 2131427859;
   public static final int details_overview_right_panel = 2131427860;
   public static final int details_root = 2131427861;
   public static final int details_rows_dock = 2131427862;
   public static final int dummy = 2131427913;
   public static final int end = 2131427957;
   public static final int error_frame = 2131427966;
   public static final int extra = 2131428003;
   public static final int extra_badge = 2131428004;
   public static final int fade_out_edge = 2131428153;
   public static final int gradient_stub = 2131428253;
   public static final int gradient_stub_inflated = 2131428254;
   public static final int grid_frame = 2131428260;
   public static final int guidance_breadcrumb = 2131428314;
   public static final int guidance_description = 2131428315;
   public static final int guidance_icon = 2131428316;
   public static final int guidance_title = 2131428317;
   public static final int guidedactions_item_checkmark = 2131428320;
   public static final int guidedactions_item_chevron = 2131428321;
   public static final int guidedactions_item_content = 2131428322;
   public static final int guidedactions_item_description = 2131428323;
   public static final int guidedactions_item_icon = 2131428324;
   public static final int guidedactions_item_title = 2131428325;
   public static final int guidedactions_list = 2131428326;
   public static final int guidedactions_selector = 2131428327;
   public static final int header_label = 2131428337;
   public static final int hovercard_panel = 2131428356;
   public static final int image = 2131428364;
   public static final int info = 2131428378;
   /**
    * Mixed-case names such as infoOver sit beside snake_case ones. Java names are case-sensitive,
    * so callers must match each spelling exactly.
    */
   public static final int infoOver = 2131428379;
   public static final int infoUnder = 2131428380;
   public static final int infoUnderWithExtra = 2131428381;
   public static final int info_field = 2131428384;
   public static final int item_touch_helper_previous_elevation = 2131428430;
   public static final int label = 2131428440;
   public static final int lb_action_button = 2131428449;
   public static final int lb_control_closed_captioning = 2131428450;
   public static final int lb_control_fast_forward = 2131428451;
   public static final int lb_control_fast_rewind = 2131428452;
   public static final int lb_control_high_quality = 2131428453;
   public static final int lb_control_more_actions = 2131428454;
   public static final int lb_control_play_pause = 2131428455;
   public static final int lb_control_repeat = 2131428456;
   public static final int lb_control_shuffle = 2131428457;
   public static final int lb_control_skip_next = 2131428458;
   public static final int lb_control_skip_previous = 2131428459;
   public static final int lb_control_thumbs_down = 2131428460;
   public static final int lb_control_thumbs_up = 2131428461;
   public static final int lb_details_description_body = 2131428462;
   public static final int lb_details_description_subtitle = 2131428463;
   public static final int lb_details_description_title = 2131428464;
   public static final int lb_focus_animator = 2131428465;
   public static final int lb_results_frame = 2131428466;
   public static final int lb_row_container_header_dock = 2131428467;
   public static final int lb_search_bar = 2131428468;
   public static final int lb_search_bar_badge = 2131428469;
   public static final int lb_search_bar_items = 2131428470;
   public static final int lb_search_bar_speech_orb = 2131428471;
   public static final int lb_search_frame = 2131428472;
   public static final int lb_search_text_editor = 2131428473;
   public static final int lb_shadow_focused = 2131428474;
   public static final int lb_shadow_normal = 2131428475;
   public static final int lb_slide_transition_value = 2131428476;
   public static final int left = 2131428484;
   public static final int main = 2131428536;
   public static final int mainOnly = 2131428539;
   public static final int main_image = 2131428540;
   public static final int maxLines = 2131428549;
   public static final int message = 2131428569;
   public static final int more_actions_dock = 2131428593;
   public static final int playback_progress = 2131428779;
   public static final int progress_bar_inflated = 2131428813;
   public static final int progress_bar_stub = 2131428814;
   public static final int right = 2131428887;
   public static final int row_content = 2131428899;
   public static final int row_header = 2131428900;
   public static final int scale_frame = 2131428907;
   public static final int search_orb = 2131428940;
   public static final int secondary_controls_dock = 2131428951;
   public static final int selected = 2131428968;
   public static final int settings_container = 2131428996;
   public static final int spacer = 2131429090;
   public static final int start = 2131429102;
   public static final int title = 2131429209;
   public static final int title_badge = 2131429213;
   public static final int title_orb = 2131429218;
   public static final int title_text = 2131429221;
   public static final int top = 2131429234;
   public static final int total_time = 2131429237;
   public static final int wrap_content = 2131429389;
   /**
    * Fields from here to list have no initializer, so each is a blank final that the static block
    * below must assign exactly once; leaving one out or assigning it twice is a compile error.
    * Because they are not constant variables, they cannot serve as switch case labels or
    * annotation values, unlike the fields above.
    */
   public static final int content_fragment;
   public static final int selector;
   public static final int left_pane_title;
   public static final int icon;
   public static final int right_icon;
   public static final int detail_fragment;
   public static final int details_layout;
   public static final int details_text;
   /**
    * list is the last blank final declared but the first assigned. The order of assignments need
    * not match the order of declarations, because no blank final here reads another.
    */
   public static final int list;

   static {
      // list gets 2131428501, which sits between left (2131428484) and main (2131428536), so these
      // ids fall in the same range as the constants declared above.
      list = 2131428501;
      details_text = 2131427863;
      details_layout = 2131427854;
      detail_fragment = 2131427844;
      right_icon = 2131428892;
      icon = 2131428357;
      // left_pane_title gets 2131428487, just after left at 2131428484 and before list at
      // 2131428501.
      left_pane_title = 2131428487;
      selector = 2131428976;
      // content_fragment gets 2131427758, one below content_frame at 2131427759, even though
      // content_frame sorts first by name. Value order does not always follow name order, so
      // sorting by value will not reliably find a name.
      content_fragment = 2131427758;
   }
}
