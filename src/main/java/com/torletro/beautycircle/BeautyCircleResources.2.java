package com.torletro.beautycircle;

/**
 * Holds resource id constants grouped by resource type in nested classes. The class is final, so
 * it cannot be subclassed.
 */
public final class BeautyCircleResources
{
    // String resource ids.
    public static final class StringIds
{
        /**
         * A field with an initializer is a compile-time constant. javac copies its value into
         * every class that reads it, so a changed value reaches a caller only after that caller is
         * recompiled. Such fields may also serve as switch case labels and annotation element
         * values.
         */
        public static final int BACK_TARGET_CLASS = 2131166314;
        public static final int BACK_TARGET_INTENT;
        public static final int BC_BUILD_NUMBER;
        public static final int BC_FN_ENABLE_ADMOB = 2131166317;
        public static final int BC_FN_ENABLE_ADMOB_TEST = 2131166318;
        public static final int BC_FN_ENABLE_IN_APP_PURCHASE = 2131166319;
        public static final int BC_FN_ENABLE_PUSH_NOTIFICATION = 2131166320;
        public static final int BC_REVISION;
        public static final int BC_SR_NUMBER;
        public static final int BC_VERSION_TYPE = 2131166323;
        public static final int CONFIG_REVISION = 2131166325;
        public static final int CONFIG_SR_NUMBER = 2131166326;
        public static final int FN_ENABLE_IN_APP_PURCHASE = 2131166331;
        public static final int FN_ENABLE_SAVE_AND_SHARE_SET = 2131166333;
        public static final int FN_STORE_NAME;
        public static final int SR_NUMBER;
        public static final int accept = 2131166337;
        public static final int account_manager_type;
        public static final int app_name;
        public static final int app_package_name = 2131166339;
        public static final int appscheme = 2131166340;
        public static final int auth_google_play_services_client_facebook_display_name = 2131166343;
        public static final int auth_google_play_services_client_google_display_name = 2131166344;
        public static final int bc_about_title;
        public static final int bc_actioncode_force_logout_account;
        public static final int bc_actioncode_force_update_app;
        public static final int bc_actioncode_ok;
        public static final int bc_actioncode_skip;
        public static final int bc_actioncode_suggest_update_app;
        public static final int bc_actioncode_update;
        public static final int bc_add_link_hint;
        /**
         * Fields are listed by name, not by value. Here an id of 2131165262 follows accept at
         * 2131166337, so code must not assume ids rise down the list.
         */
        public static final int bc_add_tags = 2131165262;
        public static final int bc_appscheme;
        public static final int bc_arc_circle_it = 2131165263;
        public static final int bc_arc_edit = 2131165264;
        public static final int bc_arc_like;
        public static final int bc_arc_share = 2131165266;
        public static final int bc_arc_unlike;
        public static final int bc_back_message;
        public static final int bc_beauty_index;
        public static final int bc_beauty_index_description = 2131165270;
        public static final int bc_beauty_index_logo = 2131165271;
        public static final int bc_beauty_profile_basic_description;
        public static final int bc_beauty_profile_basic_full_fill_description;
        public static final int bc_beauty_profile_basic_title;
        public static final int bc_beauty_profile_birthday = 2131165275;
        public static final int bc_beauty_profile_birthday_hint;
        public static final int bc_beauty_profile_edit = 2131165277;
        public static final int bc_beauty_profile_eyecolor_black = 2131165278;
        public static final int bc_beauty_profile_eyecolor_blue = 2131165279;
        public static final int bc_beauty_profile_eyecolor_darkbrown = 2131165280;
        public static final int bc_beauty_profile_eyecolor_gray = 2131165281;
        public static final int bc_beauty_profile_eyecolor_green = 2131165282;
        public static final int bc_beauty_profile_eyecolor_hazel = 2131165283;
        public static final int bc_beauty_profile_eyecolor_title;
        public static final int bc_beauty_profile_haircolor_black = 2131165285;
    }

