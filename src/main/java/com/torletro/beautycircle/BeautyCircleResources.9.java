package com.torletro.beautycircle;

/**
 * Holder class only. It is final, so it cannot be subclassed, and it declares no instance members.
 */
public final class BeautyCircleResources {

    /**
     * Each field that has a literal value is a compile-time constant. javac copies that number
     * into every class that reads it, so editing a value here has no effect on those classes until
     * they are recompiled too. Only these initialised fields can serve as switch case labels or
     * annotation values; the fields without an initialiser cannot. Every value shown here is
     * distinct. Two fields sharing a value would make a switch over both fail to compile, so a new
     * value must not reuse any existing one.
     */
    public static final class ViewIds {
        public static final int bc_arc_like;
        public static final int bc_arc_mainLayout;
        public static final int bc_arc_menu;
        public static final int bc_arc_share;
        public static final int bc_beauty_option_image;
        public static final int bc_beauty_option_panel;
        public static final int bc_beauty_option_text;
        public static final int bc_beauty_profile_eyecolor_panel;
        public static final int bc_beauty_profile_eyecolor_title_text;
        public static final int bc_beauty_profile_haircolor_panel;
        public static final int bc_beauty_profile_haircolor_title_text;
        public static final int bc_beauty_profile_hairtexture_panel;
        public static final int bc_beauty_profile_hairtexture_title_text;
        public static final int bc_beauty_profile_hairtype_panel;
        public static final int bc_beauty_profile_hairtype_title_text;
        public static final int bc_beauty_profile_lashlength_panel;
        public static final int bc_beauty_profile_lashlength_title_text;
        public static final int bc_beauty_profile_skin_panel;
        public static final int bc_beauty_profile_skin_title_text;
        public static final int bc_beauty_profile_skinsensitivity_panel;
        public static final int bc_beauty_profile_skinsensitivity_title_text;
        public static final int bc_beauty_profile_skintone_panel;
        public static final int bc_beauty_profile_skintone_title_text;
        public static final int bc_bottom_count_outter;
        public static final int bc_bottom_count_text;
        public static final int bc_bottom_image_first;
        public static final int bc_bottom_image_second;
        public static final int bc_bottom_image_third;
        public static final int bc_bottom_main_image;
        public static final int bc_bottom_main_image_mask;
        public static final int bc_bottom_main_image_square_mask;
        public static final int bc_category_list;
        public static final int bc_category_list_view;
        /**
         * This is 2131559397. It sits between bc_notification_right_layout (2131559396) and
         * bc_notification_member_number (2131559398). It is a separate field from checkBox and
         * checkbox further down, and its value differs from both.
         */
        public static final int bc_check_box = 2131559397;
        public static final int bc_country_picker_scroll_content;
        public static final int bc_country_picker_scroll_view = 2131558821;
        public static final int bc_crop_image_view;
        public static final int bc_crop_top_panel = 2131558823;
        public static final int bc_delete_post_btn;
        public static final int bc_developer_banner_desc;
        public static final int bc_dialog_confirm_alert;
        public static final int bc_dialog_confirm_desc;
        public static final int bc_dialog_desc;
        public static final int bc_dialog_display_name;
        public static final int bc_dialog_negative;
        public static final int bc_dialog_positive;
        public static final int bc_dialog_update_now;
        public static final int bc_discover_ad_container;
        public static final int bc_discover_ad_panel;
        public static final int bc_discover_category_name;
        public static final int bc_discover_category_view;
        public static final int bc_discover_header_inner;
        public static final int bc_discover_tab_panel;
        public static final int bc_download_youcam_makeup;
        public static final int bc_edit_cancel;
        public static final int bc_edit_update;
        public static final int bc_email_login;
        public static final int bc_explore;
        public static final int bc_fb_btn_text;
        public static final int bc_fb_login;
        public static final int bc_fb_login_panel;
        public static final int bc_fb_more;
        public static final int bc_feedback_appver;
        public static final int bc_feedback_description;
        public static final int bc_feedback_devicemodel;
        public static final int bc_feedback_email;
        public static final int bc_feedback_image_panel;
        public static final int bc_feedback_osver;
        public static final int bc_feedback_time;
        public static final int bc_font_view = 2131558914;
        public static final int bc_footer_waiting_cursor;
        public static final int bc_goto_alert;
        public static final int bc_goto_image;
        public static final int bc_goto_left_text;
        public static final int bc_goto_right_text;
        public static final int bc_have_an_account;
        public static final int bc_hint_bar;
        public static final int bc_home_following;
        public static final int bc_home_following_text;
        public static final int bc_home_trending;
        public static final int bc_home_trending_text;
        public static final int bc_horoscope_item_image;
        public static final int bc_horoscope_item_title;
        public static final int bc_list_view;
        public static final int bc_log_browser_list_view;
        public static final int bc_log_out_btn;
        public static final int bc_look_salon_ad_container = 2131559254;
        public static final int bc_look_salon_ad_panel;
        public static final int bc_look_tab_makeup;
        public static final int bc_look_tab_nails;
        public static final int bc_looks_brands_header;
        public static final int bc_looks_brands_list;
        public static final int bc_looks_brands_outer;
        public static final int bc_looks_brands_see_all;
        public static final int bc_looks_makeup_text;
        public static final int bc_looks_nails_text;
        public static final int bc_main_layout;
        public static final int bc_master_author;
        public static final int bc_master_avatar;
        public static final int bc_master_cover;
        public static final int bc_master_desc;
        public static final int bc_master_divider = 2131559425;
        public static final int bc_master_name;
        public static final int bc_me_background_top = 2131559068;
        public static final int bc_me_following;
        /**
         * bc_menu_item_fb and bc_menu_item_more are consecutive values, 2131559203 and 2131559204.
         * bc_selector_image follows them at 2131559205.
         */
        public static final int bc_menu_item_fb = 2131559203;
        public static final int bc_menu_item_more = 2131559204;
        public static final int bc_message_container_view;
        public static final int bc_new_alert;
        public static final int bc_new_alert_outter;
        public static final int bc_new_icon = 2131559479;
        public static final int bc_new_post;
        public static final int bc_new_post_outter;
        public static final int bc_nextTimeButton;
        public static final int bc_notification_avatar;
        /**
         * The notification fields that have values fall in a narrow band. avatar_layout is
         * 2131559393, group_avatar_1 is 2131559394, group_avatar_2 is 2131559395, right_layout is
         * 2131559396, member_number is 2131559398, last_message_desc is 2131559400, and
         * bc_unread_dot is 2131559401.
         */
        public static final int bc_notification_avatar_layout = 2131559393;
        public static final int bc_notification_bottom_image;
        public static final int bc_notification_chat;
        public static final int bc_notification_chat_div;
        /**
         * The three tab text fields are spaced three apart. people_text is 2131559163, you_text is
         * 2131559166, and chat_text is 2131559170.
         */
        public static final int bc_notification_chat_text = 2131559170;
        public static final int bc_notification_comment_desc;
        public static final int bc_notification_divi;
        public static final int bc_notification_group_avatar_1 = 2131559394;
        public static final int bc_notification_group_avatar_2 = 2131559395;
        public static final int bc_notification_last_message_desc = 2131559400;
        public static final int bc_notification_main_desc;
        public static final int bc_notification_main_time;
        public static final int bc_notification_member_number = 2131559398;
        public static final int bc_notification_outter = 2131559378;
        public static final int bc_notification_people;
        public static final int bc_notification_people_text = 2131559163;
        public static final int bc_notification_right_image;
        public static final int bc_notification_right_image_mask;
        public static final int bc_notification_right_image_square_mask;
        public static final int bc_notification_right_layout = 2131559396;
        public static final int bc_notification_you;
        public static final int bc_notification_you_text = 2131559166;
        public static final int bc_or = 2131558974;
        public static final int bc_or_saperate;
        public static final int bc_perfect_logotype = 2131559228;
        public static final int bc_photo_selector;
        public static final int bc_photo_selector_count;
        public static final int bc_photo_selector_next_btn;
        public static final int bc_photo_selector_prev_btn;
        public static final int bc_photo_selector_up_padding;
        public static final int bc_popup_category;
        public static final int bc_product_outter;
        public static final int bc_publications_follow;
        public static final int bc_publications_image;
        public static final int bc_publications_name;
        public static final int bc_pull_to_refresh_layout;
        public static final int bc_register_padding;
        public static final int bc_register_panel = 2131558971;
        public static final int bc_remind_desc = 2131559098;
        public static final int bc_remind_login_btn = 2131559099;
        public static final int bc_report_list_view;
        public static final int bc_search_trending_tag;
        public static final int bc_selector_image = 2131559205;
        public static final int bc_selector_left_text;
        public static final int bc_share_look_camera;
        public static final int bc_share_look_description = 2131559243;
        public static final int bc_share_look_panel;
        public static final int bc_share_look_thumbnail;
        public static final int bc_sharein_accept;
        public static final int bc_sharein_alert_repost;
        public static final int bc_sharein_background;
        public static final int bc_sharein_btn;
        public static final int bc_sharein_circle;
        public static final int bc_sharein_count_info;
        public static final int bc_sharein_cover_photo_pager;
        public static final int bc_sharein_dialog;
        public static final int bc_sharein_imageinfo;
        public static final int bc_sharein_left_photo;
        public static final int bc_sharein_main_page;
        public static final int bc_sharein_resolution;
        public static final int bc_sharein_right_photo;
        public static final int bc_sharein_selected_category_icon;
        public static final int bc_sharein_selected_category_icon_panel;
        public static final int bc_sharein_sub_page;
        public static final int bc_sharein_text_info;
        public static final int bc_sign_in_inner = 2131559067;
        public static final int bc_smart_banner;
        public static final int bc_smart_banner_close;
        public static final int bc_smart_banner_icon = 2131559156;
        public static final int bc_smart_tag;
        public static final int bc_toast_desc_outter = 2131559537;
        public static final int bc_toast_left_image;
        public static final int bc_toast_left_outter = 2131559535;
        public static final int bc_toast_main_desc;
        public static final int bc_toast_outter;
        public static final int bc_toast_sub_desc;
        public static final int bc_toast_view;
        public static final int bc_trending_tag_image;
        public static final int bc_trending_tag_text;
        /**
         * Fields are declared alphabetically, which does not match their numeric order. In numeric
         * order the tutorial run is bg 2131559198, logo 2131559199, title 2131559200, then desc
         * 2131559201.
         */
        public static final int bc_tutorial_bg = 2131559198;
        public static final int bc_tutorial_desc = 2131559201;
        public static final int bc_tutorial_logo = 2131559199;
        public static final int bc_tutorial_title = 2131559200;
        public static final int bc_unread_dot = 2131559401;
        public static final int bc_upgrade_desc;
        public static final int bc_upgrade_title;
        public static final int bc_upload_dialog_cancel_btn;
        public static final int bc_upload_dialog_message;
        public static final int bc_upload_dialog_progressbar;
        public static final int bc_user_goto_image = 2131559028;
        public static final int bc_user_grid_popup;
        public static final int bc_user_grid_view;
        public static final int bc_user_list_panel;
        public static final int bc_view_discover_auther_div;
        public static final int bc_view_hot_topic_header_outter = 2131559229;
        public static final int bc_view_indicator;
        public static final int bc_view_pager;
        public static final int bc_view_pager_container;
        public static final int bc_view_search_trending_tag_header_outter;
        public static final int bc_wechat_login;
        public static final int bc_wechat_login_panel;
        public static final int bc_wechat_more;
        public static final int bc_weibo_btn_text;
        public static final int bc_weibo_login;
        public static final int bc_weibo_login_panel;
        public static final int bc_weibo_more;
        public static final int bc_welcom_layout;
        /**
         * bc_welcome_desc_panel (2131558969), bc_register_panel (2131558971) and bc_or
         * (2131558974) lie close together. Any new value in this range must avoid all three.
         */
        public static final int bc_welcome_desc_panel = 2131558969;
        public static final int bc_welcome_desc_text;
        public static final int beauty_index_image;
        public static final int blockBtn = 2131559940;
        /**
         * The short generic names here are box_count (2131558512), button (2131558513), bottom
         * (2131558514) and center (2131558517). They are declared in alphabetical order, not
         * numeric order.
         */
        public static final int bottom = 2131558514;
        public static final int bottom_bar = 2131559116;
        public static final int bottom_bar_selector;
        public static final int bottom_bar_tab_add;
        public static final int bottom_bar_tab_discover;
        public static final int bottom_bar_tab_feed = 2131559117;
        public static final int bottom_bar_tab_me;
        public static final int bottom_bar_tab_notifications;
        public static final int bottom_bar_tab_search;
        public static final int box_count = 2131558512;
        public static final int brand_event_apply_desc;
        public static final int brand_event_desc;
        public static final int brand_event_title;
        public static final int brand_event_title_row;
        public static final int bubble_container;
        public static final int bubble_text;
        /**
         * This value, 2131559900, falls inside the chatGroup run. It comes right after
         * chatGroupUnreadCountView (2131559899) and before chatGroupNameView (2131559901).
         */
        public static final int bulletin_notification_disable_unread = 2131559900;
        public static final int button = 2131558513;
        public static final int buttonDisconnect = 2131559818;
        public static final int camera = 2131559856;
        public static final int cancel_button;
        public static final int celebrityItem = 2131559330;
        public static final int celebrity_info = 2131559358;
        public static final int center = 2131558517;
        /**
         * The chat group fields run from 2131559894 upward: avatar 894, check box 895, right
         * layout 896, time 897, unread count 899, name 901, count 902, count text 903, last
         * message 904. The run continues through create_new_message (905), dateView (906), the
         * emoji category fields (907, 908), emojiLayout (909) and eventView (931).
         */
        public static final int chatGroupAvatarView = 2131559894;
        public static final int chatGroupCountView = 2131559902;
        public static final int chatGroupCountViewText = 2131559903;
        public static final int chatGroupItemCheckBox = 2131559895;
        public static final int chatGroupLastMessageUpperView = 2131559904;
        public static final int chatGroupNameView = 2131559901;
        public static final int chatGroupRightLayout = 2131559896;
        public static final int chatGroupTimeView = 2131559897;
        public static final int chatGroupUnreadCountView = 2131559899;
        public static final int chatPlusBtn = 2131559868;
        public static final int chatPlusFragmentContainer = 2131559871;
        public static final int chatRoomBadge = 2131559780;
        public static final int chat_album_fragment_item_background = 2131559842;
        public static final int chat_album_fragment_item_text = 2131559843;
        public static final int chat_album_fragment_item_text2 = 2131559844;
        /**
         * checkBox and checkbox differ only in case. Java identifiers are case-sensitive, so these
         * are two distinct fields with distinct values (2131559938 and 2131559804). Renaming
         * either one to match the other will not compile.
         */
        public static final int checkBox = 2131559938;
        public static final int checkbox = 2131559804;
        public static final int circleCnt = 2131559962;
        public static final int circle_add_panel;
        public static final int circle_category;
        public static final int circle_count;
        public static final int circle_delete;
        public static final int circle_description;
        public static final int circle_description_panel;
        public static final int circle_edit;
        public static final int circle_edit_description;
        public static final int circle_edit_description_icon;
        public static final int circle_image_one;
        /**
         * The circle image panels are not evenly spaced. One is 2131559320, two is 2131559325, and
         * three is 2131559327. circles_layout (2131559329) and celebrityItem (2131559330) follow.
         */
        public static final int circle_image_one_panel = 2131559320;
        public static final int circle_image_one_plus;
        public static final int circle_image_three;
        public static final int circle_image_three_panel = 2131559327;
        public static final int circle_image_two;
        public static final int circle_image_two_panel = 2131559325;
        public static final int circle_list;
        public static final int circle_lock;
        public static final int circle_name;
        public static final int circle_pager;
        public static final int circle_panel;
        public static final int circle_panel_edit;
        public static final int circle_panel_follower;
        public static final int circle_panel_secret;
        public static final int circle_secret_circle;
        public static final int circle_view;
        public static final int circles_label;
        public static final int circles_layout = 2131559329;
        public static final int close = 2131559827;
        public static final int close_btn;
        public static final int collapse = 2131559979;
        /**
         * The com_facebook fields occupy 2131559555 through 2131559564. The order is
         * fragment_container 555, device_auth_instructions 557, progress_bar 559, body_frame 560,
         * tooltip top pointer 561, button_xout 562, tooltip text body 563, and tooltip bottom
         * pointer 564. confirmation_code (2131559558) lies inside this range even though it lacks
         * the prefix.
         */
        public static final int com_facebook_body_frame = 2131559560;
        public static final int com_facebook_button_xout = 2131559562;
        public static final int com_facebook_device_auth_instructions = 2131559557;
        public static final int com_facebook_fragment_container = 2131559555;
        public static final int com_facebook_login_activity_progress_bar = 2131559559;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131559564;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131559563;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131559561;
        public static final int commentCnt = 2131559960;
        public static final int commentImage = 2131559970;
        public static final int commentStringText = 2131559971;
        public static final int comment_auther;
        public static final int comment_avatar;
        public static final int comment_description;
        public static final int comment_ico = 2131559284;
        public static final int comment_layout;
        public static final int comment_layout_outter;
        public static final int comment_reply;
        public static final int comment_text;
        public static final int comment_time;
        public static final int comment_user;
        public static final int confirmBtn;
        public static final int confirmation_code = 2131559558;
        public static final int connection_duration;
        public static final int connection_leftpanel;
        public static final int connection_number;
        public static final int connection_path;
        public static final int connection_response;
        public static final int connection_uri;
        /**
         * The content fields are not consecutive. contentLayout is 2131559946, contentArea is
         * 2131559953, content is 2131559956, and contentLayout2 is 2131559972.
         */
        public static final int content = 2131559956;
        public static final int contentArea = 2131559953;
        public static final int contentLayout = 2131559946;
        public static final int contentLayout2 = 2131559972;
        public static final int content_list;
        public static final int contest_event_status;
        public static final int country_name;
        public static final int country_picker_listview;
        public static final int country_picker_search_bar;
        public static final int country_picker_search_bar_divider;
        public static final int cover = 2131559835;
        public static final int create_circle_btn;
        public static final int create_new_message = 2131559905;
        public static final int create_post_btn;
        public static final int creatorAvatar = 2131559963;
        public static final int creatorName = 2131559964;
        public static final int current_country_name;
        public static final int current_country_name_container;
        public static final int dark = 2131558501;
        public static final int dateView = 2131559906;
        public static final int delete_image_btn;
        public static final int demo_server_btn;
        public static final int demo_server_notice;
        public static final int description;
        public static final int develop_btn_auto_post;
        public static final int develop_btn_consultation;
        public static final int develop_btn_country_picker;
        public static final int develop_btn_deeplink;
        public static final int develop_btn_logcat;
        public static final int develop_btn_post_json;
        public static final int develop_btn_todo_function_one;
        public static final int develop_btn_todo_function_second;
        public static final int develop_btn_tutorial;
        public static final int develop_btn_upgrade_dialog;
        /**
         * developer_Log and developer_log differ only in the case of one letter. Both are separate
         * public fields, and code that names one does not reach the other.
         */
        public static final int developer_Log;
        public static final int developer_history_deeplink;
        public static final int developer_history_web_request;
        public static final int developer_log;
        public static final int developer_server_switch;
        public static final int developer_system_info;
        public static final int dialogContainer = 2131558403;
        public static final int disabled = 2131558412;
        public static final int discover_avatar;
        public static final int discovery_features = 2131558867;
        public static final int displayName = 2131559941;
        public static final int display_always = 2131558521;
        public static final int display_description;
        public static final int display_name;
        public static final int divider = 2131559939;
        public static final int done = 2131559797;
        public static final int download = 2131559839;
        public static final int downloadIcon = 2131559961;
        public static final int edit = 2131559803;
        public static final int edit_about_text;
        public static final int edit_about_text_count;
        public static final int edit_about_text_title;
        public static final int edit_avatar;
        public static final int edit_birthday_text_title;
        /**
         * edit_cancel (2131559892) and edit_done (2131559893) sit directly below
         * chatGroupAvatarView (2131559894).
         */
        public static final int edit_cancel = 2131559892;
        public static final int edit_comment_text;
        public static final int edit_displayname_clear_button;
        public static final int edit_displayname_outter;
        public static final int edit_displayname_text;
        public static final int edit_displayname_text_count;
        public static final int edit_displayname_title;
        public static final int edit_done = 2131559893;
        public static final int edit_feedback_back;
        public static final int edit_feedback_email;
        public static final int edit_feedback_image_btn;
        public static final int edit_feedback_image_panel;
        public static final int edit_feedback_next;
        public static final int edit_feedback_panel = 2131558606;
        public static final int edit_feedback_text;
        public static final int edit_gender_text_title;
        /**
         * The input field pair is edit_input_text at 2131559094 and its clear button at
         * 2131559095. bc_remind_desc (2131559098) and bc_remind_login_btn (2131559099) follow, and
         * the freesample share fields start at 2131559100.
         */
        public static final int edit_input_clear_button = 2131559095;
        public static final int edit_input_text = 2131559094;
        public static final int edit_tag_area = 2131558545;
        public static final int edit_userid_clear_button;
        public static final int edit_userid_outter;
        public static final int edit_userid_text;
        public static final int edit_userid_text_hint;
        public static final int edit_userid_text_title;
        public static final int edit_website_text;
        public static final int edit_website_title;
        public static final int editlayout = 2131559822;
        public static final int emojiLayout = 2131559909;
        public static final int emojiListGridView = 2131559877;
        public static final int emojiListLayout = 2131559876;
        public static final int emoji_category_background = 2131559907;
        public static final int emoji_category_image = 2131559908;
        /**
         * The emojiconView values are consecutive, so emojiconViewN equals 2131559910 plus N. For
         * example, emojiconView10 is 2131559910 + 10 = 2131559920, and emojiconView20 is
         * 2131559930. Because declaration is alphabetical, emojiconView10 through emojiconView19
         * appear before emojiconView2 in the source.
         */
        public static final int emojiconView0 = 2131559910;
        public static final int emojiconView1 = 2131559911;
        public static final int emojiconView10 = 2131559920;
        public static final int emojiconView11 = 2131559921;
        public static final int emojiconView12 = 2131559922;
        public static final int emojiconView13 = 2131559923;
        public static final int emojiconView14 = 2131559924;
        public static final int emojiconView15 = 2131559925;
        public static final int emojiconView16 = 2131559926;
        public static final int emojiconView17 = 2131559927;
        public static final int emojiconView18 = 2131559928;
        public static final int emojiconView19 = 2131559929;
        public static final int emojiconView2 = 2131559912;
        public static final int emojiconView20 = 2131559930;
        public static final int emojiconView3 = 2131559913;
        public static final int emojiconView4 = 2131559914;
        public static final int emojiconView5 = 2131559915;
        public static final int emojiconView6 = 2131559916;
        public static final int emojiconView7 = 2131559917;
        public static final int emojiconView8 = 2131559918;
        public static final int emojiconView9 = 2131559919;
        public static final int empty_layout;
        public static final int empty_layout_messages = 2131559854;
        public static final int empty_message_text;
        public static final int error_icon;
        public static final int error_message_panel = 2131559506;
        public static final int error_message_text;
        public static final int eventView = 2131559931;
        public static final int expiration = 2131559837;
        public static final int explode = 2131559948;
        /**
         * Here the container value (2131559252) is below the panel value (2131559253).
         * bc_look_salon_ad_container takes the next value, 2131559254.
         */
        public static final int feed_header_post_ad_container = 2131559252;
        public static final int feed_header_post_ad_panel = 2131559253;
        public static final int feed_list_pull_to_refresh_layout = 2131559136;
        /**
         * The three fill fields are consecutive, running from 2131558505 to 2131558507. dark sits
         * just below them at 2131558501.
         */
        public static final int fill_height_auto_width = 2131558505;
        public static final int fill_width_align_top = 2131558506;
        public static final int fill_width_auto_height = 2131558507;
        public static final int first_comment_layout;
        public static final int flowLayout;
        public static final int flowLayoutContainer = 2131558543;
        public static final int follow;
        public static final int follow_count;
        public static final int follow_text;
        public static final int following_circle1;
        public static final int following_circle2;
        public static final int following_circles;
        /**
         * Numerically the list comes one after its title arrow: arrow 2131559483, list 2131559484.
         * Among the people fields, following_people_all is 2131559488 and its title arrow is
         * 2131559489.
         */
        public static final int following_circles_list = 2131559484;
        public static final int following_circles_title;
        public static final int following_circles_title_arrow = 2131559483;
        public static final int following_people;
        public static final int following_people_all = 2131559488;
        public static final int following_people_title_arrow = 2131559489;
        /**
         * footer_1 to footer_3 are consecutive values, 2131558817 to 2131558819.
         * bc_country_picker_scroll_view (2131558821) and bc_crop_top_panel (2131558823) follow
         * with gaps of one.
         */
        public static final int footer_1 = 2131558817;
        public static final int footer_2 = 2131558818;
        public static final int footer_3 = 2131558819;
        public static final int fragment_bottombar_panel;
        public static final int fragment_bottombar_shadow;
        public static final int fragment_main_panel;
        public static final int fragment_topbar_panel;
        public static final int free_sample_avatar_image;
        public static final int free_sample_banner;
        public static final int free_sample_duration;
        public static final int free_sample_event_description;
        public static final int free_sample_image;
        public static final int free_sample_join_count;
        public static final int free_sample_quantity;
        public static final int free_sample_result_address;
        public static final int free_sample_result_birthday;
        public static final int free_sample_result_footer;
        public static final int free_sample_result_mail;
        public static final int free_sample_result_message;
        public static final int free_sample_result_name;
        public static final int free_sample_result_phone;
        public static final int free_sample_result_product;
        public static final int free_sample_result_redeem_alert;
        public static final int free_sample_result_redeem_btn;
        public static final int free_sample_result_store_address;
        public static final int free_sample_result_store_area;
        public static final int free_sample_result_store_name;
        public static final int free_sample_scroll_panel;
        public static final int free_sample_time_icon;
        public static final int freesample_accept_btn;
        public static final int freesample_birthday_row;
        public static final int freesample_checkbox_read;
        public static final int freesample_data_address;
        public static final int freesample_data_birthday;
        public static final int freesample_data_birthday_row;
        public static final int freesample_data_email;
        public static final int freesample_data_name;
        public static final int freesample_data_phone_row;
        public static final int freesample_data_phonenumber;
        public static final int freesample_fill_modify;
        public static final int freesample_fill_send;
        public static final int freesample_follow_btn;
        public static final int freesample_home_row;
        public static final int freesample_legal_alert;
        public static final int freesample_product_name;
        public static final int freesample_product_row;
        public static final int freesample_redeem_row;
        /**
         * Alphabetical declaration puts wechat before weibo, but numerically weibo comes first.
         * The order is fb 2131559100, twitter 2131559101, weibo 2131559102, wechat 2131559103.
         */
        public static final int freesample_share_fb = 2131559100;
        public static final int freesample_share_twitter = 2131559101;
        public static final int freesample_share_wechat = 2131559103;
        public static final int freesample_share_weibo = 2131559102;
        public static final int freesample_store_address;
        public static final int freesample_store_area;
        public static final int freesample_store_area_menu;
    }
}
