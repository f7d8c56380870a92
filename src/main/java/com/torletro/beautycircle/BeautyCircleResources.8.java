package com.torletro.beautycircle;

/** Resource ids of the beautycircle module. */
public final class BeautyCircleResources {

    /** Layout Ids */
    public static final class LayoutIds {
        /**
         * Every value in this class is an Android resource id packed as 0xPPTTEEEE: package byte,
         * type byte, then entry index. For example, 0x7F030018 splits into package 0x7F, type 0x03
         * and entry 0x0018. All entries here share type 0x03, so they are layout ids and are not
         * view ids. Each value must equal the id the resource build assigned to that name. A stale
         * value silently resolves to another resource, or fails the lookup with
         * Resources.NotFoundException.
         */
        public static final int bc_activity_about_info = 0x7F030018;
        public static final int bc_activity_add_post_tag = 0x7F030019;
        public static final int bc_activity_auto_post = 0x7F03001A;
        public static final int bc_activity_beauty_profile = 0x7F03001B;
        public static final int bc_activity_circle_group = 0x7F03001C;
        public static final int bc_activity_connection_history = 0x7F03001D;
        public static final int bc_activity_contest_share = 0x7F03001E;
        public static final int bc_activity_country_picker = 0x7F03001F;
        public static final int bc_activity_crop_image = 0x7F030020;
        public static final int bc_activity_developer = 0x7F030021;
        public static final int bc_activity_dialog_transparent = 0x7F030022;
        public static final int bc_activity_discover = 0x7F030023;
        public static final int bc_activity_edit_about = 0x7F030024;
        public static final int bc_activity_edit_circle = 0x7F030025;
        public static final int bc_activity_edit_comment = 0x7F030026;
        public static final int bc_activity_edit_feedback = 0x7F030027;
        public static final int bc_activity_edit_notification = 0x7F030028;
        public static final int bc_activity_free_sample_fill_data = 0x7F030029;
        public static final int bc_activity_free_sample_list = 0x7F03002A;
        public static final int bc_activity_free_sample_result = 0x7F03002B;
        public static final int bc_activity_history_deeplink = 0x7F03002C;
        public static final int bc_activity_hot_topic = 0x7F03002D;
        public static final int bc_activity_like_list = 0x7F03002E;
        public static final int bc_activity_log_browser = 0x7F03002F;
        public static final int bc_activity_look_info = 0x7F030030;
        public static final int bc_activity_main = 0x7F030031;
        public static final int bc_activity_me = 0x7F030032;
        public static final int bc_activity_photo_viewer = 0x7F030033;
        public static final int bc_activity_post = 0x7F030034;
        public static final int bc_activity_post_comment = 0x7F030035;
        public static final int bc_activity_post_group = 0x7F030036;
        public static final int bc_activity_preview_feedback = 0x7F030037;
        public static final int bc_activity_product_info = 0x7F030038;
        public static final int bc_activity_product_social = 0x7F030039;
        public static final int bc_activity_products = 0x7F03003A;
        public static final int bc_activity_register = 0x7F03003B;
        public static final int bc_activity_register_changepassword = 0x7F03003C;
        public static final int bc_activity_register_forgetpassword = 0x7F03003D;
        public static final int bc_activity_register_verify = 0x7F03003E;
        public static final int bc_activity_search = 0x7F03003F;
        public static final int bc_activity_select_category = 0x7F030040;
        public static final int bc_activity_select_report = 0x7F030041;
        public static final int bc_activity_share_in = 0x7F030042;
        public static final int bc_activity_share_in_post = 0x7F030043;
        public static final int bc_activity_tag_product = 0x7F030044;
        public static final int bc_activity_user_list = 0x7F030045;
        public static final int bc_activity_user_profile = 0x7F030046;
        public static final int bc_activity_web_viewer = 0x7F030047;
        public static final int bc_activity_welcome = 0x7F030048;
        public static final int bc_activity_write_post = 0x7F030049;
        public static final int bc_activity_write_review = 0x7F03004A;
        public static final int bc_activity_youtube = 0x7F03004B;
        /**
         * Entry indexes are not contiguous; this one jumps from 0x4B to 0x4D. An id therefore
         * cannot be computed from a neighbour's id, a position or a count, and each name has to be
         * looked up on its own.
         */
        public static final int bc_country_picker = 0x7F03004D;
        public static final int bc_dialog_agreement = 0x7F03004E;
        public static final int bc_dialog_follow_event = 0x7F03004F;
        public static final int bc_dialog_pick_opt = 0x7F030050;
        public static final int bc_dialog_prototype = 0x7F030051;
        public static final int bc_dialog_share_to_opt = 0x7F030054;
        public static final int bc_dialog_store_confirm = 0x7F030055;
        public static final int bc_dialog_upgrade = 0x7F030056;
        public static final int bc_dialog_upload = 0x7F030057;
        public static final int bc_fragment_bottombar_black = 0x7F03005A;
        public static final int bc_fragment_create_photo_post = 0x7F03005B;
        public static final int bc_fragment_page_circle_group = 0x7F03005D;
        public static final int bc_fragment_page_developer = 0x7F03005E;
        public static final int bc_fragment_page_discover = 0x7F03005F;
        public static final int bc_fragment_page_discover_userlist = 0x7F030060;
        public static final int bc_fragment_page_hot_topic = 0x7F030061;
        public static final int bc_fragment_page_look_salon = 0x7F030062;
        public static final int bc_fragment_page_me = 0x7F030063;
        public static final int bc_fragment_page_notifications = 0x7F030064;
        public static final int bc_fragment_page_post_group = 0x7F030065;
        public static final int bc_fragment_page_products = 0x7F030066;
        public static final int bc_fragment_page_search = 0x7F030067;
        public static final int bc_fragment_page_userlist = 0x7F030068;
        public static final int bc_fragment_topbar = 0x7F030069;
        public static final int bc_item_country = 0x7F03006B;
        public static final int bc_profile_with_checkbox = 0x7F03006D;
        public static final int bc_promotion_youcam_makeup_dialog = 0x7F03006F;
        public static final int bc_view_arc_item = 0x7F030070;
        public static final int bc_view_arcmenu = 0x7F030071;
        public static final int bc_view_circle_pager = 0x7F030073;
        public static final int bc_view_footer = 0x7F030075;
        public static final int bc_view_footer_no_bottom_padding = 0x7F030076;
        public static final int bc_view_header_beauty_index = 0x7F030078;
        public static final int bc_view_header_circle = 0x7F030079;
        public static final int bc_view_header_discover = 0x7F03007A;
        public static final int bc_view_header_discover_share_look = 0x7F03007B;
        public static final int bc_view_header_discover_tab = 0x7F03007C;
        public static final int bc_view_header_discover_top_bar = 0x7F03007D;
        public static final int bc_view_header_look_salon = 0x7F03007F;
        public static final int bc_view_header_master = 0x7F030080;
        public static final int bc_view_header_me = 0x7F030081;
        public static final int bc_view_header_notification = 0x7F030082;
        public static final int bc_view_header_search = 0x7F030083;
        public static final int bc_view_header_userlist = 0x7F030084;
        public static final int bc_view_issue_comment = 0x7F030086;
        public static final int bc_view_issue_comment_reply = 0x7F030087;
        public static final int bc_view_item_beauty_index = 0x7F030089;
        public static final int bc_view_item_beauty_opton = 0x7F03008A;
        public static final int bc_view_item_category_list = 0x7F03008D;
        public static final int bc_view_item_category_search = 0x7F03008E;
        public static final int bc_view_item_circle = 0x7F03008F;
        public static final int bc_view_item_circle_list_page = 0x7F030090;
        public static final int bc_view_item_circle_post = 0x7F030091;
        public static final int bc_view_item_connection = 0x7F030092;
        public static final int bc_view_item_contest_item = 0x7F030093;
        public static final int bc_view_item_create_circle = 0x7F030094;
        public static final int bc_view_item_discover_list = 0x7F030095;
        public static final int bc_view_item_discover_user_list = 0x7F030097;
        public static final int bc_view_item_ex_product_tag = 0x7F030098;
        public static final int bc_view_item_free_sample_item = 0x7F030099;
        public static final int bc_view_item_horoscope = 0x7F03009A;

