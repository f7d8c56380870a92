/*
 * Gathers resource ids into nested holder classes grouped by resource kind, so the beauty-circle
 * pages read each id through one name here instead of choosing between two sources themselves.
 * Each field is a static final int set straight from a BeautyCircleResources field or an R field;
 * nothing is computed, checked or cached beyond that assignment. Some names sit in two groups, and
 * in each such case both fields read the same source and so hold equal values. Moving a name to
 * the other source means editing its line here and any second line with the same name in another
 * group.
 */
package com.torletro.beautycircle;

import com.renvivel.ycn.R;

/**
 * Resource ids of the beauty-circle pages under the names they use. Each takes the literal id
 * BeautyCircleResources holds for the name, or R's value when it holds none.
 */
public final class AppResources {
    /**
     * The group is named for animators, but its only field is read from
     * BeautyCircleResources.Anim; callers must use this id with an API that accepts that kind of
     * resource.
     */
    public static final class AnimatorRes {
        public static final int bc_anim_restore_bottom_bar = BeautyCircleResources.Anim.bc_anim_restore_bottom_bar;
    }

    /**
     * Every dimension here comes from BeautyCircleResources.Dimen and none from R. Each field is
     * an id, not a size: a caller turns it into pixels through Resources, for example
     * getDimensionPixelSize, which applies the device density at that moment.
     */
    public static final class DimenRes {
        /**
         * The digits in these names are part of the resource name as it stands; the size actually
         * used is whatever the resource resolves to, so a resource value that differs from the
         * name would not be caught here.
         */
        public static final int f360dp = BeautyCircleResources.Dimen.f360dp;
        public static final int f72dp = BeautyCircleResources.Dimen.f72dp;
        public static final int f80dp = BeautyCircleResources.Dimen.f80dp;
        public static final int t10dp = BeautyCircleResources.Dimen.t10dp;
        public static final int t2dp = BeautyCircleResources.Dimen.t2dp;
        public static final int t40dp = BeautyCircleResources.Dimen.t40dp;
        public static final int t90dp = BeautyCircleResources.Dimen.t90dp;
    }

    /**
     * Six drawables come from BeautyCircleResources.Drawable2 and one from R.drawable, so the
     * sources cannot be assumed from the group.
     */
    public static final class DrawableRes {
        public static final int bc_ico_good = BeautyCircleResources.Drawable2.bc_ico_good;
        public static final int bc_ico_sns_twitter = BeautyCircleResources.Drawable2.bc_ico_sns_twitter;
        public static final int bc_ico_sns_wechat = BeautyCircleResources.Drawable2.bc_ico_sns_wechat;
        public static final int bc_ico_sns_weibo = BeautyCircleResources.Drawable2.bc_ico_sns_weibo;
        public static final int bc_me_tab = BeautyCircleResources.Drawable2.bc_me_tab;
        public static final int bc_me_tab_with_sep = BeautyCircleResources.Drawable2.bc_me_tab_with_sep;
        /**
         * The only drawable taken from R; it follows whatever id R assigns, while the others
         * follow Drawable2.
         */
        public static final int ic_photo_loading = R.drawable.ic_photo_loading;
    }

