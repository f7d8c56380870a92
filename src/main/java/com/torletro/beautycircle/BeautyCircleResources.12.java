package com.torletro.beautycircle;

/**
 * Every member is a static final int set from a literal, so Java treats each as a compile-time
 * constant. Classes that read one get the number copied into their own bytecode. A changed value
 * here only reaches them once they are recompiled too. The same property lets these names serve as
 * switch case labels.
 */
public final class BeautyCircleResources {

    /**
     * Values in this class are distinct and rise strictly in member order, from 2130837514 to
     * 2130839162. A repeated value would make any switch that uses both names fail to compile.
     */
    public static final class Drawable2 {

        /**
         * The values are not contiguous. This one is 2130837514 and the next is 2130837516, so
         * 2130837515 is used by nothing here. Never reach a neighbour by adding an offset to a
         * constant; name it directly.
         */
        public static final int bc_arc_icon_like = 2130837514;

        public static final int bc_arc_icon_unlike = 2130837516;

        public static final int bc_btn_top_close_n = 2130837559;

        public static final int bc_btn_top_done_n = 2130837560;

        public static final int bc_btn_top_more_n = 2130837562;

        public static final int bc_btn_top_search_n = 2130837564;

        public static final int bc_btn_top_share_n = 2130837566;

        /**
         * The jumps between neighbours vary. bc_btn_top_share_n is 2130837566 and this is
         * 2130837589, a gap of 23. Only the exact values written here are valid.
         */
        public static final int bc_dialog_button_one = 2130837589;

        public static final int bc_event_expired_patch = 2130837594;

        public static final int bc_event_ongoing_patch = 2130837595;

        public static final int bc_event_upcoming_patch = 2130837596;

        public static final int bc_font_background = 2130837599;

        public static final int bc_general_radius_connect_fail_background = 2130837613;

        public static final int bc_general_radius_connect_success_background = 2130837614;

        public static final int bc_general_radius_demoex_background = 2130837615;

        public static final int bc_general_radius_new_button_background = 2130837619;

        public static final int bc_general_radius_new_button_text_selector = 2130837622;

        public static final int bc_general_radius_production_background = 2130837624;

        public static final int bc_horo_aquarius = 2130837638;

        public static final int bc_horo_aries = 2130837639;

        public static final int bc_horo_cancer = 2130837640;

        public static final int bc_horo_capricorn = 2130837641;

        public static final int bc_horo_gemini = 2130837642;

        public static final int bc_horo_leo = 2130837643;

        public static final int bc_horo_libra = 2130837644;

        public static final int bc_horo_pisces = 2130837645;

        public static final int bc_horo_sagittarius = 2130837646;

        public static final int bc_horo_scorpio = 2130837647;

        public static final int bc_horo_taurus = 2130837648;

        public static final int bc_horo_virgo = 2130837649;

        public static final int bc_ico_sns_bcm = 2130837653;

        public static final int bc_ico_sns_fb = 2130837654;

        public static final int bc_ico_sns_gplus = 2130837656;

        public static final int bc_ico_sns_instagram = 2130837657;

        public static final int bc_ico_sns_line = 2130837658;

        public static final int bc_ico_sns_twitter = 2130837661;

        public static final int bc_ico_sns_wechat = 2130837662;

        public static final int bc_ico_sns_wechat_moment = 2130837663;

        public static final int bc_ico_sns_weibo = 2130837664;

        public static final int bc_icon_beautyist = 2130837670;

        public static final int bc_icon_brand = 2130837671;

        public static final int bc_icon_contests = 2130837674;

        public static final int bc_icon_editorials = 2130837677;

        public static final int bc_icon_gifts = 2130837679;

        public static final int bc_icon_horoscope = 2130837681;

        public static final int bc_icon_index = 2130837682;

        public static final int bc_icon_looks = 2130837683;

        public static final int bc_icon_tips = 2130837697;

        public static final int bc_image_selector_top_bar_btn_add = 2130837701;

        public static final int bc_image_selector_top_bar_btn_back = 2130837702;

