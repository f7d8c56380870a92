package com.torletro.beautycircle;

/**
 * Holds the int ids that strings and layouts are looked up by, one nested class per kind. The
 * class is final and has only static members, so it cannot be subclassed to add or shadow ids.
 */
public final class BeautyCircleResources {

    /**
     * String ids. The values run from 2131296256 to 2131296279 with no gaps and no repeats, in the
     * order of their names. For example, bc_contest_duration_pattern_join is 2131296256 and
     * bc_you_countpattern_like_count is 2131296279. A new entry must take a value no other name
     * here uses, or two names would share one id.
     */
    public static final class StringIds {

        /* Date Time */
        public static final int bc_datepattern_long_ago_day     = 2131296267;
        public static final int bc_datepattern_long_ago_hour    = 2131296268;
        public static final int bc_datepattern_long_ago_minute  = 2131296269;

        /* Contest Label */
        public static final int bc_contest_duration_pattern_join;
        public static final int bc_contest_duration_pattern_vote;

        /* Count Pattern */
        public static final int bc_countpattern_circle_count_capital;
        public static final int bc_countpattern_comment_count_capital;
        public static final int bc_countpattern_comment_count_short;
        public static final int bc_countpattern_like_count;
        public static final int bc_countpattern_like_count_capital;
        public static final int bc_countpattern_like_count_short;
        public static final int bc_countpattern_reply;
        public static final int bc_countpattern_review;
        public static final int bc_countpattern_try_count_capital;

        /* Me Status */
        public static final int bc_me_status_circles;
        public static final int bc_me_status_followers;
        public static final int bc_me_status_followings;
        public static final int bc_me_status_likes;
        public static final int bc_me_status_looks;
        public static final int bc_me_status_posts;
        public static final int bc_me_status_products;

        /* Search Format */
        public static final int bc_search_suggestion_desciption_user_follower_count;
        public static final int bc_search_suggestion_desciption_post_count;

        /*You*/
        public static final int bc_you_countpattern_like_count;

        static {
            bc_contest_duration_pattern_join = 2131296256;
            bc_contest_duration_pattern_vote = 2131296257;
            bc_countpattern_circle_count_capital = 2131296258;
            bc_countpattern_comment_count_capital = 2131296259;
            bc_countpattern_comment_count_short = 2131296260;
            bc_countpattern_like_count = 2131296261;
            bc_countpattern_like_count_capital = 2131296262;
            bc_countpattern_like_count_short = 2131296263;
            bc_countpattern_reply = 2131296264;
            bc_countpattern_review = 2131296265;
            bc_countpattern_try_count_capital = 2131296266;
            bc_me_status_circles = 2131296270;
            bc_me_status_followers = 2131296271;
            bc_me_status_followings = 2131296272;
            bc_me_status_likes = 2131296273;
            bc_me_status_looks = 2131296274;
            bc_me_status_posts = 2131296275;
            bc_me_status_products = 2131296276;
            bc_search_suggestion_desciption_post_count = 2131296277;
            bc_search_suggestion_desciption_user_follower_count = 2131296278;
            bc_you_countpattern_like_count = 2131296279;
        }
    }



    /**
     * Layout ids. The values climb with name order, starting at 2130903116 for
     * bc_beauty_profile_item, but they are not dense. crop_image_view is 2130903287 right after
     * com_facebook_tooltip_bubble at 2130903285, and u_activity_about_page jumps to 2130903353
     * from 2130903331. So no id can be worked out from a neighbour's value. The initialized fields
     * are compile-time constants that are inlined into their readers, so changing one needs those
     * readers rebuilt.
     */
    public static final class LayoutIds {

