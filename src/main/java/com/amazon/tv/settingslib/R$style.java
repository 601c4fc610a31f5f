/*
 * Holds named int identifiers for styles and themes, in the Android R.style style, which other
 * code applies to windows, views or text. Every field but one is a constant copied into its
 * readers at compile time. Theme_MontoyaSettings alone is a blank final, given its value in the
 * static block when the class first initializes.
 */
package com.amazon.tv.settingslib;

/**
 * Holds only identifiers, not style data, so the attributes of a style cannot be read from this
 * class.
 */
public final class R$style {
   /**
    * The fields run in name order with rising values, from SettingsWindowAnimationStyle at
    * 2132083173 to sl_middle_pane_title_text_regular at 2132084405. The lowercase sl_ names come
    * last because lowercase letters sort after uppercase ones.
    */
   public static final int SettingsWindowAnimationStyle = 2132083173;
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
   public static final int TextAppearance_LeanbackBase = 2132083640;
   /**
    * Theme_Leanback (2132083718) through Theme_LeanbackBase (2132083723) are six consecutive
    * values. Even so, each is a separate field, and nothing here relates them beyond their names.
    */
   public static final int Theme_Leanback = 2132083718;
   public static final int Theme_Leanback_Browse = 2132083719;
   public static final int Theme_Leanback_Details = 2132083720;
   public static final int Theme_Leanback_Details_NoSharedElementTransition = 2132083721;
   public static final int Theme_Leanback_GuidedStep = 2132083722;
   public static final int Theme_LeanbackBase = 2132083723;
   /**
    * Declared without an initializer, between Theme_LeanbackBase and Theme_Settings. As a blank
    * final it cannot be a switch case label or an annotation value, and the static block must
    * assign it exactly once.
    */
   public static final int Theme_MontoyaSettings;
   public static final int Theme_Settings = 2132083746;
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
   public static final int Widget_LeanbackBase = 2132084316;
   /**
    * The sl_ styles hold the consecutive values 2132084398 to 2132084405, but each remains its own
    * identifier and must be named directly.
    */
   public static final int sl_details_pane_layout = 2132084398;
   public static final int sl_details_pane_text_light = 2132084399;
   public static final int sl_details_pane_text_regular = 2132084400;
   public static final int sl_icon_pane_title_text_regular = 2132084401;
   public static final int sl_middle_pane_description_text_light = 2132084402;
   public static final int sl_middle_pane_node_layout = 2132084403;
   public static final int sl_middle_pane_static_title_text_regular = 2132084404;
   public static final int sl_middle_pane_title_text_regular = 2132084405;

   static {
      // Theme_MontoyaSettings gets 2132083745, one below Theme_Settings at 2132083746 and above
      // Theme_LeanbackBase at 2132083723, so it fits the same ascending sequence as the declared
      // constants.
      Theme_MontoyaSettings = 2132083745;
   }
}
