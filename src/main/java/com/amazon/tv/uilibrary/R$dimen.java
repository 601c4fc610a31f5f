/*
 * Holds named int identifiers for dimensions as public static final fields, grouped into blocks of
 * related names, with no methods or mutable state. Fields with an initializer are compile-time
 * constants that javac copies into each class compiled against them. Editing one of those numbers
 * therefore does not reach such classes until they are recompiled. Nineteen fields are blank
 * finals assigned in the static block at the end, so reads of those go to this class at run time
 * and the first read triggers its initialization. The numbers rise with the sorted names, not with
 * declaration order.
 */
package com.amazon.tv.uilibrary;

public final class R$dimen
{
    /**
     * The ux_ fields fill 2131168291 to 2131168304 with no break. The gutter sizes take 291 to
     * 296, the leading sizes take 297 to 301 (Large, Medium, Small, XLarge, XXLarge), and the
     * three shadow fields below take 302 to 304.
     */
    public static final int ux_gutter_1en = 2131168291;
    public static final int ux_gutter_hairline = 2131168292;
    public static final int ux_gutter_micro = 2131168293;
    public static final int ux_gutter_narrow = 2131168294;
    public static final int ux_gutter_subspace_fracture = 2131168295;
    public static final int ux_gutter_wide = 2131168296;
    public static final int ux_leading_Large = 2131168297;
    public static final int ux_leading_Medium = 2131168298;
    public static final int ux_leading_Small = 2131168299;
    public static final int ux_leading_XLarge = 2131168300;
    public static final int ux_leading_XXLarge = 2131168301;
    /**
     * Blank final, like dy and radius; its value 2131168302 comes from the static block. It is
     * therefore not a constant expression and cannot be a switch case label or an annotation
     * value, unlike the gutter and leading fields.
     */
    public static final int ux_shadow_dx;
    public static final int ux_shadow_dy;
    public static final int ux_shadow_radius;

    /**
     * These two are declared in the reverse of their numeric order. The navbar margin is
     * 2131168237 and the carousel position is 2131168238, because episode sorts before item.
     */
    public static final int tv_item_carousel_left_position = 2131168238;
    public static final int tv_episode_navbar_left_margin = 2131168237;

    /**
     * This pair takes 2131168250 and 2131168251. tv_safe_padding, declared much further down,
     * holds 2131168245, which lies between the item field above and this pair.
     */
    public static final int tv_zero_details_left_offset = 2131168250;
    public static final int tv_zero_details_left_position = 2131168251;

    /**
     * The settings_ values from 2131167853 to 2131167863 are consecutive across several blocks.
     * These three paddings come first, then the blank final settings_double_pane_width at 856 and
     * the half-pane width at 857. The item fields take 858 to 860 and the list fields 861 to 863.
     */
    public static final int settings_detail_padding_left = 2131167853;
    public static final int settings_detail_padding_right = 2131167854;
    public static final int settings_detail_padding_top = 2131167855;

    /**
     * These are numbered by sorted name, not as listed: container_height is 2131167266,
     * hidden_options_spacing 267, shadow_offset 268 and top_padding 269. The run follows directly
     * after mini_detail_top_padding at 2131167265.
     */
    public static final int mini_details_top_padding = 2131167269;
    public static final int mini_details_container_height = 2131167266;
    public static final int mini_details_shadow_offset = 2131167268;
    public static final int mini_details_hidden_options_spacing = 2131167267;

    public static final int app_metadata_top_padding = 2131165432;
    /**
     * Blank final, set to 2131167250 in the static block. It sits between the gamecircle title
     * width (249) and mini_detail_metadata_padding_top (251).
     */
    public static final int mini_detail_metadata_height;
    /**
     * The detail_menu_ fields span 2131165868 to 2131165875. The blank final icon_offset takes
     * 868, and the six options_ fields take 869 to 874 in name order (between, glow, left, right,
     * text size, width). top_margin takes 875.
     */
    public static final int detail_menu_top_margin = 2131165875;
    public static final int detail_menu_options_text_size = 2131165873;
    public static final int detail_menu_options_width = 2131165874;
    public static final int detail_menu_options_glow_radius = 2131165870;
    public static final int detail_menu_icon_offset;
    public static final int app_release_date_left_padding = 2131165433;
    public static final int detail_menu_options_left_padding = 2131165871;
    public static final int detail_menu_options_right_padding = 2131165872;
    public static final int detail_menu_options_between_padding = 2131165869;

