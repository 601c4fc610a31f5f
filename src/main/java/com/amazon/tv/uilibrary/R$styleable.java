/*
 * Maps each custom view's XML attributes to positions in a TypedArray. Each int[] lists the
 * attribute resource IDs a view requests, passed as the attrs argument of obtainStyledAttributes,
 * and each Name_attr int is the index where that attribute's value appears in the returned
 * TypedArray. A view therefore reads a value with a call such as
 * getDimensionPixelSize(R$styleable.CarouselView_spacing, fallback), which is correct only while
 * the constant equals the attribute's position in the array the TypedArray was obtained with. The
 * arrays are filled in the static block, so the first read of any array field initializes the
 * class.
 */
package com.amazon.tv.uilibrary;

public final class R$styleable {
    /**
     * Declaration order groups constants by view but does not follow position, so only the
     * assigned number matters; AutoViewAnimator_switch_views_period, for example, is 4, the last
     * slot of the five-entry AutoViewAnimator array.
     */
    public static final int AutoViewAnimator_child_layout_id = 0;
    public static final int AutoViewAnimator_child_text_ids = 1;
    public static final int AutoViewAnimator_child_text_language_tags = 2;
    public static final int AutoViewAnimator_child_text_values_array = 3;
    /**
     * The array reference is final but its elements are not, so writing into one would change what
     * every later obtainStyledAttributes call with it requests; treat the arrays as read-only.
     */
    public static final int[] AutoViewAnimator;
    public static final int AutoViewAnimator_switch_views_period = 4;
    public static final int CarouselView_bottom_fading_edge_constant_strength = 0;
    public static final int CarouselView_constant_spacing = 1;
    public static final int CarouselView_content_size = 2;
    public static final int CarouselView_enable_bump_at_end = 3;
    public static final int CarouselView_enable_bump_at_start = 4;
    public static final int CarouselView_enable_long_scroll = 5;
    public static final int CarouselView_flex_padding_end_selected = 6;
    public static final int CarouselView_flex_padding_end_unselected = 7;
    public static final int CarouselView_flex_padding_start_selected = 8;
    public static final int CarouselView_flex_padding_start_unselected = 9;
    public static final int CarouselView_ignore_carousel_focus_scale = 10;
    public static final int CarouselView_ignore_focus_scale = 11;
    public static final int CarouselView_jumping_allowed = 12;
    public static final int CarouselView_keep_left_aligned = 13;
    public static final int CarouselView_left_fading_edge_constant_strength = 14;
    public static final int CarouselView_list_end_padding = 15;
    public static final int CarouselView_list_start_padding = 16;
    public static final int CarouselView_long_scroll_selector_target_offset = 17;
    public static final int CarouselView_long_scroll_speed = 18;
    public static final int CarouselView_long_scroll_threshold = 19;
    public static final int CarouselView_long_scroll_transition_duration = 20;
    public static final int CarouselView_minSpacing = 21;
    public static final int CarouselView_name = 22;
    public static final int CarouselView_no_recycle = 23;
    public static final int CarouselView_orientation = 24;
    public static final int CarouselView_resizing_children = 25;
    public static final int CarouselView_right_fading_edge_constant_strength = 26;
    public static final int CarouselView_scale_animated = 27;
    public static final int CarouselView_scale_duration = 28;
    public static final int CarouselView_scale_view_id = 29;
    public static final int CarouselView_selected_item_scale = 30;
    public static final int CarouselView_selected_item_spacing = 31;
    public static final int CarouselView_selection_alignment = 32;
    public static final int CarouselView_selection_offset = 33;
    public static final int CarouselView_spacing = 34;
    public static final int CarouselView_stop_animation_on_enter = 35;
    public static final int CarouselView_tap_scroll_duration = 36;
    public static final int CarouselView_top_fading_edge_constant_strength = 37;
    public static final int CarouselView_unselected_item_scale = 38;
    /**
     * CarouselView has 40 entries, matching indices 0 to 39, so CarouselView_spacing = 34 reads
     * the attribute stored at CarouselView[34], 2130969544; inserting an entry in the middle would
     * shift every later index by one.
     */
    public static final int[] CarouselView;
    public static final int CarouselView_v_scale_origin = 39;
    public static final int ClickAnimation_click_background = 0;
    public static final int[] ClickAnimation;
    public static final int EllipsizedTextView_guillemetDrawable = 0;
    public static final int[] EllipsizedTextView;
    public static final int EllipsizedTextView_readDialogHeight = 1;
    public static final int EllipsizedTextView_readDialogWidth = 2;
    public static final int FontableButton_localeBasedOnPFM = 0;
    public static final int FontableButton_shadow_mode = 1;
    public static final int[] FontableButton;
    /**
     * One attribute can occupy different positions in different arrays: 2130969684, the entry
     * behind every uifont constant, is index 2 here, 4 in FontableTextView, 0 in
     * FontableToggleButton, 2 in GradientText and 3 in IconTextView, so an index may only be used
     * with a TypedArray obtained from its own array.
     */
    public static final int FontableButton_uifont = 2;
    public static final int FontableTextView_android_shadowColor = 0;
    public static final int FontableTextView_delimitedText = 1;
    public static final int FontableTextView_localeBasedOnPFM = 2;
    public static final int[] FontableTextView;
    public static final int FontableTextView_textShadow = 3;
    public static final int FontableTextView_uifont = 4;
    public static final int[] FontableToggleButton;
    public static final int FontableToggleButton_uifont = 0;
    public static final int GradientText_bottomColor = 0;
    public static final int[] GradientText;
    public static final int GradientText_gradientType = 1;
    public static final int GradientText_uifont = 2;
    public static final int GradientText_xLineOffset = 3;
    /**
     * Positions follow the ascending order of the IDs in the array, not the names:
     * android_textSize is index 0 because its entry 16842901 is below android_text's 16843087,
     * which is index 1. Keep each array and its indices matched when either changes.
     */
    public static final int IconTextView_android_text = 1;
    public static final int IconTextView_android_textSize = 0;
    public static final int[] IconTextView;
    public static final int IconTextView_textPaddingTop = 2;
    public static final int IconTextView_uifont = 3;
    public static final int MarqueeTextView_easeOutWidth = 0;
    public static final int MarqueeTextView_leftEdgeFadeWidth = 1;
    public static final int[] MarqueeTextView;
    public static final int MarqueeTextView_pixelsPerSec = 2;
    public static final int MarqueeTextView_repeatLimit = 3;
    public static final int MarqueeTextView_rightEdgeFadeWidth = 4;
    public static final int MarqueeTextView_scrollPauseTime = 5;
    public static final int MarqueeTextView_scrollSpacing = 6;
    public static final int ShimmerTextView_shimmerColor = 0;
    public static final int[] ShimmerTextView;
    public static final int ShimmerTextView_startAnimating = 1;
    public static final int Theme_checkBoxPreferenceStyle = 0;
    public static final int[] Theme;
    public static final int Theme_dialogPreferenceStyle = 1;
    public static final int Theme_editTextPreferenceStyle = 2;
    public static final int Theme_preferenceFragmentStyle = 3;
    public static final int Theme_preferenceFrameLayoutStyle = 4;
    public static final int Theme_preferenceInformationStyle = 5;
    public static final int Theme_preferenceLayoutChild = 6;
    public static final int Theme_preferencePanelStyle = 7;
    public static final int Theme_preferenceScreenStyle = 8;
    public static final int Theme_preferenceStyle = 9;
    public static final int Theme_ringtonePreferenceStyle = 10;
    public static final int Theme_switchPreferenceStyle = 11;
    public static final int Theme_yesNoPreferenceStyle = 12;

