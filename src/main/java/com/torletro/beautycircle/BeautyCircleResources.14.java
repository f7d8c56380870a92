package com.torletro.beautycircle;

/**
 * This is the BeautyCircle App's resources.
 */
public final class BeautyCircleResources {

    /**
     * Every field in this file is a static final int with a constant initializer, so it is a
     * compile-time constant. Other classes copy the value in when they are compiled. A changed
     * number reaches only callers that are recompiled, and any case label that uses the field
     * changes with it.
     */
    public static final class Color2 {
        /**
         * Source order is not numeric order. action_button_default is listed third but holds the
         * lowest value, 2131492864, below hovered (2131492865) and pressed (2131492866). Numbering
         * follows the sorted names, so do not infer a value from a field's position.
         */
        public static final int action_button_hovered = 2131492865;
        public static final int action_button_pressed = 2131492866;
        public static final int action_button_default = 2131492864;
        public static final int badge_background = 2131492867;
        public static final int badge_text = 2131492868;

        public static final int bc_ad_default_background = 2131492869;
        public static final int bc_ad_default_ex_background = 2131492870;
        public static final int bc_bottom_bar_background = 2131492871;
        public static final int bc_bottom_bar_highlight = 2131492872;
        public static final int bc_bottom_bar_tab_seperator = 2131492873;
        /**
         * bc_bottombar_tab_camera, bc_bottombar_tab_ex, bc_bottombar_tab_highlight,
         * bc_bottombar_tab_text and bc_btn_icon belong to a separate, higher run (2131493179 to
         * 2131493183). It is numbered apart from the 2131492864 to 2131493177 run around them.
         */
        public static final int bc_bottombar_tab_camera = 2131493179;
        public static final int bc_bottombar_tab_ex = 2131493180;
        public static final int bc_bottombar_tab_highlight = 2131493181;
        public static final int bc_bottombar_tab_text = 2131493182;
        public static final int bc_btn_icon = 2131493183;
        public static final int bc_category_text = 2131492874;
        public static final int bc_celebrity_description_text = 2131492875;
        public static final int bc_celebrity_item_background = 2131492876;
        public static final int bc_color_black = 2131492877;
        public static final int bc_color_darkest_text = 2131492878;
        public static final int bc_color_developer_color = 2131492879;
        public static final int bc_color_developer_press = 2131492880;
        public static final int bc_color_discover_category_background = 2131492881;
        public static final int bc_color_discover_tab_background = 2131492882;
        public static final int bc_color_light_grey = 2131492883;
        public static final int bc_color_main_background = 2131492884;
        public static final int bc_color_main_black_pressed = 2131492885;
        public static final int bc_color_main_divider = 2131492886;
        public static final int bc_color_main_edit_border = 2131492887;
        public static final int bc_color_main_edit_highlightborder = 2131492888;
        public static final int bc_color_main_edit_text = 2131492889;
        public static final int bc_color_main_hint_text = 2131492890;
        public static final int bc_color_main_pressed = 2131492891;
        public static final int bc_color_main_pressed_9e_gray = 2131492892;
        public static final int bc_color_main_pressed_gray = 2131492893;
        public static final int bc_color_main_pressed_gray_lite = 2131492894;
        public static final int bc_color_main_required_hint_text = 2131492895;
        public static final int bc_color_main_style = 2131492896;
        public static final int bc_color_main_style_50_transparent = 2131492897;
        public static final int bc_color_main_style_dark = 2131492898;
        public static final int bc_color_main_style_dark_transparent = 2131492899;
        public static final int bc_color_main_style_hightlight = 2131492900;
        public static final int bc_color_main_style_hightlight_ex = 2131492901;
        public static final int bc_color_main_style_transparent = 2131492902;
        public static final int bc_color_main_style_transparent_ex = 2131492903;
        public static final int bc_color_pink = 2131492904;
        public static final int bc_color_promote_install_background = 2131492905;
        public static final int bc_color_purple = 2131492906;
        public static final int bc_color_red = 2131492907;
        public static final int bc_color_red_violet = 2131492908;
        public static final int bc_color_sub_style = 2131492909;
        public static final int bc_color_transparent = 2131492910;
        public static final int bc_color_white = 2131492911;
        /**
         * bc_comment_btn_text (2131493184) continues the higher run, not the one of bc_color_white
         * (2131492911) above it.
         */
        public static final int bc_comment_btn_text = 2131493184;
        public static final int bc_contest_end = 2131492912;
        public static final int bc_contest_oncomming = 2131492913;
        public static final int bc_contest_ongoing = 2131492914;
        public static final int bc_contest_voting = 2131492915;
        public static final int bc_country_picker_divider = 2131492916;
        public static final int bc_country_picker_item_background_pressed = 2131492917;
        public static final int bc_country_picker_item_text = 2131492918;
        public static final int bc_country_picker_search_bar_background = 2131492919;
        public static final int bc_dialog_default_color = 2131492920;
        public static final int bc_dialog_ok_color = 2131492921;
        public static final int bc_discover_beautyist_text = 2131492922;
        public static final int bc_discover_makeuptip_text = 2131492923;
        public static final int bc_email_main_color = 2131492924;
        public static final int bc_email_main_color_pressed = 2131492925;
        public static final int bc_email_sub_color = 2131492926;
        public static final int bc_email_text_color = 2131492927;
        public static final int bc_fb_main_color = 2131492928;
        public static final int bc_fb_main_color_pressed = 2131492929;
        public static final int bc_fb_share_icon_color = 2131492930;
        public static final int bc_fb_sub_color = 2131492931;
        public static final int bc_hint_color = 2131492932;
        public static final int bc_issue_btn_background = 2131492933;
        public static final int bc_issue_btn_background_pressed = 2131492934;
        public static final int bc_issue_btn_text = 2131492935;
        public static final int bc_issue_error_msg_text = 2131492936;
        public static final int bc_issue_icon_default = 2131492937;
        public static final int bc_issue_image_background = 2131492938;
        public static final int bc_issue_image_circle_default = 2131492939;
        public static final int bc_issue_post_subtext = 2131492940;
        public static final int bc_issue_press_background = 2131492941;
        public static final int bc_issue_redirect = 2131492942;
        public static final int bc_issue_reply_background = 2131492943;
        public static final int bc_issue_write_post_photo_hint = 2131492944;
        public static final int bc_launcher_divider = 2131492945;
        public static final int bc_look_product_background = 2131492946;
        public static final int bc_look_product_divider = 2131492947;
        public static final int bc_master_color = 2131492948;
        public static final int bc_master_pressed_color = 2131492949;
        public static final int bc_me_beauty_profile_dark = 2131492950;
        public static final int bc_me_beauty_profile_edit = 2131492951;
        public static final int bc_me_beauty_profile_light = 2131492952;
        public static final int bc_me_beauty_profile_normal = 2131492953;
        public static final int bc_me_edit_about_background = 2131492954;
        public static final int bc_notification_comment = 2131492955;
        public static final int bc_notification_title = 2131492956;
        /**
         * bc_photo_view_icon, bc_post_like_icon, bc_post_like_text, bc_shopping_cart,
         * bc_topbar_btn_icon and bc_tutorial_text also take values from the higher run, 2131493185
         * to 2131493190.
         */
        public static final int bc_photo_view_icon = 2131493185;
        public static final int bc_post_comment_btn = 2131492957;
        public static final int bc_post_comment_text_border = 2131492958;
        public static final int bc_post_like_icon = 2131493186;
        public static final int bc_post_like_text = 2131493187;
        public static final int bc_product_button_normal = 2131492959;
        public static final int bc_product_button_pressed = 2131492960;
        public static final int bc_product_button_pressed2 = 2131492961;
        public static final int bc_product_list_comment_background = 2131492962;
        public static final int bc_product_list_description_text = 2131492963;
        public static final int bc_product_list_filter_background_normal = 2131492964;
        public static final int bc_product_list_filter_index_background = 2131492965;
        public static final int bc_product_list_filter_mask_background = 2131492966;
        public static final int bc_product_list_filter_subitem_background = 2131492967;
        public static final int bc_product_list_name_text = 2131492968;
        public static final int bc_product_list_price_text = 2131492969;
        public static final int bc_product_list_selector_seperator = 2131492970;
        public static final int bc_product_list_selector_seperator_ex = 2131492971;
        public static final int bc_progress_background = 2131492972;
        public static final int bc_register_desc_text = 2131492973;
        public static final int bc_register_edit_text = 2131492974;
        public static final int bc_register_unfollow_text = 2131492975;
        public static final int bc_report_title = 2131492976;
        public static final int bc_share_dialog_text = 2131492977;
        public static final int bc_share_in_selected_background = 2131492978;
        public static final int bc_shopping_cart = 2131493188;
        public static final int bc_tag_default_color = 2131492979;
        public static final int bc_top_bar_button_disable = 2131492980;
        public static final int bc_top_bar_normal = 2131492981;
        public static final int bc_top_bar_pressed = 2131492982;
        public static final int bc_top_bar_seperator = 2131492983;
        public static final int bc_topbar_btn_icon = 2131493189;
        public static final int bc_try_it_button = 2131492984;
        public static final int bc_tutorial_text = 2131493190;
        public static final int bc_webURL_text = 2131492985;
        public static final int bc_wechat_main_color = 2131492986;
        public static final int bc_wechat_main_color_pressed = 2131492987;
        public static final int bc_wechat_share_icon_color = 2131492988;
        public static final int bc_wechat_sub_color = 2131492989;
        public static final int bc_weibo_main_color = 2131492990;
        public static final int bc_weibo_main_color_pressed = 2131492991;
        public static final int bc_weibo_share_icon_color = 2131492992;
        public static final int bc_weibo_sub_color = 2131492993;
        /**
         * launcher_background is listed with the bc_ fields, but its value, 2131493058, sorts by
         * name. It comes right after hyperlink_text_color_press (2131493057).
         */
        public static final int launcher_background = 2131493058;