        public static final int bc_image_selector_top_bar_btn_back_black = 2130837703;

        public static final int bc_image_selector_top_bar_btn_back_red_violet = 2130837704;

        public static final int bc_image_selector_top_bar_btn_back_white_y = 2130837706;

        public static final int bc_image_selector_top_bar_btn_bc = 2130837707;

        public static final int bc_image_selector_top_bar_btn_list = 2130837708;

        public static final int bc_image_selector_top_bar_btn_message = 2130837709;

        public static final int bc_image_selector_top_bar_btn_share = 2130837710;

        public static final int bc_indicator_dot = 2130837712;

        public static final int bc_issue_comment_time = 2130837717;

        public static final int bc_issue_comment_unlike = 2130837718;

        public static final int bc_issue_repost = 2130837720;

        public static final int bc_main_bottom_btn_selector = 2130837736;

        public static final int bc_me_tab = 2130837742;

        public static final int bc_me_tab_with_sep = 2130837744;

        public static final int bc_plus_icon = 2130837754;

        public static final int bc_post_bg_body = 2130837756;

        public static final int bc_post_product_tag_s = 2130837766;

        public static final int bc_report_button_background = 2130837807;

        public static final int bc_share_in_back = 2130837824;

        public static final int bc_share_in_exit = 2130837825;

        public static final int bc_user_ico_beautyists = 2130837855;

        public static final int bc_user_ico_brand = 2130837856;

        public static final int bc_user_ico_mags = 2130837857;

        public static final int bc_user_ico_master = 2130837858;

        /**
         * From here through emoji_3299 the values run without a gap, one per entry: 56 names from
         * 2130838807 to 2130838862. Nothing in this class keeps that run unbroken. Any code that
         * steps through it by arithmetic depends on every entry staying in this exact order and
         * count.
         */
        public static final int emoji_26aa = 2130838807;

        public static final int emoji_26ab = 2130838808;

        public static final int emoji_26bd = 2130838809;

        public static final int emoji_26be = 2130838810;

        public static final int emoji_26c4 = 2130838811;

        public static final int emoji_26c5 = 2130838812;

        public static final int emoji_26ce = 2130838813;

        public static final int emoji_26d4 = 2130838814;

        public static final int emoji_26ea = 2130838815;

        public static final int emoji_26f2 = 2130838816;

        public static final int emoji_26f3 = 2130838817;

        public static final int emoji_26f5 = 2130838818;

        public static final int emoji_26fa = 2130838819;

        public static final int emoji_26fd = 2130838820;

        public static final int emoji_2702 = 2130838821;

        public static final int emoji_2705 = 2130838822;

        public static final int emoji_2708 = 2130838823;

        public static final int emoji_2709 = 2130838824;

        public static final int emoji_270a = 2130838825;

        public static final int emoji_270b = 2130838826;

        public static final int emoji_270c = 2130838827;

        public static final int emoji_270f = 2130838828;

        public static final int emoji_2712 = 2130838829;

        public static final int emoji_2714 = 2130838830;

        public static final int emoji_2716 = 2130838831;

        public static final int emoji_2728 = 2130838832;

        public static final int emoji_2733 = 2130838833;

        public static final int emoji_2734 = 2130838834;

        public static final int emoji_2744 = 2130838835;

        public static final int emoji_2747 = 2130838836;

        public static final int emoji_274c = 2130838837;

        public static final int emoji_274e = 2130838838;

        public static final int emoji_2753 = 2130838839;

        public static final int emoji_2754 = 2130838840;

        public static final int emoji_2755 = 2130838841;

        public static final int emoji_2757 = 2130838842;

        public static final int emoji_2764 = 2130838843;

        public static final int emoji_2795 = 2130838844;

        public static final int emoji_2796 = 2130838845;

        public static final int emoji_2797 = 2130838846;

        public static final int emoji_27a1 = 2130838847;

        public static final int emoji_27b0 = 2130838848;

        public static final int emoji_27bf = 2130838849;