        public static final int bc_activity_about_info;
        public static final int bc_activity_add_post_tag;
        public static final int bc_activity_auto_post;
        public static final int bc_activity_beauty_profile;
        public static final int bc_activity_circle_group;
        public static final int bc_activity_connection_history;
        public static final int bc_activity_contest_share;
        public static final int bc_activity_country_picker;
        public static final int bc_activity_crop_image;
        public static final int bc_activity_developer;
        public static final int bc_activity_dialog_transparent;
        public static final int bc_activity_discover;
        public static final int bc_activity_edit_about;
        public static final int bc_activity_edit_circle;
        public static final int bc_activity_edit_comment;
        public static final int bc_activity_edit_feedback;
        public static final int bc_activity_edit_notification;
        public static final int bc_activity_free_sample_fill_data;
        public static final int bc_activity_free_sample_list;
        public static final int bc_activity_free_sample_result;
        public static final int bc_activity_history_deeplink;
        public static final int bc_activity_hot_topic;
        public static final int bc_activity_like_list;
        public static final int bc_activity_log_browser;
        public static final int bc_activity_look_info;
        public static final int bc_activity_main;
        public static final int bc_activity_me;
        public static final int bc_activity_photo_viewer;
        public static final int bc_activity_post;
        public static final int bc_activity_post_comment;
        public static final int bc_activity_post_group;
        public static final int bc_activity_preview_feedback;
        public static final int bc_activity_product_info;
        public static final int bc_activity_product_social;
        public static final int bc_activity_products;
        public static final int bc_activity_register;
        public static final int bc_activity_register_changepassword;
        public static final int bc_activity_register_forgetpassword;
        public static final int bc_activity_register_verify;
        public static final int bc_activity_search;
        public static final int bc_activity_select_category;
        public static final int bc_activity_select_report;
        public static final int bc_activity_share_in;
        public static final int bc_activity_share_in_post;
        public static final int bc_activity_tag_product;
        public static final int bc_activity_user_list;
        public static final int bc_activity_user_profile;
        public static final int bc_activity_web_viewer;
        public static final int bc_activity_welcome;
        public static final int bc_activity_write_post;
        public static final int bc_activity_write_review;
        public static final int bc_activity_youtube;