        public static final int bg_bottom_tool_bar_button_default = 2131492994;
        public static final int bg_bottom_tool_bar_button_pressed = 2131492995;
        public static final int bg_bottom_tool_bar_button_selected = 2131492996;
        public static final int bg_edit_view_popup_dialog_button_default = 2131492997;
        public static final int bg_popup_beatifier_dialog_button_pressed = 2131492998;
        public static final int black_translucent = 2131493000;
        public static final int blue = 2131493001;
        public static final int bullentin_saperate_color = 2131493004;
        public static final int cardview_dark_background = 2131493007;
        public static final int cardview_light_background = 2131493008;
        public static final int cardview_shadow_end_color = 2131493009;
        public static final int cardview_shadow_start_color = 2131493010;
        public static final int com_facebook_blue = 2131493011;
        public static final int com_facebook_button_background_color = 2131493012;
        public static final int com_facebook_button_background_color_disabled = 2131493013;
        public static final int com_facebook_button_background_color_focused = 2131493014;
        public static final int com_facebook_button_background_color_focused_disabled = 2131493015;
        public static final int com_facebook_button_background_color_pressed = 2131493016;
        public static final int com_facebook_button_background_color_selected = 2131493017;
        public static final int com_facebook_button_border_color_focused = 2131493018;
        public static final int com_facebook_button_login_silver_background_color = 2131493019;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131493020;
        public static final int com_facebook_button_send_background_color = 2131493021;
        public static final int com_facebook_button_send_background_color_pressed = 2131493022;
        /**
         * com_facebook_button_text_color (2131493196) is in the higher run, while its
         * com_facebook_ neighbours sit between 2131493011 and 2131493028.
         */
        public static final int com_facebook_button_text_color = 2131493196;
        public static final int com_facebook_device_auth_text = 2131493023;
        public static final int com_facebook_likeboxcountview_border_color = 2131493024;
        public static final int com_facebook_likeboxcountview_text_color = 2131493025;
        public static final int com_facebook_likeview_text_color = 2131493026;
        public static final int com_facebook_messenger_blue = 2131493027;
        public static final int com_facebook_send_button_text_color = 2131493197;
        public static final int com_facebook_share_button_text_color = 2131493028;
        public static final int common_action_bar_splitter = 2131493029;
        /**
         * The bare common_google_signin_btn_text_dark (2131493198) and its _default, _disabled,
         * _focused and _pressed variants (2131493030 to 2131493033) are independent constants. No
         * value is derived from another, so each must be kept on its own.
         */
        public static final int common_google_signin_btn_text_dark = 2131493198;
        public static final int common_google_signin_btn_text_dark_default = 2131493030;
        public static final int common_google_signin_btn_text_dark_disabled = 2131493031;
        public static final int common_google_signin_btn_text_dark_focused = 2131493032;
        public static final int common_google_signin_btn_text_dark_pressed = 2131493033;
        public static final int common_google_signin_btn_text_light = 2131493199;
        public static final int common_google_signin_btn_text_light_default = 2131493034;
        public static final int common_google_signin_btn_text_light_disabled = 2131493035;
        public static final int common_google_signin_btn_text_light_focused = 2131493036;
        public static final int common_google_signin_btn_text_light_pressed = 2131493037;
        /**
         * The same split applies to the common_plus_signin_btn_text fields. The bare names hold
         * 2131493200 and 2131493201, and their variants sit from 2131493038 to 2131493045.
         */
        public static final int common_plus_signin_btn_text_dark = 2131493200;
        public static final int common_plus_signin_btn_text_dark_default = 2131493038;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131493039;
        public static final int common_plus_signin_btn_text_dark_focused = 2131493040;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131493041;
        public static final int common_plus_signin_btn_text_light = 2131493201;
        public static final int common_plus_signin_btn_text_light_default = 2131493042;
        public static final int common_plus_signin_btn_text_light_disabled = 2131493043;
        public static final int common_plus_signin_btn_text_light_focused = 2131493044;
        public static final int common_plus_signin_btn_text_light_pressed = 2131493045;
        public static final int edit_image_backgroup_color = 2131493049;
        public static final int grayblack = 2131493052;
        public static final int hyperlink_text_color_default = 2131493056;
        public static final int hyperlink_text_color_press = 2131493057;
        public static final int smart_note_background = 2131493083;
        public static final int smart_note_roi_border = 2131493084;
        public static final int text_color_beatifier_popup_dialog_default = 2131493087;
        public static final int text_color_beatifier_popup_dialog_pressed = 2131493088;
        public static final int text_color_bottom_tool_bar_button_default = 2131493089;
        public static final int text_color_bottom_tool_bar_button_disabled = 2131493090;
        public static final int text_color_bottom_tool_bar_button_pressed = 2131493091;
        public static final int text_color_bottom_tool_bar_button_selected = 2131493092;
        public static final int text_color_camera_navigator_button = 2131493096;
        public static final int text_color_camera_navigator_tip = 2131493097;
        public static final int text_color_camera_setting_dialog_default = 2131493098;
        public static final int text_color_camera_setting_dialog_selected = 2131493099;
        public static final int text_color_download_button_disabled = 2131493100;
        public static final int text_color_intro_dialog_background = 2131493103;
        public static final int text_color_intro_text = 2131493104;
        public static final int text_color_launcher_button = 2131493105;
        public static final int text_color_launcher_more_button = 2131493106;
        public static final int text_color_launcher_more_button_pressed = 2131493107;
        public static final int text_color_launcher_rate_button = 2131493108;
        public static final int text_color_launcher_rate_button_pressed = 2131493109;
        public static final int text_color_light_gray = 2131493110;
        public static final int text_color_rate_us = 2131493112;
        public static final int text_color_rate_us_dialog_background = 2131493113;
        public static final int text_color_top_tool_bar_button_default = 2131493115;
        public static final int text_highlighted = 2131493120;
        public static final int text_normal = 2131493121;
        /**
         * text_selector_main_tab, at 2131493202, is the highest value in Color2.
         */
        public static final int text_selector_main_tab = 2131493202;
        public static final int text_sticker_setting_default = 2131493122;
        public static final int theme_color = 2131493123;
        public static final int topic_list_even_item = 2131493124;
        public static final int topic_list_item_pressed = 2131493125;
        public static final int topic_list_odd_item = 2131493126;
        public static final int white = 2131493128;
        public static final int you_color_10_percentage_dark = 2131493130;
        public static final int you_color_15_percentage_white = 2131493131;
        public static final int you_color_30_percentage_dark = 2131493132;
        public static final int you_color_30_percentage_white = 2131493133;
        public static final int you_color_45_percentage_dark = 2131493134;
        public static final int you_color_50_percentage_dark = 2131493135;
        public static final int you_color_50_percentage_white = 2131493136;
        public static final int you_color_60_percentage_black = 2131493137;
        public static final int you_color_60_percentage_dark = 2131493138;
        public static final int you_color_60_percentage_light_gray = 2131493139;
        public static final int you_color_60_percentage_normal_gray = 2131493140;
        public static final int you_color_60_percentage_normal_gray_text = 2131493141;
        public static final int you_color_70_percentage_purple = 2131493142;
        public static final int you_color_70_percentage_white = 2131493143;
        public static final int you_color_70_percentage_wine_red = 2131493144;
        public static final int you_color_75_percentage_dark = 2131493145;
        public static final int you_color_delete_red = 2131493146;
        public static final int you_color_delete_red_15_percentage = 2131493147;
        public static final int you_color_delete_red_pressed = 2131493148;
        public static final int you_color_divider_gray = 2131493149;
        public static final int you_color_empty_view_text = 2131493150;
        public static final int you_color_hint = 2131493151;
        public static final int you_color_inviting_green = 2131493152;
        public static final int you_color_inviting_pink = 2131493153;
        public static final int you_color_light_gray = 2131493154;
        public static final int you_color_listview_divider = 2131493155;
        public static final int you_color_normal = 2131493156;
        public static final int you_color_normal_70_gray_e1 = 2131493157;
        public static final int you_color_normal_gray = 2131493158;
        public static final int you_color_normal_gray_8e = 2131493159;
        public static final int you_color_normal_gray_e1 = 2131493160;
        public static final int you_color_normal_gray_e6 = 2131493161;
        public static final int you_color_normal_gray_text = 2131493162;
        public static final int you_color_normal_green = 2131493163;
        public static final int you_color_normal_green_15_percentage = 2131493164;
        public static final int you_color_normal_green_30_percentage_dark = 2131493165;
        public static final int you_color_normal_pink_text = 2131493166;
        public static final int you_color_password_keyboard_split_line = 2131493167;
        public static final int you_color_press_green = 2131493168;
        public static final int you_color_purple = 2131493169;
        public static final int you_color_red = 2131493170;
        public static final int you_color_scroll_bg_gray = 2131493171;
        public static final int you_color_search_hint = 2131493172;
        public static final int you_color_setting_item_spliter = 2131493173;
        public static final int you_color_text_waring_red = 2131493174;
        public static final int you_color_transparent = 2131493175;
        public static final int you_color_white = 2131493176;
        public static final int you_color_wine_red = 2131493177;
        public static final int you_issue_image_background = 2131493178;
    }