        static {
            bc_view_item_link_request = 0x7F03009E;
            bc_view_item_look_makeup = 0x7F03009F;
            bc_view_item_look_makeup_colors = 0x7F0300A0;
            bc_view_item_notification_list = 0x7F0300A1;
            bc_view_item_page_indicator = 0x7F0300A3;
            bc_view_item_photo_viewer_photo = 0x7F0300A4;
            bc_view_item_post = 0x7F0300A5;
            bc_view_item_post_container = 0x7F0300A6;
            bc_view_item_post_content_photo = 0x7F0300A8;
            bc_view_item_post_tag = 0x7F0300AA;
            bc_view_item_product = 0x7F0300AB;
            bc_view_item_product_brand = 0x7F0300AC;
            bc_view_item_product_brand_index = 0x7F0300AD;
            bc_view_item_product_me = 0x7F0300AE;
            bc_view_item_product_price = 0x7F0300AF;
            bc_view_item_product_type = 0x7F0300B2;
            bc_view_item_product_user = 0x7F0300B3;
            bc_view_item_publications = 0x7F0300B4;
            bc_view_item_report_list = 0x7F0300B5;
            bc_view_item_search_header_share = 0x7F0300B6;
            bc_view_item_search_header_suggestion = 0x7F0300B7;
            bc_view_item_search_header_tabbar = 0x7F0300B8;
            bc_view_item_search_result = 0x7F0300B9;
            bc_view_item_search_suggestion = 0x7F0300BA;
            bc_view_item_search_text_bubble = 0x7F0300BC;
            bc_view_item_share_icon = 0x7F0300BD;
            bc_view_item_share_in_image = 0x7F0300BE;
            bc_view_item_share_out = 0x7F0300BF;
            bc_view_item_smart_tag = 0x7F0300C0;
            bc_view_item_suggestion_tag = 0x7F0300C1;
            bc_view_item_tag_product_item = 0x7F0300C3;
            bc_view_item_tag_product_number = 0x7F0300C4;
            bc_view_item_topbar_logo = 0x7F0300C5;
            bc_view_item_topbar_title = 0x7F0300C6;
            bc_view_item_topbar_title_black = 0x7F0300C7;
            bc_view_item_topbar_title_red_violet = 0x7F0300C8;
            bc_view_item_topbar_title_white = 0x7F0300C9;
            bc_view_item_trending_tag = 0x7F0300CA;
            bc_view_item_user_list = 0x7F0300CB;
            bc_view_master_item = 0x7F0300CC;
            bc_view_me_ad_item = 0x7F0300CD;
            bc_view_me_item = 0x7F0300CF;
            bc_view_me_sign_in = 0x7F0300FF;
            bc_view_notification_sign_in = 0x7F030103;
            bc_view_panel_product_brand = 0x7F030106;
            bc_view_panel_product_price = 0x7F030107;
            bc_view_panel_product_type = 0x7F030108;
            bc_view_post_comment = 0x7F03010A;
            bc_view_search_bubble_container = 0x7F03010C;
            bc_view_toast = 0x7F03010D;
            bc_view_waiting_panel = 0x7F030111;
            bc_widget_discover_tab_srcoll_view = 0x7F030112;
            bc_widget_feedback_image = 0x7F030113;
            bc_widget_tab_count = 0x7F030116;
            bc_widget_tab_name = 0x7F030117;
            bc_widget_tab_srcoll_view = 0x7F030118;
        }
    }