        public static final int emoji_2934 = 2130838850;

        public static final int emoji_2935 = 2130838851;

        public static final int emoji_2b05 = 2130838852;

        public static final int emoji_2b06 = 2130838853;

        public static final int emoji_2b07 = 2130838854;

        public static final int emoji_2b1b = 2130838855;

        public static final int emoji_2b1c = 2130838856;

        public static final int emoji_2b50 = 2130838857;

        public static final int emoji_2b55 = 2130838858;

        public static final int emoji_3030 = 2130838859;

        public static final int emoji_303d = 2130838860;

        public static final int emoji_3297 = 2130838861;

        public static final int emoji_3299 = 2130838862;

        /**
         * The emoji run ends at 2130838862 and this is the next value, 2130838863. The following
         * entry, ic_launcher, jumps to 2130838871.
         */
        public static final int empty_photo = 2130838863;

        public static final int ic_launcher = 2130838871;

        public static final int ic_stat_notification = 2130838872;

        public static final int item_country_bg_selector = 2130838990;

        /**
         * These nine names run without a gap from 2130838996 to 2130839004. Inserting or removing
         * an entry inside the block changes that.
         */
        public static final int messenger_bubble_large_blue = 2130838996;

        public static final int messenger_bubble_large_white = 2130838997;

        public static final int messenger_bubble_small_blue = 2130838998;

        public static final int messenger_bubble_small_white = 2130838999;

        public static final int messenger_button_blue_bg_round = 2130839000;

        public static final int messenger_button_blue_bg_selector = 2130839001;

        public static final int messenger_button_send_round_shadow = 2130839002;

        public static final int messenger_button_white_bg_round = 2130839003;

        public static final int messenger_button_white_bg_selector = 2130839004;

        /**
         * From here to u_up_icon the values are consecutive: 101 names covering 2130839060 through
         * 2130839160.
         */
        public static final int u_bg_border_chat_input_edit_text = 2130839060;

        public static final int u_bg_border_comment_done_btn = 2130839061;

        public static final int u_bg_border_comment_done_btn_d = 2130839062;

        public static final int u_bg_border_create_group_btn = 2130839063;

        public static final int u_bg_border_message_setting_block_n = 2130839064;

        public static final int u_bg_border_message_setting_block_p = 2130839065;

        public static final int u_bg_border_search_token_selected = 2130839066;

        public static final int u_bg_border_sticker_preview = 2130839067;

        public static final int u_bg_border_toast_share_success = 2130839068;

        public static final int u_bg_btn_green_border = 2130839069;

        public static final int u_bg_btn_green_border_pressed = 2130839070;

        public static final int u_bg_btn_leave_group_n = 2130839071;

        public static final int u_bg_btn_leave_group_p = 2130839072;

        public static final int u_bg_date_msg = 2130839073;

        public static final int u_bg_edittext_normal_gray_border = 2130839074;

        public static final int u_bg_emoji_category_selected = 2130839075;

        public static final int u_bg_event_msg = 2130839076;

        public static final int u_bg_radius_button = 2130839077;

        public static final int u_bg_receive_u_ad = 2130839078;

        public static final int u_bg_reply_message = 2130839079;

        public static final int u_bg_selector_green_token = 2130839080;

        public static final int u_bg_sticker_category_selected = 2130839081;

        public static final int u_btn_close = 2130839082;

        public static final int u_btn_next = 2130839083;

        public static final int u_btn_open = 2130839084;

        public static final int u_btn_sticker_setting = 2130839085;

        public static final int u_btn_x_n = 2130839086;

        public static final int u_btn_x_p = 2130839087;

        public static final int u_chat_bg_l_s5 = 2130839088;

        public static final int u_chat_box_friend = 2130839089;

        public static final int u_chat_box_friend_bc_bubble = 2130839090;

        public static final int u_chat_box_me = 2130839091;

        public static final int u_chat_box_me_bc_bubble = 2130839092;

        public static final int u_chat_input_01 = 2130839093;

        public static final int u_chat_input_02 = 2130839094;

