/*
 * Maps names used by the UI library to fixed int identifiers, as static constants only. As with
 * the drawable table, entries with a value on the declaration are compile-time constants and may
 * serve as case labels in a switch over an int identifier. The blank finals get their values in
 * the static block and are read at run time. Both kinds are mixed in one list and share one number
 * range, so the kind of a field shows only in whether its declaration has an initializer.
 */
package com.amazon.tv.uilibrary;

public final class R$id {
	/**
	 * The seven HelveticaNeue entries hold consecutive values 2131427331 to 2131427337, the lowest
	 * in this class.
	 */
	public static final int HelveticaNeue = 2131427331;
	public static final int HelveticaNeueBold = 2131427332;
	public static final int HelveticaNeueBoldItalic = 2131427333;
	public static final int HelveticaNeueLight = 2131427334;
	public static final int HelveticaNeueLightItalic = 2131427335;
	public static final int HelveticaNeueMedium = 2131427336;
	public static final int HelveticaNeueUltraLight = 2131427337;
	/**
	 * achievements_icon, _text and _title are blank finals given 2131427374 to 2131427376 in the
	 * static block. The friends and leaderboards groups follow the same icon, text, title pattern
	 * with three consecutive values each.
	 */
	public static final int achievements_icon;
	public static final int achievements_text;
	public static final int achievements_title;
	/**
	 * add_to_watch_btn is inline at 2131427441, while air_date_text, three higher at 2131427444,
	 * is a blank final; adjacent names can differ in kind.
	 */
	public static final int add_to_watch_btn = 2131427441;
	public static final int air_date_text;
	public static final int allText = 2131427494;
	public static final int app_rating_label;
	public static final int app_rating_padding;
	public static final int app_rating_text;
	public static final int app_release_date_label;
	public static final int app_release_date_text;
	public static final int background_dimmer;
	public static final int banner_ownership = 2131427553;
	public static final int banner_ownership_text = 2131427554;
	public static final int banner_text_box = 2131427555;
	public static final int banner_text_view = 2131427556;
	public static final int banner_title = 2131427557;
	public static final int bkgHolder = 2131427560;
	public static final int bkgPrimaryContent = 2131427561;
	public static final int bottomMargin_boxArt = 2131427568;
	public static final int boxArt = 2131427582;
	public static final int browse_album_music_button;
	public static final int browse_artist_music_button;
	public static final int buy_episode_button;
	public static final int buy_season_button;
	/**
	 * The ten carousel entries are consecutive from 2131427623 to 2131427632, and all are
	 * compile-time constants. Code compiled against them holds the numbers directly, so changing a
	 * value here reaches that code only once it is compiled again.
	 */
	public static final int carousel_2d_id = 2131427623;
	public static final int carousel_cover_holder = 2131427624;
	public static final int carousel_dimmerView = 2131427625;
	public static final int carousel_nestedlist_item = 2131427626;
	public static final int carousel_row_2D_view_tag = 2131427627;
	public static final int carousel_row_2d_holder_tag = 2131427628;
	public static final int carousel_suppliedView = 2131427629;
	public static final int carousel_view_debug_color = 2131427630;
	public static final int carousel_view_item_tag = 2131427631;
	public static final int carousel_view_view_type = 2131427632;
	public static final int cast = 2131427633;
	public static final int center = 2131427635;
	public static final int close_paren_view = 2131427670;
	public static final int container_view = 2131427749;
	public static final int content_container = 2131427755;
	/**
	 * cover (2131427780, from the static block) sits one below cover_banner (2131427781, inline).
	 * A switch may use case cover_banner but not case cover.
	 */
	public static final int cover;
	public static final int cover_banner = 2131427781;
	public static final int cover_container = 2131427782;
	public static final int cover_list_container = 2131427783;
	public static final int declaration = 2131427824;
	public static final int definition = 2131427828;
	public static final int description = 2131427834;
	public static final int detail_frame;
	public static final int details = 2131427846;
	public static final int details_activity_gradient = 2131427848;
	public static final int details_activity_root = 2131427849;
	public static final int details_fragment_content;
	public static final int dialog_background = 2131427882;
	public static final int director_title = 2131427891;
	public static final int director_view = 2131427892;
	public static final int double_pane_background;
	public static final int duration = 2131427914;
	public static final int dynamic_details_view;
	public static final int eachLine = 2131427917;
	public static final int ellipsized_description_text;
	public static final int ember = 2131427929;
	public static final int empty_carousel_container = 2131427933;
	public static final int empty_stub = 2131427950;
	public static final int empty_subtext = 2131427951;
	public static final int empty_text = 2131427953;
	public static final int failed_loading_title_view = 2131428154;
	public static final int failure_container = 2131428155;
	public static final int failure_stub = 2131428156;
	public static final int flex = 2131428187;
	public static final int font_sample = 2131428206;
	public static final int fragment_container;
	public static final int friends_icon;
	public static final int friends_text;
	public static final int friends_title;
	public static final int header = 2131428331;
	public static final int headers;
	public static final int horizontal = 2131428354;
	public static final int image;
	public static final int imdb_logo;
	public static final int imdb_rating_view;
	public static final int known_for_text;
	public static final int leaderboards_icon;
	public static final int leaderboards_text;
	public static final int leaderboards_title;
	public static final int left = 2131428484;
	public static final int legalDisclaimer;
	public static final int linear_top = 2131428500;
	public static final int list_footer;
	public static final int list_fragment;
	public static final int loading_spinner = 2131428515;
	public static final int loading_stub = 2131428517;
	public static final int loading_text = 2131428518;
	public static final int loading_tile = 2131428519;
	public static final int loading_tile_bg_view = 2131428520;
	public static final int loading_tile_fg_view = 2131428521;
	public static final int loading_tile_icon_view = 2131428522;
	public static final int logo;
	public static final int mainContent;
	public static final int mini_detail_multi_languages;
	public static final int mini_details_container = 2131428586;
	public static final int mini_details_frame = 2131428587;
	public static final int mini_details_item_tag = 2131428588;
	public static final int mini_details_view_alpha_no_focus_tag;
	public static final int mini_details_view_focusable_tag;
	public static final int mini_details_view_visible_tag = 2131428591;
	public static final int more_indicator = 2131428595;
	public static final int more_info_btn = 2131428596;
	/**
	 * more_info_btn (inline, 2131428596) and more_info_button (blank final, 2131428597) are
	 * separate fields one apart, so swapping one name for the other changes the number looked up.
	 */
	public static final int more_info_button;
	public static final int more_ways_to_watch_button;
	public static final int music_item_type;
	public static final int names = 2131428609;
	public static final int noGradient = 2131428635;
	public static final int num_review_group;
	public static final int num_reviews;
	public static final int open_paren_view = 2131428697;
	public static final int ownership_container = 2131428714;
	public static final int paging_carousel_id;
	public static final int person_name_text;
	public static final int person_role_text;
	public static final int play_album_music_button;
	public static final int play_all_music_button;
	public static final int play_button = 2131428775;
	public static final int play_movie_button;
	public static final int play_trailer_button;
	public static final int prerating_padding;
	public static final int primaryContent = 2131428798;
	public static final int primaryContentSpacer = 2131428799;
	public static final int progress_bar;
	public static final int progress_filler;
	public static final int progress_view;
	/**
	 * The four provider buttons are blank finals with consecutive values 2131428822 to 2131428825,
	 * so the digit equals the offset from provider_button_0; for example provider_button_0 plus 2
	 * is 2131428824, provider_button_2.
	 */
	public static final int provider_button_0;
	public static final int provider_button_1;
	public static final int provider_button_2;
	public static final int provider_button_3;
	public static final int pseudo_visibility_tag;
	public static final int rating = 2131428834;
	public static final int rating_image;
	public static final int rating_stars_view;
	/**
	 * readDialogParent is inline at 2131428847, while the three read_more fields that follow are
	 * blank finals at 2131428848 to 2131428850.
	 */
	public static final int readDialogParent = 2131428847;
	public static final int read_more_dialog_container;
	public static final int read_more_text;
	public static final int read_more_title;
	public static final int remaining_text = 2131428858;
	public static final int remove_from_list_button;
	public static final int retry_button = 2131428877;
	public static final int ribbon_category_name_view;
	public static final int ribbon_icon_view_image = 2131428883;
	/**
	 * The ribbon item number parts take values in name order, denominator 2131428884, numerator
	 * 2131428885, separator 2131428886, so the numerator is not the lowest.
	 */
	public static final int ribbon_item_number_view_denominator;
	public static final int ribbon_item_number_view_numerator;
	public static final int ribbon_item_number_view_separator;
	public static final int rightMargin_primaryContent = 2131428888;
	public static final int rightMargin_secondaryContent = 2131428889;
	public static final int runtime_text;
	/**
	 * scrollDown (2131428912) and scrollUp (2131428916) are blank finals, while scrollOptions,
	 * inline at 2131428915, falls between them.
	 */
	public static final int scrollDown;
	public static final int scrollOptions = 2131428915;
	public static final int scrollUp;
	public static final int seasons_text;
	public static final int secondaryContent = 2131428949;
	public static final int set_as_screen_saver_button;
	public static final int settings_column;
	public static final int shuffle_album_music_button;
	public static final int shuffle_all_music_button;
	public static final int similar_to_this_button = 2131429017;
	public static final int simple_text;
	public static final int starring_view = 2131429101;
	public static final int start_slideshow_button;
	public static final int storage_icon = 2131429111;
	public static final int stub_import = 2131429119;
	public static final int stub_view = 2131429120;
	public static final int subscribe_now;
	/**
	 * The drawable table also has a field called subtitle, with the value 2131232532, while this
	 * one gets 2131429127. The class qualifier picks which number a reader gets.
	 */
	public static final int subtitle;
	public static final int subtitle_image;
	public static final int title;
	public static final int title_ribbon_layout = 2131429219;
	public static final int title_text;
	public static final int tombstone = 2131429223;
	public static final int tombstone_dimmer = 2131429224;
	public static final int tombstone_faceted_view = 2131429225;
	public static final int tombstone_text_view = 2131429226;
	public static final int txt = 2131429265;
	public static final int txtScroll;
	/**
	 * The uilib_ fields hold their own values, separate from the unprefixed names: detail_frame is
	 * 2131427845 but uilib_detail_frame is 2131429269. Code must use the field whose number
	 * matches what it looks up.
	 */
	public static final int uilib_detail_frame = 2131429269;
	public static final int uilib_double_pane_background = 2131429270;
	public static final int uilib_list_footer = 2131429271;
	public static final int uilib_more_indicator = 2131429272;
	public static final int uilib_settings_column = 2131429273;
	public static final int uilib_title_text = 2131429274;
	public static final int vertical = 2131429327;
	public static final int view_count;
	public static final int views;
	public static final int watch_from_start_button;
	public static final int watch_on_vevo;
	public static final int watchlist_button;
	public static final int web_view = 2131429351;
	public static final int wizard_container_root = 2131429377;
	public static final int x_more_watch_button;
	public static final int xray = 2131429391;
	public static final int year = 2131429392;
	public static final int year_text;
	