    /** View Ids */
    public static final class ViewIds {
        /**
         * Every value in this class has type byte 0x0d, so these are view ids for findViewById and
         * similar lookups, not layout ids. For example, 0x7f0d0203 is package 0x7F, type 0x0d,
         * entry 0x0203. Source order carries no meaning, because values are not sorted.
         * ReplyMessageLayout (0x0554) comes before ChatDialogheader (0x0551), and the About block
         * lists 0x053c after 0x053d.
         */
        public static final int BcFontFamilyThin = 0x7f0d0203;
        public static final int BcFontFamilyLight = 0x7f0d0204;
        public static final int BcFontFamilyLightBold = 0x7f0d0205;
        public static final int BcFontFamilyCondensed = 0x7f0d0206;
        public static final int BcFontFamilyCondensedBold = 0x7f0d0207;
        public static final int BcFontFamilyNormal = 0x7f0d0208;
        public static final int BcFontFamilyNormalBold = 0x7f0d0209;

        public static final int DiscoverToolBarSelector;
        public static final int SalonToolBarSelector;

        /**
         * UnreadLayout (0x05da) lies between the chat ids and the search ids by value, although it
         * is declared near the top. Only the name-to-value pairing matters to callers.
         */
        public static final int UnreadLayout = 0x7f0d05da;

