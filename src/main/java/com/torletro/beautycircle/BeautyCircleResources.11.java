package com.torletro.beautycircle;

/**
 * Every field below is a compile-time constant, so javac copies its value into each class that
 * reads it. Changing a value here without recompiling those classes leaves them holding the old
 * id. Each value must equal the id in the packaged resource table. Otherwise a Resources lookup
 * returns a different drawable or throws Resources.NotFoundException.
 */
public final class BeautyCircleResources {
    // Drawable resource ids.
    public static final class Drawable2 {
        /**
         * Android resource ids have the layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
         * entry index. Here 0x7f020005 splits into package 0x7f, type 0x02 and entry 5. Every
         * field in this holder shares the 0x7f02 prefix. An id with any other type byte names a
         * different kind of resource and does not belong here. Entry indexes start at 5, not 0, so
         * no field can stand in for index zero.
         */
        public static final int bc_add_create_default = 0x7f020005;
        public static final int bc_arc_circle_background = 0x7f020006;
        public static final int bc_arc_hint_text_background = 0x7f020007;
        public static final int bc_arc_icon_circle_it = 0x7f020008;
        public static final int bc_arc_icon_edit = 0x7f020009;
        public static final int bc_arc_icon_like = 0x7f02000a;
        public static final int bc_arc_icon_share = 0x7f02000b;
        public static final int bc_arc_icon_unlike = 0x7f02000c;
        public static final int bc_arc_item_background_n = 0x7f02000d;
        public static final int bc_arc_item_background_p = 0x7f02000e;
        public static final int bc_avatar_circle_mask = 0x7f02000f;
        public static final int bc_avatar_mugshot = 0x7f020010;
        public static final int bc_banner_ycm = 0x7f020011;
        public static final int bc_beauty_circle_icon = 0x7f020012;
        /**
         * The six eye colour ids run without a gap, from 0x7f020013 (blue) to 0x7f020018 (hazel).
         * Their order is alphabetical by name, so blue, dark_black, dark_brown, gray, green, hazel
         * map to offsets 0 to 5. Any index-based selection has to use that order.
         */
        public static final int bc_beauty_profile_eye_colour_blue = 0x7f020013;
        public static final int bc_beauty_profile_eye_colour_dark_black = 0x7f020014;
        public static final int bc_beauty_profile_eye_colour_dark_brown = 0x7f020015;
        public static final int bc_beauty_profile_eye_colour_gray = 0x7f020016;
        public static final int bc_beauty_profile_eye_colour_green = 0x7f020017;
        public static final int bc_beauty_profile_eye_colour_hazel = 0x7f020018;
        public static final int bc_bg_post = 0x7f020019;
        public static final int bc_bg_product_thumb = 0x7f02001a;
        public static final int bc_bottombar_tab = 0x7f02001b;
        public static final int bc_bottombar_tab_with_sep = 0x7f02001c;
        public static final int bc_btn_buy = 0x7f02001d;
        public static final int bc_btn_buyit_circle_pink_background = 0x7f02001e;
        public static final int bc_btn_down_n = 0x7f02001f;
        public static final int bc_btn_down_p = 0x7f020020;
        public static final int bc_btn_follow_add = 0x7f020021;
        public static final int bc_btn_home_white = 0x7f020022;
        public static final int bc_btn_msg_s_n = 0x7f020023;
        public static final int bc_btn_msg_s_p = 0x7f020024;
        public static final int bc_btn_onoff_off_n = 0x7f020025;
        public static final int bc_btn_onoff_on_n = 0x7f020026;
        public static final int bc_btn_play_n = 0x7f020027;
        public static final int bc_btn_play_p = 0x7f020028;
        public static final int bc_btn_plus_white = 0x7f020029;
        public static final int bc_btn_setting_white = 0x7f02002a;
        public static final int bc_btn_shadow = 0x7f02002b;
        public static final int bc_btn_top_add_n = 0x7f02002c;
        public static final int bc_btn_top_add_p = 0x7f02002d;
        public static final int bc_btn_top_back_black_n = 0x7f02002e;
        public static final int bc_btn_top_back_black_p = 0x7f02002f;
        public static final int bc_btn_top_back_g = 0x7f020030;
        public static final int bc_btn_top_back_n = 0x7f020031;
        public static final int bc_btn_top_back_p = 0x7f020032;
        public static final int bc_btn_top_back_red_violet_n = 0x7f020033;
        public static final int bc_btn_top_back_red_violet_p = 0x7f020034;
        public static final int bc_btn_top_back_white_n = 0x7f020035;
        public static final int bc_btn_top_back_white_p = 0x7f020036;
        public static final int bc_btn_top_close_n = 0x7f020037;
        public static final int bc_btn_top_done_n = 0x7f020038;
        public static final int bc_btn_top_home_n = 0x7f020039;
        public static final int bc_btn_top_more_n = 0x7f02003a;
        public static final int bc_btn_top_post_n = 0x7f02003b;
        public static final int bc_btn_top_search_n = 0x7f02003c;
        public static final int bc_btn_top_send_n = 0x7f02003d;
        public static final int bc_btn_top_share_n = 0x7f02003e;
        public static final int bc_btn_top_share_p = 0x7f02003f;
        public static final int bc_btn_tryit_radius_pink_background = 0x7f020040;
        public static final int bc_btn_tryit_radius_pink_small_background = 0x7f020041;
        public static final int bc_camera_icon = 0x7f020042;
        public static final int bc_category_selector = 0x7f020043;
        public static final int bc_celebrity_avatar = 0x7f020044;
        public static final int bc_celebrity_top_arrow = 0x7f020045;
        public static final int bc_celebrity_top_shadow = 0x7f020046;
        public static final int bc_checkbox_off = 0x7f020047;
        public static final int bc_checkbox_on = 0x7f020048;
        public static final int bc_checkbox_selector = 0x7f020049;
        public static final int bc_circle_banner_mask = 0x7f02004a;
        public static final int bc_circle_fb_about = 0x7f02004b;
        public static final int bc_circle_lock_about = 0x7f02004c;
        public static final int bc_circle_secret_icon_selector = 0x7f02004d;
        public static final int bc_comment_arrow = 0x7f02004e;
        public static final int bc_country_picker_search_bar_background = 0x7f02004f;
        public static final int bc_create_post_delete_n = 0x7f020050;
        public static final int bc_create_post_delete_p = 0x7f020051;
        public static final int bc_dash_line = 0x7f020052;
        public static final int bc_developer_tab = 0x7f020053;
        public static final int bc_dialog_button_left = 0x7f020054;
        public static final int bc_dialog_button_one = 0x7f020055;
        public static final int bc_dialog_button_right = 0x7f020056;
        public static final int bc_dialog_divder = 0x7f020057;
        public static final int bc_discover_banner_mask = 0x7f020058;
        public static final int bc_discover_tab = 0x7f020059;
        public static final int bc_event_expired_patch = 0x7f02005a;
        public static final int bc_event_ongoing_patch = 0x7f02005b;
        public static final int bc_event_upcoming_patch = 0x7f02005c;
        public static final int bc_follow_button_text_selector = 0x7f02005d;
        public static final int bc_follow_circle_text_selector = 0x7f02005e;
        public static final int bc_font_background = 0x7f02005f;
        public static final int bc_free_sample_fill_data_editor = 0x7f020060;
        public static final int bc_general_circle_grey = 0x7f020061;
        public static final int bc_general_circle_it_text = 0x7f020062;
        public static final int bc_general_circle_tab = 0x7f020063;
        public static final int bc_general_highlight_point = 0x7f020064;
        public static final int bc_general_option_left = 0x7f020065;
        public static final int bc_general_option_med = 0x7f020066;
        public static final int bc_general_option_right = 0x7f020067;
        public static final int bc_general_product_tag_background = 0x7f020068;
        public static final int bc_general_radius_black_button_background = 0x7f020069;
        public static final int bc_general_radius_blue_background = 0x7f02006a;
        public static final int bc_general_radius_circle_it = 0x7f02006b;
        public static final int bc_general_radius_comment_reply_background = 0x7f02006c;
        public static final int bc_general_radius_connect_fail_background = 0x7f02006d;
        public static final int bc_general_radius_connect_success_background = 0x7f02006e;
        public static final int bc_general_radius_demoex_background = 0x7f02006f;
        public static final int bc_general_radius_get_it = 0x7f020070;
        public static final int bc_general_radius_grey_background_no_border = 0x7f020071;
        public static final int bc_general_radius_greylight_background_no_border = 0x7f020072;
        public static final int bc_general_radius_new_button_background = 0x7f020073;
        public static final int bc_general_radius_new_button_style2_background = 0x7f020074;
        public static final int bc_general_radius_new_button_style2_text_selector = 0x7f020075;
        public static final int bc_general_radius_new_button_text_selector = 0x7f020076;
        public static final int bc_general_radius_pink_button_background = 0x7f020077;
        public static final int bc_general_radius_production_background = 0x7f020078;
        public static final int bc_general_radius_transparent_button = 0x7f020079;
        public static final int bc_general_radius_white_background = 0x7f02007a;
        public static final int bc_general_radius_white_background_no_border = 0x7f02007b;
        public static final int bc_general_radius_white_background_no_border_ex = 0x7f02007c;
        public static final int bc_general_radius_white_background_pink_border = 0x7f02007d;
        public static final int bc_general_radius_white_background_with_border = 0x7f02007e;
        public static final int bc_general_radius_white_button = 0x7f02007f;
        public static final int bc_general_radius_white_button_background = 0x7f020080;
        public static final int bc_general_radius_white_button_bold_background = 0x7f020081;
        public static final int bc_general_text_selector = 0x7f020082;
        public static final int bc_general_underline_background = 0x7f020083;
        public static final int bc_go_to_arrow = 0x7f020084;
        public static final int bc_guideline_backgroud = 0x7f020085;
        /**
         * The twelve sign ids are contiguous, from 0x7f020086 (aquarius) to 0x7f020091 (virgo).
         * They are in alphabetical order, not calendar order. For example, bc_horo_aquarius + 1 is
         * bc_horo_aries, and bc_horo_aquarius + 11 is bc_horo_virgo. Code that adds an offset to
         * the first id must count in this name order.
         */
        public static final int bc_horo_aquarius = 0x7f020086;
        public static final int bc_horo_aries = 0x7f020087;
        public static final int bc_horo_cancer = 0x7f020088;
        public static final int bc_horo_capricorn = 0x7f020089;
        public static final int bc_horo_gemini = 0x7f02008a;
        public static final int bc_horo_leo = 0x7f02008b;
        public static final int bc_horo_libra = 0x7f02008c;
        public static final int bc_horo_pisces = 0x7f02008d;
        public static final int bc_horo_sagittarius = 0x7f02008e;
        public static final int bc_horo_scorpio = 0x7f02008f;
        public static final int bc_horo_taurus = 0x7f020090;
        public static final int bc_horo_virgo = 0x7f020091;
        public static final int bc_ico_camera_mode = 0x7f020092;
        public static final int bc_ico_good = 0x7f020093;
        public static final int bc_ico_share_out_fb = 0x7f020094;
        public static final int bc_ico_sns_bcm = 0x7f020095;
        public static final int bc_ico_sns_fb = 0x7f020096;
        public static final int bc_ico_sns_fbm = 0x7f020097;
        public static final int bc_ico_sns_gplus = 0x7f020098;
        public static final int bc_ico_sns_instagram = 0x7f020099;
        public static final int bc_ico_sns_line = 0x7f02009a;
        public static final int bc_ico_sns_pinterest = 0x7f02009b;
        public static final int bc_ico_sns_qq = 0x7f02009c;
        public static final int bc_ico_sns_twitter = 0x7f02009d;
        public static final int bc_ico_sns_wechat = 0x7f02009e;
        public static final int bc_ico_sns_wechat_moment = 0x7f02009f;
        public static final int bc_ico_sns_weibo = 0x7f0200a0;
        public static final int bc_icon_act_n = 0x7f0200a1;
        public static final int bc_icon_add_n = 0x7f0200a2;
        public static final int bc_icon_add_p = 0x7f0200a3;
        public static final int bc_icon_b_n = 0x7f0200a4;
        public static final int bc_icon_b_p = 0x7f0200a5;
        public static final int bc_icon_beautyist = 0x7f0200a6;
        public static final int bc_icon_brand = 0x7f0200a7;
        public static final int bc_icon_camera = 0x7f0200a8;
        public static final int bc_icon_clock = 0x7f0200a9;
        public static final int bc_icon_contests = 0x7f0200aa;
        public static final int bc_icon_discover_n = 0x7f0200ab;
        public static final int bc_icon_dots = 0x7f0200ac;
        public static final int bc_icon_editorials = 0x7f0200ad;
        public static final int bc_icon_follower = 0x7f0200ae;
        public static final int bc_icon_gifts = 0x7f0200af;
        public static final int bc_icon_home = 0x7f0200b0;
        public static final int bc_icon_horoscope = 0x7f0200b1;
        public static final int bc_icon_index = 0x7f0200b2;
        public static final int bc_icon_looks = 0x7f0200b3;
        public static final int bc_icon_me_n = 0x7f0200b4;
        public static final int bc_icon_more_n = 0x7f0200b5;
        public static final int bc_icon_more_p = 0x7f0200b6;
        public static final int bc_icon_product_free_small = 0x7f0200b7;
        public static final int bc_icon_product_more_info_small = 0x7f0200b8;
        public static final int bc_icon_product_try = 0x7f0200b9;
        public static final int bc_icon_search_n = 0x7f0200ba;
        public static final int bc_icon_tab_active_n = 0x7f0200bb;
        public static final int bc_icon_tab_discover_n = 0x7f0200bc;
        public static final int bc_icon_tab_feed_n = 0x7f0200bd;
        public static final int bc_icon_tab_me_n = 0x7f0200be;
        public static final int bc_icon_tab_product_n = 0x7f0200bf;
        public static final int bc_icon_tag = 0x7f0200c0;
        public static final int bc_icon_tips = 0x7f0200c1;
        public static final int bc_icon_x_n = 0x7f0200c2;
        public static final int bc_image_selector_add_tag_btn = 0x7f0200c3;
        public static final int bc_image_selector_home_camera_btn = 0x7f0200c4;
        public static final int bc_image_selector_top_bar_btn_add = 0x7f0200c5;
        public static final int bc_image_selector_top_bar_btn_back = 0x7f0200c6;
        public static final int bc_image_selector_top_bar_btn_back_black = 0x7f0200c7;
        public static final int bc_image_selector_top_bar_btn_back_red_violet = 0x7f0200c8;
        public static final int bc_image_selector_top_bar_btn_back_white = 0x7f0200c9;
        public static final int bc_image_selector_top_bar_btn_back_white_y = 0x7f0200ca;
        public static final int bc_image_selector_top_bar_btn_bc = 0x7f0200cb;
        public static final int bc_image_selector_top_bar_btn_list = 0x7f0200cc;
        public static final int bc_image_selector_top_bar_btn_message = 0x7f0200cd;
        public static final int bc_image_selector_top_bar_btn_share = 0x7f0200ce;
        public static final int bc_image_selector_try_it = 0x7f0200cf;
        public static final int bc_indicator_dot = 0x7f0200d0;
        public static final int bc_issue_background = 0x7f0200d1;
        public static final int bc_issue_bottom_option = 0x7f0200d2;
        public static final int bc_issue_bottom_option_with_sep = 0x7f0200d3;
        public static final int bc_issue_comment = 0x7f0200d4;
        public static final int bc_issue_comment_time = 0x7f0200d5;
        public static final int bc_issue_comment_unlike = 0x7f0200d6;
        public static final int bc_issue_download = 0x7f0200d7;
        public static final int bc_issue_repost = 0x7f0200d8;
        public static final int bc_issue_reward_comment_ico = 0x7f0200d9;
        public static final int bc_issue_reward_like_ico = 0x7f0200da;
        public static final int bc_issue_reward_repost_ico = 0x7f0200db;
        public static final int bc_issue_reward_share_ico = 0x7f0200dc;
        public static final int bc_issue_reward_time_ico = 0x7f0200dd;
        public static final int bc_lobby_tab_bg = 0x7f0200de;
        public static final int bc_lock_board_icon = 0x7f0200df;
        public static final int bc_log_bg = 0x7f0200e0;
        public static final int bc_login_icon_mail = 0x7f0200e1;
        public static final int bc_login_icon_wechat = 0x7f0200e2;
        public static final int bc_login_icon_weibo = 0x7f0200e3;
        public static final int bc_login_log_icon_fb = 0x7f0200e4;
        public static final int bc_login_logo = 0x7f0200e5;
        public static final int bc_login_pop_up_bg = 0x7f0200e6;
        public static final int bc_look_product_divider = 0x7f0200e7;
        public static final int bc_main_bottom_btn_selector = 0x7f0200e8;
        public static final int bc_me_banner_cover_mask = 0x7f0200e9;
        public static final int bc_me_changephoto_circle_ico = 0x7f0200ea;
        public static final int bc_me_changephoto_icon = 0x7f0200eb;
        public static final int bc_me_clean = 0x7f0200ec;
        public static final int bc_me_create_icon = 0x7f0200ed;
        public static final int bc_me_tab = 0x7f0200ee;
        public static final int bc_me_tab_selector = 0x7f0200ef;
        public static final int bc_me_tab_with_sep = 0x7f0200f0;
        public static final int bc_network_error = 0x7f0200f1;
        public static final int bc_new_alert_inner = 0x7f0200f2;
        public static final int bc_new_alert_outter = 0x7f0200f3;
        public static final int bc_newfeature_tab = 0x7f0200f4;
        public static final int bc_notification_divider = 0x7f0200f5;
        public static final int bc_notification_text_selector = 0x7f0200f6;
        public static final int bc_perfect_logotype = 0x7f0200f7;
        public static final int bc_photo_library_icon = 0x7f0200f8;
        public static final int bc_play_video_selector = 0x7f0200f9;
        public static final int bc_plus_icon = 0x7f0200fa;
        public static final int bc_post_arrow_report = 0x7f0200fb;
        public static final int bc_post_bg_body = 0x7f0200fc;
        public static final int bc_post_bg_footer = 0x7f0200fd;
        public static final int bc_post_bg_header = 0x7f0200fe;
        public static final int bc_post_box_background = 0x7f0200ff;
        public static final int bc_post_btn_selector = 0x7f020100;
        public static final int bc_post_comment_divider = 0x7f020101;
        public static final int bc_post_comment_text_background = 0x7f020102;
        public static final int bc_post_div = 0x7f020103;
        public static final int bc_post_list_background = 0x7f020104;
        public static final int bc_post_product_tag_n = 0x7f020105;
        public static final int bc_post_product_tag_s = 0x7f020106;
        public static final int bc_post_tag_bg = 0x7f020107;
        public static final int bc_product_arrow_text_dialog = 0x7f020108;
        public static final int bc_product_info_rating_big = 0x7f020109;
        public static final int bc_product_info_rating_medium = 0x7f02010a;
        public static final int bc_product_info_rating_small = 0x7f02010b;
        public static final int bc_product_list_filter_background_selector = 0x7f02010c;
        public static final int bc_product_list_filter_icon_selector = 0x7f02010d;
        public static final int bc_product_list_filter_tab = 0x7f02010e;
        public static final int bc_product_list_filter_tab_text = 0x7f02010f;
        public static final int bc_product_list_filter_tab_with_sep = 0x7f020110;
        public static final int bc_product_list_filter_text = 0x7f020111;
        public static final int bc_product_list_search_corner = 0x7f020112;
        public static final int bc_product_list_search_text_selector = 0x7f020113;
        public static final int bc_product_list_selector_arrow_n = 0x7f020114;
        public static final int bc_product_list_selector_arrow_p = 0x7f020115;
        public static final int bc_product_list_subfilter_background_selector = 0x7f020116;
        public static final int bc_product_review_text_background = 0x7f020117;
        public static final int bc_product_search_ico = 0x7f020118;
        public static final int bc_product_tag_preview_selector = 0x7f020119;
        public static final int bc_product_tag_selector = 0x7f02011a;
        public static final int bc_profile_checkbox = 0x7f02011b;
        public static final int bc_profile_texture_hair_color = 0x7f02011c;
        public static final int bc_profile_texture_hair_frame = 0x7f02011d;
        public static final int bc_profile_texture_hair_texture = 0x7f02011e;
        public static final int bc_publications_follow = 0x7f02011f;
        public static final int bc_publications_selector = 0x7f020120;
        /**
         * The star ids sit in adjacent empty/full pairs for each size: big at
         * 0x7f020121/0x7f020122, default at 0x7f020123/0x7f020124, small at 0x7f020125/0x7f020126.
         * The default size sorts between big and small because ordering follows the names.
         */
        public static final int bc_rating_star_big_empty = 0x7f020121;
        public static final int bc_rating_star_big_full = 0x7f020122;
        public static final int bc_rating_star_empty = 0x7f020123;
        public static final int bc_rating_star_full = 0x7f020124;
        public static final int bc_rating_star_small_empty = 0x7f020125;
        public static final int bc_rating_star_small_full = 0x7f020126;
        public static final int bc_register_btn_selector = 0x7f020127;
        public static final int bc_register_email_btn_selector = 0x7f020128;
        public static final int bc_register_fb_btn_selector = 0x7f020129;
        public static final int bc_register_input_editor = 0x7f02012a;
        public static final int bc_register_input_editor_hightlight = 0x7f02012b;
        public static final int bc_register_input_editor_radius = 0x7f02012c;
        public static final int bc_register_wechat_btn_selector = 0x7f02012d;
        public static final int bc_register_weibo_btn_selector = 0x7f02012e;
        public static final int bc_report_button_background = 0x7f02012f;
        public static final int bc_report_radio_selector = 0x7f020130;
        public static final int bc_rounded_corner = 0x7f020131;
        public static final int bc_rounded_corner_white = 0x7f020132;
        public static final int bc_search_clear_btn_background = 0x7f020133;
        public static final int bc_search_clear_text_x = 0x7f020134;
        public static final int bc_search_icon = 0x7f020135;
        public static final int bc_search_tab_divider = 0x7f020136;
        public static final int bc_search_tab_text_color_selector = 0x7f020137;
        public static final int bc_search_word_background = 0x7f020138;
        public static final int bc_search_word_x = 0x7f020139;
        public static final int bc_select_topics_item_bg_selector = 0x7f02013a;
        public static final int bc_share_btn_fb = 0x7f02013b;
        public static final int bc_share_btn_twitter = 0x7f02013c;
        public static final int bc_share_btn_wechat = 0x7f02013d;
        public static final int bc_share_btn_weibo = 0x7f02013e;
        public static final int bc_share_in_arrow = 0x7f02013f;
        public static final int bc_share_in_back = 0x7f020140;
        public static final int bc_share_in_exit = 0x7f020141;
        public static final int bc_sharein_selector = 0x7f020142;
        public static final int bc_smart_tag_bg_n = 0x7f020143;
        public static final int bc_smart_tag_bg_p = 0x7f020144;
        public static final int bc_smart_tag_bg_selector = 0x7f020145;
        public static final int bc_storelink_btn = 0x7f020146;
        public static final int bc_tab_shadow = 0x7f020147;
        public static final int bc_tag_product_number = 0x7f020148;
        public static final int bc_tag_products_frame = 0x7f020149;
        public static final int bc_tag_products_num = 0x7f02014a;
        public static final int bc_tag_products_num_n = 0x7f02014b;
        public static final int bc_tag_try = 0x7f02014c;
        public static final int bc_tag_try_p = 0x7f02014d;
        public static final int bc_textview_selector = 0x7f02014e;
        public static final int bc_toast_background = 0x7f02014f;
        public static final int bc_toast_border = 0x7f020150;
        public static final int bc_topbar_background = 0x7f020151;
        public static final int bc_topbar_btn = 0x7f020152;
        public static final int bc_topbar_circle_btn = 0x7f020153;
        public static final int bc_topbar_home = 0x7f020154;
        public static final int bc_topbar_home_n = 0x7f020155;
        public static final int bc_topbar_home_p = 0x7f020156;
        public static final int bc_topbar_text_desc_selector = 0x7f020157;
        public static final int bc_topbar_text_selector = 0x7f020158;
        public static final int bc_tutorial_indicator_dot = 0x7f020159;
        public static final int bc_up_icon = 0x7f02015a;
        public static final int bc_updown_shadow = 0x7f02015b;
        public static final int bc_upgrade_panel = 0x7f02015c;
        public static final int bc_upload_icon = 0x7f02015d;
        public static final int bc_upload_progressbar = 0x7f02015e;
        public static final int bc_user_ico_beautyists = 0x7f02015f;
        public static final int bc_user_ico_brand = 0x7f020160;
        public static final int bc_user_ico_mags = 0x7f020161;
        public static final int bc_user_ico_master = 0x7f020162;
        public static final int bc_userporfile_hair_selector = 0x7f020163;
        public static final int bc_userporfile_radio_selector = 0x7f020164;
        public static final int bc_userporfile_radio_selector_background = 0x7f020165;
        public static final int bc_userprofile_color_box = 0x7f020166;
        public static final int bc_userprofile_editbox_tblr = 0x7f020167;
        public static final int bc_userprofile_editbox_tbr = 0x7f020168;
        public static final int bc_userprofile_panel_background = 0x7f020169;
        public static final int bc_userprofile_selector = 0x7f02016a;
        public static final int bc_userprofile_text_selector = 0x7f02016b;
        public static final int bc_usersetting_background_selector = 0x7f02016c;
        public static final int bc_waiting_cursor = 0x7f02016d;
        public static final int bc_waiting_cursor_image = 0x7f02016e;
        public static final int bc_write_post_delete = 0x7f02016f;
        public static final int bc_write_post_icon_addphoto = 0x7f020170;
        public static final int bc_write_post_photo_background = 0x7f020171;
        /**
         * The entry index jumps here from 0x171 to 0x17c, a step of 11. So consecutive fields in
         * this class are not always consecutive ids. For example, bc_write_post_photo_background +
         * 1 (0x7f020172) is not bg_selector_view_item_post_tag (0x7f02017c). Only the literal
         * constants are valid ids; never reach one by offset across a jump. Names without the bc_
         * prefix sort after all bc_ names, so these land at higher entries.
         */
        public static final int bg_selector_view_item_post_tag = 0x7f02017c;
        /**
         * Another jump, from 0x17c to 0x18c (16 entries). The two btn_buy_new ids are adjacent to
         * each other, 0x7f02018c and 0x7f02018d, but not to the field above.
         */
        public static final int btn_buy_new_n = 0x7f02018c;
        public static final int btn_buy_new_p = 0x7f02018d;
        /**
         * The index jumps from 0x18d to 0x1a1 (20 entries). The checked and nocheck report ids are
         * adjacent only to each other.
         */
        public static final int btn_report_checked = 0x7f0201a1;
        public static final int btn_report_nocheck = 0x7f0201a2;
        /**
         * The index jumps from 0x1a2 to 0x1b6 (20 entries); from here the com_facebook_ ids are
         * contiguous through 0x7f0201cb. They carry the same 0x7f02 prefix as the bc_ ids, so they
         * resolve through the same Resources instance and the same drawable type. No separate
         * package lookup is needed.
         */
        public static final int com_facebook_auth_dialog_background = 0x7f0201b6;
        public static final int com_facebook_auth_dialog_cancel_background = 0x7f0201b7;
        public static final int com_facebook_auth_dialog_header_background = 0x7f0201b8;
        /**
         * The com_facebook_button_ ids run from 0x7f0201b9 to 0x7f0201c2 in name order. Variants
         * of the same button sit next to each other, such as the blue and white icons at
         * 0x7f0201bb and 0x7f0201bc.
         */
        public static final int com_facebook_button_background = 0x7f0201b9;
        public static final int com_facebook_button_icon = 0x7f0201ba;
        public static final int com_facebook_button_icon_blue = 0x7f0201bb;
        public static final int com_facebook_button_icon_white = 0x7f0201bc;
        public static final int com_facebook_button_like_background = 0x7f0201bd;
        public static final int com_facebook_button_like_icon_selected = 0x7f0201be;
        public static final int com_facebook_button_login_silver_background = 0x7f0201bf;
        public static final int com_facebook_button_send_background = 0x7f0201c0;
        public static final int com_facebook_button_send_icon_blue = 0x7f0201c1;
        public static final int com_facebook_button_send_icon_white = 0x7f0201c2;
        public static final int com_facebook_close = 0x7f0201c3;
        public static final int com_facebook_favicon_white = 0x7f0201c4;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f0201c5;
        public static final int com_facebook_profile_picture_blank_square = 0x7f0201c6;
        public static final int com_facebook_send_button_icon = 0x7f0201c7;
        /**
         * The four tooltip ids are contiguous, from 0x7f0201c8 to 0x7f0201cb, in name order:
         * background, bottomnub, topnub, xout. Those are offsets 0 to 3 from
         * com_facebook_tooltip_black_background.
         */
        public static final int com_facebook_tooltip_black_background = 0x7f0201c8;
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f0201c9;
        public static final int com_facebook_tooltip_black_topnub = 0x7f0201ca;
        public static final int com_facebook_tooltip_black_xout = 0x7f0201cb;
    }

}