    /**
     * Blank final at 2131165648, the lowest carousel_ value. The 2d fields continue at 649 to 652,
     * and the other carousel_ fields rise to 2131165667 at carousel_top_margin.
     */
    public static final int carousel_1d_starting_x;
    public static final int carousel_cover_default_tv_width = 2131165657;
    public static final int carousel_cover_default_movie_width = 2131165655;
    /**
     * Assigned 2131165656 in the static block. The three default widths therefore run movie (655),
     * other (656), tv (657) in name order, although they are declared tv, movie, other.
     */
    public static final int carousel_cover_default_other_width;
    public static final int cover_stack_drop_shadow_width = 2131165766;

    /**
     * All five are blank finals numbered 2131165761 to 2131165765, with
     * cover_stack_drop_shadow_width next at 766. The home pair is declared width first but
     * numbered height 763, then width 764.
     */
    public static final int cover_default_drop_shadow_height;
    public static final int cover_default_drop_shadow_width;
    public static final int cover_default_home_drop_shadow_width;
    public static final int cover_default_home_drop_shadow_height;
    public static final int cover_focused_drop_shadow_width;

    /**
     * Together with movies_and_tv_single_carousel_x_pos (282) and
     * movies_tv_fragment_selected_list_top_margin (283), these form the run 2131167280 to
     * 2131167283.
     */
    public static final int movies_and_tv_carousel_list_padding = 2131167280;
    public static final int movies_and_tv_carousel_list_width = 2131167281;

    public static final int movies_and_tv_single_carousel_x_pos = 2131167282;
    public static final int detail_screen_side_padding = 2131165891;
    public static final int detail_screen_top_padding = 2131165893;
    public static final int detail_screen_offset_x = 2131165889;
    public static final int detail_screen_carousel_top_margin = 2131165886;
    public static final int detail_screen_progress_margin_left = 2131165890;
    public static final int detail_screen_image_padding_left = 2131165888;
    public static final int detail_screen_image_margin_top = 2131165887;
    public static final int detail_screen_text_align_padding = 2131165892;
    /**
     * rating_count_padding (2131167789) comes before rating_padding (2131167790) because count
     * sorts before padding.
     */
    public static final int rating_padding = 2131167790;
    public static final int rating_count_padding = 2131167789;
    public static final int seasons_padding = 2131167842;
    public static final int year_padding = 2131168364;
    /**
     * The detail_ fields, wherever they are declared, hold every value from 2131165858 to
     * 2131165895, thirty-eight in all. Each sits at its sorted position; for example,
     * detail_picker_margin, declared further down, is 2131165883, between the multi-languages
     * padding (882) and rating_left_padding (884).
     */
    public static final int detail_imdb_img_top_padding = 2131165866;
    public static final int detail_button_top_padding = 2131165858;
    public static final int detail_description_top_padding = 2131165864;
    public static final int detail_metadata_top_padding = 2131165876;
    public static final int detail_year_top_padding = 2131165895;