        public static final int background = 0x7f0d04bb;
		public static final int ReplyMessageLayout = 0x7f0d0554;
        public static final int ChatDialogheader = 0x7f0d0551;
        public static final int ChatDialogEditConfirmArea = 0x7f0d0552;
        public static final int ChatDialogFragmentArea = 0x7f0d0560;
        public static final int ChatDialogListView = 0x7f0d055d;
        public static final int ChatDialogBackBtn = 0x7f0d0563;
        public static final int ChatDialogMoreBtn = 0x7f0d0565;
        public static final int ChatDialogTopBarTitleArea = 0x7f0d0566;
        public static final int ChatDialogTopBarTitle = 0x7f0d0567;
        public static final int ChatDialogTopBarTitleCount = 0x7f0d0568;
        public static final int ChatAddMemberListView = 0x7f0d05c2;
        public static final int ChatAddMemberRelativeLayout1 = 0x7f0d05c3;
        public static final int ChatMessageContentLayout2 = 0x7f0d0627;
        public static final int ChatMessageTimeTextView = 0x7f0d060d;
        public static final int ChatMessageUserArea = 0x7f0d0610;
        public static final int ChatPhotoCommentCntView = 0x7f0d0621;
        public static final int ChatMessageContentPhotoView = 0x7f0d0620;
        public static final int ChatMessageContentLayout = 0x7f0d0630;
        public static final int ChatMessageSendFail = 0x7f0d0635;
        public static final int ChatMessageNameTextView = 0x7f0d0609;
        public static final int ChatMessageReadCountTextView = 0x7f0d0632;
        public static final int ChatMessageAvatar = 0x7f0d0608;
        public static final int ChatMessageContentArea = 0x7f0d0606;
        public static final int TextContentArea = 0x7f0d0628;
        public static final int TextGroupMemberCount = 0x7F0D0629;
		/**
		 * Hex digits are case-insensitive, so 0x7F0D061e is the same int as 0x7f0d061e. Mixed
		 * casing in this class never changes a value.
		 */
		public static final int ChatMessageContentTextView = 0x7F0D061e;
        public static final int ChatMessageContentGifView = 0x7F0D060b;
        public static final int ChatMessageContentStickerView = 0x7F0D060f;
        public static final int animSticker = 0x7F0D05a5;
        public static final int animpngSticker = 0x7F0D05a6;
        public static final int auther = 0x7F0D059c;

        public static final int LogBrowserHeader = 0x7f0d0571;
        public static final int LogBrowserBackBtn = 0x7f0d0572;
        public static final int LogBrowserTopBarTitle = 0x7f0d0573;
        public static final int LogBrowserFileListView = 0x7f0d0574;

        public static final int EditTextGroupName = 0x7f0d057a;
        public static final int TextViewGroupName = 0x7f0d0579;
        public static final int avatarMask = 0x7f0d0578;
        public static final int avatar = 0x7f0d0577;
        public static final int LinearLayoutGroupName = 0x7f0d0576;
        public static final int LinearLayoutFooter = 0x7f0d057d;
		
        public static final int avatarLayout = 0x7f0d05fc;
        /**
         * The three GroupCreateImageView ids are consecutive (0x05fd, 0x05fe, 0x05ff). That is how
         * they were assigned, not a rule, so index arithmetic from GroupCreateImageView0 holds
         * only while all three values stay adjacent.
         */
        public static final int GroupCreateImageView0 = 0x7f0d05fd;
        public static final int GroupCreateImageView1 = 0x7f0d05fe;
        public static final int GroupCreateImageView2 = 0x7f0d05ff;
        public static final int GroupCreateMemberName = 0x7f0d0600;
        public static final int GroupCreateMemberCheckBox = 0x7f0d0601;
        

