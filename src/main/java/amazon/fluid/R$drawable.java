/*
 * Gives fixed names to int values so other code can refer to each entry by name rather than by its
 * number; the class has no methods and no state that changes once it is initialized. Every value
 * lies in the block that starts 0x7f08, and the values rise in the same order as the names sort,
 * so a name's place in the alphabet also fixes where its number falls. The numbering has gaps
 * between some neighbours that no field here fills. Two fields are blank finals that the static
 * block at the end sets in decimal, which changes how the language treats them.
 */
package amazon.fluid;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. Readers use
 * the fields directly, for example R$drawable.f_ic_menu. All values fit in a positive int: the
 * largest here, 0x7f0806be, is 2131232446, well below Integer.MAX_VALUE of 2147483647.
 */
public final class R$drawable
{
    /**
     * The abc_ names start here and occupy 0x7f080031 through 0x7f080086, with 0x31 the lowest low
     * part in this class. The group has 83 fields across a span of 86 values, because no field
     * here holds 0x35, 0x3b or 0x5b.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080031;
    public static final int abc_action_bar_item_background_material = 0x7f080032;
    public static final int abc_btn_borderless_material = 0x7f080033;
    public static final int abc_btn_check_material = 0x7f080034;
    /**
     * The numbering jumps from 0x34 to 0x36 here. The suffixes _000 and _015 are not offsets:
     * these two fields are one apart (0x36 and 0x37). Adding the suffix number to the _000 value
     * (0x36 + 15 = 0x45) lands on abc_edit_text_material instead.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080036;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080037;
    public static final int abc_btn_colored_material = 0x7f080038;
    public static final int abc_btn_default_mtrl_shape = 0x7f080039;
    public static final int abc_btn_radio_material = 0x7f08003a;
    /**
     * There is another jump here, from 0x3a to 0x3c. As with the check pair above, the radio _000
     * and _015 entries hold adjacent values, 0x3c and 0x3d.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003c;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003d;
    /**
     * The suffixes 00001 and 00012 say nothing about spacing either: the two values are
     * consecutive, 0x3e and 0x3f.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003e;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003f;
    /**
     * The three cab_background names take 0x40 to 0x42 in name order: internal_bg, top_material,
     * then top_mtrl_alpha.
     */
    public static final int abc_cab_background_internal_bg = 0x7f080040;
    public static final int abc_cab_background_top_material = 0x7f080041;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080042;
    public static final int abc_control_background_material = 0x7f080043;
    public static final int abc_dialog_material_background = 0x7f080044;
    public static final int abc_edit_text_material = 0x7f080045;
    public static final int abc_ic_ab_back_material = 0x7f080046;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080047;
    public static final int abc_ic_clear_material = 0x7f080048;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080049;
    public static final int abc_ic_go_search_api_material = 0x7f08004a;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004b;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004c;
    public static final int abc_ic_menu_overflow_material = 0x7f08004d;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004e;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004f;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080050;
    public static final int abc_ic_search_api_material = 0x7f080051;
    /**
     * The star entries sort by full name, so the three full-star sizes (0x52 to 0x54) come before
     * the three half-star sizes (0x55 to 0x57). The two shapes of one size are therefore three
     * apart, not neighbours.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080052;
    public static final int abc_ic_star_black_36dp = 0x7f080053;
    public static final int abc_ic_star_black_48dp = 0x7f080054;
    public static final int abc_ic_star_half_black_16dp = 0x7f080055;
    public static final int abc_ic_star_half_black_36dp = 0x7f080056;
    public static final int abc_ic_star_half_black_48dp = 0x7f080057;
    public static final int abc_ic_voice_search_api_material = 0x7f080058;
    public static final int abc_item_background_holo_dark = 0x7f080059;
    public static final int abc_item_background_holo_light = 0x7f08005a;
    /**
     * 0x5b is skipped between abc_item_background_holo_light (0x5a) and this field (0x5c). It is
     * the last gap inside the abc_ range.
     */
    public static final int abc_list_divider_mtrl_alpha = 0x7f08005c;
    public static final int abc_list_focused_holo = 0x7f08005d;
    public static final int abc_list_longpressed_holo = 0x7f08005e;
    public static final int abc_list_pressed_holo_dark = 0x7f08005f;
    public static final int abc_list_pressed_holo_light = 0x7f080060;
    /**
     * Within the abc_list_selector_ run, order again follows the name text. background_transition
     * (0x61, 0x62) comes before disabled (0x63, 0x64), which comes before holo (0x65, 0x66). Each
     * dark entry is one below its light partner.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080061;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080062;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080063;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080064;
    public static final int abc_list_selector_holo_dark = 0x7f080065;
    public static final int abc_list_selector_holo_light = 0x7f080066;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080067;
    public static final int abc_popup_background_mtrl_mult = 0x7f080068;
    public static final int abc_ratingbar_indicator_material = 0x7f080069;
    public static final int abc_ratingbar_material = 0x7f08006a;
    public static final int abc_ratingbar_small_material = 0x7f08006b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08006c;
    /**
     * The _000 and _005 frames are adjacent (0x6d, 0x6e), another pair whose suffixes do not give
     * their spacing.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08006d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080070;
    public static final int abc_seekbar_thumb_material = 0x7f080071;
    public static final int abc_seekbar_tick_mark_material = 0x7f080072;
    public static final int abc_seekbar_track_material = 0x7f080073;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080074;
    public static final int abc_spinner_textfield_background_material = 0x7f080075;
    public static final int abc_switch_thumb_material = 0x7f080076;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080077;
    public static final int abc_tab_indicator_material = 0x7f080078;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080079;
    public static final int abc_text_cursor_material = 0x7f08007a;
    /**
     * The select handles come in dark/light pairs ordered left, middle, right, so each side's dark
     * entry is two above the previous side's: 0x7b, 0x7d, 0x7f.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08007b;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08007c;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08007d;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08007e;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08007f;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080080;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080081;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080082;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080083;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080084;
    public static final int abc_textfield_search_material = 0x7f080085;
    /**
     * This is the last abc_ value, 0x86. The next field starts at 0x17a, so no field in this class
     * holds any of the 243 values from 0x87 through 0x179.
     */
    public static final int abc_vector_test = 0x7f080086;
    /**
     * The f_ names begin at 0x17a and run to 0x329 for f_toast_frame. Unlike the abc_ group, they
     * include runs of consecutive numbered frames and many _dark/_light pairs.
     */
    public static final int f_btn_borderless_dark = 0x7f08017a;
    public static final int f_btn_borderless_light = 0x7f08017b;
    public static final int f_btn_check = 0x7f08017c;
    /**
     * The sixteen check_to_off frames hold consecutive values 0x17d to 0x18c, so frame n equals
     * f_btn_check_to_off_000 + n. For example, _012 is 0x17d + 12 = 0x189. This holds only because
     * no other name sorts between the frames; the language does not enforce it.
     */
    public static final int f_btn_check_to_off_000 = 0x7f08017d;
    public static final int f_btn_check_to_off_001 = 0x7f08017e;
    public static final int f_btn_check_to_off_002 = 0x7f08017f;
    public static final int f_btn_check_to_off_003 = 0x7f080180;
    public static final int f_btn_check_to_off_004 = 0x7f080181;
    public static final int f_btn_check_to_off_005 = 0x7f080182;
    public static final int f_btn_check_to_off_006 = 0x7f080183;
    public static final int f_btn_check_to_off_007 = 0x7f080184;
    public static final int f_btn_check_to_off_008 = 0x7f080185;
    public static final int f_btn_check_to_off_009 = 0x7f080186;
    public static final int f_btn_check_to_off_010 = 0x7f080187;
    public static final int f_btn_check_to_off_011 = 0x7f080188;
    public static final int f_btn_check_to_off_012 = 0x7f080189;
    public static final int f_btn_check_to_off_013 = 0x7f08018a;
    public static final int f_btn_check_to_off_014 = 0x7f08018b;
    public static final int f_btn_check_to_off_015 = 0x7f08018c;
    /**
     * The check_to_on frames follow at once, 0x18d to 0x19c, so frame n is f_btn_check_to_on_000 +
     * n and _015 is 0x18d + 15 = 0x19c. Because this run comes right after the last off frame, on
     * frame 0 also equals f_btn_check_to_off_000 + 16.
     */
    public static final int f_btn_check_to_on_000 = 0x7f08018d;
    public static final int f_btn_check_to_on_001 = 0x7f08018e;
    public static final int f_btn_check_to_on_002 = 0x7f08018f;
    public static final int f_btn_check_to_on_003 = 0x7f080190;
    public static final int f_btn_check_to_on_004 = 0x7f080191;
    public static final int f_btn_check_to_on_005 = 0x7f080192;
    public static final int f_btn_check_to_on_006 = 0x7f080193;
    public static final int f_btn_check_to_on_007 = 0x7f080194;
    public static final int f_btn_check_to_on_008 = 0x7f080195;
    public static final int f_btn_check_to_on_009 = 0x7f080196;
    public static final int f_btn_check_to_on_010 = 0x7f080197;
    public static final int f_btn_check_to_on_011 = 0x7f080198;
    public static final int f_btn_check_to_on_012 = 0x7f080199;
    public static final int f_btn_check_to_on_013 = 0x7f08019a;
    public static final int f_btn_check_to_on_014 = 0x7f08019b;
    public static final int f_btn_check_to_on_015 = 0x7f08019c;
    public static final int f_btn_default = 0x7f08019d;
    /**
     * A plain name and its _alpha form hold neighbouring values (0x19d, 0x19e). The suffix only
     * extends the same name, and nothing else sorts between the two.
     */
    public static final int f_btn_default_alpha = 0x7f08019e;
    public static final int f_btn_downloaded_toggle_dark = 0x7f08019f;
    public static final int f_btn_downloaded_toggle_light = 0x7f0801a0;
    public static final int f_btn_immersive_cling = 0x7f0801a1;
    public static final int f_btn_outline_dark = 0x7f0801a2;
    public static final int f_btn_outline_light = 0x7f0801a3;
    public static final int f_btn_outlined_alpha = 0x7f0801a4;
    public static final int f_btn_prime_dark = 0x7f0801a5;
    public static final int f_btn_prime_light = 0x7f0801a6;
    public static final int f_btn_prime_outline_dark = 0x7f0801a7;
    public static final int f_btn_prime_outline_light = 0x7f0801a8;
    public static final int f_btn_purchase_dark = 0x7f0801a9;
    public static final int f_btn_purchase_light = 0x7f0801aa;
    public static final int f_btn_purchase_outline_dark = 0x7f0801ab;
    public static final int f_btn_purchase_outline_light = 0x7f0801ac;
    public static final int f_btn_radio = 0x7f0801ad;
    /**
     * The radio frames mirror the check frames. The off frames are 0x1ae to 0x1bd, one per suffix,
     * so _007 is 0x1ae + 7 = 0x1b5.
     */
    public static final int f_btn_radio_to_off_000 = 0x7f0801ae;
    public static final int f_btn_radio_to_off_001 = 0x7f0801af;
    public static final int f_btn_radio_to_off_002 = 0x7f0801b0;
    public static final int f_btn_radio_to_off_003 = 0x7f0801b1;
    public static final int f_btn_radio_to_off_004 = 0x7f0801b2;
    public static final int f_btn_radio_to_off_005 = 0x7f0801b3;
    public static final int f_btn_radio_to_off_006 = 0x7f0801b4;
    public static final int f_btn_radio_to_off_007 = 0x7f0801b5;
    public static final int f_btn_radio_to_off_008 = 0x7f0801b6;
    public static final int f_btn_radio_to_off_009 = 0x7f0801b7;
    public static final int f_btn_radio_to_off_010 = 0x7f0801b8;
    public static final int f_btn_radio_to_off_011 = 0x7f0801b9;
    public static final int f_btn_radio_to_off_012 = 0x7f0801ba;
    public static final int f_btn_radio_to_off_013 = 0x7f0801bb;
    public static final int f_btn_radio_to_off_014 = 0x7f0801bc;
    public static final int f_btn_radio_to_off_015 = 0x7f0801bd;
    /**
     * The on frames are 0x1be to 0x1cd, continuing straight on from the off frames. Frame n is
     * f_btn_radio_to_on_000 + n, so _010 is 0x1be + 10 = 0x1c8.
     */
    public static final int f_btn_radio_to_on_000 = 0x7f0801be;
    public static final int f_btn_radio_to_on_001 = 0x7f0801bf;
    public static final int f_btn_radio_to_on_002 = 0x7f0801c0;
    public static final int f_btn_radio_to_on_003 = 0x7f0801c1;
    public static final int f_btn_radio_to_on_004 = 0x7f0801c2;
    public static final int f_btn_radio_to_on_005 = 0x7f0801c3;
    public static final int f_btn_radio_to_on_006 = 0x7f0801c4;
    public static final int f_btn_radio_to_on_007 = 0x7f0801c5;
    public static final int f_btn_radio_to_on_008 = 0x7f0801c6;
    public static final int f_btn_radio_to_on_009 = 0x7f0801c7;
    public static final int f_btn_radio_to_on_010 = 0x7f0801c8;
    public static final int f_btn_radio_to_on_011 = 0x7f0801c9;
    public static final int f_btn_radio_to_on_012 = 0x7f0801ca;
    public static final int f_btn_radio_to_on_013 = 0x7f0801cb;
    public static final int f_btn_radio_to_on_014 = 0x7f0801cc;
    public static final int f_btn_radio_to_on_015 = 0x7f0801cd;
    public static final int f_btn_rating_star_medium_on = 0x7f0801ce;
    public static final int f_btn_switch_thumb = 0x7f0801cf;
    public static final int f_btn_toggle_dark = 0x7f0801d0;
    public static final int f_btn_toggle_light = 0x7f0801d1;
    public static final int f_btn_video_dark = 0x7f0801d2;
    public static final int f_btn_video_light = 0x7f0801d3;
    public static final int f_btn_video_outline_dark = 0x7f0801d4;
    public static final int f_btn_video_outline_light = 0x7f0801d5;
    public static final int f_cling_arrow_up = 0x7f0801d6;
    public static final int f_cling_bg = 0x7f0801d7;
    public static final int f_divider_alpha = 0x7f0801d8;
    /**
     * The downloaded_toggle names pair dark and light for each state: active_focused,
     * default_focused, divider, then pressed, at 0x1d9 to 0x1e0.
     */
    public static final int f_downloaded_toggle_active_focused_dark = 0x7f0801d9;
    public static final int f_downloaded_toggle_active_focused_light = 0x7f0801da;
    public static final int f_downloaded_toggle_default_focused_dark = 0x7f0801db;
    public static final int f_downloaded_toggle_default_focused_light = 0x7f0801dc;
    public static final int f_downloaded_toggle_divider_dark = 0x7f0801dd;
    public static final int f_downloaded_toggle_divider_light = 0x7f0801de;
    public static final int f_downloaded_toggle_pressed_dark = 0x7f0801df;
    public static final int f_downloaded_toggle_pressed_light = 0x7f0801e0;
    /**
     * The edit_text names form a triple of plain, _dark and _light at 0x1e1 to 0x1e3, because the
     * suffixes only extend the plain name.
     */
    public static final int f_edit_text = 0x7f0801e1;
    public static final int f_edit_text_dark = 0x7f0801e2;
    public static final int f_edit_text_light = 0x7f0801e3;
    public static final int f_edittext_activated = 0x7f0801e4;
    public static final int f_edittext_default = 0x7f0801e5;
    public static final int f_edittext_error_dark = 0x7f0801e6;
    public static final int f_edittext_error_light = 0x7f0801e7;
    /**
     * This field is a blank final with no initializer, so it is not a constant variable in the
     * Java sense. Code that reads it fetches the field at run time, which triggers initialization
     * of this class. Reads of the hex-initialized fields are resolved to their values when the
     * reading code is compiled and do not trigger initialization. This field also cannot serve as
     * a switch case label or an annotation element value. The static block at the end sets its
     * value.
     */
    public static final int f_fab_background_darken_dark;
    /**
     * 0x1e9 is one above the value the static block gives f_fab_background_darken_dark (0x1e8), so
     * the rising order runs unbroken through the two blank finals.
     */
    public static final int f_fab_background_darken_light = 0x7f0801e9;
    /**
     * This second blank final behaves the same way. The static block gives it 0x7f0801ea, between
     * f_fab_background_darken_light (0x1e9) and f_fab_background_lighten_light (0x1eb).
     */
    public static final int f_fab_background_lighten_dark;
    public static final int f_fab_background_lighten_light = 0x7f0801eb;
    public static final int f_fastscroll_label_left = 0x7f0801ec;
    public static final int f_fastscroll_label_left_alpha = 0x7f0801ed;
    public static final int f_fastscroll_label_right = 0x7f0801ee;
    public static final int f_fastscroll_label_right_alpha = 0x7f0801ef;
    public static final int f_fastscroll_thumb = 0x7f0801f0;
    public static final int f_fastscroll_thumb_alpha = 0x7f0801f1;
    public static final int f_filter_sort_divider_dark = 0x7f0801f2;
    public static final int f_filter_sort_divider_light = 0x7f0801f3;
    /**
     * The tag gradient names form two triples, left then right, each with plain, _dark and _light:
     * 0x1f4 to 0x1f6 and 0x1f7 to 0x1f9.
     */
    public static final int f_filter_sort_tag_gradient_left = 0x7f0801f4;
    public static final int f_filter_sort_tag_gradient_left_dark = 0x7f0801f5;
    public static final int f_filter_sort_tag_gradient_left_light = 0x7f0801f6;
    public static final int f_filter_sort_tag_gradient_right = 0x7f0801f7;
    public static final int f_filter_sort_tag_gradient_right_dark = 0x7f0801f8;
    public static final int f_filter_sort_tag_gradient_right_light = 0x7f0801f9;
    public static final int f_focusable_dark = 0x7f0801fa;
    public static final int f_focusable_light = 0x7f0801fb;
    public static final int f_grid_item_background_dark = 0x7f0801fc;
    public static final int f_grid_item_background_light = 0x7f0801fd;
    public static final int f_grid_item_corner_overflow_background = 0x7f0801fe;
    public static final int f_ic_ab_back = 0x7f0801ff;
    public static final int f_ic_ab_back_alpha = 0x7f080200;
    /**
     * No field here holds any of the eleven values 0x201 to 0x20b, so f_ic_clear is not one above
     * f_ic_ab_back_alpha (0x200).
     */
    public static final int f_ic_clear = 0x7f08020c;
    /**
     * Four variants of one icon take four consecutive values, 0x216 to 0x219, ordered activated,
     * plain, default, disabled. That is name order, not any order of states, and the run follows a
     * jump from 0x20c.
     */
    public static final int f_ic_collections_activated_dark_24dp = 0x7f080216;
    public static final int f_ic_collections_dark_24dp = 0x7f080217;
    public static final int f_ic_collections_default_dark_24dp = 0x7f080218;
    public static final int f_ic_collections_disabled_dark_24dp = 0x7f080219;
    /**
     * No field here holds 0x21a to 0x223. The three edittext_error names start at 0x224 and run
     * without a break into the fast_forward trio at 0x227.
     */
    public static final int f_ic_edittext_error = 0x7f080224;
    public static final int f_ic_edittext_error_dark = 0x7f080225;
    public static final int f_ic_edittext_error_light = 0x7f080226;
    public static final int f_ic_fast_forward_dark_24dp = 0x7f080227;
    public static final int f_ic_fast_forward_default_dark_24dp = 0x7f080228;
    public static final int f_ic_fast_forward_disabled_dark_24dp = 0x7f080229;
    public static final int f_ic_grid_9_activated_dark_24dp = 0x7f08022a;
    public static final int f_ic_grid_9_dark_24dp = 0x7f08022b;
    public static final int f_ic_grid_9_default_dark_24dp = 0x7f08022c;
    public static final int f_ic_grid_9_disabled_dark_24dp = 0x7f08022d;
    public static final int f_ic_grid_footer_overflow = 0x7f08022e;
    public static final int f_ic_grid_overflow = 0x7f08022f;
    /**
     * 0x230 is skipped before this field, and 0x232 to 0x23a after it.
     */
    public static final int f_ic_help = 0x7f080231;
    public static final int f_ic_jump_back_30_dark_24dp = 0x7f08023b;
    public static final int f_ic_jump_back_30_default_dark_24dp = 0x7f08023c;
    public static final int f_ic_jump_back_30_disabled_dark_24dp = 0x7f08023d;
    /**
     * The jump_back_30 trio ends at 0x23d and this trio starts at 0x23f, so no field here holds
     * 0x23e. This forward trio ends at 0x241.
     */
    public static final int f_ic_jump_forward_30_dark_24dp = 0x7f08023f;
    public static final int f_ic_jump_forward_30_default_dark_24dp = 0x7f080240;
    public static final int f_ic_jump_forward_30_disabled_dark_24dp = 0x7f080241;
    /**
     * 0x242 to 0x244 are skipped. From here, the menu, next, overflow, pause and play icons run
     * without a break from 0x245 to 0x25e.
     */
    public static final int f_ic_list_overflow = 0x7f080245;
    public static final int f_ic_menu = 0x7f080246;
    public static final int f_ic_menu_alpha = 0x7f080247;
    public static final int f_ic_menu_copy = 0x7f080248;
    public static final int f_ic_menu_copy_alpha = 0x7f080249;
    public static final int f_ic_menu_cut = 0x7f08024a;
    public static final int f_ic_menu_cut_alpha = 0x7f08024b;
    public static final int f_ic_menu_moreoverflow = 0x7f08024c;
    public static final int f_ic_menu_paste = 0x7f08024d;
    public static final int f_ic_menu_paste_alpha = 0x7f08024e;
    public static final int f_ic_menu_search = 0x7f08024f;
    public static final int f_ic_menu_search_alpha = 0x7f080250;
    public static final int f_ic_menu_selectall = 0x7f080251;
    public static final int f_ic_menu_selectall_alpha = 0x7f080252;
    public static final int f_ic_menu_store = 0x7f080253;
    public static final int f_ic_next_dark_24dp = 0x7f080254;
    public static final int f_ic_next_default_dark_24dp = 0x7f080255;
    public static final int f_ic_next_disabled_dark_24dp = 0x7f080256;
    public static final int f_ic_overflow_alpha = 0x7f080257;
    /**
     * The pause icons interleave sizes because names sort by text. The order is dark_24dp (0x258),
     * dark_48dp (0x259), default_dark_24dp (0x25a), default_dark_48dp (0x25b), then the two
     * disabled sizes. Each state's 48dp entry is its 24dp entry plus one.
     */
    public static final int f_ic_pause_dark_24dp = 0x7f080258;
    public static final int f_ic_pause_dark_48dp = 0x7f080259;
    public static final int f_ic_pause_default_dark_24dp = 0x7f08025a;
    public static final int f_ic_pause_default_dark_48dp = 0x7f08025b;
    public static final int f_ic_pause_disabled_dark_24dp = 0x7f08025c;
    public static final int f_ic_pause_disabled_dark_48dp = 0x7f08025d;
    public static final int f_ic_play_dark_48dp = 0x7f08025e;
    /**
     * No field here holds 0x25f or 0x260, which fall between the plain and default play icons.
     * f_ic_play_default_dark_48dp is therefore f_ic_play_dark_48dp + 3, not + 1.
     */
    public static final int f_ic_play_default_dark_48dp = 0x7f080261;
    public static final int f_ic_play_disabled_dark_48dp = 0x7f080262;
    /**
     * The previous and rewind trios follow on consecutively, 0x263 to 0x268. Each trio is ordered
     * plain, default, disabled.
     */
    public static final int f_ic_previous_dark_24dp = 0x7f080263;
    public static final int f_ic_previous_default_dark_24dp = 0x7f080264;
    public static final int f_ic_previous_disabled_dark_24dp = 0x7f080265;
    public static final int f_ic_rewind_dark_24dp = 0x7f080266;
    public static final int f_ic_rewind_default_dark_24dp = 0x7f080267;
    public static final int f_ic_rewind_disabled_dark_24dp = 0x7f080268;
    /**
     * No field here holds 0x269 to 0x26b before this field or 0x26d and 0x26e after it, so the two
     * search icons are not adjacent.
     */
    public static final int f_ic_search_clear = 0x7f08026c;
    public static final int f_ic_search_voice = 0x7f08026f;
    public static final int f_ic_settings = 0x7f080270;
    /**
     * 0x271 to 0x27b are skipped after f_ic_settings. The six size icons use 0x27c to 0x281, but a
     * _dark entry and its _light partner are not always neighbours. f_ic_sort_by_size_dark_24dp is
     * 0x27c while f_ic_sort_by_size_light_24dp is 0x281, because the four default and disabled
     * names sort between them.
     */
    public static final int f_ic_sort_by_size_dark_24dp = 0x7f08027c;
    public static final int f_ic_sort_by_size_default_dark_24dp = 0x7f08027d;
    public static final int f_ic_sort_by_size_default_light_24dp = 0x7f08027e;
    public static final int f_ic_sort_by_size_disabled_dark_24dp = 0x7f08027f;
    public static final int f_ic_sort_by_size_disabled_light_24dp = 0x7f080280;
    public static final int f_ic_sort_by_size_light_24dp = 0x7f080281;
    /**
     * 0x282 to 0x287 are skipped. Here _alpha sorts after activated but before dark, so the store
     * icons read activated 0x288, alpha 0x289, dark 0x28a, default 0x28b, disabled 0x28c.
     */
    public static final int f_ic_store_activated_dark_24dp = 0x7f080288;
    public static final int f_ic_store_alpha = 0x7f080289;
    public static final int f_ic_store_dark_24dp = 0x7f08028a;
    public static final int f_ic_store_default_dark_24dp = 0x7f08028b;
    public static final int f_ic_store_disabled_dark_24dp = 0x7f08028c;
    public static final int f_ic_voice_search = 0x7f080290;
    /**
     * No field here holds 0x28d to 0x28f. The four volume trios are contiguous from 0x291, each
     * ordered plain, default, disabled. Trio k (low 0, medium 1, muted 2, on 3) starts at 0x291 +
     * 3k, so on starts at 0x291 + 9 = 0x29a.
     */
    public static final int f_ic_volume_low_dark_24dp = 0x7f080291;
    public static final int f_ic_volume_low_default_dark_24dp = 0x7f080292;
    public static final int f_ic_volume_low_disabled_dark_24dp = 0x7f080293;
    public static final int f_ic_volume_medium_dark_24dp = 0x7f080294;
    public static final int f_ic_volume_medium_default_dark_24dp = 0x7f080295;
    public static final int f_ic_volume_medium_disabled_dark_24dp = 0x7f080296;
    public static final int f_ic_volume_muted_dark_24dp = 0x7f080297;
    public static final int f_ic_volume_muted_default_dark_24dp = 0x7f080298;
    public static final int f_ic_volume_muted_disabled_dark_24dp = 0x7f080299;
    public static final int f_ic_volume_on_dark_24dp = 0x7f08029a;
    public static final int f_ic_volume_on_default_dark_24dp = 0x7f08029b;
    public static final int f_ic_volume_on_disabled_dark_24dp = 0x7f08029c;
    /**
     * 0x29d to 0x2a1 lie between the volume icons and this field. From here, the f_ values rise by
     * exactly one per field up to f_toast_frame at 0x329, which is 136 fields for 136 values.
     */
    public static final int f_indeterminate_progress_bar = 0x7f0802a2;
    public static final int f_indeterminate_progress_bar_vector = 0x7f0802a3;
    public static final int f_item_background_borderless_dark = 0x7f0802a4;
    public static final int f_item_background_borderless_light = 0x7f0802a5;
    public static final int f_item_background_dark = 0x7f0802a6;
    public static final int f_item_background_light = 0x7f0802a7;
    /**
     * f_list_divider_dark (0x2a8) and f_list_divider_light (0x2ab) are three apart, because the
     * two full_width names sort between them.
     */
    public static final int f_list_divider_dark = 0x7f0802a8;
    public static final int f_list_divider_full_width_dark = 0x7f0802a9;
    public static final int f_list_divider_full_width_light = 0x7f0802aa;
    public static final int f_list_divider_light = 0x7f0802ab;
    public static final int f_popup_background = 0x7f0802ac;
    public static final int f_popup_menu_bg = 0x7f0802ad;
    public static final int f_progress_alpha = 0x7f0802ae;
    public static final int f_progress_bar_horizontal = 0x7f0802af;
    /**
     * Each spinner size has a plain entry and a _vector entry, adjacent because the suffix only
     * extends the name: large 0x2b0/0x2b1, medium 0x2b2/0x2b3, small 0x2b4/0x2b5.
     */
    public static final int f_progress_spinner_large = 0x7f0802b0;
    public static final int f_progress_spinner_large_vector = 0x7f0802b1;
    public static final int f_progress_spinner_medium = 0x7f0802b2;
    public static final int f_progress_spinner_medium_vector = 0x7f0802b3;
    public static final int f_progress_spinner_small = 0x7f0802b4;
    public static final int f_progress_spinner_small_vector = 0x7f0802b5;
    /**
     * The full_empty and full_filled pairs sort between full_dark (0x2b6) and full_light (0x2bb),
     * so those two are five apart.
     */
    public static final int f_ratingbar_full_dark = 0x7f0802b6;
    public static final int f_ratingbar_full_empty_dark = 0x7f0802b7;
    public static final int f_ratingbar_full_empty_light = 0x7f0802b8;
    public static final int f_ratingbar_full_filled_dark = 0x7f0802b9;
    public static final int f_ratingbar_full_filled_light = 0x7f0802ba;
    public static final int f_ratingbar_full_light = 0x7f0802bb;
    public static final int f_ratingbar_small_dark = 0x7f0802bc;
    public static final int f_ratingbar_small_light = 0x7f0802bd;
    /**
     * The action progress names are four adjacent dark/light pairs, ordered bg, buffer, plain,
     * primary, from 0x2be to 0x2c5.
     */
    public static final int f_sc_action_progress_bg_dark = 0x7f0802be;
    public static final int f_sc_action_progress_bg_light = 0x7f0802bf;
    public static final int f_sc_action_progress_buffer_dark = 0x7f0802c0;
    public static final int f_sc_action_progress_buffer_light = 0x7f0802c1;
    public static final int f_sc_action_progress_dark = 0x7f0802c2;
    public static final int f_sc_action_progress_light = 0x7f0802c3;
    public static final int f_sc_action_progress_primary_dark = 0x7f0802c4;
    public static final int f_sc_action_progress_primary_light = 0x7f0802c5;
    public static final int f_sc_content_progress_primary_dark = 0x7f0802c6;
    /**
     * The f_sc_grid_ names have only _dark forms, thirty of them from 0x2c7 to 0x2e4.
     */
    public static final int f_sc_grid_alert_dark = 0x7f0802c7;
    public static final int f_sc_grid_audible_dark = 0x7f0802c8;
    public static final int f_sc_grid_audible_small_dark = 0x7f0802c9;
    public static final int f_sc_grid_cancel_dark = 0x7f0802ca;
    public static final int f_sc_grid_content_progress_audible_bg_dark = 0x7f0802cb;
    public static final int f_sc_grid_content_progress_bg_dark = 0x7f0802cc;
    public static final int f_sc_grid_content_progress_readable_bg_dark = 0x7f0802cd;
    public static final int f_sc_grid_count_bg_dark = 0x7f0802ce;
    public static final int f_sc_grid_date_bg_dark = 0x7f0802cf;
    public static final int f_sc_grid_downloaded_dark = 0x7f0802d0;
    public static final int f_sc_grid_footer_overflow_dark = 0x7f0802d1;
    public static final int f_sc_grid_hd_dark = 0x7f0802d2;
    public static final int f_sc_grid_hd_small_dark = 0x7f0802d3;
    public static final int f_sc_grid_overflow_dark = 0x7f0802d4;
    public static final int f_sc_grid_play_dark = 0x7f0802d5;
    public static final int f_sc_grid_prime_dark = 0x7f0802d6;
    public static final int f_sc_grid_prime_es_dark = 0x7f0802d7;
    public static final int f_sc_grid_prime_es_small_dark = 0x7f0802d8;
    public static final int f_sc_grid_prime_fr_dark = 0x7f0802d9;
    public static final int f_sc_grid_prime_fr_small_dark = 0x7f0802da;
    public static final int f_sc_grid_prime_jp_dark = 0x7f0802db;
    public static final int f_sc_grid_prime_jp_small_dark = 0x7f0802dc;
    public static final int f_sc_grid_prime_small_dark = 0x7f0802dd;
    public static final int f_sc_grid_readable_dark = 0x7f0802de;
    public static final int f_sc_grid_readable_small_dark = 0x7f0802df;
    public static final int f_sc_grid_ready_now_dark = 0x7f0802e0;
    public static final int f_sc_grid_retry_dark = 0x7f0802e1;
    public static final int f_sc_grid_sash_bg_dark = 0x7f0802e2;
    public static final int f_sc_grid_sash_bg_small_dark = 0x7f0802e3;
    public static final int f_sc_grid_selected_dark = 0x7f0802e4;
    /**
     * The f_sc_list_ names come in _dark/_light pairs: 32 names for 16 bases, from 0x2e5 to 0x304.
     * For most bases the _light value is the _dark value plus one, as with alert at 0x2e5 and
     * 0x2e6. One base here is a prefix of three longer bases, so its _light entry sorts after all
     * of theirs and sits seven places after its _dark entry.
     */
    public static final int f_sc_list_alert_dark = 0x7f0802e5;
    public static final int f_sc_list_alert_light = 0x7f0802e6;
    public static final int f_sc_list_audible_dark = 0x7f0802e7;
    public static final int f_sc_list_audible_light = 0x7f0802e8;
    public static final int f_sc_list_cancel_dark = 0x7f0802e9;
    public static final int f_sc_list_cancel_light = 0x7f0802ea;
    public static final int f_sc_list_count_bg_dark = 0x7f0802eb;
    public static final int f_sc_list_count_bg_light = 0x7f0802ec;
    public static final int f_sc_list_date_bg_dark = 0x7f0802ed;
    public static final int f_sc_list_date_bg_light = 0x7f0802ee;
    public static final int f_sc_list_downloaded_dark = 0x7f0802ef;
    public static final int f_sc_list_downloaded_light = 0x7f0802f0;
    public static final int f_sc_list_hd_dark = 0x7f0802f1;
    public static final int f_sc_list_hd_light = 0x7f0802f2;
    public static final int f_sc_list_play_dark = 0x7f0802f3;
    public static final int f_sc_list_play_light = 0x7f0802f4;
    public static final int f_sc_list_prime_dark = 0x7f0802f5;
    public static final int f_sc_list_prime_es_dark = 0x7f0802f6;
    public static final int f_sc_list_prime_es_light = 0x7f0802f7;
    public static final int f_sc_list_prime_fr_dark = 0x7f0802f8;
    public static final int f_sc_list_prime_fr_light = 0x7f0802f9;
    public static final int f_sc_list_prime_jp_dark = 0x7f0802fa;
    public static final int f_sc_list_prime_jp_light = 0x7f0802fb;
    public static final int f_sc_list_prime_light = 0x7f0802fc;
    public static final int f_sc_list_readable_dark = 0x7f0802fd;
    public static final int f_sc_list_readable_light = 0x7f0802fe;
    public static final int f_sc_list_retry_dark = 0x7f0802ff;
    public static final int f_sc_list_retry_light = 0x7f080300;
    public static final int f_sc_list_sash_bg_dark = 0x7f080301;
    public static final int f_sc_list_sash_bg_light = 0x7f080302;
    public static final int f_sc_list_selected_dark = 0x7f080303;
    public static final int f_sc_list_selected_light = 0x7f080304;
    public static final int f_sc_ready_now_gradient = 0x7f080305;
    /**
     * The primary forms sort after the plain pair, so ready_to_use_dark is 0x306, light 0x307,
     * primary_dark 0x308 and primary_light 0x309.
     */
    public static final int f_sc_ready_to_use_dark = 0x7f080306;
    public static final int f_sc_ready_to_use_light = 0x7f080307;
    public static final int f_sc_ready_to_use_primary_dark = 0x7f080308;
    public static final int f_sc_ready_to_use_primary_light = 0x7f080309;
    public static final int f_scrollbar_handle = 0x7f08030a;
    public static final int f_scrollbar_handle_alpha = 0x7f08030b;
    public static final int f_scrubber_alpha = 0x7f08030c;
    public static final int f_scrubber_control_alpha = 0x7f08030d;
    public static final int f_scrubber_control_pressed_alpha = 0x7f08030e;
    public static final int f_seekbar_scrubber = 0x7f08030f;
    public static final int f_seekbar_track_dark = 0x7f080310;
    public static final int f_seekbar_track_light = 0x7f080311;
    public static final int f_snackbar_tablet_background = 0x7f080312;
    public static final int f_spinner_am_activated = 0x7f080313;
    public static final int f_spinner_am_alpha_dark = 0x7f080314;
    public static final int f_spinner_am_alpha_light = 0x7f080315;
    public static final int f_spinner_background_dark = 0x7f080316;
    public static final int f_spinner_background_light = 0x7f080317;
    public static final int f_state_container_divider = 0x7f080318;
    public static final int f_switch_thumb = 0x7f080319;
    public static final int f_switch_track = 0x7f08031a;
    public static final int f_switch_track_alpha = 0x7f08031b;
    public static final int f_tagitem_background = 0x7f08031c;
    /**
     * The cursor and each select handle form a triple of plain, _dark and _light. Left, middle and
     * right therefore start three apart: 0x320, 0x323, 0x326.
     */
    public static final int f_text_cursor = 0x7f08031d;
    public static final int f_text_cursor_dark = 0x7f08031e;
    public static final int f_text_cursor_light = 0x7f08031f;
    public static final int f_text_select_handle_left = 0x7f080320;
    public static final int f_text_select_handle_left_dark = 0x7f080321;
    public static final int f_text_select_handle_left_light = 0x7f080322;
    public static final int f_text_select_handle_middle = 0x7f080323;
    public static final int f_text_select_handle_middle_dark = 0x7f080324;
    public static final int f_text_select_handle_middle_light = 0x7f080325;
    public static final int f_text_select_handle_right = 0x7f080326;
    public static final int f_text_select_handle_right_dark = 0x7f080327;
    public static final int f_text_select_handle_right_light = 0x7f080328;
    /**
     * f_toast_frame, at 0x329, is the last f_ value. The fv14_ group begins at 0x337, so no field
     * here holds any of the thirteen values 0x32a to 0x336.
     */
    public static final int f_toast_frame = 0x7f080329;
    /**
     * The fv14_ names run from 0x337 to 0x48f with no value skipped: 345 fields for 345 values.
     * Any field's value is 0x337 plus its position in the group, counted from zero.
     */
    public static final int fv14_btn_borderless_disabled_focused_dark = 0x7f080337;
    public static final int fv14_btn_borderless_disabled_focused_light = 0x7f080338;
    public static final int fv14_btn_borderless_focused_dark = 0x7f080339;
    public static final int fv14_btn_borderless_normal = 0x7f08033a;
    /**
     * The check entries combine on/off, a state word and dark/light, and sort by that text, with
     * off before on. Dark and light of one state are adjacent only when no longer name sorts
     * between them. That is true of off_disabled_focused (0x33f, 0x340) but not of off_disabled
     * (0x33e, 0x341).
     */
    public static final int fv14_btn_check_dark = 0x7f08033b;
    public static final int fv14_btn_check_light = 0x7f08033c;
    public static final int fv14_btn_check_off_dark = 0x7f08033d;
    public static final int fv14_btn_check_off_disabled_dark = 0x7f08033e;
    public static final int fv14_btn_check_off_disabled_focused_dark = 0x7f08033f;
    public static final int fv14_btn_check_off_disabled_focused_light = 0x7f080340;
    public static final int fv14_btn_check_off_disabled_light = 0x7f080341;
    public static final int fv14_btn_check_off_focused_dark = 0x7f080342;
    public static final int fv14_btn_check_off_focused_light = 0x7f080343;
    public static final int fv14_btn_check_off_light = 0x7f080344;
    public static final int fv14_btn_check_off_pressed_dark = 0x7f080345;
    public static final int fv14_btn_check_off_pressed_light = 0x7f080346;
    /**
     * The on entries repeat the off pattern ten values higher: each fv14_btn_check_on_ name equals
     * its off counterpart plus 10. For example, on_pressed_light is 0x350 against
     * off_pressed_light at 0x346.
     */
    public static final int fv14_btn_check_on_dark = 0x7f080347;
    public static final int fv14_btn_check_on_disabled_dark = 0x7f080348;
    public static final int fv14_btn_check_on_disabled_focused_dark = 0x7f080349;
    public static final int fv14_btn_check_on_disabled_focused_light = 0x7f08034a;
    public static final int fv14_btn_check_on_disabled_light = 0x7f08034b;
    public static final int fv14_btn_check_on_focused_dark = 0x7f08034c;
    public static final int fv14_btn_check_on_focused_light = 0x7f08034d;
    public static final int fv14_btn_check_on_light = 0x7f08034e;
    public static final int fv14_btn_check_on_pressed_dark = 0x7f08034f;
    public static final int fv14_btn_check_on_pressed_light = 0x7f080350;
    /**
     * The default button entries are twelve state names from 0x351 to 0x35c. Three six-name
     * variant families follow, each ordered focused, normal, pressed with dark before light, so
     * family k starts at 0x35d + 6k (0x35d, 0x363, 0x369).
     */
    public static final int fv14_btn_default_dark = 0x7f080351;
    public static final int fv14_btn_default_disabled_dark = 0x7f080352;
    public static final int fv14_btn_default_disabled_focused_dark = 0x7f080353;
    public static final int fv14_btn_default_disabled_focused_light = 0x7f080354;
    public static final int fv14_btn_default_disabled_light = 0x7f080355;
    public static final int fv14_btn_default_focused_dark = 0x7f080356;
    public static final int fv14_btn_default_focused_light = 0x7f080357;
    public static final int fv14_btn_default_light = 0x7f080358;
    public static final int fv14_btn_default_normal_dark = 0x7f080359;
    public static final int fv14_btn_default_normal_light = 0x7f08035a;
    public static final int fv14_btn_default_pressed_dark = 0x7f08035b;
    public static final int fv14_btn_default_pressed_light = 0x7f08035c;
    public static final int fv14_btn_default_prime_focused_dark = 0x7f08035d;
    public static final int fv14_btn_default_prime_focused_light = 0x7f08035e;
    public static final int fv14_btn_default_prime_normal_dark = 0x7f08035f;
    public static final int fv14_btn_default_prime_normal_light = 0x7f080360;
    public static final int fv14_btn_default_prime_pressed_dark = 0x7f080361;
    public static final int fv14_btn_default_prime_pressed_light = 0x7f080362;
    public static final int fv14_btn_default_purchase_focused_dark = 0x7f080363;
    public static final int fv14_btn_default_purchase_focused_light = 0x7f080364;
    public static final int fv14_btn_default_purchase_normal_dark = 0x7f080365;
    public static final int fv14_btn_default_purchase_normal_light = 0x7f080366;
    public static final int fv14_btn_default_purchase_pressed_dark = 0x7f080367;
    public static final int fv14_btn_default_purchase_pressed_light = 0x7f080368;
    public static final int fv14_btn_default_video_focused_dark = 0x7f080369;
    public static final int fv14_btn_default_video_focused_light = 0x7f08036a;
    public static final int fv14_btn_default_video_normal_dark = 0x7f08036b;
    public static final int fv14_btn_default_video_normal_light = 0x7f08036c;
    public static final int fv14_btn_default_video_pressed_dark = 0x7f08036d;
    public static final int fv14_btn_default_video_pressed_light = 0x7f08036e;
    /**
     * The outlined entries use the same layout. Ten state names take 0x36f to 0x378, then three
     * six-name families take 0x379 to 0x38a, so family k starts at 0x379 + 6k (0x379, 0x37f,
     * 0x385).
     */
    public static final int fv14_btn_outlined_disabled_dark = 0x7f08036f;
    public static final int fv14_btn_outlined_disabled_focused_dark = 0x7f080370;
    public static final int fv14_btn_outlined_disabled_focused_light = 0x7f080371;
    public static final int fv14_btn_outlined_disabled_light = 0x7f080372;
    public static final int fv14_btn_outlined_focused_dark = 0x7f080373;
    public static final int fv14_btn_outlined_focused_light = 0x7f080374;
    public static final int fv14_btn_outlined_normal_dark = 0x7f080375;
    public static final int fv14_btn_outlined_normal_light = 0x7f080376;
    public static final int fv14_btn_outlined_pressed_dark = 0x7f080377;
    public static final int fv14_btn_outlined_pressed_light = 0x7f080378;
    public static final int fv14_btn_outlined_prime_focused_dark = 0x7f080379;
    public static final int fv14_btn_outlined_prime_focused_light = 0x7f08037a;
    public static final int fv14_btn_outlined_prime_normal_dark = 0x7f08037b;
    public static final int fv14_btn_outlined_prime_normal_light = 0x7f08037c;
    public static final int fv14_btn_outlined_prime_pressed_dark = 0x7f08037d;
    public static final int fv14_btn_outlined_prime_pressed_light = 0x7f08037e;
    public static final int fv14_btn_outlined_purchase_focused_dark = 0x7f08037f;
    public static final int fv14_btn_outlined_purchase_focused_light = 0x7f080380;
    public static final int fv14_btn_outlined_purchase_normal_dark = 0x7f080381;
    public static final int fv14_btn_outlined_purchase_normal_light = 0x7f080382;
    public static final int fv14_btn_outlined_purchase_pressed_dark = 0x7f080383;
    public static final int fv14_btn_outlined_purchase_pressed_light = 0x7f080384;
    public static final int fv14_btn_outlined_video_focused_dark = 0x7f080385;
    public static final int fv14_btn_outlined_video_focused_light = 0x7f080386;
    public static final int fv14_btn_outlined_video_normal_dark = 0x7f080387;
    public static final int fv14_btn_outlined_video_normal_light = 0x7f080388;
    public static final int fv14_btn_outlined_video_pressed_dark = 0x7f080389;
    public static final int fv14_btn_outlined_video_pressed_light = 0x7f08038a;
    /**
     * The radio entries copy the check layout exactly, 0x50 higher. fv14_btn_radio_dark is 0x38b
     * against fv14_btn_check_dark at 0x33b. The on/off offset of 10 holds here too: radio_on_dark
     * is 0x397 against radio_off_dark at 0x38d.
     */
    public static final int fv14_btn_radio_dark = 0x7f08038b;
    public static final int fv14_btn_radio_light = 0x7f08038c;
    public static final int fv14_btn_radio_off_dark = 0x7f08038d;
    public static final int fv14_btn_radio_off_disabled_dark = 0x7f08038e;
    public static final int fv14_btn_radio_off_disabled_focused_dark = 0x7f08038f;
    public static final int fv14_btn_radio_off_disabled_focused_light = 0x7f080390;
    public static final int fv14_btn_radio_off_disabled_light = 0x7f080391;
    public static final int fv14_btn_radio_off_focused_dark = 0x7f080392;
    public static final int fv14_btn_radio_off_focused_light = 0x7f080393;
    public static final int fv14_btn_radio_off_light = 0x7f080394;
    public static final int fv14_btn_radio_off_pressed_dark = 0x7f080395;
    public static final int fv14_btn_radio_off_pressed_light = 0x7f080396;
    public static final int fv14_btn_radio_on_dark = 0x7f080397;
    public static final int fv14_btn_radio_on_disabled_dark = 0x7f080398;
    public static final int fv14_btn_radio_on_disabled_focused_dark = 0x7f080399;
    public static final int fv14_btn_radio_on_disabled_focused_light = 0x7f08039a;
    public static final int fv14_btn_radio_on_disabled_light = 0x7f08039b;
    public static final int fv14_btn_radio_on_focused_dark = 0x7f08039c;
    public static final int fv14_btn_radio_on_focused_light = 0x7f08039d;
    public static final int fv14_btn_radio_on_light = 0x7f08039e;
    public static final int fv14_btn_radio_on_pressed_dark = 0x7f08039f;
    public static final int fv14_btn_radio_on_pressed_light = 0x7f0803a0;
    /**
     * The rating stars sort half_small, then medium, then small, so their order is not by size.
     * Each has dark then light in adjacent values, from 0x3a1 to 0x3aa.
     */
    public static final int fv14_btn_rating_star_half_small_on_dark = 0x7f0803a1;
    public static final int fv14_btn_rating_star_half_small_on_light = 0x7f0803a2;
    public static final int fv14_btn_rating_star_medium_off_dark = 0x7f0803a3;
    public static final int fv14_btn_rating_star_medium_off_light = 0x7f0803a4;
    public static final int fv14_btn_rating_star_medium_on_dark = 0x7f0803a5;
    public static final int fv14_btn_rating_star_medium_on_light = 0x7f0803a6;
    public static final int fv14_btn_rating_star_small_off_dark = 0x7f0803a7;
    public static final int fv14_btn_rating_star_small_off_light = 0x7f0803a8;
    public static final int fv14_btn_rating_star_small_on_dark = 0x7f0803a9;
    public static final int fv14_btn_rating_star_small_on_light = 0x7f0803aa;
    /**
     * The toggle entries are ten off names from 0x3ab to 0x3b4 and ten on names from 0x3b5 to
     * 0x3be. Each on value is its off counterpart plus 10, as with on_disabled_dark at 0x3b5
     * against off_disabled_dark at 0x3ab.
     */
    public static final int fv14_btn_toggle_off_disabled_dark = 0x7f0803ab;
    public static final int fv14_btn_toggle_off_disabled_focused_dark = 0x7f0803ac;
    public static final int fv14_btn_toggle_off_disabled_focused_light = 0x7f0803ad;
    public static final int fv14_btn_toggle_off_disabled_light = 0x7f0803ae;
    public static final int fv14_btn_toggle_off_focused_dark = 0x7f0803af;
    public static final int fv14_btn_toggle_off_focused_light = 0x7f0803b0;
    public static final int fv14_btn_toggle_off_normal_dark = 0x7f0803b1;
    public static final int fv14_btn_toggle_off_normal_light = 0x7f0803b2;
    public static final int fv14_btn_toggle_off_pressed_dark = 0x7f0803b3;
    public static final int fv14_btn_toggle_off_pressed_light = 0x7f0803b4;
    public static final int fv14_btn_toggle_on_disabled_dark = 0x7f0803b5;
    public static final int fv14_btn_toggle_on_disabled_focused_dark = 0x7f0803b6;
    public static final int fv14_btn_toggle_on_disabled_focused_light = 0x7f0803b7;
    public static final int fv14_btn_toggle_on_disabled_light = 0x7f0803b8;
    public static final int fv14_btn_toggle_on_focused_dark = 0x7f0803b9;
    public static final int fv14_btn_toggle_on_focused_light = 0x7f0803ba;
    public static final int fv14_btn_toggle_on_normal_dark = 0x7f0803bb;
    public static final int fv14_btn_toggle_on_normal_light = 0x7f0803bc;
    public static final int fv14_btn_toggle_on_pressed_dark = 0x7f0803bd;
    public static final int fv14_btn_toggle_on_pressed_light = 0x7f0803be;
    public static final int fv14_dialog_background_full_dark = 0x7f0803bf;
    public static final int fv14_dialog_background_full_light = 0x7f0803c0;
    public static final int fv14_divider_dark = 0x7f0803c1;
    public static final int fv14_divider_light = 0x7f0803c2;
    /**
     * The edittext states take ten values from 0x3c3, ordered default, disabled, error, focused,
     * pressed with dark before light. State k's dark entry is 0x3c3 + 2k, so pressed is 0x3c3 + 8
     * = 0x3cb.
     */
    public static final int fv14_edittext_default_dark = 0x7f0803c3;
    public static final int fv14_edittext_default_light = 0x7f0803c4;
    public static final int fv14_edittext_disabled_dark = 0x7f0803c5;
    public static final int fv14_edittext_disabled_light = 0x7f0803c6;
    public static final int fv14_edittext_error_dark = 0x7f0803c7;
    public static final int fv14_edittext_error_light = 0x7f0803c8;
    public static final int fv14_edittext_focused_dark = 0x7f0803c9;
    public static final int fv14_edittext_focused_light = 0x7f0803ca;
    public static final int fv14_edittext_pressed_dark = 0x7f0803cb;
    public static final int fv14_edittext_pressed_light = 0x7f0803cc;
    public static final int fv14_fastscroll_label_left_dark = 0x7f0803cd;
    public static final int fv14_fastscroll_label_left_light = 0x7f0803ce;
    public static final int fv14_fastscroll_label_right_dark = 0x7f0803cf;
    public static final int fv14_fastscroll_label_right_light = 0x7f0803d0;
    public static final int fv14_fastscroll_thumb_alpha = 0x7f0803d1;
    public static final int fv14_filter_tag_background_dark = 0x7f0803d2;
    public static final int fv14_filter_tag_background_light = 0x7f0803d3;
    /**
     * Icon families such as ic_ab_back have six names, sorted dark, disabled_dark, disabled_light,
     * light, normal_dark, normal_light. The short _dark and _light names are therefore three apart
     * (0x3d4, 0x3d7), while the disabled and normal pairs are adjacent.
     */
    public static final int fv14_ic_ab_back_dark = 0x7f0803d4;
    public static final int fv14_ic_ab_back_disabled_dark = 0x7f0803d5;
    public static final int fv14_ic_ab_back_disabled_light = 0x7f0803d6;
    public static final int fv14_ic_ab_back_light = 0x7f0803d7;
    public static final int fv14_ic_ab_back_normal_dark = 0x7f0803d8;
    public static final int fv14_ic_ab_back_normal_light = 0x7f0803d9;
    public static final int fv14_ic_clear_disabled_dark = 0x7f0803da;
    public static final int fv14_ic_clear_disabled_light = 0x7f0803db;
    public static final int fv14_ic_clear_normal_dark = 0x7f0803dc;
    public static final int fv14_ic_clear_normal_light = 0x7f0803dd;
    public static final int fv14_ic_edittext_error_dark = 0x7f0803de;
    public static final int fv14_ic_edittext_error_light = 0x7f0803df;
    public static final int fv14_ic_filter_back_arrow_dark = 0x7f0803e0;
    public static final int fv14_ic_filter_back_arrow_light = 0x7f0803e1;
    public static final int fv14_ic_filter_check_dark = 0x7f0803e2;
    public static final int fv14_ic_filter_check_light = 0x7f0803e3;
    public static final int fv14_ic_filter_chevron_dark = 0x7f0803e4;
    public static final int fv14_ic_filter_chevron_light = 0x7f0803e5;
    public static final int fv14_ic_filter_tag_delete_dark = 0x7f0803e6;
    public static final int fv14_ic_filter_tag_delete_light = 0x7f0803e7;
    /**
     * The copy and cut families follow the same six-name order, starting at 0x3e8 and 0x3ee.
     */
    public static final int fv14_ic_menu_copy_dark = 0x7f0803e8;
    public static final int fv14_ic_menu_copy_disabled_dark = 0x7f0803e9;
    public static final int fv14_ic_menu_copy_disabled_light = 0x7f0803ea;
    public static final int fv14_ic_menu_copy_light = 0x7f0803eb;
    public static final int fv14_ic_menu_copy_normal_dark = 0x7f0803ec;
    public static final int fv14_ic_menu_copy_normal_light = 0x7f0803ed;
    public static final int fv14_ic_menu_cut_dark = 0x7f0803ee;
    public static final int fv14_ic_menu_cut_disabled_dark = 0x7f0803ef;
    public static final int fv14_ic_menu_cut_disabled_light = 0x7f0803f0;
    public static final int fv14_ic_menu_cut_light = 0x7f0803f1;
    public static final int fv14_ic_menu_cut_normal_dark = 0x7f0803f2;
    public static final int fv14_ic_menu_cut_normal_light = 0x7f0803f3;
    /**
     * The bare ic_menu family has eight names, not six, because moreoverflow_dark and
     * moreoverflow_light sort between its light and normal entries. The six-step pattern resumes
     * with paste at 0x3fc.
     */
    public static final int fv14_ic_menu_dark = 0x7f0803f4;
    public static final int fv14_ic_menu_disabled_dark = 0x7f0803f5;
    public static final int fv14_ic_menu_disabled_light = 0x7f0803f6;
    public static final int fv14_ic_menu_light = 0x7f0803f7;
    public static final int fv14_ic_menu_moreoverflow_dark = 0x7f0803f8;
    public static final int fv14_ic_menu_moreoverflow_light = 0x7f0803f9;
    public static final int fv14_ic_menu_normal_dark = 0x7f0803fa;
    public static final int fv14_ic_menu_normal_light = 0x7f0803fb;
    public static final int fv14_ic_menu_paste_dark = 0x7f0803fc;
    public static final int fv14_ic_menu_paste_disabled_dark = 0x7f0803fd;
    public static final int fv14_ic_menu_paste_disabled_light = 0x7f0803fe;
    public static final int fv14_ic_menu_paste_light = 0x7f0803ff;
    public static final int fv14_ic_menu_paste_normal_dark = 0x7f080400;
    public static final int fv14_ic_menu_paste_normal_light = 0x7f080401;
    public static final int fv14_ic_menu_search_dark = 0x7f080402;
    public static final int fv14_ic_menu_search_disabled_dark = 0x7f080403;
    public static final int fv14_ic_menu_search_disabled_light = 0x7f080404;
    public static final int fv14_ic_menu_search_light = 0x7f080405;
    public static final int fv14_ic_menu_search_normal_dark = 0x7f080406;
    public static final int fv14_ic_menu_search_normal_light = 0x7f080407;
    public static final int fv14_ic_menu_selectall_dark = 0x7f080408;
    public static final int fv14_ic_menu_selectall_disabled_dark = 0x7f080409;
    public static final int fv14_ic_menu_selectall_disabled_light = 0x7f08040a;
    public static final int fv14_ic_menu_selectall_light = 0x7f08040b;
    public static final int fv14_ic_menu_selectall_normal_dark = 0x7f08040c;
    public static final int fv14_ic_menu_selectall_normal_light = 0x7f08040d;
    public static final int fv14_ic_menu_store_dark = 0x7f08040e;
    public static final int fv14_ic_menu_store_light = 0x7f08040f;
    public static final int fv14_ic_overflow_disabled_dark = 0x7f080410;
    public static final int fv14_ic_overflow_disabled_light = 0x7f080411;
    public static final int fv14_ic_overflow_normal_dark = 0x7f080412;
    public static final int fv14_ic_overflow_normal_light = 0x7f080413;
    public static final int fv14_ic_search_clear_dark = 0x7f080414;
    public static final int fv14_ic_search_clear_light = 0x7f080415;
    public static final int fv14_ic_search_voice_dark = 0x7f080416;
    public static final int fv14_ic_search_voice_light = 0x7f080417;
    public static final int fv14_ic_store_disabled_dark = 0x7f080418;
    public static final int fv14_ic_store_disabled_light = 0x7f080419;
    public static final int fv14_ic_store_normal_dark = 0x7f08041a;
    public static final int fv14_ic_store_normal_light = 0x7f08041b;
    public static final int fv14_ic_voice_search_disabled_dark = 0x7f08041c;
    public static final int fv14_ic_voice_search_disabled_light = 0x7f08041d;
    public static final int fv14_ic_voice_search_normal_dark = 0x7f08041e;
    public static final int fv14_ic_voice_search_normal_light = 0x7f08041f;
    public static final int fv14_indeterminate_progress_bar_dark = 0x7f080420;
    public static final int fv14_indeterminate_progress_bar_light = 0x7f080421;
    public static final int fv14_list_disabled_dark = 0x7f080422;
    public static final int fv14_list_disabled_light = 0x7f080423;
    public static final int fv14_list_focused_dark = 0x7f080424;
    public static final int fv14_list_focused_light = 0x7f080425;
    public static final int fv14_list_pressed_dark = 0x7f080426;
    public static final int fv14_list_pressed_light = 0x7f080427;
    public static final int fv14_list_selector_dark = 0x7f080428;
    public static final int fv14_list_selector_light = 0x7f080429;
    public static final int fv14_popup_menu_bg_dark = 0x7f08042a;
    public static final int fv14_popup_menu_bg_light = 0x7f08042b;
    public static final int fv14_progress_bar_horizontal_bg_dark = 0x7f08042c;
    public static final int fv14_progress_bar_horizontal_bg_light = 0x7f08042d;
    public static final int fv14_progress_bar_horizontal_buffer_dark = 0x7f08042e;
    public static final int fv14_progress_bar_horizontal_buffer_light = 0x7f08042f;
    public static final int fv14_progress_bar_horizontal_dark = 0x7f080430;
    public static final int fv14_progress_bar_horizontal_light = 0x7f080431;
    public static final int fv14_progress_bar_horizontal_primary_dark = 0x7f080432;
    public static final int fv14_progress_bar_horizontal_primary_light = 0x7f080433;
    /**
     * The eight indeterminate frames interleave dark and light. Frame n's dark entry is 0x434 +
     * 2(n - 1) and its light entry is one more, so frame 5 is 0x43c and 0x43d.
     */
    public static final int fv14_progress_bar_indeterminate_1_dark = 0x7f080434;
    public static final int fv14_progress_bar_indeterminate_1_light = 0x7f080435;
    public static final int fv14_progress_bar_indeterminate_2_dark = 0x7f080436;
    public static final int fv14_progress_bar_indeterminate_2_light = 0x7f080437;
    public static final int fv14_progress_bar_indeterminate_3_dark = 0x7f080438;
    public static final int fv14_progress_bar_indeterminate_3_light = 0x7f080439;
    public static final int fv14_progress_bar_indeterminate_4_dark = 0x7f08043a;
    public static final int fv14_progress_bar_indeterminate_4_light = 0x7f08043b;
    public static final int fv14_progress_bar_indeterminate_5_dark = 0x7f08043c;
    public static final int fv14_progress_bar_indeterminate_5_light = 0x7f08043d;
    public static final int fv14_progress_bar_indeterminate_6_dark = 0x7f08043e;
    public static final int fv14_progress_bar_indeterminate_6_light = 0x7f08043f;
    public static final int fv14_progress_bar_indeterminate_7_dark = 0x7f080440;
    public static final int fv14_progress_bar_indeterminate_7_light = 0x7f080441;
    public static final int fv14_progress_bar_indeterminate_8_dark = 0x7f080442;
    public static final int fv14_progress_bar_indeterminate_8_light = 0x7f080443;
    /**
     * The radial tops and the spinners each come in large, medium and small with dark before
     * light, six values apiece: 0x444 to 0x449 and 0x44a to 0x44f.
     */
    public static final int fv14_progress_bar_radial_large_top_dark = 0x7f080444;
    public static final int fv14_progress_bar_radial_large_top_light = 0x7f080445;
    public static final int fv14_progress_bar_radial_medium_top_dark = 0x7f080446;
    public static final int fv14_progress_bar_radial_medium_top_light = 0x7f080447;
    public static final int fv14_progress_bar_radial_small_top_dark = 0x7f080448;
    public static final int fv14_progress_bar_radial_small_top_light = 0x7f080449;
    public static final int fv14_progress_spinner_large_dark = 0x7f08044a;
    public static final int fv14_progress_spinner_large_light = 0x7f08044b;
    public static final int fv14_progress_spinner_medium_dark = 0x7f08044c;
    public static final int fv14_progress_spinner_medium_light = 0x7f08044d;
    public static final int fv14_progress_spinner_small_dark = 0x7f08044e;
    public static final int fv14_progress_spinner_small_light = 0x7f08044f;
    public static final int fv14_scrollbar_handle_alpha = 0x7f080450;
    /**
     * The scrubber control states take ten values from 0x451 to 0x45a, ordered disabled, focused,
     * hovered, normal, pressed. State k's dark entry is 0x451 + 2k, so pressed is 0x459.
     */
    public static final int fv14_scrubber_control_disabled_dark = 0x7f080451;
    public static final int fv14_scrubber_control_disabled_light = 0x7f080452;
    public static final int fv14_scrubber_control_focused_dark = 0x7f080453;
    public static final int fv14_scrubber_control_focused_light = 0x7f080454;
    public static final int fv14_scrubber_control_hovered_dark = 0x7f080455;
    public static final int fv14_scrubber_control_hovered_light = 0x7f080456;
    public static final int fv14_scrubber_control_normal_dark = 0x7f080457;
    public static final int fv14_scrubber_control_normal_light = 0x7f080458;
    public static final int fv14_scrubber_control_pressed_dark = 0x7f080459;
    public static final int fv14_scrubber_control_pressed_light = 0x7f08045a;
    public static final int fv14_scrubber_primary_dark = 0x7f08045b;
    public static final int fv14_scrubber_primary_light = 0x7f08045c;
    public static final int fv14_scrubber_secondary_dark = 0x7f08045d;
    public static final int fv14_scrubber_secondary_light = 0x7f08045e;
    public static final int fv14_scrubber_track_dark = 0x7f08045f;
    public static final int fv14_scrubber_track_light = 0x7f080460;
    public static final int fv14_seekbar_dark = 0x7f080461;
    public static final int fv14_seekbar_light = 0x7f080462;
    public static final int fv14_seekbar_scrubber_dark = 0x7f080463;
    public static final int fv14_seekbar_scrubber_light = 0x7f080464;
    public static final int fv14_snackbar_background = 0x7f080465;
    public static final int fv14_spinner_background_dark = 0x7f080466;
    public static final int fv14_spinner_background_light = 0x7f080467;
    public static final int fv14_spinner_disabled_dark = 0x7f080468;
    public static final int fv14_spinner_disabled_focused_dark = 0x7f080469;
    public static final int fv14_spinner_disabled_focused_light = 0x7f08046a;
    public static final int fv14_spinner_disabled_light = 0x7f08046b;
    public static final int fv14_spinner_focused_dark = 0x7f08046c;
    public static final int fv14_spinner_focused_light = 0x7f08046d;
    public static final int fv14_spinner_normal_dark = 0x7f08046e;
    public static final int fv14_spinner_normal_light = 0x7f08046f;
    public static final int fv14_spinner_pressed_dark = 0x7f080470;
    public static final int fv14_spinner_pressed_light = 0x7f080471;
    /**
     * The switch thumb has twelve names from 0x472 to 0x47d that mix state words with bare
     * _dark/_light. As a result, fv14_switch_thumb_dark (0x474) and fv14_switch_thumb_light
     * (0x47b) are seven apart.
     */
    public static final int fv14_switch_thumb_checked_dark = 0x7f080472;
    public static final int fv14_switch_thumb_checked_light = 0x7f080473;
    public static final int fv14_switch_thumb_dark = 0x7f080474;
    public static final int fv14_switch_thumb_default_dark = 0x7f080475;
    public static final int fv14_switch_thumb_default_light = 0x7f080476;
    public static final int fv14_switch_thumb_disabled_checked_dark = 0x7f080477;
    public static final int fv14_switch_thumb_disabled_checked_light = 0x7f080478;
    public static final int fv14_switch_thumb_disabled_dark = 0x7f080479;
    public static final int fv14_switch_thumb_disabled_light = 0x7f08047a;
    public static final int fv14_switch_thumb_light = 0x7f08047b;
    public static final int fv14_switch_thumb_pressed_dark = 0x7f08047c;
    public static final int fv14_switch_thumb_pressed_light = 0x7f08047d;
    /**
     * The switch track has ten names from 0x47e to 0x487. Its bare dark (0x480) and light (0x487)
     * are also far apart, because the default, disabled and focused names sort between them.
     */
    public static final int fv14_switch_track_checked_dark = 0x7f08047e;
    public static final int fv14_switch_track_checked_light = 0x7f08047f;
    public static final int fv14_switch_track_dark = 0x7f080480;
    public static final int fv14_switch_track_default_dark = 0x7f080481;
    public static final int fv14_switch_track_default_light = 0x7f080482;
    public static final int fv14_switch_track_disabled_dark = 0x7f080483;
    public static final int fv14_switch_track_disabled_light = 0x7f080484;
    public static final int fv14_switch_track_focused_dark = 0x7f080485;
    public static final int fv14_switch_track_focused_light = 0x7f080486;
    public static final int fv14_switch_track_light = 0x7f080487;
    /**
     * The last fv14_ entries are the cursor and select handle dark/light pairs, ending at 0x48f.
     */
    public static final int fv14_text_cursor_dark = 0x7f080488;
    public static final int fv14_text_cursor_light = 0x7f080489;
    public static final int fv14_text_select_handle_left_dark = 0x7f08048a;
    public static final int fv14_text_select_handle_left_light = 0x7f08048b;
    public static final int fv14_text_select_handle_middle_dark = 0x7f08048c;
    public static final int fv14_text_select_handle_middle_light = 0x7f08048d;
    public static final int fv14_text_select_handle_right_dark = 0x7f08048e;
    public static final int fv14_text_select_handle_right_light = 0x7f08048f;
    /**
     * After 0x48f, the next value in this class is 0x694, so no field here holds any of the 516
     * values in between.
     */
    public static final int notification_template_icon_bg = 0x7f080694;
    /**
     * This holds the highest value in the class, 0x6be, with 41 values between it and the previous
     * field's 0x694.
     */
    public static final int preference_list_divider_material = 0x7f0806be;

    static {
        // The static block runs once, when the class is initialized, and after the declarations
        // above because static initializers run in source order. Each blank final must be assigned
        // exactly once here or the class does not compile. The decimal 2131231208 is 0x7f0801e8:
        // 0x7f080000 is 2131230720, and 0x1e8 adds 488.
        f_fab_background_darken_dark = 2131231208;
        // 2131231210 is 0x7f0801ea, two above the previous assignment and one below
        // f_fab_background_lighten_light at 0x7f0801eb. Writing these values in hex would not make
        // the fields compile-time constants; only an initializer on the declaration would.
        f_fab_background_lighten_dark = 2131231210;
    }
}
