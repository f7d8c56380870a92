package com.torletro.beautycircle;

/**
 * Resource identifiers for the beauty circle features.
 */
public final class BeautyCircleResources {

    /** String resource identifiers. */
    public static final class StringIds2 {
        /**
         * Fields declared without an initializer are not compile-time constants. Other classes
         * read them at run time, and they cannot be used as switch case labels. Giving one a
         * literal value turns it into a constant that callers copy into their own code.
         */
        public static final int bc_post_comment_report_confirm;
        public static final int bc_post_comment_report_coprright;
        public static final int bc_post_comment_report_other;
        public static final int bc_post_comment_report_sex;
        public static final int bc_post_comment_report_title;
        /**
         * Fields with a literal initializer are compile-time constants, and Java copies them into
         * every class that reads them. If one of these values changes, every reading class must be
         * recompiled, or it keeps the old number. For example, a class compiled while this field
         * was 2131165636 still uses 2131165636 afterwards.
         */
        public static final int bc_post_comment_see_all_comments = 2131165636;
        public static final int bc_post_comment_see_more_comments = 2131165637;
        public static final int bc_post_comment_someone_replied;
        public static final int bc_post_comment_title;
        public static final int bc_post_comment_unlike;
        public static final int bc_post_comment_you_blocked_toast;
        public static final int bc_post_delete;
        public static final int bc_post_delete_confirm_text;
        public static final int bc_post_edit;
        public static final int bc_post_info_title;
        public static final int bc_post_like;
        public static final int bc_post_more_menu_block;
        public static final int bc_post_more_menu_block_btn;
        public static final int bc_post_more_menu_block_msg;
        public static final int bc_post_more_menu_block_toast;
        public static final int bc_post_more_menu_unblock;
        public static final int bc_post_more_menu_unblock_btn;
        public static final int bc_post_more_menu_unblock_msg;
        public static final int bc_post_more_menu_unblock_toast;
        public static final int bc_post_not_exist;
        public static final int bc_post_related_posts;
        /**
         * Initialized values rise with the alphabetical order of the names but skip numbers. Here
         * 2131165657 follows bc_post_comment_see_more_comments at 2131165637, a gap of 20 across
         * the uninitialized names between them. Nothing here guarantees that each skipped number
         * belongs to one of those names.
         */
        public static final int bc_post_share = 2131165657;
        public static final int bc_post_sort_type_new = 2131165658;
        public static final int bc_post_sort_type_top = 2131165659;
        public static final int bc_post_steps;
        public static final int bc_post_title = 2131165661;
        public static final int bc_post_used_look;
        public static final int bc_post_used_look_nail = 2131165663;
        public static final int bc_post_via;
        public static final int bc_poweruser_text;
        public static final int bc_product_first_comment;
        public static final int bc_product_info_buy = 2131165666;
        public static final int bc_product_info_comment;
        public static final int bc_product_info_comment_edit;
        public static final int bc_product_info_review = 2131165669;
        public static final int bc_product_info_review_rating_desc = 2131165670;
        public static final int bc_product_info_review_text_hint = 2131165671;
        public static final int bc_product_info_review_title;
        public static final int bc_product_info_try = 2131165673;
        public static final int bc_product_info_try_it = 2131165674;
        public static final int bc_product_page_topbanner;
        public static final int bc_product_page_topbanner_test;
        public static final int bc_product_review_delete_confirm_text;
        public static final int bc_product_review_rating_warning;
        public static final int bc_products_brand;
        public static final int bc_products_price;
        public static final int bc_products_search_button = 2131165679;
        public static final int bc_products_search_cancel_button = 2131165680;
        public static final int bc_products_search_hint = 2131165681;
        public static final int bc_products_title;
        public static final int bc_products_type;
        public static final int bc_register_change_password_success;
        public static final int bc_register_changepassword_desc_current = 2131165685;
        public static final int bc_register_changepassword_desc_new = 2131165686;
        public static final int bc_register_changepassword_hint_confirm = 2131165687;
        public static final int bc_register_changepassword_hint_current = 2131165688;
        public static final int bc_register_changepassword_hint_new = 2131165689;
        public static final int bc_register_changepassword_save = 2131165690;
        public static final int bc_register_changepassword_title;
        public static final int bc_register_desc_sign_in = 2131165692;
        public static final int bc_register_desc_sign_up;
        public static final int bc_register_error_account_be_registered_before;
        public static final int bc_register_error_account_info;
        public static final int bc_register_error_invalid_email;
        public static final int bc_register_error_invalid_email_format;
        public static final int bc_register_error_invalid_locale;
        public static final int bc_register_error_invalid_oldpassword;
        public static final int bc_register_error_invalid_password;
        public static final int bc_register_error_invalid_password_format;
        public static final int bc_register_error_network_unavailabe;
        public static final int bc_register_error_not_match_password;
        public static final int bc_register_error_same_password;
        public static final int bc_register_error_server_error;
        public static final int bc_register_error_unknown_error;
        public static final int bc_register_error_wait_validate_cancel = 2131165707;
        public static final int bc_register_error_wait_validate_fail;
        public static final int bc_register_facebook_sign_in_failed;
        public static final int bc_register_fb;
        public static final int bc_register_forgetpassword_alert_message;
        public static final int bc_register_forgetpassword_desc = 2131165712;
        public static final int bc_register_forgetpassword_invalid_account;
        public static final int bc_register_forgetpassword_send_email = 2131165714;
        public static final int bc_register_forgetpassword_server_unavailable;
        public static final int bc_register_forgetpassword_title;
        /**
         * References bind to the exact field name as spelled. Renaming this field, or any other,
         * breaks every caller that uses the old spelling.
         */
        public static final int bc_register_have_accout = 2131165717;
        public static final int bc_register_id_hint = 2131165718;
        public static final int bc_register_in_second = 2131165719;
        public static final int bc_register_link_forgetpassword = 2131165720;
        public static final int bc_register_link_sign_in = 2131165721;
        public static final int bc_register_link_sign_up = 2131165722;
        public static final int bc_register_more;
        public static final int bc_register_or = 2131165724;
        public static final int bc_register_or_sign_in_with = 2131165725;
        public static final int bc_register_password_hint;
        public static final int bc_register_password_hint_no_limit;
        public static final int bc_register_qq;
        public static final int bc_register_qq_sign_in_failed;
        public static final int bc_register_sign_in;
        public static final int bc_register_sign_in_success;
        public static final int bc_register_sign_up;
        public static final int bc_register_title;
        public static final int bc_register_title_login;
        public static final int bc_register_twitter;
        public static final int bc_register_twitter_sign_in_failed;
        public static final int bc_register_verified_continue = 2131165737;
        public static final int bc_register_verified_desc = 2131165738;
        public static final int bc_register_verified_title;
        public static final int bc_register_wechat;
        public static final int bc_register_wechat_sign_in_failed;
        public static final int bc_register_weibo;
        public static final int bc_register_weibo_sign_in_failed;
        public static final int bc_remind_desc = 2131165744;
        public static final int bc_review_cancel;
        public static final int bc_review_delete;
        public static final int bc_scheme;
        public static final int bc_scheme2;
        /**
         * This value is 688 above bc_search_clear at 2131165747, so it sits far outside the range
         * of its alphabetical neighbours. Sorting or bucketing these identifiers by numeric range
         * would therefore misplace it.
         */
        public static final int bc_scheme_ybc = 2131166435;
        public static final int bc_search_clear = 2131165747;
        public static final int bc_search_empty_message;
        public static final int bc_search_header_category = 2131165749;
        public static final int bc_search_header_recent_circles;
        public static final int bc_search_header_recent_looks;
        public static final int bc_search_header_recent_people;
        public static final int bc_search_header_recent_posts;
        public static final int bc_search_header_trending;
        public static final int bc_search_hint;
        public static final int bc_search_hint_circles;
        public static final int bc_search_hint_looks;
        public static final int bc_search_hint_people;
        public static final int bc_search_hint_posts;
        public static final int bc_search_suggestion_desciption_circle_creator;
        public static final int bc_search_suggestion_desciption_separator;
        public static final int bc_search_suggestions_circles;
        public static final int bc_search_suggestions_looks;
        public static final int bc_search_suggestions_people;
        public static final int bc_search_suggestions_posts;
        public static final int bc_search_tab_circles = 2131165766;
        public static final int bc_search_tab_looks = 2131165767;
        public static final int bc_search_tab_people = 2131165768;
        public static final int bc_search_tab_posts = 2131165769;
        public static final int bc_search_tap_to_send = 2131165770;
        public static final int bc_search_trending_tag = 2131165771;
        public static final int bc_see_all = 2131165772;
        public static final int bc_select_products_title;
        public static final int bc_server_connect_fail;
        public static final int bc_share_fail;
        public static final int bc_share_in_all_circles = 2131165776;
        public static final int bc_share_in_pick_a_circle;
        public static final int bc_share_in_repost_alert = 2131165778;
        public static final int bc_share_more_option;
        public static final int bc_share_more_option_subject = 2131165780;
        public static final int bc_share_more_option_title;
        public static final int bc_share_profile_to_title;
        public static final int bc_share_success;
        public static final int bc_share_to_bc_messages;
        public static final int bc_share_to_fb;
        public static final int bc_share_to_google_plus = 2131165786;
        public static final int bc_share_to_line = 2131165787;
        public static final int bc_share_to_pinterest = 2131165788;
        public static final int bc_share_to_title;
        public static final int bc_share_to_twitter = 2131165790;
        public static final int bc_share_to_wechat;
        public static final int bc_share_to_wechat_moments;
        public static final int bc_share_to_weibo;
        public static final int bc_share_your_look = 2131165794;
        public static final int bc_share_your_photo = 2131165795;
        public static final int bc_sharein_circle_pick_circle = 2131165796;
        public static final int bc_sharein_circle_title = 2131165797;
        public static final int bc_sharein_circle_title_pick_circle = 2131165798;
        public static final int bc_sharein_creation_dialog_title;
        public static final int bc_sharein_dialog_title;
        public static final int bc_sharein_message_no_photo;
        public static final int bc_sharein_success;
        public static final int bc_short_time_day;
        public static final int bc_short_time_hour;
        public static final int bc_short_time_min;
        public static final int bc_short_time_week;
        public static final int bc_smart_banner_appname = 2131165807;
        public static final int bc_smart_banner_download = 2131165808;
        public static final int bc_smart_banner_title = 2131165809;
        public static final int bc_smart_tags = 2131165810;
        public static final int bc_tag_product_title = 2131165811;
        /**
         * bc_tag_product_title is 2131165811 and bc_tags is 2131165813. The only field between
         * them is this uninitialized one, so the unused number 2131165812 is not assigned anywhere
         * in this class.
         */
        public static final int bc_tag_product_warning_reach_limit;
        public static final int bc_tags = 2131165813;
        public static final int bc_toast_circled_to;
        public static final int bc_top_bar_cancel_btn;
        public static final int bc_top_bar_done_btn = 2131165816;
        public static final int bc_top_bar_edit_btn;
        public static final int bc_top_bar_more_how_tos_btn;
        public static final int bc_top_bar_post_btn;
        public static final int bc_top_bar_save_btn;
        public static final int bc_top_bar_see_all_btn;
        public static final int bc_top_bar_skip_btn = 2131165822;
        public static final int bc_top_bar_vote_btn;
        public static final int bc_top_bar_voted_btn;
        public static final int bc_try_it = 2131165825;
        public static final int bc_tutorial_content_1;
        public static final int bc_tutorial_content_2 = 2131165827;
        public static final int bc_tutorial_content_3 = 2131165828;
        public static final int bc_tutorial_content_4 = 2131165829;
        public static final int bc_tutorial_content_5 = 2131165830;
        public static final int bc_tutorial_content_6 = 2131165831;
        public static final int bc_tutorial_explore_now = 2131165832;
        public static final int bc_tutorial_login = 2131165833;
        public static final int bc_tutorial_title = 2131165834;
        public static final int bc_unfollow_all = 2131165835;
        public static final int bc_unfollow_button;
        public static final int bc_unfollow_confirm;
        public static final int bc_unfollow_fail;
        public static final int bc_unfollow_success;
        public static final int bc_unfollow_title;
        public static final int bc_upgrade_button = 2131165841;
        public static final int bc_upgrade_desc = 2131165842;
        public static final int bc_upgrade_title = 2131165843;
        public static final int bc_url_privacy_policy;
        public static final int bc_url_terms_of_service;
        /**
         * 2131165844 is exactly one above bc_upgrade_title at 2131165843, even though the two
         * uninitialized bc_url fields sit between them in declaration order. Declaration order
         * therefore does not show which numbers are taken.
         */
        public static final int bc_user_about_title = 2131165844;
        public static final int bc_user_circle_delete_fail;
        public static final int bc_user_delete_user;
        public static final int bc_user_delete_user_btn;
        public static final int bc_user_delete_user_description;
        public static final int bc_user_delete_user_fail;
        public static final int bc_user_delete_user_title = 2131165850;
        public static final int bc_user_edit_about_hint = 2131165851;
        public static final int bc_user_edit_about_only_title;
        public static final int bc_user_edit_about_title = 2131165853;
        public static final int bc_user_edit_birthday_title = 2131165854;
        public static final int bc_user_edit_cannot_go_back_message;
        public static final int bc_user_edit_confirm_locale_change;
        /**
         * This field and bc_user_edit_displayname_title below it are separate identifiers whose
         * names differ only by an underscore. Only the second has a literal value. Code that
         * refers to one cannot be switched to the other without checking which value it expects.
         */
        public static final int bc_user_edit_display_name_title;
        public static final int bc_user_edit_displayname_title = 2131165858;
        public static final int bc_user_edit_gender_title = 2131165859;
        public static final int bc_user_edit_userid_title = 2131165860;
        public static final int bc_user_edit_userid_top_title;
        public static final int bc_user_edit_website_title = 2131165862;
        public static final int bc_user_general_title = 2131165863;
        public static final int bc_user_log_in_btn = 2131165864;
        public static final int bc_user_log_in_description;
        public static final int bc_user_log_in_title = 2131165866;
        public static final int bc_user_log_out = 2131165867;
        public static final int bc_user_log_out_btn;
        public static final int bc_user_log_out_fail;
        public static final int bc_user_log_out_title = 2131165870;
        public static final int bc_user_log_out_title_description;
        public static final int bc_user_profile_about_me;
        public static final int bc_user_profile_accountsource;
        public static final int bc_user_profile_apnstoken;
        public static final int bc_user_profile_avatarurl;
        public static final int bc_user_profile_beauty_profile;
        public static final int bc_user_profile_birthday_name_warning_message;
        public static final int bc_user_profile_change_password;
        public static final int bc_user_profile_change_webserver_fail;
        public static final int bc_user_profile_change_webserver_success;
        public static final int bc_user_profile_country;
        public static final int bc_user_profile_country_title = 2131165877;
        public static final int bc_user_profile_coverurl;
        public static final int bc_user_profile_current_version;
        /**
         * These two values, 2131166444 and 2131166445, are consecutive with each other but lie far
         * above the neighbouring bc_user_profile entries, which sit near 2131165877 to 2131165905.
         */
        public static final int bc_user_profile_demo_one = 2131166444;
        public static final int bc_user_profile_demo_two = 2131166445;
        public static final int bc_user_profile_deviceid;
        public static final int bc_user_profile_display_name = 2131165879;
        public static final int bc_user_profile_display_name_hint = 2131165880;
        public static final int bc_user_profile_display_name_input_message = 2131165881;
        public static final int bc_user_profile_display_name_invalid;
        public static final int bc_user_profile_display_name_update_fail = 2131165883;
        public static final int bc_user_profile_display_name_warning_message;
        public static final int bc_user_profile_email;
        public static final int bc_user_profile_feedback;
        public static final int bc_user_profile_gender_name_warning_message;
        public static final int bc_user_profile_lastmodify;
        public static final int bc_user_profile_latest_version;
        public static final int bc_user_profile_other_country;
        public static final int bc_user_profile_privacy;
        /**
         * 2131166448 also belongs to the high range rather than the range of the surrounding
         * bc_user_profile fields. The code does not depend on these ranges, but any tooling that
         * assumes one block per prefix would be wrong.
         */
        public static final int bc_user_profile_production = 2131166448;
        public static final int bc_user_profile_push_notifications;
        public static final int bc_user_profile_send_latest_log;
        public static final int bc_user_profile_share_my_beauty_circle = 2131165892;
        public static final int bc_user_profile_terms;
        public static final int bc_user_profile_title = 2131165894;
        public static final int bc_user_profile_user_id;
        public static final int bc_user_profile_userid;
        public static final int bc_user_profile_userid_copy_hint;
        public static final int bc_user_profile_userid_hint = 2131165897;
        public static final int bc_user_profile_userid_hint_available;
        public static final int bc_user_profile_userid_hint_choose;
        public static final int bc_user_profile_userid_hint_invalid_format;
        public static final int bc_user_profile_userid_hint_invalid_length;
        public static final int bc_user_profile_userid_hint_is_taken;
        public static final int bc_user_profile_userid_hint_need_english_character;
        public static final int bc_user_profile_userid_name_warning_message;
        public static final int bc_user_profile_usertoken;
        public static final int bc_user_profile_usertype;
        public static final int bc_user_profile_version = 2131165905;
        public static final int bc_user_server;
        public static final int bc_user_setting_title;
        public static final int bc_user_website_hint = 2131165907;
        public static final int bc_userinfo_address = 2131165908;
        public static final int bc_userinfo_address_hint = 2131165909;
        public static final int bc_userinfo_email = 2131165910;
        public static final int bc_userinfo_email_hint = 2131165911;
        public static final int bc_userinfo_mobile = 2131165912;
        public static final int bc_userinfo_mobile_hint = 2131165913;
        public static final int bc_userinfo_name = 2131165914;
        public static final int bc_userinfo_name_hint = 2131165915;
        public static final int bc_userinfo_product = 2131165916;
        public static final int bc_userinfo_store = 2131165917;
        /**
         * bc_value_none and bc_value_zero, at 2131166454 and 2131166455, are consecutive values in
         * the same high range as bc_scheme_ybc. Like every other field here, they are resource
         * identifiers, not the values their names mention.
         */
        public static final int bc_value_none = 2131166454;
        public static final int bc_value_zero = 2131166455;
        public static final int bc_waiting_text;
        public static final int bc_welcome_btn_connect = 2131165919;
        public static final int bc_welcome_btn_connect_email = 2131165920;
        public static final int bc_welcome_btn_connect_fb;
        public static final int bc_welcome_btn_connect_to_weibo = 2131165922;
        public static final int bc_welcome_btn_connect_wechat = 2131165923;
        public static final int bc_welcome_btn_connect_weibo;
        public static final int bc_welcome_btn_explore_now = 2131165925;
        public static final int bc_welcome_btn_i_have_an_account = 2131165926;
        public static final int bc_welcome_btn_join = 2131165927;
        public static final int bc_welcome_btn_login_fb;
        public static final int bc_welcome_btn_login_weibo;
        public static final int bc_welcome_btn_notnow = 2131165930;
        public static final int bc_welcome_btn_sign_me_up = 2131165931;
        public static final int bc_welcome_consultation;
        public static final int bc_welcome_desc = 2131165933;
        public static final int bc_welcome_me_desc = 2131165934;
        public static final int bc_write_a_circle_btn;
        public static final int bc_write_a_post_btn;
        public static final int bc_write_look_category_title = 2131165937;
        public static final int bc_write_look_details_hint = 2131165938;
        public static final int bc_write_look_title_hint = 2131165939;
        public static final int bc_write_post_add_photo = 2131165940;
        public static final int bc_write_post_also_post_on = 2131165941;
        public static final int bc_write_post_cancel_desc;
        public static final int bc_write_post_cancel_nagtive_option;
        public static final int bc_write_post_cancel_postive_option;
        public static final int bc_write_post_cancel_title = 2131165945;
        public static final int bc_write_post_dialog_title;
        public static final int bc_write_post_edit_success;
        public static final int bc_write_post_field_hint_photo_description = 2131165948;
        public static final int bc_write_post_field_hint_post_description = 2131165949;
        public static final int bc_write_post_field_label_categories = 2131165950;
        public static final int bc_write_post_field_label_title = 2131165951;
        public static final int bc_write_post_indicate_cover_photo = 2131165952;
        public static final int bc_write_post_message_create_post_fail;
        public static final int bc_write_post_message_edit_post_fail;
        public static final int bc_write_post_message_must_sign_in;
        public static final int bc_write_post_message_need_category = 2131165956;
        public static final int bc_write_post_message_need_circle;
        public static final int bc_write_post_message_need_photo;
        public static final int bc_write_post_message_need_photo_for_description;
        public static final int bc_write_post_message_need_title;
        public static final int bc_write_post_message_open_photo_fail;
        public static final int bc_write_post_message_photo_too_small;
        public static final int bc_write_post_message_upload_photo_fail;
        public static final int bc_write_post_product_tag_btn = 2131165964;
        public static final int bc_write_post_repost_success = 2131165965;
        public static final int bc_write_post_required = 2131165966;
        public static final int bc_write_post_set_cover_photo_btn = 2131165967;
        public static final int bc_write_post_success;
        public static final int bc_write_post_tag_photo_title;
        public static final int bc_write_post_tag_products_tip = 2131165970;
        public static final int bc_write_post_title;
        public static final int bc_write_post_title_hint = 2131165972;
        public static final int bc_you_like_countpattern;
        public static final int bc_youtube_video_id_invalid;
        /**
         * The com_facebook and common_google_play_services identifiers occupy a lower, unbroken
         * range. It starts at 2131165185 and runs one by one to 2131165230, and
         * messenger_send_button_text continues it at 2131165231. That whole range lies below every
         * initialized bc_ value in this class, even though these fields are declared after them.
         */
        public static final int com_facebook_device_auth_instructions = 2131165185;
        public static final int com_facebook_image_download_unknown_error = 2131165186;
        public static final int com_facebook_internet_permission_error_message = 2131165187;
        public static final int com_facebook_internet_permission_error_title = 2131165188;
        public static final int com_facebook_like_button_liked = 2131165189;
        public static final int com_facebook_like_button_not_liked = 2131165190;
        public static final int com_facebook_loading = 2131165191;
        public static final int com_facebook_loginview_cancel_action = 2131165192;
        public static final int com_facebook_loginview_log_in_button = 2131165193;
        public static final int com_facebook_loginview_log_in_button_long = 2131165194;
        public static final int com_facebook_loginview_log_out_action = 2131165195;
        public static final int com_facebook_loginview_log_out_button = 2131165196;
        public static final int com_facebook_loginview_logged_in_as = 2131165197;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131165198;
        public static final int com_facebook_send_button_text = 2131165199;
        public static final int com_facebook_share_button_text = 2131165200;
        public static final int com_facebook_tooltip_default = 2131165201;
        /**
         * Unlike the bc_ fields, this block has no gaps. Each name is exactly one above the
         * previous, so here declaration order and value order agree. The rest of the class still
         * gives no such guarantee.
         */
        public static final int common_google_play_services_api_unavailable_text = 2131165202;
        public static final int common_google_play_services_enable_button = 2131165203;
        public static final int common_google_play_services_enable_text = 2131165204;
        public static final int common_google_play_services_enable_title = 2131165205;
        public static final int common_google_play_services_install_button = 2131165206;
        public static final int common_google_play_services_install_text_phone = 2131165207;
        public static final int common_google_play_services_install_text_tablet = 2131165208;
        public static final int common_google_play_services_install_title = 2131165209;
        public static final int common_google_play_services_invalid_account_text = 2131165210;
        public static final int common_google_play_services_invalid_account_title = 2131165211;
        public static final int common_google_play_services_network_error_text = 2131165212;
        public static final int common_google_play_services_network_error_title = 2131165213;
        public static final int common_google_play_services_notification_ticker = 2131165214;
        public static final int common_google_play_services_restricted_profile_text = 2131165215;
        public static final int common_google_play_services_restricted_profile_title = 2131165216;
        public static final int common_google_play_services_sign_in_failed_text = 2131165217;
        public static final int common_google_play_services_sign_in_failed_title = 2131165218;
        public static final int common_google_play_services_unknown_issue = 2131165219;
        public static final int common_google_play_services_unsupported_text = 2131165220;
        public static final int common_google_play_services_unsupported_title = 2131165221;
        public static final int common_google_play_services_update_button = 2131165222;
        public static final int common_google_play_services_update_text = 2131165223;
        public static final int common_google_play_services_update_title = 2131165224;
        public static final int common_google_play_services_updating_text = 2131165225;
        public static final int common_google_play_services_updating_title = 2131165226;
        public static final int common_google_play_services_wear_update_text = 2131165227;
        public static final int common_open_on_phone = 2131165228;
        public static final int common_signin_button_text = 2131165229;
        public static final int common_signin_button_text_long = 2131165230;
        /**
         * These values, 2131166457 to 2131166460, continue the high range that also holds
         * bc_scheme_ybc and bc_value_zero. They do not continue the low range used by the library
         * strings just above.
         */
        public static final int create_calendar_message = 2131166457;
        public static final int create_calendar_title = 2131166458;
        public static final int decline = 2131166459;
        public static final int empty_string = 2131166460;
        /**
         * This field has no literal value, so it is resolved at run time like the other
         * uninitialized fields. It cannot be used where Java requires a constant expression, such
         * as a case label or an annotation element.
         */
        public static final int extra_key_force_launcher;
        /**
         * 2131166041 and menu_quote at 2131166064 lie between the bc_ range and the high range.
         * They are another reason why the numeric position of an identifier tells nothing about
         * which group its name belongs to.
         */
        public static final int free_sample_apply_info_hint = 2131166041;
        public static final int menu_quote = 2131166064;
        public static final int messenger_send_button_text = 2131165231;
    }
}