    /**
     * View ids from both sources, listed in name order with capitalized names first; check the
     * right-hand side of a line before assuming where an id is defined.
     */
    public static final class IdRes {
        public static final int DiscoverToolBarSelector = BeautyCircleResources.ViewIds.DiscoverToolBarSelector;
        public static final int SalonToolBarSelector = BeautyCircleResources.ViewIds.SalonToolBarSelector;
        /**
         * From here R ids and BeautyCircleResources.ViewIds ids alternate freely; a view lookup
         * with one of these ids matches only if the inflated layout uses the id from the same
         * source.
         */
        public static final int bc_alert_following = R.id.bc_alert_following;
        public static final int bc_alert_message = R.id.bc_alert_message;
        public static final int bc_dialog_point_message = R.id.bc_dialog_point_message;
        public static final int bc_discover_ad_container = BeautyCircleResources.ViewIds.bc_discover_ad_container;
        public static final int bc_discover_ad_panel = BeautyCircleResources.ViewIds.bc_discover_ad_panel;
        public static final int bc_discover_header_inner = BeautyCircleResources.ViewIds.bc_discover_header_inner;
        public static final int bc_discover_new_alert = R.id.bc_discover_new_alert;
        public static final int bc_discover_tab_panel = BeautyCircleResources.ViewIds.bc_discover_tab_panel;
        public static final int bc_discover_top_bar = R.id.bc_discover_top_bar;
        public static final int bc_home_following = BeautyCircleResources.ViewIds.bc_home_following;
        public static final int bc_home_following_text = BeautyCircleResources.ViewIds.bc_home_following_text;
        public static final int bc_home_message_btn = R.id.bc_home_message_btn;
        public static final int bc_home_search_btn = R.id.bc_home_search_btn;
        public static final int bc_home_trending = BeautyCircleResources.ViewIds.bc_home_trending;
        public static final int bc_home_trending_text = BeautyCircleResources.ViewIds.bc_home_trending_text;
        public static final int bc_horo_header_zoom = R.id.bc_horo_header_zoom;
        /**
         * Same name and same source as id.bc_list_view further down, so the two fields are equal
         * and either can be used.
         */
        public static final int bc_list_view = BeautyCircleResources.ViewIds.bc_list_view;
        public static final int bc_look_salon_ad_panel = BeautyCircleResources.ViewIds.bc_look_salon_ad_panel;
        public static final int bc_look_tab_makeup = BeautyCircleResources.ViewIds.bc_look_tab_makeup;
        public static final int bc_look_tab_nails = BeautyCircleResources.ViewIds.bc_look_tab_nails;
        public static final int bc_looks_brands_header = BeautyCircleResources.ViewIds.bc_looks_brands_header;
        public static final int bc_looks_brands_list = BeautyCircleResources.ViewIds.bc_looks_brands_list;
        public static final int bc_looks_brands_outer = BeautyCircleResources.ViewIds.bc_looks_brands_outer;
        public static final int bc_looks_brands_see_all = BeautyCircleResources.ViewIds.bc_looks_brands_see_all;
        public static final int bc_looks_makeup_text = BeautyCircleResources.ViewIds.bc_looks_makeup_text;
        public static final int bc_looks_nails_text = BeautyCircleResources.ViewIds.bc_looks_nails_text;
        public static final int bc_me_new_alert = R.id.bc_me_new_alert;
        public static final int bc_notification_new_alert = R.id.bc_notification_new_alert;
        public static final int bc_pf_header_layout = R.id.bc_pf_header_layout;
        public static final int bc_publications_name = BeautyCircleResources.ViewIds.bc_publications_name;
        public static final int bc_switch_tab_panel = R.id.bc_switch_tab_panel;
        public static final int bc_top_bar_home = R.id.bc_top_bar_home;
        public static final int bc_trending_tag_image = BeautyCircleResources.ViewIds.bc_trending_tag_image;
        public static final int bc_trending_tag_panel = R.id.bc_trending_tag_panel;
        public static final int bc_trending_tag_text = BeautyCircleResources.ViewIds.bc_trending_tag_text;
        public static final int bc_unlock_daily_horoscope_title = R.id.bc_unlock_daily_horoscope_title;
        public static final int bc_user_grid_popup = BeautyCircleResources.ViewIds.bc_user_grid_popup;
        public static final int bc_user_grid_view = BeautyCircleResources.ViewIds.bc_user_grid_view;
        /**
         * Five bottom_bar_tab ids come from ViewIds, while shop and write_post come from R, so ids
         * of one bar do not share a source.
         */
        public static final int bottom_bar_tab_add = BeautyCircleResources.ViewIds.bottom_bar_tab_add;
        public static final int bottom_bar_tab_discover = BeautyCircleResources.ViewIds.bottom_bar_tab_discover;
        public static final int bottom_bar_tab_me = BeautyCircleResources.ViewIds.bottom_bar_tab_me;
        public static final int bottom_bar_tab_notifications = BeautyCircleResources.ViewIds.bottom_bar_tab_notifications;
        public static final int bottom_bar_tab_search = BeautyCircleResources.ViewIds.bottom_bar_tab_search;
        /**
         * One of the two bottom bar tab ids read from R rather than ViewIds.
         */
        public static final int bottom_bar_tab_shop = R.id.bottom_bar_tab_shop;
        public static final int bottom_bar_tab_write_post = R.id.bottom_bar_tab_write_post;
        public static final int country_name = BeautyCircleResources.ViewIds.country_name;
        /**
         * All daily_horo view ids come from R, matching the R-sourced daily horoscope layouts in
         * LayoutRes.
         */
        public static final int daily_horo_constellation_name = R.id.daily_horo_constellation_name;
        public static final int daily_horo_date = R.id.daily_horo_date;
        public static final int daily_horo_description = R.id.daily_horo_description;
        public static final int daily_horo_imgs = R.id.daily_horo_imgs;
        public static final int daily_horo_overall = R.id.daily_horo_overall;
        public static final int daily_horo_see_more_btn = R.id.daily_horo_see_more_btn;
        public static final int daily_horo_title_image = R.id.daily_horo_title_image;
        public static final int daily_horo_unlock_post_image = R.id.daily_horo_unlock_post_image;
        public static final int daily_horo_unlock_post_try_it = R.id.daily_horo_unlock_post_try_it;
        /**
         * Both bottom bar fragment ids come from ViewIds, as does the bc_fragment_bottombar_black
         * layout in LayoutRes.
         */
        public static final int fragment_bottombar_panel = BeautyCircleResources.ViewIds.fragment_bottombar_panel;
        public static final int fragment_bottombar_shadow = BeautyCircleResources.ViewIds.fragment_bottombar_shadow;
        public static final int imageview_folder_img = R.id.imageview_folder_img;
        public static final int imageview_folder_select = R.id.imageview_folder_select;
        public static final int issue_bottom_option = BeautyCircleResources.ViewIds.issue_bottom_option;
        public static final int issue_btn_circle_it = R.id.issue_btn_circle_it;
        public static final int issue_btn_circle_it_text = R.id.issue_btn_circle_it_text;
        public static final int issue_btn_comment = BeautyCircleResources.ViewIds.issue_btn_comment;
        public static final int issue_btn_comment_text = R.id.issue_btn_comment_text;
        public static final int issue_btn_like = BeautyCircleResources.ViewIds.issue_btn_like;
        public static final int like_text = BeautyCircleResources.ViewIds.like_text;
        /**
         * The four list_*_info ids come from R, as do the bc_activity_system_info and
         * bc_system_info_item layouts they sit beside by name.
         */
        public static final int list_ad_info = R.id.list_ad_info;
        public static final int list_device_info = R.id.list_device_info;
        public static final int list_server_info = R.id.list_server_info;
        public static final int list_user_info = R.id.list_user_info;
        public static final int post_horoscope_header = R.id.post_horoscope_header;
        public static final int post_horoscope_header_index = R.id.post_horoscope_header_index;
        public static final int post_horoscope_header_title = R.id.post_horoscope_header_title;
        public static final int post_title = BeautyCircleResources.ViewIds.post_title;
        public static final int post_top_panel = BeautyCircleResources.ViewIds.post_top_panel;
        public static final int register_facebook = BeautyCircleResources.ViewIds.register_facebook;
        public static final int tab_container = BeautyCircleResources.ViewIds.tab_container;
        public static final int tab_selector = BeautyCircleResources.ViewIds.tab_selector;
        public static final int tab_status_fieldname = BeautyCircleResources.ViewIds.tab_status_fieldname;
        public static final int tab_status_new = R.id.tab_status_new;
        public static final int tab_status_number = BeautyCircleResources.ViewIds.tab_status_number;
        public static final int textview_folder_name = R.id.textview_folder_name;
        public static final int textview_photo_num = R.id.textview_photo_num;
        public static final int top_bar_btn_add_post = BeautyCircleResources.ViewIds.top_bar_btn_add_post;
    }