    /**
     * Dimen values also follow sorted name order, which differs from numeric order of the digits
     * in the names. Because '0' sorts before 'd', t360dp (2131231329) comes before t36dp
     * (2131231330). Likewise t380dp (2131231332) sits between t37dp (2131231331) and t38dp
     * (2131231333).
     */
    public static final class Dimen {
        /**
         * This first group is listed out of numeric order. t5dp (2131231358) is larger than t30dp
         * (2131231319), and t16sp (2131231159) is smaller than both.
         */
        public static final int t10dp = 2131231086;
        public static final int t30dp = 2131231319;
        public static final int t5dp = 2131231358;
        public static final int t16sp = 2131231159;
        public static final int t8sp = 2131231392;

        /**
         * This group uses the low end of the Dimen range, 2131230720 to 2131230767, apart from
         * text_size_message_time.
         */
        public static final int top_right_button_width = 2131230720;
        public static final int text_size_big = 2131230764;
        public static final int text_size_small = 2131230765;
        public static final int touch_image_tool_height = 2131230766;
        public static final int touch_image_tool_width = 2131230767;
        /**
         * text_size_message_time, at 2131231458, is the highest Dimen value, well above the
         * neighbours it is listed with.
         */
        public static final int text_size_message_time = 2131231458;

        public static final int t40dp = 2131231336;
        public static final int t8dp = 2131231391;
        public static final int t48dp = 2131231345;
        public static final int t72dp = 2131231372;
        public static final int t80dp = 2131231381;
        public static final int t360dp = 2131231329;
        public static final int t380dp = 2131231332;
        public static final int t430dp = 2131231339;
        /**
         * t4dp (2131231347) falls between t49dp (2131231346) and t50dp (2131231348), because
         * "t49dp" sorts before "t4dp".
         */
        public static final int t4dp = 2131231347;

