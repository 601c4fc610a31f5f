package com.amazon.bueller.photos;

public final class R {

    public static final class styleable {
        public static final int AutoViewAnimator_child_layout_id = 0;
        public static final int AutoViewAnimator_child_text_ids = 1;
        public static final int AutoViewAnimator_child_text_values_array = 2;
        public static final int AutoViewAnimator_switch_views_period = 3;
        public static final int[] AutoViewAnimator = {2130772037, 2130772038, 2130772039, 2130772040};

        public static final int CarouselView_spacing = 14;
        public static final int CarouselView_selected_item_spacing = 15;
        public static final int CarouselView_minSpacing = 16;
        public static final int CarouselView_selected_item_scale = 17;
        public static final int CarouselView_unselected_item_scale = 18;
        public static final int CarouselView_selection_alignment = 19;
        public static final int CarouselView_selection_offset = 20;
        public static final int CarouselView_list_start_padding = 21;
        public static final int CarouselView_list_end_padding = 22;
        public static final int CarouselView_long_scroll_selector_target_offset = 23;
        public static final int CarouselView_resizing_children = 24;
        public static final int CarouselView_jumping_allowed = 25;
        public static final int CarouselView_scale_duration = 26;
        public static final int CarouselView_scale_animated = 27;
        public static final int CarouselView_constant_spacing = 28;
        public static final int CarouselView_no_recycle = 29;
        public static final int CarouselView_ignore_focus_scale = 30;
        public static final int CarouselView_ignore_carousel_focus_scale = 31;
        public static final int CarouselView_scale_view_id = 32;
        public static final int CarouselView_stop_animation_on_enter = 33;
        public static final int CarouselView_keep_left_aligned = 34;
        public static final int CarouselView_left_fading_edge_constant_strength = 35;
        public static final int CarouselView_enable_bump_at_end = 36;
        public static final int CarouselView_right_fading_edge_constant_strength = 37;
        public static final int CarouselView_top_fading_edge_constant_strength = 38;
        public static final int CarouselView_bottom_fading_edge_constant_strength = 39;
        public static final int CarouselView_orientation = 0;
        public static final int CarouselView_name = 1;
        public static final int CarouselView_tap_scroll_duration = 2;
        public static final int CarouselView_enable_long_scroll = 3;
        public static final int CarouselView_enable_bump_at_start = 4;
        public static final int CarouselView_long_scroll_speed = 5;
        public static final int CarouselView_long_scroll_transition_duration = 6;
        public static final int CarouselView_long_scroll_threshold = 7;
        public static final int CarouselView_flex_padding_start_selected = 8;
        public static final int CarouselView_flex_padding_end_selected = 9;
        public static final int CarouselView_flex_padding_start_unselected = 10;
        public static final int CarouselView_flex_padding_end_unselected = 11;
        public static final int CarouselView_v_scale_origin = 12;
        public static final int CarouselView_content_size = 13;
        public static final int[] CarouselView = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772007, 2130772041, 2130772101, 2130772102, 2130772103};

        public static final int ClickAnimation_click_background = 0;
        public static final int[] ClickAnimation = {2130772104};

        public static final int ConditionalFocusListView_selected_position_from_top = 0;
        public static final int[] ConditionalFocusListView = {2130772003};

        public static final int EllipsizedTextView_guillemetDrawable = 0;
        public static final int EllipsizedTextView_readDialogWidth = 1;
        public static final int EllipsizedTextView_readDialogHeight = 2;
        public static final int[] EllipsizedTextView = {2130772028, 2130772029, 2130772030};

        public static final int FontableButton_font = 0;
        public static final int FontableButton_shadow_mode = 1;
        public static final int[] FontableButton = {2130772004, 2130772006};

        public static final int FontableTextView_android_shadowColor = 0;
        public static final int FontableTextView_font = 1;
        public static final int FontableTextView_textShadow = 2;
        public static final int FontableTextView_delimitedText = 3;
        public static final int[] FontableTextView = {android.R.attr.shadowColor, 2130772004, 2130772005, 2130772098};

        public static final int FontableToggleButton_font = 0;
        public static final int[] FontableToggleButton = {2130772004};

        public static final int GradientText_font = 0;
        public static final int GradientText_gradientType = 1;
        public static final int GradientText_bottomColor = 2;
        public static final int GradientText_xLineOffset = 3;
        public static final int[] GradientText = {2130772004, 2130772031, 2130772032, 2130772033};

        public static final int HelveticaFontButton_typeface = 0;
        public static final int[] HelveticaFontButton = {2130772115};