    /**
     * Layout ids, again mixed between BeautyCircleResources.LayoutIds and R.layout and listed in
     * name order; each is passed to an inflater or setContentView as an id, not a view.
     */
    public static final class LayoutRes {
        public static final int bc_activity_system_info = R.layout.bc_activity_system_info;
        public static final int bc_dialog_get_point_hint = R.layout.bc_dialog_get_point_hint;
        public static final int bc_dialog_get_point_hint_small = R.layout.bc_dialog_get_point_hint_small;
        /**
         * From LayoutIds, like most of the bc_view_* layouts; the R-sourced ones are named per
         * line.
         */
        public static final int bc_fragment_bottombar_black = BeautyCircleResources.LayoutIds.bc_fragment_bottombar_black;
        public static final int bc_fragment_pf_discover = R.layout.bc_fragment_pf_discover;
        public static final int bc_fragment_pf_general = R.layout.bc_fragment_pf_general;
        public static final int bc_item_country = BeautyCircleResources.LayoutIds.bc_item_country;
        public static final int bc_item_daily_horoscope_unlock_post = R.layout.bc_item_daily_horoscope_unlock_post;
        public static final int bc_item_daily_horscope = R.layout.bc_item_daily_horscope;
        public static final int bc_item_daily_horscope_launcher = R.layout.bc_item_daily_horscope_launcher;
        public static final int bc_system_info_item = R.layout.bc_system_info_item;
        public static final int bc_view_footer = BeautyCircleResources.LayoutIds.bc_view_footer;
        public static final int bc_view_header_discover = BeautyCircleResources.LayoutIds.bc_view_header_discover;
        public static final int bc_view_header_discover_tab = BeautyCircleResources.LayoutIds.bc_view_header_discover_tab;
        public static final int bc_view_header_look_salon = BeautyCircleResources.LayoutIds.bc_view_header_look_salon;
        public static final int bc_view_item_discover_list = BeautyCircleResources.LayoutIds.bc_view_item_discover_list;
        /**
         * Same name and same source as layout.bc_view_item_following_post, so the two fields are
         * equal.
         */
        public static final int bc_view_item_following_post = R.layout.bc_view_item_following_post;
        public static final int bc_view_item_publications = BeautyCircleResources.LayoutIds.bc_view_item_publications;
        public static final int bc_view_item_share_out = BeautyCircleResources.LayoutIds.bc_view_item_share_out;
        public static final int bc_view_pf_footer = R.layout.bc_view_pf_footer;
        public static final int bc_view_pf_item_ad = R.layout.bc_view_pf_item_ad;
        public static final int bc_widget_me_tab = R.layout.bc_widget_me_tab;
        /**
         * The spelling of this name is kept as it stands; renaming it here breaks every caller
         * that uses the field.
         */
        public static final int bc_widget_tab_srcoll_view = BeautyCircleResources.LayoutIds.bc_widget_tab_srcoll_view;
        public static final int item_folder_layout = R.layout.item_folder_layout;
    }

