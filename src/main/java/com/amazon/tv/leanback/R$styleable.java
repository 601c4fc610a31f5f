/*
 * Maps each attribute group to an int array of attribute IDs, plus one int index constant per
 * attribute that gives that attribute's position in its group's array. A caller passes an array
 * such as lbSlide to the standard Android obtainStyledAttributes call. It then reads each value
 * from the returned TypedArray with the matching index, for example lbSlide_android_duration. The
 * index ints are compile-time constants inlined into callers, while the arrays are filled once in
 * the static initializer when the class is first initialized. Arrays and indices must change
 * together, or a lookup reads another attribute's value.
 */
package com.amazon.tv.leanback;

public final class R$styleable {
    /**
     * LeanbackGuidedStepTheme indices run 0 through 36 with no gaps, matching the 37 entries
     * assigned to LeanbackGuidedStepTheme in the static initializer. Index 0 reads the first
     * entry, 2130969102.
     */
    public static final int LeanbackGuidedStepTheme_guidanceBreadcrumbStyle = 0;
    public static final int LeanbackGuidedStepTheme_guidanceContainerStyle = 1;
    public static final int LeanbackGuidedStepTheme_guidanceDescriptionStyle = 2;
    public static final int LeanbackGuidedStepTheme_guidanceEntryAnimation = 3;
    public static final int LeanbackGuidedStepTheme_guidanceIconStyle = 4;
    public static final int LeanbackGuidedStepTheme_guidanceTitleStyle = 5;
    public static final int LeanbackGuidedStepTheme_guidedActionCheckedAnimation = 6;
    public static final int LeanbackGuidedStepTheme_guidedActionContentWidth = 7;
    public static final int LeanbackGuidedStepTheme_guidedActionContentWidthNoIcon = 8;
    public static final int LeanbackGuidedStepTheme_guidedActionDescriptionMinLines = 9;
    public static final int LeanbackGuidedStepTheme_guidedActionDisabledChevronAlpha = 10;
    public static final int LeanbackGuidedStepTheme_guidedActionEnabledChevronAlpha = 11;
    public static final int LeanbackGuidedStepTheme_guidedActionItemCheckmarkStyle = 12;
    public static final int LeanbackGuidedStepTheme_guidedActionItemChevronStyle = 13;
    public static final int LeanbackGuidedStepTheme_guidedActionItemContainerStyle = 14;
    public static final int LeanbackGuidedStepTheme_guidedActionItemContentStyle = 15;
    public static final int LeanbackGuidedStepTheme_guidedActionItemDescriptionStyle = 16;
    public static final int LeanbackGuidedStepTheme_guidedActionItemIconStyle = 17;
    public static final int LeanbackGuidedStepTheme_guidedActionItemTitleStyle = 18;
    public static final int LeanbackGuidedStepTheme_guidedActionPressedAnimation = 19;
    public static final int LeanbackGuidedStepTheme_guidedActionTitleMaxLines = 20;
    public static final int LeanbackGuidedStepTheme_guidedActionTitleMinLines = 21;
    public static final int LeanbackGuidedStepTheme_guidedActionUncheckedAnimation = 22;
    public static final int LeanbackGuidedStepTheme_guidedActionUnpressedAnimation = 23;
    public static final int LeanbackGuidedStepTheme_guidedActionVerticalPadding = 24;
    public static final int LeanbackGuidedStepTheme_guidedActionsContainerStyle = 25;
    public static final int LeanbackGuidedStepTheme_guidedActionsEntryAnimation = 26;
    public static final int LeanbackGuidedStepTheme_guidedActionsListStyle = 27;
    public static final int LeanbackGuidedStepTheme_guidedActionsSelectorHideAnimation = 28;
    public static final int LeanbackGuidedStepTheme_guidedActionsSelectorShowAnimation = 29;
    public static final int LeanbackGuidedStepTheme_guidedActionsSelectorStyle = 30;
    public static final int LeanbackGuidedStepTheme_guidedStepEntryAnimation = 31;
    public static final int LeanbackGuidedStepTheme_guidedStepExitAnimation = 32;
    public static final int LeanbackGuidedStepTheme_guidedStepReentryAnimation = 33;
    public static final int LeanbackGuidedStepTheme_guidedStepReturnAnimation = 34;
    /**
     * guidedStepTheme at 35 and guidedStepThemeFlag at 36 read the last two entries of the array,
     * 2130969137 and 2130969138.
     */
    public static final int LeanbackGuidedStepTheme_guidedStepTheme = 35;
    public static final int LeanbackGuidedStepTheme_guidedStepThemeFlag = 36;
    /**
     * LeanbackTheme restarts at 0, so these values overlap those of LeanbackGuidedStepTheme and of
     * every other group. An index is meaningful only with the array whose name it carries. Indices
     * 0 through 44 cover the 45 entries of LeanbackTheme.
     */
    public static final int LeanbackTheme_baseCardViewStyle = 0;
    public static final int LeanbackTheme_browsePaddingBottom = 1;
    public static final int LeanbackTheme_browsePaddingEnd = 2;
    public static final int LeanbackTheme_browsePaddingStart = 3;
    public static final int LeanbackTheme_browsePaddingTop = 4;
    public static final int LeanbackTheme_browseRowsFadingEdgeLength = 5;
    public static final int LeanbackTheme_browseRowsMarginStart = 6;
    public static final int LeanbackTheme_browseRowsMarginTop = 7;
    public static final int LeanbackTheme_browseTitleIconStyle = 8;
    public static final int LeanbackTheme_browseTitleTextStyle = 9;
    public static final int LeanbackTheme_browseTitleViewStyle = 10;
    public static final int LeanbackTheme_defaultBrandColor = 11;
    public static final int LeanbackTheme_defaultSearchBrightColor = 12;
    public static final int LeanbackTheme_defaultSearchColor = 13;
    public static final int LeanbackTheme_defaultSearchIcon = 14;
    public static final int LeanbackTheme_detailsActionButtonStyle = 15;
    public static final int LeanbackTheme_detailsDescriptionBodyStyle = 16;
    public static final int LeanbackTheme_detailsDescriptionSubtitleStyle = 17;
    public static final int LeanbackTheme_detailsDescriptionTitleStyle = 18;
    public static final int LeanbackTheme_errorMessageStyle = 19;
    public static final int LeanbackTheme_headerStyle = 20;
    public static final int LeanbackTheme_headersVerticalGridStyle = 21;
    public static final int LeanbackTheme_imageCardViewStyle = 22;
    public static final int LeanbackTheme_itemsVerticalGridStyle = 23;
    public static final int LeanbackTheme_overlayDimActiveLevel = 24;
    public static final int LeanbackTheme_overlayDimDimmedLevel = 25;
    public static final int LeanbackTheme_overlayDimMaskColor = 26;
    public static final int LeanbackTheme_playbackControlButtonLabelStyle = 27;
    public static final int LeanbackTheme_playbackControlsActionIcons = 28;
    public static final int LeanbackTheme_playbackControlsButtonStyle = 29;
    public static final int LeanbackTheme_playbackControlsIconHighlightColor = 30;
    public static final int LeanbackTheme_playbackControlsTimeStyle = 31;
    public static final int LeanbackTheme_playbackProgressPrimaryColor = 32;
    public static final int LeanbackTheme_rowExpandedSelectedTopPadding = 33;
    public static final int LeanbackTheme_rowHeaderDockStyle = 34;
    public static final int LeanbackTheme_rowHeaderHeightPixels = 35;
    public static final int LeanbackTheme_rowHeaderMarginBottom = 36;
    public static final int LeanbackTheme_rowHeaderMarginTop = 37;
    public static final int LeanbackTheme_rowHeaderStyle = 38;
    public static final int LeanbackTheme_rowHeaderTextStyle = 39;
    public static final int LeanbackTheme_rowHorizontalGridStyle = 40;
    public static final int LeanbackTheme_rowHoverCardDescriptionStyle = 41;
    public static final int LeanbackTheme_rowHoverCardTitleStyle = 42;
    public static final int LeanbackTheme_rowsVerticalGridStyle = 43;
    public static final int LeanbackTheme_searchOrbViewStyle = 44;
    /**
     * RecyclerView indices are not declared in numeric order: descendantFocusability is 1, while
     * orientation, declared after it, is 0. Read the value, not the line position. Indices 0 and 1
     * select 16842948 and 16842993, the two smallest entries of the RecyclerView array.
     */
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    /**
     * layoutManager at 7 reads 2130969215, the eighth entry of the RecyclerView array.
     */
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    /**
     * stackFromEnd at 10 is the highest RecyclerView index, so that array needs exactly 11
     * entries.
     */
    public static final int RecyclerView_stackFromEnd = 10;
    /**
     * The RecyclerView array is declared among its index constants, while the other arrays are
     * declared together after the last index. Placement has no effect, since every array is
     * assigned in the static initializer.
     */
    public static final int[] RecyclerView;
    /**
     * lbBaseCardView indices 0 through 5 match that array's six entries. Index 5,
     * selectedAnimationDuration, reads 2130969513.
     */
    public static final int lbBaseCardView_activatedAnimationDuration = 0;
    public static final int lbBaseCardView_cardType = 1;
    public static final int lbBaseCardView_extraVisibility = 2;
    public static final int lbBaseCardView_infoVisibility = 3;
    public static final int lbBaseCardView_selectedAnimationDelay = 4;
    public static final int lbBaseCardView_selectedAnimationDuration = 5;
    /**
     * This index belongs to the separate one-entry lbBaseCardView_Layout array, not to
     * lbBaseCardView, even though the names share a prefix. Its value 0 selects 2130969285.
     */
    public static final int lbBaseCardView_Layout_layout_viewType = 0;
    public static final int[] lbBaseCardView_Layout;
    /**
     * android_gravity at position 0 reads 16842927. The focus and margin attributes follow at 1
     * through 4.
     */
    public static final int lbBaseGridView_android_gravity = 0;
    public static final int lbBaseGridView_focusOutEnd = 1;
    public static final int lbBaseGridView_focusOutFront = 2;
    public static final int lbBaseGridView_horizontalMargin = 3;
    public static final int lbBaseGridView_verticalMargin = 4;
    /**
     * lbHorizontalGridView needs four entries for indices 0 to 3. windowAlignmentOffset at 3 reads
     * 2130969699.
     */
    public static final int lbHorizontalGridView_itemMargin = 0;
    public static final int lbHorizontalGridView_numberOfRows = 1;
    public static final int lbHorizontalGridView_rowHeight = 2;
    public static final int lbHorizontalGridView_windowAlignmentOffset = 3;
    /**
     * lbImageCardView has a single attribute, so its only index is 0 and its array has one entry,
     * 2130969181.
     */
    public static final int lbImageCardView_infoAreaBackground = 0;
    /**
     * lbPlaybackControlsActionIcons indices 0 to 14 cover 15 entries, one per icon name.
     * thumb_up_outline at 14 reads the last entry, 2130969654.
     */
    public static final int lbPlaybackControlsActionIcons_closed_captioning = 0;
    public static final int lbPlaybackControlsActionIcons_fast_forward = 1;
    public static final int lbPlaybackControlsActionIcons_high_quality = 2;
    public static final int lbPlaybackControlsActionIcons_pause = 3;
    public static final int lbPlaybackControlsActionIcons_play = 4;
    public static final int lbPlaybackControlsActionIcons_repeat = 5;
    public static final int lbPlaybackControlsActionIcons_repeat_one = 6;
    public static final int lbPlaybackControlsActionIcons_rewind = 7;
    public static final int lbPlaybackControlsActionIcons_shuffle = 8;
    public static final int lbPlaybackControlsActionIcons_skip_next = 9;
    public static final int lbPlaybackControlsActionIcons_skip_previous = 10;
    public static final int lbPlaybackControlsActionIcons_thumb_down = 11;
    public static final int lbPlaybackControlsActionIcons_thumb_down_outline = 12;
    public static final int lbPlaybackControlsActionIcons_thumb_up = 13;
    public static final int lbPlaybackControlsActionIcons_thumb_up_outline = 14;
    /**
     * lbResizingTextView indices 0 to 4 match its five entries, with resizedTextSize at 4 reading
     * 2130969461.
     */
    public static final int lbResizingTextView_maintainLineSpacing = 0;
    public static final int lbResizingTextView_resizeTrigger = 1;
    public static final int lbResizingTextView_resizedPaddingAdjustmentBottom = 2;
    public static final int lbResizingTextView_resizedPaddingAdjustmentTop = 3;
    public static final int lbResizingTextView_resizedTextSize = 4;
    /**
     * lbSearchOrbView indices 0 to 3 read the consecutive IDs 2130969500 through 2130969503 in
     * order.
     */
    public static final int lbSearchOrbView_searchOrbBrightColor = 0;
    public static final int lbSearchOrbView_searchOrbColor = 1;
    public static final int lbSearchOrbView_searchOrbIcon = 2;
    public static final int lbSearchOrbView_searchOrbIconColor = 3;
    /**
     * Like RecyclerView, lbSlide declares its indices out of numeric order: interpolator is 0,
     * duration 1 and startDelay 2. A lookup for duration reads 16843160, the second entry, and
     * lb_slideEdge at 3 reads 2130969287.
     */
    public static final int lbSlide_android_duration = 1;
    public static final int lbSlide_android_interpolator = 0;
    public static final int lbSlide_android_startDelay = 2;
    public static final int lbSlide_lb_slideEdge = 3;
    /**
     * lbVerticalGridView indices 0 to 2 match its three entries. numberOfColumns at 1 reads
     * 2130969358.
     */
    public static final int lbVerticalGridView_columnWidth = 0;
    public static final int lbVerticalGridView_numberOfColumns = 1;
    public static final int lbVerticalGridView_rowMargin = 2;
    /**
     * Each array here is final but left unassigned at its declaration. Java requires the static
     * initializer to assign each one exactly once, which the block below does.
     */
    public static final int[] LeanbackGuidedStepTheme;
    public static final int[] LeanbackTheme;
    public static final int[] lbBaseCardView;
    public static final int[] lbBaseGridView;
    public static final int[] lbHorizontalGridView;
    public static final int[] lbImageCardView;
    public static final int[] lbPlaybackControlsActionIcons;
    public static final int[] lbResizingTextView;
    public static final int[] lbSearchOrbView;
    public static final int[] lbSlide;
    public static final int[] lbVerticalGridView;

