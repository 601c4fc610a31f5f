package com.amazon.gallery.framework.kindle;

public final class R {

    public static final class string {
        public static int adrive_gallery_common_sort_date_taken = 2131493172;
        public static int adrive_gallery_common_sort_date_uploaded = 2131493173;
        public static int adrive_gallery_common_sort_name = 2131493174;
        public static int adrive_gallery_common_slideshow_animation_collection = 2131493170;
        public static int adrive_gallery_common_slideshow_animation = 2131493164;
        public static int adrive_gallery_common_slideshow_speed = 2131493163;
        public static int adrive_gallery_common_slideshow_speed_fast = 2131493167;
        public static int adrive_gallery_common_slideshow_speed_normal = 2131493166;
        public static int adrive_gallery_common_slideshow_speed_slow = 2131493165;
        public static int adrive_gallery_common_take_photo = 2131493228;
        public static int adrive_gallery_common_whisperplay_disconnect_confirmation = 2131493294;
        public static int adrive_gallery_common_whisperplay_play_now_on = 2131493293;
        public static int adrive_gallery_firetv_cancel_button_text = 2131493504;
        public static int adrive_gallery_firetv_disconnect_button_text = 2131493505;
        public static int adrive_gallery_firetv_go_to_photos = 2131493520;
        public static int adrive_gallery_firetv_inside_album = 2131493399;

        public static int adrive_gallery_common_settings_wifi_only_upload_title = 2131493105;
        public static int adrive_gallery_common_timeline_month_abbr_jan = 2131493313;
        public static int adrive_gallery_common_timeline_month_full_feb = 2131493302;
        public static int adrive_gallery_common_timeline_month_abbr_feb = 2131493314;
        public static int adrive_gallery_common_timeline_month_full_mar = 2131493303;
        public static int adrive_gallery_common_timeline_month_abbr_mar = 2131493315;
        public static int adrive_gallery_common_timeline_month_full_apr = 2131493304;
        public static int adrive_gallery_common_timeline_month_abbr_apr = 2131493316;
        public static int adrive_gallery_common_timeline_month_full_may = 2131493305;
        public static int adrive_gallery_common_timeline_month_abbr_may = 2131493317;
        public static int adrive_gallery_common_timeline_month_full_jun = 2131493306;
        public static int adrive_gallery_common_timeline_month_abbr_jun = 2131493318;
        public static int adrive_gallery_common_timeline_month_full_jul = 2131493307;
        public static int adrive_gallery_common_timeline_month_abbr_jul = 2131493319;
        public static int adrive_gallery_common_timeline_month_full_aug = 2131493308;
        public static int adrive_gallery_common_timeline_month_abbr_aug = 2131493320;
        public static int adrive_gallery_common_timeline_month_full_sep = 2131493309;
        public static int adrive_gallery_common_timeline_month_abbr_sep = 2131493321;
        public static int adrive_gallery_common_timeline_month_full_oct = 2131493310;
        public static int adrive_gallery_common_timeline_month_abbr_oct = 2131493322;
        public static int adrive_gallery_common_timeline_month_full_nov = 2131493311;
        public static int adrive_gallery_common_timeline_month_abbr_nov = 2131493323;
        public static int adrive_gallery_common_timeline_month_full_dec = 2131493312;
        public static int adrive_gallery_common_timeline_month_abbr_dec = 2131493324;

        public static int adrive_gallery_firetv_photos_tombstone_count_template = 2131493415;
        public static int adrive_gallery_firetv_photos_tombstone_count_singular = 2131493416;