    // Style resource ids.
    public static final class StyleIds
{
        /**
         * This field is blank and gets its value only in the static block at the end of this
         * class. That makes it not a constant expression, so it cannot be a switch case label or
         * an annotation value. Callers read it from StyleIds at run time instead of inlining it,
         * and the first such read initializes StyleIds.
         */
        public static final int BcFullScreenDialogFragment;
        public static final int BcLobbyCategoryOptionTextViewStyle = 2131362078;
        public static final int BcLobbyFunctionOptionImageStyle = 2131362079;
        public static final int BcLobbyFunctionOptionStyle = 2131362080;
        public static final int BcLobbyFunctionOptionTextViewStyle = 2131362081;
        public static final int BcLogoutButtonTextStyle = 2131362082;
        public static final int BcMainTextBasicStyle = 2131362083;
        public static final int BcMainTextStyle = 2131362084;
        public static final int BcMasterInfoBannerStyle = 2131362085;
        public static final int BcMeBarNumberStyle = 2131362086;
        public static final int BcMeBarStatusStyle = 2131362087;
        public static final int BcMeBarTabStyle = 2131362088;
        public static final int BcMeBarTextBasicStyle = 2131362089;
        public static final int BcMeBarTextStyle = 2131362090;
        public static final int BcMeBeautyProfileItemPanelStyle = 2131362091;
        public static final int BcMeBeautyProfileLeftTextStyle = 2131362092;
        public static final int BcMeBeautyProfileRightTextStyle = 2131362093;
        public static final int BcMeSignInButtonPanelStyle = 2131362094;
        /**
         * This value lies below its neighbours (2131361801 against 2131362095 on the next line).
         * The same holds for the Rating styles further down, which confirms the list is ordered by
         * name alone.
         */
        public static final int BcMultiColumnCountStyle = 2131361801;
        public static final int BcMultiColumnSearchStyle = 2131362095;
        public static final int BcMultiColumnStyle = 2131362096;
        public static final int BcNoDataDescStyle = 2131362097;
        public static final int BcNoDataImageStyle = 2131362098;
        /**
         * Blank like BcFullScreenDialogFragment, with the same limits. It is assigned in the
         * static block below.
         */
        public static final int BcNonFullScreenDialogFragment;
        public static final int BcNotificationCommentStyle = 2131362100;
        public static final int BcNotificationOptionStyle = 2131362101;
        public static final int BcNotificationSelectBtnStyle = 2131362102;
        public static final int BcNotificationSelectIconStyle = 2131362103;
        public static final int BcNotificationSelectPanelStyle = 2131362104;
        public static final int BcNotificationSelectionStyle = 2131362105;
        public static final int BcNotificationStyle = 2131362106;
        public static final int BcNotificationTitleStyle = 2131362107;
        public static final int BcPanelListViewBasicStyle = 2131362108;
        public static final int BcPhotoViewDescriptionTextStyle = 2131362109;
        public static final int BcPhotoViewInfoPanelStyle = 2131362110;
        public static final int BcPhotoViewOptionStyle = 2131362111;
        public static final int BcPopUpMenuTextBasicStyle = 2131362112;
        public static final int BcPopUpMenuTextStyle = 2131362113;
        public static final int BcPostButtonBasicStyle = 2131362114;
        public static final int BcPostCommentBtnStyle = 2131362115;
        public static final int BcPostCommentPanelStyle = 2131362116;
        public static final int BcPostCommentTextStyle = 2131362117;
        public static final int BcPostIconStyle = 2131362118;
        public static final int BcPostIconTextStyle = 2131362119;
        public static final int BcPostSeparatorTextStyle = 2131362120;
        public static final int BcProductArrowStyle = 2131362121;
        public static final int BcProductBrandTextStyle = 2131362122;
        public static final int BcProductButtonBasicStyle = 2131362123;
        public static final int BcProductButtonPanelStyle = 2131362124;
        public static final int BcProductButtonStyle = 2131362125;
        public static final int BcProductCategoryTextStyle = 2131362126;
        /**
         * Another low-range value (2131361802) sitting among 2131362126 and 2131362127; its
         * position comes from its name only.
         */
        public static final int BcProductCommentRatingStyle = 2131361802;
        public static final int BcProductInfoBtnSpaceStyle = 2131362127;
        public static final int BcProductInfoBtnStyle = 2131362128;
        public static final int BcProductInfoBtnTextBasicStyle = 2131362129;
        public static final int BcProductInfoBtnTextStyle = 2131362130;
        public static final int BcProductInfoBuyTryPanelStyle = 2131362131;
        public static final int BcProductInfoDescTextBasicStyle = 2131362132;
        public static final int BcProductInfoDescTextStyle = 2131362133;
        public static final int BcProductInfoDescriptionPanelStyle = 2131362134;
        public static final int BcProductInfoFreeSampleStyle = 2131362135;
        public static final int BcProductInfoFreeSampleTextBasicStyle = 2131362136;
        public static final int BcProductInfoFreeSampleTextStyle = 2131362137;
        public static final int BcProductInfoTitleTextBasicStyle = 2131362138;
        public static final int BcProductInfoTitleTextStyle = 2131362139;
        public static final int BcProductListAdPanelStyle = 2131362140;
        public static final int BcProductListDescriptionTextBasicStyle = 2131362141;
        public static final int BcProductListDescriptionTextStyle = 2131362142;
        public static final int BcProductListDropListPaddingStyle = 2131362143;
        public static final int BcProductListDropListStyle = 2131362144;
        public static final int BcProductListDropListTextBasicStyle = 2131362145;
        public static final int BcProductListDropListTextStyle = 2131362146;
        public static final int BcProductListFilterIndexStyle = 2131362147;
        public static final int BcProductListIconBasicStyle = 2131362148;
        public static final int BcProductListIconStyle = 2131362149;
        public static final int BcProductListNameTextBasicStyle = 2131362150;
        public static final int BcProductListNameTextStyle = 2131362151;
        public static final int BcProductListPriceTextBasicStyle = 2131362152;
        public static final int BcProductListPriceTextStyle = 2131362153;
        public static final int BcProductListSearchBtnTextBasicStyle = 2131362154;
        public static final int BcProductListSearchBtnTextStyle = 2131362155;
        public static final int BcProductListSearchEditTextBasicStyle = 2131362156;
        public static final int BcProductListSearchEditTextStyle = 2131362157;
        public static final int BcProductListSearchIconStyle = 2131362158;
        public static final int BcProductListSearchPanelStyle = 2131362159;
        public static final int BcProductListSearchSuggestionTextStyle = 2131362160;
        public static final int BcProductListSelectorPanelStyle = 2131362161;
        public static final int BcProductListSelectorTextBasicStyle = 2131362162;
        public static final int BcProductListSelectorTextStyle = 2131362163;
        public static final int BcProductNameTextStyle = 2131362164;
        public static final int BcProductRatingBigBasicStyle = 2131362165;
        public static final int BcProductRatingMediumBasicStyle = 2131362166;
        public static final int BcProductRatingSmallBasicStyle = 2131362167;
        /**
         * Low-range value 2131361803, placed between 2131362167 and 2131362168 by name.
         */
        public static final int BcProductRatingStyle = 2131361803;
        public static final int BcProductRatingValueStyle = 2131362168;
        public static final int BcProductReviewTextStyle = 2131362169;
        public static final int BcProductSocialPanelInsideStyle = 2131362170;
        public static final int BcProductSocialThumbnailStyle = 2131362171;
        public static final int BcProductThumbnailStyle = 2131362172;
        /**
         * Low-range value 2131361804, placed by name between 2131362172 and 2131362173.
         */
        public static final int BcProductWriteRatingStyle = 2131361804;
        public static final int BcProductWriteReviewRatingDescStyle = 2131362173;
        public static final int BcProductWriteReviewTextStyle = 2131362174;
        public static final int BcProfileInfoGotoBtnBasicStyle = 2131362175;
        public static final int BcProfileInfoGotoBtnStyle = 2131362176;
        public static final int BcProfileInfoLeftTextStyle = 2131362177;
        public static final int BcProfileInfoOptionPanelStyle = 2131362178;
        public static final int BcProfileInfoPanelStyle = 2131362179;
        public static final int BcProfileInfoRightTextStyle = 2131362180;
        public static final int BcProfileInfoTopPanelStyle = 2131362181;
        public static final int BcProfileInfoUsernameTextStyle = 2131362182;
        public static final int BcProfileMeAboutMeStyle = 2131362183;
        public static final int BcProfileMeAvertarStyle = 2131362184;
        public static final int BcProfileMeBeautyProfileStyle = 2131362185;
        public static final int BcProfileMeCoverBtnStyle = 2131362186;
        public static final int BcProfileMeSignInPanelStyle = 2131362187;
        public static final int BcProfileMeTopBackgroundStyle = 2131362188;
        public static final int BcProfileMeTopPanelStyle = 2131362189;
        public static final int BcProfileMeUsernameStyle = 2131362190;
        public static final int BcProfileSignInMeTextStyle = 2131362191;
        public static final int BcRadioOptionImageStyle = 2131362192;
        public static final int BcRefreshWaitingCursorStyle = 2131362193;
        public static final int BcRefreshWaitingTextBasicStyle = 2131362194;
        public static final int BcRefreshWaitingTextStyle = 2131362195;
        public static final int BcRegisterBtnBaseStyle = 2131362196;
        public static final int BcRegisterBtnHintStyle = 2131362197;
        public static final int BcRegisterBtnStyle = 2131362198;
        public static final int BcRegisterBtnStyle2 = 2131362199;
        public static final int BcRegisterButtonBasicStyle = 2131362200;
        public static final int BcRegisterButtonIconStyle = 2131362201;
        public static final int BcRegisterButtonTextBasicStyle = 2131362202;
        public static final int BcRegisterButtonTextStyle = 2131362203;
        public static final int BcRegisterDescStyle = 2131362204;
        public static final int BcRegisterDescSubTextBasicStyle = 2131362205;
        public static final int BcRegisterDescSubTextStyle = 2131362206;
        public static final int BcRegisterDescTextBasicStyle = 2131362207;
        public static final int BcRegisterDescTextStyle = 2131362208;
        public static final int BcRegisterDescVerifiedTextStyle = 2131362209;
        public static final int BcRegisterEditorForgetPasswordTextStyle = 2131362210;
        public static final int BcRegisterEditorTextBasicStyle = 2131362211;
        public static final int BcRegisterEditorTextStyle = 2131362212;
        public static final int BcRegisterEditorTextTopStyle = 2131362213;
        public static final int BcRegisterMoreOptionTextStyle = 2131362214;
        public static final int BcRegisterMoreSigninBtnStyle = 2131362215;
        public static final int BcRegisterMoreSigninSpaceStyle = 2131362216;
        public static final int BcRegisterMoreSigninTextBasicStyle = 2131362217;
        public static final int BcRegisterMoreSigninTextStyle = 2131362218;
        public static final int BcRegisterPanelStyle = 2131362219;
        public static final int BcRegisterSubTitleStyle = 2131362220;
        public static final int BcRegisterTitlePanelStyle = 2131362221;
        public static final int BcRegisterTitleStyle = 2131362222;
        public static final int BcRegisterTutorialBtnStyle = 2131362223;
        public static final int BcRegisterVerifiedButtonTextStyle = 2131362224;
        public static final int BcRegisterWrongTextStyle = 2131362225;
        public static final int BcReportButtontStyle = 2131362226;
        public static final int BcSaperaterHStyle = 2131362227;
        public static final int BcSaperaterVStyle = 2131362228;
        public static final int BcSearchItemText = 2131362229;
        public static final int BcSearchTabItemStyle = 2131362230;
        public static final int BcSettingsDescTextStyle = 2131362231;
        public static final int BcShareInDescTextStyle = 2131362232;
        public static final int BcShareInListPanelStyle = 2131362233;
        public static final int BcShareInRecentPanelStyle = 2131362234;
        public static final int BcSmartBannerBtnStyle = 2131362235;
        public static final int BcStatusBarStyle = 2131362236;
        public static final int BcSubTextBasicStyle = 2131362237;
        public static final int BcSubTextStyle = 2131362238;
        public static final int BcTagProductButtomPaddingStyle = 2131362239;
        public static final int BcTagProductMarginStyle = 2131362240;
        public static final int BcTagProductNumberStyle = 2131362241;
        public static final int BcTagProductTextStyle = 2131362242;
        public static final int BcTextViewCommonBasicStyle = 2131362243;
        public static final int BcTopBarButtonBaseStyle = 2131362244;
        public static final int BcTopBarButtonStyle = 2131362245;
        public static final int BcTopBarPanelStyle = 2131362246;
        public static final int BcTopBarTextBasicStyle = 2131362247;
        public static final int BcTopBarTextStyle = 2131362248;
        public static final int BcTopButtonIconStyle = 2131362249;
        public static final int BcTopButtonPanelStyle = 2131362250;
        public static final int BcTopShadowBasicStyle = 2131362251;
        public static final int BcTopShadowStyle = 2131362252;
        public static final int BcTopbarRightBtnButtonBasicStyle = 2131362253;
        public static final int BcTopbarRightTextBasicStyle = 2131362254;
        public static final int BcTutorialOptionTextStyle = 2131362255;
        public static final int BcTutorialSubTitleStyle = 2131362256;
        public static final int BcUploadProgressBarStyle = 2131362257;
        public static final int BcUserInfoExTitleStyle = 2131362258;
        public static final int BcUserProfileBirthdayEditStyle = 2131362259;
        public static final int BcUserProfileBirthdayTitleStyle = 2131362260;
        public static final int BcUserProfileDescriptionStyle = 2131362261;
        public static final int BcUserProfileMarginSpaceStyle = 2131362262;
        public static final int BcUserProfileOptionBasicStyle = 2131362263;
        public static final int BcUserProfileOptionColorBasicStyle = 2131362264;
        public static final int BcUserProfileOptionColorStyle = 2131362265;
        public static final int BcUserProfileOptionColorTextBasicStyle = 2131362266;
        public static final int BcUserProfileOptionColorTextStyle = 2131362267;
        public static final int BcUserProfileOptionEyeColorImageStyle = 2131362268;
        public static final int BcUserProfileOptionEyeColorStyle = 2131362269;
        public static final int BcUserProfileOptionEyeColorTextStyle = 2131362270;
        public static final int BcUserProfileOptionHairColorStyle = 2131362271;
        public static final int BcUserProfileOptionHairPanelInsideStyle = 2131362272;
        public static final int BcUserProfileOptionHairPanelStyle = 2131362273;
        public static final int BcUserProfileOptionPanelBasicStyle = 2131362274;
        public static final int BcUserProfileOptionPanelStyle = 2131362275;
        public static final int BcUserProfileOptionStyle = 2131362276;
        public static final int BcUserProfileOptionTitleBasicStyle = 2131362277;
        public static final int BcUserProfileOptionTitleStyle = 2131362278;
        public static final int BcUserProfileOptionTitleWithPaddingStyle = 2131362279;
        public static final int BcUserProfilePanelBasicStyle = 2131362280;
        public static final int BcUserProfilePanelNoPaddingStyle = 2131362281;
        public static final int BcUserProfilePanelStyle = 2131362282;
        public static final int BcUserProfileRadioOptionStyle = 2131362283;
        public static final int BcUserProfileSaperaterStyle = 2131362284;
        public static final int BcUserTableLayoutFieldStyle = 2131362285;
        public static final int BcVerticalDivider1pxStyle = 2131362286;
        public static final int BcWelcometButtonPanelStyle = 2131362287;
        public static final int BcWelcometButtonStyle = 2131362288;
        public static final int BcWritePostDeletePhotoButtonStyle = 2131362289;
        public static final int BcWritePostImageStyle = 2131362290;
        public static final int BcWritePostPanelStyle = 2131362291;
        public static final int BcWritePostPhotoButtonStyle = 2131362292;
        public static final int BcWritePostPhotoCommentTextStyle = 2131362293;
        public static final int BcWritePostPhotoCoverButtonStyle = 2131362294;
        public static final int BcWritePostPhotoIconStyle = 2131362295;
        public static final int BcWritePostPhotoIconTextStyle = 2131362296;
        public static final int BcWritePostPhotoPanelStyle = 2131362297;
        public static final int BcWritePostProductListStyle = 2131362298;
        public static final int BcWritePostProductTextStyle = 2131362299;
        public static final int BcWritePostShareIconStyle = 2131362300;
        public static final int BcWritePostSharePanelStyle = 2131362301;
        public static final int BcWritePostShareTextStyle = 2131362302;
        public static final int CardView = 2131362313;
        public static final int CardView_Dark = 2131362314;
        public static final int CardView_Light = 2131362315;
        /**
         * Names sort by character code. MessengerButtonText comes before MessengerButton_Blue
         * because 'T' (84) sorts before '_' (95), even though its id 2131362358 is higher than
         * 2131362352.
         */
        public static final int MessengerButton = 2131362351;
        public static final int MessengerButtonText = 2131362358;
        public static final int MessengerButtonText_Blue = 2131362359;
        public static final int MessengerButtonText_Blue_Large = 2131362360;
        public static final int MessengerButtonText_Blue_Small = 2131362361;
        public static final int MessengerButtonText_White = 2131362362;
        public static final int MessengerButtonText_White_Large = 2131362363;
        public static final int MessengerButtonText_White_Small = 2131362364;
        /**
         * These suffixed MessengerButton_ ids (2131362352 to 2131362357) run below the
         * MessengerButtonText ids above them, because '_' sorts after 'T'.
         */
        public static final int MessengerButton_Blue = 2131362352;
        public static final int MessengerButton_Blue_Large = 2131362353;
        public static final int MessengerButton_Blue_Small = 2131362354;
        public static final int MessengerButton_White = 2131362355;
        public static final int MessengerButton_White_Large = 2131362356;
        public static final int MessengerButton_White_Small = 2131362357;
        public static final int PfAppBcFullScreenTheme = 2131362371;
        public static final int Theme_IAPTheme = 2131362381;
        public static final int UAppButtonStyleGeneral = 2131362388;
        public static final int UAppTheme = 2131362389;
        public static final int UChatGroupDialogSelectionImage = 2131362390;
        public static final int UChatGroupItemAvatar = 2131362391;
        public static final int UChatGroupItemLastMessage = 2131362392;
        public static final int UChatGroupItemLayout = 2131362393;
        public static final int UChatGroupItemTime = 2131362394;
        public static final int UChatGroupItemUnreadCountLayout = 2131362395;
        public static final int UChatInputEditText = 2131362396;
        public static final int UChatInputView01 = 2131362397;
        public static final int UChatInputView02 = 2131362398;
        public static final int UChatTopBarTitle = 2131362399;
        public static final int UDialogBaseTheme = 2131362400;
        public static final int UFriendSelectorDialog = 2131362401;
        public static final int ULauncherThemeStyle = 2131362402;
        public static final int UNonFullScreenDialogFragment = 2131362403;
        public static final int UPlusFragmentButtonText = 2131362404;
        public static final int UTopBarButtonStyle = 2131362405;
        public static final int UTopBarTextBasicStyle = 2131362406;
        public static final int UViewItemMessageBase = 2131362407;
        public static final int UViewItemMessageCheckBox = 2131362408;
        public static final int UViewItemRecvAvatar = 2131362409;
        public static final int UViewItemRecvMsg = 2131362410;
        public static final int UViewItemRecvName = 2131362411;
        public static final int UViewItemSendAnimSticker = 2131362412;
        public static final int UViewItemSendLayout = 2131362413;
        public static final int UViewItemSendMsg = 2131362414;
        public static final int UViewItemSendPhoto = 2131362415;
        public static final int UViewItemSendRead = 2131362416;
        public static final int UViewItemSendSticker = 2131362417;
        public static final int UViewItemSendTime = 2131362418;
        public static final int UWarningMessageNoConnection = 2131362419;
        /**
         * Lowercase names sort after all uppercase ones by character code, which is why the
         * com_facebook_ group follows UWarningMessageNoConnection.
         */
        public static final int com_facebook_auth_dialog = 2131362424;
        public static final int com_facebook_button = 2131362425;
        public static final int com_facebook_button_like = 2131362426;
        public static final int com_facebook_button_send = 2131362427;
        public static final int com_facebook_button_share = 2131362428;
        public static final int com_facebook_loginview_default_style = 2131362429;
        public static final int com_facebook_loginview_silver_style = 2131362430;
        public static final int tooltip_bubble_text = 2131362432;

        static {
            // Each blank static final must be definitely assigned exactly once here. A missing or
            // second assignment is a compile error. The value 2131362036 is read from this class
            // at run time rather than copied into callers.
            BcFullScreenDialogFragment = 2131362036;
            // The value 2131362099 fills the gap between BcNoDataImageStyle (2131362098) and
            // BcNotificationCommentStyle (2131362100). Change it only together with the id it has
            // to match.
            BcNonFullScreenDialogFragment = 2131362099;
        }
    }
}
