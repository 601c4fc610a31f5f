package com.amazon.tv.uilibrary;

public final class R {

	public static final class string {

		public static int adrive_gallery_firetv_preference_slide_style_title_dissolve=0x7f0c0204;

		public static int adrive_gallery_firetv_preference_slide_style_title_empty=0x7f0c0207;

		public static int adrive_gallery_firetv_preference_slide_style_title_mosaic=0x7f0c0206;

		public static int adrive_gallery_firetv_preference_slide_style_title_pan_zoom=0x7f0c0205;

		public static int adrive_gallery_firetv_preference_time_never_title=0x7f0c0214;

		public static int adrive_gallery_firetv_preference_title_template=0x7f0c0215;

		public static int adrive_gallery_firetv_resume_slideshow=0x7f0c0224;

		public static int adrive_gallery_firetv_screensaver_empty_message=0x7f0c021e;

		public static int adrive_gallery_firetv_screensaver_exit=0x7f0c01ee;

		public static int adrive_gallery_firetv_screensaver_label=0x7f0c0219;

		public static int adrive_gallery_firetv_screensaver_pause=0x7f0c01ef;

		public static int adrive_gallery_firetv_screensaver_preference_home_detail_preview=0x7f0c01ea;

		public static int adrive_gallery_firetv_screensaver_preference_home_detail_shuffle=0x7f0c01ff;

		public static int adrive_gallery_firetv_screensaver_preference_home_detail_speed=0x7f0c01ec;

		public static int adrive_gallery_firetv_screensaver_preference_home_detail_style=0x7f0c01eb;

		public static int adrive_gallery_firetv_screensaver_preference_home_detail_time=0x7f0c01ed;

		public static int adrive_gallery_firetv_screensaver_preference_key_speed=0x7f0c020e;

		public static int adrive_gallery_firetv_screensaver_preview=0x7f0c01e9;

		public static int adrive_gallery_firetv_screensaver_settings_title=0x7f0c01f1;

		public static int adrive_gallery_firetv_screesaver_preference_speed_title_fast=0x7f0c0211;

		public static int adrive_gallery_firetv_screesaver_preference_speed_title_medium=0x7f0c0210;

		public static int adrive_gallery_firetv_screesaver_preference_speed_title_slow=0x7f0c020f;

		public static int adrive_gallery_firetv_screesaveralbum=0x7f0c01f6;

		public static int adrive_gallery_firetv_send_link_via_email=0x7f0c0250;

		public static int adrive_gallery_firetv_send_link_via_text=0x7f0c024f;

		public static int adrive_gallery_firetv_send_via_email=0x7f0c0254;

		public static int adrive_gallery_firetv_send_via_text=0x7f0c0253;

		public static int adrive_gallery_firetv_set_as_screensaver_message=0x7f0c0222;

		public static int adrive_gallery_firetv_set_as_screensaver_skip_message=0x7f0c0223;

		public static int adrive_gallery_firetv_slide_speed_default=0x7f0c0212;

		public static int adrive_gallery_firetv_slide_style_default=0x7f0c020c;

		public static int adrive_gallery_firetv_slideshow_exit=0x7f0c021f;

		public static int adrive_gallery_firetv_slideshow_options=0x7f0c02a5;

		public static int adrive_gallery_firetv_slideshow_pause=0x7f0c0221;

		public static int adrive_gallery_firetv_slideshow_prompt_1=0x7f0c021a;

		public static int adrive_gallery_firetv_slideshow_prompt_2=0x7f0c021b;

		public static int adrive_gallery_firetv_slideshow_prompt_3=0x7f0c021c;

		public static int adrive_gallery_firetv_slideshow_prompt_4=0x7f0c021d;

		public static int adrive_gallery_firetv_slideshow_settings_title=0x7f0c0220;

		public static int adrive_gallery_firetv_svm_option_delete=0x7f0c0226;

		public static int adrive_gallery_firetv_svm_option_start_slideshow=0x7f0c0225;

		public static int adrive_gallery_firetv_timeline_unknown_date=0x7f0c0261;

		public static int adrive_gallery_firetv_video_favorite_error_message=0x7f0c029c;