        public static int adrive_gallery_firetv_photos_sort_option_prompt = 2131493486;
        public static int adrive_gallery_firetv_photos_sort_option_popup_album_title = 2131493487;
        public static int adrive_gallery_firetv_photos_sort_option_name_ascending = 2131493489;
        public static int adrive_gallery_firetv_photos_sort_option_date_taken = 2131493490;
        public static int adrive_gallery_firetv_photos_sort_option_date_uploaded = 2131493491;
        public static int adrive_gallery_firetv_photos_sort_option_popup_all_title = 2131493492;
        public static int adrive_gallery_firetv_photos_sort_option_popup_favorites_title = 2131493493;
        public static int adrive_gallery_firetv_photos_sort_option_popup_videos_title = 2131493494;
        public static int adrive_gallery_firetv_photos_sort_option_popup_in_album_title = 2131493495;
        public static int adrive_gallery_firetv_photos_sort_option_date_descending = 2131493488;
        public static int adrive_gallery_firetv_photos_sort_option_newest_first = 2131493496;
        public static int adrive_gallery_firetv_photos_sort_option_oldest_first = 2131493497;

        public static int adrive_gallery_firetv_photos_filter_by_title_text = 2131493523;
        public static int adrive_gallery_firetv_photos_filter_favorites_text = 2131493525;

        public static int adrive_gallery_firetv_photos_remove_from_favorites_text = 2131493527;

        public static int adrive_gallery_firetv_photos_breadcrumb_favorites_text = 2131493528;

        public static int adrive_gallery_firetv_photos_breadcrumb_favorites_heart = 2131493529;

        public static int adrive_gallery_firetv_photo_favorite_error_message = 2131493531;

        public static int adrive_gallery_firetv_photo_unfavorite_error_message = 2131493533;

        public static int adrive_gallery_firetv_video_favorite_error_message = 2131493532;

        public static int adrive_gallery_firetv_video_unfavorite_error_message = 2131493534;

        public static int adrive_gallery_firetv_photos_sort_by_title_text = 2131493535;
        public static int adrive_gallery_firetv_options_by_text = 2131493536;
        public static int adrive_gallery_firetv_options_row_all = 2131493537;
        public static int adrive_gallery_firetv_options_row_albums = 2131493538;
        public static int adrive_gallery_firetv_options_row_videos = 2131493539;
        public static int adrive_gallery_firetv_options_done = 2131493540;
        public static int adrive_gallery_firetv_pause_slideshow = 2131493542;
        public static int adrive_gallery_firetv_slideshow_options = 2131493541;
        public static int adrive_gallery_firetv_photo_album_activity = 2131493345;
        public static int adrive_gallery_firetv_photo_nav_bar_label = 2131493342;
        public static int adrive_gallery_firetv_photo_recent_album_activity = 2131493346;
        public static int adrive_gallery_firetv_amazon_album_most_recent_key = 2131493367;
        public static int adrive_gallery_firetv_amazon_album_most_recent_summary = 2131493368;
        public static int adrive_gallery_firetv_amazon_collection_default_album = 2131493369;
        public static int adrive_gallery_firetv_amazon_album_all_photos_key = 2131493370;
        public static int adrive_gallery_firetv_amazon_album_all_photos_summary = 2131493371;
        public static int adrive_gallery_firetv_amazon_album_favourite_key = 2131493372;

        public static int adrive_gallery_firetv_screesaver_preference_speed_title_medium = 2131493392;
        public static int adrive_gallery_firetv_screesaver_preference_speed_title_slow = 2131493391;

        public static int adrive_gallery_firetv_preference_key_album = 2131493363;


        public static int adrive_gallery_firetv_preference_key_shuffle = 2131493374;
        public static int adrive_gallery_firetv_pref_shuffle_off = 2131493377;
        public static int adrive_gallery_firetv_pref_shuffle = 2131493373;
        public static int adrive_gallery_firetv_preference_key_slide_style = 2131493378;
        public static int adrive_gallery_firetv_pref_slide_style = 2131493379;
        public static int adrive_gallery_firetv_preference_slide_style_detail_empty = 2131493387;

        public static int adrive_gallery_firetv_photos_ftue_confirmation_screen = 2131493348;

        public static int adrive_gallery_firetv_photos_cloud_drive_app_link_ending = 2131493432;