    /**
     * String ids read from three places: BeautyCircleResources.string,
     * BeautyCircleResources.StringIds2 and R.string.
     */
    public static final class StringRes {
        public static final int bc_circle_name_training = R.string.bc_circle_name_training;
        public static final int bc_daily_horoscope_unlock_title = R.string.bc_daily_horoscope_unlock_title;
        public static final int bc_developer_permission_storage_fail = R.string.bc_developer_permission_storage_fail;
        /**
         * The only field in the whole class read from StringIds2.
         */
        public static final int bc_developer_system_info = BeautyCircleResources.StringIds2.bc_developer_system_info;
        public static final int bc_developmode_text = BeautyCircleResources.string.bc_developmode_text;
        public static final int bc_discovery_look = BeautyCircleResources.string.bc_discovery_look;
        /**
         * Same name and same source as Strings.bc_host_horoscope, so both fields hold the same id.
         */
        public static final int bc_host_horoscope = BeautyCircleResources.string.bc_host_horoscope;
        public static final int bc_promote_register_title_messages = R.string.bc_promote_register_title_messages;
        public static final int bc_register_twitter = BeautyCircleResources.string.bc_register_twitter;
        public static final int bc_register_wechat = BeautyCircleResources.string.bc_register_wechat;
        public static final int bc_register_weibo = BeautyCircleResources.string.bc_register_weibo;
        public static final int bc_scheme = BeautyCircleResources.string.bc_scheme;
    }