		public static int adrive_gallery_firetv_video_unfavorite_error_message=0x7f0c029e;

		public static int adrive_gallery_firetv_whisperplay_can_not_connect=0x7f0c022a;

		public static int adrive_gallery_firetv_whisperplay_connect_button_text=0x7f0c027f;

		public static int adrive_gallery_firetv_whisperplay_connect_dialog_message=0x7f0c027e;

		public static int adrive_gallery_firetv_whisperplay_connect_dialog_title=0x7f0c027c;

		public static int adrive_gallery_firetv_whisperplay_connect_toast_text=0x7f0c0282;

		public static int adrive_gallery_firetv_whisperplay_disable_guest_mode_dialog_message=0x7f0c0286;

		public static int adrive_gallery_firetv_whisperplay_disable_guest_mode_dialog_title=0x7f0c0285;

		public static int adrive_gallery_firetv_whisperplay_disconnect_dialog_message=0x7f0c0284;

		public static int adrive_gallery_firetv_whisperplay_disconnect_dialog_title=0x7f0c027d;

		public static int adrive_gallery_firetv_whisperplay_disconnect_toast_text=0x7f0c0283;

		public static int adrive_gallery_firetv_whisperplay_settings_card_description=0x7f0c0288;

		public static int adrive_gallery_firetv_whisperplay_settings_card_guest_mode_dialog=0x7f0c0289;

		public static int adrive_gallery_firetv_whisperplay_settings_detail_text=0x7f0c027b;

		public static int adrive_gallery_firetv_whisperplay_settings_menu_disconnect_button=0x7f0c028b;

		public static int adrive_gallery_firetv_whisperplay_settings_menu_guest_mode_disable_button=0x7f0c028a;

		public static int adrive_gallery_firetv_whisperplay_settings_menu_indicator_text=0x7f0c028c;

		public static int adrive_gallery_firetv_whisperplay_settings_title=0x7f0c027a;

		public static int adrive_gallery_firetv_whisperplay_turn_off_guest_mode_button_text=0x7f0c0287;

		public static int adrive_gallery_migration_kindle_sources=0x7f0c01d8;

		public static int adrive_gallery_tate_fb_export_cloud_only=0x7f0c01d9;

		public static int adrive_gallery_tate_register_body=0x7f0c0168;

		public static int adrive_gallery_tate_register_button=0x7f0c0169;

		public static int adrive_gallery_tate_register_header=0x7f0c0167;

		public static int adrive_gallery_tate_register_main_header=0x7f0c0166;

		public static int adrive_gallery_video_media_error_io=0x7f0c01cd;

		public static int adrive_gallery_video_media_error_malformed=0x7f0c01ce;

		public static int adrive_gallery_video_media_error_server_died=0x7f0c01cf;

		public static int adrive_gallery_video_media_error_timed_out=0x7f0c01d0;

		public static int adrive_gallery_video_media_error_unknown=0x7f0c01d1;

		public static int adrive_gallery_video_media_error_unsupported=0x7f0c01d2;

		public static int adrive_gallery_video_play_button=0x7f0c01b2;

		public static int air_date=0x7f0c003a;

		public static int air_date_format=0x7f0c003b;

		public static int amazon_device_148=0x7f0c00e1;

		public static int amazon_fire_tv=0x7f0c00e0;

		public static int app_name=0x7f0c00e5;

		public static int app_rating=0x7f0c0021;

		public static int app_release_date=0x7f0c0022;

		public static int browse_album_music=0x7f0c001f;

		public static int browse_artist_music=0x7f0c0020;

		public static int bt_insecure_service_name=0x7f0c00ec;

		public static int bt_secure_service_name=0x7f0c00ed;

		public static int buy_episode=0x7f0c0019;

		public static int buy_season=0x7f0c001a;

		public static int carousel_2d_unselected_item_scale=0x7f0c0002;

		public static int carousel_unselected_item_scale=0x7f0c0001;

		public static int close_paren=0x7f0c0034;

		public static int confirmation_dialog_cancel=0x7f0c0054;

		public static int content_description_category_icon=0x7f0c0004;