    static {
        AutoViewAnimator = new int[]{2130968722, 2130968723, 2130968724, 2130968725, 2130969583};
        CarouselView = new int[]{2130968666, 2130968788, 2130968805, 2130968869, 2130968870, 2130968871, 2130969076, 2130969077, 2130969078, 2130969079, 2130969174, 2130969175, 2130969203, 2130969205, 2130969289, 2130969308, 2130969309, 2130969313, 2130969314, 2130969315, 2130969316, 2130969347, 2130969349, 2130969356, 2130969363, 2130969462, 2130969468, 2130969484, 2130969485, 2130969486, 2130969514, 2130969515, 2130969516, 2130969517, 2130969544, 2130969561, 2130969611, 2130969678, 2130969686, 2130969691};
        ClickAnimation = new int[]{2130968759};
        EllipsizedTextView = new int[]{2130969139, 2130969450, 2130969451};
        FontableButton = new int[]{2130969310, 2130969518, 2130969684};
        FontableTextView = new int[]{16843105, 2130968828, 2130969310, 2130969643, 2130969684};
        FontableToggleButton = new int[]{2130969684};
        GradientText = new int[]{2130968662, 2130969100, 2130969684, 2130969707};
        IconTextView = new int[]{16842901, 16843087, 2130969642, 2130969684};
        MarqueeTextView = new int[]{2130968862, 2130969288, 2130969384, 2130969454, 2130969467, 2130969491, 2130969492};
        ShimmerTextView = new int[]{2130969519, 2130969552};
        // Theme has 13 entries for indices 0 to 12, so Theme_yesNoPreferenceStyle = 12 reads the
        // last entry, 2130969708, and Theme_checkBoxPreferenceStyle = 0 reads the first,
        // 2130968715.
        Theme = new int[]{2130968715, 2130968839, 2130968865, 2130969417, 2130969418, 2130969420, 2130969421, 2130969423, 2130969424, 2130969425, 2130969469, 2130969578, 2130969708};
    }
}
