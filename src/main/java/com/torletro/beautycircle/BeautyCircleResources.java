package com.torletro.beautycircle;

/**
 * Holds the attribute index tables for custom and library views. Each `int[]` lists attribute
 * resource ids, and each `<Array>_<attr>` constant is a position inside that array, not a resource
 * id.
 */
public final class BeautyCircleResources {

    /**
     * These constants are meant for `TypedArray` lookups after `obtainStyledAttributes(attrs,
     * StyleableAttrs.X)`. An index is only meaningful against the array whose name prefixes it, so
     * the same number can mean different attributes in different groups. For example, 0 is
     * `listSelector` in `AbsListView` but `adSize` in `AdsAttrs`.
     */
    public static final class StyleableAttrs {
        /**
         * The values here do not follow declaration order: `listSelector` is 0 and `choiceMode` is
         * 8. Each value must equal the attribute's slot in the `AbsListView` array. Reordering
         * these lines is harmless, but renumbering one without moving the array entry makes reads
         * return a different attribute's value.
         */
        public static final int AbsListView_cacheColorHint = 6;
        public static final int AbsListView_choiceMode = 8;
        public static final int AbsListView_drawSelectorOnTop = 1;
        public static final int AbsListView_listSelector = 0;
        public static final int AbsListView_scrollingCache = 3;
        public static final int AbsListView_smoothScrollbar = 7;
        public static final int AbsListView_stackFromRight = 2;
        public static final int AbsListView_textFilterEnabled = 4;
        public static final int AbsListView_transcriptMode = 5;
        /**
         * This array must hold nine entries, covering indices 0 through 8, for every
         * `AbsListView_*` constant to be readable.
         */
        public static final int[] AbsListView;

        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs;

        /**
         * Framework attributes (`android_*`) take the lowest slots in every group that mixes them
         * with custom ones. Examples are `CardView` at 0 and 1, `FlowLayout` at 0 and 1, and
         * `RecyclerView` at 0. Adding another framework attribute to a group shifts all custom
         * indices after it.
         */
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int CardView_contentPaddingBottom = 12;
        /**
         * The highest index, `contentPaddingBottom` = 12, means this array needs at least 13
         * entries. A shorter array makes reads of the later padding attributes fail instead of
         * falling back to their defaults.
         */
        public static final int[] CardView;

        public static final int ChildPosAndSizeLayoutArgs_child_width = 0;
        public static final int ChildPosAndSizeLayoutArgs_child_height = 1;
        public static final int ChildPosAndSizeLayoutArgs_child_left = 2;
        public static final int ChildPosAndSizeLayoutArgs_child_top = 3;
        public static final int[] ChildPosAndSizeLayoutArgs;

        public static final int ChildProportionLayoutArgs_child_rtl = 0;
        public static final int ChildProportionLayoutArgs_child_btt = 1;
        public static final int[] ChildProportionLayoutArgs;

        public static final int CollageLayout_Layout_layout_x = 0;
        public static final int CollageLayout_Layout_layout_y = 1;
        public static final int[] CollageLayout_Layout;

        public static final int CropImageView_guidelines = 0;
        public static final int CropImageView_fixAspectRatio = 1;
        public static final int CropImageView_aspectRatioX = 2;
        public static final int CropImageView_aspectRatioY = 3;
        public static final int CropImageView_imageResource = 4;
        public static final int CropImageView_cornerResourceTopLeft = 5;
        public static final int CropImageView_cornerResourceTopRight = 6;
        public static final int CropImageView_cornerResourceBottomLeft = 7;
        public static final int CropImageView_cornerResourceBottomRight = 8;
        public static final int CropImageView_cornerResourceWidth = 9;
        public static final int CropImageView_cornerResourceHeight = 10;
        public static final int CropImageView_circleBackground = 11;
        public static final int[] CropImageView;

