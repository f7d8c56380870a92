package com.torletro.beautycircle;

/**
 * Holds a nested class of string resource identifiers used for sharing,
 * messaging and notification text.
 */
public final class BeautyCircleResources {

    /**
     * Each field is a static final int, and those with a literal initializer are compile-time
     * constants that Java copies into every class that reads them. A changed value here does not
     * reach code compiled against the old value until that code is recompiled too.
     */
    public static final class StringIds {
        public static final int need_update_description;
        /**
         * photo_library (2131166100) and u_photo_library (2131166276) carry different values, so
         * they are two separate entries, not aliases. A lookup through one never yields the text
         * of the other.
         */
        public static final int photo_library = 2131166100;
        public static final int share_clflurry_app_key;
        /**
         * The share_* fields hold only an int identifier. An int cannot carry the key, id or
         * secret text itself; that text is obtained by resolving this identifier at run time.
         */
        public static final int share_facebook_app_id = 2131166471;
        public static final int share_flurry_app_key;
        public static final int share_label = 2131166131;
        public static final int share_qq_app_id;
        public static final int share_qq_app_key = 2131166473;
        public static final int share_twitter_consumer_key;
        public static final int share_twitter_consumer_secret;
        public static final int share_wechat_app_id;
        public static final int share_wechat_app_secret;
        public static final int share_weibo_app_key;
        public static final int share_weibo_direct_url;
        public static final int share_youtube_api_key;
        public static final int store_picture_message = 2131166481;
        public static final int store_picture_title = 2131166482;
        public static final int take_a_photo = 2131166139;
        public static final int u_Location = 2131166151;
        public static final int u_about_me_menu_guide = 2131166152;
        public static final int u_about_page_legal_notices = 2131166153;
        public static final int u_about_page_version = 2131166154;
        public static final int u_add_a_message = 2131166155;
        public static final int u_add_people_title = 2131166156;
        public static final int u_all_contacts = 2131166157;
        public static final int u_call_back = 2131166158;
        public static final int u_camera = 2131166159;
        public static final int u_cancel_text = 2131166160;
        public static final int u_chat_dialog_disabled_message = 2131166161;
        public static final int u_chat_dialog_group_disabled = 2131166162;
        public static final int u_chat_dialog_read = 2131166163;
        public static final int u_chat_dialog_read_by = 2131166164;
        public static final int u_chat_dialog_send_button = 2131166165;
        public static final int u_chat_room_group_disable_description = 2131166166;
        /**
         * This entry is an identifier like the rest. Any pattern text it names is only available
         * after resolving it, so callers cannot format dates from this int directly.
         */
        public static final int u_chatroom_date_pattern = 2131166167;
        public static final int u_choose_a_video = 2131166168;
        public static final int u_click_deleted_album = 2131166169;
        public static final int u_close = 2131166170;
        public static final int u_close_page = 2131166171;
        public static final int u_connecting = 2131166172;
        /**
         * Values do not follow the alphabetical order of the names. u_contacts is 2131166483,
         * while its neighbours u_connecting and u_copy are 2131166172 and 2131166173. Never derive
         * one identifier from another by adding an offset; refer to each field by name.
         */
        public static final int u_contacts = 2131166483;
        public static final int u_copy = 2131166173;
        public static final int u_create = 2131166174;
        public static final int u_create_chat_room_title = 2131166175;
        public static final int u_create_group_add_more_people_description = 2131166176;
        public static final int u_create_group_add_more_people_title = 2131166177;
        public static final int u_create_group_name_hint = 2131166178;
        public static final int u_create_new_message = 2131166484;
        public static final int u_current = 2131166179;
        public static final int u_delete_btn = 2131166180;
        public static final int u_delete_message_content = 2131166181;
        public static final int u_delete_message_title = 2131166182;
        public static final int u_deselect_all = 2131166183;
        public static final int u_done_btn = 2131166184;
        public static final int u_download = 2131166185;
        public static final int u_downloaded = 2131166186;
        public static final int u_empty_string_search_friend = 2131166187;
        public static final int u_error_database_corrupt = 2131166188;
        public static final int u_error_download_file_failed = 2131166189;
        public static final int u_error_file_type_unsupported = 2131166190;
        /**
         * The trailing number in these error names is part of the identifier only. Nothing in this
         * class maps a response status to a field, so the caller has to pick the matching field.
         */
        public static final int u_error_friend_add_400 = 2131166191;
        public static final int u_error_friend_friendInfoViaPublicID_404 = 2131166192;
        public static final int u_error_invite_inviteFriend_400 = 2131166193;
        public static final int u_error_load_photo_fail = 2131166194;
        public static final int u_error_media_mediaInfo_404 = 2131166195;
        public static final int u_error_media_type_unsupported = 2131166196;
        public static final int u_error_network_unstable = 2131166197;
        public static final int u_error_no_network = 2131166198;
        public static final int u_error_no_sms_client = 2131166199;
        public static final int u_error_search_place_name = 2131166200;
        public static final int u_error_server_response = 2131166201;
        public static final int u_error_transcode_fail = 2131166202;
        public static final int u_error_upload_response = 2131166203;
        public static final int u_error_user_registerPhone_429 = 2131166204;
        public static final int u_error_user_verifyPhone_400 = 2131166205;
        public static final int u_error_user_verifyPhone_429 = 2131166206;
        public static final int u_event_chat_member_create = 2131166207;
        public static final int u_event_chat_member_delete = 2131166208;
        public static final int u_event_group_admin_create = 2131166209;
        public static final int u_event_group_admin_delete = 2131166210;
        public static final int u_event_group_album_create = 2131166211;
        public static final int u_event_group_album_delete = 2131166212;
        public static final int u_event_group_display_name_update = 2131166213;
        public static final int u_event_group_member_create = 2131166214;
        public static final int u_event_group_member_delete = 2131166215;
        public static final int u_event_group_member_leave = 2131166216;
        public static final int u_event_group_photo_create = 2131166217;
        public static final int u_failed = 2131166218;
        public static final int u_faq = 2131166219;
        public static final int u_following = 2131166485;
        public static final int u_forward = 2131166220;
        public static final int u_forward_photo_with_comment = 2131166221;
        public static final int u_free_tab = 2131166222;
        public static final int u_friend = 2131166223;
        public static final int u_get_it = 2131166224;
        public static final int u_group = 2131166225;
        public static final int u_group_empty_room = 2131166226;
        public static final int u_groups = 2131166486;
        public static final int u_introduce_friend = 2131166227;
        public static final int u_just_now = 2131166228;
        public static final int u_leave = 2131166229;
        public static final int u_leave_group_chat = 2131166230;
        public static final int u_loading = 2131166231;
        public static final int u_menu_block = 2131166487;
        public static final int u_menu_cancel_message = 2131166232;
        public static final int u_menu_delete = 2131166233;
        public static final int u_menu_details = 2131166234;
        public static final int u_menu_leave = 2131166488;
        public static final int u_menu_open = 2131166235;
        public static final int u_menu_reply = 2131166236;
        public static final int u_menu_resend = 2131166237;
        public static final int u_menu_share = 2131166238;
        public static final int u_message_is_the_easiest_way_to_chat_and_share_posts = 2131166239;
        public static final int u_message_setting = 2131166240;
        public static final int u_message_setting_add_people = 2131166241;
        public static final int u_message_setting_block = 2131166242;
        public static final int u_message_setting_block_alert_description = 2131166243;
        public static final int u_message_setting_block_alert_nagtive_click = 2131166244;
        public static final int u_message_setting_block_alert_postive_click = 2131166245;
        public static final int u_message_setting_block_alert_title = 2131166246;
        public static final int u_message_setting_done = 2131166247;
        public static final int u_message_setting_group_name = 2131166248;
        public static final int u_message_setting_leave_group = 2131166249;
        public static final int u_message_setting_members = 2131166250;
        public static final int u_message_setting_mute_notifications = 2131166251;
        public static final int u_message_setting_remove = 2131166252;
        public static final int u_more_fragment_sticker_shop = 2131166253;
        /**
         * This is a separate member from need_update_description higher up, and the two names are
         * not interchangeable. Callers must name the one they mean.
         */
        public static final int u_need_update_description = 2131166254;
        public static final int u_network_internet_connect = 2131166255;
        public static final int u_network_wifi_connect = 2131166256;
        public static final int u_new_group_title = 2131166257;
        public static final int u_new_message = 2131166258;
        public static final int u_new_tab = 2131166259;
        public static final int u_no_expiry_date = 2131166260;
        public static final int u_notification_chat_invite_user_into_group = 2131166261;
        public static final int u_notification_chat_user_say = 2131166262;
        public static final int u_notification_chat_user_send_bc_post = 2131166263;
        public static final int u_notification_chat_user_send_photo = 2131166264;
        public static final int u_notification_chat_user_send_photo_text_note = 2131166265;
        public static final int u_notification_chat_user_send_photo_voice_note = 2131166266;
        public static final int u_notification_chat_user_send_sticker = 2131166267;
        public static final int u_notification_chat_you_send_bc_post = 2131166268;
        public static final int u_notification_chat_you_send_photo = 2131166269;
        public static final int u_notification_chat_you_send_photo_text_note = 2131166270;
        public static final int u_notification_chat_you_send_photo_voice_note = 2131166271;
        public static final int u_notification_chat_you_send_sticker = 2131166272;
        public static final int u_notification_default_string = 2131166273;
        public static final int u_now_get_it_free = 2131166274;
        public static final int u_ok = 2131166275;
        public static final int u_photo_library = 2131166276;
        public static final int u_ping_btn = 2131166277;
        public static final int u_ping_open_btn = 2131166278;
        public static final int u_ping_title = 2131166279;
        public static final int u_post_share_to = 2131166280;
        public static final int u_query_friend_error = 2131166281;
        public static final int u_read_more = 2131166282;
        public static final int u_recent_contacts = 2131166283;
        public static final int u_save_to_group_album = 2131166284;
        public static final int u_save_to_my_album = 2131166285;
        public static final int u_save_to_my_device = 2131166286;
        public static final int u_schedule_send = 2131166287;
        public static final int u_search_hint = 2131166288;
        public static final int u_select_all = 2131166289;
        public static final int u_select_friends_title = 2131166290;
        public static final int u_self_destruct = 2131166291;
        public static final int u_send_it_later = 2131166292;
        /**
         * The u_short_time_* values run 2131166293 to 2131166296 in name order (day, hour, min,
         * week), not in order of unit size. Do not index into them by unit.
         */
        public static final int u_short_time_day = 2131166293;
        public static final int u_short_time_hour = 2131166294;
        public static final int u_short_time_min = 2131166295;
        public static final int u_short_time_week = 2131166296;
        public static final int u_start_a_conversation = 2131166297;
        public static final int u_sticker_view_publisher_website = 2131166298;
        public static final int u_take_a_video = 2131166299;
        public static final int u_to = 2131166300;
        public static final int u_toast_block_user = 2131166489;
        public static final int u_top_tab = 2131166301;
        public static final int u_unblock = 2131166302;
        public static final int u_unread_line_message = 2131166303;
        public static final int u_unsupported_message = 2131166304;
        public static final int u_update_now = 2131166305;
        public static final int u_voice_message = 2131166306;
        /**
         * These three warning entries sit in the later 2131166490 to 2131166492 run, away from
         * u_voice_message at 2131166306. Iterating a numeric range to collect related strings
         * would miss or mix entries.
         */
        public static final int u_warning_fail_to_send = 2131166490;
        public static final int u_warning_selection_num_limit_description = 2131166491;
        public static final int u_warning_sucess_share = 2131166492;
        public static final int u_you_will_no_longer_receive_message_from_this_group_again = 2131166307;
        public static final int youtube_package_name;
    }
}
