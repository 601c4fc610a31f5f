/*
 * Holds named int identifiers for colors as public static final fields, grouped into blocks of
 * related names, with no behaviour. Most are assigned in their declaration, which makes them
 * compile-time constants that javac copies into each class that reads them. Seven are blank finals
 * set in the static block at the end, so reads of those go to this class at run time. Throughout,
 * the numbers rise in the ASCII order of the names rather than in declaration order, with
 * uppercase sorting before lowercase.
 */
package com.amazon.tv.uilibrary;

public final class R$color
{
    public static final int ux_50alphaTextColor = 2131100648;
    /**
     * Blank final, set to 2131100649 in the static block. That is one above ux_50alphaTextColor
     * and one below ux_MiniDMetaDataTextColor, so the ux_ run from 2131100648 to 2131100663 has no
     * break.
     */
    public static final int ux_LowPriorityTextColor;
    public static final int ux_MiniDMetaDataTextColor = 2131100650;
    public static final int ux_background_neutral = 2131100651;
    public static final int ux_baseTextColor = 2131100652;
    public static final int ux_black = 2131100653;
    public static final int ux_darkGrey = 2131100654;
    public static final int ux_descriptionTextColor = 2131100655;
    public static final int ux_focusedButtonTextColor = 2131100656;
    public static final int ux_highlight_text_color = 2131100657;
    public static final int ux_important_button_text = 2131100658;
    public static final int ux_important_header_text = 2131100659;
    public static final int ux_lightGrey = 2131100660;
    /**
     * Also a blank final (2131100661). Unlike its neighbours it is not a constant expression, so
     * it cannot be used as a switch case label or an annotation value.
     */
    public static final int ux_shadow_color;
    public static final int ux_synopsisColor = 2131100662;
    public static final int ux_topPriorityText = 2131100663;

    /**
     * Assigned 2131100620 in the static block. By value it falls after top_selectable_text
     * (2131100597) and before the ux_ run, matching where its name sorts.
     */
    public static final int tv_cover_missing_image_bg;

    /**
     * With the two gradient fields below it forms the run 2131100231 to 2131100233. This blank
     * final has the lowest number because bkg sorts before grad.
     */
    public static final int item_dialog_bkg_dim;
    public static final int item_dialog_grad_center = 2131100232;
    public static final int item_dialog_grad_end = 2131100233;

    /**
     * The group's two blank finals bracket it: bottom_colors is 2131099878 and top_colors is
     * 2131099886. The seven initialised fields fill 2131099879 to 2131099885 between them.
     */
    public static final int details_page_menu_bottom_colors;
    public static final int details_page_menu_default_gradient_bottom = 2131099879;
    public static final int details_page_menu_default_gradient_top = 2131099880;
    public static final int details_page_menu_focus_gradient_bottom = 2131099881;
    public static final int details_page_menu_focus_gradient_top = 2131099882;
    public static final int details_page_menu_outer_glow = 2131099883;
    public static final int details_page_menu_selected_bottom = 2131099884;
    public static final int details_page_menu_selected_top = 2131099885;
    public static final int details_page_menu_top_colors;

    /**
     * Set to 2131100558 in the static block, directly after the text_focus_gradient values
     * 2131100556 and 2131100557.
     */
    public static final int text_shimmer_dim_color;

    /**
     * Every field from here down is a compile-time constant. Changing one of these numbers does
     * not reach classes already compiled against it until they are recompiled.
     */
    public static final int banner_text = 2131099745;
    public static final int banner_title_shadow = 2131099746;
    public static final int bg_grad_end = 2131099749;
    public static final int bg_grad_start = 2131099750;
    public static final int bg_solid = 2131099751;
    public static final int bottom_preference_text = 2131099764;
    public static final int bottom_selectable_text = 2131099765;
    public static final int carousel_bg_grad_end = 2131099788;
    public static final int carousel_bg_grad_start = 2131099789;
    public static final int cover_banner_text = 2131099849;
    public static final int cover_banner_title = 2131099850;
    public static final int cover_banner_title_highlighted = 2131099851;
    public static final int cover_banner_title_shadow = 2131099852;
    public static final int details_button_text = 2131099877;
    public static final int dialog_text = 2131099893;
    public static final int disabled_split_text_fg = 2131099900;
    public static final int divider_color = 2131099902;
    public static final int enabled_split_focused = 2131099934;
    public static final int enabled_split_unfocused = 2131099935;
    public static final int expanded_details_title = 2131099942;
    public static final int listview_background = 2131100293;
    public static final int listview_selector = 2131100295;
    public static final int listview_title = 2131100296;
    public static final int mini_details_button_text = 2131100318;
    public static final int offline_button_text = 2131100370;
    public static final int orange_highlight = 2131100381;
    public static final int preference_divider_color = 2131100429;
    public static final int preference_list_pressed_bg_color = 2131100431;
    public static final int preference_onoff_button_default_TextColor = 2131100432;
    public static final int preference_onoff_button_focused_TextColor = 2131100433;
    public static final int preference_onoff_button_pressed_TextColor = 2131100434;
    public static final int preference_onoff_button_selected_TextColor = 2131100435;
    public static final int preference_text_selected = 2131100437;
    public static final int preference_text_selected_bottom = 2131100438;
    public static final int preference_text_selected_top = 2131100439;
    public static final int preference_text_unselected = 2131100440;
    public static final int preference_text_unselected_bottom = 2131100441;
    public static final int preference_text_unselected_top = 2131100442;
    public static final int preference_toggle_button_text = 2131100443;
    public static final int progress_bar_total = 2131100459;
    public static final int progress_bar_watched = 2131100461;
    public static final int ratings_bar_text_color = 2131100466;
    public static final int read_dialog_scrollbar_track = 2131100467;
    public static final int right_pane = 2131100475;
    public static final int summary_preference_text = 2131100536;
    public static final int text_focus_gradient_bottom = 2131100556;
    public static final int text_focus_gradient_top = 2131100557;
    public static final int title_color = 2131100585;
    public static final int tombstone_faceted = 2131100589;
    public static final int tombstone_text = 2131100590;
    public static final int tombstone_text_focused = 2131100591;
    public static final int tombstone_text_unfocused = 2131100592;
    public static final int top_preference_text = 2131100596;
    public static final int top_selectable_text = 2131100597;
    /**
     * Runs once, when the class is first initialized, and gives each of the seven blank finals
     * above its only value.
     */
    static
    {
        ux_LowPriorityTextColor = 2131100649;
        ux_shadow_color = 2131100661;
        item_dialog_bkg_dim = 2131100231;
        tv_cover_missing_image_bg = 2131100620;
        details_page_menu_top_colors = 2131099886;
        details_page_menu_bottom_colors = 2131099878;
        text_shimmer_dim_color = 2131100558;
    }
}