        public static final int Emojicon_emojiconSize = 0;
        public static final int Emojicon_emojiLineSpacingExtra = 1;
        public static final int[] Emojicon;

        public static final int ExtrasItemViewArgs_extras_category_name = 0;
        public static final int ExtrasItemViewArgs_extras_category_image = 1;
        public static final int ExtrasItemViewArgs_extras_category_quantity = 2;
        public static final int ExtrasItemViewArgs_extras_text_color = 3;
        public static final int[] ExtrasItemViewArgs;

        public static final int FixedAspectRatioLayoutArgs_guideline_width = 0;
        public static final int FixedAspectRatioLayoutArgs_guideline_height = 1;
        public static final int[] FixedAspectRatioLayoutArgs;

        /**
         * `FlowLayout` and `FlowLayout_LayoutParams` are separate tables. The first is read from
         * the layout's own attributes and the second from each child's. Their indices are not
         * interchangeable even though both start at 0.
         */
        public static final int FlowLayout_android_gravity = 0;
        public static final int FlowLayout_android_orientation = 1;
        public static final int FlowLayout_layoutDirection = 2;
        public static final int FlowLayout_debugDraw = 3;
        public static final int FlowLayout_weightDefault = 4;
        public static final int[] FlowLayout;

        /**
         * `android_layout_gravity` sits at 0 here, ahead of the custom `layout_newLine` and
         * `layout_weight`. This is the same framework-first ordering as the other mixed groups.
         */
        public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
        public static final int FlowLayout_LayoutParams_layout_newLine = 1;
        public static final int FlowLayout_LayoutParams_layout_weight = 2;
        public static final int[] FlowLayout_LayoutParams;

        public static final int HorizontalGridView_android_gravity = 0;
        public static final int HorizontalGridView_horizontalSpacing = 1;
        public static final int HorizontalGridView_stretchMode = 2;
        public static final int HorizontalGridView_rowHeight = 3;
        public static final int HorizontalGridView_numRows = 4;
        public static final int HorizontalGridView_verticalSpacing = 5;
        public static final int[] HorizontalGridView;

        /**
         * The names `verticalSpacing`, `paddingTop` and `paddingLeft` also appear in other groups.
         * Here they index `ImageTextButtonArguments`, and their numbers differ from those
         * elsewhere. For example, `verticalSpacing` is 0 here but 5 in `HorizontalGridView`.
         */
        public static final int ImageTextButtonArguments_verticalSpacing = 0;
        public static final int ImageTextButtonArguments_paddingTop = 1;
        public static final int ImageTextButtonArguments_horizontalGapSpacing = 2;
        public static final int ImageTextButtonArguments_paddingLeft = 3;
        public static final int ImageTextButtonArguments_imageWidth = 4;
        public static final int ImageTextButtonArguments_imageHeight = 5;
        public static final int ImageTextButtonArguments_titleSize = 6;
        public static final int ImageTextButtonArguments_isHorizontal = 7;
        public static final int[] ImageTextButtonArguments;

        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int[] LoadingImageView;

        public static final int MultiColumnListViewArgs_column_count = 0;
        public static final int MultiColumnListViewArgs_column_layout = 1;
        public static final int MultiColumnListViewArgs_pull_to_refresh_layout = 2;
        public static final int MultiColumnListViewArgs_pull_to_refresh_trigger_offset = 3;
        public static final int MultiColumnListViewArgs_pull_to_refresh_max_height = 4;
        public static final int[] MultiColumnListViewArgs;

        public static final int MultiLangLayoutArgs_text_size_info = 0;
        public static final int MultiLangLayoutArgs_suppress_max = 1;
        public static final int[] MultiLangLayoutArgs;

        public static final int PanelBasicViewArguments_panelTitle = 0;
        public static final int[] PanelBasicViewArguments;