		public static int content_description_progress_bar=0x7f0c004a;

		public static int cover_app_icon_reduction_amount=0x7f0c0000;

		public static int cover_content_description=0x7f0c0003;

		public static int dimmer=0x7f0c0057;

		public static int director=0x7f0c0010;

		public static int eba_prime_plan=0x7f0c00bc;

		public static int eba_prime_plan_a1f83g8c2aro7p=0x7f0c00bf;

		public static int eba_prime_plan_a1pa6795ukmfr9=0x7f0c00be;

		public static int eba_prime_plan_atvpdkikx0der=0x7f0c00bd;

		public static int empty_videolibrary_subtext=0x7f0c0015;

		public static int empty_videolibrary_text=0x7f0c0014;

		public static int empty_watchlist_subtext=0x7f0c0013;

		public static int empty_watchlist_text=0x7f0c0012;

		public static int failed_loading=0x7f0c0009;

		public static int failed_loading_title=0x7f0c000a;

		public static int find_comrade_intent=0x7f0c0055;

		public static int fling_button_content_description=0x7f0c00eb;

		public static int friends_capital=0x7f0c003e;

		public static int gallery_common_upload_single_item=0x7f0c01da;

		public static int hello_world=0x7f0c00e6;

		public static int image_process_pipeline_factory_size=0x7f0c01dd;

		public static int imdb_logo_content_description=0x7f0c0025;

		public static int imdb_rating=0x7f0c0026;

		public static int key_label_advance=0x7f0c0060;

		public static int key_label_back=0x7f0c005f;

		public static int key_label_backspace=0x7f0c0062;

		public static int key_label_clear=0x7f0c0063;

		public static int key_label_first_back=0x7f0c005e;

		public static int key_label_next=0x7f0c0061;

		public static int key_label_password_hidden=0x7f0c005a;

		public static int key_label_password_visible=0x7f0c0059;

		public static int key_label_shift_off=0x7f0c005c;

		public static int key_label_shift_on=0x7f0c005b;

		public static int key_label_space=0x7f0c0064;

		public static int key_label_symbols=0x7f0c005d;

		public static int keyboard_key_accents_label=0x7f0c00d7;

		public static int keyboard_key_action_advanced=0x7f0c00ca;

		public static int keyboard_key_action_next=0x7f0c00cb;

		public static int keyboard_key_action_previous=0x7f0c00c9;

		public static int keyboard_key_clear_label=0x7f0c00d0;

		public static int keyboard_key_delete_label=0x7f0c00cd;

		public static int keyboard_key_hide_pin_hint=0x7f0c00d4;

		public static int keyboard_key_hide_pwd_label=0x7f0c00d1;

		public static int keyboard_key_normal_label=0x7f0c00d8;

		public static int keyboard_key_shift_label=0x7f0c00d5;

		public static int keyboard_key_show_pin_hint=0x7f0c00d3;

		public static int keyboard_key_show_pwd_label=0x7f0c00d2;

		public static int keyboard_key_sld_codes_1=0x7f0c0079;

		public static int keyboard_key_sld_codes_2=0x7f0c007b;

		public static int keyboard_key_sld_codes_3=0x7f0c007d;

		public static int keyboard_key_sld_codes_4=0x7f0c007f;

		public static int keyboard_key_sld_label_1=0x7f0c0078;

		public static int keyboard_key_sld_label_2=0x7f0c007a;

		public static int keyboard_key_sld_label_3=0x7f0c007c;

		public static int keyboard_key_sld_label_4=0x7f0c007e;

		public static int keyboard_key_space_label=0x7f0c00cc;

		public static int keyboard_key_symbol_label=0x7f0c00d6;

		public static int keyboard_key_tld_codes_1=0x7f0c0071;

		public static int keyboard_key_tld_codes_2=0x7f0c0073;

		public static int keyboard_key_tld_codes_3=0x7f0c0075;

		public static int keyboard_key_tld_codes_4=0x7f0c0077;

		public static int keyboard_key_tld_label_1=0x7f0c0070;

		public static int keyboard_key_tld_label_2=0x7f0c0072;