        public static final int u_chat_list_divider = 2130839095;

        public static final int u_chat_unread = 2130839096;

        public static final int u_chat_unread_new = 2130839097;

        public static final int u_chat_unread_total = 2130839098;

        public static final int u_color_selector_tab_bottom_highlight = 2130839099;

        public static final int u_color_selector_tab_text = 2130839100;

        public static final int u_custom_checkbox_friends = 2130839101;

        public static final int u_custom_checkbox_groups = 2130839102;

        public static final int u_discover_banner_mask = 2130839103;

        public static final int u_doc_thumbnail_default = 2130839104;

        public static final int u_dots_n = 2130839105;

        public static final int u_dots_s = 2130839106;

        public static final int u_edit = 2130839107;

        public static final int u_general_radius_white_button = 2130839108;

        public static final int u_group_chat_photo = 2130839109;

        public static final int u_ico_create_message = 2130839110;

        public static final int u_icon_back = 2130839111;

        public static final int u_icon_check_d = 2130839112;

        public static final int u_icon_check_n = 2130839113;

        public static final int u_icon_check_s = 2130839114;

        public static final int u_icon_mark_gray = 2130839115;

        public static final int u_icon_mark_green = 2130839116;

        public static final int u_icon_notification_bg = 2130839117;

        public static final int u_icon_option_large = 2130839118;

        public static final int u_icon_photo_default = 2130839119;

        public static final int u_icon_plus = 2130839120;

        public static final int u_icon_send_failed = 2130839121;

        public static final int u_icon_setting_shop = 2130839122;

        public static final int u_icon_sticker_shop_arrow = 2130839123;

        public static final int u_image_selector_checkbox_selected = 2130839124;

        public static final int u_image_selector_common_button = 2130839125;

        public static final int u_image_selector_common_button_gray_8e = 2130839126;

        public static final int u_image_selector_common_button_red = 2130839127;

        public static final int u_image_selector_common_done_btn = 2130839128;

        public static final int u_image_selector_common_green_text = 2130839129;

        public static final int u_image_selector_dot_index = 2130839130;

        public static final int u_image_selector_friend_select_btn = 2130839131;

        public static final int u_image_selector_leave_group_button = 2130839132;

        public static final int u_image_selector_message_input_btn_transparent = 2130839133;

        public static final int u_image_selector_message_setting_block = 2130839134;

        public static final int u_image_selector_message_setting_block_text = 2130839135;

        public static final int u_image_selector_press_30_percentage_dark = 2130839136;

        public static final int u_image_selector_search_people_list_header_collapse = 2130839137;

        public static final int u_image_selector_send_btn = 2130839138;

        public static final int u_image_selector_textcolor_btn = 2130839139;

        public static final int u_image_selector_topbar_back_btn = 2130839140;

        public static final int u_image_selector_topbar_more_btn = 2130839141;

        public static final int u_image_selector_transparent_and_60lightgray = 2130839142;

        public static final int u_image_selector_x_btn = 2130839143;

        public static final int u_main_bottom_btn_selector = 2130839144;

        public static final int u_mute = 2130839145;

        public static final int u_overscroll_edge_h = 2130839146;

        public static final int u_overscroll_glow_h = 2130839147;

        public static final int u_padding_album_column = 2130839148;

        public static final int u_padding_chat_plus_column = 2130839149;

        public static final int u_padding_chat_plus_row = 2130839150;

        public static final int u_photo_base = 2130839151;

        public static final int u_pic_default = 2130839152;

        public static final int u_plus_icon = 2130839153;

        public static final int u_search_bar_icon = 2130839154;

        public static final int u_send_photo_progress = 2130839155;

        public static final int u_sticker_thumbnail_emoji = 2130839156;

        public static final int u_sticker_thumbnail_plus = 2130839157;

        public static final int u_symbol_01 = 2130839158;

        public static final int u_symbol_02 = 2130839159;

        public static final int u_up_icon = 2130839160;