        public static final int CropOverlayView = 0x7f0d0492;
        public static final int ImageView_image = 0x7f0d0491;

        public static final int avatar_image;
        public static final int avatar_panel;
        public static final int avatar_crown;

        public static final int about_avatar;
        public static final int about_displayname;
        public static final int about_description;
        public static final int about_website;

        public static final int auto_post_folder_path;

        public static final int auto_post_image;
        public static final int auto_post_progress;
        public static final int auto_post_start;
        public static final int auto_post_stop;

        public static final int SearchIconImageView = 0x7f0d05ce;
        public static final int SearchEditXImage = 0x7f0d05cf;
        public static final int SearchEditText = 0x7f0d05d0;

        public static final int ad_view_pager = 0x7f0d02cb;

        public static final int bc_alert_chat;
        public static final int bc_alert_people;
        public static final int bc_alert_you;

        public static final int add_circle_icon = 0x7f0d0395;

        public static final int add_comment_btn;

        public static final int add_btn;

        public static final int addTagHint;

        public static final int bc_arc_edit;
        public static final int bc_arc_circleLayout;
        public static final int bc_arc_circle_it;

        /**
         * These lower-case names reuse words that also appear with the PLA_ prefix below, but they
         * carry other values. For example, alwaysScroll is 0x7f0d000b while PLA_alwaysScroll is
         * 0x7f0d0031, and auto is 0x7f0d0064 while PLA_auto is 0x7f0d0041. A check against one of
         * these ids will not match its PLA_ namesake.
         */
        public static final int adjust_height = 0x7f0d001a;
        public static final int adjust_width = 0x7f0d001b;
        public static final int alwaysScroll = 0x7f0d000b;
        public static final int auto = 0x7f0d0064;
        public static final int auto_fit = 0x7f0d0019;
        public static final int automatic = 0x7f0d0078;
        public static final int back = 0x7f0d056d;

        /**
         * The PLA_ ids all fall between entries 0x0031 and 0x0060 and do not overlap any
         * unprefixed id in this class. Swapping a PLA_ name for the plain name of the same word
         * changes the int that is compared or looked up.
         */
        public static final int PLA_afterDescendants = 0x7f0d005e;
        public static final int PLA_all = 0x7f0d005b;
        public static final int PLA_always = 0x7f0d0044;
        public static final int PLA_alwaysScroll = 0x7f0d0031;
        public static final int PLA_animation = 0x7f0d005c;
        public static final int PLA_anyRtl = 0x7f0d0050;
        public static final int PLA_auto = 0x7f0d0041;
        public static final int PLA_beforeDescendants = 0x7f0d005f;
        public static final int PLA_blocksDescendants = 0x7f0d0060;
        public static final int PLA_center = 0x7f0d0053;
        public static final int PLA_defaultPosition = 0x7f0d0047;
        public static final int PLA_disabled = 0x7f0d0032;
        public static final int PLA_firstStrong = 0x7f0d0051;
        public static final int PLA_gone = 0x7f0d0038;
        public static final int PLA_gravity = 0x7f0d0054;
        public static final int PLA_hardware = 0x7f0d004a;
        public static final int PLA_high = 0x7f0d0042;
        public static final int PLA_horizontal = 0x7f0d003b;
        public static final int PLA_ifContentScrolls = 0x7f0d0045;
        public static final int PLA_inherit = 0x7f0d004c;
        public static final int PLA_insideInset = 0x7f0d003d;
        public static final int PLA_insideOverlay = 0x7f0d003e;
        public static final int PLA_invisible = 0x7f0d0039;
        public static final int PLA_left = 0x7f0d0048;
        public static final int PLA_locale = 0x7f0d0052;
        public static final int PLA_low = 0x7f0d0043;
        public static final int PLA_ltr = 0x7f0d004d;
        public static final int PLA_multipleChoice = 0x7f0d0034;
        public static final int PLA_multipleChoiceModal = 0x7f0d0035;
        public static final int PLA_never = 0x7f0d0046;
        public static final int PLA_no = 0x7f0d0059;
        public static final int PLA_none = 0x7f0d0036;
        public static final int PLA_normal = 0x7f0d0033;
        public static final int PLA_outsideInset = 0x7f0d003f;
        public static final int PLA_outsideOverlay = 0x7f0d0040;
        public static final int PLA_right = 0x7f0d0049;
        public static final int PLA_rtl = 0x7f0d004e;
        public static final int PLA_scrolling = 0x7f0d005d;
        public static final int PLA_singleChoice = 0x7f0d0037;
        public static final int PLA_software = 0x7f0d004b;
        public static final int PLA_textEnd = 0x7f0d0055;
        public static final int PLA_textStart = 0x7f0d0056;
        public static final int PLA_vertical = 0x7f0d003c;
        public static final int PLA_viewEnd = 0x7f0d0057;
        public static final int PLA_viewStart = 0x7f0d0058;
        public static final int PLA_visible = 0x7f0d003a;
        public static final int PLA_yes = 0x7f0d005a;