        /**
         * The array is declared before its index constants. Java does not care about member order,
         * so each PLA group can sit above or below its indices. The index values, not the line
         * order, must match the array.
         */
        public static final int[] PLA_View;
        /**
         * Indices run without gaps from 0 to 66, so `PLA_View` needs 67 entries. Any attribute
         * inserted in the middle renumbers everything after it.
         */
        public static final int PLA_View_PLA_id = 0;
        public static final int PLA_View_PLA_tag = 1;
        public static final int PLA_View_PLA_scrollX = 2;
        public static final int PLA_View_PLA_scrollY = 3;
        /**
         * The double underscore in `PLA__padding` is part of the attribute name. Code reading this
         * constant must use the name exactly as spelled.
         */
        public static final int PLA_View_PLA__padding = 4;
        public static final int PLA_View_PLA__paddingLeft = 5;
        public static final int PLA_View_PLA__paddingTop = 6;
        public static final int PLA_View_PLA__paddingRight = 7;
        public static final int PLA_View_PLA__paddingBottom = 8;
        public static final int PLA_View_PLA__paddingStart = 9;
        public static final int PLA_View_PLA__paddingEnd = 10;
        public static final int PLA_View_PLA_focusable = 11;
        public static final int PLA_View_PLA_focusableInTouchMode = 12;
        public static final int PLA_View_PLA_visibility = 13;
        public static final int PLA_View_PLA_fitsSystemWindows = 14;
        public static final int PLA_View_PLA_scrollbars = 15;
        public static final int PLA_View_PLA_scrollbarStyle = 16;
        public static final int PLA_View_PLA_isScrollContainer = 17;
        public static final int PLA_View_PLA_fadeScrollbars = 18;
        public static final int PLA_View_PLA_scrollbarFadeDuration = 19;
        public static final int PLA_View_PLA_scrollbarDefaultDelayBeforeFade = 20;
        public static final int PLA_View_PLA_scrollbarSize = 21;
        public static final int PLA_View_PLA_scrollbarThumbHorizontal = 22;
        public static final int PLA_View_PLA_scrollbarThumbVertical = 23;
        public static final int PLA_View_PLA_scrollbarTrackHorizontal = 24;
        public static final int PLA_View_PLA_scrollbarTrackVertical = 25;
        public static final int PLA_View_PLA_scrollbarAlwaysDrawHorizontalTrack = 26;
        public static final int PLA_View_PLA_scrollbarAlwaysDrawVerticalTrack = 27;
        public static final int PLA_View_PLA_fadingEdge = 28;
        public static final int PLA_View_PLA_requiresFadingEdge = 29;
        public static final int PLA_View_PLA_fadingEdgeLength = 30;
        public static final int PLA_View_PLA_nextFocusLeft = 31;
        public static final int PLA_View_PLA_nextFocusRight = 32;
        public static final int PLA_View_PLA_nextFocusUp = 33;
        public static final int PLA_View_PLA_nextFocusDown = 34;
        public static final int PLA_View_PLA_nextFocusForward = 35;
        public static final int PLA_View_PLA_clickable = 36;
        public static final int PLA_View_PLA_longClickable = 37;
        public static final int PLA_View_PLA_saveEnabled = 38;
        public static final int PLA_View_PLA_filterTouchesWhenObscured = 39;
        public static final int PLA_View_PLA_drawingCacheQuality = 40;
        public static final int PLA_View_PLA_keepScreenOn = 41;
        public static final int PLA_View_PLA_duplicateParentState = 42;
        public static final int PLA_View_PLA_minHeight = 43;
        public static final int PLA_View_PLA_minWidth = 44;
        public static final int PLA_View_PLA_soundEffectsEnabled = 45;
        public static final int PLA_View_PLA_hapticFeedbackEnabled = 46;
        public static final int PLA_View_PLA_contentDescription = 47;
        public static final int PLA_View_PLA_onClick = 48;
        public static final int PLA_View_PLA_overScrollMode = 49;
        public static final int PLA_View_PLA_alpha = 50;
        public static final int PLA_View_PLA_translationX = 51;
        public static final int PLA_View_PLA_translationY = 52;
        public static final int PLA_View_PLA_transformPivotX = 53;
        public static final int PLA_View_PLA_transformPivotY = 54;
        public static final int PLA_View_PLA_rotation = 55;
        public static final int PLA_View_PLA_rotationX = 56;
        public static final int PLA_View_PLA_rotationY = 57;
        public static final int PLA_View_PLA_scaleX = 58;
        public static final int PLA_View_PLA_scaleY = 59;
        public static final int PLA_View_PLA_verticalScrollbarPosition = 60;
        public static final int PLA_View_PLA_layerType = 61;
        public static final int PLA_View_PLA_layoutDirection = 62;
        public static final int PLA_View_PLA_textDirection = 63;
        public static final int PLA_View_PLA_textAlignment = 64;
        public static final int PLA_View_PLA_importantForAccessibility = 65;
        public static final int PLA_View_PLA_accessibilityFocusable = 66;

