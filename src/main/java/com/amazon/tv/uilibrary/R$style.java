/*
 * Holds integer handles for the library's style resources, one public static final int per style,
 * for passing to Android APIs that take a style resource ID, such as a theme setter or the
 * defStyleRes argument of obtainStyledAttributes. The class has no methods and no state beyond
 * these constants, so reading a field runs no code and callers simply use the number. Each literal
 * is a compile-time constant, so Java inlines it into any class that reads it, and a changed value
 * only reaches callers once they are recompiled as well.
 */
package com.amazon.tv.uilibrary;

/**
 * Final and holding only static fields, so it is read by qualified name, as in
 * R$style.MiniDetails_Title, and not extended.
 */
public final class R$style {
    /**
     * Fields are ordered by the character codes of their names, not by value, so a value cannot be
     * inferred from its neighbours; CheckBoxStyle, for instance, jumps from ActivityAnimation's
     * 2132082695 to 2132082924.
     */
    public static final int ActivityAnimation = 2132082695;
    public static final int CheckBoxStyle = 2132082924;
    public static final int Details = 2132082931;
    public static final int Details_Button = 2132082932;
    public static final int Details_ImdbLogo = 2132082933;
    public static final int Details_ImdbRating = 2132082934;
    public static final int DialogAnimations = 2132082935;
    public static final int DialogListView = 2132082936;
    public static final int EmptyCarouselSubtext = 2132082938;
    public static final int EmptyCarouselText = 2132082939;
    public static final int IconButtonStyle = 2132083002;
    public static final int LauncherAppThemeWithoutBackground = 2132083038;
    public static final int LeftJustifyDialogText = 2132083039;
    /**
     * A shared prefix such as MiniDetails only groups names: each MiniDetails_ constant is an
     * independent int, and nothing in this class ties MiniDetails_Title to MiniDetails, so code
     * that needs both must reference both fields.
     */
    public static final int MiniDetails = 2132083047;
    public static final int MiniDetails_AirDate = 2132083048;
    public static final int MiniDetails_Button = 2132083049;
    public static final int MiniDetails_Button_Music = 2132083050;
    public static final int MiniDetails_Button_Photos = 2132083051;
    public static final int MiniDetails_Button_Plain = 2132083052;
    public static final int MiniDetails_Description = 2132083053;
    public static final int MiniDetails_DescriptionTitle = 2132083054;
    public static final int MiniDetails_GameCircleData = 2132083055;
    public static final int MiniDetails_GameCircleTitle = 2132083056;
    public static final int MiniDetails_ImdbLogo = 2132083057;
    public static final int MiniDetails_ImdbRating = 2132083058;
    public static final int MiniDetails_Instructions = 2132083059;
    public static final int MiniDetails_KnownFor = 2132083060;
    public static final int MiniDetails_MetaDataTitle = 2132083061;
    public static final int MiniDetails_MetaDataValue = 2132083062;
    public static final int MiniDetails_PersonName = 2132083063;
    public static final int MiniDetails_PersonRole = 2132083064;
    public static final int MiniDetails_RatingBar = 2132083065;
    public static final int MiniDetails_RatingBarText = 2132083066;
    public static final int MiniDetails_RatingCount = 2132083067;
    public static final int MiniDetails_Runtime = 2132083068;
    public static final int MiniDetails_Seasons = 2132083069;
    public static final int MiniDetails_ShoppingTitle = 2132083070;
    public static final int MiniDetails_SmallTitleText = 2132083071;
    public static final int MiniDetails_Title = 2132083072;
    public static final int MiniDetails_Year = 2132083073;
    public static final int MultiLanguages = 2132083074;
    public static final int PreferenceListView = 2132083142;
    public static final int RadioButtonStyle = 2132083154;
    public static final int ReadMoreDialog = 2132083155;
    public static final int SetupTitle = 2132083174;
    public static final int SimpleTextItemView_SpeedScroll = 2132083177;
    /**
     * These two theme names are handles like every other field here; whether one is applied as a
     * theme or as a view style is decided by the API that receives it, not by this class.
     */
    public static final int Theme_DoublePaneSettingsCard = 2132083697;
    public static final int Theme_SinglePaneSettingsCard = 2132083747;
    public static final int Widget = 2132083784;
    public static final int Widget_Carousel2DView = 2132083861;
    public static final int Widget_CarouselList = 2132083862;
    public static final int Widget_CarouselView = 2132083863;
    public static final int Widget_CastCarousel2DView = 2132083864;
    public static final int Widget_CoverCarouselView = 2132083867;
    public static final int Widget_ItemCarouselView = 2132084266;
    public static final int Widget_ItemCarouselView_Details_MoreLikeThis = 2132084267;
    public static final int Widget_ItemCarouselView_Details_MoreLikeThis_Popup = 2132084268;
    public static final int Widget_ItemCarouselView_MoreLikeThis = 2132084269;
    public static final int Widget_RatingBar = 2132084353;
    public static final int Widget_RatingBarText = 2132084354;
    public static final int Widget_SearchCarouselView = 2132084355;
    /**
     * Lowercase names such as borderless_dialog follow all the capitalised ones because ordering
     * goes by character code, and every uppercase letter sorts before every lowercase letter.
     */
    public static final int borderless_dialog = 2132084357;
    public static final int coverBanner = 2132084358;
    public static final int coverBanner_Text = 2132084359;
    public static final int coverBanner_Title = 2132084360;
    public static final int loading_screen_text = 2132084372;
    public static final int ownershipBanner = 2132084377;
    public static final int ownershipBanner_large = 2132084378;
    public static final int ownershipBanner_med = 2132084379;
    public static final int ownershipBanner_small = 2132084380;
    public static final int preference_container = 2132084382;
    public static final int preference_summary = 2132084383;
    public static final int preference_title = 2132084384;
    public static final int settings_custom_dialog_text = 2132084387;
    public static final int settings_custom_dialog_title = 2132084388;
    public static final int settings_detail_pane = 2132084389;
    public static final int settings_detail_text = 2132084390;
    public static final int settings_detail_text_bold = 2132084391;
    public static final int settings_detail_title = 2132084392;
    public static final int settings_wifi_detail_pane = 2132084394;
    public static final int settings_wifi_detail_text = 2132084395;
    public static final int settings_wifi_detail_text_bold = 2132084396;
    public static final int settings_wifi_detail_title = 2132084397;
    /**
     * With that ordering, tombstoneText (2132084419) is listed before tombstone_Subtitle
     * (2132084417) and tombstone_Title (2132084418), because 'T' sorts before '_'; values do not
     * rise steadily down the list, and these three show it.
     */
    public static final int tombstone = 2132084416;
    public static final int tombstoneText = 2132084419;
    public static final int tombstone_Subtitle = 2132084417;
    public static final int tombstone_Title = 2132084418;
    public static final int ux_belowFoldTitle = 2132084420;
    public static final int ux_headline = 2132084421;
    public static final int ux_interactiveText = 2132084422;
    public static final int ux_primaryCTAHeadline = 2132084423;
    public static final int ux_primaryCTASubtitle = 2132084424;
    public static final int ux_primarySynopsisBody = 2132084425;
    public static final int ux_primarySynopsisTitle = 2132084426;
    public static final int ux_secondarySynopsisBody = 2132084427;
    public static final int ux_secondarySynopsisTitle = 2132084428;
    public static final int ux_text = 2132084429;
}