    /**
     * A second group of string ids beside StringRes and string; a name is looked up only in the
     * group a caller names, so adding it to one group does not make it visible through the others.
     */
    public static final class Strings {
        /**
         * These three come from R; the text, and any format arguments it takes, live in the
         * resource, so callers must pass arguments that match it.
         */
        public static final int bc_countpattern_circle_count_title = R.string.bc_countpattern_circle_count_title;
        public static final int bc_countpattern_comment_count_title = R.string.bc_countpattern_comment_count_title;
        public static final int bc_countpattern_like_count_title = R.string.bc_countpattern_like_count_title;
        /**
         * Read from BeautyCircleResources.string although most neighbouring Strings fields come
         * from R.
         */
        public static final int bc_dialog_button_cancel = BeautyCircleResources.string.bc_dialog_button_cancel;
        public static final int bc_feature_not_support_and_upgrade_app = R.string.bc_feature_not_support_and_upgrade_app;
        public static final int bc_get_update = R.string.bc_get_update;
        public static final int bc_host_action = R.string.bc_host_action;
        public static final int bc_host_action_redirect = R.string.bc_host_action_redirect;
        public static final int bc_host_bc_feedback = BeautyCircleResources.string.bc_host_bc_feedback;
        public static final int bc_host_bc_message = BeautyCircleResources.string.bc_host_bc_message;
        public static final int bc_host_beautyist = BeautyCircleResources.string.bc_host_beautyist;
        public static final int bc_host_challenge = R.string.bc_host_challenge;
        public static final int bc_host_circle = BeautyCircleResources.string.bc_host_circle;
        public static final int bc_host_comment = R.string.bc_host_comment;
        public static final int bc_host_contest = BeautyCircleResources.string.bc_host_contest;
        public static final int bc_host_create_post = BeautyCircleResources.string.bc_host_create_post;
        public static final int bc_host_discover = BeautyCircleResources.string.bc_host_discover;
        public static final int bc_host_engagement_list = R.string.bc_host_engagement_list;
        /**
         * Same name and same source as string.bc_host_event, so both hold the same id.
         */
        public static final int bc_host_event = BeautyCircleResources.string.bc_host_event;
        public static final int bc_host_feed = BeautyCircleResources.string.bc_host_feed;
        public static final int bc_host_follow_us = R.string.bc_host_follow_us;
        public static final int bc_host_free_sample = BeautyCircleResources.string.bc_host_free_sample;
        public static final int bc_host_free_sample_apply = BeautyCircleResources.string.bc_host_free_sample_apply;
        public static final int bc_host_free_sample_listuser = BeautyCircleResources.string.bc_host_free_sample_listuser;
        public static final int bc_host_free_sample_message = BeautyCircleResources.string.bc_host_free_sample_message;
        /**
         * Duplicates StringRes.bc_host_horoscope with the same source; changing one source without
         * the other makes the two names disagree.
         */
        public static final int bc_host_horoscope = BeautyCircleResources.string.bc_host_horoscope;
        public static final int bc_host_live = R.string.bc_host_live;
        public static final int bc_host_live_epg = R.string.bc_host_live_epg;
        public static final int bc_host_live_onair = R.string.bc_host_live_onair;
        public static final int bc_host_live_schedule = R.string.bc_host_live_schedule;
        public static final int bc_host_live_show_schedule = R.string.bc_host_live_show_schedule;
        public static final int bc_host_login = R.string.bc_host_login;
        public static final int bc_host_look_salon = BeautyCircleResources.string.bc_host_look_salon;
        public static final int bc_host_main = BeautyCircleResources.string.bc_host_main;
        public static final int bc_host_messages = R.string.bc_host_messages;
        public static final int bc_host_mycoin = R.string.bc_host_mycoin;
        public static final int bc_host_notifications = BeautyCircleResources.string.bc_host_notifications;
        public static final int bc_host_post = BeautyCircleResources.string.bc_host_post;
        public static final int bc_host_product = BeautyCircleResources.string.bc_host_product;
        public static final int bc_host_profile = BeautyCircleResources.string.bc_host_profile;
        public static final int bc_host_resume = BeautyCircleResources.string.bc_host_resume;
        public static final int bc_host_search = R.string.bc_host_search;
        public static final int bc_host_search_tag = BeautyCircleResources.string.bc_host_search_tag;
        public static final int bc_host_shop = R.string.bc_host_shop;
        public static final int bc_host_shop_list = R.string.bc_host_shop_list;
        public static final int bc_host_signup = BeautyCircleResources.string.bc_host_signup;
        public static final int bc_host_signup_dialog = R.string.bc_host_signup_dialog;
        public static final int bc_host_special_event = R.string.bc_host_special_event;
        public static final int bc_host_upgrade = R.string.bc_host_upgrade;
        public static final int bc_host_weekly_picks = R.string.bc_host_weekly_picks;
        public static final int bc_host_weeklystar = R.string.bc_host_weeklystar;
        public static final int bc_live_coin_title = R.string.bc_live_coin_title;
        public static final int bc_waiting_text = BeautyCircleResources.string.bc_waiting_text;
        public static final int challenge_submit_expired = R.string.challenge_submit_expired;
        /**
         * Read from R, like the other fields in this group that have no BeautyCircleResources
         * source.
         */
        public static final int ycs_host_launcher = R.string.ycs_host_launcher;
    }