        /**
         * bc_beauty_profile_item is the lowest value listed. From here each name adds one.
         * bc_dialog_remind_log_in, six names further on, is 2130903116 + 6 = 2130903122.
         */
        public static final int bc_beauty_profile_item = 2130903116;
        public static final int bc_country_picker;
        public static final int bc_dialog_agreement;
        public static final int bc_dialog_follow_event;
        public static final int bc_dialog_pick_opt;
        public static final int bc_dialog_prototype;
        public static final int bc_dialog_remind_log_in     = 2130903122;
        public static final int bc_dialog_share_event       = 2130903123;
        public static final int bc_dialog_share_to_opt;
        public static final int bc_dialog_store_confirm;
        public static final int bc_dialog_upgrade;
        public static final int bc_dialog_upload;
        /**
         * This run is contiguous: bc_fragment_ad is 2130903128, and bc_fragment_page_add, four
         * names later, is 2130903132.
         */
        public static final int bc_fragment_ad             = 2130903128;
        public static final int bc_fragment_bottombar             = 2130903129;
        public static final int bc_fragment_bottombar_black;
        public static final int bc_fragment_create_photo_post;
        public static final int bc_fragment_page_add             = 2130903132;
        public static final int bc_fragment_page_circle_group;
        public static final int bc_fragment_page_developer;
        public static final int bc_fragment_page_discover;
        public static final int bc_fragment_page_discover_userlist;
        public static final int bc_fragment_page_hot_topic;
        public static final int bc_fragment_page_look_salon;
        public static final int bc_fragment_page_me;
        public static final int bc_fragment_page_notifications;
        public static final int bc_fragment_page_post_group;
        public static final int bc_fragment_page_products;
        public static final int bc_fragment_page_search;
        public static final int bc_fragment_page_userlist;
        public static final int bc_fragment_topbar;
        /**
         * bc_fragment_tutorial is 2130903146, which is 2130903132 plus the fourteen names after
         * bc_fragment_page_add. Adding or removing a name between them without updating the values
         * would break that count.
         */
        public static final int bc_fragment_tutorial = 2130903146;
        public static final int bc_item_country;
        public static final int bc_popup_menu_share_to = 2130903148;
        public static final int bc_profile_with_checkbox;
        public static final int bc_profile_with_goto = 2130903150;
        public static final int bc_promotion_youcam_makeup_dialog;
        public static final int bc_view_arc_item;
        public static final int bc_view_arcmenu;
        public static final int bc_view_auther_panel = 2130903154;
        public static final int bc_view_circle_pager;
        public static final int bc_view_discover_auther_panel = 2130903156;
        public static final int bc_view_footer;
        public static final int bc_view_footer_no_bottom_padding;
        public static final int bc_view_hair_color = 2130903159;
        public static final int bc_view_header_beauty_index;
        public static final int bc_view_header_circle;
        public static final int bc_view_header_discover;
        public static final int bc_view_header_discover_share_look;
        public static final int bc_view_header_discover_tab;
        public static final int bc_view_header_discover_top_bar;
        public static final int bc_view_header_feed = 2130903166;
        public static final int bc_view_header_look_salon;
        public static final int bc_view_header_master;
        public static final int bc_view_header_me;
        public static final int bc_view_header_notification;
        public static final int bc_view_header_search;
        public static final int bc_view_header_userlist;
        public static final int bc_view_issue_bottom_option = 2130903173;
        public static final int bc_view_issue_comment;
        public static final int bc_view_issue_comment_reply;
        public static final int bc_view_item_base_post = 2130903176;
        public static final int bc_view_item_beauty_index;
        public static final int bc_view_item_beauty_opton;
        public static final int bc_view_item_bottom_image = 2130903179;
        public static final int bc_view_item_category = 2130903180;
        public static final int bc_view_item_category_list;
        public static final int bc_view_item_category_search;
        public static final int bc_view_item_circle;
        public static final int bc_view_item_circle_list_page;
        public static final int bc_view_item_circle_post;
        public static final int bc_view_item_connection;
        public static final int bc_view_item_contest_item;
        public static final int bc_view_item_create_circle;
        public static final int bc_view_item_discover_list;
        public static final int bc_view_item_discover_post = 2130903190;
        public static final int bc_view_item_discover_user_list;
        public static final int bc_view_item_ex_product_tag;
        public static final int bc_view_item_free_sample_item;
        public static final int bc_view_item_horoscope;
        public static final int bc_view_item_hot_topic_list = 2130903195;
        public static final int bc_view_item_issue_list = 2130903196;
        public static final int bc_view_item_issue_list_feed = 2130903197;
        public static final int bc_view_item_link_request;
        public static final int bc_view_item_look_makeup;
        public static final int bc_view_item_look_makeup_colors;
        public static final int bc_view_item_notification_list;
        public static final int bc_view_item_notification_u_list = 2130903202;
        public static final int bc_view_item_page_indicator;
        public static final int bc_view_item_photo_viewer_photo;
        public static final int bc_view_item_post;
        public static final int bc_view_item_post_container;
        public static final int bc_view_item_post_content_looksetting = 2130903207;
        public static final int bc_view_item_post_content_photo;
        public static final int bc_view_item_post_content_video = 2130903209;
        public static final int bc_view_item_post_tag;
        public static final int bc_view_item_product;
        public static final int bc_view_item_product_brand;
        public static final int bc_view_item_product_brand_index;
        public static final int bc_view_item_product_me;
        public static final int bc_view_item_product_price;
        public static final int bc_view_item_product_search_suggestion = 2130903216;
        public static final int bc_view_item_product_tags = 2130903217;
        public static final int bc_view_item_product_type;
        public static final int bc_view_item_product_user;
        public static final int bc_view_item_publications;
        public static final int bc_view_item_report_list;
        public static final int bc_view_item_search_header_share;
        public static final int bc_view_item_search_header_suggestion;
        public static final int bc_view_item_search_header_tabbar;
        public static final int bc_view_item_search_result;
        public static final int bc_view_item_search_suggestion;
        public static final int bc_view_item_search_tab    = 2130903227;
        public static final int bc_view_item_search_text_bubble;
        public static final int bc_view_item_share_icon;
        public static final int bc_view_item_share_in_image;
        public static final int bc_view_item_share_out;
        public static final int bc_view_item_smart_tag;
        public static final int bc_view_item_suggestion_tag;
        public static final int bc_view_item_tag_points = 2130903234;
        public static final int bc_view_item_tag_product_item;
        public static final int bc_view_item_tag_product_number;
        public static final int bc_view_item_topbar_logo;
        public static final int bc_view_item_topbar_title;
        public static final int bc_view_item_topbar_title_black;
        public static final int bc_view_item_topbar_title_red_violet;
        public static final int bc_view_item_topbar_title_white;
        public static final int bc_view_item_trending_tag;
        public static final int bc_view_item_user_list;
        public static final int bc_view_master_item;
        public static final int bc_view_me_ad_item;
        public static final int bc_view_me_following  = 2130903246;
        public static final int bc_view_me_item;
        public static final int bc_view_me_login_email = 2130903248;
        public static final int bc_view_me_login_explore_small = 2130903249;
        public static final int bc_view_me_login_fb  = 2130903250;
        public static final int bc_view_me_login_wechat = 2130903251;
        public static final int bc_view_me_login_weibo  = 2130903252;
        public static final int bc_view_me_login_weibo_small  = 2130903253;
        public static final int bc_view_me_message_panel = 2130903254;
        public static final int bc_view_me_sign_in;
        public static final int bc_view_me_welcome_desc_panel = 2130903256;
        public static final int bc_view_me_welcome_desc_panel_inside = 2130903257;
        public static final int bc_view_message_panel = 2130903258;
        public static final int bc_view_notification_sign_in;
        public static final int bc_view_notification_welcome_desc_panel = 2130903260;
        public static final int bc_view_panel_category = 2130903261;
        public static final int bc_view_panel_product_brand;
        public static final int bc_view_panel_product_price;
        public static final int bc_view_panel_product_type;
        public static final int bc_view_panel_user_grid = 2130903265;
        public static final int bc_view_post_comment;
        public static final int bc_view_register_option = 2130903267;
        public static final int bc_view_search_bubble_container;
        public static final int bc_view_toast;
        public static final int bc_view_toast_panel = 2130903270;
        public static final int bc_view_top_add_panel = 2130903271;
        public static final int bc_view_turtoial_indicator  = 2130903272;
        public static final int bc_view_waiting_panel;
        public static final int bc_widget_discover_tab_srcoll_view;
        public static final int bc_widget_feedback_image;
        public static final int bc_widget_multi_column_list_view_column = 2130903276;
        public static final int bc_widget_multi_column_list_view_pull_to_refresh_view = 2130903277;
        public static final int bc_widget_tab_count;
        public static final int bc_widget_tab_name;
        public static final int bc_widget_tab_srcoll_view;
        /**
         * The com_facebook_, crop_image_view, messenger_button_ and u_ entries share one numbering
         * with the bc_ entries. Their values must stay distinct from every bc_ value as well as
         * from each other.
         */
        public static final int com_facebook_activity_layout = 2130903282;
        public static final int com_facebook_device_auth_dialog_fragment = 2130903283;
        public static final int com_facebook_login_fragment = 2130903284;
        public static final int com_facebook_tooltip_bubble = 2130903285;
        public static final int crop_image_view = 2130903287;
        /**
         * The six messenger_button_send_ ids are contiguous, 2130903326 to 2130903331, in name
         * order: blue large, round, small, then white large, round, small.
         */
        public static final int messenger_button_send_blue_large = 2130903326;
        public static final int messenger_button_send_blue_round = 2130903327;
        public static final int messenger_button_send_blue_small = 2130903328;
        public static final int messenger_button_send_white_large = 2130903329;
        public static final int messenger_button_send_white_round = 2130903330;
        public static final int messenger_button_send_white_small = 2130903331;
        /**
         * The u_ entries form one unbroken run from 2130903353 to 2130903417. That is 65 values
         * for the 65 names listed, so each next name is the previous value plus one. For example,
         * u_activity_sticker_shop_detail is 2130903365 and u_chat_album_fragment_selection is
         * 2130903366.
         */
        public static final int u_activity_about_page = 2130903353;
        public static final int u_activity_chat_dialog = 2130903354;
        public static final int u_activity_chat_list = 2130903355;
        public static final int u_activity_create_group = 2130903356;
        public static final int u_activity_log_browser = 2130903357;
        public static final int u_activity_message_setting = 2130903358;
        public static final int u_activity_scroll_text_view = 2130903359;
        public static final int u_activity_select_user = 2130903360;
        public static final int u_activity_select_xmpp_server = 2130903361;
        public static final int u_activity_share_post = 2130903362;
        public static final int u_activity_show_text_info = 2130903363;
        public static final int u_activity_sticker_shop = 2130903364;
        public static final int u_activity_sticker_shop_detail = 2130903365;
        public static final int u_chat_album_fragment_selection = 2130903366;
        public static final int u_dialog_anim_sticker_preview = 2130903367;
        public static final int u_dialog_animpng_sticker_preview = 2130903368;
        public static final int u_dialog_profile_edit_avatar_opt = 2130903369;
        public static final int u_dialog_static_sticker_preview = 2130903370;
        public static final int u_fragment_chat_list = 2130903371;
        public static final int u_fragment_chat_plus = 2130903372;
        public static final int u_fragment_message_input = 2130903373;
        public static final int u_fragment_search_people = 2130903374;
        public static final int u_fragment_select_followers = 2130903375;
        public static final int u_fragment_sticker = 2130903376;
        public static final int u_fragment_sticker_shop_list = 2130903377;
        public static final int u_ic_new_icon_layout = 2130903378;
        public static final int u_search_edit_normal = 2130903379;
        public static final int u_search_edit_token = 2130903380;
        public static final int u_sticker_shop_item = 2130903381;
        public static final int u_view_delete_layout = 2130903382;
        public static final int u_view_header_add_people = 2130903383;
        public static final int u_view_item_chat_group = 2130903384;
        public static final int u_view_item_chat_list = 2130903385;
        public static final int u_view_item_chat_list_header = 2130903386;
        public static final int u_view_item_date_msg = 2130903387;
        public static final int u_view_item_emoji_category = 2130903388;
        public static final int u_view_item_emojicon_preview = 2130903389;
        public static final int u_view_item_event_msg = 2130903390;
        public static final int u_view_item_firend_group_create = 2130903391;
        public static final int u_view_item_group_member = 2130903392;
        public static final int u_view_item_recv_anim_sticker_msg = 2130903393;
        public static final int u_view_item_recv_animpng_sticker_msg = 2130903394;
        public static final int u_view_item_recv_bc_post = 2130903395;
        public static final int u_view_item_recv_need_update_msg = 2130903396;
        public static final int u_view_item_recv_photo_msg = 2130903397;
        public static final int u_view_item_recv_reply_text = 2130903398;
        public static final int u_view_item_recv_sticker_msg = 2130903399;
        public static final int u_view_item_recv_text_msg = 2130903400;
        public static final int u_view_item_search_chat = 2130903401;
        public static final int u_view_item_search_people_header = 2130903402;
        public static final int u_view_item_selectfromgroups = 2130903403;
        public static final int u_view_item_send_anim_sticker_msg = 2130903404;
        public static final int u_view_item_send_animpng_sticker_msg = 2130903405;
        public static final int u_view_item_send_bc_post = 2130903406;
        public static final int u_view_item_send_photo_msg = 2130903407;
        public static final int u_view_item_send_reply_text = 2130903408;
        public static final int u_view_item_send_sticker_msg = 2130903409;
        public static final int u_view_item_send_text_msg = 2130903410;
        public static final int u_view_item_sticker_category = 2130903411;
        public static final int u_view_item_sticker_download = 2130903412;
        public static final int u_view_item_sticker_preview = 2130903413;
        public static final int u_view_item_text = 2130903414;
        public static final int u_view_item_unread_line_msg = 2130903415;
        public static final int u_view_people_complete_token = 2130903416;
        public static final int u_view_toast_success_share_post = 2130903417;
    }

}