    /**
     * The banner_ values run from 2131165516 to 2131165524.
     * banner_title_text_single_line_top_padding, declared further down, takes 2131165521, between
     * the title shadow size (520) and the title size (522).
     */
    public static final int banner_title_text_top_padding = 2131165523;
    public static final int banner_title_text_shadow_size = 2131165520;
    public static final int banner_title_text_size = 2131165522;
    public static final int banner_subtitle_text_size = 2131165518;
    public static final int banner_subtitle_text_shadow_size = 2131165517;
    public static final int banner_left_padding = 2131165516;
    public static final int banner_subtitle_text_top_padding = 2131165519;
    public static final int banner_underlay_height = 2131165524;
    public static final int detail_movie_long_description_width = 2131165879;
    public static final int detail_movie_long_description_margin_bottom = 2131165878;
    public static final int detail_movie_right_margin = 2131165880;
    public static final int detail_movie_cast_margin = 2131165877;
    public static final int detail_multi_languages_box_height = 2131165881;
    public static final int detail_multi_languages_box_padding = 2131165882;
    public static final int mini_detail_title_max_width = 2131167264;
    public static final int detail_imdb_rating_top_padding = 2131165867;
    public static final int detail_cast_left_padding = 2131165862;
    public static final int detail_rating_left_padding = 2131165884;
    public static final int detail_rating_top_padding = 2131165885;
    public static final int carousel_shadow_margin = 2131165664;
    public static final int detail_caw_left_padding = 2131165863;
    public static final int detail_carousel_caw_top_padding = 2131165860;
    public static final int detail_carousel_top_padding = 2131165861;
    public static final int detail_carousel_bottom_padding = 2131165859;
    /**
     * The mini_detail_ fields fill 2131167236 to 2131167265, thirty values with no break. This
     * includes the static-block values guillemet_margin (245), description_line_descent (241),
     * description_line_height (242) and metadata_height (250).
     */
    public static final int mini_detail_button_height = 2131167236;
    public static final int mini_detail_button_padding = 2131167238;
    public static final int mini_detail_button_meta_data_padding = 2131167237;
    public static final int mini_detail_button_watchlist_width = 2131167239;
    public static final int mini_detail_description_height = 2131167240;
    public static final int mini_detail_description_max_width = 2131167243;
    public static final int mini_detail_flag_top_margin = 2131167244;
    public static final int mini_detail_meta_data_padding = 2131167246;
    public static final int mini_detail_top_padding = 2131167265;

    public static final int mini_detail_metadata_padding_top = 2131167251;

    public static final int mini_detail_remove_from_list_width = 2131167263;
    public static final int mini_detail_guillemet_margin;
    public static final int mini_detail_position_top = 2131167261;
    public static final int mini_detail_position_top_double_pane = 2131167262;
    /**
     * Height (2131167242) is declared before descent (2131167241), but descent gets the lower
     * number because it sorts first.
     */
    public static final int mini_detail_description_line_height;
    public static final int mini_detail_description_line_descent;
    /**
     * The music fields take 2131167253 to 2131167257 and the photo slideshow fields 258 to 260. By
     * name, layout_height comes before layout_width and lineSpacingExtra before paddingTop.
     */
    public static final int mini_detail_music_layout_width = 2131167254;
    public static final int mini_detail_music_layout_height = 2131167253;
    public static final int mini_detail_music_lineSpacingExtra = 2131167255;
    public static final int mini_detail_music_paddingTop = 2131167256;
    public static final int mini_detail_music_video_view_label_padding = 2131167257;

    public static final int mini_detail_photo_slideshow_layout_height = 2131167258;
    public static final int mini_detail_photo_slideshow_lineSpacingExtra = 2131167259;
    public static final int mini_detail_photo_slideshow_paddingTop = 2131167260;
    public static final int mini_detail_metadata_gamecircle_data_width = 2131167247;
    public static final int mini_detail_metadata_gamecircle_icon_size = 2131167248;
    public static final int mini_detail_metadata_gamecircle_title_width = 2131167249;

    public static final int movies_tv_fragment_selected_list_top_margin = 2131167283;
    public static final int detail_picker_margin = 2131165883;

    public static final int carousel_list_x_pos = 2131165660;
    public static final int carousel_top_margin = 2131165667;

    public static final int vnext_carousel_cover_target_height = 2131168331;

    /**
     * The selected and unselected margins are 2131165661 and 2131165662. The cover fields below
     * are 2131165654 (banner_height), 658 (target_height) and 659 (unselected_height).
     */
    public static final int carousel_margin_top_selected = 2131165661;
    public static final int carousel_margin_top_unselected = 2131165662;
    public static final int carousel_cover_target_height = 2131165658;
    public static final int carousel_cover_banner_height = 2131165654;
    public static final int carousel_cover_unselected_height = 2131165659;