    static {
        // Within every array the entries ascend numerically, and the index constants follow that
        // order. Adding an attribute in the middle therefore shifts every later index of its
        // group. RecyclerView lists 11 entries for indices 0 to 10.
        RecyclerView = new int[]{16842948, 16842993, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
                2130969215, 2130969464, 2130969545, 2130969551};
        // lbBaseCardView_Layout holds one entry because layout_viewType is the only index of that
        // group.
        lbBaseCardView_Layout = new int[]{2130969285};
        lbBaseCardView = new int[]{2130968610, 2130968707, 2130968891, 2130969182, 2130969512, 2130969513};
        // The first entry, 16842927, is the one android_gravity reads at index 0.
        lbBaseGridView = new int[]{16842927, 2130969081, 2130969082, 2130969161, 2130969692};
        lbHorizontalGridView = new int[]{2130969195, 2130969359, 2130969478, 2130969699};
        lbImageCardView = new int[]{2130969181};
        lbPlaybackControlsActionIcons = new int[]{2130968768, 2130969070, 2130969153, 2130969381, 2130969392,
                2130969453, 2130969455, 2130969465, 2130969531, 2130969540, 2130969541, 2130969651, 2130969652,
                2130969653, 2130969654};
        lbResizingTextView = new int[]{2130969334, 2130969457, 2130969459, 2130969460, 2130969461};
        lbSearchOrbView = new int[]{2130969500, 2130969501, 2130969502, 2130969503};
        // The first three entries serve the android_-prefixed indices 0 to 2, and the last serves
        // lb_slideEdge.
        lbSlide = new int[]{16843073, 16843160, 16843746, 2130969287};
        lbVerticalGridView = new int[]{2130968786, 2130969358, 2130969482};
        // These are 37 consecutive IDs from 2130969102 to 2130969138, so index i reads 2130969102
        // plus i. For example, guidedActionTitleMaxLines at 20 reads 2130969122.
        LeanbackGuidedStepTheme = new int[]{2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
                2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
                2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
                2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
                2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138};
        // LeanbackTheme entries ascend but with gaps, so no offset formula applies.
        // defaultBrandColor at index 11 reads the twelfth entry, 2130968817, and
        // searchOrbViewStyle at 44 reads the last, 2130969504.
        LeanbackTheme = new int[]{2130968651, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681,
                2130968682, 2130968683, 2130968684, 2130968685, 2130968817, 2130968820, 2130968821, 2130968822,
                2130968831, 2130968832, 2130968833, 2130968834, 2130968879, 2130969142, 2130969143, 2130969179,
                2130969202, 2130969366, 2130969367, 2130969368, 2130969394, 2130969395, 2130969396, 2130969397,
                2130969398, 2130969399, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476,
                2130969477, 2130969479, 2130969480, 2130969481, 2130969483, 2130969504};
    }
}