        public static int adrive_gallery_firetv_photos_cold_boot_title_text = 2131493521;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_jan = 2131493474;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_feb = 2131493475;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_mar = 2131493476;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_apr = 2131493477;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_may = 2131493478;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_jun = 2131493479;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_jul = 2131493480;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_aug = 2131493481;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_sep = 2131493482;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_oct = 2131493483;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_nov = 2131493484;
        public static int adrive_gallery_firetv_eliza_timeline_month_abbr_dec = 2131493485;
        public static int adrive_gallery_firetv_timeline_unknown_date = 2131493473;
        public static int adrive_gallery_firetv_empty_videos_carousel_title = 2131493472;
        public static int adrive_gallery_firetv_photos_filter_title_text = 2131493522;

        public static int adrive_gallery_firetv_photos_filter_none_text = 2131493524;

        public static int adrive_gallery_firetv_photos_play_all_videos = 2131493517;

        public static int adrive_gallery_firetv_photos_play_videos = 2131493519;
        public static int adrive_gallery_firetv_photos_video_slideshow_no_videos = 2131493518;
        public static int adrive_gallery_firetv_slide_style_default = 2131493388;
        public static int adrive_gallery_firetv_screesaveralbum = 2131493366;
        public static int adrive_gallery_firetv_pref_album = 2131493365;
        public static int adrive_gallery_firetv_photos_filter_empty_message_text = 2131493530;
        public static int adrive_gallery_firetv_pref_start_after = 2131493395;

        public static int adrive_gallery_firetv_screesaver_preference_speed_title_fast = 2131493393;

        public static int adrive_gallery_firetv_screensaver_preference_key_speed = 2131493390;

        public static int adrive_gallery_firetv_slide_speed_default = 2131493394;
        public static int adrive_gallery_firetv_preference_time_never_title = 2131493396;

        public static int adrive_gallery_firetv_photo_2d = 2131493343;
        public static int adrive_gallery_firetv_photo_1d = 2131493344;
        public static int adrive_gallery_firetv_preference_slide_style_detail_dissolve = 2131493384;

        public static int adrive_gallery_firetv_preference_slide_style_detail_pan_zoom = 2131493385;

        public static int adrive_gallery_firetv_screensaver_preference_home_detail_time = 2131493357;

        public static int adrive_gallery_firetv_screensaver_settings_title = 2131493361;

        public static int adrive_gallery_firetv_screensaver_preference_home_detail_shuffle = 2131493375;

        public static int adrive_gallery_firetv_preference_key_userid = 2131493364;

        public static int adrive_gallery_firetv_preference_slide_style_detail_mosaic = 2131493386;

        public static int adrive_gallery_firetv_photos_campaign_screen = 2131493351;

        public static int adrive_gallery_common_settings_wifi_only_upload_summary = 2131493106;

        public static int adrive_gallery_firetv_photos_learn_more_screen = 2131493349;

        public static int adrive_gallery_firetv_photos_ftue_sms_description_text = 2131493426;
        public static int adrive_gallery_firetv_photos_ftue_sms_install_message = 2131493441;
        public static int adrive_gallery_firetv_photos_ftue_send_to_different_address_single_line = 2131493458;
        public static int adrive_gallery_firetv_slideshow_pause = 2131493409;
        public static int adrive_gallery_firetv_photos_ftue_sms_send_to_message = 2131493445;
        public static int adrive_gallery_firetv_photos_ftue_sms_error = 2131493428;


        public static int adrive_gallery_firetv_photos_ftue_sms_invalid_phone_no = 2131493430;
        public static int adrive_gallery_firetv_photos_ftue_use_different_address = 2131493461;

        public static int adrive_gallery_firetv_screensaver_preview = 2131493353;
        public static int adrive_gallery_firetv_photos_ftue_sms_send_again_message = 2131493446;
        public static int adrive_gallery_firetv_photos_ftue_sms_send_link_to_different_number_button = 2131493447;
        public static int adrive_gallery_firetv_photos_ftue_sms_check_phone_message = 2131493435;
        public static int adrive_gallery_firetv_preference_slide_style_title_pan_zoom = 2131493381;
        public static int adrive_gallery_firetv_screensaver_pause = 2131493359;
        public static int adrive_gallery_firetv_pref_slide_speed = 2131493389;
        public static int adrive_gallery_firetv_pref_shuffle_on = 2131493376;
        public static int adrive_gallery_firetv_photos_ftue_sms_error_too_many_retries = 2131493429;