	static {
		achievements_icon = 2131427374;
		achievements_text = 2131427375;
		achievements_title = 2131427376;
		air_date_text = 2131427444;
		app_rating_label = 2131427505;
		app_rating_padding = 2131427506;
		app_rating_text = 2131427507;
		app_release_date_label = 2131427508;
		app_release_date_text = 2131427509;
		background_dimmer = 2131427536;
		browse_album_music_button = 2131427585;
		browse_artist_music_button = 2131427586;
		buy_episode_button = 2131427606;
		buy_season_button = 2131427607;
		cover = 2131427780;
		detail_frame = 2131427845;
		details_fragment_content = 2131427851;
		double_pane_background = 2131427905;
		dynamic_details_view = 2131427916;
		ellipsized_description_text = 2131427924;
		fragment_container = 2131428215;
		friends_icon = 2131428216;
		friends_text = 2131428217;
		friends_title = 2131428218;
		headers = 2131428338;
		image = 2131428364;
		imdb_logo = 2131428373;
		imdb_rating_view = 2131428374;
		known_for_text = 2131428439;
		leaderboards_icon = 2131428477;
		leaderboards_text = 2131428478;
		leaderboards_title = 2131428479;
		legalDisclaimer = 2131428488;
		list_footer = 2131428504;
		list_fragment = 2131428505;
		logo = 2131428533;
		mainContent = 2131428537;
		mini_detail_multi_languages = 2131428585;
		// These two tags are blank finals at 2131428589 and 2131428590.
		// mini_details_view_visible_tag, next at 2131428591, is inline, so only that one of the
		// three is a compile-time constant.
		mini_details_view_alpha_no_focus_tag = 2131428589;
		mini_details_view_focusable_tag = 2131428590;
		more_info_button = 2131428597;
		more_ways_to_watch_button = 2131428598;
		music_item_type = 2131428603;
		num_review_group = 2131428685;
		num_reviews = 2131428686;
		// paging_carousel_id is a blank final, unlike the inline carousel_2d_id at 2131427623, so
		// only the latter can be a case label.
		paging_carousel_id = 2131428721;
		person_name_text = 2131428734;
		person_role_text = 2131428735;
		play_album_music_button = 2131428773;
		play_all_music_button = 2131428774;
		play_movie_button = 2131428776;
		play_trailer_button = 2131428778;
		prerating_padding = 2131428795;
		progress_bar = 2131428812;
		progress_filler = 2131428817;
		progress_view = 2131428820;
		provider_button_0 = 2131428822;
		provider_button_1 = 2131428823;
		provider_button_2 = 2131428824;
		provider_button_3 = 2131428825;
		pseudo_visibility_tag = 2131428826;
		rating_image = 2131428835;
		rating_stars_view = 2131428836;
		read_more_dialog_container = 2131428848;
		read_more_text = 2131428849;
		read_more_title = 2131428850;
		remove_from_list_button = 2131428865;
		ribbon_category_name_view = 2131428882;
		ribbon_item_number_view_denominator = 2131428884;
		ribbon_item_number_view_numerator = 2131428885;
		ribbon_item_number_view_separator = 2131428886;
		runtime_text = 2131428901;
		scrollDown = 2131428912;
		scrollUp = 2131428916;
		seasons_text = 2131428947;
		set_as_screen_saver_button = 2131428988;
		settings_column = 2131428995;
		shuffle_album_music_button = 2131429012;
		shuffle_all_music_button = 2131429013;
		simple_text = 2131429018;
		start_slideshow_button = 2131429104;
		subscribe_now = 2131429126;
		subtitle = 2131429127;
		subtitle_image = 2131429132;
		title = 2131429209;
		title_text = 2131429221;
		txtScroll = 2131429266;
		view_count = 2131429341;
		views = 2131429344;
		watch_from_start_button = 2131429348;
		watch_on_vevo = 2131429349;
		watchlist_button = 2131429350;
		x_more_watch_button = 2131429390;
		// year_text, the last assignment, holds 2131429398, the highest value in this class, above
		// the inline year at 2131429392.
		year_text = 2131429398;
	}
}