    public static final int empty_carousel_left_margin = 2131165970;
    public static final int empty_carousel_top_padding = 2131165971;
    public static final int empty_carousel_width = 2131165972;

    public static final int settings_list_header_height = 2131167861;

    public static final int settings_half_pane_width = 2131167857;

    public static final int settings_double_pane_width;

    public static final int settings_list_item_height_small = 2131167863;
    public static final int settings_list_item_height_large = 2131167862;
    public static final int settings_item_card_width = 2131167858;
    public static final int settings_item_height = 2131167859;
    public static final int settings_item_width = 2131167860;
    public static final int item_carousel_left_position = 2131166821;
    public static final int item_carousel_view_spacing = 2131166822;
    public static final int carousel_stack_selected_spacing = 2131165665;
    public static final int carousel_stack_unselected_spacing = 2131165666;
    public static final int zoom_1d_carousel_selection_offset = 2131168373;
    public static final int carousel_progress_height = 2131165663;
    public static final int carousel_2d_list_target_height = 2131165650;
    public static final int carousel_2d_featured_apps_height = 2131165649;
    public static final int carousel_2d_top_padding_selected = 2131165651;
    public static final int carousel_2d_top_padding_unselected = 2131165652;
    public static final int detail_title_margin = 2131165894;
    public static final int detail_fragment_left_padding = 2131165865;
    public static final int mini_detail_metadata_person_role_padding_top = 2131167252;

    public static final int banner_title_text_single_line_top_padding = 2131165521;

    /**
     * Blank final assigned 2131168374, between zoom_1d_carousel_selection_offset (373) and
     * zoom_list_y_offset (375). zoom_list_y_offset_tombstone follows at 376.
     */
    public static final int zoom_list_start_x;

    public static final int zoom_list_y_offset = 2131168375;
    public static final int zoom_list_y_offset_tombstone = 2131168376;

    public static final int anim_home_screen_scale = 2131165419;
    public static final int anim_home_screen_y_transition_down = 2131165420;
    public static final int anim_home_screen_y_transition_up = 2131165421;

    /**
     * Large height and width are 2131166718 and 719, the offsets 720 and 721, and small height and
     * width 722 and 723.
     */
    public static final int hero_large_height = 2131166718;
    public static final int hero_large_width = 2131166719;
    public static final int hero_offset_x = 2131166720;
    public static final int hero_offset_y = 2131166721;
    public static final int hero_small_height = 2131166722;
    public static final int hero_small_width = 2131166723;

    /**
     * Declared small then big, but big has the lower number (2131167822) because it sorts first.
     */
    public static final int search_dialog_shadow_small = 2131167823;
    public static final int search_dialog_shadow_big = 2131167822;

    public static final int star_rating_height = 2131168002;
    public static final int star_rating_left_margin = 2131168003;
    public static final int star_rating_text_top_margin = 2131168004;
    public static final int star_rating_top_margin = 2131168005;

    /**
     * The eleven tombstone_ fields fill 2131168189 to 2131168199 in name order, from
     * bottom_padding at 189 to width at 199.
     */
    public static final int tombstone_height = 2131168190;
    public static final int tombstone_width = 2131168199;
    public static final int tombstone_top_padding = 2131168198;
    public static final int tombstone_margin_top = 2131168192;
    public static final int tombstone_margin_left_unselected = 2131168191;
    public static final int tombstone_side_padding = 2131168193;
    public static final int tombstone_text_side_padding = 2131168195;
    public static final int tombstone_text_top_padding = 2131168196;
    public static final int tombstone_text_line_spacing = 2131168194;
    public static final int tombstone_title_top_padding = 2131168197;
    public static final int tombstone_bottom_padding = 2131168189;

    public static final int left_nav_collapsed_width = 2131167080;
    public static final int left_nav_expanded_width = 2131167081;
    public static final int left_nav_left_margin = 2131167082;