        /**
         * The f-prefixed names form their own run, from 2131231000 to 2131231053, below every
         * t-prefixed value.
         */
        public static final int f360dp = 2131231000;

        public static final int f48dp = 2131231017;
        public static final int f72dp = 2131231044;
        public static final int f80dp = 2131231053;
        public static final int t36dp = 2131231330;
        public static final int t37dp = 2131231331;
        public static final int t38dp = 2131231333;
        public static final int t39dp = 2131231334;
        /**
         * t3dp (2131231335) follows t39dp (2131231334) and precedes t40dp (2131231336), again by
         * name order.
         */
        public static final int t3dp = 2131231335;
        public static final int t41dp = 2131231337;
        public static final int t42dp = 2131231338;
        public static final int t43dp = 2131231340;
        public static final int t44dp = 2131231341;
        public static final int t45dp = 2131231342;
        public static final int t46dp = 2131231343;
        public static final int t47dp = 2131231344;
        public static final int t49dp = 2131231346;
        public static final int t50dp = 2131231348;
        public static final int t51dp = 2131231349;
        public static final int t52dp = 2131231350;
        public static final int t53dp = 2131231351;
        public static final int t54dp = 2131231352;
        public static final int t55dp = 2131231353;
        public static final int t56dp = 2131231354;
        public static final int t57dp = 2131231355;
        public static final int t58dp = 2131231356;
        public static final int t59dp = 2131231357;
        /**
         * t5dp, listed in the first group, holds 2131231358, which sits numerically between t59dp
         * (2131231357) and t60dp (2131231359).
         */
        public static final int t60dp = 2131231359;
        public static final int t61dp = 2131231360;
        public static final int t62dp = 2131231361;
        public static final int t63dp = 2131231362;
        public static final int t64dp = 2131231363;
        public static final int t65dp = 2131231364;
        public static final int t66dp = 2131231365;
        public static final int t67dp = 2131231366;
        public static final int t68dp = 2131231367;
        public static final int t69dp = 2131231368;
        public static final int t6dp = 2131231369;
        public static final int t70dp = 2131231370;
        public static final int t71dp = 2131231371;
        public static final int t73dp = 2131231373;
        public static final int t74dp = 2131231374;
        public static final int t75dp = 2131231375;
        public static final int t76dp = 2131231376;
        public static final int t77dp = 2131231377;
        public static final int t78dp = 2131231378;
        public static final int t79dp = 2131231379;
        public static final int t7dp = 2131231380;
        public static final int t81dp = 2131231382;
        public static final int t82dp = 2131231383;
        public static final int t83dp = 2131231384;
        public static final int t84dp = 2131231385;
        public static final int t85dp = 2131231386;
        public static final int t86dp = 2131231387;
        public static final int t87dp = 2131231388;
        public static final int t88dp = 2131231389;
        public static final int t89dp = 2131231390;
        public static final int t90dp = 2131231393;
        public static final int t91dp = 2131231394;
        public static final int t92dp = 2131231395;
        public static final int t93dp = 2131231396;
        public static final int t94dp = 2131231397;
        public static final int t95dp = 2131231398;
        public static final int t96dp = 2131231399;
        public static final int t97dp = 2131231400;
        public static final int t98dp = 2131231401;
        public static final int t99dp = 2131231402;
        public static final int t9dp = 2131231403;
        /**
         * In sorted order an sp name follows the dp name with the same prefix. t9sp (2131231404)
         * follows t9dp (2131231403), and t8sp (2131231392) sits between t8dp (2131231391) and
         * t90dp (2131231393).
         */
        public static final int t9sp = 2131231404;
    }

