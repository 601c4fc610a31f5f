/*
 * Holds one int constant per style resource, grouped by name prefix into text appearances, themes
 * and widget styles, with each dotted style name written with underscores. There are no methods
 * and no state, and other code reads these values wherever a style resource ID is expected. Every
 * field is a static final int with a constant initializer, so Java inlines the value into each
 * class that references it. A changed value therefore reaches callers only when they are
 * recompiled.
 */
package com.amazon.tv.leanback;

public final class R$style {
    /**
     * Text appearance IDs form one consecutive run, rising by one per line from 2132083626 to
     * 2132083640. Every value in this class is distinct, since the ID alone identifies the style.
     */
    public static final int TextAppearance_Leanback = 2132083626;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2132083627;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2132083628;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132083629;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2132083630;
    public static final int TextAppearance_Leanback_ErrorMessage = 2132083631;
    public static final int TextAppearance_Leanback_Header = 2132083632;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2132083633;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2132083634;
    public static final int TextAppearance_Leanback_Row_Header = 2132083635;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2132083636;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2132083637;
    public static final int TextAppearance_Leanback_SearchTextEdit = 2132083638;
    public static final int TextAppearance_Leanback_Title = 2132083639;
    /**
     * TextAppearance_LeanbackBase comes after the more specific TextAppearance_Leanback entries,
     * so declaration order does not follow name nesting. Look a style up by its name, not by its
     * position.
     */
    public static final int TextAppearance_LeanbackBase = 2132083640;
    /**
     * Theme IDs jump to 2132083718 instead of continuing from 2132083641. Values are not
     * contiguous across groups, so arithmetic between groups means nothing.
     */
    public static final int Theme_Leanback = 2132083718;
    public static final int Theme_Leanback_Browse = 2132083719;
    public static final int Theme_Leanback_Details = 2132083720;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2132083721;
    public static final int Theme_Leanback_GuidedStep = 2132083722;
    /**
     * Theme_LeanbackBase closes the theme run at 2132083723, five above Theme_Leanback.
     */
    public static final int Theme_LeanbackBase = 2132083723;
    /**
     * Widget IDs start at 2132084270 and again rise by one per line, through 2132084316.
     */
    public static final int Widget_Leanback = 2132084270;
    public static final int Widget_Leanback_BaseCardViewStyle = 2132084271;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2132084272;
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2132084273;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2132084274;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132084275;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2132084276;
    public static final int Widget_Leanback_ErrorMessageStyle = 2132084277;
    public static final int Widget_Leanback_GridItems = 2132084278;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2132084279;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2132084280;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2132084281;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2132084282;
    public static final int Widget_Leanback_GuidanceIconStyle = 2132084283;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2132084284;
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132084285;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2132084286;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2132084287;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2132084288;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132084289;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2132084290;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2132084291;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2132084292;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2132084293;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2132084294;
    public static final int Widget_Leanback_Header = 2132084295;
    public static final int Widget_Leanback_Headers = 2132084296;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2132084297;
    public static final int Widget_Leanback_ImageCardViewStyle = 2132084298;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2132084299;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132084300;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2132084301;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2132084302;
    public static final int Widget_Leanback_Row = 2132084303;
    public static final int Widget_Leanback_Row_Header = 2132084304;
    public static final int Widget_Leanback_Row_HeaderDock = 2132084305;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2132084306;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2132084307;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2132084308;
    public static final int Widget_Leanback_Rows = 2132084309;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2132084310;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2132084311;
    public static final int Widget_Leanback_Title = 2132084312;
    public static final int Widget_Leanback_Title_Icon = 2132084313;
    public static final int Widget_Leanback_Title_Text = 2132084314;
    public static final int Widget_Leanback_TitleView = 2132084315;
    /**
     * Widget_LeanbackBase, like the other Base entries, takes the highest value in its group even
     * though its name is the shortest.
     */
    public static final int Widget_LeanbackBase = 2132084316;
}