        /**
         * The value after u_up_icon's 2130839160 would be 2130839161, which is skipped. This is
         * 2130839162, the largest value in this class.
         */
        public static final int xlistview_arrow = 2130839162;
    }

    /**
     * These values come from a range separate from the one above: 2131230721 to 2131231435, all
     * greater than any value in Drawable2. Unlike Drawable2, values here do not rise in member
     * order.
     */
    public static final class Dimen {

        /**
         * Members are sorted by character code, so names starting with upper-case letters come
         * before lower-case ones. These five PLA_ entries hold 2131231405 to 2131231409.
         */
        public static final int PLA_header_footer_left_right_padding = 2131231405;

        public static final int PLA_header_footer_top_bottom_padding = 2131231406;

        public static final int PLA_indicator_corner_radius = 2131231407;

        public static final int PLA_indicator_internal_padding = 2131231408;

        public static final int PLA_indicator_right_padding = 2131231409;

        /**
         * The listing interleaves two value runs. This entry, 2131230721, sits between
         * PLA_indicator_right_padding at 2131231409 and bc_common_text_size at 2131231410. Sorting
         * the members by value would move it far from its alphabetical place.
         */
        public static final int action_bar_height = 2131230721;

        public static final int bc_common_text_size = 2131231410;

        public static final int bottombar_import_height = 2131230722;

        public static final int bottombar_import_width = 2131230723;

        public static final int bottombar_widget_width = 2131230724;

        public static final int bulletin_content_content_margin = 2131230725;

        public static final int bulletin_content_scrollview_item_margin_left = 2131230726;

        /**
         * The cardview entries continue the upper run that bc_common_text_size began: 2131231411,
         * 2131231412 and 2131231413.
         */
        public static final int cardview_compat_inset_shadow = 2131231411;

        public static final int cardview_default_elevation = 2131231412;

        public static final int cardview_default_radius = 2131231413;

        public static final int chat_item_check_box_margin_left = 2131230727;

        public static final int chat_item_check_box_margin_right = 2131230728;

        public static final int chat_location_message_fontsize = 2131230729;

        public static final int chat_message_item_checkbox_size_small = 2131230730;

        public static final int chat_textfontsize = 2131230731;

        public static final int chatlist_avatar_image_width = 2131230732;

        public static final int chatlist_count_margin_to_name = 2131230733;

        public static final int chatlist_itemtime_marginright_width = 2131230734;

        public static final int chatlist_margin_width = 2131230735;

        public static final int chatlist_unreadcount_marginright_width = 2131230736;

        public static final int checkbox_size_small = 2131230737;

        /**
         * The com_facebook block covers 2131231414 through 2131231435 without a gap. It is the
         * last stretch of the upper run.
         */
        public static final int com_facebook_auth_dialog_corner_radius = 2131231414;

        public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131231415;

        public static final int com_facebook_button_corner_radius = 2131231416;

        public static final int com_facebook_likeboxcountview_border_radius = 2131231417;

        public static final int com_facebook_likeboxcountview_border_width = 2131231418;

        public static final int com_facebook_likeboxcountview_caret_height = 2131231419;

        public static final int com_facebook_likeboxcountview_caret_width = 2131231420;

        public static final int com_facebook_likeboxcountview_text_padding = 2131231421;

        public static final int com_facebook_likeboxcountview_text_size = 2131231422;

        public static final int com_facebook_likeview_edge_padding = 2131231423;

        public static final int com_facebook_likeview_internal_padding = 2131231424;

        public static final int com_facebook_likeview_text_size = 2131231425;

        public static final int com_facebook_profilepictureview_preset_size_large = 2131231426;

        public static final int com_facebook_profilepictureview_preset_size_normal = 2131231427;

        public static final int com_facebook_profilepictureview_preset_size_small = 2131231428;

        public static final int com_facebook_share_button_compound_drawable_padding = 2131231429;

        public static final int com_facebook_share_button_padding_bottom = 2131231430;

        public static final int com_facebook_share_button_padding_left = 2131231431;

        public static final int com_facebook_share_button_padding_right = 2131231432;