		public static int keyboard_key_tld_label_3=0x7f0c0074;

		public static int keyboard_key_tld_label_4=0x7f0c0076;

		public static int keyboard_secret_pin_0_to_4=0x7f0c00ce;

		public static int keyboard_secret_pin_5_to_9=0x7f0c00cf;

		public static int keyboard_skip_key_label=0x7f0c006f;

		public static int launcher_library_settings_permission_description=0x7f0c0050;

		public static int launcher_library_settings_permission_label=0x7f0c004f;

		public static int launcher_menu_permission_description=0x7f0c004e;

		public static int launcher_menu_permission_label=0x7f0c004d;

		public static int leaderboards_capital=0x7f0c003d;

		public static int loading_tile_bg=0x7f0c00da;

		public static int loading_tile_fg=0x7f0c00d9;

		public static int loading_tile_icon=0x7f0c0067;

		public static int loading_watchlist=0x7f0c0018;

		public static int loading_with_title=0x7f0c0069;

		public static int loading_without_title=0x7f0c0068;

		public static int media_item_grid_item_view_factory_size=0x7f0c01dc;

		public static int menu_button_content_description=0x7f0c0008;

		public static int mini_detail_known_for=0x7f0c0024;

		public static int mini_details_year_range=0x7f0c0023;

		public static int more_description=0x7f0c0053;

		public static int more_info=0x7f0c001b;

		public static int more_ways_to_watch=0x7f0c0046;

		public static int music_framework_init_intent=0x7f0c0056;

		public static int music_videos_views=0x7f0c0028;

		public static int music_videos_watch_on_vevo=0x7f0c0027;

		public static int navigator_permission_description=0x7f0c004c;

		public static int navigator_permission_label=0x7f0c004b;

		public static int open_paren=0x7f0c0033;

		public static int ownership_text_movies_own=0x7f0c0047;

		public static int ownership_text_movies_rent=0x7f0c0048;

		public static int ownership_text_tv_own_season=0x7f0c0049;

		public static int oxford_and_list_dual_terminator=0x7f0c00de;

		public static int oxford_and_list_terminator=0x7f0c00df;

		public static int oxford_list_separator=0x7f0c00db;

		public static int oxford_or_list_dual_terminator=0x7f0c00dc;

		public static int oxford_or_list_terminator=0x7f0c00dd;

		public static int pipe=0x7f0c0005;

		public static int play_album_music=0x7f0c00c8;

		public static int play_all_music=0x7f0c0066;

		public static int play_button_content_description=0x7f0c0007;

		public static int play_movie=0x7f0c003f;

		public static int play_now_title=0x7f0c00ea;

		public static int play_trailer=0x7f0c0043;

		public static int poster_description=0x7f0c0011;

		public static int power_adapter_continue=0x7f0c00e2;

		public static int power_ok=0x7f0c00e3;

		public static int preference_disabled_in_demo_mode_for_retail_associate_key=0x7f0c006b;

		public static int preference_enabled_in_demo_mode_for_customer_key=0x7f0c006a;

		public static int press_and_hold_for_more_options=0x7f0c0032;

		public static int press_hint_divider=0x7f0c0031;

		public static int press_to=0x7f0c0029;

		public static int press_to_resume_episode=0x7f0c002e;

		public static int press_to_resume_movie=0x7f0c002c;

		public static int press_to_resume_season=0x7f0c002f;

		public static int press_to_watch=0x7f0c0030;

		public static int press_to_watch_episode=0x7f0c002d;

		public static int press_to_watch_movie=0x7f0c002b;

		public static int press_to_watch_trailer=0x7f0c002a;

		public static int recently_played_music=0x7f0c00e4;

		public static int remove_from_list=0x7f0c0045;

		public static int remove_from_recent=0x7f0c0044;

		public static int remove_from_watchlist=0x7f0c0017;

		public static int resume_movie=0x7f0c0040;

		public static int retry=0x7f0c000b;

		public static int runtime_caption=0x7f0c0035;

		public static int runtime_value_plural_hour=0x7f0c0036;

		public static int runtime_value_plural_min=0x7f0c0037;

		public static int runtime_value_singular_hour=0x7f0c0038;