        public static int adrive_gallery_firetv_photos_ftue_enter_email_hint = 2131493434;
        public static int adrive_gallery_firetv_screensaver_preference_home_detail_speed = 2131493356;


        public static int adrive_gallery_firetv_photos_ftue_sms_phone_number_message = 2131493436;
        public static int adrive_gallery_firetv_slideshow_prompt_1 = 2131493402;
        public static int adrive_gallery_firetv_photos_cold_boot_screen = 2131493350;
        public static int adrive_gallery_firetv_photos_ftue_sms_send_link = 2131493444;
        public static int adrive_gallery_firetv_preference_slide_style_title_dissolve = 2131493380;

        public static int adrive_gallery_firetv_preference_slide_style_title_mosaic = 2131493382;

        public static int adrive_gallery_double_tap_to_dismiss = 2131493297;
        public static int adrive_gallery_firetv_screensaver_exit = 2131493358;

        public static int adrive_gallery_firetv_send_link_via_email = 2131493456;
        public static int adrive_gallery_firetv_slideshow_prompt_3 = 2131493404;
        public static int adrive_gallery_firetv_svm_option_delete = 2131493414;
        public static int adrive_gallery_firetv_photos_ftue_email_error = 2131493463;

        public static int adrive_gallery_firetv_photos_ftue_email_error_too_many_retries = 2131493464;
        public static int adrive_gallery_firetv_eliza_content_provider = 2131493419;
        public static int adrive_gallery_firetv_photos_ftue_add_photos_videos_text = 2131493424;
        public static int adrive_gallery_firetv_close_ss = 2131493362;
        public static int adrive_gallery_firetv_slideshow_prompt_2 = 2131493403;
        public static int adrive_gallery_firetv_slideshow_prompt_4 = 2131493405;
        public static int adrive_gallery_firetv_photos_ftue_sms_no_number_message = 2131493437;
        public static int adrive_gallery_firetv_learn_more_main_heading = 2131493465;

        public static int adrive_gallery_firetv_photos_add_to_favorites_text = 2131493526;
        public static int adrive_gallery_firetv_imagepath_content_provider = 2131493420;
        public static int adrive_gallery_firetv_photos_ftue_blank_input_error = 2131493431;

        public static int adrive_gallery_firetv_screensaver_label = 2131493401;

        public static int adrive_gallery_firetv_preference_slide_style_title_empty = 2131493383;

        public static int adrive_gallery_common_settings_storage_subheader = 2131493281;

        public static int adrive_gallery_firetv_photos_ftue_send_to_different_address = 2131493457;
        public static int adrive_gallery_common_upload_single_item = 2131493208;

        public static int adrive_gallery_common_share_apps_only_one_allowed = 2131493183;

        public static int adrive_gallery_firetv_photos_ftue_back = 2131493451;
        public static int adrive_gallery_firetv_photos_ftue_sms_title_text = 2131493425;

        public static int adrive_gallery_firetv_photos_parental_controls_blocked_main = 2131493421;
        public static int adrive_gallery_firetv_photos_ftue_use_different_number = 2131493462;
        public static int adrive_gallery_firetv_learn_more_paragraph_one_title = 2131493466;

        public static int adrive_gallery_firetv_photos_ftue_sms_auto_save_message = 2131493442;
        public static int adrive_gallery_firetv_play_from_beginning = 2131493360;

        public static int adrive_gallery_firetv_photos_ftue_sms_cloud_drive_app_link_text = 2131493440;

        public static int adrive_gallery_firetv_learn_more_paragraph_three_text = 2131493471;

        public static int adrive_gallery_firetv_learn_more_paragraph_two_text = 2131493469;