    /**
     * Lowercase holder names from here on follow R's own nested class names, alongside the ...Res
     * groups above; the holder a caller uses decides which field it gets.
     */
    public static final class color {
        /**
         * The only color id, read from R; resolving it to an actual color needs Resources or a
         * context, for example getColor.
         */
        public static final int pfcommon_status_bar = R.color.pfcommon_status_bar;
    }

    /**
     * Most ids here come from R; bc_list_view, fragment_main_panel and permission_background come
     * from ViewIds.
     */
    public static final class id {
        public static final int add_first_review = R.id.add_first_review;
        public static final int add_first_review_panel = R.id.add_first_review_panel;
        /**
         * Equal to IdRes.bc_list_view, as both read ViewIds.bc_list_view.
         */
        public static final int bc_list_view = BeautyCircleResources.ViewIds.bc_list_view;
        public static final int color_items = R.id.color_items;
        public static final int fragment_main_panel = BeautyCircleResources.ViewIds.fragment_main_panel;
        public static final int my_rating = R.id.my_rating;
        public static final int my_rating_first = R.id.my_rating_first;
        public static final int my_rating_outer = R.id.my_rating_outer;
        public static final int my_rating_title = R.id.my_rating_title;
        public static final int permission_background = BeautyCircleResources.ViewIds.permission_background;
        public static final int product_btn_consultation = R.id.product_btn_consultation;
        public static final int product_btn_locate_store = R.id.product_btn_locate_store;
        public static final int product_btn_more_info = R.id.product_btn_more_info;
        public static final int product_btn_purchase = R.id.product_btn_purchase;
        public static final int product_btn_review = R.id.product_btn_review;
        public static final int product_btn_review_count = R.id.product_btn_review_count;
        public static final int product_btn_try_it = R.id.product_btn_try_it;
        public static final int product_btn_try_it_count = R.id.product_btn_try_it_count;
        public static final int product_desc = R.id.product_desc;
        public static final int product_desc_expend = R.id.product_desc_expend;
        public static final int product_image = R.id.product_image;
        public static final int product_review_banner = R.id.product_review_banner;
        public static final int product_review_sku_item_name = R.id.product_review_sku_item_name;
        public static final int product_review_sku_name = R.id.product_review_sku_name;
        public static final int rating_icon = R.id.rating_icon;
        public static final int reviewers_number = R.id.reviewers_number;
        public static final int reviewers_outer = R.id.reviewers_outer;
        public static final int reviewers_rating = R.id.reviewers_rating;
        public static final int user_review_panel = R.id.user_review_panel;
    }