        /**
         * The `PLA_*` groups mirror framework view attributes under their own prefix, so each is
         * indexed against its own array. For example, `PLA_AbsListView_PLA_choiceMode` is 9 while
         * the unprefixed `AbsListView_choiceMode` is 8. Mixing the two tables reads the wrong
         * slot.
         */
        public static final int[] PLA_ViewGroup;
        public static final int PLA_ViewGroup_PLA_animateLayoutChanges = 0;
        public static final int PLA_ViewGroup_PLA_clipChildren = 1;
        public static final int PLA_ViewGroup_PLA_clipToPadding = 2;
        public static final int PLA_ViewGroup_PLA_layoutAnimation = 3;
        public static final int PLA_ViewGroup_PLA_animationCache = 4;
        public static final int PLA_ViewGroup_PLA_persistentDrawingCache = 5;
        public static final int PLA_ViewGroup_PLA_alwaysDrawnWithCache = 6;
        public static final int PLA_ViewGroup_PLA_addStatesFromChildren = 7;
        public static final int PLA_ViewGroup_PLA_descendantFocusability = 8;
        public static final int PLA_ViewGroup_PLA_splitMotionEvents = 9;

        public static final int[] PLA_ListView;
        public static final int PLA_ListView_PLA_dividerHeight = 0;
        public static final int PLA_ListView_PLA_headerDividersEnabled = 1;
        public static final int PLA_ListView_PLA_footerDividersEnabled = 2;
        public static final int PLA_ListView_PLA_overScrollHeader = 3;
        public static final int PLA_ListView_PLA_overScrollFooter = 4;
        public static final int PLA_ListView_PLA_plaContentBackground = 5;

        public static final int[] PLA_AbsListView;
        public static final int PLA_AbsListView_PLA_listSelector = 0;
        public static final int PLA_AbsListView_PLA_drawSelectorOnTop = 1;
        /**
         * This group uses `stackFromBottom` at 2, where the unprefixed `AbsListView` group has
         * `stackFromRight` at 2. The names differ, so a read meant for one table cannot be ported
         * to the other by name alone.
         */
        public static final int PLA_AbsListView_PLA_stackFromBottom = 2;
        public static final int PLA_AbsListView_PLA_scrollingCache = 3;
        public static final int PLA_AbsListView_PLA_textFilterEnabled = 4;
        public static final int PLA_AbsListView_PLA_transcriptMode = 5;
        public static final int PLA_AbsListView_PLA_cacheColorHint = 6;
        public static final int PLA_AbsListView_PLA_fastScrollEnabled = 7;
        public static final int PLA_AbsListView_PLA_smoothScrollbar = 8;
        public static final int PLA_AbsListView_PLA_choiceMode = 9;
        public static final int PLA_AbsListView_PLA_fastScrollAlwaysVisible = 10;