    /**
     * The fifteen breadcrumb_ fields fill 2131165593 to 2131165607 in name order. They begin with
     * the category portion paddings and end with the xlarge and xxlarge number widths at 606 and
     * 607.
     */
    public static final int breadcrumb_number_portion_text_size = 2131165601;
    public static final int breadcrumb_category_portion_left_padding = 2131165593;
    public static final int breadcrumb_category_portion_right_padding = 2131165595;
    public static final int breadcrumb_category_portion_max_width = 2131165594;
    public static final int breadcrumb_left_margin = 2131165598;
    public static final int breadcrumb_top_margin = 2131165605;
    public static final int breadcrumb_left_invisible_value = 2131165597;
    public static final int breadcrumb_top_adjust = 2131165604;
    public static final int breadcrumb_padding = 2131165602;
    public static final int breadcrumb_large_number_view_width = 2131165596;
    public static final int breadcrumb_xlarge_number_view_width = 2131165606;
    public static final int breadcrumb_xxlarge_number_view_width = 2131165607;
    public static final int breadcrumb_medium_number_view_width = 2131165599;
    public static final int breadcrumb_small_number_view_width = 2131165603;
    public static final int breadcrumb_number_portion_center_textview_width = 2131165600;

    public static final int item_view_poster_preview_height = 2131166850;
    public static final int item_zero_cover_banner_height = 2131166851;

    public static final int tv_safe_padding = 2131168245;

    /**
     * banner_height (2131167517) and text_padding (518) come before the large, med and small text
     * sizes at 519 to 521.
     */
    public static final int ownership_banner_height = 2131167517;
    public static final int ownership_text_size_large = 2131167519;
    public static final int ownership_text_size_med = 2131167520;
    public static final int ownership_text_size_small = 2131167521;
    public static final int ownership_text_padding = 2131167518;

    public static final int dialog_default_width = 2131165904;
    public static final int dialog_default_height = 2131165903;

    /**
     * The _148 variant (2131167166) comes before _default (167) because a digit sorts before a
     * letter.
     */
    public static final int max_direct_texture_size_148 = 2131167166;
    public static final int max_direct_texture_size_default = 2131167167;

    public static final int text_search_key_width = 2131168083;
    public static final int text_search_key_height = 2131168081;
    public static final int text_search_key_spacing_horizontal = 2131168082;
    public static final int text_search_space_icon_width = 2131168084;
    public static final int text_search_delete_icon_width = 2131168079;
    public static final int text_search_icon_height = 2131168080;

    public static final int play_button_padding = 2131167712;

    public static final int custom_pin_dialog_width = 2131165787;
    public static final int custom_pin_dialog_height = 2131165786;

    /**
     * The eighteen item_dialog_ fields fill 2131166823 to 2131166840, directly after
     * item_carousel_left_position (821) and item_carousel_view_spacing (822). For example,
     * box_padding is 824 and box_w_shadow_height 825, and the two grad_center values are 829 and
     * 830.
     */
    public static final int item_dialog_box_height = 2131166823;
    public static final int item_dialog_box_w_shadow_height = 2131166825;
    public static final int item_dialog_padding = 2131166833;
    public static final int item_dialog_max_height = 2131166832;
    public static final int item_dialog_column_width = 2131166828;
    public static final int item_dialog_purchasing_column_width = 2131166837;
    public static final int item_dialog_secondary_margin_top = 2131166839;
    public static final int item_dialog_secondary_negative_margin_top = 2131166840;
    public static final int item_dialog_scrollview_fading_edge_length = 2131166838;
    public static final int item_dialog_primary_margin_top = 2131166836;
    public static final int item_dialog_primary_margin_left = 2131166835;
    public static final int item_dialog_box_padding = 2131166824;
    public static final int item_dialog_primary_background_border = 2131166834;
    public static final int item_dialog_button_height = 2131166826;
    public static final int item_dialog_button_padding_vertical = 2131166827;
    public static final int item_dialog_grad_centerX = 2131166829;
    public static final int item_dialog_grad_centerY = 2131166830;
    public static final int item_dialog_grad_radius = 2131166831;
    
    /**
     * font_template_spacing is 2131166378. The two fontable_ blank finals, set in the static
     * block, are 2131166383 and 2131166384, after it because an underscore sorts before a letter.
     */
    public static final int font_template_spacing = 2131166378;
    public static final int fontable_button_shadow_padding_default;
    public static final int fontable_button_shadow_padding_selected;
    public static final int image_url_helper_default_max_height = 2131166747;
    public static final int image_url_helper_default_max_width = 2131166748;