        public static final int IconTextView_android_textSize = 0;
        public static final int IconTextView_android_text = 1;
        public static final int IconTextView_font = 2;
        public static final int IconTextView_textPaddingTop = 3;
        public static final int[] IconTextView = {android.R.attr.textSize, android.R.attr.text, 2130772004, 2130772034};

        public static final int Keyboard_DateTimePickerKeypad_android_textSize = 0;
        public static final int Keyboard_DateTimePickerKeypad_android_textColor = 1;
        public static final int Keyboard_DateTimePickerKeypad_android_background = 2;
        public static final int Keyboard_DateTimePickerKeypad_spacing = 3;
        public static final int Keyboard_DateTimePickerKeypad_font = 4;
        public static final int Keyboard_DateTimePickerKeypad_pickerTitleAlignment = 5;
        public static final int Keyboard_DateTimePickerKeypad_pickerValueAlignment = 6;
        public static final int[] Keyboard_DateTimePickerKeypad = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background, 2130771982, 2130772004, 2130772099, 2130772100};

        public static final int Keyboard_ExtraKeypad_keypadClass = 0;
        public static final int[] Keyboard_ExtraKeypad = {2130772057};

        public static final int Keyboard_HeaderFooter_android_textSize = 0;
        public static final int Keyboard_HeaderFooter_android_textColor = 1;
        public static final int Keyboard_HeaderFooter_android_background = 2;
        public static final int Keyboard_HeaderFooter_android_height = 3;
        public static final int Keyboard_HeaderFooter_android_width = 4;
        public static final int Keyboard_HeaderFooter_spacing = 5;
        public static final int Keyboard_HeaderFooter_font = 6;
        public static final int Keyboard_HeaderFooter_simpleTextAlignment = 7;
        public static final int Keyboard_HeaderFooter_formCurentColor = 8;
        public static final int Keyboard_HeaderFooter_formCountColor = 9;
        public static final int Keyboard_HeaderFooter_simpleAlignment = 10;
        public static final int Keyboard_HeaderFooter_outsideKeyboard = 11;
        public static final int[] Keyboard_HeaderFooter = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background, android.R.attr.height, android.R.attr.width, 2130771982, 2130772004, 2130772042, 2130772051, 2130772052, 2130772053, 2130772054};

        public static final int Keyboard_InformationKeypad_android_textSize = 0;
        public static final int Keyboard_InformationKeypad_android_textColor = 1;
        public static final int Keyboard_InformationKeypad_spacing = 2;
        public static final int Keyboard_InformationKeypad_font = 3;
        public static final int Keyboard_InformationKeypad_layoutDirection = 4;
        public static final int Keyboard_InformationKeypad_layoutOrder = 5;
        public static final int Keyboard_InformationKeypad_textAlignment = 6;
        public static final int Keyboard_InformationKeypad_textVerticalPosition = 7;
        public static final int Keyboard_InformationKeypad_imageWidth = 8;
        public static final int Keyboard_InformationKeypad_imageHeight = 9;
        public static final int Keyboard_InformationKeypad_imageHorizontalPosition = 10;
        public static final int Keyboard_InformationKeypad_imageVerticalPosition = 11;
        public static final int[] Keyboard_InformationKeypad = {android.R.attr.textSize, android.R.attr.textColor, 2130771982, 2130772004,
                2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086};

        public static final int Keyboard_InputField_concealMark = 0;
        public static final int Keyboard_InputField_charCount = 1;
        public static final int[] Keyboard_InputField = {2130772055, 2130772056};

        public static final int Keyboard_Key_android_singleLine = 0;
        public static final int Keyboard_Key_font = 1;
        public static final int Keyboard_Key_simpleTextAlignment = 2;
        public static final int Keyboard_Key_keyType = 3;
        public static final int Keyboard_Key_codes = 4;
        public static final int Keyboard_Key_shortcut = 5;
        public static final int Keyboard_Key_keyLabel = 6;
        public static final int Keyboard_Key_keyLabelSize = 7;
        public static final int Keyboard_Key_keyLabelColor = 8;
        public static final int Keyboard_Key_keyOutputText = 9;
        public static final int Keyboard_Key_keyBackground = 10;
        public static final int Keyboard_Key_keyIcon = 11;
        public static final int Keyboard_Key_keyWidth = 12;
        public static final int Keyboard_Key_keyHeight = 13;
        public static final int Keyboard_Key_horizontalGap = 14;
        public static final int Keyboard_Key_keyPadding = 15;
        public static final int Keyboard_Key_isRepeatable = 16;
        public static final int Keyboard_Key_focusOnHighlight = 17;
        public static final int Keyboard_Key_targetFocus = 18;
        public static final int Keyboard_Key_firstFocus = 19;
        public static final int Keyboard_Key_alwaysAcceptShortcut = 20;
        public static final int Keyboard_Key_keyIconAlignment = 21;
        public static final int[] Keyboard_Key = {android.R.attr.singleLine, 2130772004, 2130772042,
                2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069,
                2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772105};

        public static final int Keyboard_Row_fillingAlignment = 0;
        public static final int Keyboard_Row_verticalGap = 1;
        public static final int[] Keyboard_Row = {2130772058, 2130772059};

        public static final int Keyboard_SelectionKeypad_android_textSize = 0;
        public static final int Keyboard_SelectionKeypad_android_textColor = 1;
        public static final int Keyboard_SelectionKeypad_android_background = 2;
        public static final int Keyboard_SelectionKeypad_spacing = 3;
        public static final int Keyboard_SelectionKeypad_font = 4;
        public static final int Keyboard_SelectionKeypad_selectionIcon = 5;
        public static final int[] Keyboard_SelectionKeypad = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background, 2130771982, 2130772004, 2130772078};

        public static final int Keyboard_android_background = 0;
        public static final int Keyboard_layoutType = 1;
        public static final int Keyboard_keyboardMode = 2;
        public static final int Keyboard_wrapFocus = 3;
        public static final int Keyboard_padding = 4;
        public static final int Keyboard_paddingLeft = 5;
        public static final int Keyboard_paddingTop = 6;
        public static final int Keyboard_paddingRight = 7;
        public static final int Keyboard_paddingBottom = 8;
        public static final int[] Keyboard = {android.R.attr.background, 2130772043, 2130772044, 2130772045,
                2130772046, 2130772047, 2130772048, 2130772049, 2130772050};

        public static final int MarqueeTextView_pixelsPerSec = 0;
        public static final int MarqueeTextView_scrollSpacing = 1;
        public static final int MarqueeTextView_leftEdgeFadeWidth = 2;
        public static final int MarqueeTextView_rightEdgeFadeWidth = 3;
        public static final int MarqueeTextView_repeatLimit = 4;
        public static final int MarqueeTextView_scrollPauseTime = 5;
        public static final int MarqueeTextView_easeOutWidth = 6;
        public static final int[] MarqueeTextView = {2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097};

        public static final int ShimmerTextView_shimmerColor = 0;
        public static final int ShimmerTextView_startAnimating = 1;
        public static final int[] ShimmerTextView = {2130772035, 2130772036};

        public static final int Theme_preferenceScreenStyle = 0;
        public static final int Theme_preferenceFragmentStyle = 1;
        public static final int Theme_preferenceCategoryStyle = 2;
        public static final int Theme_preferenceStyle = 3;
        public static final int Theme_preferenceInformationStyle = 4;
        public static final int Theme_checkBoxPreferenceStyle = 5;
        public static final int Theme_yesNoPreferenceStyle = 6;
        public static final int Theme_dialogPreferenceStyle = 7;
        public static final int Theme_editTextPreferenceStyle = 8;
        public static final int Theme_ringtonePreferenceStyle = 9;
        public static final int Theme_preferenceLayoutChild = 10;
        public static final int Theme_preferencePanelStyle = 11;
        public static final int Theme_switchPreferenceStyle = 12;
        public static final int Theme_preferenceFrameLayoutStyle = 13;
        public static final int[] Theme = {2130772014, 2130772015, 2130772016,
                2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022,
                2130772023, 2130772024, 2130772025, 2130772026, 2130772027};

        public static final int WhisperPlayDevicePicker_showPlayNowButton = 0;
        public static final int WhisperPlayDevicePicker_showIconOnPlayNowButton = 1;
        public static final int WhisperPlayDevicePicker_playNowTitle = 2;
        public static final int WhisperPlayDevicePicker_playNowSubTitle = 3;
        public static final int WhisperPlayDevicePicker_multiSelect = 4;
        public static final int WhisperPlayDevicePicker_compactMode = 5;
        public static final int WhisperPlayDevicePicker_compactMode_rows = 6;
        public static final int WhisperPlayDevicePicker_compactMode_x = 7;
        public static final int WhisperPlayDevicePicker_compactMode_y = 8;
        public static final int[] WhisperPlayDevicePicker = {2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114};

        public static final int headerFooterState_state_error = 0;
        public static final int headerFooterState_state_empty = 1;
        public static final int[] headerFooterState = {2130772089, 2130772090};

        public static final int progressState_state_visited = 0;
        public static final int progressState_state_current = 1;
        public static final int[] progressState = {2130772087, 2130772088};
    }
}