        /**
         * `plaColumnNumber` and `plaLandscapeColumnNumber` are separate slots. A caller choosing
         * between them by orientation must read index 0 or 1 from the same
         * `PLA_MultiColumnListView` array.
         */
        public static final int[] PLA_MultiColumnListView;
        public static final int PLA_MultiColumnListView_PLA_plaColumnNumber = 0;
        public static final int PLA_MultiColumnListView_PLA_plaLandscapeColumnNumber = 1;
        public static final int PLA_MultiColumnListView_PLA_plaColumnPaddingLeft = 2;
        public static final int PLA_MultiColumnListView_PLA_plaColumnPaddingRight = 3;

        public static final int[] PLA_PullToRefreshView;
        public static final int PLA_PullToRefreshView_PLA_ptrHeight = 0;
        public static final int PLA_PullToRefreshView_PLA_ptrSpinnerMarginRight = 1;
        public static final int PLA_PullToRefreshView_PLA_ptrArrowMarginRight = 2;
        public static final int PLA_PullToRefreshView_PLA_ptrTextSize = 3;
        public static final int PLA_PullToRefreshView_PLA_ptrLastUpdateTextSize = 4;

        /**
         * `RecyclerView_spanCount` is 2 and `stackFromEnd` is 4, so this array needs five entries.
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] RecyclerView;

        /**
         * `SignInButton`, `AdsAttrs` and the `com_facebook_*` groups index arrays for library
         * views. Their numbers must match those arrays' slot order, just as for the app's own
         * views.
         */
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton;

        public static final int TintableImageView_tint;
        public static final int[] TintableImageView;

        public static final int UICImageViewArgs_bc_fade_In_duration;
        public static final int UICImageViewArgs_bc_fade_In_displayer;
        public static final int UICImageViewArgs_bc_default_image;
        public static final int UICImageViewArgs_bc_cache_on_disk;
        public static final int UICImageViewArgs_bc_adjudge_portrait_center_crop;
        public static final int UICImageViewArgs_bc_crop_top;
        public static final int UICImageViewArgs_bc_crop_bottom;
        public static final int UICImageViewArgs_bc_crop_left;
        public static final int UICImageViewArgs_bc_crop_right;
        public static final int UICImageViewArgs_bc_crop_proportion_top;
        public static final int UICImageViewArgs_bc_crop_proportion_bottom;
        public static final int UICImageViewArgs_bc_crop_proportion_left;
        public static final int UICImageViewArgs_bc_crop_proportion_right;
        public static final int UICImageViewArgs_bc_is_cl_multi_column;
        public static final int UICImageViewArgs_bc_adjudge_portrait_center_crop_scale;
        public static final int UICImageViewArgs_auto_resize_mode;
        public static final int UICImageViewArgs_bc_circle_bitmap;
        public static final int UICImageViewArgs_bc_circle_border_width;
        public static final int UICImageViewArgs_bc_circle_border_color;
        public static final int[] UICImageViewArgs;

        public static final int bc_arc_view_bc_arc_hintText;
        public static final int bc_arc_view_bc_arc_circleBackground;
        public static final int[] bc_arc_view;

        public static final int bc_arc_layout_bc_arc_angleOffset;
        public static final int bc_arc_layout_bc_arc_angleRange;
        public static final int bc_arc_layout_bc_arc_outterRadius;
        public static final int bc_arc_layout_bc_arc_innerRadius;
        public static final int bc_arc_layout_bc_arc_innerCircle;
        public static final int bc_arc_layout_bc_arc_innerCircleBorderWidth;
        public static final int[] bc_arc_layout;

        /**
         * The six like-view indices cover 0 through 5, so `com_facebook_like_view` needs six
         * entries. The login-view and profile-picture groups need four and two respectively.
         */
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int[] com_facebook_like_view;

        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_login_view;

        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int[] com_facebook_profile_picture_view;
    }
}