		public static int runtime_value_singular_min=0x7f0c0039;

		public static int set_as_screen_saver=0x7f0c001d;

		public static int settings_details_key=0x7f0c0058;

		public static int shuffle_album_music=0x7f0c001e;

		public static int shuffle_all_music=0x7f0c0065;

		public static int sics_image_size_limits_size=0x7f0c01db;

		public static int starring=0x7f0c000f;

		public static int start_slideshow=0x7f0c001c;

		public static int sys_usb_charge_type=0x7f0c006c;

		public static int sys_usb_charging_host=0x7f0c006e;

		public static int sys_usb_wall_charger=0x7f0c006d;

		public static int title_description=0x7f0c00e9;

		public static int title_ribbon_num_titles_format_string=0x7f0c0006;

		public static int title_text=0x7f0c00e8;

		public static int toggle_button_off=0x7f0c0052;

		public static int toggle_button_on=0x7f0c0051;

		public static int uri_account_website=0x7f0c0088;

		public static int uri_account_website_a1f83g8c2aro7p=0x7f0c008e;

		public static int uri_account_website_a1pa6795ukmfr9=0x7f0c008c;

		public static int uri_account_website_atvpdkikx0der=0x7f0c008a;

		public static int uri_account_website_de=0x7f0c008b;

		public static int uri_account_website_en=0x7f0c0089;

		public static int uri_account_website_en_rgb=0x7f0c008d;

		public static int uri_aiv=0x7f0c00b4;

		public static int uri_aiv_a1f83g8c2aro7p=0x7f0c00b7;

		public static int uri_aiv_a1pa6795ukmfr9=0x7f0c00b6;

		public static int uri_aiv_atvpdkikx0der=0x7f0c00b5;

		public static int uri_aiv_prime=0x7f0c009d;

		public static int uri_aiv_prime_a1f83g8c2aro7p=0x7f0c00a1;

		public static int uri_aiv_prime_a1pa6795ukmfr9=0x7f0c00a0;

		public static int uri_aiv_prime_atvpdkikx0der=0x7f0c009f;

		public static int uri_aiv_prime_for_eu=0x7f0c009e;

		public static int uri_aiv_settings=0x7f0c00b0;

		public static int uri_aiv_settings_a1f83g8c2aro7p=0x7f0c00b3;

		public static int uri_aiv_settings_a1pa6795ukmfr9=0x7f0c00b2;

		public static int uri_aiv_settings_atvpdkikx0der=0x7f0c00b1;

		public static int uri_amazon_website=0x7f0c0080;

		public static int uri_amazon_website_a1f83g8c2aro7p=0x7f0c0086;

		public static int uri_amazon_website_a1pa6795ukmfr9=0x7f0c0084;

		public static int uri_amazon_website_atvpdkikx0der=0x7f0c0082;

		public static int uri_amazon_website_de=0x7f0c0083;

		public static int uri_amazon_website_en=0x7f0c0081;

		public static int uri_amazon_website_en_rgb=0x7f0c0085;

		public static int uri_fire_tv_mirroring=0x7f0c00c4;

		public static int uri_fire_tv_mirroring_a1f83g8c2aro7p=0x7f0c00c7;

		public static int uri_fire_tv_mirroring_a1pa6795ukmfr9=0x7f0c00c6;

		public static int uri_fire_tv_mirroring_atvpdkikx0der=0x7f0c00c5;

		public static int uri_fire_tv_prime=0x7f0c00b8;

		public static int uri_fire_tv_prime_a1f83g8c2aro7p=0x7f0c00bb;

		public static int uri_fire_tv_prime_a1pa6795ukmfr9=0x7f0c00ba;

		public static int uri_fire_tv_prime_atvpdkikx0der=0x7f0c00b9;

		public static int uri_fire_tv_support=0x7f0c00c0;

		public static int uri_fire_tv_support_a1f83g8c2aro7p=0x7f0c00c3;

		public static int uri_fire_tv_support_a1pa6795ukmfr9=0x7f0c00c2;

		public static int uri_fire_tv_support_atvpdkikx0der=0x7f0c00c1;

