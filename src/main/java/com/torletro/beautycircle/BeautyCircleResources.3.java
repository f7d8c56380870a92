package com.torletro.beautycircle;

/**
 * Holder for int identifiers grouped by kind. All members are static, so callers reach the values
 * through the class name. The class is final, so the nested tables cannot be reached through a
 * subclass.
 */
public final class BeautyCircleResources {
    /**
     * No two initialized entries here share a value, so each value maps back to exactly one name.
     * Keep any new entry distinct from every existing one. Values mostly rise in declaration order
     * but are not contiguous, and some entries sit in a separate, higher range. Look an entry up
     * by its name, never by adding an offset to a neighbour's value.
     */
    public static final class StringIds2 {
        /**
         * A static final int with a literal initializer is a compile-time constant, and javac
         * copies its value into every class that reads it. A changed number here only reaches
         * those callers once they are recompiled as well.
         */
        public static final int bc_beauty_profile_haircolor_blonde = 2131165286;
        public static final int bc_beauty_profile_haircolor_brown = 2131165287;
        public static final int bc_beauty_profile_haircolor_darkbrown = 2131165288;
        public static final int bc_beauty_profile_haircolor_gray = 2131165289;
        public static final int bc_beauty_profile_haircolor_red = 2131165290;
        /**
         * Without an initializer this field is not a constant expression. Unlike the initialized
         * entries around it, reads of it are not copied into callers, and it cannot be used as a
         * switch case label.
         */
        public static final int bc_beauty_profile_haircolor_title;
        public static final int bc_beauty_profile_hairtexture_coarse = 2131165292;
        public static final int bc_beauty_profile_hairtexture_fine = 2131165293;
        public static final int bc_beauty_profile_hairtexture_medium = 2131165294;
        public static final int bc_beauty_profile_hairtexture_title;
        public static final int bc_beauty_profile_hairtexture_trick = 2131165296;
        public static final int bc_beauty_profile_hairtype_coils = 2131165297;
        public static final int bc_beauty_profile_hairtype_curly = 2131165298;
        public static final int bc_beauty_profile_hairtype_sraight = 2131165299;
        public static final int bc_beauty_profile_hairtype_title;
        public static final int bc_beauty_profile_hairtype_wavy = 2131165301;
        public static final int bc_beauty_profile_hint = 2131165302;
        public static final int bc_beauty_profile_lashlength_long = 2131165303;
        public static final int bc_beauty_profile_lashlength_medium = 2131165304;
        public static final int bc_beauty_profile_lashlength_short = 2131165305;
        public static final int bc_beauty_profile_lashlength_title;
        public static final int bc_beauty_profile_me_title = 2131165307;
        public static final int bc_beauty_profile_must_fill;
        public static final int bc_beauty_profile_sex_female = 2131165309;
        public static final int bc_beauty_profile_sex_male = 2131165310;
        public static final int bc_beauty_profile_sex_unspecified = 2131165311;
        public static final int bc_beauty_profile_skin_combo = 2131165312;
        public static final int bc_beauty_profile_skin_dry = 2131165313;
        public static final int bc_beauty_profile_skin_normal = 2131165314;
        public static final int bc_beauty_profile_skin_oily = 2131165315;
        public static final int bc_beauty_profile_skin_title;
        public static final int bc_beauty_profile_skinsensitivity_no = 2131165317;
        public static final int bc_beauty_profile_skinsensitivity_title;
        public static final int bc_beauty_profile_skinsensitivity_yes = 2131165319;
        public static final int bc_beauty_profile_skintone_dark = 2131165320;
        public static final int bc_beauty_profile_skintone_deep = 2131165321;
        public static final int bc_beauty_profile_skintone_fair = 2131165322;
        public static final int bc_beauty_profile_skintone_light = 2131165323;
        public static final int bc_beauty_profile_skintone_med = 2131165324;
        public static final int bc_beauty_profile_skintone_title;
        public static final int bc_beauty_update_fail = 2131165326;
        public static final int bc_beauty_warning_message;
        public static final int bc_brands_beauty = 2131165328;
        public static final int bc_brands_luxury = 2131165329;
        public static final int bc_brands_title;
        public static final int bc_button_go_to_app_setting;
        public static final int bc_button_go_to_leave;
        public static final int bc_celebrities_title;
        public static final int bc_change_photo_library = 2131165334;
        public static final int bc_change_photo_take_photo = 2131165335;
        public static final int bc_change_photo_title;
        public static final int bc_change_photo_title_avatar;
        public static final int bc_change_photo_update_user_info;
        public static final int bc_change_photo_upload_avatar_fail;
        public static final int bc_circle_no_post_in_circle;
        public static final int bc_circle_no_post_others_circle;
        public static final int bc_circle_view_button;
        /**
         * Breaks the ordering of its neighbours. bc_coming_soon is 2131166347, while the entries
         * just before and after it are 2131165335 and 2131165343. Name order says nothing about
         * numeric order here.
         */
        public static final int bc_coming_soon = 2131166347;
        public static final int bc_consultation_reservation = 2131165343;
        public static final int bc_consultation_reserve_now = 2131165344;
        public static final int bc_consultation_result_dialog_confirm_cancel;
        public static final int bc_consultation_result_dialog_confirm_desc;
        public static final int bc_consultation_result_dialog_confirm_ok;
        public static final int bc_consultation_result_store_alert;
        public static final int bc_consultation_result_store_btn;
        public static final int bc_consultation_result_store_btn_redeemed;
        public static final int bc_consultation_view_reservation;
        public static final int bc_contest_join_count;
        public static final int bc_contest_share_hint = 2131165353;
        public static final int bc_contest_share_slogan = 2131165354;
        public static final int bc_contest_share_submit = 2131165355;
        public static final int bc_contest_status_ended;
        public static final int bc_contest_status_ongoing;
        public static final int bc_contest_status_upcoming;
        public static final int bc_contest_status_voting;
        public static final int bc_contest_submission_fail;
        public static final int bc_contest_title;
        public static final int bc_create_circle_cancel_desc;
        public static final int bc_create_circle_cancel_nagtive_option;
        public static final int bc_create_circle_cancel_postive_option;
        public static final int bc_create_circle_cancel_title = 2131165365;
        public static final int bc_crop_create_bitmap_failed;
        public static final int bc_crop_no_bitmap;
        public static final int bc_crop_size_limit;
        public static final int bc_datepattern_date_day = 2131165369;
        public static final int bc_datepattern_long_ago_second = 2131165370;
        public static final int bc_default_camera_app_package_name;
        /**
         * Starts a run of higher-range values that continues through the bc_develop and
         * bc_developer entries (2131166349 up to 2131166380). The gaps in that run line up with
         * the entries declared without an initializer.
         */
        public static final int bc_demo_1 = 2131166349;
        public static final int bc_demo_2 = 2131166350;
        public static final int bc_develop_consultation = 2131166351;
        public static final int bc_develop_contest = 2131166352;
        public static final int bc_develop_country_picker = 2131166353;
        public static final int bc_develop_gcm_register = 2131166354;
        public static final int bc_developer_arc_munu = 2131166355;
        public static final int bc_developer_auto_post;
        public static final int bc_developer_deeplink_history;
        public static final int bc_developer_folder_path;
        public static final int bc_developer_function_b = 2131166359;
        public static final int bc_developer_function_consultation = 2131166360;
        public static final int bc_developer_function_deep_link = 2131166361;
        public static final int bc_developer_function_looks_parser = 2131166362;
        public static final int bc_developer_function_one = 2131166363;
        public static final int bc_developer_function_two = 2131166364;
        public static final int bc_developer_go_to_web;
        public static final int bc_developer_history_deeplink = 2131166366;
        public static final int bc_developer_history_webview = 2131166367;
        public static final int bc_developer_log_browser;
        public static final int bc_developer_logcat = 2131166369;
        public static final int bc_developer_looks_makeup_unknown;
        public static final int bc_developer_multi_column;
        public static final int bc_developer_post_json = 2131166372;
        public static final int bc_developer_progress_title;
        public static final int bc_developer_server_switch = 2131166374;
        public static final int bc_developer_start_post = 2131166375;
        public static final int bc_developer_stop_post = 2131166376;
        public static final int bc_developer_system_info = 2131166377;
        public static final int bc_developer_title = 2131166378;
        public static final int bc_developer_title_sub = 2131166379;
        public static final int bc_developer_tutorial = 2131166380;
        public static final int bc_developer_web_request_history;
        public static final int bc_developmode_text;
        public static final int bc_dialog_button_abort_apply;
        public static final int bc_dialog_button_cancel;
        public static final int bc_dialog_button_continue;
        public static final int bc_dialog_button_continue_fill;
        /**
         * Back in the lower range: 2131165375 follows the higher-range bc_developer entries. A
         * numeric range check cannot pick out one alphabetical group.
         */
        public static final int bc_dialog_button_feedback = 2131165375;
        public static final int bc_dialog_button_no;
        public static final int bc_dialog_button_ok;
        public static final int bc_dialog_button_save = 2131165378;
        public static final int bc_dialog_button_skip;
        public static final int bc_dialog_button_website = 2131165380;
        public static final int bc_dialog_button_yes;
        public static final int bc_dialog_me_about_me;
        public static final int bc_dialog_message_post_not_existed;
        public static final int bc_dialog_message_token_expired;
        public static final int bc_dialog_title_alert;
        public static final int bc_dialog_title_error;
        public static final int bc_dialog_title_notification;
        public static final int bc_dialog_title_warning;
        public static final int bc_dialog_ymk_dowload_message = 2131165389;
        public static final int bc_dialog_ymk_download = 2131165390;
        public static final int bc_dialog_ymk_title = 2131165391;
        public static final int bc_discover_page_topbanner;
        public static final int bc_discover_page_topbanner_test;
        public static final int bc_discovery_beauty_index;
        public static final int bc_discovery_brand;
        public static final int bc_discovery_celebrities;
        public static final int bc_discovery_contest;
        public static final int bc_discovery_editorial;
        public static final int bc_discovery_horoscope;
        public static final int bc_discovery_look;
        public static final int bc_discovery_makeuptip;
        public static final int bc_discovery_makeuptip_only = 2131165400;
        public static final int bc_discovery_sample;
        public static final int bc_edit_circle_category;
        public static final int bc_edit_circle_category_title;
        public static final int bc_edit_circle_delete = 2131165404;
        public static final int bc_edit_circle_delete_message;
        public static final int bc_edit_circle_desc;
        public static final int bc_edit_circle_desc_title;
        public static final int bc_edit_circle_description_hint;
        public static final int bc_edit_circle_edit_button;
        public static final int bc_edit_circle_edit_title;
        public static final int bc_edit_circle_empty_hint;
        public static final int bc_edit_circle_follower_button = 2131165412;
        public static final int bc_edit_circle_message_need_name;
        public static final int bc_edit_circle_name;
        public static final int bc_edit_circle_name_hint;
        public static final int bc_edit_circle_name_title;
        public static final int bc_edit_circle_secret;
        public static final int bc_edit_circle_title;
        public static final int bc_edit_circle_title_edit;
        public static final int bc_edit_circle_title_need_name = 2131165420;
        public static final int bc_edit_notify_title;
        public static final int bc_edit_post_title;
        public static final int bc_error_empty_data;
        public static final int bc_fb_app_invites;
        public static final int bc_feed_title = 2131165425;
        public static final int bc_feedback_dialog_file_size_excceed;
        public static final int bc_feedback_dialog_missing_description;
        public static final int bc_feedback_dialog_missing_email;
        public static final int bc_feedback_dialog_send_ok;
        public static final int bc_feedback_dialog_stand_alone = 2131165430;
        public static final int bc_feedback_edit_title = 2131165431;
        public static final int bc_feedback_email_hint = 2131165432;
        public static final int bc_feedback_hint;
        public static final int bc_feedback_hint2;
        public static final int bc_feedback_hint_touch_to_preview = 2131165435;
        public static final int bc_feedback_message_send_fail;
        public static final int bc_feedback_preview_title = 2131165437;
        public static final int bc_feedback_title_appver = 2131165438;
        public static final int bc_feedback_title_description = 2131165439;
        public static final int bc_feedback_title_devicemodel = 2131165440;
        public static final int bc_feedback_title_email = 2131165441;
        public static final int bc_feedback_title_file_size_excceed = 2131165442;
        public static final int bc_feedback_title_missing_description = 2131165443;
        public static final int bc_feedback_title_missing_email = 2131165444;
        public static final int bc_feedback_title_osver = 2131165445;
        public static final int bc_feedback_title_send_ok;
        public static final int bc_feedback_title_time = 2131165447;
        public static final int bc_feedback_upload_image_btn = 2131165448;
        public static final int bc_follow_all = 2131165449;
        public static final int bc_follow_fail;
        public static final int bc_follow_success;
        public static final int bc_following;
        /**
         * Another higher-range value placed among lower-range neighbours. It falls between
         * bc_follow_all at 2131165449 and bc_freesample_alert_read_agreement at 2131165453.
         */
        public static final int bc_font_test = 2131166385;
        public static final int bc_freesample_alert_read_agreement = 2131165453;
        public static final int bc_freesample_confirm_btn = 2131165454;
        public static final int bc_freesample_end;
        public static final int bc_freesample_fill_data_button;
        public static final int bc_freesample_fill_data_dialog;
        public static final int bc_freesample_fill_data_incompleted;
        public static final int bc_freesample_fill_data_legal_readed = 2131165459;
        public static final int bc_freesample_fill_data_message = 2131165460;
        public static final int bc_freesample_follow_title = 2131165461;
        public static final int bc_freesample_join_before_start_text = 2131165462;
        public static final int bc_freesample_join_btn_text = 2131165463;
        public static final int bc_freesample_join_count;
        public static final int bc_freesample_join_list_btn_text = 2131165465;
        public static final int bc_freesample_join_success_consultation;
        public static final int bc_freesample_join_success_message;
        public static final int bc_freesample_join_success_text = 2131165468;
        public static final int bc_freesample_join_success_title;
        public static final int bc_freesample_list_empty;
        public static final int bc_freesample_modify_info_btn_text = 2131165471;
        public static final int bc_freesample_quantity;
        public static final int bc_freesample_quantity_left;
        public static final int bc_freesample_result_dialog_confirm_alert = 2131165474;
        public static final int bc_freesample_result_dialog_confirm_cancel = 2131165475;
        public static final int bc_freesample_result_dialog_confirm_desc = 2131165476;
        public static final int bc_freesample_result_store_alert = 2131165477;
        public static final int bc_freesample_result_store_btn = 2131165478;
        public static final int bc_freesample_result_store_btn_redeemed;
        public static final int bc_freesample_select_location_hint;
        public static final int bc_freesample_select_store_hint;
        public static final int bc_freesample_share_fb = 2131165482;
        public static final int bc_freesample_share_title;
        public static final int bc_freesample_share_title_not_join;
        public static final int bc_freesample_share_twitter = 2131165485;
        public static final int bc_freesample_share_wechat = 2131165486;
        public static final int bc_freesample_share_weibo = 2131165487;
        public static final int bc_freesample_time_remains;
        public static final int bc_freesample_time_to_start;
        public static final int bc_freesample_title;
        /**
         * Both country-name entries use consecutive higher-range values, 2131166386 and
         * 2131166387. The entries after them drop back to the lower range.
         */
        public static final int bc_friendly_country_name_zh_china_des = 2131166386;
        public static final int bc_friendly_country_name_zh_china_src = 2131166387;
        public static final int bc_hint_exceed_maximal_tag_count;
        public static final int bc_home_following = 2131165492;
        public static final int bc_home_trending = 2131165493;
        public static final int bc_horoscope_see_more;
        public static final int bc_horoscope_title;
        public static final int bc_horoscope_title_aquarius;
        public static final int bc_horoscope_title_aries;
        public static final int bc_horoscope_title_cancer;
        public static final int bc_horoscope_title_capricorn;
        public static final int bc_horoscope_title_gemini;
        public static final int bc_horoscope_title_leo;
        public static final int bc_horoscope_title_libra;
        public static final int bc_horoscope_title_pisces;
        public static final int bc_horoscope_title_sagittarius;
        public static final int bc_horoscope_title_scorpio;
        public static final int bc_horoscope_title_taurus;
        public static final int bc_horoscope_title_virgo;
        public static final int bc_host_bc_feedback;
        public static final int bc_host_bc_message;
        public static final int bc_host_beauty_index;
        public static final int bc_host_beautyist;
        public static final int bc_host_circle;
        public static final int bc_host_contest;
        public static final int bc_host_create_post;
        public static final int bc_host_discover;
        public static final int bc_host_event;
        public static final int bc_host_feed;
        public static final int bc_host_free_sample;
        public static final int bc_host_free_sample_apply;
        public static final int bc_host_free_sample_listuser;
        public static final int bc_host_free_sample_message;
        public static final int bc_host_horoscope;
        public static final int bc_host_look_salon;
        public static final int bc_host_main;
        public static final int bc_host_makeup_tip;
        public static final int bc_host_me;
        public static final int bc_host_notifications;
        public static final int bc_host_pick_photo;
        public static final int bc_host_pick_post = 2131166409;
        public static final int bc_host_post;
        public static final int bc_host_product;
        public static final int bc_host_profile;
        public static final int bc_host_resume;
        public static final int bc_host_search_tag;
        public static final int bc_host_signup;
        public static final int bc_how_to = 2131165508;
        public static final int bc_item_notify_circle_in_your_post;
        public static final int bc_item_notify_circle_message;
        public static final int bc_item_notify_comments_on_your_post;
        public static final int bc_item_notify_follows_joins_beauty_circle;
        public static final int bc_item_notify_follows_you;
        public static final int bc_item_notify_follows_you_or_your_board;
        public static final int bc_item_notify_friend_follow_circle;
        public static final int bc_item_notify_friend_like_post;
        public static final int bc_item_notify_like_your_post;
        public static final int bc_item_notify_people_add_a_post;
        public static final int bc_item_notify_people_creates_a_circle;
        public static final int bc_joinlist_title;
        /**
         * The bc_launcher group is split across ranges. The first three entries are 2131166416 to
         * 2131166418, and bc_launcher_discovery onward runs 2131165521 to 2131165527, so the group
         * has no single span.
         */
        public static final int bc_launcher_add = 2131166416;
        public static final int bc_launcher_celebrities = 2131166417;
        public static final int bc_launcher_developer = 2131166418;
        public static final int bc_launcher_discovery = 2131165521;
        public static final int bc_launcher_feed = 2131165522;
        public static final int bc_launcher_home = 2131165523;
        public static final int bc_launcher_me = 2131165524;
        public static final int bc_launcher_notifications = 2131165525;
        public static final int bc_launcher_products = 2131165526;
        public static final int bc_launcher_search = 2131165527;
        public static final int bc_likelist_see_more = 2131165528;
        public static final int bc_likelist_title;
        /**
         * The bc_log_browser entries mix ranges too. 2131166419 and 2131166422 lie in the higher
         * range, while bc_logotype_presents right after returns to 2131165530.
         */
        public static final int bc_log_browser_dialog_choose_email_clinet = 2131166419;
        public static final int bc_log_browser_dialog_email;
        public static final int bc_log_browser_dialog_local_browser;
        public static final int bc_log_browser_dialog_send_mail = 2131166422;
        public static final int bc_log_browser_dialog_title;
        public static final int bc_logotype_presents = 2131165530;
        public static final int bc_look_salon_look_topbanner;
        public static final int bc_look_salon_look_topbanner_test;
        public static final int bc_look_salon_nail_topbanner;
        public static final int bc_look_salon_nail_topbanner_test;
        /**
         * Numerically adjacent to bc_logotype_presents (2131165530 then 2131165531) even though
         * four uninitialized entries are declared between them. Declaration distance does not
         * match value distance.
         */
        public static final int bc_looks_makeup = 2131165531;
        public static final int bc_looks_makeup_blush;
        public static final int bc_looks_makeup_eye_brow;
        public static final int bc_looks_makeup_eye_lash;
        public static final int bc_looks_makeup_eye_line;
        public static final int bc_looks_makeup_eye_shadow;
        public static final int bc_looks_makeup_face_art;
        public static final int bc_looks_makeup_lipstick;
        public static final int bc_looks_makeup_mustache;
        public static final int bc_looks_makeup_skin_toner;
        public static final int bc_looks_message_look_not_found;
        public static final int bc_looks_message_look_parse_fail;
        /**
         * 2131165543 is 12 above bc_looks_makeup's 2131165531. That gap matches the eleven entries
         * declared between them with no initializer.
         */
        public static final int bc_looks_nails = 2131165543;
        public static final int bc_main_page_topbanner;
        public static final int bc_main_page_topbanner_test;
        public static final int bc_me_add_link;
        public static final int bc_me_anonymous;
        public static final int bc_me_beauty_profile_done;
        public static final int bc_me_beauty_profile_undone = 2131165547;
        public static final int bc_me_circle_promote;
        public static final int bc_me_create_circle;
        public static final int bc_me_create_post;
        public static final int bc_me_edit_about = 2131165551;
        public static final int bc_me_edit_profile = 2131165552;
        public static final int bc_me_enter_beauty_circle = 2131165553;
        public static final int bc_me_followed_circles;
        public static final int bc_me_followed_people;
        public static final int bc_me_follower_promote;
        public static final int bc_me_following_circles = 2131165557;
        public static final int bc_me_following_people = 2131165558;
        public static final int bc_me_following_promote;
        public static final int bc_me_following_show_all = 2131165560;
        public static final int bc_me_like_promote;
        public static final int bc_me_other_circle_promote;
        public static final int bc_me_other_follower_promote;
        public static final int bc_me_other_following_promote;
        public static final int bc_me_other_like_promote;
        public static final int bc_me_other_post_promote;
        public static final int bc_me_other_product_feature_promote;
        public static final int bc_me_plus_about = 2131165568;
        public static final int bc_me_post_promote;
        public static final int bc_me_report_ABUSIVE;
        public static final int bc_me_report_GRAPHIC;
        public static final int bc_me_report_PRETENDING;
        public static final int bc_me_report_SPAMMING;
        public static final int bc_me_report_message;
        public static final int bc_me_report_problem = 2131165575;
        public static final int bc_me_report_someone;
        public static final int bc_me_report_user;
        public static final int bc_me_sign_in_btn = 2131165578;
        public static final int bc_me_sign_in_not_yet = 2131165579;
        public static final int bc_me_status_circle = 2131165580;
        public static final int bc_me_status_follower;
        public static final int bc_me_status_following = 2131165582;
        public static final int bc_me_status_like = 2131165583;
        public static final int bc_me_status_post = 2131165584;
        public static final int bc_me_title = 2131165585;
        public static final int bc_me_usertype_brand;
        public static final int bc_me_usertype_cosmetic;
        public static final int bc_me_usertype_expert;
        public static final int bc_me_usertype_eye;
        public static final int bc_me_usertype_eyewear;
        public static final int bc_me_usertype_hair;
        public static final int bc_me_usertype_hairdeco;
        public static final int bc_me_usertype_hairsSalon;
        public static final int bc_me_usertype_jewelry;
        public static final int bc_me_usertype_master;
        /**
         * The only initialized bc_me_usertype entry. Its siblings carry no initializer, so only
         * this one can serve as a switch case label.
         */
        public static final int bc_me_usertype_master_new = 2131165596;
        public static final int bc_me_usertype_publisher;
        public static final int bc_multi_col;
        /**
         * From here through bc_notification_chat the values run consecutively, 2131165598 to
         * 2131165600. The sequence then skips ahead to 2131165604 past three entries with no
         * initializer.
         */
        public static final int bc_no_more_data = 2131165598;
        public static final int bc_notification_apply_success = 2131165599;
        public static final int bc_notification_chat = 2131165600;
        public static final int bc_notification_circles_followed;
        public static final int bc_notification_new_circles;
        public static final int bc_notification_new_posts;
        public static final int bc_notification_people = 2131165604;
        public static final int bc_notification_people_empty;
        public static final int bc_notification_posts_like;
        public static final int bc_notification_you = 2131165607;
        public static final int bc_notification_you_empty;
        public static final int bc_perfect_logotype = 2131165609;
        public static final int bc_permission_camera_fail_toast;
        public static final int bc_permission_fail_toast;
        public static final int bc_plus_follow;
        public static final int bc_post_cancel;
        public static final int bc_post_comment = 2131165614;
        public static final int bc_post_comment_add_comment = 2131165615;
        public static final int bc_post_comment_blocked_you_toast;
        public static final int bc_post_comment_btn = 2131165617;
        public static final int bc_post_comment_delete_confirm_text;
        public static final int bc_post_comment_hint = 2131165619;
        public static final int bc_post_comment_like;
        public static final int bc_post_comment_menu_cancel;
        public static final int bc_post_comment_menu_copy;
        public static final int bc_post_comment_menu_delete;
        public static final int bc_post_comment_menu_edit;
        public static final int bc_post_comment_menu_report;
        /**
         * bc_post_comment_menu_unfollow and bc_post_comment_menu_update are consecutive,
         * 2131165626 and 2131165627. The menu entries before them have no initializer and are not
         * constant expressions.
         */
        public static final int bc_post_comment_menu_unfollow = 2131165626;
        public static final int bc_post_comment_menu_update = 2131165627;
        public static final int bc_post_comment_reply;
        public static final int bc_post_comment_reply_hint;
        public static final int bc_post_comment_reply_title;
    }
}