        /**
         * The About page ids span 0x7f0d0534 to 0x7f0d0550. Within that span, AboutBackground
         * (0x0534) sits just below the header (0x0535), and the debug entries run in order from
         * AboutLogcat (0x0541) up to SelectXmppServerText (0x0550).
         */
        public static final int AboutPageHeader = 0x7f0d0535;
        public static final int AboutPageBackBtn = 0x7f0d0536;
        public static final int AboutPageCloseBtn = 0x7f0d0537;

        public static final int AboutBackground = 0x7f0d0534;

        public static final int AboutPageVersionArea = 0x7f0d0538;
        public static final int AboutPageVersionTextView = 0x7f0d0539;
        public static final int AboutPageLegalNoticesArea = 0x7f0d053a;

        public static final int AboutRevision = 0x7f0d053d;
        public static final int AboutRevisionTextView = 0x7f0d053e;

        public static final int AboutUserId = 0x7f0d053f;
        public static final int AboutUserIdTextView = 0x7f0d0540;

        public static final int SendDataText = 0x7f0d053c;
        public static final int AboutDebugModeSendData = 0x7f0d053b;

        public static final int AboutLogcat = 0x7f0d0541;
        public static final int AboutXMPPLog = 0x7f0d0542;
        public static final int AboutPingLog = 0x7f0d0543;
        public static final int AboutGcmLog = 0x7f0d0544;
        public static final int AboutSendPhotoLog = 0x7f0d0545;
        public static final int AboutHeartbeatLog = 0x7f0d0546;
        public static final int AboutNotificationLog = 0x7f0d0547;
        public static final int AboutDbLog = 0x7f0d0548;
        public static final int AboutVoiceCallLog = 0x7f0d0549;
        public static final int AboutUnreadCntLog = 0x7f0d054a;
        /**
         * AboutUmoduleLog and AboutImportDB continue the same run of entries as the lower-case
         * lines around them. Their upper-case prefix makes no difference to the value.
         */
        public static final int AboutUmoduleLog = 0x7F0D054b;
        public static final int AboutImportDB = 0x7F0D054c;
        public static final int AboutExportDB = 0x7f0d054d;
        public static final int AboutExportSharedPrefs = 0x7f0d054e;
        public static final int AboutDebugModeSelectXmppServer = 0x7f0d054f;
        public static final int SelectXmppServerText = 0x7f0d0550;

        public static final int ScrollTextViewHeader = 0x7f0d0580;
        public static final int ScrollTextViewBackBtn = 0x7f0d0581;
        public static final int ScrollTextViewPingBtn = 0x7f0d0583;
        public static final int ScrollTextViewOpenBtn = 0x7f0d0584;
        public static final int ScrollTextViewScrollView = 0x7f0d0585;
        public static final int ScrollTextViewTopBarTitle = 0x7f0d0582;
        public static final int ScrollTextViewText = 0x7f0d0586;

        public static final int ShowTextInfoTextArea = 0x7f0d0591;

        /**
         * This id sits at entry 0x0002, far below the other page ids, and that gap has no
         * significance. Ids carry no grouping by screen, so a lookup must use the exact name.
         */
        public static final int OpenSourceLicenseContainer = 0x7f0d0002;

        public static final int TryBuyLayout = 0x7f0d0221;
    }
}