		public static int uri_mediabrowse=0x7f0c00a2;

		public static int uri_mediabrowse_a1f83g8c2aro7p=0x7f0c00a9;

		public static int uri_mediabrowse_a1pa6795ukmfr9=0x7f0c00a7;

		public static int uri_mediabrowse_atvpdkikx0der=0x7f0c00a5;

		public static int uri_mediabrowse_de=0x7f0c00a8;

		public static int uri_mediabrowse_en=0x7f0c00a6;

		public static int uri_mediabrowse_en_rgb=0x7f0c00aa;

		public static int uri_mediabrowse_for_eu=0x7f0c00a3;

		public static int uri_mediabrowse_for_uk=0x7f0c00a4;

		public static int uri_prime=0x7f0c00ab;

		public static int uri_prime_a1f83g8c2aro7p=0x7f0c00af;

		public static int uri_prime_a1pa6795ukmfr9=0x7f0c00ae;

		public static int uri_prime_atvpdkikx0der=0x7f0c00ad;

		public static int uri_prime_for_eu=0x7f0c00ac;

		public static int uri_prime_website=0x7f0c0096;

		public static int uri_prime_website_a1f83g8c2aro7p=0x7f0c009c;

		public static int uri_prime_website_a1pa6795ukmfr9=0x7f0c009a;

		public static int uri_prime_website_atvpdkikx0der=0x7f0c0098;

		public static int uri_prime_website_de=0x7f0c0099;

		public static int uri_prime_website_en=0x7f0c0097;

		public static int uri_prime_website_en_rgb=0x7f0c009b;

		public static int uri_support_website=0x7f0c008f;

		public static int uri_support_website_a1f83g8c2aro7p=0x7f0c0095;

		public static int uri_support_website_a1pa6795ukmfr9=0x7f0c0093;

		public static int uri_support_website_atvpdkikx0der=0x7f0c0091;

		public static int uri_support_website_de=0x7f0c0092;

		public static int uri_support_website_en=0x7f0c0090;

		public static int uri_support_website_en_rgb=0x7f0c0094;

		public static int uri_tou_website=0x7f0c0087;

		public static int video_quality_description=0x7f0c000c;

		public static int video_rating_description=0x7f0c000e;

		public static int video_subtitle_description=0x7f0c000d;

		public static int watch_again=0x7f0c0042;

		public static int watch_from_start=0x7f0c0041;
	}

	public static final class raw {
		public static int e_boot_up_v1c=0x7f070000;
		public static int e_boot_up_v1d=0x7f070001;
		public static int e_error_v2b=0x7f070002;
		public static int e_menu_nav_backward_v6b=0x7f070003;
		public static int e_menu_nav_forward_v6c=0x7f070004;
		public static int e_menu_nav_v5=0x7f070005;
		public static int e_menu_nav_v6b=0x7f070006;
		public static int e_menu_nav_v6c=0x7f070007;
		public static int e_menu_select_v5=0x7f070008;
		public static int e_menu_select_v7b=0x7f070009;
		public static int e_menu_select_v7c=0x7f07000a;
		public static int e_mics_off_v5=0x7f07000b;
		public static int e_mics_on_v5=0x7f07000c;
		public static int e_nav_menu_v4b=0x7f07000d;
		public static int e_nav_selection_v4b=0x7f07000e;
		public static int e_results_delivered_v5=0x7f07000f;
		public static int helvetica_neue=0x7f070010;
		public static int helvetica_neue_bold=0x7f070011;
		public static int helvetica_neue_bold_italic=0x7f070012;
		public static int helvetica_neue_light=0x7f070013;
		public static int helvetica_neue_light_italic=0x7f070014;
		public static int helvetica_neue_medium=0x7f070015;
		public static int helvetica_neue_ultra_light=0x7f070016;
		public static int system_error=0x7f070017;
		public static int system_error_v2=0x7f070018;
		public static int system_navigation=0x7f070019;
		public static int system_success=0x7f07001a;
		public static int voice_search_off=0x7f07001b;
		public static int voice_search_on=0x7f07001c;
		public static int missing_image_photo=0x7f07001d;
	}
}