    /**
     * The field here is an int key, not a boolean. Getting true or false requires a lookup with
     * this key.
     */
    public static final class Bool {

        public static final int share_account_white_list = 2131427328;
    }

    /**
     * Anim values are contiguous from 2130968576 to 2130968589, with one per name in sorted order.
     */
    public static final class Anim {

        /**
         * The four horizontal slides are not consecutive. bc_slide_in_left and bc_slide_in_right
         * (2130968580, 2130968581) are separated from bc_slide_out_left and bc_slide_out_right
         * (2130968584, 2130968585) by bc_slide_in_top and bc_slide_out_bottom.
         */
        public static final int bc_slide_in_left = 2130968580;
        public static final int bc_slide_in_right = 2130968581;
        public static final int bc_slide_out_left = 2130968584;
        public static final int bc_slide_out_right = 2130968585;
        /**
         * bc_anim_restore_bottom_bar is listed after the slides but holds the lowest Anim value,
         * 2130968576, because "bc_anim" sorts first.
         */
        public static final int bc_anim_restore_bottom_bar = 2130968576;

        public static final int bc_fade_in = 2130968577;
        public static final int bc_fade_out = 2130968578;

        /**
         * Vertical slides are interleaved with the horizontal ones by name. bc_slide_in_bottom
         * (2130968579) precedes bc_slide_in_left, and bc_slide_out_top (2130968586) is the last
         * bc_ entry.
         */
        public static final int bc_slide_in_bottom = 2130968579;
        public static final int bc_slide_in_top = 2130968582;
        public static final int bc_slide_out_bottom = 2130968583;
        public static final int bc_slide_out_top = 2130968586;

        /**
         * These three close the Anim run at 2130968587 to 2130968589, after every bc_ name.
         */
        public static final int enter_content = 2130968587;
        public static final int enter_from_bottom = 2130968588;
        public static final int exit_to_bottom = 2130968589;
    }
}