        public static final int com_facebook_share_button_padding_top = 2131231433;

        public static final int com_facebook_share_button_text_size = 2131231434;

        public static final int com_facebook_tooltip_horizontal_padding = 2131231435;

        /**
         * This returns to the lower run, going on from checkbox_size_small at 2131230737 with
         * 2131230738.
         */
        public static final int corporate_account_detail_cover_height = 2131230738;

        public static final int custom_popup_menu_button_height = 2131230739;

        public static final int custom_popup_menu_separator_height = 2131230740;

        /**
         * The values in this block rise in member order, and the members are ordered as text
         * rather than by the digits in their names. f100dp is 2131230768 and f109dp is 2131230777.
         * f10dp then takes 2131230778, between f109dp and f110dp. Do not infer a value from the
         * number in a name.
         */
        public static final int f100dp = 2131230768;

        public static final int f101dp = 2131230769;

        public static final int f102dp = 2131230770;

        public static final int f103dp = 2131230771;

        public static final int f104dp = 2131230772;

        public static final int f105dp = 2131230773;

        public static final int f106dp = 2131230774;

        public static final int f107dp = 2131230775;

        public static final int f108dp = 2131230776;

        public static final int f109dp = 2131230777;

        /**
         * The value here follows f109dp's 2131230777, not anything derived from the 10 in the
         * name. Adding a name that sorts earlier in this block would not renumber the existing
         * entries.
         */
        public static final int f10dp = 2131230778;

        public static final int f110dp = 2131230779;

        public static final int f111dp = 2131230780;

        public static final int f112dp = 2131230781;

        public static final int f113dp = 2131230782;

        public static final int f114dp = 2131230783;

        public static final int f115dp = 2131230784;

        public static final int f116dp = 2131230785;

        public static final int f117dp = 2131230786;

        public static final int f118dp = 2131230787;

        public static final int f119dp = 2131230788;

        /**
         * f11dp is 2131230789, placed after f119dp at 2131230788 by the same text ordering that
         * put f10dp after f109dp.
         */
        public static final int f11dp = 2131230789;

        public static final int f120dp = 2131230790;

        public static final int f121dp = 2131230791;

        public static final int f122dp = 2131230792;

        public static final int f123dp = 2131230793;

        public static final int f124dp = 2131230794;

        public static final int f125dp = 2131230795;

        public static final int f126dp = 2131230796;

        public static final int f127dp = 2131230797;

        public static final int f128dp = 2131230798;

        public static final int f129dp = 2131230799;

        /**
         * f12dp is 2131230800, following f129dp at 2131230799. Each two-digit name lands one step
         * after the last three-digit name with the same leading digits.
         */
        public static final int f12dp = 2131230800;

        public static final int f130dp = 2131230801;

        public static final int f131dp = 2131230802;

        public static final int f132dp = 2131230803;

        public static final int f133dp = 2131230804;

        public static final int f134dp = 2131230805;

        public static final int f135dp = 2131230806;

        public static final int f136dp = 2131230807;

        public static final int f137dp = 2131230808;

        public static final int f138dp = 2131230809;

        public static final int f139dp = 2131230810;

        public static final int f13dp = 2131230811;

        public static final int f140dp = 2131230812;

        public static final int f141dp = 2131230813;

        public static final int f142dp = 2131230814;

        public static final int f143dp = 2131230815;

        public static final int f144dp = 2131230816;

        public static final int f145dp = 2131230817;

        public static final int f146dp = 2131230818;

        public static final int f147dp = 2131230819;

        public static final int f148dp = 2131230820;

        public static final int f149dp = 2131230821;

        public static final int f14dp = 2131230822;

        public static final int f150dp = 2131230823;

        /**
         * This is the highest value in the lower run, 2131230824. The lower run used here starts
         * at 2131230721 and has gaps. For example, custom_popup_menu_separator_height at
         * 2131230740 is followed by f100dp at 2131230768.
         */
        public static final int f151dp = 2131230824;
    }
}