        public static int adrive_gallery_common_share_dedicated_apps = 2131493180;
        public static int adrive_gallery_common_slideshow_animation_zoom_and_pan = 2131493169;
        public static int adrive_gallery_common_settings_storage_title = 2131493282;
        public static int adrive_gallery_firetv_slideshow_settings_title = 2131493408;
        public static int adrive_gallery_firetv_photos_ftue_sms_field_description = 2131493427;
        public static int adrive_gallery_firetv_screensaver_preference_home_detail_preview = 2131493354;
        public static int adrive_gallery_firetv_add_photo_tile_name = 2131493398;
        public static int adrive_gallery_firetv_ellipsis = 2131493417;
        public static int adrive_gallery_common_share_email_not_configured = 2131493181;

        public static int adrive_gallery_common_slideshow_animation_fade = 2131493168;
        public static int adrive_gallery_firetv_photos_ftue_sms_send_to_different_number_button = 2131493448;

        public static int adrive_gallery_firetv_screensaver_preference_home_detail_style = 2131493355;
        public static int adrive_gallery_firetv_add_photo_from_pc_and_device = 2131493400;
        public static int adrive_gallery_firetv_photos_ftue_sms_send_link_to_message = 2131493443;
        public static int adrive_gallery_firetv_slideshow_exit = 2131493407;
        public static int adrive_gallery_firetv_learn_more_paragraph_two_title = 2131493468;

        public static int adrive_gallery_common_share_select_items = 2131493152;
        public static int adrive_gallery_common_sharing_progress_dialog_desc = 2131493190;
        public static int adrive_gallery_common_sharing_progress_dialog_title = 2131493189;
        public static int adrive_gallery_common_slideshow_animation_slide = 2131493171;
        public static int adrive_gallery_common_timeline_month_full_jan = 2131493301;
        public static int adrive_gallery_common_timeline_no_date = 2131493299;
        public static int adrive_gallery_common_timeline_no_date_split = 2131493300;
        public static int adrive_gallery_firetv_SCREENSAVERS = 2131493352;
        public static int adrive_gallery_firetv_add_photos_carousel_subtext = 2131493454;
        public static int adrive_gallery_firetv_add_photos_carousel_title = 2131493453;
        public static int adrive_gallery_firetv_learn_more_paragraph_one_text = 2131493467;
        public static int adrive_gallery_firetv_learn_more_paragraph_three_title = 2131493470;
        public static int adrive_gallery_firetv_photos_ftue_add_photos_videos_title = 2131493423;
        public static int adrive_gallery_firetv_photos_ftue_get_mobile_app = 2131493347;
        public static int adrive_gallery_firetv_photos_ftue_get_mobile_app_button_description = 2131493452;
        public static int adrive_gallery_firetv_photos_ftue_sms_cloud_drive_app_link = 2131493438;
        public static int adrive_gallery_firetv_photos_ftue_sms_cloud_drive_app_link_expanded = 2131493439;
        public static int adrive_gallery_firetv_photos_ftue_sms_enter_number_hint = 2131493433;
        public static int adrive_gallery_firetv_photos_ftue_sms_learn_more_message = 2131493450;
        public static int adrive_gallery_firetv_photos_ftue_sms_send_to_different_number_confirmation_button = 2131493449;
        public static int adrive_gallery_firetv_photos_parental_controls_blocked_screensaver_secondary = 2131493422;
        public static int adrive_gallery_firetv_preference_title_template = 2131493397;
        public static int adrive_gallery_firetv_resume_slideshow = 2131493412;
        public static int adrive_gallery_firetv_screensaver_empty_message = 2131493406;
        public static int adrive_gallery_firetv_send_link_via_text = 2131493455;
        public static int adrive_gallery_firetv_send_via_email = 2131493460;
        public static int adrive_gallery_firetv_send_via_text = 2131493459;
        public static int adrive_gallery_firetv_set_as_screensaver_message = 2131493410;
        public static int adrive_gallery_firetv_set_as_screensaver_skip_message = 2131493411;
        public static int adrive_gallery_firetv_svm_option_start_slideshow = 2131493413;
    }
}
