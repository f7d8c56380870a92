package com.torletro.beautycircle;

/**
 * Holder for integer view identifiers. The class is final and only declares nested static members,
 * so it is never subclassed and its constants are read through the class name.
 */
public final class BeautyCircleResources {

    /**
     * One public static final int per view identifier. The fields are kept in ASCII order of their
     * names: uppercase letters sort before the underscore, and the underscore before lowercase
     * letters. That is why horizontalLine precedes horizontal_line and me_userType precedes
     * me_userid. New entries should follow the same order so a name can be found by scanning. A
     * field set from an int literal is a compile-time constant, so every class that reads it has
     * the number copied into its own bytecode. Changing such a literal only reaches those classes
     * once they are recompiled. Fields set from R.id take whatever value R.id holds. Literal
     * fields stay at their written number even if R.id changes.
     */
    public static final class ViewIds {
        public static final int freesample_store_area_outter;
        public static final int freesample_store_name;
        public static final int freesample_store_name_menu;
        public static final int freesample_store_name_outter;
        public static final int freesample_store_row;
        /**
         * A literal value, so it is fixed here and does not follow R.id. Any code that compares it
         * with an id from elsewhere depends on the two numbers being kept equal by hand.
         */
        public static final int grayout = 2131559978;
        public static final int groupAvatar = 2131559791;
        public static final int groupCreate = 2131559785;
        public static final int groupLayout = 2131559790;
        public static final int groupName = 2131559792;
        public static final int hair_color;
        public static final int header = 2131559788;
        public static final int header_tab_bar;
        public static final int heartIcon = 2131559957;
        public static final int highlight_point;
        public static final int hintLayout = 2131559763;
        public static final int hint_text;
        /**
         * Two separate fields with near-identical names. This one holds a literal, and the next
         * takes R.id.horizontal_line. Nothing here makes them equal, so one cannot stand in for
         * the other.
         */
        public static final int horizontalLine = 2131559838;
        /**
         * Bound to R.id under the same name, so renaming horizontal_line in R.id requires renaming
         * it here too.
         */
        public static final int horizontal_line = R.id.horizontal_line;
        public static final int icon_only = 2131558497;
        public static final int imageViewAvatar = 2131559981;
        public static final int imageViewDelete = 2131560005;
        public static final int imageViewMute = 2131559399;
        public static final int imageViewPlay = 2131559955;
        public static final int image_container;
        public static final int image_count;
        public static final int image_loading_cursor;
        public static final int include_topbar_panel = 2131558602;
        public static final int inline = 2131558515;
        public static final int inputBarLayout = 2131559866;
        public static final int inputBarShadow = 2131559775;
        public static final int inputEditText = 2131559679;
        public static final int introduceFriend = 2131559861;
        public static final int issue_bottom_option = 2131559301;
        public static final int issue_btn_comment;
        public static final int issue_btn_like;
        public static final int issue_btn_share;
        public static final int itemCheckBox = 2131559943;
        public static final int itemMore;
        public static final int itemPhotoLibrary;
        public static final int itemTakePhoto;
        public static final int item_notify_linearLayout;
        public static final int item_touch_helper_previous_elevation = 2131558405;
        public static final int large = 2131558523;
        public static final int layout1 = 2131559992;
        public static final int leaveGroup = 2131559806;
        public static final int left = 2131558518;
        public static final int left_seperater;
        public static final int light = 2131558502;
        public static final int likeCnt = 2131559958;
        public static final int like_ico;
        public static final int like_list_btn;
        public static final int like_list_layout;
        public static final int like_list_text;
        public static final int like_text;
        public static final int linearLayout1 = 2131559988;
        public static final int linkrequest_index;
        public static final int linkrequest_panel;
        public static final int linkrequest_uri;
        public static final int listView = 2131559852;
        public static final int listViewXmppServer = 2131559816;
        /**
         * Bound to R.id.loading. A change to that resource name breaks this line at compile time
         * rather than leaving a stale number.
         */
        public static final int loading = R.id.loading;
        public static final int locale = 2131558479;
        public static final int look_thumbnail;
        public static final int ltr = 2131558420;
        public static final int main_observable_root_layout;
        public static final int main_view_pager;
        public static final int makeup_color;
        public static final int makeup_color_intensity;
        public static final int makeup_colors;
        public static final int makeup_layout;
        public static final int makeup_name;
        public static final int makeup_thumbnail;
        public static final int maskContainer = 2131558406;
        public static final int me_account_verified;
        public static final int me_ad_view_indicator;
        public static final int me_ad_view_pager;
        public static final int me_avatar;
        public static final int me_avatar_changphoto_btn = R.id.me_avatar_changphoto_btn;
        public static final int me_avatar_panel = 2131559492;
        public static final int me_banner_inside = 2131559491;
        public static final int me_change_avatar_btn;
        public static final int me_change_cover_btn;
        public static final int me_create_btn_text;
        public static final int me_description;
        public static final int me_display_name;
        public static final int me_edit_about;
        public static final int me_empty_message_text;
        public static final int me_look_makeup;
        public static final int me_look_mode_switcher;
        public static final int me_look_nails;
        public static final int me_name_panel;
        public static final int me_plus_about_outter = 2131558605;
        public static final int me_right_arrow;
        public static final int me_signIn_outter;
        public static final int me_tab_scroll_view;
        public static final int me_top_background;
        public static final int me_userType;
        public static final int me_userid;
        public static final int me_website;
        public static final int me_write_post_btn;
        public static final int memberListView = 2131559807;
        public static final int menuFragmentContainer = 2131559777;
        public static final int messageInputContainer = 2131559823;
        public static final int messageInputLayout = 2131559821;
        public static final int messageListLayout = 2131559771;
        public static final int messenger_send_button = 2131559692;
        public static final int more_comment_btn;
        public static final int more_like_list_btn;
        public static final int more_option;
        public static final int multipleChoice = 2131558414;
        public static final int name;
        public static final int never_display = 2131558522;
        public static final int newIcon = 2131559891;
        public static final int newMessageText = 2131559774;
        public static final int next = 2131560007;
        public static final int noConnectionText = 2131559778;
        public static final int no_image_loading_cursor;
        public static final int no_resize = 2131558508;
        public static final int nonVideoLayout;
        public static final int none = 2131558415;
        public static final int normal = 2131558413;
        public static final int normal_layout;
        public static final int off = 2131558417;
        public static final int on = 2131558418;
        public static final int onTouch = 2131558419;
        public static final int open_graph = 2131558509;
        public static final int page = 2131558510;
        public static final int pageIndexContainer = 2131559880;
        public static final int page_indicator;
        /**
         * Takes its value from R.id, unlike most neighbouring entries that hold literals.
         */
        public static final int parallaxContent = R.id.parallaxContent;
        public static final int permission_background;
        public static final int photoLibrary = 2131559858;
        public static final int photoLibraryImageView = R.id.photoLibraryImageView;
        public static final int photoLibraryTextView = R.id.photoLibraryTextView;
        public static final int photo_view_div;
        public static final int photo_view_pager;
        public static final int photo_view_photo;
        public static final int photo_view_text;
        public static final int postArea = 2131559954;
        public static final int postCircle = 2131559965;
        public static final int post_ago;
        public static final int post_article;
        public static final int post_article_latter;
        public static final int post_author;
        public static final int post_avatar;
        public static final int post_box;
        public static final int post_comment_bar = R.id.post_comment_bar;
        public static final int post_comment_btn;
        public static final int post_comment_count;
        public static final int post_comment_icon;
        public static final int post_comment_text;
        public static final int post_cover;
        public static final int post_description;
        public static final int post_download_count;
        public static final int post_download_icon;
        public static final int post_host;
        public static final int post_how_to_header_icon;
        public static final int post_how_to_header_index;
        public static final int post_how_to_header_subtitle;
        public static final int post_how_to_view;
        public static final int post_how_to_view_gap;
        public static final int post_icon_panel;
        public static final int post_img;
        public static final int post_info_bar;
        public static final int post_layout;
        public static final int post_like_comment_count;
        public static final int post_like_comment_outter;
        public static final int post_like_count;
        public static final int post_like_icon;
        public static final int post_look_products;
        public static final int post_photo;
        public static final int post_play_icon;
        public static final int post_related_posts;
        public static final int post_repost_count;
        public static final int post_repost_icon;
        public static final int post_scroll_panel;
        public static final int post_separator_text;
        public static final int post_smart_tags;
        public static final int post_smart_tags_container;
        public static final int post_smart_tags_outer;
        public static final int post_steps;
        public static final int post_tag_icon;
        public static final int post_text_box;
        public static final int post_time_ago;
        public static final int post_time_icon = R.id.post_time_icon;
        public static final int post_title;
        public static final int post_top_panel;
        public static final int post_try_it;
        public static final int post_try_it_count_outter;
        public static final int post_try_it_outter;
        public static final int post_used_in_this_look = R.id.post_used_in_this_look;
        public static final int post_view;
        public static final int post_view_pager;
        public static final int post_webview;
        public static final int preview = 2131559840;
        public static final int preview_image;
        public static final int preview_image_mask;
        public static final int prod_brand;
        public static final int prod_buy;
        public static final int prod_name;
        public static final int prod_series;
        public static final int prod_thumb;
        public static final int productContainer = 2131558941;
        public static final int productDescriptionContainer = 2131558942;
        public static final int productInfoBuyBtn;
        public static final int productInfoDesc;
        public static final int productInfoImage;
        public static final int productInfoSpace = 2131558947;
        public static final int productInfoTitle;
        public static final int productInfoTryBtn = 2131558946;
        public static final int product_brand;
        public static final int product_brand_index_list;
        public static final int product_brand_list;
        public static final int product_btn_brand;
        public static final int product_btn_brand_text;
        public static final int product_btn_price;
        public static final int product_btn_price_text;
        public static final int product_btn_type;
        public static final int product_btn_type_text;
        public static final int product_buy;
        public static final int product_category;
        public static final int product_comment;
        public static final int product_description;
        public static final int product_displayname;
        public static final int product_img;
        public static final int product_info_bar;
        public static final int product_info_btn;
        public static final int product_layout;
        public static final int product_list_selector_panel = R.id.product_list_selector_panel;
        public static final int product_name;
        public static final int product_price;
        public static final int product_price_list;
        public static final int product_rating_count;
        public static final int product_rating_star;
        public static final int product_scroll_panel = R.id.product_scroll_panel;
        public static final int product_tag_border;
        public static final int product_tags_layout;
        public static final int product_tags_scroller;
        public static final int product_thumb;
        public static final int product_thumbnail;
        public static final int product_title;
        public static final int product_try_it_outter;
        public static final int product_type_list;
        public static final int product_type_name;
        public static final int product_type_outter;
        public static final int products_ad_container;
        public static final int products_ad_panel;
        public static final int products_panel;
        public static final int profile_about;
        public static final int profile_about_me_item;
        public static final int profile_accout_source_item;
        public static final int profile_apns_token;
        public static final int profile_avatar;
        public static final int profile_avatarurl_item;
        public static final int profile_banner_inside;
        public static final int profile_beauty_item;
        public static final int profile_change_password;
        public static final int profile_country_item;
        /**
         * The name differs from its source: this constant reads R.id.country_region. Searching for
         * country_region finds it, but searching for profile_country_region in R.id does not.
         */
        public static final int profile_country_region = R.id.country_region;
        public static final int profile_coverurl_item;
        public static final int profile_current_version;
        public static final int profile_delete_user_item;
        /**
         * Alias of R.id.detail_info_region under a different name. A rename on the R.id side has
         * to be carried to this line.
         */
        public static final int profile_detail_region = R.id.detail_info_region;
        public static final int profile_developer_mode;
        public static final int profile_device_id;
        public static final int profile_email_item;
        public static final int profile_fb_app_invites;
        public static final int profile_feedback;
        public static final int profile_general_title;
        public static final int profile_lastmodify_item;
        public static final int profile_latest_version;
        /**
         * Alias of R.id.legal_region. The profile_ prefix exists only on this side.
         */
        public static final int profile_legal_region = R.id.legal_region;
        public static final int profile_privacy_item;
        public static final int profile_push_notification;
        public static final int profile_send_latest_log_item;
        public static final int profile_server_item;
        public static final int profile_share_me_item;
        public static final int profile_terms_of_service_item;
        public static final int profile_unique_item;
        public static final int profile_userid_item;
        public static final int profile_username_item;
        public static final int profile_usertoken_item;
        public static final int profile_usertype_item;
        /**
         * Separate from progress_bar on the next line. This one holds a literal, and the two are
         * different fields that may carry different values.
         */
        public static final int progressBar = 2131559991;
        public static final int progress_bar;
        public static final int publisherArea = 2131559833;
        public static final int publisherText = 2131559834;
        public static final int realtabcontent = 2131559831;
        public static final int register_accept_btn;
        public static final int register_confirm_password;
        public static final int register_continue_btn;
        public static final int register_current_password;
        public static final int register_description_text;
        public static final int register_email_id;
        public static final int register_facebook;
        public static final int register_forgetpassword_description = R.id.register_forgetpassword_description;
        public static final int register_id;
        public static final int register_info_panel;
        public static final int register_link_forget_password;
        public static final int register_link_new_account;
        public static final int register_link_sign_in;
        public static final int register_new_password;
        public static final int register_password;
        public static final int register_verified_description = R.id.register_verified_description;
        public static final int register_wrong_info;
        public static final int related_posts_list;
        public static final int replyAvatar = 2131559765;
        public static final int replyClose = 2131559769;
        public static final int replyMessage = 2131559974;
        /**
         * Bound to R.id.replyText, while the neighbouring reply entries are literals or
         * unassigned. Only this one tracks R.id.
         */
        public static final int replyText = R.id.replyText;
        public static final int reply_auther;
        public static final int reply_avatar;
        public static final int reply_count;
        public static final int replylayout = 2131559973;
        public static final int report_name;
        public static final int report_reason_selector;
        public static final int report_reason_text;
        public static final int report_title = R.id.report_title;
        public static final int right = 2131558519;
        public static final int right_seperater;
        public static final int rowHeight = 2131558422;
        public static final int rtl = 2131558421;
        public static final int scheduleSend = 2131559865;
        public static final int scheduleSendMask = 2131559985;
        public static final int scrapped_view = 2131558407;
        public static final int scroller;
        public static final int searchPeopleLayout = 2131559824;
        public static final int search_btn;
        public static final int search_category_img;
        public static final int search_icon = 2131559461;
        public static final int search_suggestion_list;
        public static final int search_tab_circles;
        public static final int search_tab_indicator;
        public static final int search_tab_looks;
        public static final int search_tab_people;
        public static final int search_tab_posts;
        public static final int search_text = R.id.search_text;
        public static final int search_top_button;
        public static final int selectFollowerContainer = 2131559815;
        public static final int selectFollowersFragmentContainer = 2131559770;
        public static final int selfDestruct = 2131559863;
        public static final int sendBtn = 2131559870;
        public static final int sendingProgressbar = 2131559987;
        public static final int separatorLine = R.id.separatorLine;
        public static final int seperator = R.id.seperator;
        public static final int setting = 2131559826;
        public static final int setting_btn;
        public static final int shareLocation = 2131559859;
        public static final int sharePostBtn = 2131559867;
        public static final int share_ico = R.id.share_ico;
        public static final int share_panel;
        public static final int sharein_category_icon;
        /**
         * Reads R.id.item, a generic name that shares nothing with sharein_category_item. Looking
         * up usages of R.id.item will lead here.
         */
        public static final int sharein_category_item = R.id.item;
        /**
         * Reads R.id.my_share_category_selector under a different name. Renaming that resource
         * requires updating this line.
         */
        public static final int sharein_category_selector = R.id.my_share_category_selector;
        public static final int sharein_category_text;
        public static final int singleChoice = 2131558416;
        public static final int small = 2131558524;
        public static final int spacingHeight = 2131558423;
        public static final int spacingWidthUniform = 2131558424;
        public static final int standard = 2131558498;
        public static final int staticSticker = R.id.staticSticker;
        public static final int statusLayout = 2131559990;
        public static final int status_panel;
        public static final int stickerBtn = 2131559869;
        public static final int stickerFragmentContainer = 2131559872;
        public static final int stickerInnerMask = 2131559879;
        public static final int stickerListGridView = 2131559884;
        public static final int stickerShopImageButton = 2131559882;
        public static final int stickerShopLayout = 2131559881;
        public static final int stickerShopList = 2131559885;
        /**
         * stickerView0 to stickerView7 run as consecutive literals from 2131559995 to 2131560002.
         * For n from 0 to 7, stickerView0 + n equals stickerViewN; for example, 2131559995 + 3 =
         * 2131559998 = stickerView3. That relation only holds while all eight stay literals in
         * this unbroken sequence. Inserting, removing or renumbering one of them breaks it for
         * every later index.
         */
        public static final int stickerView0 = 2131559995;
        public static final int stickerView1 = 2131559996;
        public static final int stickerView2 = 2131559997;
        public static final int stickerView3 = 2131559998;
        public static final int stickerView4 = 2131559999;
        public static final int stickerView5 = 2131560000;
        public static final int stickerView6 = 2131560001;
        public static final int stickerView7 = 2131560002;
        /**
         * Both sticker category entries come from R.id, while the stickerView entries above are
         * fixed literals.
         */
        public static final int sticker_category_background = R.id.sticker_category_background;
        public static final int sticker_category_image = R.id.sticker_category_image;
        public static final int storelink_btn;
        public static final int suggestionTagsGridView;
        public static final int suggestion_header;
        public static final int suggestion_header_clean = 2131559449;
        public static final int suggestion_header_clean_icon;
        public static final int suggestion_header_clear_text;
        public static final int suggestion_header_progress;
        public static final int suggestion_header_text;
        public static final int suggestion_text;
        public static final int swipe_container = 2131559772;
        public static final int symbolleft = 2131559766;
        public static final int symbolright = 2131559768;
        public static final int tab_bar;
        public static final int tab_container;
        public static final int tab_selector;
        public static final int tab_status_fieldname;
        public static final int tab_status_number;
        public static final int tabcontent = 2131559830;
        public static final int tabhost = 2131559828;
        public static final int tabs = 2131559829;
        public static final int tabsNewIcon = 2131559832;
        public static final int tagEditBox;
        /**
         * tag_imageID, tag_mediaID and tag_videoID all take their values from R.id. Each therefore
         * keeps whatever distinct value R.id assigns, and none is written as a number here.
         */
        public static final int tag_imageID = R.id.tag_imageID;
        public static final int tag_layout;
        public static final int tag_mediaID = R.id.tag_mediaID;
        public static final int tag_number;
        public static final int tag_photo;
        public static final int tag_photo_panel;
        public static final int tag_points_container;
        public static final int tag_points_layout;
        public static final int tag_points_photo;
        public static final int tag_points_toggle_btn;
        public static final int tag_product_scroller;
        public static final int tag_videoID = R.id.tag_videoID;
        public static final int takePhotoImageView = R.id.takePhotoImageView;
        public static final int takePhotoTextView = R.id.takePhotoTextView;
        public static final int text = 2131559585;
        public static final int textIcon = 2131559959;
        public static final int textView = 2131559556;
        public static final int textView1 = 2131560003;
        public static final int textViewDisplayName = 2131559982;
        public static final int textViewMembersCount = 2131559983;
        public static final int textViewSelectedCount = 2131559980;
        public static final int thumbnail = 2131559026;
        public static final int thumbnail_panel = R.id.thumbnail_panel;
        public static final int title;
        public static final int title_label;
        public static final int toDetail = 2131559890;
        public static final int to_top_btn;
        public static final int toast_layout = 2131560006;
        public static final int token_complete = 2131559889;
        public static final int top = 2131558516;
        public static final int top_bar_background;
        public static final int top_bar_btn_add_post;
        public static final int top_bar_btn_back;
        public static final int top_bar_btn_close;
        public static final int top_bar_edit_panel;
        public static final int top_bar_left_panel;
        public static final int top_bar_right_get_in_icon;
        public static final int top_bar_right_icon;
        public static final int top_bar_right_icon_sub;
        public static final int top_bar_right_panel;
        public static final int top_bar_right_share_in_icon;
        public static final int top_bar_right_text;
        public static final int top_bar_right_text_btn;
        public static final int top_bar_right_text_desc;
        public static final int top_bar_title;
        public static final int top_bar_title_edit;
        public static final int top_bar_title_edit_clean;
        public static final int top_bar_title_edit_icon;
        public static final int top_bar_title_edit_left_padding;
        public static final int top_bar_title_layout;
        public static final int ttl = 2131559950;
        public static final int txt_token = 2131560004;
        public static final int u_chat_list_fragment = 2131559787;
        public static final int u_delete_btn = 2131559853;
        public static final int u_linearlayout_create_group = 2131559855;
        public static final int unknown = 2131558511;
        public static final int update_text = 2131559967;
        public static final int updown_shadow_panel;
        public static final int userItem;
        public static final int user_profile_address;
        public static final int user_profile_beauty_birthday;
        public static final int user_profile_birthday_outter;
        public static final int user_profile_eyecolor_black;
        public static final int user_profile_eyecolor_blue;
        public static final int user_profile_eyecolor_darkbrown;
        public static final int user_profile_eyecolor_gray;
        public static final int user_profile_eyecolor_green;
        public static final int user_profile_eyecolor_hazel;
        public static final int user_profile_gender_outter;
        public static final int user_profile_haircolor_black;
        public static final int user_profile_haircolor_black_ico;
        public static final int user_profile_haircolor_blonde;
        public static final int user_profile_haircolor_blonde_ico;
        public static final int user_profile_haircolor_brown;
        public static final int user_profile_haircolor_brown_ico;
        public static final int user_profile_haircolor_darkbrown;
        public static final int user_profile_haircolor_darkbrown_ico;
        public static final int user_profile_haircolor_gray;
        public static final int user_profile_haircolor_gray_ico;
        public static final int user_profile_haircolor_red;
        public static final int user_profile_haircolor_red_ico;
        public static final int user_profile_hairtexture_coarse;
        public static final int user_profile_hairtexture_fine;
        public static final int user_profile_hairtexture_medium;
        public static final int user_profile_hairtexture_thick;
        public static final int user_profile_hairtype_coils;
        public static final int user_profile_hairtype_curly;
        public static final int user_profile_hairtype_straight;
        public static final int user_profile_hairtype_wavy;
        public static final int user_profile_hint = R.id.user_profile_hint;
        public static final int user_profile_lashlength_long;
        public static final int user_profile_lashlength_medium;
        public static final int user_profile_lashlength_short;
        public static final int user_profile_name;
        public static final int user_profile_phone;
        public static final int user_profile_private_info;
        public static final int user_profile_receiveEmail;
        public static final int user_profile_scroll_view;
        public static final int user_profile_send_btn;
        public static final int user_profile_sex_female;
        public static final int user_profile_sex_male;
        public static final int user_profile_sex_unspecified;
        public static final int user_profile_skin_combo;
        public static final int user_profile_skin_dry;
        public static final int user_profile_skin_normal;
        public static final int user_profile_skin_oily;
        public static final int user_profile_skinsensitivity_no;
        public static final int user_profile_skinsensitivity_yes;
        public static final int user_profile_skintone_dark;
        public static final int user_profile_skintone_dark_ico;
        public static final int user_profile_skintone_deep;
        public static final int user_profile_skintone_deep_ico;
        public static final int user_profile_skintone_fair;
        public static final int user_profile_skintone_fair_ico;
        public static final int user_profile_skintone_light;
        public static final int user_profile_skintone_light_ico;
        public static final int user_profile_skintone_med;
        public static final int user_profile_skintone_med_ico;
        public static final int user_profile_title_text;
        public static final int verticalBlock5 = 2131559864;
        public static final int videoCapture = 2131559860;
        public static final int videoLayout;
        public static final int videoLibrary = 2131559862;
        public static final int view1 = 2131559817;
        /**
         * viewPagerLayout, view_pager and viewpager are three different fields. Only viewpager is
         * bound to R.id.viewpager.
         */
        public static final int viewPagerLayout = 2131559878;
        public static final int view_pager;
        /**
         * Same spelling as its R.id source. It is distinct from view_pager above, which holds no
         * initializer of its own on this line.
         */
        public static final int viewpager = R.id.viewpager;
        public static final int voiceMessage = 2131559857;
        public static final int voiceRecordFragmentContainer = 2131559873;
        /**
         * waitingCursor holds a literal. waiting_cursor on the next line is a separate field, and
         * the two are not interchangeable.
         */
        public static final int waitingCursor = 2131559786;
        public static final int waiting_cursor;
        public static final int waiting_text;
        public static final int web_view;
        public static final int wide = 2131558499;
        public static final int write_post_add_photo;
        /**
         * write_post_add_photo_hint and write_post_add_photo_plus are literals that sit one apart:
         * 2131559130 and 2131559129. The other write_post_add_photo entries are separate fields
         * with no number written here.
         */
        public static final int write_post_add_photo_hint = 2131559130;
        public static final int write_post_add_photo_layout;
        public static final int write_post_add_photo_plus = 2131559129;
        public static final int write_post_add_photo_required;
        public static final int write_post_layout;
        public static final int write_post_separator;
        public static final int write_post_tag_products_tip;
        public static final int write_post_text;
        public static final int write_post_title;
        /**
         * A literal, unlike write_review_rating_star and write_review_text below. Of the
         * write_review entries, only this one has its number fixed in this file.
         */
        public static final int write_review_description = 2131559077;
        public static final int write_review_rating_star;
        public static final int write_review_text;
        public static final int youtube_view;
	}
}
