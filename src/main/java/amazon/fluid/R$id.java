/*
 * Holds int identifiers for Android views and other id resources, which code hands to lookups such
 * as View.findViewById. The class has only constant fields, with no methods and no state. Each
 * field is a public static final int set from a literal, so Java treats it as a compile-time
 * constant. Classes that use a field copy its value when they are compiled. That lets the ids
 * serve as switch case labels, but a changed value reaches callers only after they are recompiled
 * too.
 */
package amazon.fluid;

/**
 * The class is final and has only static members, so nothing ever needs an instance of it; callers
 * read the fields straight through the class name.
 */
public final class R$id {
    /**
     * backdrop comes first, but its value 2131427533 falls between auto (2131427520) and beginning
     * (2131427559). Field order has no effect in Java, so fields can be moved freely. Values
     * should not change, because compiled callers already hold copies of them.
     */
    public static final int backdrop = 2131427533;
    /**
     * Apart from backdrop, the values rise in the same order as the names sorted alphabetically.
     * They are not contiguous: action0 is 2131427377 and action_bar is 2131427379. So no id here
     * can be worked out from another by adding an offset, and each lookup should name its field.
     */
    public static final int action0 = 2131427377;
    public static final int action_bar = 2131427379;
    public static final int action_bar_activity_content = 2131427380;
    public static final int action_bar_container = 2131427381;
    public static final int action_bar_root = 2131427382;
    public static final int action_bar_spinner = 2131427383;
    public static final int action_bar_subtitle = 2131427384;
    public static final int action_bar_title = 2131427385;
    public static final int action_context_bar = 2131427391;
    public static final int action_divider = 2131427394;
    public static final int action_menu_divider = 2131427401;
    public static final int action_menu_presenter = 2131427402;
    public static final int action_mode_bar = 2131427404;
    public static final int action_mode_bar_stub = 2131427405;
    public static final int action_mode_close_button = 2131427406;
    public static final int activity_chooser_view_content = 2131427417;
    /**
     * Ids are plain ints compared by value. Two fields with equal values would be
     * indistinguishable to a switch or an == test, and in this class each value appears only once.
     */
    public static final int add = 2131427420;
    public static final int alertTitle = 2131427476;
    public static final int always = 2131427495;
    public static final int auto = 2131427520;
    public static final int beginning = 2131427559;
    public static final int bottom = 2131427567;
    public static final int buttonPanel = 2131427602;
    public static final int cancel_action = 2131427620;
    public static final int checkbox = 2131427645;
    public static final int chronometer = 2131427650;
    public static final int circle = 2131427651;
    public static final int collapseActionView = 2131427680;
    public static final int contentPanel = 2131427753;
    public static final int custom = 2131427801;
    public static final int customPanel = 2131427802;
    public static final int datePicker = 2131427814;
    public static final int decor_content_parent = 2131427825;
    public static final int default_activity_button = 2131427826;
    public static final int disableHome = 2131427893;
    public static final int edit_query = 2131427921;
    public static final int end = 2131427957;
    public static final int end_padder = 2131427958;
    public static final int expand_activities_button = 2131428000;
    public static final int expanded_menu = 2131428001;
    /**
     * The f_ fields form one unbroken run of 137 ids, from f_alertTitle at 2131428005 to
     * f_volume_mute_indicator at 2131428141. Each is exactly one above the field before it. Code
     * should still use the names rather than offsets into this run, since the run's start is fixed
     * only by these literals.
     */
    public static final int f_alertTitle = 2131428005;
    public static final int f_animator_tag = 2131428006;
    public static final int f_avatar_image = 2131428007;
    public static final int f_button1 = 2131428008;
    public static final int f_button2 = 2131428009;
    public static final int f_button3 = 2131428010;
    public static final int f_buttonPanel = 2131428011;
    public static final int f_buttonPanelVertical = 2131428012;
    public static final int f_contentPanel = 2131428013;
    public static final int f_customPanel = 2131428014;
    public static final int f_custom_layout = 2131428015;
    public static final int f_downloaded_toggle = 2131428016;
    public static final int f_downloaded_toggle_all = 2131428017;
    public static final int f_downloaded_toggle_downloaded = 2131428018;
    public static final int f_ffwd = 2131428019;
    public static final int f_filteritemadapter_default = 2131428020;
    public static final int f_filtersort_back = 2131428021;
    public static final int f_filtersort_header = 2131428022;
    public static final int f_filtersort_item_indicators = 2131428023;
    public static final int f_filtersort_item_selected_indicator = 2131428024;
    public static final int f_filtersort_item_submenu_indicator = 2131428025;
    public static final int f_filtersort_item_title = 2131428026;
    public static final int f_filtersort_loading = 2131428027;
    public static final int f_filtersort_menu = 2131428028;
    public static final int f_filtersort_root = 2131428029;
    public static final int f_filtersort_sort = 2131428030;
    public static final int f_filtersort_tagcontainer = 2131428031;
    public static final int f_filtersort_title = 2131428032;
    public static final int f_filtersort_title_spacing = 2131428033;
    public static final int f_floating_action_menu_item_button = 2131428034;
    public static final int f_floating_action_menu_item_label = 2131428035;
    public static final int f_footer_overflow = 2131428036;
    public static final int f_help_and_feedback = 2131428037;
    public static final int f_icon = 2131428038;
    public static final int f_inflated_view_stub = 2131428039;
    public static final int f_internal_media_controller_expanded_panel = 2131428040;
    public static final int f_internal_media_controller_main_panel = 2131428041;
    public static final int f_jump_back_30 = 2131428042;
    public static final int f_jump_forward_30 = 2131428043;
    public static final int f_list_content = 2131428044;
    public static final int f_mediacontroller_expanded_icon_panel_left = 2131428045;
    public static final int f_mediacontroller_expanded_icon_panel_right = 2131428046;
    public static final int f_mediacontroller_expanded_panel = 2131428047;
    public static final int f_mediacontroller_image = 2131428048;
    public static final int f_mediacontroller_main_icon_panel_left = 2131428049;
    public static final int f_mediacontroller_main_icon_panel_right = 2131428050;
    public static final int f_mediacontroller_main_panel = 2131428051;
    public static final int f_mediacontroller_primary_text_button = 2131428052;
    public static final int f_mediacontroller_progress = 2131428053;
    public static final int f_message = 2131428054;
    public static final int f_nav_drawer_footer = 2131428055;
    public static final int f_nav_drawer_header = 2131428056;
    public static final int f_nav_drawer_header_background = 2131428057;
    public static final int f_nav_drawer_header_scrim = 2131428058;
    public static final int f_nav_drawer_header_view_stub = 2131428059;
    public static final int f_next = 2131428060;
    public static final int f_paragraph_text = 2131428061;
    public static final int f_parentPanel = 2131428062;
    public static final int f_pause = 2131428063;
    public static final int f_preference_edit = 2131428064;
    public static final int f_preference_edittext_container = 2131428065;
    public static final int f_preference_message = 2131428066;
    public static final int f_preference_switch = 2131428067;
    public static final int f_prev = 2131428068;
    public static final int f_primary_badge_container = 2131428069;
    public static final int f_primary_text = 2131428070;
    /**
     * These three fields sit next to each other in the run: 2131428071, 2131428072 and 2131428073.
     * They are still separate keys, so each must be passed by its own name wherever it is used.
     */
    public static final int f_recycler_grid_style_previous_left_padding_tag = 2131428071;
    public static final int f_recycler_grid_style_previous_right_padding_tag = 2131428072;
    public static final int f_recycler_grid_style_tag = 2131428073;
    public static final int f_recycleritem = 2131428074;
    public static final int f_rew = 2131428075;
    public static final int f_row_image = 2131428076;
    public static final int f_row_state_container = 2131428077;
    public static final int f_scrollView = 2131428078;
    public static final int f_secondary_badge_container = 2131428079;
    public static final int f_secondary_text = 2131428080;
    public static final int f_seekbar = 2131428081;
    public static final int f_select_dialog_listview = 2131428082;
    public static final int f_select_dialog_text1 = 2131428083;
    public static final int f_settings = 2131428084;
    public static final int f_snackbar_action = 2131428085;
    public static final int f_snackbar_message = 2131428086;
    public static final int f_state_action_progress = 2131428087;
    public static final int f_state_alert = 2131428088;
    public static final int f_state_audible = 2131428089;
    public static final int f_state_cancel = 2131428090;
    public static final int f_state_content_progress = 2131428091;
    public static final int f_state_count = 2131428092;
    public static final int f_state_downloaded = 2131428093;
    public static final int f_state_hd = 2131428094;
    public static final int f_state_keep = 2131428095;
    public static final int f_state_new = 2131428096;
    public static final int f_state_play = 2131428097;
    public static final int f_state_prime = 2131428098;
    public static final int f_state_published_date = 2131428099;
    public static final int f_state_queued = 2131428100;
    public static final int f_state_readable = 2131428101;
    public static final int f_state_ready_now = 2131428102;
    public static final int f_state_ready_to_use = 2131428103;
    public static final int f_state_retry = 2131428104;
    public static final int f_state_sample = 2131428105;
    public static final int f_state_saved = 2131428106;
    public static final int f_state_selected = 2131428107;
    /**
     * The swipe ids run from 2131428108 to 2131428117. The start and end variants differ by name
     * only, and their values carry no meaning about direction.
     */
    public static final int f_swipe_action_end = 2131428108;
    public static final int f_swipe_action_start = 2131428109;
    public static final int f_swipe_end_action = 2131428110;
    public static final int f_swipe_end_action_accessibility = 2131428111;
    public static final int f_swipe_end_action_icon = 2131428112;
    public static final int f_swipe_leave_behind_end = 2131428113;
    public static final int f_swipe_leave_behind_start = 2131428114;
    public static final int f_swipe_start_action = 2131428115;
    public static final int f_swipe_start_action_accessibility = 2131428116;
    public static final int f_swipe_start_action_icon = 2131428117;
    public static final int f_switch = 2131428118;
    public static final int f_tab_bar = 2131428119;
    public static final int f_tab_horizontal_scroll_view = 2131428120;
    public static final int f_tab_strip = 2131428121;
    public static final int f_tag_item_delete_icon = 2131428122;
    public static final int f_tagclouditem = 2131428123;
    public static final int f_tertiary_badge_container = 2131428124;
    public static final int f_tertiary_text = 2131428125;
    public static final int f_textSpacerNoButtons = 2131428126;
    public static final int f_text_badge = 2131428127;
    public static final int f_tile_image = 2131428128;
    public static final int f_tile_overflow = 2131428129;
    public static final int f_time = 2131428130;
    public static final int f_time_current = 2131428131;
    public static final int f_title_template = 2131428132;
    public static final int f_toolbar_overflow_button = 2131428133;
    public static final int f_topPanel = 2131428134;
    public static final int f_verticalButton1 = 2131428135;
    public static final int f_verticalButton2 = 2131428136;
    public static final int f_verticalButton3 = 2131428137;
    public static final int f_view_stub = 2131428138;
    public static final int f_volume_button = 2131428139;
    public static final int f_volume_max_indicator = 2131428140;
    public static final int f_volume_mute_indicator = 2131428141;
    /**
     * After f_volume_mute_indicator at 2131428141, fill jumps to 2131428177. The values in between
     * are not named in this class, so neither side of the gap can be reached by arithmetic from
     * the other.
     */
    public static final int fill = 2131428177;
    public static final int home = 2131428352;
    public static final int homeAsUp = 2131428353;
    public static final int icon = 2131428357;
    public static final int icon_frame = 2131428358;
    public static final int ifRoom = 2131428362;
    public static final int image = 2131428364;
    public static final int info = 2131428378;
    public static final int item_touch_helper_previous_elevation = 2131428430;
    public static final int left = 2131428484;
    public static final int line1 = 2131428497;
    public static final int line3 = 2131428498;
    public static final int list = 2131428501;
    public static final int listMode = 2131428502;
    public static final int list_item = 2131428506;
    public static final int media_actions = 2131428550;
    public static final int middle = 2131428583;
    public static final int multiply = 2131428602;
    public static final int never = 2131428625;
    public static final int none = 2131428661;
    public static final int normal = 2131428662;
    public static final int off = 2131428687;
    public static final int ok = 2131428689;
    public static final int on = 2131428691;
    public static final int parentPanel = 2131428724;
    public static final int primary = 2131428797;
    public static final int progress_circular = 2131428815;
    public static final int progress_horizontal = 2131428819;
    public static final int radio = 2131428830;
    public static final int right = 2131428887;
    /**
     * screen, multiply, src_atop, src_in and src_over are ordinary int ids like the rest. Any
     * special meaning comes from the code that reads them, not from these values.
     */
    public static final int screen = 2131428908;
    public static final int scrollIndicatorDown = 2131428913;
    public static final int scrollIndicatorUp = 2131428914;
    public static final int scrollView = 2131428917;
    public static final int search_back_button = 2131428924;
    public static final int search_badge = 2131428925;
    public static final int search_bar = 2131428926;
    public static final int search_button = 2131428929;
    public static final int search_close_btn = 2131428931;
    public static final int search_edit_frame = 2131428934;
    public static final int search_go_btn = 2131428937;
    public static final int search_mag_icon = 2131428939;
    public static final int search_plate = 2131428941;
    public static final int search_src_text = 2131428943;
    public static final int search_view = 2131428945;
    public static final int search_voice_btn = 2131428946;
    public static final int secondary = 2131428948;
    public static final int select_dialog_listview = 2131428965;
    public static final int shortcut = 2131429005;
    public static final int showCustom = 2131429006;
    public static final int showHome = 2131429007;
    public static final int showTitle = 2131429008;
    public static final int spacer = 2131429090;
    public static final int spinner = 2131429092;
    public static final int split_action_bar = 2131429094;
    public static final int src_atop = 2131429097;
    public static final int src_in = 2131429098;
    public static final int src_over = 2131429099;
    public static final int status_bar_latest_event_content = 2131429108;
    public static final int submenuarrow = 2131429123;
    public static final int submit_area = 2131429124;
    /**
     * switchWidget (2131429137) and tabMode (2131429138) are adjacent values, yet their names are
     * unrelated. Closeness in value implies no link between ids.
     */
    public static final int switchWidget = 2131429137;
    public static final int tabMode = 2131429138;
    public static final int tertiary = 2131429157;
    public static final int text = 2131429159;
    public static final int text2 = 2131429161;
    public static final int textSpacerNoButtons = 2131429162;
    public static final int time = 2131429201;
    public static final int timePicker = 2131429202;
    public static final int title = 2131429209;
    public static final int title_template = 2131429220;
    public static final int top = 2131429234;
    public static final int topPanel = 2131429235;
    public static final int up = 2131429283;
    public static final int useLogo = 2131429325;
    public static final int volume_vertical_seekbar = 2131429346;
    public static final int withText = 2131429376;
    public static final int wrap = 2131429388;
    /**
     * wrap_content is the highest value here at 2131429389, one above wrap. Adding fields does not
     * require keeping this order, but any changed value needs every caller that uses it to be
     * recompiled.
     */
    public static final int wrap_content = 2131429389;
}