    /**
     * The seven read_dialog_ fields fill 2131167792 to 2131167798, from the arrow margin at 792 to
     * the width at 798.
     */
    public static final int read_dialog_width = 2131167798;
    public static final int read_dialog_height = 2131167793;
    public static final int read_dialog_arrow_margin_vertical = 2131167792;
    public static final int read_dialog_text_margin_vertical = 2131167797;
    public static final int read_dialog_text_margin_left = 2131167795;
    public static final int read_dialog_text_margin_right = 2131167796;
    public static final int read_dialog_scroll_margin_right = 2131167794;

    public static final int bg_grad_size = 2131165545;
    public static final int bg_grad_center_y = 2131165544;
    public static final int bg_grad_center_x = 2131165543;

    /**
     * The key_ and keyboard_ fields fill 2131166855 to 2131166872, eighteen values in name order.
     * key_emails_width and key_height come first, then the key_size_ variants (857 to 864) and the
     * key_spacing_ variants (865 to 869). key_special_height is 870, and keyboard height and width
     * are 871 and 872.
     */
    public static final int key_emails_width = 2131166855;
    public static final int key_size = 2131166857;
    public static final int key_size_2x = 2131166858;
    public static final int key_size_3x = 2131166859;
    public static final int key_size_4x = 2131166860;
    public static final int key_size_5x = 2131166861;
    public static final int key_size_full = 2131166862;
    public static final int key_size_half = 2131166863;
    public static final int key_size_third = 2131166864;
    public static final int key_spacing = 2131166865;
    public static final int key_spacing_numbers = 2131166868;
    public static final int key_spacing_email = 2131166867;
    public static final int key_spacing_2x = 2131166866;
    public static final int key_spacing_selection = 2131166869;
    public static final int keyboard_height = 2131166871;
    public static final int keyboard_width = 2131166872;
    public static final int key_special_height = 2131166870;
    public static final int key_height = 2131166856;

    public static final int preference_fragment_padding_bottom = 2131167720;
    public static final int preference_fragment_padding_side = 2131167721;
    public static final int preference_breadcrumb_paddingRight = 2131167716;
    public static final int preference_breadcrumb_paddingLeft = 2131167715;
    public static final int preference_child_padding_side = 2131167719;

    public static final int preference_item_padding_inner = 2131167723;

    public static final int preference_widget_width = 2131167748;
    public static final int preference_item_padding_side = 2131167724;
    public static final int preference_screen_header_vertical_padding = 2131167740;
    public static final int preference_screen_header_padding_side = 2131167739;

    public static final int preference_scroll_indicator_distance = 2131167743;


    public static final int settings_title_size = 2131167874;
    /**
     * Runs once, when the class is first initialized, and gives each of the nineteen blank finals
     * its only value. Java requires each to be definitely assigned exactly once, so dropping or
     * repeating an assignment here fails to compile.
     */
    static
    {
        mini_detail_metadata_height = 2131167250;
        cover_default_drop_shadow_height = 2131165761;
        cover_default_drop_shadow_width = 2131165762;
        cover_default_home_drop_shadow_width = 2131165764;
        cover_default_home_drop_shadow_height = 2131165763;
        cover_focused_drop_shadow_width = 2131165765;
        detail_menu_icon_offset = 2131165868;
        carousel_1d_starting_x = 2131165648;
        carousel_cover_default_other_width = 2131165656;

        mini_detail_guillemet_margin = 2131167245;

        mini_detail_description_line_height = 2131167242;
        mini_detail_description_line_descent = 2131167241;

        settings_double_pane_width = 2131167856;

        fontable_button_shadow_padding_default = 2131166383;
        fontable_button_shadow_padding_selected = 2131166384;

        ux_shadow_dx = 2131168302;
        ux_shadow_dy = 2131168303;
        ux_shadow_radius = 2131168304;

        zoom_list_start_x = 2131168374;
    }
}