    /**
     * Four layouts from LayoutIds followed by four from R.
     */
    public static final class layout {
        public static final int bc_activity_dialog_transparent = BeautyCircleResources.LayoutIds.bc_activity_dialog_transparent;
        public static final int bc_activity_discover = BeautyCircleResources.LayoutIds.bc_activity_discover;
        public static final int bc_activity_free_sample_list = BeautyCircleResources.LayoutIds.bc_activity_free_sample_list;
        public static final int bc_activity_me = BeautyCircleResources.LayoutIds.bc_activity_me;
        public static final int bc_activity_product_list = R.layout.bc_activity_product_list;
        public static final int bc_activity_product_review = R.layout.bc_activity_product_review;
        public static final int bc_view_header_product_review = R.layout.bc_view_header_product_review;
        /**
         * Equal to LayoutRes.bc_view_item_following_post, as both read
         * R.layout.bc_view_item_following_post.
         */
        public static final int bc_view_item_following_post = R.layout.bc_view_item_following_post;
    }

    /**
     * A plurals id, so its text is read with getQuantityString and a count rather than getString;
     * for a count of 1 and of 5 the resource may give different wording.
     */
    public static final class plurals {
        public static final int bc_product_reviews = R.plurals.bc_product_reviews;
    }

    /**
     * Mostly BeautyCircleResources.string; the product-review strings, bc_discovery_products and
     * the two setting_follow_fb entries come from R.
     */
    public static final class string {
        public static final int app_name = BeautyCircleResources.string.app_name;
        public static final int bc_button_go_to_app_setting = BeautyCircleResources.string.bc_button_go_to_app_setting;
        public static final int bc_button_go_to_leave = BeautyCircleResources.string.bc_button_go_to_leave;
        public static final int bc_developer_multi_column = BeautyCircleResources.string.bc_developer_multi_column;
        public static final int bc_dialog_button_abort_apply = BeautyCircleResources.string.bc_dialog_button_abort_apply;
        public static final int bc_dialog_button_continue_fill = BeautyCircleResources.string.bc_dialog_button_continue_fill;
        public static final int bc_discovery_brand = BeautyCircleResources.string.bc_discovery_brand;
        public static final int bc_discovery_products = R.string.bc_discovery_products;
        public static final int bc_discovery_sample = BeautyCircleResources.string.bc_discovery_sample;
        public static final int bc_freesample_fill_data_incompleted = BeautyCircleResources.string.bc_freesample_fill_data_incompleted;
        /**
         * Equal to Strings.bc_host_event through the same BeautyCircleResources.string source.
         */
        public static final int bc_host_event = BeautyCircleResources.string.bc_host_event;
        public static final int bc_multi_col = BeautyCircleResources.string.bc_multi_col;
        public static final int bc_product_review_no_rating = R.string.bc_product_review_no_rating;
        public static final int bc_product_review_your_rating = R.string.bc_product_review_your_rating;
        public static final int bc_user_profile_change_webserver_fail = BeautyCircleResources.string.bc_user_profile_change_webserver_fail;
        public static final int bc_user_profile_change_webserver_success = BeautyCircleResources.string.bc_user_profile_change_webserver_success;
        public static final int setting_follow_fb_id = R.string.setting_follow_fb_id;
        public static final int setting_follow_fb_url = R.string.setting_follow_fb_url;
        /**
         * Holds the id of a string resource, not the string's text; the value itself is only
         * available after getString resolves it.
         */
        public static final int share_flurry_app_key = BeautyCircleResources.string.share_flurry_app_key;
    }

    /**
     * Both style ids come from BeautyCircleResources.StyleIds and are used wherever a style
     * resource id is expected.
     */
    public static final class style {
        public static final int BcFullScreenDialogFragment = BeautyCircleResources.StyleIds.BcFullScreenDialogFragment;
        public static final int BcNonFullScreenDialogFragment = BeautyCircleResources.StyleIds.BcNonFullScreenDialogFragment;
    }
}
