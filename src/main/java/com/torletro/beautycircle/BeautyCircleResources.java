package com.torletro.beautycircle;

import com.renvivel.ycn.R;
import com.torletro.you.AppResources;

/**
 * Resource identifiers for the beauty circle features.
 * Holds resource id constants grouped by resource type in nested classes. The class is final, so
 * it cannot be subclassed.
 * Holder for int identifiers grouped by kind. All members are static, so callers reach the values
 * through the class name. The class is final, so the nested tables cannot be reached through a
 * subclass.
 * The build keeps every number written here: tools/pin_resources.py pins each resource that the
 * app's res folder defines to its number, and a field without a number takes R's value.
 */
public final class BeautyCircleResources {

    /**
     * Holds the attribute index tables for custom and library views. Each `int[]` lists attribute
     * resource ids, and each `<Array>_<attr>` constant is a position inside that array, not a resource
     * id.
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

        // Groups that the chat module's holder also lists take its arrays and indices (the same
        // attr ids, which the build pins, so they equal R's once a declare-styleable is added).
        // RecyclerView is the library's own. The rest are declared by no resource and read by no
        // code: they keep Java's default value until a declare-styleable of that name exists.
        static {
            AbsListView = AppResources.Styleable.AbsListView;
            ChildPosAndSizeLayoutArgs = AppResources.Styleable.ChildPosAndSizeLayoutArgs;
            ChildProportionLayoutArgs = AppResources.Styleable.ChildProportionLayoutArgs;
            CollageLayout_Layout = AppResources.Styleable.CollageLayout_Layout;
            Emojicon = AppResources.Styleable.Emojicon;
            ExtrasItemViewArgs = AppResources.Styleable.ExtrasItemViewArgs;
            FixedAspectRatioLayoutArgs = AppResources.Styleable.FixedAspectRatioLayoutArgs;
            HorizontalGridView = AppResources.Styleable.HorizontalGridView;
            ImageTextButtonArguments = AppResources.Styleable.ImageTextButtonArguments;
            MultiLangLayoutArgs = AppResources.Styleable.MultiLangLayoutArgs;
            PanelBasicViewArguments = AppResources.Styleable.PanelBasicViewArguments;
            UICImageViewArgs_bc_fade_In_duration = AppResources.Styleable.UICImageViewArgs_bc_fade_In_duration;
            UICImageViewArgs_bc_fade_In_displayer = AppResources.Styleable.UICImageViewArgs_bc_fade_In_displayer;
            UICImageViewArgs_bc_default_image = AppResources.Styleable.UICImageViewArgs_bc_default_image;
            UICImageViewArgs_bc_cache_on_disk = AppResources.Styleable.UICImageViewArgs_bc_cache_on_disk;
            UICImageViewArgs_bc_adjudge_portrait_center_crop = AppResources.Styleable.UICImageViewArgs_bc_adjudge_portrait_center_crop;
            UICImageViewArgs_bc_crop_top = AppResources.Styleable.UICImageViewArgs_bc_crop_top;
            UICImageViewArgs_bc_crop_bottom = AppResources.Styleable.UICImageViewArgs_bc_crop_bottom;
            UICImageViewArgs_bc_crop_left = AppResources.Styleable.UICImageViewArgs_bc_crop_left;
            UICImageViewArgs_bc_crop_right = AppResources.Styleable.UICImageViewArgs_bc_crop_right;
            UICImageViewArgs_bc_crop_proportion_top = AppResources.Styleable.UICImageViewArgs_bc_crop_proportion_top;
            UICImageViewArgs_bc_crop_proportion_bottom = AppResources.Styleable.UICImageViewArgs_bc_crop_proportion_bottom;
            UICImageViewArgs_bc_crop_proportion_left = AppResources.Styleable.UICImageViewArgs_bc_crop_proportion_left;
            UICImageViewArgs_bc_crop_proportion_right = AppResources.Styleable.UICImageViewArgs_bc_crop_proportion_right;
            UICImageViewArgs_bc_is_cl_multi_column = AppResources.Styleable.UICImageViewArgs_bc_is_cl_multi_column;
            UICImageViewArgs_bc_adjudge_portrait_center_crop_scale = AppResources.Styleable.UICImageViewArgs_bc_adjudge_portrait_center_crop_scale;
            UICImageViewArgs_auto_resize_mode = AppResources.Styleable.UICImageViewArgs_auto_resize_mode;
            UICImageViewArgs_bc_circle_bitmap = AppResources.Styleable.UICImageViewArgs_bc_circle_bitmap;
            UICImageViewArgs_bc_circle_border_width = AppResources.Styleable.UICImageViewArgs_bc_circle_border_width;
            UICImageViewArgs_bc_circle_border_color = AppResources.Styleable.UICImageViewArgs_bc_circle_border_color;
            UICImageViewArgs = AppResources.Styleable.UICImageViewArgs;
            RecyclerView = R.styleable.RecyclerView;
            AdsAttrs = null;
            CardView = null;
            CropImageView = null;
            FlowLayout = null;
            FlowLayout_LayoutParams = null;
            LoadingImageView = null;
            MultiColumnListViewArgs = null;
            PLA_View = null;
            PLA_ViewGroup = null;
            PLA_ListView = null;
            PLA_AbsListView = null;
            PLA_MultiColumnListView = null;
            PLA_PullToRefreshView = null;
            SignInButton = null;
            TintableImageView_tint = 0;
            TintableImageView = null;
            bc_arc_view_bc_arc_hintText = 0;
            bc_arc_view_bc_arc_circleBackground = 0;
            bc_arc_view = null;
            bc_arc_layout_bc_arc_angleOffset = 0;
            bc_arc_layout_bc_arc_angleRange = 0;
            bc_arc_layout_bc_arc_outterRadius = 0;
            bc_arc_layout_bc_arc_innerRadius = 0;
            bc_arc_layout_bc_arc_innerCircle = 0;
            bc_arc_layout_bc_arc_innerCircleBorderWidth = 0;
            bc_arc_layout = null;
            com_facebook_like_view = null;
            com_facebook_login_view = null;
            com_facebook_profile_picture_view = null;
        }
    }

    // String resource ids.
    public static final class StringIds {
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

        /**
         * Each field is a static final int, and those with a literal initializer are compile-time
         * constants that Java copies into every class that reads them. A changed value here does not
         * reach code compiled against the old value until that code is recompiled too.
         */
        public static final int need_update_description;
        /**
         * photo_library (2131166100) and u_photo_library (2131166276) carry different values, so
         * they are two separate entries, not aliases. A lookup through one never yields the text
         * of the other.
         */
        public static final int photo_library = 2131166100;
        public static final int share_clflurry_app_key;
        /**
         * The share_* fields hold only an int identifier. An int cannot carry the key, id or
         * secret text itself; that text is obtained by resolving this identifier at run time.
         */
        public static final int share_facebook_app_id = 2131166471;
        public static final int share_flurry_app_key;
        public static final int share_label = 2131166131;
        public static final int share_qq_app_id;
        public static final int share_qq_app_key = 2131166473;
        public static final int share_twitter_consumer_key;
        public static final int share_twitter_consumer_secret;
        public static final int share_wechat_app_id;
        public static final int share_wechat_app_secret;
        public static final int share_weibo_app_key;
        public static final int share_weibo_direct_url;
        public static final int share_youtube_api_key;
        public static final int store_picture_message = 2131166481;
        public static final int store_picture_title = 2131166482;
        public static final int take_a_photo = 2131166139;
        public static final int u_Location = 2131166151;
        public static final int u_about_me_menu_guide = 2131166152;
        public static final int u_about_page_legal_notices = 2131166153;
        public static final int u_about_page_version = 2131166154;
        public static final int u_add_a_message = 2131166155;
        public static final int u_add_people_title = 2131166156;
        public static final int u_all_contacts = 2131166157;
        public static final int u_call_back = 2131166158;
        public static final int u_camera = 2131166159;
        public static final int u_cancel_text = 2131166160;
        public static final int u_chat_dialog_disabled_message = 2131166161;
        public static final int u_chat_dialog_group_disabled = 2131166162;
        public static final int u_chat_dialog_read = 2131166163;
        public static final int u_chat_dialog_read_by = 2131166164;
        public static final int u_chat_dialog_send_button = 2131166165;
        public static final int u_chat_room_group_disable_description = 2131166166;
        /**
         * This entry is an identifier like the rest. Any pattern text it names is only available
         * after resolving it, so callers cannot format dates from this int directly.
         */
        public static final int u_chatroom_date_pattern = 2131166167;
        public static final int u_choose_a_video = 2131166168;
        public static final int u_click_deleted_album = 2131166169;
        public static final int u_close = 2131166170;
        public static final int u_close_page = 2131166171;
        public static final int u_connecting = 2131166172;
        /**
         * Values do not follow the alphabetical order of the names. u_contacts is 2131166483,
         * while its neighbours u_connecting and u_copy are 2131166172 and 2131166173. Never derive
         * one identifier from another by adding an offset; refer to each field by name.
         */
        public static final int u_contacts = 2131166483;
        public static final int u_copy = 2131166173;
        public static final int u_create = 2131166174;
        public static final int u_create_chat_room_title = 2131166175;
        public static final int u_create_group_add_more_people_description = 2131166176;
        public static final int u_create_group_add_more_people_title = 2131166177;
        public static final int u_create_group_name_hint = 2131166178;
        public static final int u_create_new_message = 2131166484;
        public static final int u_current = 2131166179;
        public static final int u_delete_btn = 2131166180;
        public static final int u_delete_message_content = 2131166181;
        public static final int u_delete_message_title = 2131166182;
        public static final int u_deselect_all = 2131166183;
        public static final int u_done_btn = 2131166184;
        public static final int u_download = 2131166185;
        public static final int u_downloaded = 2131166186;
        public static final int u_empty_string_search_friend = 2131166187;
        public static final int u_error_database_corrupt = 2131166188;
        public static final int u_error_download_file_failed = 2131166189;
        public static final int u_error_file_type_unsupported = 2131166190;
        /**
         * The trailing number in these error names is part of the identifier only. Nothing in this
         * class maps a response status to a field, so the caller has to pick the matching field.
         */
        public static final int u_error_friend_add_400 = 2131166191;
        public static final int u_error_friend_friendInfoViaPublicID_404 = 2131166192;
        public static final int u_error_invite_inviteFriend_400 = 2131166193;
        public static final int u_error_load_photo_fail = 2131166194;
        public static final int u_error_media_mediaInfo_404 = 2131166195;
        public static final int u_error_media_type_unsupported = 2131166196;
        public static final int u_error_network_unstable = 2131166197;
        public static final int u_error_no_network = 2131166198;
        public static final int u_error_no_sms_client = 2131166199;
        public static final int u_error_search_place_name = 2131166200;
        public static final int u_error_server_response = 2131166201;
        public static final int u_error_transcode_fail = 2131166202;
        public static final int u_error_upload_response = 2131166203;
        public static final int u_error_user_registerPhone_429 = 2131166204;
        public static final int u_error_user_verifyPhone_400 = 2131166205;
        public static final int u_error_user_verifyPhone_429 = 2131166206;
        public static final int u_event_chat_member_create = 2131166207;
        public static final int u_event_chat_member_delete = 2131166208;
        public static final int u_event_group_admin_create = 2131166209;
        public static final int u_event_group_admin_delete = 2131166210;
        public static final int u_event_group_album_create = 2131166211;
        public static final int u_event_group_album_delete = 2131166212;
        public static final int u_event_group_display_name_update = 2131166213;
        public static final int u_event_group_member_create = 2131166214;
        public static final int u_event_group_member_delete = 2131166215;
        public static final int u_event_group_member_leave = 2131166216;
        public static final int u_event_group_photo_create = 2131166217;
        public static final int u_failed = 2131166218;
        public static final int u_faq = 2131166219;
        public static final int u_following = 2131166485;
        public static final int u_forward = 2131166220;
        public static final int u_forward_photo_with_comment = 2131166221;
        public static final int u_free_tab = 2131166222;
        public static final int u_friend = 2131166223;
        public static final int u_get_it = 2131166224;
        public static final int u_group = 2131166225;
        public static final int u_group_empty_room = 2131166226;
        public static final int u_groups = 2131166486;
        public static final int u_introduce_friend = 2131166227;
        public static final int u_just_now = 2131166228;
        public static final int u_leave = 2131166229;
        public static final int u_leave_group_chat = 2131166230;
        public static final int u_loading = 2131166231;
        public static final int u_menu_block = 2131166487;
        public static final int u_menu_cancel_message = 2131166232;
        public static final int u_menu_delete = 2131166233;
        public static final int u_menu_details = 2131166234;
        public static final int u_menu_leave = 2131166488;
        public static final int u_menu_open = 2131166235;
        public static final int u_menu_reply = 2131166236;
        public static final int u_menu_resend = 2131166237;
        public static final int u_menu_share = 2131166238;
        public static final int u_message_is_the_easiest_way_to_chat_and_share_posts = 2131166239;
        public static final int u_message_setting = 2131166240;
        public static final int u_message_setting_add_people = 2131166241;
        public static final int u_message_setting_block = 2131166242;
        public static final int u_message_setting_block_alert_description = 2131166243;
        public static final int u_message_setting_block_alert_nagtive_click = 2131166244;
        public static final int u_message_setting_block_alert_postive_click = 2131166245;
        public static final int u_message_setting_block_alert_title = 2131166246;
        public static final int u_message_setting_done = 2131166247;
        public static final int u_message_setting_group_name = 2131166248;
        public static final int u_message_setting_leave_group = 2131166249;
        public static final int u_message_setting_members = 2131166250;
        public static final int u_message_setting_mute_notifications = 2131166251;
        public static final int u_message_setting_remove = 2131166252;
        public static final int u_more_fragment_sticker_shop = 2131166253;
        /**
         * This is a separate member from need_update_description higher up, and the two names are
         * not interchangeable. Callers must name the one they mean.
         */
        public static final int u_need_update_description = 2131166254;
        public static final int u_network_internet_connect = 2131166255;
        public static final int u_network_wifi_connect = 2131166256;
        public static final int u_new_group_title = 2131166257;
        public static final int u_new_message = 2131166258;
        public static final int u_new_tab = 2131166259;
        public static final int u_no_expiry_date = 2131166260;
        public static final int u_notification_chat_invite_user_into_group = 2131166261;
        public static final int u_notification_chat_user_say = 2131166262;
        public static final int u_notification_chat_user_send_bc_post = 2131166263;
        public static final int u_notification_chat_user_send_photo = 2131166264;
        public static final int u_notification_chat_user_send_photo_text_note = 2131166265;
        public static final int u_notification_chat_user_send_photo_voice_note = 2131166266;
        public static final int u_notification_chat_user_send_sticker = 2131166267;
        public static final int u_notification_chat_you_send_bc_post = 2131166268;
        public static final int u_notification_chat_you_send_photo = 2131166269;
        public static final int u_notification_chat_you_send_photo_text_note = 2131166270;
        public static final int u_notification_chat_you_send_photo_voice_note = 2131166271;
        public static final int u_notification_chat_you_send_sticker = 2131166272;
        public static final int u_notification_default_string = 2131166273;
        public static final int u_now_get_it_free = 2131166274;
        public static final int u_ok = 2131166275;
        public static final int u_photo_library = 2131166276;
        public static final int u_ping_btn = 2131166277;
        public static final int u_ping_open_btn = 2131166278;
        public static final int u_ping_title = 2131166279;
        public static final int u_post_share_to = 2131166280;
        public static final int u_query_friend_error = 2131166281;
        public static final int u_read_more = 2131166282;
        public static final int u_recent_contacts = 2131166283;
        public static final int u_save_to_group_album = 2131166284;
        public static final int u_save_to_my_album = 2131166285;
        public static final int u_save_to_my_device = 2131166286;
        public static final int u_schedule_send = 2131166287;
        public static final int u_search_hint = 2131166288;
        public static final int u_select_all = 2131166289;
        public static final int u_select_friends_title = 2131166290;
        public static final int u_self_destruct = 2131166291;
        public static final int u_send_it_later = 2131166292;
        /**
         * The u_short_time_* values run 2131166293 to 2131166296 in name order (day, hour, min,
         * week), not in order of unit size. Do not index into them by unit.
         */
        public static final int u_short_time_day = 2131166293;
        public static final int u_short_time_hour = 2131166294;
        public static final int u_short_time_min = 2131166295;
        public static final int u_short_time_week = 2131166296;
        public static final int u_start_a_conversation = 2131166297;
        public static final int u_sticker_view_publisher_website = 2131166298;
        public static final int u_take_a_video = 2131166299;
        public static final int u_to = 2131166300;
        public static final int u_toast_block_user = 2131166489;
        public static final int u_top_tab = 2131166301;
        public static final int u_unblock = 2131166302;
        public static final int u_unread_line_message = 2131166303;
        public static final int u_unsupported_message = 2131166304;
        public static final int u_update_now = 2131166305;
        public static final int u_voice_message = 2131166306;
        /**
         * These three warning entries sit in the later 2131166490 to 2131166492 run, away from
         * u_voice_message at 2131166306. Iterating a numeric range to collect related strings
         * would miss or mix entries.
         */
        public static final int u_warning_fail_to_send = 2131166490;
        public static final int u_warning_selection_num_limit_description = 2131166491;
        public static final int u_warning_sucess_share = 2131166492;
        public static final int u_you_will_no_longer_receive_message_from_this_group_again = 2131166307;
        public static final int youtube_package_name;

        /**
         * Plurals ids (type 0x09). The values run from 2131296256 to 2131296279 with no gaps and no repeats, in the
         * order of their names. For example, bc_contest_duration_pattern_join is 2131296256 and
         * bc_you_countpattern_like_count is 2131296279. A new entry must take a value no other name
         * here uses, or two names would share one id.
         */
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

        // Blank fields take their value from `string`, which holds each of them.
        static {
            BACK_TARGET_INTENT = string.BACK_TARGET_INTENT;
            BC_BUILD_NUMBER = string.BC_BUILD_NUMBER;
            BC_REVISION = string.BC_REVISION;
            BC_SR_NUMBER = string.BC_SR_NUMBER;
            FN_STORE_NAME = string.FN_STORE_NAME;
            SR_NUMBER = string.SR_NUMBER;
            account_manager_type = string.account_manager_type;
            app_name = string.app_name;
            bc_about_title = string.bc_about_title;
            bc_actioncode_force_logout_account = string.bc_actioncode_force_logout_account;
            bc_actioncode_force_update_app = string.bc_actioncode_force_update_app;
            bc_actioncode_ok = string.bc_actioncode_ok;
            bc_actioncode_skip = string.bc_actioncode_skip;
            bc_actioncode_suggest_update_app = string.bc_actioncode_suggest_update_app;
            bc_actioncode_update = string.bc_actioncode_update;
            bc_add_link_hint = string.bc_add_link_hint;
            bc_appscheme = string.bc_appscheme;
            bc_arc_like = string.bc_arc_like;
            bc_arc_unlike = string.bc_arc_unlike;
            bc_back_message = string.bc_back_message;
            bc_beauty_index = string.bc_beauty_index;
            bc_beauty_profile_basic_description = string.bc_beauty_profile_basic_description;
            bc_beauty_profile_basic_full_fill_description = string.bc_beauty_profile_basic_full_fill_description;
            bc_beauty_profile_basic_title = string.bc_beauty_profile_basic_title;
            bc_beauty_profile_birthday_hint = string.bc_beauty_profile_birthday_hint;
            bc_beauty_profile_eyecolor_title = string.bc_beauty_profile_eyecolor_title;
            need_update_description = string.need_update_description;
            share_clflurry_app_key = string.share_clflurry_app_key;
            share_flurry_app_key = string.share_flurry_app_key;
            share_qq_app_id = string.share_qq_app_id;
            share_twitter_consumer_key = string.share_twitter_consumer_key;
            share_twitter_consumer_secret = string.share_twitter_consumer_secret;
            share_wechat_app_id = string.share_wechat_app_id;
            share_wechat_app_secret = string.share_wechat_app_secret;
            share_weibo_app_key = string.share_weibo_app_key;
            share_weibo_direct_url = string.share_weibo_direct_url;
            share_youtube_api_key = string.share_youtube_api_key;
            youtube_package_name = string.youtube_package_name;
        }
    }

    // Style resource ids.
    public static final class StyleIds {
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

    /**
     * No two initialized entries here share a value, so each value maps back to exactly one name.
     * Keep any new entry distinct from every existing one. Values mostly rise in declaration order
     * but are not contiguous, and some entries sit in a separate, higher range. Look an entry up
     * by its name, never by adding an offset to a neighbour's value.
     */
    public static final class StringIds2 {
        /**
         * A static final int with a literal initializer is a compile-time constant, and javac
         * copies its value into every class that reads it. A changed number here only reaches
         * those callers once they are recompiled as well.
         */
        public static final int bc_beauty_profile_haircolor_blonde = 2131165286;
        public static final int bc_beauty_profile_haircolor_brown = 2131165287;
        public static final int bc_beauty_profile_haircolor_darkbrown = 2131165288;
        public static final int bc_beauty_profile_haircolor_gray = 2131165289;
        public static final int bc_beauty_profile_haircolor_red = 2131165290;
        /**
         * Without an initializer this field is not a constant expression. Unlike the initialized
         * entries around it, reads of it are not copied into callers, and it cannot be used as a
         * switch case label.
         */
        public static final int bc_beauty_profile_haircolor_title;
        public static final int bc_beauty_profile_hairtexture_coarse = 2131165292;
        public static final int bc_beauty_profile_hairtexture_fine = 2131165293;
        public static final int bc_beauty_profile_hairtexture_medium = 2131165294;
        public static final int bc_beauty_profile_hairtexture_title;
        public static final int bc_beauty_profile_hairtexture_trick = 2131165296;
        public static final int bc_beauty_profile_hairtype_coils = 2131165297;
        public static final int bc_beauty_profile_hairtype_curly = 2131165298;
        public static final int bc_beauty_profile_hairtype_sraight = 2131165299;
        public static final int bc_beauty_profile_hairtype_title;
        public static final int bc_beauty_profile_hairtype_wavy = 2131165301;
        public static final int bc_beauty_profile_hint = 2131165302;
        public static final int bc_beauty_profile_lashlength_long = 2131165303;
        public static final int bc_beauty_profile_lashlength_medium = 2131165304;
        public static final int bc_beauty_profile_lashlength_short = 2131165305;
        public static final int bc_beauty_profile_lashlength_title;
        public static final int bc_beauty_profile_me_title = 2131165307;
        public static final int bc_beauty_profile_must_fill;
        public static final int bc_beauty_profile_sex_female = 2131165309;
        public static final int bc_beauty_profile_sex_male = 2131165310;
        public static final int bc_beauty_profile_sex_unspecified = 2131165311;
        public static final int bc_beauty_profile_skin_combo = 2131165312;
        public static final int bc_beauty_profile_skin_dry = 2131165313;
        public static final int bc_beauty_profile_skin_normal = 2131165314;
        public static final int bc_beauty_profile_skin_oily = 2131165315;
        public static final int bc_beauty_profile_skin_title;
        public static final int bc_beauty_profile_skinsensitivity_no = 2131165317;
        public static final int bc_beauty_profile_skinsensitivity_title;
        public static final int bc_beauty_profile_skinsensitivity_yes = 2131165319;
        public static final int bc_beauty_profile_skintone_dark = 2131165320;
        public static final int bc_beauty_profile_skintone_deep = 2131165321;
        public static final int bc_beauty_profile_skintone_fair = 2131165322;
        public static final int bc_beauty_profile_skintone_light = 2131165323;
        public static final int bc_beauty_profile_skintone_med = 2131165324;
        public static final int bc_beauty_profile_skintone_title;
        public static final int bc_beauty_update_fail = 2131165326;
        public static final int bc_beauty_warning_message;
        public static final int bc_brands_beauty = 2131165328;
        public static final int bc_brands_luxury = 2131165329;
        public static final int bc_brands_title;
        public static final int bc_button_go_to_app_setting;
        public static final int bc_button_go_to_leave;
        public static final int bc_celebrities_title;
        public static final int bc_change_photo_library = 2131165334;
        public static final int bc_change_photo_take_photo = 2131165335;
        public static final int bc_change_photo_title;
        public static final int bc_change_photo_title_avatar;
        public static final int bc_change_photo_update_user_info;
        public static final int bc_change_photo_upload_avatar_fail;
        public static final int bc_circle_no_post_in_circle;
        public static final int bc_circle_no_post_others_circle;
        public static final int bc_circle_view_button;
        /**
         * Breaks the ordering of its neighbours. bc_coming_soon is 2131166347, while the entries
         * just before and after it are 2131165335 and 2131165343. Name order says nothing about
         * numeric order here.
         */
        public static final int bc_coming_soon = 2131166347;
        public static final int bc_consultation_reservation = 2131165343;
        public static final int bc_consultation_reserve_now = 2131165344;
        public static final int bc_consultation_result_dialog_confirm_cancel;
        public static final int bc_consultation_result_dialog_confirm_desc;
        public static final int bc_consultation_result_dialog_confirm_ok;
        public static final int bc_consultation_result_store_alert;
        public static final int bc_consultation_result_store_btn;
        public static final int bc_consultation_result_store_btn_redeemed;
        public static final int bc_consultation_view_reservation;
        public static final int bc_contest_join_count;
        public static final int bc_contest_share_hint = 2131165353;
        public static final int bc_contest_share_slogan = 2131165354;
        public static final int bc_contest_share_submit = 2131165355;
        public static final int bc_contest_status_ended;
        public static final int bc_contest_status_ongoing;
        public static final int bc_contest_status_upcoming;
        public static final int bc_contest_status_voting;
        public static final int bc_contest_submission_fail;
        public static final int bc_contest_title;
        public static final int bc_create_circle_cancel_desc;
        public static final int bc_create_circle_cancel_nagtive_option;
        public static final int bc_create_circle_cancel_postive_option;
        public static final int bc_create_circle_cancel_title = 2131165365;
        public static final int bc_crop_create_bitmap_failed;
        public static final int bc_crop_no_bitmap;
        public static final int bc_crop_size_limit;
        public static final int bc_datepattern_date_day = 2131165369;
        public static final int bc_datepattern_long_ago_second = 2131165370;
        public static final int bc_default_camera_app_package_name;
        /**
         * Starts a run of higher-range values that continues through the bc_develop and
         * bc_developer entries (2131166349 up to 2131166380). The gaps in that run line up with
         * the entries declared without an initializer.
         */
        public static final int bc_demo_1 = 2131166349;
        public static final int bc_demo_2 = 2131166350;
        public static final int bc_develop_consultation = 2131166351;
        public static final int bc_develop_contest = 2131166352;
        public static final int bc_develop_country_picker = 2131166353;
        public static final int bc_develop_gcm_register = 2131166354;
        public static final int bc_developer_arc_munu = 2131166355;
        public static final int bc_developer_auto_post;
        public static final int bc_developer_deeplink_history;
        public static final int bc_developer_folder_path;
        public static final int bc_developer_function_b = 2131166359;
        public static final int bc_developer_function_consultation = 2131166360;
        public static final int bc_developer_function_deep_link = 2131166361;
        public static final int bc_developer_function_looks_parser = 2131166362;
        public static final int bc_developer_function_one = 2131166363;
        public static final int bc_developer_function_two = 2131166364;
        public static final int bc_developer_go_to_web;
        public static final int bc_developer_history_deeplink = 2131166366;
        public static final int bc_developer_history_webview = 2131166367;
        public static final int bc_developer_log_browser;
        public static final int bc_developer_logcat = 2131166369;
        public static final int bc_developer_looks_makeup_unknown;
        public static final int bc_developer_multi_column;
        public static final int bc_developer_post_json = 2131166372;
        public static final int bc_developer_progress_title;
        public static final int bc_developer_server_switch = 2131166374;
        public static final int bc_developer_start_post = 2131166375;
        public static final int bc_developer_stop_post = 2131166376;
        public static final int bc_developer_system_info = 2131166377;
        public static final int bc_developer_title = 2131166378;
        public static final int bc_developer_title_sub = 2131166379;
        public static final int bc_developer_tutorial = 2131166380;
        public static final int bc_developer_web_request_history;
        public static final int bc_developmode_text;
        public static final int bc_dialog_button_abort_apply;
        public static final int bc_dialog_button_cancel;
        public static final int bc_dialog_button_continue;
        public static final int bc_dialog_button_continue_fill;
        /**
         * Back in the lower range: 2131165375 follows the higher-range bc_developer entries. A
         * numeric range check cannot pick out one alphabetical group.
         */
        public static final int bc_dialog_button_feedback = 2131165375;
        public static final int bc_dialog_button_no;
        public static final int bc_dialog_button_ok;
        public static final int bc_dialog_button_save = 2131165378;
        public static final int bc_dialog_button_skip;
        public static final int bc_dialog_button_website = 2131165380;
        public static final int bc_dialog_button_yes;
        public static final int bc_dialog_me_about_me;
        public static final int bc_dialog_message_post_not_existed;
        public static final int bc_dialog_message_token_expired;
        public static final int bc_dialog_title_alert;
        public static final int bc_dialog_title_error;
        public static final int bc_dialog_title_notification;
        public static final int bc_dialog_title_warning;
        public static final int bc_dialog_ymk_dowload_message = 2131165389;
        public static final int bc_dialog_ymk_download = 2131165390;
        public static final int bc_dialog_ymk_title = 2131165391;
        public static final int bc_discover_page_topbanner;
        public static final int bc_discover_page_topbanner_test;
        public static final int bc_discovery_beauty_index;
        public static final int bc_discovery_brand;
        public static final int bc_discovery_celebrities;
        public static final int bc_discovery_contest;
        public static final int bc_discovery_editorial;
        public static final int bc_discovery_horoscope;
        public static final int bc_discovery_look;
        public static final int bc_discovery_makeuptip;
        public static final int bc_discovery_makeuptip_only = 2131165400;
        public static final int bc_discovery_sample;
        public static final int bc_edit_circle_category;
        public static final int bc_edit_circle_category_title;
        public static final int bc_edit_circle_delete = 2131165404;
        public static final int bc_edit_circle_delete_message;
        public static final int bc_edit_circle_desc;
        public static final int bc_edit_circle_desc_title;
        public static final int bc_edit_circle_description_hint;
        public static final int bc_edit_circle_edit_button;
        public static final int bc_edit_circle_edit_title;
        public static final int bc_edit_circle_empty_hint;
        public static final int bc_edit_circle_follower_button = 2131165412;
        public static final int bc_edit_circle_message_need_name;
        public static final int bc_edit_circle_name;
        public static final int bc_edit_circle_name_hint;
        public static final int bc_edit_circle_name_title;
        public static final int bc_edit_circle_secret;
        public static final int bc_edit_circle_title;
        public static final int bc_edit_circle_title_edit;
        public static final int bc_edit_circle_title_need_name = 2131165420;
        public static final int bc_edit_notify_title;
        public static final int bc_edit_post_title;
        public static final int bc_error_empty_data;
        public static final int bc_fb_app_invites;
        public static final int bc_feed_title = 2131165425;
        public static final int bc_feedback_dialog_file_size_excceed;
        public static final int bc_feedback_dialog_missing_description;
        public static final int bc_feedback_dialog_missing_email;
        public static final int bc_feedback_dialog_send_ok;
        public static final int bc_feedback_dialog_stand_alone = 2131165430;
        public static final int bc_feedback_edit_title = 2131165431;
        public static final int bc_feedback_email_hint = 2131165432;
        public static final int bc_feedback_hint;
        public static final int bc_feedback_hint2;
        public static final int bc_feedback_hint_touch_to_preview = 2131165435;
        public static final int bc_feedback_message_send_fail;
        public static final int bc_feedback_preview_title = 2131165437;
        public static final int bc_feedback_title_appver = 2131165438;
        public static final int bc_feedback_title_description = 2131165439;
        public static final int bc_feedback_title_devicemodel = 2131165440;
        public static final int bc_feedback_title_email = 2131165441;
        public static final int bc_feedback_title_file_size_excceed = 2131165442;
        public static final int bc_feedback_title_missing_description = 2131165443;
        public static final int bc_feedback_title_missing_email = 2131165444;
        public static final int bc_feedback_title_osver = 2131165445;
        public static final int bc_feedback_title_send_ok;
        public static final int bc_feedback_title_time = 2131165447;
        public static final int bc_feedback_upload_image_btn = 2131165448;
        public static final int bc_follow_all = 2131165449;
        public static final int bc_follow_fail;
        public static final int bc_follow_success;
        public static final int bc_following;
        /**
         * Another higher-range value placed among lower-range neighbours. It falls between
         * bc_follow_all at 2131165449 and bc_freesample_alert_read_agreement at 2131165453.
         */
        public static final int bc_font_test = 2131166385;
        public static final int bc_freesample_alert_read_agreement = 2131165453;
        public static final int bc_freesample_confirm_btn = 2131165454;
        public static final int bc_freesample_end;
        public static final int bc_freesample_fill_data_button;
        public static final int bc_freesample_fill_data_dialog;
        public static final int bc_freesample_fill_data_incompleted;
        public static final int bc_freesample_fill_data_legal_readed = 2131165459;
        public static final int bc_freesample_fill_data_message = 2131165460;
        public static final int bc_freesample_follow_title = 2131165461;
        public static final int bc_freesample_join_before_start_text = 2131165462;
        public static final int bc_freesample_join_btn_text = 2131165463;
        public static final int bc_freesample_join_count;
        public static final int bc_freesample_join_list_btn_text = 2131165465;
        public static final int bc_freesample_join_success_consultation;
        public static final int bc_freesample_join_success_message;
        public static final int bc_freesample_join_success_text = 2131165468;
        public static final int bc_freesample_join_success_title;
        public static final int bc_freesample_list_empty;
        public static final int bc_freesample_modify_info_btn_text = 2131165471;
        public static final int bc_freesample_quantity;
        public static final int bc_freesample_quantity_left;
        public static final int bc_freesample_result_dialog_confirm_alert = 2131165474;
        public static final int bc_freesample_result_dialog_confirm_cancel = 2131165475;
        public static final int bc_freesample_result_dialog_confirm_desc = 2131165476;
        public static final int bc_freesample_result_store_alert = 2131165477;
        public static final int bc_freesample_result_store_btn = 2131165478;
        public static final int bc_freesample_result_store_btn_redeemed;
        public static final int bc_freesample_select_location_hint;
        public static final int bc_freesample_select_store_hint;
        public static final int bc_freesample_share_fb = 2131165482;
        public static final int bc_freesample_share_title;
        public static final int bc_freesample_share_title_not_join;
        public static final int bc_freesample_share_twitter = 2131165485;
        public static final int bc_freesample_share_wechat = 2131165486;
        public static final int bc_freesample_share_weibo = 2131165487;
        public static final int bc_freesample_time_remains;
        public static final int bc_freesample_time_to_start;
        public static final int bc_freesample_title;
        /**
         * Both country-name entries use consecutive higher-range values, 2131166386 and
         * 2131166387. The entries after them drop back to the lower range.
         */
        public static final int bc_friendly_country_name_zh_china_des = 2131166386;
        public static final int bc_friendly_country_name_zh_china_src = 2131166387;
        public static final int bc_hint_exceed_maximal_tag_count;
        public static final int bc_home_following = 2131165492;
        public static final int bc_home_trending = 2131165493;
        public static final int bc_horoscope_see_more;
        public static final int bc_horoscope_title;
        public static final int bc_horoscope_title_aquarius;
        public static final int bc_horoscope_title_aries;
        public static final int bc_horoscope_title_cancer;
        public static final int bc_horoscope_title_capricorn;
        public static final int bc_horoscope_title_gemini;
        public static final int bc_horoscope_title_leo;
        public static final int bc_horoscope_title_libra;
        public static final int bc_horoscope_title_pisces;
        public static final int bc_horoscope_title_sagittarius;
        public static final int bc_horoscope_title_scorpio;
        public static final int bc_horoscope_title_taurus;
        public static final int bc_horoscope_title_virgo;
        public static final int bc_host_bc_feedback;
        public static final int bc_host_bc_message;
        public static final int bc_host_beauty_index;
        public static final int bc_host_beautyist;
        public static final int bc_host_circle;
        public static final int bc_host_contest;
        public static final int bc_host_create_post;
        public static final int bc_host_discover;
        public static final int bc_host_event;
        public static final int bc_host_feed;
        public static final int bc_host_free_sample;
        public static final int bc_host_free_sample_apply;
        public static final int bc_host_free_sample_listuser;
        public static final int bc_host_free_sample_message;
        public static final int bc_host_horoscope;
        public static final int bc_host_look_salon;
        public static final int bc_host_main;
        public static final int bc_host_makeup_tip;
        public static final int bc_host_me;
        public static final int bc_host_notifications;
        public static final int bc_host_pick_photo;
        public static final int bc_host_pick_post = 2131166409;
        public static final int bc_host_post;
        public static final int bc_host_product;
        public static final int bc_host_profile;
        public static final int bc_host_resume;
        public static final int bc_host_search_tag;
        public static final int bc_host_signup;
        public static final int bc_how_to = 2131165508;
        public static final int bc_item_notify_circle_in_your_post;
        public static final int bc_item_notify_circle_message;
        public static final int bc_item_notify_comments_on_your_post;
        public static final int bc_item_notify_follows_joins_beauty_circle;
        public static final int bc_item_notify_follows_you;
        public static final int bc_item_notify_follows_you_or_your_board;
        public static final int bc_item_notify_friend_follow_circle;
        public static final int bc_item_notify_friend_like_post;
        public static final int bc_item_notify_like_your_post;
        public static final int bc_item_notify_people_add_a_post;
        public static final int bc_item_notify_people_creates_a_circle;
        public static final int bc_joinlist_title;
        /**
         * The bc_launcher group is split across ranges. The first three entries are 2131166416 to
         * 2131166418, and bc_launcher_discovery onward runs 2131165521 to 2131165527, so the group
         * has no single span.
         */
        public static final int bc_launcher_add = 2131166416;
        public static final int bc_launcher_celebrities = 2131166417;
        public static final int bc_launcher_developer = 2131166418;
        public static final int bc_launcher_discovery = 2131165521;
        public static final int bc_launcher_feed = 2131165522;
        public static final int bc_launcher_home = 2131165523;
        public static final int bc_launcher_me = 2131165524;
        public static final int bc_launcher_notifications = 2131165525;
        public static final int bc_launcher_products = 2131165526;
        public static final int bc_launcher_search = 2131165527;
        public static final int bc_likelist_see_more = 2131165528;
        public static final int bc_likelist_title;
        /**
         * The bc_log_browser entries mix ranges too. 2131166419 and 2131166422 lie in the higher
         * range, while bc_logotype_presents right after returns to 2131165530.
         */
        public static final int bc_log_browser_dialog_choose_email_clinet = 2131166419;
        public static final int bc_log_browser_dialog_email;
        public static final int bc_log_browser_dialog_local_browser;
        public static final int bc_log_browser_dialog_send_mail = 2131166422;
        public static final int bc_log_browser_dialog_title;
        public static final int bc_logotype_presents = 2131165530;
        public static final int bc_look_salon_look_topbanner;
        public static final int bc_look_salon_look_topbanner_test;
        public static final int bc_look_salon_nail_topbanner;
        public static final int bc_look_salon_nail_topbanner_test;
        /**
         * Numerically adjacent to bc_logotype_presents (2131165530 then 2131165531) even though
         * four uninitialized entries are declared between them. Declaration distance does not
         * match value distance.
         */
        public static final int bc_looks_makeup = 2131165531;
        public static final int bc_looks_makeup_blush;
        public static final int bc_looks_makeup_eye_brow;
        public static final int bc_looks_makeup_eye_lash;
        public static final int bc_looks_makeup_eye_line;
        public static final int bc_looks_makeup_eye_shadow;
        public static final int bc_looks_makeup_face_art;
        public static final int bc_looks_makeup_lipstick;
        public static final int bc_looks_makeup_mustache;
        public static final int bc_looks_makeup_skin_toner;
        public static final int bc_looks_message_look_not_found;
        public static final int bc_looks_message_look_parse_fail;
        /**
         * 2131165543 is 12 above bc_looks_makeup's 2131165531. That gap matches the eleven entries
         * declared between them with no initializer.
         */
        public static final int bc_looks_nails = 2131165543;
        public static final int bc_main_page_topbanner;
        public static final int bc_main_page_topbanner_test;
        public static final int bc_me_add_link;
        public static final int bc_me_anonymous;
        public static final int bc_me_beauty_profile_done;
        public static final int bc_me_beauty_profile_undone = 2131165547;
        public static final int bc_me_circle_promote;
        public static final int bc_me_create_circle;
        public static final int bc_me_create_post;
        public static final int bc_me_edit_about = 2131165551;
        public static final int bc_me_edit_profile = 2131165552;
        public static final int bc_me_enter_beauty_circle = 2131165553;
        public static final int bc_me_followed_circles;
        public static final int bc_me_followed_people;
        public static final int bc_me_follower_promote;
        public static final int bc_me_following_circles = 2131165557;
        public static final int bc_me_following_people = 2131165558;
        public static final int bc_me_following_promote;
        public static final int bc_me_following_show_all = 2131165560;
        public static final int bc_me_like_promote;
        public static final int bc_me_other_circle_promote;
        public static final int bc_me_other_follower_promote;
        public static final int bc_me_other_following_promote;
        public static final int bc_me_other_like_promote;
        public static final int bc_me_other_post_promote;
        public static final int bc_me_other_product_feature_promote;
        public static final int bc_me_plus_about = 2131165568;
        public static final int bc_me_post_promote;
        public static final int bc_me_report_ABUSIVE;
        public static final int bc_me_report_GRAPHIC;
        public static final int bc_me_report_PRETENDING;
        public static final int bc_me_report_SPAMMING;
        public static final int bc_me_report_message;
        public static final int bc_me_report_problem = 2131165575;
        public static final int bc_me_report_someone;
        public static final int bc_me_report_user;
        public static final int bc_me_sign_in_btn = 2131165578;
        public static final int bc_me_sign_in_not_yet = 2131165579;
        public static final int bc_me_status_circle = 2131165580;
        public static final int bc_me_status_follower;
        public static final int bc_me_status_following = 2131165582;
        public static final int bc_me_status_like = 2131165583;
        public static final int bc_me_status_post = 2131165584;
        public static final int bc_me_title = 2131165585;
        public static final int bc_me_usertype_brand;
        public static final int bc_me_usertype_cosmetic;
        public static final int bc_me_usertype_expert;
        public static final int bc_me_usertype_eye;
        public static final int bc_me_usertype_eyewear;
        public static final int bc_me_usertype_hair;
        public static final int bc_me_usertype_hairdeco;
        public static final int bc_me_usertype_hairsSalon;
        public static final int bc_me_usertype_jewelry;
        public static final int bc_me_usertype_master;
        /**
         * The only initialized bc_me_usertype entry. Its siblings carry no initializer, so only
         * this one can serve as a switch case label.
         */
        public static final int bc_me_usertype_master_new = 2131165596;
        public static final int bc_me_usertype_publisher;
        public static final int bc_multi_col;
        /**
         * From here through bc_notification_chat the values run consecutively, 2131165598 to
         * 2131165600. The sequence then skips ahead to 2131165604 past three entries with no
         * initializer.
         */
        public static final int bc_no_more_data = 2131165598;
        public static final int bc_notification_apply_success = 2131165599;
        public static final int bc_notification_chat = 2131165600;
        public static final int bc_notification_circles_followed;
        public static final int bc_notification_new_circles;
        public static final int bc_notification_new_posts;
        public static final int bc_notification_people = 2131165604;
        public static final int bc_notification_people_empty;
        public static final int bc_notification_posts_like;
        public static final int bc_notification_you = 2131165607;
        public static final int bc_notification_you_empty;
        public static final int bc_perfect_logotype = 2131165609;
        public static final int bc_permission_camera_fail_toast;
        public static final int bc_permission_fail_toast;
        public static final int bc_plus_follow;
        public static final int bc_post_cancel;
        public static final int bc_post_comment = 2131165614;
        public static final int bc_post_comment_add_comment = 2131165615;
        public static final int bc_post_comment_blocked_you_toast;
        public static final int bc_post_comment_btn = 2131165617;
        public static final int bc_post_comment_delete_confirm_text;
        public static final int bc_post_comment_hint = 2131165619;
        public static final int bc_post_comment_like;
        public static final int bc_post_comment_menu_cancel;
        public static final int bc_post_comment_menu_copy;
        public static final int bc_post_comment_menu_delete;
        public static final int bc_post_comment_menu_edit;
        public static final int bc_post_comment_menu_report;
        /**
         * bc_post_comment_menu_unfollow and bc_post_comment_menu_update are consecutive,
         * 2131165626 and 2131165627. The menu entries before them have no initializer and are not
         * constant expressions.
         */
        public static final int bc_post_comment_menu_unfollow = 2131165626;
        public static final int bc_post_comment_menu_update = 2131165627;
        public static final int bc_post_comment_reply;
        public static final int bc_post_comment_reply_hint;
        public static final int bc_post_comment_reply_title;

        /** String resource identifiers. */
        /**
         * Fields declared without an initializer are not compile-time constants. Other classes
         * read them at run time, and they cannot be used as switch case labels. Giving one a
         * literal value turns it into a constant that callers copy into their own code.
         */
        public static final int bc_post_comment_report_confirm;
        public static final int bc_post_comment_report_coprright;
        public static final int bc_post_comment_report_other;
        public static final int bc_post_comment_report_sex;
        public static final int bc_post_comment_report_title;
        /**
         * Fields with a literal initializer are compile-time constants, and Java copies them into
         * every class that reads them. If one of these values changes, every reading class must be
         * recompiled, or it keeps the old number. For example, a class compiled while this field
         * was 2131165636 still uses 2131165636 afterwards.
         */
        public static final int bc_post_comment_see_all_comments = 2131165636;
        public static final int bc_post_comment_see_more_comments = 2131165637;
        public static final int bc_post_comment_someone_replied;
        public static final int bc_post_comment_title;
        public static final int bc_post_comment_unlike;
        public static final int bc_post_comment_you_blocked_toast;
        public static final int bc_post_delete;
        public static final int bc_post_delete_confirm_text;
        public static final int bc_post_edit;
        public static final int bc_post_info_title;
        public static final int bc_post_like;
        public static final int bc_post_more_menu_block;
        public static final int bc_post_more_menu_block_btn;
        public static final int bc_post_more_menu_block_msg;
        public static final int bc_post_more_menu_block_toast;
        public static final int bc_post_more_menu_unblock;
        public static final int bc_post_more_menu_unblock_btn;
        public static final int bc_post_more_menu_unblock_msg;
        public static final int bc_post_more_menu_unblock_toast;
        public static final int bc_post_not_exist;
        public static final int bc_post_related_posts;
        /**
         * Initialized values rise with the alphabetical order of the names but skip numbers. Here
         * 2131165657 follows bc_post_comment_see_more_comments at 2131165637, a gap of 20 across
         * the uninitialized names between them. Nothing here guarantees that each skipped number
         * belongs to one of those names.
         */
        public static final int bc_post_share = 2131165657;
        public static final int bc_post_sort_type_new = 2131165658;
        public static final int bc_post_sort_type_top = 2131165659;
        public static final int bc_post_steps;
        public static final int bc_post_title = 2131165661;
        public static final int bc_post_used_look;
        public static final int bc_post_used_look_nail = 2131165663;
        public static final int bc_post_via;
        public static final int bc_poweruser_text;
        public static final int bc_product_first_comment;
        public static final int bc_product_info_buy = 2131165666;
        public static final int bc_product_info_comment;
        public static final int bc_product_info_comment_edit;
        public static final int bc_product_info_review = 2131165669;
        public static final int bc_product_info_review_rating_desc = 2131165670;
        public static final int bc_product_info_review_text_hint = 2131165671;
        public static final int bc_product_info_review_title;
        public static final int bc_product_info_try = 2131165673;
        public static final int bc_product_info_try_it = 2131165674;
        public static final int bc_product_page_topbanner;
        public static final int bc_product_page_topbanner_test;
        public static final int bc_product_review_delete_confirm_text;
        public static final int bc_product_review_rating_warning;
        public static final int bc_products_brand;
        public static final int bc_products_price;
        public static final int bc_products_search_button = 2131165679;
        public static final int bc_products_search_cancel_button = 2131165680;
        public static final int bc_products_search_hint = 2131165681;
        public static final int bc_products_title;
        public static final int bc_products_type;
        public static final int bc_register_change_password_success;
        public static final int bc_register_changepassword_desc_current = 2131165685;
        public static final int bc_register_changepassword_desc_new = 2131165686;
        public static final int bc_register_changepassword_hint_confirm = 2131165687;
        public static final int bc_register_changepassword_hint_current = 2131165688;
        public static final int bc_register_changepassword_hint_new = 2131165689;
        public static final int bc_register_changepassword_save = 2131165690;
        public static final int bc_register_changepassword_title;
        public static final int bc_register_desc_sign_in = 2131165692;
        public static final int bc_register_desc_sign_up;
        public static final int bc_register_error_account_be_registered_before;
        public static final int bc_register_error_account_info;
        public static final int bc_register_error_invalid_email;
        public static final int bc_register_error_invalid_email_format;
        public static final int bc_register_error_invalid_locale;
        public static final int bc_register_error_invalid_oldpassword;
        public static final int bc_register_error_invalid_password;
        public static final int bc_register_error_invalid_password_format;
        public static final int bc_register_error_network_unavailabe;
        public static final int bc_register_error_not_match_password;
        public static final int bc_register_error_same_password;
        public static final int bc_register_error_server_error;
        public static final int bc_register_error_unknown_error;
        public static final int bc_register_error_wait_validate_cancel = 2131165707;
        public static final int bc_register_error_wait_validate_fail;
        public static final int bc_register_facebook_sign_in_failed;
        public static final int bc_register_fb;
        public static final int bc_register_forgetpassword_alert_message;
        public static final int bc_register_forgetpassword_desc = 2131165712;
        public static final int bc_register_forgetpassword_invalid_account;
        public static final int bc_register_forgetpassword_send_email = 2131165714;
        public static final int bc_register_forgetpassword_server_unavailable;
        public static final int bc_register_forgetpassword_title;
        /**
         * References bind to the exact field name as spelled. Renaming this field, or any other,
         * breaks every caller that uses the old spelling.
         */
        public static final int bc_register_have_accout = 2131165717;
        public static final int bc_register_id_hint = 2131165718;
        public static final int bc_register_in_second = 2131165719;
        public static final int bc_register_link_forgetpassword = 2131165720;
        public static final int bc_register_link_sign_in = 2131165721;
        public static final int bc_register_link_sign_up = 2131165722;
        public static final int bc_register_more;
        public static final int bc_register_or = 2131165724;
        public static final int bc_register_or_sign_in_with = 2131165725;
        public static final int bc_register_password_hint;
        public static final int bc_register_password_hint_no_limit;
        public static final int bc_register_qq;
        public static final int bc_register_qq_sign_in_failed;
        public static final int bc_register_sign_in;
        public static final int bc_register_sign_in_success;
        public static final int bc_register_sign_up;
        public static final int bc_register_title;
        public static final int bc_register_title_login;
        public static final int bc_register_twitter;
        public static final int bc_register_twitter_sign_in_failed;
        public static final int bc_register_verified_continue = 2131165737;
        public static final int bc_register_verified_desc = 2131165738;
        public static final int bc_register_verified_title;
        public static final int bc_register_wechat;
        public static final int bc_register_wechat_sign_in_failed;
        public static final int bc_register_weibo;
        public static final int bc_register_weibo_sign_in_failed;
        public static final int bc_remind_desc = 2131165744;
        public static final int bc_review_cancel;
        public static final int bc_review_delete;
        public static final int bc_scheme;
        public static final int bc_scheme2;
        /**
         * This value is 688 above bc_search_clear at 2131165747, so it sits far outside the range
         * of its alphabetical neighbours. Sorting or bucketing these identifiers by numeric range
         * would therefore misplace it.
         */
        public static final int bc_scheme_ybc = 2131166435;
        public static final int bc_search_clear = 2131165747;
        public static final int bc_search_empty_message;
        public static final int bc_search_header_category = 2131165749;
        public static final int bc_search_header_recent_circles;
        public static final int bc_search_header_recent_looks;
        public static final int bc_search_header_recent_people;
        public static final int bc_search_header_recent_posts;
        public static final int bc_search_header_trending;
        public static final int bc_search_hint;
        public static final int bc_search_hint_circles;
        public static final int bc_search_hint_looks;
        public static final int bc_search_hint_people;
        public static final int bc_search_hint_posts;
        public static final int bc_search_suggestion_desciption_circle_creator;
        public static final int bc_search_suggestion_desciption_separator;
        public static final int bc_search_suggestions_circles;
        public static final int bc_search_suggestions_looks;
        public static final int bc_search_suggestions_people;
        public static final int bc_search_suggestions_posts;
        public static final int bc_search_tab_circles = 2131165766;
        public static final int bc_search_tab_looks = 2131165767;
        public static final int bc_search_tab_people = 2131165768;
        public static final int bc_search_tab_posts = 2131165769;
        public static final int bc_search_tap_to_send = 2131165770;
        public static final int bc_search_trending_tag = 2131165771;
        public static final int bc_see_all = 2131165772;
        public static final int bc_select_products_title;
        public static final int bc_server_connect_fail;
        public static final int bc_share_fail;
        public static final int bc_share_in_all_circles = 2131165776;
        public static final int bc_share_in_pick_a_circle;
        public static final int bc_share_in_repost_alert = 2131165778;
        public static final int bc_share_more_option;
        public static final int bc_share_more_option_subject = 2131165780;
        public static final int bc_share_more_option_title;
        public static final int bc_share_profile_to_title;
        public static final int bc_share_success;
        public static final int bc_share_to_bc_messages;
        public static final int bc_share_to_fb;
        public static final int bc_share_to_google_plus = 2131165786;
        public static final int bc_share_to_line = 2131165787;
        public static final int bc_share_to_pinterest = 2131165788;
        public static final int bc_share_to_title;
        public static final int bc_share_to_twitter = 2131165790;
        public static final int bc_share_to_wechat;
        public static final int bc_share_to_wechat_moments;
        public static final int bc_share_to_weibo;
        public static final int bc_share_your_look = 2131165794;
        public static final int bc_share_your_photo = 2131165795;
        public static final int bc_sharein_circle_pick_circle = 2131165796;
        public static final int bc_sharein_circle_title = 2131165797;
        public static final int bc_sharein_circle_title_pick_circle = 2131165798;
        public static final int bc_sharein_creation_dialog_title;
        public static final int bc_sharein_dialog_title;
        public static final int bc_sharein_message_no_photo;
        public static final int bc_sharein_success;
        public static final int bc_short_time_day;
        public static final int bc_short_time_hour;
        public static final int bc_short_time_min;
        public static final int bc_short_time_week;
        public static final int bc_smart_banner_appname = 2131165807;
        public static final int bc_smart_banner_download = 2131165808;
        public static final int bc_smart_banner_title = 2131165809;
        public static final int bc_smart_tags = 2131165810;
        public static final int bc_tag_product_title = 2131165811;
        /**
         * bc_tag_product_title is 2131165811 and bc_tags is 2131165813. The only field between
         * them is this uninitialized one, which takes 2131165812 from `string`.
         */
        public static final int bc_tag_product_warning_reach_limit;
        public static final int bc_tags = 2131165813;
        public static final int bc_toast_circled_to;
        public static final int bc_top_bar_cancel_btn;
        public static final int bc_top_bar_done_btn = 2131165816;
        public static final int bc_top_bar_edit_btn;
        public static final int bc_top_bar_more_how_tos_btn;
        public static final int bc_top_bar_post_btn;
        public static final int bc_top_bar_save_btn;
        public static final int bc_top_bar_see_all_btn;
        public static final int bc_top_bar_skip_btn = 2131165822;
        public static final int bc_top_bar_vote_btn;
        public static final int bc_top_bar_voted_btn;
        public static final int bc_try_it = 2131165825;
        public static final int bc_tutorial_content_1;
        public static final int bc_tutorial_content_2 = 2131165827;
        public static final int bc_tutorial_content_3 = 2131165828;
        public static final int bc_tutorial_content_4 = 2131165829;
        public static final int bc_tutorial_content_5 = 2131165830;
        public static final int bc_tutorial_content_6 = 2131165831;
        public static final int bc_tutorial_explore_now = 2131165832;
        public static final int bc_tutorial_login = 2131165833;
        public static final int bc_tutorial_title = 2131165834;
        public static final int bc_unfollow_all = 2131165835;
        public static final int bc_unfollow_button;
        public static final int bc_unfollow_confirm;
        public static final int bc_unfollow_fail;
        public static final int bc_unfollow_success;
        public static final int bc_unfollow_title;
        public static final int bc_upgrade_button = 2131165841;
        public static final int bc_upgrade_desc = 2131165842;
        public static final int bc_upgrade_title = 2131165843;
        public static final int bc_url_privacy_policy;
        public static final int bc_url_terms_of_service;
        /**
         * 2131165844 is exactly one above bc_upgrade_title at 2131165843, even though the two
         * uninitialized bc_url fields sit between them in declaration order. Declaration order
         * therefore does not show which numbers are taken.
         */
        public static final int bc_user_about_title = 2131165844;
        public static final int bc_user_circle_delete_fail;
        public static final int bc_user_delete_user;
        public static final int bc_user_delete_user_btn;
        public static final int bc_user_delete_user_description;
        public static final int bc_user_delete_user_fail;
        public static final int bc_user_delete_user_title = 2131165850;
        public static final int bc_user_edit_about_hint = 2131165851;
        public static final int bc_user_edit_about_only_title;
        public static final int bc_user_edit_about_title = 2131165853;
        public static final int bc_user_edit_birthday_title = 2131165854;
        public static final int bc_user_edit_cannot_go_back_message;
        public static final int bc_user_edit_confirm_locale_change;
        /**
         * This field and bc_user_edit_displayname_title below it are separate identifiers whose
         * names differ only by an underscore. Only the second has a literal value. Code that
         * refers to one cannot be switched to the other without checking which value it expects.
         */
        public static final int bc_user_edit_display_name_title;
        public static final int bc_user_edit_displayname_title = 2131165858;
        public static final int bc_user_edit_gender_title = 2131165859;
        public static final int bc_user_edit_userid_title = 2131165860;
        public static final int bc_user_edit_userid_top_title;
        public static final int bc_user_edit_website_title = 2131165862;
        public static final int bc_user_general_title = 2131165863;
        public static final int bc_user_log_in_btn = 2131165864;
        public static final int bc_user_log_in_description;
        public static final int bc_user_log_in_title = 2131165866;
        public static final int bc_user_log_out = 2131165867;
        public static final int bc_user_log_out_btn;
        public static final int bc_user_log_out_fail;
        public static final int bc_user_log_out_title = 2131165870;
        public static final int bc_user_log_out_title_description;
        public static final int bc_user_profile_about_me;
        public static final int bc_user_profile_accountsource;
        public static final int bc_user_profile_apnstoken;
        public static final int bc_user_profile_avatarurl;
        public static final int bc_user_profile_beauty_profile;
        public static final int bc_user_profile_birthday_name_warning_message;
        public static final int bc_user_profile_change_password;
        public static final int bc_user_profile_change_webserver_fail;
        public static final int bc_user_profile_change_webserver_success;
        public static final int bc_user_profile_country;
        public static final int bc_user_profile_country_title = 2131165877;
        public static final int bc_user_profile_coverurl;
        public static final int bc_user_profile_current_version;
        /**
         * These two values, 2131166444 and 2131166445, are consecutive with each other but lie far
         * above the neighbouring bc_user_profile entries, which sit near 2131165877 to 2131165905.
         */
        public static final int bc_user_profile_demo_one = 2131166444;
        public static final int bc_user_profile_demo_two = 2131166445;
        public static final int bc_user_profile_deviceid;
        public static final int bc_user_profile_display_name = 2131165879;
        public static final int bc_user_profile_display_name_hint = 2131165880;
        public static final int bc_user_profile_display_name_input_message = 2131165881;
        public static final int bc_user_profile_display_name_invalid;
        public static final int bc_user_profile_display_name_update_fail = 2131165883;
        public static final int bc_user_profile_display_name_warning_message;
        public static final int bc_user_profile_email;
        public static final int bc_user_profile_feedback;
        public static final int bc_user_profile_gender_name_warning_message;
        public static final int bc_user_profile_lastmodify;
        public static final int bc_user_profile_latest_version;
        public static final int bc_user_profile_other_country;
        public static final int bc_user_profile_privacy;
        /**
         * 2131166448 also belongs to the high range rather than the range of the surrounding
         * bc_user_profile fields. The code does not depend on these ranges, but any tooling that
         * assumes one block per prefix would be wrong.
         */
        public static final int bc_user_profile_production = 2131166448;
        public static final int bc_user_profile_push_notifications;
        public static final int bc_user_profile_send_latest_log;
        public static final int bc_user_profile_share_my_beauty_circle = 2131165892;
        public static final int bc_user_profile_terms;
        public static final int bc_user_profile_title = 2131165894;
        public static final int bc_user_profile_user_id;
        public static final int bc_user_profile_userid;
        public static final int bc_user_profile_userid_copy_hint;
        public static final int bc_user_profile_userid_hint = 2131165897;
        public static final int bc_user_profile_userid_hint_available;
        public static final int bc_user_profile_userid_hint_choose;
        public static final int bc_user_profile_userid_hint_invalid_format;
        public static final int bc_user_profile_userid_hint_invalid_length;
        public static final int bc_user_profile_userid_hint_is_taken;
        public static final int bc_user_profile_userid_hint_need_english_character;
        public static final int bc_user_profile_userid_name_warning_message;
        public static final int bc_user_profile_usertoken;
        public static final int bc_user_profile_usertype;
        public static final int bc_user_profile_version = 2131165905;
        public static final int bc_user_server;
        public static final int bc_user_setting_title;
        public static final int bc_user_website_hint = 2131165907;
        public static final int bc_userinfo_address = 2131165908;
        public static final int bc_userinfo_address_hint = 2131165909;
        public static final int bc_userinfo_email = 2131165910;
        public static final int bc_userinfo_email_hint = 2131165911;
        public static final int bc_userinfo_mobile = 2131165912;
        public static final int bc_userinfo_mobile_hint = 2131165913;
        public static final int bc_userinfo_name = 2131165914;
        public static final int bc_userinfo_name_hint = 2131165915;
        public static final int bc_userinfo_product = 2131165916;
        public static final int bc_userinfo_store = 2131165917;
        /**
         * bc_value_none and bc_value_zero, at 2131166454 and 2131166455, are consecutive values in
         * the same high range as bc_scheme_ybc. Like every other field here, they are resource
         * identifiers, not the values their names mention.
         */
        public static final int bc_value_none = 2131166454;
        public static final int bc_value_zero = 2131166455;
        public static final int bc_waiting_text;
        public static final int bc_welcome_btn_connect = 2131165919;
        public static final int bc_welcome_btn_connect_email = 2131165920;
        public static final int bc_welcome_btn_connect_fb;
        public static final int bc_welcome_btn_connect_to_weibo = 2131165922;
        public static final int bc_welcome_btn_connect_wechat = 2131165923;
        public static final int bc_welcome_btn_connect_weibo;
        public static final int bc_welcome_btn_explore_now = 2131165925;
        public static final int bc_welcome_btn_i_have_an_account = 2131165926;
        public static final int bc_welcome_btn_join = 2131165927;
        public static final int bc_welcome_btn_login_fb;
        public static final int bc_welcome_btn_login_weibo;
        public static final int bc_welcome_btn_notnow = 2131165930;
        public static final int bc_welcome_btn_sign_me_up = 2131165931;
        public static final int bc_welcome_consultation;
        public static final int bc_welcome_desc = 2131165933;
        public static final int bc_welcome_me_desc = 2131165934;
        public static final int bc_write_a_circle_btn;
        public static final int bc_write_a_post_btn;
        public static final int bc_write_look_category_title = 2131165937;
        public static final int bc_write_look_details_hint = 2131165938;
        public static final int bc_write_look_title_hint = 2131165939;
        public static final int bc_write_post_add_photo = 2131165940;
        public static final int bc_write_post_also_post_on = 2131165941;
        public static final int bc_write_post_cancel_desc;
        public static final int bc_write_post_cancel_nagtive_option;
        public static final int bc_write_post_cancel_postive_option;
        public static final int bc_write_post_cancel_title = 2131165945;
        public static final int bc_write_post_dialog_title;
        public static final int bc_write_post_edit_success;
        public static final int bc_write_post_field_hint_photo_description = 2131165948;
        public static final int bc_write_post_field_hint_post_description = 2131165949;
        public static final int bc_write_post_field_label_categories = 2131165950;
        public static final int bc_write_post_field_label_title = 2131165951;
        public static final int bc_write_post_indicate_cover_photo = 2131165952;
        public static final int bc_write_post_message_create_post_fail;
        public static final int bc_write_post_message_edit_post_fail;
        public static final int bc_write_post_message_must_sign_in;
        public static final int bc_write_post_message_need_category = 2131165956;
        public static final int bc_write_post_message_need_circle;
        public static final int bc_write_post_message_need_photo;
        public static final int bc_write_post_message_need_photo_for_description;
        public static final int bc_write_post_message_need_title;
        public static final int bc_write_post_message_open_photo_fail;
        public static final int bc_write_post_message_photo_too_small;
        public static final int bc_write_post_message_upload_photo_fail;
        public static final int bc_write_post_product_tag_btn = 2131165964;
        public static final int bc_write_post_repost_success = 2131165965;
        public static final int bc_write_post_required = 2131165966;
        public static final int bc_write_post_set_cover_photo_btn = 2131165967;
        public static final int bc_write_post_success;
        public static final int bc_write_post_tag_photo_title;
        public static final int bc_write_post_tag_products_tip = 2131165970;
        public static final int bc_write_post_title;
        public static final int bc_write_post_title_hint = 2131165972;
        public static final int bc_you_like_countpattern;
        public static final int bc_youtube_video_id_invalid;
        /**
         * The com_facebook and common_google_play_services identifiers occupy a lower, unbroken
         * range. It starts at 2131165185 and runs one by one to 2131165230, and
         * messenger_send_button_text continues it at 2131165231. That whole range lies below every
         * initialized bc_ value in this class, even though these fields are declared after them.
         */
        public static final int com_facebook_device_auth_instructions = 2131165185;
        public static final int com_facebook_image_download_unknown_error = 2131165186;
        public static final int com_facebook_internet_permission_error_message = 2131165187;
        public static final int com_facebook_internet_permission_error_title = 2131165188;
        public static final int com_facebook_like_button_liked = 2131165189;
        public static final int com_facebook_like_button_not_liked = 2131165190;
        public static final int com_facebook_loading = 2131165191;
        public static final int com_facebook_loginview_cancel_action = 2131165192;
        public static final int com_facebook_loginview_log_in_button = 2131165193;
        public static final int com_facebook_loginview_log_in_button_long = 2131165194;
        public static final int com_facebook_loginview_log_out_action = 2131165195;
        public static final int com_facebook_loginview_log_out_button = 2131165196;
        public static final int com_facebook_loginview_logged_in_as = 2131165197;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131165198;
        public static final int com_facebook_send_button_text = 2131165199;
        public static final int com_facebook_share_button_text = 2131165200;
        public static final int com_facebook_tooltip_default = 2131165201;
        /**
         * Unlike the bc_ fields, this block has no gaps. Each name is exactly one above the
         * previous, so here declaration order and value order agree. The rest of the class still
         * gives no such guarantee.
         */
        public static final int common_google_play_services_api_unavailable_text = 2131165202;
        public static final int common_google_play_services_enable_button = 2131165203;
        public static final int common_google_play_services_enable_text = 2131165204;
        public static final int common_google_play_services_enable_title = 2131165205;
        public static final int common_google_play_services_install_button = 2131165206;
        public static final int common_google_play_services_install_text_phone = 2131165207;
        public static final int common_google_play_services_install_text_tablet = 2131165208;
        public static final int common_google_play_services_install_title = 2131165209;
        public static final int common_google_play_services_invalid_account_text = 2131165210;
        public static final int common_google_play_services_invalid_account_title = 2131165211;
        public static final int common_google_play_services_network_error_text = 2131165212;
        public static final int common_google_play_services_network_error_title = 2131165213;
        public static final int common_google_play_services_notification_ticker = 2131165214;
        public static final int common_google_play_services_restricted_profile_text = 2131165215;
        public static final int common_google_play_services_restricted_profile_title = 2131165216;
        public static final int common_google_play_services_sign_in_failed_text = 2131165217;
        public static final int common_google_play_services_sign_in_failed_title = 2131165218;
        public static final int common_google_play_services_unknown_issue = 2131165219;
        public static final int common_google_play_services_unsupported_text = 2131165220;
        public static final int common_google_play_services_unsupported_title = 2131165221;
        public static final int common_google_play_services_update_button = 2131165222;
        public static final int common_google_play_services_update_text = 2131165223;
        public static final int common_google_play_services_update_title = 2131165224;
        public static final int common_google_play_services_updating_text = 2131165225;
        public static final int common_google_play_services_updating_title = 2131165226;
        public static final int common_google_play_services_wear_update_text = 2131165227;
        public static final int common_open_on_phone = 2131165228;
        public static final int common_signin_button_text = 2131165229;
        public static final int common_signin_button_text_long = 2131165230;
        /**
         * These values, 2131166457 to 2131166460, continue the high range that also holds
         * bc_scheme_ybc and bc_value_zero. They do not continue the low range used by the library
         * strings just above.
         */
        public static final int create_calendar_message = 2131166457;
        public static final int create_calendar_title = 2131166458;
        public static final int decline = 2131166459;
        public static final int empty_string = 2131166460;
        /**
         * This field has no literal value, so it is resolved at run time like the other
         * uninitialized fields. It cannot be used where Java requires a constant expression, such
         * as a case label or an annotation element.
         */
        public static final int extra_key_force_launcher;
        /**
         * 2131166041 and menu_quote at 2131166064 lie between the bc_ range and the high range.
         * They are another reason why the numeric position of an identifier tells nothing about
         * which group its name belongs to.
         */
        public static final int free_sample_apply_info_hint = 2131166041;
        public static final int menu_quote = 2131166064;
        public static final int messenger_send_button_text = 2131165231;

        // Blank fields take their value from `string`, which holds each of them.
        static {
            bc_beauty_profile_haircolor_title = string.bc_beauty_profile_haircolor_title;
            bc_beauty_profile_hairtexture_title = string.bc_beauty_profile_hairtexture_title;
            bc_beauty_profile_hairtype_title = string.bc_beauty_profile_hairtype_title;
            bc_beauty_profile_lashlength_title = string.bc_beauty_profile_lashlength_title;
            bc_beauty_profile_must_fill = string.bc_beauty_profile_must_fill;
            bc_beauty_profile_skin_title = string.bc_beauty_profile_skin_title;
            bc_beauty_profile_skinsensitivity_title = string.bc_beauty_profile_skinsensitivity_title;
            bc_beauty_profile_skintone_title = string.bc_beauty_profile_skintone_title;
            bc_beauty_warning_message = string.bc_beauty_warning_message;
            bc_brands_title = string.bc_brands_title;
            bc_button_go_to_app_setting = string.bc_button_go_to_app_setting;
            bc_button_go_to_leave = string.bc_button_go_to_leave;
            bc_celebrities_title = string.bc_celebrities_title;
            bc_change_photo_title = string.bc_change_photo_title;
            bc_change_photo_title_avatar = string.bc_change_photo_title_avatar;
            bc_change_photo_update_user_info = string.bc_change_photo_update_user_info;
            bc_change_photo_upload_avatar_fail = string.bc_change_photo_upload_avatar_fail;
            bc_circle_no_post_in_circle = string.bc_circle_no_post_in_circle;
            bc_circle_no_post_others_circle = string.bc_circle_no_post_others_circle;
            bc_circle_view_button = string.bc_circle_view_button;
            bc_consultation_result_dialog_confirm_cancel = string.bc_consultation_result_dialog_confirm_cancel;
            bc_consultation_result_dialog_confirm_desc = string.bc_consultation_result_dialog_confirm_desc;
            bc_consultation_result_dialog_confirm_ok = string.bc_consultation_result_dialog_confirm_ok;
            bc_consultation_result_store_alert = string.bc_consultation_result_store_alert;
            bc_consultation_result_store_btn = string.bc_consultation_result_store_btn;
            bc_consultation_result_store_btn_redeemed = string.bc_consultation_result_store_btn_redeemed;
            bc_consultation_view_reservation = string.bc_consultation_view_reservation;
            bc_contest_join_count = string.bc_contest_join_count;
            bc_contest_status_ended = string.bc_contest_status_ended;
            bc_contest_status_ongoing = string.bc_contest_status_ongoing;
            bc_contest_status_upcoming = string.bc_contest_status_upcoming;
            bc_contest_status_voting = string.bc_contest_status_voting;
            bc_contest_submission_fail = string.bc_contest_submission_fail;
            bc_contest_title = string.bc_contest_title;
            bc_create_circle_cancel_desc = string.bc_create_circle_cancel_desc;
            bc_create_circle_cancel_nagtive_option = string.bc_create_circle_cancel_nagtive_option;
            bc_create_circle_cancel_postive_option = string.bc_create_circle_cancel_postive_option;
            bc_crop_create_bitmap_failed = string.bc_crop_create_bitmap_failed;
            bc_crop_no_bitmap = string.bc_crop_no_bitmap;
            bc_crop_size_limit = string.bc_crop_size_limit;
            bc_default_camera_app_package_name = string.bc_default_camera_app_package_name;
            bc_developer_auto_post = string.bc_developer_auto_post;
            bc_developer_deeplink_history = string.bc_developer_deeplink_history;
            bc_developer_folder_path = string.bc_developer_folder_path;
            bc_developer_go_to_web = string.bc_developer_go_to_web;
            bc_developer_log_browser = string.bc_developer_log_browser;
            bc_developer_looks_makeup_unknown = string.bc_developer_looks_makeup_unknown;
            bc_developer_multi_column = string.bc_developer_multi_column;
            bc_developer_progress_title = string.bc_developer_progress_title;
            bc_developer_web_request_history = string.bc_developer_web_request_history;
            bc_developmode_text = string.bc_developmode_text;
            bc_dialog_button_abort_apply = string.bc_dialog_button_abort_apply;
            bc_dialog_button_cancel = string.bc_dialog_button_cancel;
            bc_dialog_button_continue = string.bc_dialog_button_continue;
            bc_dialog_button_continue_fill = string.bc_dialog_button_continue_fill;
            bc_dialog_button_no = string.bc_dialog_button_no;
            bc_dialog_button_ok = string.bc_dialog_button_ok;
            bc_dialog_button_skip = string.bc_dialog_button_skip;
            bc_dialog_button_yes = string.bc_dialog_button_yes;
            bc_dialog_me_about_me = string.bc_dialog_me_about_me;
            bc_dialog_message_post_not_existed = string.bc_dialog_message_post_not_existed;
            bc_dialog_message_token_expired = string.bc_dialog_message_token_expired;
            bc_dialog_title_alert = string.bc_dialog_title_alert;
            bc_dialog_title_error = string.bc_dialog_title_error;
            bc_dialog_title_notification = string.bc_dialog_title_notification;
            bc_dialog_title_warning = string.bc_dialog_title_warning;
            bc_discover_page_topbanner = string.bc_discover_page_topbanner;
            bc_discover_page_topbanner_test = string.bc_discover_page_topbanner_test;
            bc_discovery_beauty_index = string.bc_discovery_beauty_index;
            bc_discovery_brand = string.bc_discovery_brand;
            bc_discovery_celebrities = string.bc_discovery_celebrities;
            bc_discovery_contest = string.bc_discovery_contest;
            bc_discovery_editorial = string.bc_discovery_editorial;
            bc_discovery_horoscope = string.bc_discovery_horoscope;
            bc_discovery_look = string.bc_discovery_look;
            bc_discovery_makeuptip = string.bc_discovery_makeuptip;
            bc_discovery_sample = string.bc_discovery_sample;
            bc_edit_circle_category = string.bc_edit_circle_category;
            bc_edit_circle_category_title = string.bc_edit_circle_category_title;
            bc_edit_circle_delete_message = string.bc_edit_circle_delete_message;
            bc_edit_circle_desc = string.bc_edit_circle_desc;
            bc_edit_circle_desc_title = string.bc_edit_circle_desc_title;
            bc_edit_circle_description_hint = string.bc_edit_circle_description_hint;
            bc_edit_circle_edit_button = string.bc_edit_circle_edit_button;
            bc_edit_circle_edit_title = string.bc_edit_circle_edit_title;
            bc_edit_circle_empty_hint = string.bc_edit_circle_empty_hint;
            bc_edit_circle_message_need_name = string.bc_edit_circle_message_need_name;
            bc_edit_circle_name = string.bc_edit_circle_name;
            bc_edit_circle_name_hint = string.bc_edit_circle_name_hint;
            bc_edit_circle_name_title = string.bc_edit_circle_name_title;
            bc_edit_circle_secret = string.bc_edit_circle_secret;
            bc_edit_circle_title = string.bc_edit_circle_title;
            bc_edit_circle_title_edit = string.bc_edit_circle_title_edit;
            bc_edit_notify_title = string.bc_edit_notify_title;
            bc_edit_post_title = string.bc_edit_post_title;
            bc_error_empty_data = string.bc_error_empty_data;
            bc_fb_app_invites = string.bc_fb_app_invites;
            bc_feedback_dialog_file_size_excceed = string.bc_feedback_dialog_file_size_excceed;
            bc_feedback_dialog_missing_description = string.bc_feedback_dialog_missing_description;
            bc_feedback_dialog_missing_email = string.bc_feedback_dialog_missing_email;
            bc_feedback_dialog_send_ok = string.bc_feedback_dialog_send_ok;
            bc_feedback_hint = string.bc_feedback_hint;
            bc_feedback_hint2 = string.bc_feedback_hint2;
            bc_feedback_message_send_fail = string.bc_feedback_message_send_fail;
            bc_feedback_title_send_ok = string.bc_feedback_title_send_ok;
            bc_follow_fail = string.bc_follow_fail;
            bc_follow_success = string.bc_follow_success;
            bc_following = string.bc_following;
            bc_freesample_end = string.bc_freesample_end;
            bc_freesample_fill_data_button = string.bc_freesample_fill_data_button;
            bc_freesample_fill_data_dialog = string.bc_freesample_fill_data_dialog;
            bc_freesample_fill_data_incompleted = string.bc_freesample_fill_data_incompleted;
            bc_freesample_join_count = string.bc_freesample_join_count;
            bc_freesample_join_success_consultation = string.bc_freesample_join_success_consultation;
            bc_freesample_join_success_message = string.bc_freesample_join_success_message;
            bc_freesample_join_success_title = string.bc_freesample_join_success_title;
            bc_freesample_list_empty = string.bc_freesample_list_empty;
            bc_freesample_quantity = string.bc_freesample_quantity;
            bc_freesample_quantity_left = string.bc_freesample_quantity_left;
            bc_freesample_result_store_btn_redeemed = string.bc_freesample_result_store_btn_redeemed;
            bc_freesample_select_location_hint = string.bc_freesample_select_location_hint;
            bc_freesample_select_store_hint = string.bc_freesample_select_store_hint;
            bc_freesample_share_title = string.bc_freesample_share_title;
            bc_freesample_share_title_not_join = string.bc_freesample_share_title_not_join;
            bc_freesample_time_remains = string.bc_freesample_time_remains;
            bc_freesample_time_to_start = string.bc_freesample_time_to_start;
            bc_freesample_title = string.bc_freesample_title;
            bc_hint_exceed_maximal_tag_count = string.bc_hint_exceed_maximal_tag_count;
            bc_horoscope_see_more = string.bc_horoscope_see_more;
            bc_horoscope_title = string.bc_horoscope_title;
            bc_horoscope_title_aquarius = string.bc_horoscope_title_aquarius;
            bc_horoscope_title_aries = string.bc_horoscope_title_aries;
            bc_horoscope_title_cancer = string.bc_horoscope_title_cancer;
            bc_horoscope_title_capricorn = string.bc_horoscope_title_capricorn;
            bc_horoscope_title_gemini = string.bc_horoscope_title_gemini;
            bc_horoscope_title_leo = string.bc_horoscope_title_leo;
            bc_horoscope_title_libra = string.bc_horoscope_title_libra;
            bc_horoscope_title_pisces = string.bc_horoscope_title_pisces;
            bc_horoscope_title_sagittarius = string.bc_horoscope_title_sagittarius;
            bc_horoscope_title_scorpio = string.bc_horoscope_title_scorpio;
            bc_horoscope_title_taurus = string.bc_horoscope_title_taurus;
            bc_horoscope_title_virgo = string.bc_horoscope_title_virgo;
            bc_host_bc_feedback = string.bc_host_bc_feedback;
            bc_host_bc_message = string.bc_host_bc_message;
            bc_host_beauty_index = string.bc_host_beauty_index;
            bc_host_beautyist = string.bc_host_beautyist;
            bc_host_circle = string.bc_host_circle;
            bc_host_contest = string.bc_host_contest;
            bc_host_create_post = string.bc_host_create_post;
            bc_host_discover = string.bc_host_discover;
            bc_host_event = string.bc_host_event;
            bc_host_feed = string.bc_host_feed;
            bc_host_free_sample = string.bc_host_free_sample;
            bc_host_free_sample_apply = string.bc_host_free_sample_apply;
            bc_host_free_sample_listuser = string.bc_host_free_sample_listuser;
            bc_host_free_sample_message = string.bc_host_free_sample_message;
            bc_host_horoscope = string.bc_host_horoscope;
            bc_host_look_salon = string.bc_host_look_salon;
            bc_host_main = string.bc_host_main;
            bc_host_makeup_tip = string.bc_host_makeup_tip;
            bc_host_me = string.bc_host_me;
            bc_host_notifications = string.bc_host_notifications;
            bc_host_pick_photo = string.bc_host_pick_photo;
            bc_host_post = string.bc_host_post;
            bc_host_product = string.bc_host_product;
            bc_host_profile = string.bc_host_profile;
            bc_host_resume = string.bc_host_resume;
            bc_host_search_tag = string.bc_host_search_tag;
            bc_host_signup = string.bc_host_signup;
            bc_item_notify_circle_in_your_post = string.bc_item_notify_circle_in_your_post;
            bc_item_notify_circle_message = string.bc_item_notify_circle_message;
            bc_item_notify_comments_on_your_post = string.bc_item_notify_comments_on_your_post;
            bc_item_notify_follows_joins_beauty_circle = string.bc_item_notify_follows_joins_beauty_circle;
            bc_item_notify_follows_you = string.bc_item_notify_follows_you;
            bc_item_notify_follows_you_or_your_board = string.bc_item_notify_follows_you_or_your_board;
            bc_item_notify_friend_follow_circle = string.bc_item_notify_friend_follow_circle;
            bc_item_notify_friend_like_post = string.bc_item_notify_friend_like_post;
            bc_item_notify_like_your_post = string.bc_item_notify_like_your_post;
            bc_item_notify_people_add_a_post = string.bc_item_notify_people_add_a_post;
            bc_item_notify_people_creates_a_circle = string.bc_item_notify_people_creates_a_circle;
            bc_joinlist_title = string.bc_joinlist_title;
            bc_likelist_title = string.bc_likelist_title;
            bc_log_browser_dialog_email = string.bc_log_browser_dialog_email;
            bc_log_browser_dialog_local_browser = string.bc_log_browser_dialog_local_browser;
            bc_log_browser_dialog_title = string.bc_log_browser_dialog_title;
            bc_look_salon_look_topbanner = string.bc_look_salon_look_topbanner;
            bc_look_salon_look_topbanner_test = string.bc_look_salon_look_topbanner_test;
            bc_look_salon_nail_topbanner = string.bc_look_salon_nail_topbanner;
            bc_look_salon_nail_topbanner_test = string.bc_look_salon_nail_topbanner_test;
            bc_looks_makeup_blush = string.bc_looks_makeup_blush;
            bc_looks_makeup_eye_brow = string.bc_looks_makeup_eye_brow;
            bc_looks_makeup_eye_lash = string.bc_looks_makeup_eye_lash;
            bc_looks_makeup_eye_line = string.bc_looks_makeup_eye_line;
            bc_looks_makeup_eye_shadow = string.bc_looks_makeup_eye_shadow;
            bc_looks_makeup_face_art = string.bc_looks_makeup_face_art;
            bc_looks_makeup_lipstick = string.bc_looks_makeup_lipstick;
            bc_looks_makeup_mustache = string.bc_looks_makeup_mustache;
            bc_looks_makeup_skin_toner = string.bc_looks_makeup_skin_toner;
            bc_looks_message_look_not_found = string.bc_looks_message_look_not_found;
            bc_looks_message_look_parse_fail = string.bc_looks_message_look_parse_fail;
            bc_main_page_topbanner = string.bc_main_page_topbanner;
            bc_main_page_topbanner_test = string.bc_main_page_topbanner_test;
            bc_me_add_link = string.bc_me_add_link;
            bc_me_anonymous = string.bc_me_anonymous;
            bc_me_beauty_profile_done = string.bc_me_beauty_profile_done;
            bc_me_circle_promote = string.bc_me_circle_promote;
            bc_me_create_circle = string.bc_me_create_circle;
            bc_me_create_post = string.bc_me_create_post;
            bc_me_followed_circles = string.bc_me_followed_circles;
            bc_me_followed_people = string.bc_me_followed_people;
            bc_me_follower_promote = string.bc_me_follower_promote;
            bc_me_following_promote = string.bc_me_following_promote;
            bc_me_like_promote = string.bc_me_like_promote;
            bc_me_other_circle_promote = string.bc_me_other_circle_promote;
            bc_me_other_follower_promote = string.bc_me_other_follower_promote;
            bc_me_other_following_promote = string.bc_me_other_following_promote;
            bc_me_other_like_promote = string.bc_me_other_like_promote;
            bc_me_other_post_promote = string.bc_me_other_post_promote;
            bc_me_other_product_feature_promote = string.bc_me_other_product_feature_promote;
            bc_me_post_promote = string.bc_me_post_promote;
            bc_me_report_ABUSIVE = string.bc_me_report_ABUSIVE;
            bc_me_report_GRAPHIC = string.bc_me_report_GRAPHIC;
            bc_me_report_PRETENDING = string.bc_me_report_PRETENDING;
            bc_me_report_SPAMMING = string.bc_me_report_SPAMMING;
            bc_me_report_message = string.bc_me_report_message;
            bc_me_report_someone = string.bc_me_report_someone;
            bc_me_report_user = string.bc_me_report_user;
            bc_me_status_follower = string.bc_me_status_follower;
            bc_me_usertype_brand = string.bc_me_usertype_brand;
            bc_me_usertype_cosmetic = string.bc_me_usertype_cosmetic;
            bc_me_usertype_expert = string.bc_me_usertype_expert;
            bc_me_usertype_eye = string.bc_me_usertype_eye;
            bc_me_usertype_eyewear = string.bc_me_usertype_eyewear;
            bc_me_usertype_hair = string.bc_me_usertype_hair;
            bc_me_usertype_hairdeco = string.bc_me_usertype_hairdeco;
            bc_me_usertype_hairsSalon = string.bc_me_usertype_hairsSalon;
            bc_me_usertype_jewelry = string.bc_me_usertype_jewelry;
            bc_me_usertype_master = string.bc_me_usertype_master;
            bc_me_usertype_publisher = string.bc_me_usertype_publisher;
            bc_multi_col = string.bc_multi_col;
            bc_notification_circles_followed = string.bc_notification_circles_followed;
            bc_notification_new_circles = string.bc_notification_new_circles;
            bc_notification_new_posts = string.bc_notification_new_posts;
            bc_notification_people_empty = string.bc_notification_people_empty;
            bc_notification_posts_like = string.bc_notification_posts_like;
            bc_notification_you_empty = string.bc_notification_you_empty;
            bc_permission_camera_fail_toast = string.bc_permission_camera_fail_toast;
            bc_permission_fail_toast = string.bc_permission_fail_toast;
            bc_plus_follow = string.bc_plus_follow;
            bc_post_cancel = string.bc_post_cancel;
            bc_post_comment_blocked_you_toast = string.bc_post_comment_blocked_you_toast;
            bc_post_comment_delete_confirm_text = string.bc_post_comment_delete_confirm_text;
            bc_post_comment_like = string.bc_post_comment_like;
            bc_post_comment_menu_cancel = string.bc_post_comment_menu_cancel;
            bc_post_comment_menu_copy = string.bc_post_comment_menu_copy;
            bc_post_comment_menu_delete = string.bc_post_comment_menu_delete;
            bc_post_comment_menu_edit = string.bc_post_comment_menu_edit;
            bc_post_comment_menu_report = string.bc_post_comment_menu_report;
            bc_post_comment_reply = string.bc_post_comment_reply;
            bc_post_comment_reply_hint = string.bc_post_comment_reply_hint;
            bc_post_comment_reply_title = string.bc_post_comment_reply_title;
            bc_post_comment_report_confirm = string.bc_post_comment_report_confirm;
            bc_post_comment_report_coprright = string.bc_post_comment_report_coprright;
            bc_post_comment_report_other = string.bc_post_comment_report_other;
            bc_post_comment_report_sex = string.bc_post_comment_report_sex;
            bc_post_comment_report_title = string.bc_post_comment_report_title;
            bc_post_comment_someone_replied = string.bc_post_comment_someone_replied;
            bc_post_comment_title = string.bc_post_comment_title;
            bc_post_comment_unlike = string.bc_post_comment_unlike;
            bc_post_comment_you_blocked_toast = string.bc_post_comment_you_blocked_toast;
            bc_post_delete = string.bc_post_delete;
            bc_post_delete_confirm_text = string.bc_post_delete_confirm_text;
            bc_post_edit = string.bc_post_edit;
            bc_post_info_title = string.bc_post_info_title;
            bc_post_like = string.bc_post_like;
            bc_post_more_menu_block = string.bc_post_more_menu_block;
            bc_post_more_menu_block_btn = string.bc_post_more_menu_block_btn;
            bc_post_more_menu_block_msg = string.bc_post_more_menu_block_msg;
            bc_post_more_menu_block_toast = string.bc_post_more_menu_block_toast;
            bc_post_more_menu_unblock = string.bc_post_more_menu_unblock;
            bc_post_more_menu_unblock_btn = string.bc_post_more_menu_unblock_btn;
            bc_post_more_menu_unblock_msg = string.bc_post_more_menu_unblock_msg;
            bc_post_more_menu_unblock_toast = string.bc_post_more_menu_unblock_toast;
            bc_post_not_exist = string.bc_post_not_exist;
            bc_post_related_posts = string.bc_post_related_posts;
            bc_post_steps = string.bc_post_steps;
            bc_post_used_look = string.bc_post_used_look;
            bc_post_via = string.bc_post_via;
            bc_poweruser_text = string.bc_poweruser_text;
            bc_product_first_comment = string.bc_product_first_comment;
            bc_product_info_comment = string.bc_product_info_comment;
            bc_product_info_comment_edit = string.bc_product_info_comment_edit;
            bc_product_info_review_title = string.bc_product_info_review_title;
            bc_product_page_topbanner = string.bc_product_page_topbanner;
            bc_product_page_topbanner_test = string.bc_product_page_topbanner_test;
            bc_product_review_delete_confirm_text = string.bc_product_review_delete_confirm_text;
            bc_product_review_rating_warning = string.bc_product_review_rating_warning;
            bc_products_brand = string.bc_products_brand;
            bc_products_price = string.bc_products_price;
            bc_products_title = string.bc_products_title;
            bc_products_type = string.bc_products_type;
            bc_register_change_password_success = string.bc_register_change_password_success;
            bc_register_changepassword_title = string.bc_register_changepassword_title;
            bc_register_desc_sign_up = string.bc_register_desc_sign_up;
            bc_register_error_account_be_registered_before = string.bc_register_error_account_be_registered_before;
            bc_register_error_account_info = string.bc_register_error_account_info;
            bc_register_error_invalid_email = string.bc_register_error_invalid_email;
            bc_register_error_invalid_email_format = string.bc_register_error_invalid_email_format;
            bc_register_error_invalid_locale = string.bc_register_error_invalid_locale;
            bc_register_error_invalid_oldpassword = string.bc_register_error_invalid_oldpassword;
            bc_register_error_invalid_password = string.bc_register_error_invalid_password;
            bc_register_error_invalid_password_format = string.bc_register_error_invalid_password_format;
            bc_register_error_network_unavailabe = string.bc_register_error_network_unavailabe;
            bc_register_error_not_match_password = string.bc_register_error_not_match_password;
            bc_register_error_same_password = string.bc_register_error_same_password;
            bc_register_error_server_error = string.bc_register_error_server_error;
            bc_register_error_unknown_error = string.bc_register_error_unknown_error;
            bc_register_error_wait_validate_fail = string.bc_register_error_wait_validate_fail;
            bc_register_facebook_sign_in_failed = string.bc_register_facebook_sign_in_failed;
            bc_register_fb = string.bc_register_fb;
            bc_register_forgetpassword_alert_message = string.bc_register_forgetpassword_alert_message;
            bc_register_forgetpassword_invalid_account = string.bc_register_forgetpassword_invalid_account;
            bc_register_forgetpassword_server_unavailable = string.bc_register_forgetpassword_server_unavailable;
            bc_register_forgetpassword_title = string.bc_register_forgetpassword_title;
            bc_register_more = string.bc_register_more;
            bc_register_password_hint = string.bc_register_password_hint;
            bc_register_password_hint_no_limit = string.bc_register_password_hint_no_limit;
            bc_register_qq = string.bc_register_qq;
            bc_register_qq_sign_in_failed = string.bc_register_qq_sign_in_failed;
            bc_register_sign_in = string.bc_register_sign_in;
            bc_register_sign_in_success = string.bc_register_sign_in_success;
            bc_register_sign_up = string.bc_register_sign_up;
            bc_register_title = string.bc_register_title;
            bc_register_title_login = string.bc_register_title_login;
            bc_register_twitter = string.bc_register_twitter;
            bc_register_twitter_sign_in_failed = string.bc_register_twitter_sign_in_failed;
            bc_register_verified_title = string.bc_register_verified_title;
            bc_register_wechat = string.bc_register_wechat;
            bc_register_wechat_sign_in_failed = string.bc_register_wechat_sign_in_failed;
            bc_register_weibo = string.bc_register_weibo;
            bc_register_weibo_sign_in_failed = string.bc_register_weibo_sign_in_failed;
            bc_review_cancel = string.bc_review_cancel;
            bc_review_delete = string.bc_review_delete;
            bc_scheme = string.bc_scheme;
            bc_scheme2 = string.bc_scheme2;
            bc_search_empty_message = string.bc_search_empty_message;
            bc_search_header_recent_circles = string.bc_search_header_recent_circles;
            bc_search_header_recent_looks = string.bc_search_header_recent_looks;
            bc_search_header_recent_people = string.bc_search_header_recent_people;
            bc_search_header_recent_posts = string.bc_search_header_recent_posts;
            bc_search_header_trending = string.bc_search_header_trending;
            bc_search_hint = string.bc_search_hint;
            bc_search_hint_circles = string.bc_search_hint_circles;
            bc_search_hint_looks = string.bc_search_hint_looks;
            bc_search_hint_people = string.bc_search_hint_people;
            bc_search_hint_posts = string.bc_search_hint_posts;
            bc_search_suggestion_desciption_circle_creator = string.bc_search_suggestion_desciption_circle_creator;
            bc_search_suggestion_desciption_separator = string.bc_search_suggestion_desciption_separator;
            bc_search_suggestions_circles = string.bc_search_suggestions_circles;
            bc_search_suggestions_looks = string.bc_search_suggestions_looks;
            bc_search_suggestions_people = string.bc_search_suggestions_people;
            bc_search_suggestions_posts = string.bc_search_suggestions_posts;
            bc_select_products_title = string.bc_select_products_title;
            bc_server_connect_fail = string.bc_server_connect_fail;
            bc_share_fail = string.bc_share_fail;
            bc_share_in_pick_a_circle = string.bc_share_in_pick_a_circle;
            bc_share_more_option = string.bc_share_more_option;
            bc_share_more_option_title = string.bc_share_more_option_title;
            bc_share_profile_to_title = string.bc_share_profile_to_title;
            bc_share_success = string.bc_share_success;
            bc_share_to_bc_messages = string.bc_share_to_bc_messages;
            bc_share_to_fb = string.bc_share_to_fb;
            bc_share_to_title = string.bc_share_to_title;
            bc_share_to_wechat = string.bc_share_to_wechat;
            bc_share_to_wechat_moments = string.bc_share_to_wechat_moments;
            bc_share_to_weibo = string.bc_share_to_weibo;
            bc_sharein_creation_dialog_title = string.bc_sharein_creation_dialog_title;
            bc_sharein_dialog_title = string.bc_sharein_dialog_title;
            bc_sharein_message_no_photo = string.bc_sharein_message_no_photo;
            bc_sharein_success = string.bc_sharein_success;
            bc_short_time_day = string.bc_short_time_day;
            bc_short_time_hour = string.bc_short_time_hour;
            bc_short_time_min = string.bc_short_time_min;
            bc_short_time_week = string.bc_short_time_week;
            bc_tag_product_warning_reach_limit = string.bc_tag_product_warning_reach_limit;
            bc_toast_circled_to = string.bc_toast_circled_to;
            bc_top_bar_cancel_btn = string.bc_top_bar_cancel_btn;
            bc_top_bar_edit_btn = string.bc_top_bar_edit_btn;
            bc_top_bar_more_how_tos_btn = string.bc_top_bar_more_how_tos_btn;
            bc_top_bar_post_btn = string.bc_top_bar_post_btn;
            bc_top_bar_save_btn = string.bc_top_bar_save_btn;
            bc_top_bar_see_all_btn = string.bc_top_bar_see_all_btn;
            bc_top_bar_vote_btn = string.bc_top_bar_vote_btn;
            bc_top_bar_voted_btn = string.bc_top_bar_voted_btn;
            bc_tutorial_content_1 = string.bc_tutorial_content_1;
            bc_unfollow_button = string.bc_unfollow_button;
            bc_unfollow_confirm = string.bc_unfollow_confirm;
            bc_unfollow_fail = string.bc_unfollow_fail;
            bc_unfollow_success = string.bc_unfollow_success;
            bc_unfollow_title = string.bc_unfollow_title;
            bc_url_privacy_policy = string.bc_url_privacy_policy;
            bc_url_terms_of_service = string.bc_url_terms_of_service;
            bc_user_circle_delete_fail = string.bc_user_circle_delete_fail;
            bc_user_delete_user = string.bc_user_delete_user;
            bc_user_delete_user_btn = string.bc_user_delete_user_btn;
            bc_user_delete_user_description = string.bc_user_delete_user_description;
            bc_user_delete_user_fail = string.bc_user_delete_user_fail;
            bc_user_edit_about_only_title = string.bc_user_edit_about_only_title;
            bc_user_edit_cannot_go_back_message = string.bc_user_edit_cannot_go_back_message;
            bc_user_edit_confirm_locale_change = string.bc_user_edit_confirm_locale_change;
            bc_user_edit_display_name_title = string.bc_user_edit_display_name_title;
            bc_user_edit_userid_top_title = string.bc_user_edit_userid_top_title;
            bc_user_log_in_description = string.bc_user_log_in_description;
            bc_user_log_out_btn = string.bc_user_log_out_btn;
            bc_user_log_out_fail = string.bc_user_log_out_fail;
            bc_user_log_out_title_description = string.bc_user_log_out_title_description;
            bc_user_profile_about_me = string.bc_user_profile_about_me;
            bc_user_profile_accountsource = string.bc_user_profile_accountsource;
            bc_user_profile_apnstoken = string.bc_user_profile_apnstoken;
            bc_user_profile_avatarurl = string.bc_user_profile_avatarurl;
            bc_user_profile_beauty_profile = string.bc_user_profile_beauty_profile;
            bc_user_profile_birthday_name_warning_message = string.bc_user_profile_birthday_name_warning_message;
            bc_user_profile_change_password = string.bc_user_profile_change_password;
            bc_user_profile_change_webserver_fail = string.bc_user_profile_change_webserver_fail;
            bc_user_profile_change_webserver_success = string.bc_user_profile_change_webserver_success;
            bc_user_profile_country = string.bc_user_profile_country;
            bc_user_profile_coverurl = string.bc_user_profile_coverurl;
            bc_user_profile_current_version = string.bc_user_profile_current_version;
            bc_user_profile_deviceid = string.bc_user_profile_deviceid;
            bc_user_profile_display_name_invalid = string.bc_user_profile_display_name_invalid;
            bc_user_profile_display_name_warning_message = string.bc_user_profile_display_name_warning_message;
            bc_user_profile_email = string.bc_user_profile_email;
            bc_user_profile_feedback = string.bc_user_profile_feedback;
            bc_user_profile_gender_name_warning_message = string.bc_user_profile_gender_name_warning_message;
            bc_user_profile_lastmodify = string.bc_user_profile_lastmodify;
            bc_user_profile_latest_version = string.bc_user_profile_latest_version;
            bc_user_profile_other_country = string.bc_user_profile_other_country;
            bc_user_profile_privacy = string.bc_user_profile_privacy;
            bc_user_profile_push_notifications = string.bc_user_profile_push_notifications;
            bc_user_profile_send_latest_log = string.bc_user_profile_send_latest_log;
            bc_user_profile_terms = string.bc_user_profile_terms;
            bc_user_profile_user_id = string.bc_user_profile_user_id;
            bc_user_profile_userid = string.bc_user_profile_userid;
            bc_user_profile_userid_copy_hint = string.bc_user_profile_userid_copy_hint;
            bc_user_profile_userid_hint_available = string.bc_user_profile_userid_hint_available;
            bc_user_profile_userid_hint_choose = string.bc_user_profile_userid_hint_choose;
            bc_user_profile_userid_hint_invalid_format = string.bc_user_profile_userid_hint_invalid_format;
            bc_user_profile_userid_hint_invalid_length = string.bc_user_profile_userid_hint_invalid_length;
            bc_user_profile_userid_hint_is_taken = string.bc_user_profile_userid_hint_is_taken;
            bc_user_profile_userid_hint_need_english_character = string.bc_user_profile_userid_hint_need_english_character;
            bc_user_profile_userid_name_warning_message = string.bc_user_profile_userid_name_warning_message;
            bc_user_profile_usertoken = string.bc_user_profile_usertoken;
            bc_user_profile_usertype = string.bc_user_profile_usertype;
            bc_user_server = string.bc_user_server;
            bc_user_setting_title = string.bc_user_setting_title;
            bc_waiting_text = string.bc_waiting_text;
            bc_welcome_btn_connect_fb = string.bc_welcome_btn_connect_fb;
            bc_welcome_btn_connect_weibo = string.bc_welcome_btn_connect_weibo;
            bc_welcome_btn_login_fb = string.bc_welcome_btn_login_fb;
            bc_welcome_btn_login_weibo = string.bc_welcome_btn_login_weibo;
            bc_welcome_consultation = string.bc_welcome_consultation;
            bc_write_a_circle_btn = string.bc_write_a_circle_btn;
            bc_write_a_post_btn = string.bc_write_a_post_btn;
            bc_write_post_cancel_desc = string.bc_write_post_cancel_desc;
            bc_write_post_cancel_nagtive_option = string.bc_write_post_cancel_nagtive_option;
            bc_write_post_cancel_postive_option = string.bc_write_post_cancel_postive_option;
            bc_write_post_dialog_title = string.bc_write_post_dialog_title;
            bc_write_post_edit_success = string.bc_write_post_edit_success;
            bc_write_post_message_create_post_fail = string.bc_write_post_message_create_post_fail;
            bc_write_post_message_edit_post_fail = string.bc_write_post_message_edit_post_fail;
            bc_write_post_message_must_sign_in = string.bc_write_post_message_must_sign_in;
            bc_write_post_message_need_circle = string.bc_write_post_message_need_circle;
            bc_write_post_message_need_photo = string.bc_write_post_message_need_photo;
            bc_write_post_message_need_photo_for_description = string.bc_write_post_message_need_photo_for_description;
            bc_write_post_message_need_title = string.bc_write_post_message_need_title;
            bc_write_post_message_open_photo_fail = string.bc_write_post_message_open_photo_fail;
            bc_write_post_message_photo_too_small = string.bc_write_post_message_photo_too_small;
            bc_write_post_message_upload_photo_fail = string.bc_write_post_message_upload_photo_fail;
            bc_write_post_success = string.bc_write_post_success;
            bc_write_post_tag_photo_title = string.bc_write_post_tag_photo_title;
            bc_write_post_title = string.bc_write_post_title;
            bc_you_like_countpattern = string.bc_you_like_countpattern;
            bc_youtube_video_id_invalid = string.bc_youtube_video_id_invalid;
            extra_key_force_launcher = string.extra_key_force_launcher;
        }
    }

    // Identifiers of the string resources.
    public static final class string {
        /**
         * This is a `static final int` initialized with a literal, so it is a compile-time
         * constant. The number is copied into every class that refers to it. After changing a
         * value, every caller must be recompiled, or it keeps using the old number.
         */
        public static final int BACK_TARGET_INTENT = 2131166315;
        public static final int BC_BUILD_NUMBER = 2131166316;
        public static final int BC_REVISION = 2131166321;
        public static final int BC_SR_NUMBER = 2131166322;
        /**
         * Upper-case and lower-case names are both kept exactly as declared. Callers refer to each
         * field by name, so renaming one breaks every reference to it.
         */
        public static final int FN_STORE_NAME = 2131166334;
        public static final int SR_NUMBER = 2131166335;
        public static final int account_manager_type = 2131166338;
        /**
         * Fields are listed by name, not by value. This one is 2131165253, while the one just
         * above is 2131166338. Do not assume that neighboring names have neighboring or increasing
         * numbers.
         */
        public static final int app_name = 2131165253;
        public static final int bc_about_title = 2131165254;
        public static final int bc_actioncode_force_logout_account = 2131165255;
        public static final int bc_actioncode_force_update_app = 2131165256;
        public static final int bc_actioncode_ok = 2131165257;
        public static final int bc_actioncode_skip = 2131165258;
        public static final int bc_actioncode_suggest_update_app = 2131165259;
        public static final int bc_actioncode_update = 2131165260;
        public static final int bc_add_link_hint = 2131165261;
        /**
         * The values fall into more than one numeric run. This one, 2131166345, sits among fields
         * whose values are around 2131165260. Two identifiers being close in the list says nothing
         * about their numbers.
         */
        public static final int bc_appscheme = 2131166345;
        public static final int bc_arc_like = 2131165265;
        public static final int bc_arc_unlike = 2131165267;
        public static final int bc_back_message = 2131165268;
        public static final int bc_beauty_index = 2131165269;
        public static final int bc_beauty_profile_basic_description = 2131165272;
        public static final int bc_beauty_profile_basic_full_fill_description = 2131165273;
        public static final int bc_beauty_profile_basic_title = 2131165274;
        public static final int bc_beauty_profile_birthday_hint = 2131165276;
        public static final int bc_beauty_profile_eyecolor_title = 2131165284;
        public static final int bc_beauty_profile_haircolor_title = 2131165291;
        public static final int bc_beauty_profile_hairtexture_title = 2131165295;
        public static final int bc_beauty_profile_hairtype_title = 2131165300;
        public static final int bc_beauty_profile_lashlength_title = 2131165306;
        public static final int bc_beauty_profile_must_fill = 2131165308;
        public static final int bc_beauty_profile_skin_title = 2131165316;
        public static final int bc_beauty_profile_skinsensitivity_title = 2131165318;
        public static final int bc_beauty_profile_skintone_title = 2131165325;
        public static final int bc_beauty_warning_message = 2131165327;
        public static final int bc_brands_title = 2131165330;
        public static final int bc_button_go_to_app_setting = 2131165331;
        public static final int bc_button_go_to_leave = 2131165332;
        public static final int bc_celebrities_title = 2131165333;
        public static final int bc_change_photo_title = 2131165336;
        public static final int bc_change_photo_title_avatar = 2131165337;
        public static final int bc_change_photo_update_user_info = 2131165338;
        public static final int bc_change_photo_upload_avatar_fail = 2131165339;
        public static final int bc_circle_no_post_in_circle = 2131165340;
        public static final int bc_circle_no_post_others_circle = 2131165341;
        public static final int bc_circle_view_button = 2131165342;
        public static final int bc_consultation_result_dialog_confirm_cancel = 2131165345;
        public static final int bc_consultation_result_dialog_confirm_desc = 2131165346;
        public static final int bc_consultation_result_dialog_confirm_ok = 2131165347;
        public static final int bc_consultation_result_store_alert = 2131165348;
        public static final int bc_consultation_result_store_btn = 2131165349;
        public static final int bc_consultation_result_store_btn_redeemed = 2131165350;
        public static final int bc_consultation_view_reservation = 2131165351;
        public static final int bc_contest_join_count = 2131165352;
        public static final int bc_contest_status_ended = 2131165356;
        public static final int bc_contest_status_ongoing = 2131165357;
        public static final int bc_contest_status_upcoming = 2131165358;
        public static final int bc_contest_status_voting = 2131165359;
        public static final int bc_contest_submission_fail = 2131165360;
        public static final int bc_contest_title = 2131165361;
        public static final int bc_create_circle_cancel_desc = 2131165362;
        public static final int bc_create_circle_cancel_nagtive_option = 2131165363;
        public static final int bc_create_circle_cancel_postive_option = 2131165364;
        public static final int bc_crop_create_bitmap_failed = 2131165366;
        public static final int bc_crop_no_bitmap = 2131165367;
        public static final int bc_crop_size_limit = 2131165368;
        /**
         * This one, 2131166348, likewise breaks from its neighbors' run, which starts near
         * 2131165366.
         */
        public static final int bc_default_camera_app_package_name = 2131166348;
        public static final int bc_developer_auto_post = 2131166356;
        public static final int bc_developer_deeplink_history = 2131166357;
        public static final int bc_developer_folder_path = 2131166358;
        public static final int bc_developer_go_to_web = 2131166365;
        public static final int bc_developer_log_browser = 2131166368;
        public static final int bc_developer_looks_makeup_unknown = 2131166370;
        public static final int bc_developer_multi_column = 2131166371;
        public static final int bc_developer_progress_title = 2131166373;
        public static final int bc_developer_web_request_history = 2131166381;
        public static final int bc_developmode_text = 2131166382;
        public static final int bc_dialog_button_abort_apply = 2131165371;
        public static final int bc_dialog_button_cancel = 2131165372;
        public static final int bc_dialog_button_continue = 2131165373;
        public static final int bc_dialog_button_continue_fill = 2131165374;
        public static final int bc_dialog_button_no = 2131165376;
        public static final int bc_dialog_button_ok = 2131165377;
        public static final int bc_dialog_button_skip = 2131165379;
        public static final int bc_dialog_button_yes = 2131165381;
        public static final int bc_dialog_me_about_me = 2131165382;
        public static final int bc_dialog_message_post_not_existed = 2131165383;
        public static final int bc_dialog_message_token_expired = 2131165384;
        public static final int bc_dialog_title_alert = 2131165385;
        public static final int bc_dialog_title_error = 2131165386;
        public static final int bc_dialog_title_notification = 2131165387;
        public static final int bc_dialog_title_warning = 2131165388;
        public static final int bc_discover_page_topbanner = 2131166383;
        public static final int bc_discover_page_topbanner_test = 2131166384;
        public static final int bc_discovery_beauty_index = 2131165392;
        public static final int bc_discovery_brand = 2131165393;
        public static final int bc_discovery_celebrities = 2131165394;
        public static final int bc_discovery_contest = 2131165395;
        public static final int bc_discovery_editorial = 2131165396;
        public static final int bc_discovery_horoscope = 2131165397;
        public static final int bc_discovery_look = 2131165398;
        public static final int bc_discovery_makeuptip = 2131165399;
        public static final int bc_discovery_sample = 2131165401;
        public static final int bc_edit_circle_category = 2131165402;
        public static final int bc_edit_circle_category_title = 2131165403;

        // The identifiers that the static block below assigns.
        public static final int bc_edit_circle_delete_message;
        public static final int bc_edit_circle_desc;
        public static final int bc_edit_circle_desc_title;
        public static final int bc_edit_circle_description_hint;
        public static final int bc_edit_circle_edit_button;
        public static final int bc_edit_circle_edit_title;
        public static final int bc_edit_circle_empty_hint;
        public static final int bc_edit_circle_message_need_name;
        public static final int bc_edit_circle_name;
        public static final int bc_edit_circle_name_hint;
        public static final int bc_edit_circle_name_title;
        public static final int bc_edit_circle_secret;
        public static final int bc_edit_circle_title;
        public static final int bc_edit_circle_title_edit;
        public static final int bc_edit_notify_title;
        public static final int bc_edit_post_title;
        public static final int bc_error_empty_data;
        public static final int bc_fb_app_invites;
        public static final int bc_feedback_dialog_file_size_excceed;
        public static final int bc_feedback_dialog_missing_description;
        public static final int bc_feedback_dialog_missing_email;
        public static final int bc_feedback_dialog_send_ok;
        public static final int bc_feedback_hint;
        public static final int bc_feedback_hint2;
        public static final int bc_feedback_message_send_fail;
        public static final int bc_feedback_title_send_ok;
        public static final int bc_follow_fail;
        public static final int bc_follow_success;
        public static final int bc_following;
        public static final int bc_freesample_end;
        public static final int bc_freesample_fill_data_button;
        public static final int bc_freesample_fill_data_dialog;
        public static final int bc_freesample_fill_data_incompleted;
        public static final int bc_freesample_join_count;
        public static final int bc_freesample_join_success_consultation;
        public static final int bc_freesample_join_success_message;
        public static final int bc_freesample_join_success_title;
        public static final int bc_freesample_list_empty;
        public static final int bc_freesample_quantity;
        public static final int bc_freesample_quantity_left;
        public static final int bc_freesample_result_store_btn_redeemed;
        public static final int bc_freesample_select_location_hint;
        public static final int bc_freesample_select_store_hint;
        public static final int bc_freesample_share_title;
        public static final int bc_freesample_share_title_not_join;
        public static final int bc_freesample_time_remains;
        public static final int bc_freesample_time_to_start;
        public static final int bc_freesample_title;
        public static final int bc_hint_exceed_maximal_tag_count;
        public static final int bc_horoscope_see_more;
        public static final int bc_horoscope_title;
        public static final int bc_horoscope_title_aquarius;
        public static final int bc_horoscope_title_aries;
        public static final int bc_horoscope_title_cancer;
        public static final int bc_horoscope_title_capricorn;
        public static final int bc_horoscope_title_gemini;
        public static final int bc_horoscope_title_leo;
        public static final int bc_horoscope_title_libra;
        public static final int bc_horoscope_title_pisces;
        public static final int bc_horoscope_title_sagittarius;
        public static final int bc_horoscope_title_scorpio;
        public static final int bc_horoscope_title_taurus;
        public static final int bc_horoscope_title_virgo;
        public static final int bc_host_bc_feedback;
        public static final int bc_host_bc_message;
        public static final int bc_host_beauty_index;
        public static final int bc_host_beautyist;
        public static final int bc_host_circle;
        public static final int bc_host_contest;
        public static final int bc_host_create_post;
        public static final int bc_host_discover;
        public static final int bc_host_event;
        public static final int bc_host_feed;
        public static final int bc_host_free_sample;
        public static final int bc_host_free_sample_apply;
        public static final int bc_host_free_sample_listuser;
        public static final int bc_host_free_sample_message;
        public static final int bc_host_horoscope;
        public static final int bc_host_look_salon;
        public static final int bc_host_main;
        public static final int bc_host_makeup_tip;
        public static final int bc_host_me;
        public static final int bc_host_notifications;
        public static final int bc_host_pick_photo;
        public static final int bc_host_post;
        public static final int bc_host_product;
        public static final int bc_host_profile;
        public static final int bc_host_resume;
        public static final int bc_host_search_tag;
        public static final int bc_host_signup;
        public static final int bc_item_notify_circle_in_your_post;
        public static final int bc_item_notify_circle_message;
        public static final int bc_item_notify_comments_on_your_post;
        public static final int bc_item_notify_follows_joins_beauty_circle;
        public static final int bc_item_notify_follows_you;
        public static final int bc_item_notify_follows_you_or_your_board;
        public static final int bc_item_notify_friend_follow_circle;
        public static final int bc_item_notify_friend_like_post;
        public static final int bc_item_notify_like_your_post;
        public static final int bc_item_notify_people_add_a_post;
        public static final int bc_item_notify_people_creates_a_circle;
        public static final int bc_joinlist_title;
        public static final int bc_likelist_title;
        public static final int bc_log_browser_dialog_email;
        public static final int bc_log_browser_dialog_local_browser;
        public static final int bc_log_browser_dialog_title;
        public static final int bc_look_salon_look_topbanner;
        public static final int bc_look_salon_look_topbanner_test;
        public static final int bc_look_salon_nail_topbanner;
        public static final int bc_look_salon_nail_topbanner_test;
        public static final int bc_looks_makeup_blush;
        public static final int bc_looks_makeup_eye_brow;
        public static final int bc_looks_makeup_eye_lash;
        public static final int bc_looks_makeup_eye_line;
        public static final int bc_looks_makeup_eye_shadow;
        public static final int bc_looks_makeup_face_art;
        public static final int bc_looks_makeup_lipstick;
        public static final int bc_looks_makeup_mustache;
        public static final int bc_looks_makeup_skin_toner;
        public static final int bc_looks_message_look_not_found;
        public static final int bc_looks_message_look_parse_fail;
        public static final int bc_main_page_topbanner;
        public static final int bc_main_page_topbanner_test;
        public static final int bc_me_add_link;
        public static final int bc_me_anonymous;
        public static final int bc_me_beauty_profile_done;
        public static final int bc_me_circle_promote;
        public static final int bc_me_create_circle;
        public static final int bc_me_create_post;
        public static final int bc_me_followed_circles;
        public static final int bc_me_followed_people;
        public static final int bc_me_follower_promote;
        public static final int bc_me_following_promote;
        public static final int bc_me_like_promote;
        public static final int bc_me_other_circle_promote;
        public static final int bc_me_other_follower_promote;
        public static final int bc_me_other_following_promote;
        public static final int bc_me_other_like_promote;
        public static final int bc_me_other_post_promote;
        public static final int bc_me_other_product_feature_promote;
        public static final int bc_me_post_promote;
        public static final int bc_me_report_ABUSIVE;
        public static final int bc_me_report_GRAPHIC;
        public static final int bc_me_report_PRETENDING;
        public static final int bc_me_report_SPAMMING;
        public static final int bc_me_report_message;
        public static final int bc_me_report_someone;
        public static final int bc_me_report_user;
        public static final int bc_me_status_follower;
        public static final int bc_me_usertype_brand;
        public static final int bc_me_usertype_cosmetic;
        public static final int bc_me_usertype_expert;
        public static final int bc_me_usertype_eye;
        public static final int bc_me_usertype_eyewear;
        public static final int bc_me_usertype_hair;
        public static final int bc_me_usertype_hairdeco;
        public static final int bc_me_usertype_hairsSalon;
        public static final int bc_me_usertype_jewelry;
        public static final int bc_me_usertype_master;
        public static final int bc_me_usertype_publisher;
        public static final int bc_multi_col;
        public static final int bc_notification_circles_followed;
        public static final int bc_notification_new_circles;
        public static final int bc_notification_new_posts;
        public static final int bc_notification_people_empty;
        public static final int bc_notification_posts_like;
        public static final int bc_notification_you_empty;
        public static final int bc_permission_camera_fail_toast;
        public static final int bc_permission_fail_toast;
        public static final int bc_plus_follow;
        public static final int bc_post_cancel;
        public static final int bc_post_comment_blocked_you_toast;
        public static final int bc_post_comment_delete_confirm_text;
        public static final int bc_post_comment_like;
        public static final int bc_post_comment_menu_cancel;
        public static final int bc_post_comment_menu_copy;
        public static final int bc_post_comment_menu_delete;
        public static final int bc_post_comment_menu_edit;
        public static final int bc_post_comment_menu_report;
        public static final int bc_post_comment_reply;
        public static final int bc_post_comment_reply_hint;
        public static final int bc_post_comment_reply_title;
        public static final int bc_post_comment_report_confirm;
        public static final int bc_post_comment_report_coprright;
        public static final int bc_post_comment_report_other;
        public static final int bc_post_comment_report_sex;
        public static final int bc_post_comment_report_title;
        public static final int bc_post_comment_someone_replied;
        public static final int bc_post_comment_title;
        public static final int bc_post_comment_unlike;
        public static final int bc_post_comment_you_blocked_toast;
        public static final int bc_post_delete;
        public static final int bc_post_delete_confirm_text;
        public static final int bc_post_edit;
        public static final int bc_post_info_title;
        public static final int bc_post_like;
        public static final int bc_post_more_menu_block;
        public static final int bc_post_more_menu_block_btn;
        public static final int bc_post_more_menu_block_msg;
        public static final int bc_post_more_menu_block_toast;
        public static final int bc_post_more_menu_unblock;
        public static final int bc_post_more_menu_unblock_btn;
        public static final int bc_post_more_menu_unblock_msg;
        public static final int bc_post_more_menu_unblock_toast;
        public static final int bc_post_not_exist;
        public static final int bc_post_related_posts;
        public static final int bc_post_steps;
        public static final int bc_post_used_look;
        public static final int bc_post_via;
        public static final int bc_poweruser_text;
        public static final int bc_product_first_comment;
        public static final int bc_product_info_comment;
        public static final int bc_product_info_comment_edit;
        public static final int bc_product_info_review_title;
        public static final int bc_product_page_topbanner;
        public static final int bc_product_page_topbanner_test;
        public static final int bc_product_review_delete_confirm_text;
        public static final int bc_product_review_rating_warning;
        public static final int bc_products_brand;
        public static final int bc_products_price;
        public static final int bc_products_title;
        public static final int bc_products_type;
        public static final int bc_register_change_password_success;
        public static final int bc_register_changepassword_title;
        public static final int bc_register_desc_sign_up;
        public static final int bc_register_error_account_be_registered_before;
        public static final int bc_register_error_account_info;
        public static final int bc_register_error_invalid_email;
        public static final int bc_register_error_invalid_email_format;
        public static final int bc_register_error_invalid_locale;
        public static final int bc_register_error_invalid_oldpassword;
        public static final int bc_register_error_invalid_password;
        public static final int bc_register_error_invalid_password_format;
        public static final int bc_register_error_network_unavailabe;
        public static final int bc_register_error_not_match_password;
        public static final int bc_register_error_same_password;
        public static final int bc_register_error_server_error;
        public static final int bc_register_error_unknown_error;
        public static final int bc_register_error_wait_validate_fail;
        public static final int bc_register_facebook_sign_in_failed;
        public static final int bc_register_fb;
        public static final int bc_register_forgetpassword_alert_message;
        public static final int bc_register_forgetpassword_invalid_account;
        public static final int bc_register_forgetpassword_server_unavailable;
        public static final int bc_register_forgetpassword_title;
        public static final int bc_register_more;
        public static final int bc_register_password_hint;
        public static final int bc_register_password_hint_no_limit;
        public static final int bc_register_qq;
        public static final int bc_register_qq_sign_in_failed;
        public static final int bc_register_sign_in;
        public static final int bc_register_sign_in_success;
        public static final int bc_register_sign_up;
        public static final int bc_register_title;
        public static final int bc_register_title_login;
        public static final int bc_register_twitter;
        public static final int bc_register_twitter_sign_in_failed;
        public static final int bc_register_verified_title;
        public static final int bc_register_wechat;
        public static final int bc_register_wechat_sign_in_failed;
        public static final int bc_register_weibo;
        public static final int bc_register_weibo_sign_in_failed;
        public static final int bc_review_cancel;
        public static final int bc_review_delete;
        public static final int bc_scheme;
        public static final int bc_scheme2;
        public static final int bc_search_empty_message;
        public static final int bc_search_header_recent_circles;
        public static final int bc_search_header_recent_looks;
        public static final int bc_search_header_recent_people;
        public static final int bc_search_header_recent_posts;
        public static final int bc_search_header_trending;
        public static final int bc_search_hint;
        public static final int bc_search_hint_circles;
        public static final int bc_search_hint_looks;
        public static final int bc_search_hint_people;
        public static final int bc_search_hint_posts;
        public static final int bc_search_suggestion_desciption_circle_creator;
        public static final int bc_search_suggestion_desciption_separator;
        public static final int bc_search_suggestions_circles;
        public static final int bc_search_suggestions_looks;
        public static final int bc_search_suggestions_people;
        public static final int bc_search_suggestions_posts;
        public static final int bc_select_products_title;
        public static final int bc_server_connect_fail;
        public static final int bc_share_fail;
        public static final int bc_share_in_pick_a_circle;
        public static final int bc_share_more_option;
        public static final int bc_share_more_option_title;
        public static final int bc_share_profile_to_title;
        public static final int bc_share_success;
        public static final int bc_share_to_bc_messages;
        public static final int bc_share_to_fb;
        public static final int bc_share_to_title;
        public static final int bc_share_to_wechat;
        public static final int bc_share_to_wechat_moments;
        public static final int bc_share_to_weibo;
        public static final int bc_sharein_creation_dialog_title;
        public static final int bc_sharein_dialog_title;
        public static final int bc_sharein_message_no_photo;
        public static final int bc_sharein_success;
        public static final int bc_short_time_day;
        public static final int bc_short_time_hour;
        public static final int bc_short_time_min;
        public static final int bc_short_time_week;
        public static final int bc_tag_product_warning_reach_limit;
        public static final int bc_toast_circled_to;
        public static final int bc_top_bar_cancel_btn;
        public static final int bc_top_bar_edit_btn;
        public static final int bc_top_bar_more_how_tos_btn;
        public static final int bc_top_bar_post_btn;
        public static final int bc_top_bar_save_btn;
        public static final int bc_top_bar_see_all_btn;
        public static final int bc_top_bar_vote_btn;
        public static final int bc_top_bar_voted_btn;
        public static final int bc_tutorial_content_1;
        public static final int bc_unfollow_button;
        public static final int bc_unfollow_confirm;
        public static final int bc_unfollow_fail;
        public static final int bc_unfollow_success;
        public static final int bc_unfollow_title;
        public static final int bc_url_privacy_policy;
        public static final int bc_url_terms_of_service;
        public static final int bc_user_circle_delete_fail;
        public static final int bc_user_delete_user;
        public static final int bc_user_delete_user_btn;
        public static final int bc_user_delete_user_description;
        public static final int bc_user_delete_user_fail;
        public static final int bc_user_edit_about_only_title;
        public static final int bc_user_edit_cannot_go_back_message;
        public static final int bc_user_edit_confirm_locale_change;
        public static final int bc_user_edit_display_name_title;
        public static final int bc_user_edit_userid_top_title;
        public static final int bc_user_log_in_description;
        public static final int bc_user_log_out_btn;
        public static final int bc_user_log_out_fail;
        public static final int bc_user_log_out_title_description;
        public static final int bc_user_profile_about_me;
        public static final int bc_user_profile_accountsource;
        public static final int bc_user_profile_apnstoken;
        public static final int bc_user_profile_avatarurl;
        public static final int bc_user_profile_beauty_profile;
        public static final int bc_user_profile_birthday_name_warning_message;
        public static final int bc_user_profile_change_password;
        public static final int bc_user_profile_change_webserver_fail;
        public static final int bc_user_profile_change_webserver_success;
        public static final int bc_user_profile_country;
        public static final int bc_user_profile_coverurl;
        public static final int bc_user_profile_current_version;
        public static final int bc_user_profile_deviceid;
        public static final int bc_user_profile_display_name_invalid;
        public static final int bc_user_profile_display_name_warning_message;
        public static final int bc_user_profile_email;
        public static final int bc_user_profile_feedback;
        public static final int bc_user_profile_gender_name_warning_message;
        public static final int bc_user_profile_lastmodify;
        public static final int bc_user_profile_latest_version;
        public static final int bc_user_profile_other_country;
        public static final int bc_user_profile_privacy;
        public static final int bc_user_profile_push_notifications;
        public static final int bc_user_profile_send_latest_log;
        public static final int bc_user_profile_terms;
        public static final int bc_user_profile_user_id;
        public static final int bc_user_profile_userid;
        public static final int bc_user_profile_userid_copy_hint;
        public static final int bc_user_profile_userid_hint_available;
        public static final int bc_user_profile_userid_hint_choose;
        public static final int bc_user_profile_userid_hint_invalid_format;
        public static final int bc_user_profile_userid_hint_invalid_length;
        public static final int bc_user_profile_userid_hint_is_taken;
        public static final int bc_user_profile_userid_hint_need_english_character;
        public static final int bc_user_profile_userid_name_warning_message;
        public static final int bc_user_profile_usertoken;
        public static final int bc_user_profile_usertype;
        public static final int bc_user_server;
        public static final int bc_user_setting_title;
        public static final int bc_waiting_text;
        public static final int bc_welcome_btn_connect_fb;
        public static final int bc_welcome_btn_connect_weibo;
        public static final int bc_welcome_btn_login_fb;
        public static final int bc_welcome_btn_login_weibo;
        public static final int bc_welcome_consultation;
        public static final int bc_write_a_circle_btn;
        public static final int bc_write_a_post_btn;
        public static final int bc_write_post_cancel_desc;
        public static final int bc_write_post_cancel_nagtive_option;
        public static final int bc_write_post_cancel_postive_option;
        public static final int bc_write_post_dialog_title;
        public static final int bc_write_post_edit_success;
        public static final int bc_write_post_message_create_post_fail;
        public static final int bc_write_post_message_edit_post_fail;
        public static final int bc_write_post_message_must_sign_in;
        public static final int bc_write_post_message_need_circle;
        public static final int bc_write_post_message_need_photo;
        public static final int bc_write_post_message_need_photo_for_description;
        public static final int bc_write_post_message_need_title;
        public static final int bc_write_post_message_open_photo_fail;
        public static final int bc_write_post_message_photo_too_small;
        public static final int bc_write_post_message_upload_photo_fail;
        public static final int bc_write_post_success;
        public static final int bc_write_post_tag_photo_title;
        public static final int bc_write_post_title;
        public static final int bc_you_like_countpattern;
        public static final int bc_youtube_video_id_invalid;
        public static final int extra_key_force_launcher;
        public static final int need_update_description;
        public static final int share_clflurry_app_key;
        public static final int share_flurry_app_key;
        public static final int share_qq_app_id;
        public static final int share_twitter_consumer_key;
        public static final int share_twitter_consumer_secret;
        public static final int share_wechat_app_id;
        public static final int share_wechat_app_secret;
        public static final int share_weibo_app_key;
        public static final int share_weibo_direct_url;
        public static final int share_youtube_api_key;
        public static final int youtube_package_name;

        // The remaining identifiers are declared in other parts of this class.
        static {
            // Values assigned in this static initializer are not compile-time constants. Unlike
            // the ones declared above, they cannot be used as switch case labels or annotation
            // values. They are read at run time rather than copied into callers, and they hold
            // their values only once `string` has been initialized. No assignment here reads
            // another field, so their relative order does not matter.
            bc_edit_circle_delete_message = 2131165405;
            bc_edit_circle_desc = 2131165406;
            bc_edit_circle_desc_title = 2131165407;
            bc_edit_circle_description_hint = 2131165408;
            bc_edit_circle_edit_button = 2131165409;
            bc_edit_circle_edit_title = 2131165410;
            bc_edit_circle_empty_hint = 2131165411;
            bc_edit_circle_message_need_name = 2131165413;
            bc_edit_circle_name = 2131165414;
            bc_edit_circle_name_hint = 2131165415;
            bc_edit_circle_name_title = 2131165416;
            bc_edit_circle_secret = 2131165417;
            bc_edit_circle_title = 2131165418;
            bc_edit_circle_title_edit = 2131165419;
            bc_edit_notify_title = 2131165421;
            bc_edit_post_title = 2131165422;
            bc_error_empty_data = 2131165423;
            bc_fb_app_invites = 2131165424;
            bc_feedback_dialog_file_size_excceed = 2131165426;
            bc_feedback_dialog_missing_description = 2131165427;
            bc_feedback_dialog_missing_email = 2131165428;
            bc_feedback_dialog_send_ok = 2131165429;
            bc_feedback_hint = 2131165433;
            bc_feedback_hint2 = 2131165434;
            bc_feedback_message_send_fail = 2131165436;
            bc_feedback_title_send_ok = 2131165446;
            bc_follow_fail = 2131165450;
            bc_follow_success = 2131165451;
            bc_following = 2131165452;
            bc_freesample_end = 2131165455;
            bc_freesample_fill_data_button = 2131165456;
            bc_freesample_fill_data_dialog = 2131165457;
            bc_freesample_fill_data_incompleted = 2131165458;
            bc_freesample_join_count = 2131165464;
            bc_freesample_join_success_consultation = 2131165466;
            bc_freesample_join_success_message = 2131165467;
            bc_freesample_join_success_title = 2131165469;
            bc_freesample_list_empty = 2131165470;
            bc_freesample_quantity = 2131165472;
            bc_freesample_quantity_left = 2131165473;
            bc_freesample_result_store_btn_redeemed = 2131165479;
            bc_freesample_select_location_hint = 2131165480;
            bc_freesample_select_store_hint = 2131165481;
            bc_freesample_share_title = 2131165483;
            bc_freesample_share_title_not_join = 2131165484;
            bc_freesample_time_remains = 2131165488;
            bc_freesample_time_to_start = 2131165489;
            bc_freesample_title = 2131165490;
            bc_hint_exceed_maximal_tag_count = 2131165491;
            bc_horoscope_see_more = 2131165494;
            bc_horoscope_title = 2131165495;
            bc_horoscope_title_aquarius = 2131165496;
            bc_horoscope_title_aries = 2131165497;
            bc_horoscope_title_cancer = 2131165498;
            bc_horoscope_title_capricorn = 2131165499;
            bc_horoscope_title_gemini = 2131165500;
            bc_horoscope_title_leo = 2131165501;
            bc_horoscope_title_libra = 2131165502;
            bc_horoscope_title_pisces = 2131165503;
            bc_horoscope_title_sagittarius = 2131165504;
            bc_horoscope_title_scorpio = 2131165505;
            bc_horoscope_title_taurus = 2131165506;
            bc_horoscope_title_virgo = 2131165507;
            bc_host_bc_feedback = 2131166388;
            bc_host_bc_message = 2131166389;
            bc_host_beauty_index = 2131166390;
            bc_host_beautyist = 2131166391;
            bc_host_circle = 2131166392;
            bc_host_contest = 2131166393;
            bc_host_create_post = 2131166394;
            bc_host_discover = 2131166395;
            bc_host_event = 2131166396;
            bc_host_feed = 2131166397;
            bc_host_free_sample = 2131166398;
            bc_host_free_sample_apply = 2131166399;
            bc_host_free_sample_listuser = 2131166400;
            bc_host_free_sample_message = 2131166401;
            bc_host_horoscope = 2131166402;
            bc_host_look_salon = 2131166403;
            bc_host_main = 2131166404;
            bc_host_makeup_tip = 2131166405;
            bc_host_me = 2131166406;
            bc_host_notifications = 2131166407;
            bc_host_pick_photo = 2131166408;
            bc_host_post = 2131166410;
            bc_host_product = 2131166411;
            bc_host_profile = 2131166412;
            bc_host_resume = 2131166413;
            bc_host_search_tag = 2131166414;
            bc_host_signup = 2131166415;
            bc_item_notify_circle_in_your_post = 2131165509;
            bc_item_notify_circle_message = 2131165510;
            bc_item_notify_comments_on_your_post = 2131165511;
            bc_item_notify_follows_joins_beauty_circle = 2131165512;
            bc_item_notify_follows_you = 2131165513;
            bc_item_notify_follows_you_or_your_board = 2131165514;
            bc_item_notify_friend_follow_circle = 2131165515;
            bc_item_notify_friend_like_post = 2131165516;
            bc_item_notify_like_your_post = 2131165517;
            bc_item_notify_people_add_a_post = 2131165518;
            bc_item_notify_people_creates_a_circle = 2131165519;
            bc_joinlist_title = 2131165520;
            bc_likelist_title = 2131165529;
            bc_log_browser_dialog_email = 2131166420;
            bc_log_browser_dialog_local_browser = 2131166421;
            bc_log_browser_dialog_title = 2131166423;
            bc_look_salon_look_topbanner = 2131166424;
            bc_look_salon_look_topbanner_test = 2131166425;
            bc_look_salon_nail_topbanner = 2131166426;
            bc_look_salon_nail_topbanner_test = 2131166427;
            bc_looks_makeup_blush = 2131165532;
            bc_looks_makeup_eye_brow = 2131165533;
            bc_looks_makeup_eye_lash = 2131165534;
            bc_looks_makeup_eye_line = 2131165535;
            bc_looks_makeup_eye_shadow = 2131165536;
            bc_looks_makeup_face_art = 2131165537;
            bc_looks_makeup_lipstick = 2131165538;
            bc_looks_makeup_mustache = 2131165539;
            bc_looks_makeup_skin_toner = 2131165540;
            bc_looks_message_look_not_found = 2131165541;
            bc_looks_message_look_parse_fail = 2131165542;
            bc_main_page_topbanner = 2131166428;
            bc_main_page_topbanner_test = 2131166429;
            bc_me_add_link = 2131165544;
            bc_me_anonymous = 2131165545;
            bc_me_beauty_profile_done = 2131165546;
            bc_me_circle_promote = 2131165548;
            bc_me_create_circle = 2131165549;
            bc_me_create_post = 2131165550;
            bc_me_followed_circles = 2131165554;
            bc_me_followed_people = 2131165555;
            bc_me_follower_promote = 2131165556;
            bc_me_following_promote = 2131165559;
            bc_me_like_promote = 2131165561;
            bc_me_other_circle_promote = 2131165562;
            bc_me_other_follower_promote = 2131165563;
            bc_me_other_following_promote = 2131165564;
            bc_me_other_like_promote = 2131165565;
            bc_me_other_post_promote = 2131165566;
            bc_me_other_product_feature_promote = 2131165567;
            bc_me_post_promote = 2131165569;
            bc_me_report_ABUSIVE = 2131165570;
            bc_me_report_GRAPHIC = 2131165571;
            bc_me_report_PRETENDING = 2131165572;
            bc_me_report_SPAMMING = 2131165573;
            bc_me_report_message = 2131165574;
            bc_me_report_someone = 2131165576;
            bc_me_report_user = 2131165577;
            bc_me_status_follower = 2131165581;
            bc_me_usertype_brand = 2131165586;
            bc_me_usertype_cosmetic = 2131165587;
            bc_me_usertype_expert = 2131165588;
            bc_me_usertype_eye = 2131165589;
            bc_me_usertype_eyewear = 2131165590;
            bc_me_usertype_hair = 2131165591;
            bc_me_usertype_hairdeco = 2131165592;
            bc_me_usertype_hairsSalon = 2131165593;
            bc_me_usertype_jewelry = 2131165594;
            bc_me_usertype_master = 2131165595;
            bc_me_usertype_publisher = 2131165597;
            // Even inside the static block the order is by name only. 2131166313 here follows
            // 2131165597 and precedes 2131165601.
            bc_multi_col = 2131166313;
            bc_notification_circles_followed = 2131165601;
            bc_notification_new_circles = 2131165602;
            bc_notification_new_posts = 2131165603;
            bc_notification_people_empty = 2131165605;
            bc_notification_posts_like = 2131165606;
            bc_notification_you_empty = 2131165608;
            bc_permission_camera_fail_toast = 2131165610;
            bc_permission_fail_toast = 2131165611;
            bc_plus_follow = 2131165612;
            bc_post_cancel = 2131165613;
            bc_post_comment_blocked_you_toast = 2131165616;
            bc_post_comment_delete_confirm_text = 2131165618;
            bc_post_comment_like = 2131165620;
            bc_post_comment_menu_cancel = 2131165621;
            bc_post_comment_menu_copy = 2131165622;
            bc_post_comment_menu_delete = 2131165623;
            bc_post_comment_menu_edit = 2131165624;
            bc_post_comment_menu_report = 2131165625;
            bc_post_comment_reply = 2131165628;
            bc_post_comment_reply_hint = 2131165629;
            bc_post_comment_reply_title = 2131165630;
            bc_post_comment_report_confirm = 2131165631;
            bc_post_comment_report_coprright = 2131165632;
            bc_post_comment_report_other = 2131165633;
            bc_post_comment_report_sex = 2131165634;
            bc_post_comment_report_title = 2131165635;
            bc_post_comment_someone_replied = 2131165638;
            bc_post_comment_title = 2131165639;
            bc_post_comment_unlike = 2131165640;
            bc_post_comment_you_blocked_toast = 2131165641;
            bc_post_delete = 2131165642;
            bc_post_delete_confirm_text = 2131165643;
            bc_post_edit = 2131165644;
            bc_post_info_title = 2131165645;
            bc_post_like = 2131165646;
            bc_post_more_menu_block = 2131165647;
            bc_post_more_menu_block_btn = 2131165648;
            bc_post_more_menu_block_msg = 2131165649;
            bc_post_more_menu_block_toast = 2131165650;
            bc_post_more_menu_unblock = 2131165651;
            bc_post_more_menu_unblock_btn = 2131165652;
            bc_post_more_menu_unblock_msg = 2131165653;
            bc_post_more_menu_unblock_toast = 2131165654;
            bc_post_not_exist = 2131165655;
            bc_post_related_posts = 2131165656;
            bc_post_steps = 2131165660;
            bc_post_used_look = 2131165662;
            bc_post_via = 2131165664;
            bc_poweruser_text = 2131166430;
            bc_product_first_comment = 2131165665;
            bc_product_info_comment = 2131165667;
            bc_product_info_comment_edit = 2131165668;
            bc_product_info_review_title = 2131165672;
            bc_product_page_topbanner = 2131166431;
            bc_product_page_topbanner_test = 2131166432;
            bc_product_review_delete_confirm_text = 2131165675;
            bc_product_review_rating_warning = 2131165676;
            bc_products_brand = 2131165677;
            bc_products_price = 2131165678;
            bc_products_title = 2131165682;
            bc_products_type = 2131165683;
            bc_register_change_password_success = 2131165684;
            bc_register_changepassword_title = 2131165691;
            bc_register_desc_sign_up = 2131165693;
            bc_register_error_account_be_registered_before = 2131165694;
            bc_register_error_account_info = 2131165695;
            bc_register_error_invalid_email = 2131165696;
            bc_register_error_invalid_email_format = 2131165697;
            bc_register_error_invalid_locale = 2131165698;
            bc_register_error_invalid_oldpassword = 2131165699;
            bc_register_error_invalid_password = 2131165700;
            bc_register_error_invalid_password_format = 2131165701;
            bc_register_error_network_unavailabe = 2131165702;
            bc_register_error_not_match_password = 2131165703;
            bc_register_error_same_password = 2131165704;
            bc_register_error_server_error = 2131165705;
            bc_register_error_unknown_error = 2131165706;
            bc_register_error_wait_validate_fail = 2131165708;
            bc_register_facebook_sign_in_failed = 2131165709;
            bc_register_fb = 2131165710;
            bc_register_forgetpassword_alert_message = 2131165711;
            bc_register_forgetpassword_invalid_account = 2131165713;
            bc_register_forgetpassword_server_unavailable = 2131165715;
            bc_register_forgetpassword_title = 2131165716;
            bc_register_more = 2131165723;
            bc_register_password_hint = 2131165726;
            bc_register_password_hint_no_limit = 2131165727;
            bc_register_qq = 2131165728;
            bc_register_qq_sign_in_failed = 2131165729;
            bc_register_sign_in = 2131165730;
            bc_register_sign_in_success = 2131165731;
            bc_register_sign_up = 2131165732;
            bc_register_title = 2131165733;
            bc_register_title_login = 2131165734;
            bc_register_twitter = 2131165735;
            bc_register_twitter_sign_in_failed = 2131165736;
            bc_register_verified_title = 2131165739;
            bc_register_wechat = 2131165740;
            bc_register_wechat_sign_in_failed = 2131165741;
            bc_register_weibo = 2131165742;
            bc_register_weibo_sign_in_failed = 2131165743;
            bc_review_cancel = 2131165745;
            bc_review_delete = 2131165746;
            bc_scheme = 2131166433;
            bc_scheme2 = 2131166434;
            bc_search_empty_message = 2131165748;
            bc_search_header_recent_circles = 2131165750;
            bc_search_header_recent_looks = 2131165751;
            bc_search_header_recent_people = 2131165752;
            bc_search_header_recent_posts = 2131165753;
            bc_search_header_trending = 2131165754;
            bc_search_hint = 2131165755;
            bc_search_hint_circles = 2131165756;
            bc_search_hint_looks = 2131165757;
            bc_search_hint_people = 2131165758;
            bc_search_hint_posts = 2131165759;
            bc_search_suggestion_desciption_circle_creator = 2131165760;
            bc_search_suggestion_desciption_separator = 2131165761;
            bc_search_suggestions_circles = 2131165762;
            bc_search_suggestions_looks = 2131165763;
            bc_search_suggestions_people = 2131165764;
            bc_search_suggestions_posts = 2131165765;
            bc_select_products_title = 2131165773;
            bc_server_connect_fail = 2131165774;
            bc_share_fail = 2131165775;
            bc_share_in_pick_a_circle = 2131165777;
            bc_share_more_option = 2131165779;
            bc_share_more_option_title = 2131165781;
            bc_share_profile_to_title = 2131165782;
            bc_share_success = 2131165783;
            bc_share_to_bc_messages = 2131165784;
            bc_share_to_fb = 2131165785;
            bc_share_to_title = 2131165789;
            bc_share_to_wechat = 2131165791;
            bc_share_to_wechat_moments = 2131165792;
            bc_share_to_weibo = 2131165793;
            bc_sharein_creation_dialog_title = 2131165799;
            bc_sharein_dialog_title = 2131165800;
            bc_sharein_message_no_photo = 2131165801;
            bc_sharein_success = 2131165802;
            bc_short_time_day = 2131165803;
            bc_short_time_hour = 2131165804;
            bc_short_time_min = 2131165805;
            bc_short_time_week = 2131165806;
            bc_tag_product_warning_reach_limit = 2131165812;
            bc_toast_circled_to = 2131165814;
            bc_top_bar_cancel_btn = 2131165815;
            bc_top_bar_edit_btn = 2131165817;
            bc_top_bar_more_how_tos_btn = 2131165818;
            bc_top_bar_post_btn = 2131165819;
            bc_top_bar_save_btn = 2131165820;
            bc_top_bar_see_all_btn = 2131165821;
            bc_top_bar_vote_btn = 2131165823;
            bc_top_bar_voted_btn = 2131165824;
            bc_tutorial_content_1 = 2131165826;
            bc_unfollow_button = 2131165836;
            bc_unfollow_confirm = 2131165837;
            bc_unfollow_fail = 2131165838;
            bc_unfollow_success = 2131165839;
            bc_unfollow_title = 2131165840;
            bc_url_privacy_policy = 2131166436;
            bc_url_terms_of_service = 2131166437;
            bc_user_circle_delete_fail = 2131165845;
            bc_user_delete_user = 2131165846;
            bc_user_delete_user_btn = 2131165847;
            bc_user_delete_user_description = 2131165848;
            bc_user_delete_user_fail = 2131165849;
            bc_user_edit_about_only_title = 2131165852;
            bc_user_edit_cannot_go_back_message = 2131165855;
            bc_user_edit_confirm_locale_change = 2131165856;
            bc_user_edit_display_name_title = 2131165857;
            bc_user_edit_userid_top_title = 2131165861;
            bc_user_log_in_description = 2131165865;
            bc_user_log_out_btn = 2131165868;
            bc_user_log_out_fail = 2131165869;
            bc_user_log_out_title_description = 2131165871;
            bc_user_profile_about_me = 2131165872;
            bc_user_profile_accountsource = 2131166438;
            bc_user_profile_apnstoken = 2131166439;
            bc_user_profile_avatarurl = 2131166440;
            bc_user_profile_beauty_profile = 2131165873;
            bc_user_profile_birthday_name_warning_message = 2131165874;
            bc_user_profile_change_password = 2131165875;
            bc_user_profile_change_webserver_fail = 2131166441;
            bc_user_profile_change_webserver_success = 2131166442;
            bc_user_profile_country = 2131165876;
            bc_user_profile_coverurl = 2131166443;
            bc_user_profile_current_version = 2131165878;
            bc_user_profile_deviceid = 2131166446;
            bc_user_profile_display_name_invalid = 2131165882;
            bc_user_profile_display_name_warning_message = 2131165884;
            bc_user_profile_email = 2131165885;
            bc_user_profile_feedback = 2131165886;
            bc_user_profile_gender_name_warning_message = 2131165887;
            bc_user_profile_lastmodify = 2131166447;
            bc_user_profile_latest_version = 2131165888;
            bc_user_profile_other_country = 2131165889;
            bc_user_profile_privacy = 2131165890;
            bc_user_profile_push_notifications = 2131165891;
            bc_user_profile_send_latest_log = 2131166449;
            bc_user_profile_terms = 2131165893;
            bc_user_profile_user_id = 2131165895;
            bc_user_profile_userid = 2131166450;
            bc_user_profile_userid_copy_hint = 2131165896;
            bc_user_profile_userid_hint_available = 2131165898;
            bc_user_profile_userid_hint_choose = 2131165899;
            bc_user_profile_userid_hint_invalid_format = 2131165900;
            bc_user_profile_userid_hint_invalid_length = 2131165901;
            bc_user_profile_userid_hint_is_taken = 2131165902;
            bc_user_profile_userid_hint_need_english_character = 2131165903;
            bc_user_profile_userid_name_warning_message = 2131165904;
            bc_user_profile_usertoken = 2131166451;
            bc_user_profile_usertype = 2131166452;
            bc_user_server = 2131166453;
            bc_user_setting_title = 2131165906;
            bc_waiting_text = 2131165918;
            bc_welcome_btn_connect_fb = 2131165921;
            bc_welcome_btn_connect_weibo = 2131165924;
            bc_welcome_btn_login_fb = 2131165928;
            bc_welcome_btn_login_weibo = 2131165929;
            bc_welcome_consultation = 2131165932;
            bc_write_a_circle_btn = 2131165935;
            bc_write_a_post_btn = 2131165936;
            bc_write_post_cancel_desc = 2131165942;
            bc_write_post_cancel_nagtive_option = 2131165943;
            bc_write_post_cancel_postive_option = 2131165944;
            bc_write_post_dialog_title = 2131165946;
            bc_write_post_edit_success = 2131165947;
            bc_write_post_message_create_post_fail = 2131165953;
            bc_write_post_message_edit_post_fail = 2131165954;
            bc_write_post_message_must_sign_in = 2131165955;
            bc_write_post_message_need_circle = 2131165957;
            bc_write_post_message_need_photo = 2131165958;
            bc_write_post_message_need_photo_for_description = 2131165959;
            bc_write_post_message_need_title = 2131165960;
            bc_write_post_message_open_photo_fail = 2131165961;
            bc_write_post_message_photo_too_small = 2131165962;
            bc_write_post_message_upload_photo_fail = 2131165963;
            bc_write_post_success = 2131165968;
            bc_write_post_tag_photo_title = 2131165969;
            bc_write_post_title = 2131165971;
            bc_you_like_countpattern = 2131165973;
            bc_youtube_video_id_invalid = 2131166456;
            extra_key_force_launcher = 2131166461;
            // Adjacent assignments can still be far apart in value. This one is 2131166086,
            // between 2131166461 and 2131166121.
            need_update_description = 2131166086;
            share_clflurry_app_key = 2131166121;
            share_flurry_app_key = 2131166130;
            share_qq_app_id = 2131166472;
            share_twitter_consumer_key = 2131166474;
            share_twitter_consumer_secret = 2131166475;
            share_wechat_app_id = 2131166476;
            share_wechat_app_secret = 2131166477;
            share_weibo_app_key = 2131166478;
            share_weibo_direct_url = 2131166479;
            share_youtube_api_key = 2131166480;
            youtube_package_name = 2131166493;
        }
    }

    /**
     * Layout ids. The values climb with name order, from 2130903064 for bc_activity_about_info,
     * but they are not dense. crop_image_view is 2130903287 right after
     * com_facebook_tooltip_bubble at 2130903285, and u_activity_about_page jumps to 2130903353
     * from 2130903331. So no id can be worked out from a neighbour's value. The initialized fields
     * are compile-time constants that are inlined into their readers, so changing one needs those
     * readers rebuilt.
     */
    public static final class LayoutIds {
        /**
         * bc_beauty_profile_item is 2130903116. From here each name adds one.
         * bc_dialog_remind_log_in, six names further on, is 2130903116 + 6 = 2130903122.
         */
        public static final int bc_beauty_profile_item = 2130903116;
        public static final int bc_dialog_remind_log_in     = 2130903122;
        public static final int bc_dialog_share_event       = 2130903123;
        /**
         * This run is contiguous: bc_fragment_ad is 2130903128, and bc_fragment_page_add, four
         * names later, is 2130903132.
         */
        public static final int bc_fragment_ad             = 2130903128;
        public static final int bc_fragment_bottombar             = 2130903129;
        public static final int bc_fragment_page_add             = 2130903132;
        /**
         * bc_fragment_tutorial is 2130903146, which is 2130903132 plus the fourteen names after
         * bc_fragment_page_add. Adding or removing a name between them without updating the values
         * would break that count.
         */
        public static final int bc_fragment_tutorial = 2130903146;
        public static final int bc_popup_menu_share_to = 2130903148;
        public static final int bc_profile_with_goto = 2130903150;
        public static final int bc_view_auther_panel = 2130903154;
        public static final int bc_view_discover_auther_panel = 2130903156;
        public static final int bc_view_hair_color = 2130903159;
        public static final int bc_view_header_feed = 2130903166;
        public static final int bc_view_issue_bottom_option = 2130903173;
        public static final int bc_view_item_base_post = 2130903176;
        public static final int bc_view_item_bottom_image = 2130903179;
        public static final int bc_view_item_category = 2130903180;
        public static final int bc_view_item_discover_post = 2130903190;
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

        /** Layout Ids */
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

        /**
         * Each field that has a literal value is a compile-time constant. javac copies that number
         * into every class that reads it, so editing a value here has no effect on those classes until
         * they are recompiled too. Only these initialised fields can serve as switch case labels or
         * annotation values; the fields without an initialiser cannot. Every value shown here is
         * distinct. Two fields sharing a value would make a switch over both fail to compile, so a new
         * value must not reuse any existing one.
         */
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

        /**
         * One public static final int per view identifier. From here the fields are kept in ASCII order of their
         * names: uppercase letters sort before the underscore, and the underscore before lowercase
         * letters. That is why horizontalLine precedes horizontal_line and me_userType precedes
         * me_userid. New entries should follow the same order so a name can be found by scanning. A
         * field set from an int literal is a compile-time constant, so every class that reads it has
         * the number copied into its own bytecode. Changing such a literal only reaches those classes
         * once they are recompiled. Fields set from R.id take whatever value R.id holds. Literal
         * fields stay at their written number even if R.id changes.
         */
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

        // Ids with no number written here take the generated R's value of the same name.
        static {
            DiscoverToolBarSelector = R.id.DiscoverToolBarSelector;
            SalonToolBarSelector = R.id.SalonToolBarSelector;
            avatar_image = R.id.avatar_image;
            avatar_panel = R.id.avatar_panel;
            avatar_crown = R.id.avatar_crown;
            about_avatar = R.id.about_avatar;
            about_displayname = R.id.about_displayname;
            about_description = R.id.about_description;
            about_website = R.id.about_website;
            auto_post_folder_path = R.id.auto_post_folder_path;
            auto_post_image = R.id.auto_post_image;
            auto_post_progress = R.id.auto_post_progress;
            auto_post_start = R.id.auto_post_start;
            auto_post_stop = R.id.auto_post_stop;
            bc_alert_chat = R.id.bc_alert_chat;
            bc_alert_people = R.id.bc_alert_people;
            bc_alert_you = R.id.bc_alert_you;
            add_comment_btn = R.id.add_comment_btn;
            add_btn = R.id.add_btn;
            addTagHint = R.id.addTagHint;
            bc_arc_edit = R.id.bc_arc_edit;
            bc_arc_circleLayout = R.id.bc_arc_circleLayout;
            bc_arc_circle_it = R.id.bc_arc_circle_it;
            bc_arc_like = R.id.bc_arc_like;
            bc_arc_mainLayout = R.id.bc_arc_mainLayout;
            bc_arc_menu = R.id.bc_arc_menu;
            bc_arc_share = R.id.bc_arc_share;
            bc_beauty_option_image = R.id.bc_beauty_option_image;
            bc_beauty_option_panel = R.id.bc_beauty_option_panel;
            bc_beauty_option_text = R.id.bc_beauty_option_text;
            bc_beauty_profile_eyecolor_panel = R.id.bc_beauty_profile_eyecolor_panel;
            bc_beauty_profile_eyecolor_title_text = R.id.bc_beauty_profile_eyecolor_title_text;
            bc_beauty_profile_haircolor_panel = R.id.bc_beauty_profile_haircolor_panel;
            bc_beauty_profile_haircolor_title_text = R.id.bc_beauty_profile_haircolor_title_text;
            bc_beauty_profile_hairtexture_panel = R.id.bc_beauty_profile_hairtexture_panel;
            bc_beauty_profile_hairtexture_title_text = R.id.bc_beauty_profile_hairtexture_title_text;
            bc_beauty_profile_hairtype_panel = R.id.bc_beauty_profile_hairtype_panel;
            bc_beauty_profile_hairtype_title_text = R.id.bc_beauty_profile_hairtype_title_text;
            bc_beauty_profile_lashlength_panel = R.id.bc_beauty_profile_lashlength_panel;
            bc_beauty_profile_lashlength_title_text = R.id.bc_beauty_profile_lashlength_title_text;
            bc_beauty_profile_skin_panel = R.id.bc_beauty_profile_skin_panel;
            bc_beauty_profile_skin_title_text = R.id.bc_beauty_profile_skin_title_text;
            bc_beauty_profile_skinsensitivity_panel = R.id.bc_beauty_profile_skinsensitivity_panel;
            bc_beauty_profile_skinsensitivity_title_text = R.id.bc_beauty_profile_skinsensitivity_title_text;
            bc_beauty_profile_skintone_panel = R.id.bc_beauty_profile_skintone_panel;
            bc_beauty_profile_skintone_title_text = R.id.bc_beauty_profile_skintone_title_text;
            bc_bottom_count_outter = R.id.bc_bottom_count_outter;
            bc_bottom_count_text = R.id.bc_bottom_count_text;
            bc_bottom_image_first = R.id.bc_bottom_image_first;
            bc_bottom_image_second = R.id.bc_bottom_image_second;
            bc_bottom_image_third = R.id.bc_bottom_image_third;
            bc_bottom_main_image = R.id.bc_bottom_main_image;
            bc_bottom_main_image_mask = R.id.bc_bottom_main_image_mask;
            bc_bottom_main_image_square_mask = R.id.bc_bottom_main_image_square_mask;
            bc_category_list = R.id.bc_category_list;
            bc_category_list_view = R.id.bc_category_list_view;
            bc_country_picker_scroll_content = R.id.bc_country_picker_scroll_content;
            bc_crop_image_view = R.id.bc_crop_image_view;
            bc_delete_post_btn = R.id.bc_delete_post_btn;
            bc_developer_banner_desc = R.id.bc_developer_banner_desc;
            bc_dialog_confirm_alert = R.id.bc_dialog_confirm_alert;
            bc_dialog_confirm_desc = R.id.bc_dialog_confirm_desc;
            bc_dialog_desc = R.id.bc_dialog_desc;
            bc_dialog_display_name = R.id.bc_dialog_display_name;
            bc_dialog_negative = R.id.bc_dialog_negative;
            bc_dialog_positive = R.id.bc_dialog_positive;
            bc_dialog_update_now = R.id.bc_dialog_update_now;
            bc_discover_ad_container = R.id.bc_discover_ad_container;
            bc_discover_ad_panel = R.id.bc_discover_ad_panel;
            bc_discover_category_name = R.id.bc_discover_category_name;
            bc_discover_category_view = R.id.bc_discover_category_view;
            bc_discover_header_inner = R.id.bc_discover_header_inner;
            bc_discover_tab_panel = R.id.bc_discover_tab_panel;
            bc_download_youcam_makeup = R.id.bc_download_youcam_makeup;
            bc_edit_cancel = R.id.bc_edit_cancel;
            bc_edit_update = R.id.bc_edit_update;
            bc_email_login = R.id.bc_email_login;
            bc_explore = R.id.bc_explore;
            bc_fb_btn_text = R.id.bc_fb_btn_text;
            bc_fb_login = R.id.bc_fb_login;
            bc_fb_login_panel = R.id.bc_fb_login_panel;
            bc_fb_more = R.id.bc_fb_more;
            bc_feedback_appver = R.id.bc_feedback_appver;
            bc_feedback_description = R.id.bc_feedback_description;
            bc_feedback_devicemodel = R.id.bc_feedback_devicemodel;
            bc_feedback_email = R.id.bc_feedback_email;
            bc_feedback_image_panel = R.id.bc_feedback_image_panel;
            bc_feedback_osver = R.id.bc_feedback_osver;
            bc_feedback_time = R.id.bc_feedback_time;
            bc_footer_waiting_cursor = R.id.bc_footer_waiting_cursor;
            bc_goto_alert = R.id.bc_goto_alert;
            bc_goto_image = R.id.bc_goto_image;
            bc_goto_left_text = R.id.bc_goto_left_text;
            bc_goto_right_text = R.id.bc_goto_right_text;
            bc_have_an_account = R.id.bc_have_an_account;
            bc_hint_bar = R.id.bc_hint_bar;
            bc_home_following = R.id.bc_home_following;
            bc_home_following_text = R.id.bc_home_following_text;
            bc_home_trending = R.id.bc_home_trending;
            bc_home_trending_text = R.id.bc_home_trending_text;
            bc_horoscope_item_image = R.id.bc_horoscope_item_image;
            bc_horoscope_item_title = R.id.bc_horoscope_item_title;
            bc_list_view = R.id.bc_list_view;
            bc_log_browser_list_view = R.id.bc_log_browser_list_view;
            bc_log_out_btn = R.id.bc_log_out_btn;
            bc_look_salon_ad_panel = R.id.bc_look_salon_ad_panel;
            bc_look_tab_makeup = R.id.bc_look_tab_makeup;
            bc_look_tab_nails = R.id.bc_look_tab_nails;
            bc_looks_brands_header = R.id.bc_looks_brands_header;
            bc_looks_brands_list = R.id.bc_looks_brands_list;
            bc_looks_brands_outer = R.id.bc_looks_brands_outer;
            bc_looks_brands_see_all = R.id.bc_looks_brands_see_all;
            bc_looks_makeup_text = R.id.bc_looks_makeup_text;
            bc_looks_nails_text = R.id.bc_looks_nails_text;
            bc_main_layout = R.id.bc_main_layout;
            bc_master_author = R.id.bc_master_author;
            bc_master_avatar = R.id.bc_master_avatar;
            bc_master_cover = R.id.bc_master_cover;
            bc_master_desc = R.id.bc_master_desc;
            bc_master_name = R.id.bc_master_name;
            bc_me_following = R.id.bc_me_following;
            bc_message_container_view = R.id.bc_message_container_view;
            bc_new_alert = R.id.bc_new_alert;
            bc_new_alert_outter = R.id.bc_new_alert_outter;
            bc_new_post = R.id.bc_new_post;
            bc_new_post_outter = R.id.bc_new_post_outter;
            bc_nextTimeButton = R.id.bc_nextTimeButton;
            bc_notification_avatar = R.id.bc_notification_avatar;
            bc_notification_bottom_image = R.id.bc_notification_bottom_image;
            bc_notification_chat = R.id.bc_notification_chat;
            bc_notification_chat_div = R.id.bc_notification_chat_div;
            bc_notification_comment_desc = R.id.bc_notification_comment_desc;
            bc_notification_divi = R.id.bc_notification_divi;
            bc_notification_main_desc = R.id.bc_notification_main_desc;
            bc_notification_main_time = R.id.bc_notification_main_time;
            bc_notification_people = R.id.bc_notification_people;
            bc_notification_right_image = R.id.bc_notification_right_image;
            bc_notification_right_image_mask = R.id.bc_notification_right_image_mask;
            bc_notification_right_image_square_mask = R.id.bc_notification_right_image_square_mask;
            bc_notification_you = R.id.bc_notification_you;
            bc_or_saperate = R.id.bc_or_saperate;
            bc_photo_selector = R.id.bc_photo_selector;
            bc_photo_selector_count = R.id.bc_photo_selector_count;
            bc_photo_selector_next_btn = R.id.bc_photo_selector_next_btn;
            bc_photo_selector_prev_btn = R.id.bc_photo_selector_prev_btn;
            bc_photo_selector_up_padding = R.id.bc_photo_selector_up_padding;
            bc_popup_category = R.id.bc_popup_category;
            bc_product_outter = R.id.bc_product_outter;
            bc_publications_follow = R.id.bc_publications_follow;
            bc_publications_image = R.id.bc_publications_image;
            bc_publications_name = R.id.bc_publications_name;
            bc_pull_to_refresh_layout = R.id.bc_pull_to_refresh_layout;
            bc_register_padding = R.id.bc_register_padding;
            bc_report_list_view = R.id.bc_report_list_view;
            bc_search_trending_tag = R.id.bc_search_trending_tag;
            bc_selector_left_text = R.id.bc_selector_left_text;
            bc_share_look_camera = R.id.bc_share_look_camera;
            bc_share_look_panel = R.id.bc_share_look_panel;
            bc_share_look_thumbnail = R.id.bc_share_look_thumbnail;
            bc_sharein_accept = R.id.bc_sharein_accept;
            bc_sharein_alert_repost = R.id.bc_sharein_alert_repost;
            bc_sharein_background = R.id.bc_sharein_background;
            bc_sharein_btn = R.id.bc_sharein_btn;
            bc_sharein_circle = R.id.bc_sharein_circle;
            bc_sharein_count_info = R.id.bc_sharein_count_info;
            bc_sharein_cover_photo_pager = R.id.bc_sharein_cover_photo_pager;
            bc_sharein_dialog = R.id.bc_sharein_dialog;
            bc_sharein_imageinfo = R.id.bc_sharein_imageinfo;
            bc_sharein_left_photo = R.id.bc_sharein_left_photo;
            bc_sharein_main_page = R.id.bc_sharein_main_page;
            bc_sharein_resolution = R.id.bc_sharein_resolution;
            bc_sharein_right_photo = R.id.bc_sharein_right_photo;
            bc_sharein_selected_category_icon = R.id.bc_sharein_selected_category_icon;
            bc_sharein_selected_category_icon_panel = R.id.bc_sharein_selected_category_icon_panel;
            bc_sharein_sub_page = R.id.bc_sharein_sub_page;
            bc_sharein_text_info = R.id.bc_sharein_text_info;
            bc_smart_banner = R.id.bc_smart_banner;
            bc_smart_banner_close = R.id.bc_smart_banner_close;
            bc_smart_tag = R.id.bc_smart_tag;
            bc_toast_left_image = R.id.bc_toast_left_image;
            bc_toast_main_desc = R.id.bc_toast_main_desc;
            bc_toast_outter = R.id.bc_toast_outter;
            bc_toast_sub_desc = R.id.bc_toast_sub_desc;
            bc_toast_view = R.id.bc_toast_view;
            bc_trending_tag_image = R.id.bc_trending_tag_image;
            bc_trending_tag_text = R.id.bc_trending_tag_text;
            bc_upgrade_desc = R.id.bc_upgrade_desc;
            bc_upgrade_title = R.id.bc_upgrade_title;
            bc_upload_dialog_cancel_btn = R.id.bc_upload_dialog_cancel_btn;
            bc_upload_dialog_message = R.id.bc_upload_dialog_message;
            bc_upload_dialog_progressbar = R.id.bc_upload_dialog_progressbar;
            bc_user_grid_popup = R.id.bc_user_grid_popup;
            bc_user_grid_view = R.id.bc_user_grid_view;
            bc_user_list_panel = R.id.bc_user_list_panel;
            bc_view_discover_auther_div = R.id.bc_view_discover_auther_div;
            bc_view_indicator = R.id.bc_view_indicator;
            bc_view_pager = R.id.bc_view_pager;
            bc_view_pager_container = R.id.bc_view_pager_container;
            bc_view_search_trending_tag_header_outter = R.id.bc_view_search_trending_tag_header_outter;
            bc_wechat_login = R.id.bc_wechat_login;
            bc_wechat_login_panel = R.id.bc_wechat_login_panel;
            bc_wechat_more = R.id.bc_wechat_more;
            bc_weibo_btn_text = R.id.bc_weibo_btn_text;
            bc_weibo_login = R.id.bc_weibo_login;
            bc_weibo_login_panel = R.id.bc_weibo_login_panel;
            bc_weibo_more = R.id.bc_weibo_more;
            bc_welcom_layout = R.id.bc_welcom_layout;
            bc_welcome_desc_text = R.id.bc_welcome_desc_text;
            beauty_index_image = R.id.beauty_index_image;
            bottom_bar_selector = R.id.bottom_bar_selector;
            bottom_bar_tab_add = R.id.bottom_bar_tab_add;
            bottom_bar_tab_discover = R.id.bottom_bar_tab_discover;
            bottom_bar_tab_me = R.id.bottom_bar_tab_me;
            bottom_bar_tab_notifications = R.id.bottom_bar_tab_notifications;
            bottom_bar_tab_search = R.id.bottom_bar_tab_search;
            brand_event_apply_desc = R.id.brand_event_apply_desc;
            brand_event_desc = R.id.brand_event_desc;
            brand_event_title = R.id.brand_event_title;
            brand_event_title_row = R.id.brand_event_title_row;
            bubble_container = R.id.bubble_container;
            bubble_text = R.id.bubble_text;
            cancel_button = R.id.cancel_button;
            circle_add_panel = R.id.circle_add_panel;
            circle_category = R.id.circle_category;
            circle_count = R.id.circle_count;
            circle_delete = R.id.circle_delete;
            circle_description = R.id.circle_description;
            circle_description_panel = R.id.circle_description_panel;
            circle_edit = R.id.circle_edit;
            circle_edit_description = R.id.circle_edit_description;
            circle_edit_description_icon = R.id.circle_edit_description_icon;
            circle_image_one = R.id.circle_image_one;
            circle_image_one_plus = R.id.circle_image_one_plus;
            circle_image_three = R.id.circle_image_three;
            circle_image_two = R.id.circle_image_two;
            circle_list = R.id.circle_list;
            circle_lock = R.id.circle_lock;
            circle_name = R.id.circle_name;
            circle_pager = R.id.circle_pager;
            circle_panel = R.id.circle_panel;
            circle_panel_edit = R.id.circle_panel_edit;
            circle_panel_follower = R.id.circle_panel_follower;
            circle_panel_secret = R.id.circle_panel_secret;
            circle_secret_circle = R.id.circle_secret_circle;
            circle_view = R.id.circle_view;
            circles_label = R.id.circles_label;
            close_btn = R.id.close_btn;
            comment_auther = R.id.comment_auther;
            comment_avatar = R.id.comment_avatar;
            comment_description = R.id.comment_description;
            comment_layout = R.id.comment_layout;
            comment_layout_outter = R.id.comment_layout_outter;
            comment_reply = R.id.comment_reply;
            comment_text = R.id.comment_text;
            comment_time = R.id.comment_time;
            comment_user = R.id.comment_user;
            confirmBtn = R.id.confirmBtn;
            connection_duration = R.id.connection_duration;
            connection_leftpanel = R.id.connection_leftpanel;
            connection_number = R.id.connection_number;
            connection_path = R.id.connection_path;
            connection_response = R.id.connection_response;
            connection_uri = R.id.connection_uri;
            content_list = R.id.content_list;
            contest_event_status = R.id.contest_event_status;
            country_name = R.id.country_name;
            country_picker_listview = R.id.country_picker_listview;
            country_picker_search_bar = R.id.country_picker_search_bar;
            country_picker_search_bar_divider = R.id.country_picker_search_bar_divider;
            create_circle_btn = R.id.create_circle_btn;
            create_post_btn = R.id.create_post_btn;
            current_country_name = R.id.current_country_name;
            current_country_name_container = R.id.current_country_name_container;
            delete_image_btn = R.id.delete_image_btn;
            demo_server_btn = R.id.demo_server_btn;
            demo_server_notice = R.id.demo_server_notice;
            description = R.id.description;
            develop_btn_auto_post = R.id.develop_btn_auto_post;
            develop_btn_consultation = R.id.develop_btn_consultation;
            develop_btn_country_picker = R.id.develop_btn_country_picker;
            develop_btn_deeplink = R.id.develop_btn_deeplink;
            develop_btn_logcat = R.id.develop_btn_logcat;
            develop_btn_post_json = R.id.develop_btn_post_json;
            develop_btn_todo_function_one = R.id.develop_btn_todo_function_one;
            develop_btn_todo_function_second = R.id.develop_btn_todo_function_second;
            develop_btn_tutorial = R.id.develop_btn_tutorial;
            develop_btn_upgrade_dialog = R.id.develop_btn_upgrade_dialog;
            developer_Log = R.id.developer_Log;
            developer_history_deeplink = R.id.developer_history_deeplink;
            developer_history_web_request = R.id.developer_history_web_request;
            developer_log = R.id.developer_log;
            developer_server_switch = R.id.developer_server_switch;
            developer_system_info = R.id.developer_system_info;
            discover_avatar = R.id.discover_avatar;
            display_description = R.id.display_description;
            display_name = R.id.display_name;
            edit_about_text = R.id.edit_about_text;
            edit_about_text_count = R.id.edit_about_text_count;
            edit_about_text_title = R.id.edit_about_text_title;
            edit_avatar = R.id.edit_avatar;
            edit_birthday_text_title = R.id.edit_birthday_text_title;
            edit_comment_text = R.id.edit_comment_text;
            edit_displayname_clear_button = R.id.edit_displayname_clear_button;
            edit_displayname_outter = R.id.edit_displayname_outter;
            edit_displayname_text = R.id.edit_displayname_text;
            edit_displayname_text_count = R.id.edit_displayname_text_count;
            edit_displayname_title = R.id.edit_displayname_title;
            edit_feedback_back = R.id.edit_feedback_back;
            edit_feedback_email = R.id.edit_feedback_email;
            edit_feedback_image_btn = R.id.edit_feedback_image_btn;
            edit_feedback_image_panel = R.id.edit_feedback_image_panel;
            edit_feedback_next = R.id.edit_feedback_next;
            edit_feedback_text = R.id.edit_feedback_text;
            edit_gender_text_title = R.id.edit_gender_text_title;
            edit_userid_clear_button = R.id.edit_userid_clear_button;
            edit_userid_outter = R.id.edit_userid_outter;
            edit_userid_text = R.id.edit_userid_text;
            edit_userid_text_hint = R.id.edit_userid_text_hint;
            edit_userid_text_title = R.id.edit_userid_text_title;
            edit_website_text = R.id.edit_website_text;
            edit_website_title = R.id.edit_website_title;
            empty_layout = R.id.empty_layout;
            empty_message_text = R.id.empty_message_text;
            error_icon = R.id.error_icon;
            error_message_text = R.id.error_message_text;
            first_comment_layout = R.id.first_comment_layout;
            flowLayout = R.id.flowLayout;
            follow = R.id.follow;
            follow_count = R.id.follow_count;
            follow_text = R.id.follow_text;
            following_circle1 = R.id.following_circle1;
            following_circle2 = R.id.following_circle2;
            following_circles = R.id.following_circles;
            following_circles_title = R.id.following_circles_title;
            following_people = R.id.following_people;
            fragment_bottombar_panel = R.id.fragment_bottombar_panel;
            fragment_bottombar_shadow = R.id.fragment_bottombar_shadow;
            fragment_main_panel = R.id.fragment_main_panel;
            fragment_topbar_panel = R.id.fragment_topbar_panel;
            free_sample_avatar_image = R.id.free_sample_avatar_image;
            free_sample_banner = R.id.free_sample_banner;
            free_sample_duration = R.id.free_sample_duration;
            free_sample_event_description = R.id.free_sample_event_description;
            free_sample_image = R.id.free_sample_image;
            free_sample_join_count = R.id.free_sample_join_count;
            free_sample_quantity = R.id.free_sample_quantity;
            free_sample_result_address = R.id.free_sample_result_address;
            free_sample_result_birthday = R.id.free_sample_result_birthday;
            free_sample_result_footer = R.id.free_sample_result_footer;
            free_sample_result_mail = R.id.free_sample_result_mail;
            free_sample_result_message = R.id.free_sample_result_message;
            free_sample_result_name = R.id.free_sample_result_name;
            free_sample_result_phone = R.id.free_sample_result_phone;
            free_sample_result_product = R.id.free_sample_result_product;
            free_sample_result_redeem_alert = R.id.free_sample_result_redeem_alert;
            free_sample_result_redeem_btn = R.id.free_sample_result_redeem_btn;
            free_sample_result_store_address = R.id.free_sample_result_store_address;
            free_sample_result_store_area = R.id.free_sample_result_store_area;
            free_sample_result_store_name = R.id.free_sample_result_store_name;
            free_sample_scroll_panel = R.id.free_sample_scroll_panel;
            free_sample_time_icon = R.id.free_sample_time_icon;
            freesample_accept_btn = R.id.freesample_accept_btn;
            freesample_birthday_row = R.id.freesample_birthday_row;
            freesample_checkbox_read = R.id.freesample_checkbox_read;
            freesample_data_address = R.id.freesample_data_address;
            freesample_data_birthday = R.id.freesample_data_birthday;
            freesample_data_birthday_row = R.id.freesample_data_birthday_row;
            freesample_data_email = R.id.freesample_data_email;
            freesample_data_name = R.id.freesample_data_name;
            freesample_data_phone_row = R.id.freesample_data_phone_row;
            freesample_data_phonenumber = R.id.freesample_data_phonenumber;
            freesample_fill_modify = R.id.freesample_fill_modify;
            freesample_fill_send = R.id.freesample_fill_send;
            freesample_follow_btn = R.id.freesample_follow_btn;
            freesample_home_row = R.id.freesample_home_row;
            freesample_legal_alert = R.id.freesample_legal_alert;
            freesample_product_name = R.id.freesample_product_name;
            freesample_product_row = R.id.freesample_product_row;
            freesample_redeem_row = R.id.freesample_redeem_row;
            freesample_store_address = R.id.freesample_store_address;
            freesample_store_area = R.id.freesample_store_area;
            freesample_store_area_menu = R.id.freesample_store_area_menu;
            freesample_store_area_outter = R.id.freesample_store_area_outter;
            freesample_store_name = R.id.freesample_store_name;
            freesample_store_name_menu = R.id.freesample_store_name_menu;
            freesample_store_name_outter = R.id.freesample_store_name_outter;
            freesample_store_row = R.id.freesample_store_row;
            hair_color = R.id.hair_color;
            header_tab_bar = R.id.header_tab_bar;
            highlight_point = R.id.highlight_point;
            hint_text = R.id.hint_text;
            image_container = R.id.image_container;
            image_count = R.id.image_count;
            image_loading_cursor = R.id.image_loading_cursor;
            issue_btn_comment = R.id.issue_btn_comment;
            issue_btn_like = R.id.issue_btn_like;
            issue_btn_share = R.id.issue_btn_share;
            itemMore = R.id.itemMore;
            itemPhotoLibrary = R.id.itemPhotoLibrary;
            itemTakePhoto = R.id.itemTakePhoto;
            item_notify_linearLayout = R.id.item_notify_linearLayout;
            left_seperater = R.id.left_seperater;
            like_ico = R.id.like_ico;
            like_list_btn = R.id.like_list_btn;
            like_list_layout = R.id.like_list_layout;
            like_list_text = R.id.like_list_text;
            like_text = R.id.like_text;
            linkrequest_index = R.id.linkrequest_index;
            linkrequest_panel = R.id.linkrequest_panel;
            linkrequest_uri = R.id.linkrequest_uri;
            look_thumbnail = R.id.look_thumbnail;
            main_observable_root_layout = R.id.main_observable_root_layout;
            main_view_pager = R.id.main_view_pager;
            makeup_color = R.id.makeup_color;
            makeup_color_intensity = R.id.makeup_color_intensity;
            makeup_colors = R.id.makeup_colors;
            makeup_layout = R.id.makeup_layout;
            makeup_name = R.id.makeup_name;
            makeup_thumbnail = R.id.makeup_thumbnail;
            me_account_verified = R.id.me_account_verified;
            me_ad_view_indicator = R.id.me_ad_view_indicator;
            me_ad_view_pager = R.id.me_ad_view_pager;
            me_avatar = R.id.me_avatar;
            me_change_avatar_btn = R.id.me_change_avatar_btn;
            me_change_cover_btn = R.id.me_change_cover_btn;
            me_create_btn_text = R.id.me_create_btn_text;
            me_description = R.id.me_description;
            me_display_name = R.id.me_display_name;
            me_edit_about = R.id.me_edit_about;
            me_empty_message_text = R.id.me_empty_message_text;
            me_look_makeup = R.id.me_look_makeup;
            me_look_mode_switcher = R.id.me_look_mode_switcher;
            me_look_nails = R.id.me_look_nails;
            me_name_panel = R.id.me_name_panel;
            me_right_arrow = R.id.me_right_arrow;
            me_signIn_outter = R.id.me_signIn_outter;
            me_tab_scroll_view = R.id.me_tab_scroll_view;
            me_top_background = R.id.me_top_background;
            me_userType = R.id.me_userType;
            me_userid = R.id.me_userid;
            me_website = R.id.me_website;
            me_write_post_btn = R.id.me_write_post_btn;
            more_comment_btn = R.id.more_comment_btn;
            more_like_list_btn = R.id.more_like_list_btn;
            more_option = R.id.more_option;
            name = R.id.name;
            no_image_loading_cursor = R.id.no_image_loading_cursor;
            nonVideoLayout = R.id.nonVideoLayout;
            normal_layout = R.id.normal_layout;
            page_indicator = R.id.page_indicator;
            permission_background = R.id.permission_background;
            photo_view_div = R.id.photo_view_div;
            photo_view_pager = R.id.photo_view_pager;
            photo_view_photo = R.id.photo_view_photo;
            photo_view_text = R.id.photo_view_text;
            post_ago = R.id.post_ago;
            post_article = R.id.post_article;
            post_article_latter = R.id.post_article_latter;
            post_author = R.id.post_author;
            post_avatar = R.id.post_avatar;
            post_box = R.id.post_box;
            post_comment_btn = R.id.post_comment_btn;
            post_comment_count = R.id.post_comment_count;
            post_comment_icon = R.id.post_comment_icon;
            post_comment_text = R.id.post_comment_text;
            post_cover = R.id.post_cover;
            post_description = R.id.post_description;
            post_download_count = R.id.post_download_count;
            post_download_icon = R.id.post_download_icon;
            post_host = R.id.post_host;
            post_how_to_header_icon = R.id.post_how_to_header_icon;
            post_how_to_header_index = R.id.post_how_to_header_index;
            post_how_to_header_subtitle = R.id.post_how_to_header_subtitle;
            post_how_to_view = R.id.post_how_to_view;
            post_how_to_view_gap = R.id.post_how_to_view_gap;
            post_icon_panel = R.id.post_icon_panel;
            post_img = R.id.post_img;
            post_info_bar = R.id.post_info_bar;
            post_layout = R.id.post_layout;
            post_like_comment_count = R.id.post_like_comment_count;
            post_like_comment_outter = R.id.post_like_comment_outter;
            post_like_count = R.id.post_like_count;
            post_like_icon = R.id.post_like_icon;
            post_look_products = R.id.post_look_products;
            post_photo = R.id.post_photo;
            post_play_icon = R.id.post_play_icon;
            post_related_posts = R.id.post_related_posts;
            post_repost_count = R.id.post_repost_count;
            post_repost_icon = R.id.post_repost_icon;
            post_scroll_panel = R.id.post_scroll_panel;
            post_separator_text = R.id.post_separator_text;
            post_smart_tags = R.id.post_smart_tags;
            post_smart_tags_container = R.id.post_smart_tags_container;
            post_smart_tags_outer = R.id.post_smart_tags_outer;
            post_steps = R.id.post_steps;
            post_tag_icon = R.id.post_tag_icon;
            post_text_box = R.id.post_text_box;
            post_time_ago = R.id.post_time_ago;
            post_title = R.id.post_title;
            post_top_panel = R.id.post_top_panel;
            post_try_it = R.id.post_try_it;
            post_try_it_count_outter = R.id.post_try_it_count_outter;
            post_try_it_outter = R.id.post_try_it_outter;
            post_view = R.id.post_view;
            post_view_pager = R.id.post_view_pager;
            post_webview = R.id.post_webview;
            preview_image = R.id.preview_image;
            preview_image_mask = R.id.preview_image_mask;
            prod_brand = R.id.prod_brand;
            prod_buy = R.id.prod_buy;
            prod_name = R.id.prod_name;
            prod_series = R.id.prod_series;
            prod_thumb = R.id.prod_thumb;
            productInfoBuyBtn = R.id.productInfoBuyBtn;
            productInfoDesc = R.id.productInfoDesc;
            productInfoImage = R.id.productInfoImage;
            productInfoTitle = R.id.productInfoTitle;
            product_brand = R.id.product_brand;
            product_brand_index_list = R.id.product_brand_index_list;
            product_brand_list = R.id.product_brand_list;
            product_btn_brand = R.id.product_btn_brand;
            product_btn_brand_text = R.id.product_btn_brand_text;
            product_btn_price = R.id.product_btn_price;
            product_btn_price_text = R.id.product_btn_price_text;
            product_btn_type = R.id.product_btn_type;
            product_btn_type_text = R.id.product_btn_type_text;
            product_buy = R.id.product_buy;
            product_category = R.id.product_category;
            product_comment = R.id.product_comment;
            product_description = R.id.product_description;
            product_displayname = R.id.product_displayname;
            product_img = R.id.product_img;
            product_info_bar = R.id.product_info_bar;
            product_info_btn = R.id.product_info_btn;
            product_layout = R.id.product_layout;
            product_name = R.id.product_name;
            product_price = R.id.product_price;
            product_price_list = R.id.product_price_list;
            product_rating_count = R.id.product_rating_count;
            product_rating_star = R.id.product_rating_star;
            product_tag_border = R.id.product_tag_border;
            product_tags_layout = R.id.product_tags_layout;
            product_tags_scroller = R.id.product_tags_scroller;
            product_thumb = R.id.product_thumb;
            product_thumbnail = R.id.product_thumbnail;
            product_title = R.id.product_title;
            product_try_it_outter = R.id.product_try_it_outter;
            product_type_list = R.id.product_type_list;
            product_type_name = R.id.product_type_name;
            product_type_outter = R.id.product_type_outter;
            products_ad_container = R.id.products_ad_container;
            products_ad_panel = R.id.products_ad_panel;
            products_panel = R.id.products_panel;
            profile_about = R.id.profile_about;
            profile_about_me_item = R.id.profile_about_me_item;
            profile_accout_source_item = R.id.profile_accout_source_item;
            profile_apns_token = R.id.profile_apns_token;
            profile_avatar = R.id.profile_avatar;
            profile_avatarurl_item = R.id.profile_avatarurl_item;
            profile_banner_inside = R.id.profile_banner_inside;
            profile_beauty_item = R.id.profile_beauty_item;
            profile_change_password = R.id.profile_change_password;
            profile_country_item = R.id.profile_country_item;
            profile_coverurl_item = R.id.profile_coverurl_item;
            profile_current_version = R.id.profile_current_version;
            profile_delete_user_item = R.id.profile_delete_user_item;
            profile_developer_mode = R.id.profile_developer_mode;
            profile_device_id = R.id.profile_device_id;
            profile_email_item = R.id.profile_email_item;
            profile_fb_app_invites = R.id.profile_fb_app_invites;
            profile_feedback = R.id.profile_feedback;
            profile_general_title = R.id.profile_general_title;
            profile_lastmodify_item = R.id.profile_lastmodify_item;
            profile_latest_version = R.id.profile_latest_version;
            profile_privacy_item = R.id.profile_privacy_item;
            profile_push_notification = R.id.profile_push_notification;
            profile_send_latest_log_item = R.id.profile_send_latest_log_item;
            profile_server_item = R.id.profile_server_item;
            profile_share_me_item = R.id.profile_share_me_item;
            profile_terms_of_service_item = R.id.profile_terms_of_service_item;
            profile_unique_item = R.id.profile_unique_item;
            profile_userid_item = R.id.profile_userid_item;
            profile_username_item = R.id.profile_username_item;
            profile_usertoken_item = R.id.profile_usertoken_item;
            profile_usertype_item = R.id.profile_usertype_item;
            progress_bar = R.id.progress_bar;
            register_accept_btn = R.id.register_accept_btn;
            register_confirm_password = R.id.register_confirm_password;
            register_continue_btn = R.id.register_continue_btn;
            register_current_password = R.id.register_current_password;
            register_description_text = R.id.register_description_text;
            register_email_id = R.id.register_email_id;
            register_facebook = R.id.register_facebook;
            register_id = R.id.register_id;
            register_info_panel = R.id.register_info_panel;
            register_link_forget_password = R.id.register_link_forget_password;
            register_link_new_account = R.id.register_link_new_account;
            register_link_sign_in = R.id.register_link_sign_in;
            register_new_password = R.id.register_new_password;
            register_password = R.id.register_password;
            register_wrong_info = R.id.register_wrong_info;
            related_posts_list = R.id.related_posts_list;
            reply_auther = R.id.reply_auther;
            reply_avatar = R.id.reply_avatar;
            reply_count = R.id.reply_count;
            report_name = R.id.report_name;
            report_reason_selector = R.id.report_reason_selector;
            report_reason_text = R.id.report_reason_text;
            right_seperater = R.id.right_seperater;
            scroller = R.id.scroller;
            search_btn = R.id.search_btn;
            search_category_img = R.id.search_category_img;
            search_suggestion_list = R.id.search_suggestion_list;
            search_tab_circles = R.id.search_tab_circles;
            search_tab_indicator = R.id.search_tab_indicator;
            search_tab_looks = R.id.search_tab_looks;
            search_tab_people = R.id.search_tab_people;
            search_tab_posts = R.id.search_tab_posts;
            search_top_button = R.id.search_top_button;
            setting_btn = R.id.setting_btn;
            share_panel = R.id.share_panel;
            sharein_category_icon = R.id.sharein_category_icon;
            sharein_category_text = R.id.sharein_category_text;
            status_panel = R.id.status_panel;
            storelink_btn = R.id.storelink_btn;
            suggestionTagsGridView = R.id.suggestionTagsGridView;
            suggestion_header = R.id.suggestion_header;
            suggestion_header_clean_icon = R.id.suggestion_header_clean_icon;
            suggestion_header_clear_text = R.id.suggestion_header_clear_text;
            suggestion_header_progress = R.id.suggestion_header_progress;
            suggestion_header_text = R.id.suggestion_header_text;
            suggestion_text = R.id.suggestion_text;
            tab_bar = R.id.tab_bar;
            tab_container = R.id.tab_container;
            tab_selector = R.id.tab_selector;
            tab_status_fieldname = R.id.tab_status_fieldname;
            tab_status_number = R.id.tab_status_number;
            tagEditBox = R.id.tagEditBox;
            tag_layout = R.id.tag_layout;
            tag_number = R.id.tag_number;
            tag_photo = R.id.tag_photo;
            tag_photo_panel = R.id.tag_photo_panel;
            tag_points_container = R.id.tag_points_container;
            tag_points_layout = R.id.tag_points_layout;
            tag_points_photo = R.id.tag_points_photo;
            tag_points_toggle_btn = R.id.tag_points_toggle_btn;
            tag_product_scroller = R.id.tag_product_scroller;
            title = R.id.title;
            title_label = R.id.title_label;
            to_top_btn = R.id.to_top_btn;
            top_bar_background = R.id.top_bar_background;
            top_bar_btn_add_post = R.id.top_bar_btn_add_post;
            top_bar_btn_back = R.id.top_bar_btn_back;
            top_bar_btn_close = R.id.top_bar_btn_close;
            top_bar_edit_panel = R.id.top_bar_edit_panel;
            top_bar_left_panel = R.id.top_bar_left_panel;
            top_bar_right_get_in_icon = R.id.top_bar_right_get_in_icon;
            top_bar_right_icon = R.id.top_bar_right_icon;
            top_bar_right_icon_sub = R.id.top_bar_right_icon_sub;
            top_bar_right_panel = R.id.top_bar_right_panel;
            top_bar_right_share_in_icon = R.id.top_bar_right_share_in_icon;
            top_bar_right_text = R.id.top_bar_right_text;
            top_bar_right_text_btn = R.id.top_bar_right_text_btn;
            top_bar_right_text_desc = R.id.top_bar_right_text_desc;
            top_bar_title = R.id.top_bar_title;
            top_bar_title_edit = R.id.top_bar_title_edit;
            top_bar_title_edit_clean = R.id.top_bar_title_edit_clean;
            top_bar_title_edit_icon = R.id.top_bar_title_edit_icon;
            top_bar_title_edit_left_padding = R.id.top_bar_title_edit_left_padding;
            top_bar_title_layout = R.id.top_bar_title_layout;
            updown_shadow_panel = R.id.updown_shadow_panel;
            userItem = R.id.userItem;
            user_profile_address = R.id.user_profile_address;
            user_profile_beauty_birthday = R.id.user_profile_beauty_birthday;
            user_profile_birthday_outter = R.id.user_profile_birthday_outter;
            user_profile_eyecolor_black = R.id.user_profile_eyecolor_black;
            user_profile_eyecolor_blue = R.id.user_profile_eyecolor_blue;
            user_profile_eyecolor_darkbrown = R.id.user_profile_eyecolor_darkbrown;
            user_profile_eyecolor_gray = R.id.user_profile_eyecolor_gray;
            user_profile_eyecolor_green = R.id.user_profile_eyecolor_green;
            user_profile_eyecolor_hazel = R.id.user_profile_eyecolor_hazel;
            user_profile_gender_outter = R.id.user_profile_gender_outter;
            user_profile_haircolor_black = R.id.user_profile_haircolor_black;
            user_profile_haircolor_black_ico = R.id.user_profile_haircolor_black_ico;
            user_profile_haircolor_blonde = R.id.user_profile_haircolor_blonde;
            user_profile_haircolor_blonde_ico = R.id.user_profile_haircolor_blonde_ico;
            user_profile_haircolor_brown = R.id.user_profile_haircolor_brown;
            user_profile_haircolor_brown_ico = R.id.user_profile_haircolor_brown_ico;
            user_profile_haircolor_darkbrown = R.id.user_profile_haircolor_darkbrown;
            user_profile_haircolor_darkbrown_ico = R.id.user_profile_haircolor_darkbrown_ico;
            user_profile_haircolor_gray = R.id.user_profile_haircolor_gray;
            user_profile_haircolor_gray_ico = R.id.user_profile_haircolor_gray_ico;
            user_profile_haircolor_red = R.id.user_profile_haircolor_red;
            user_profile_haircolor_red_ico = R.id.user_profile_haircolor_red_ico;
            user_profile_hairtexture_coarse = R.id.user_profile_hairtexture_coarse;
            user_profile_hairtexture_fine = R.id.user_profile_hairtexture_fine;
            user_profile_hairtexture_medium = R.id.user_profile_hairtexture_medium;
            user_profile_hairtexture_thick = R.id.user_profile_hairtexture_thick;
            user_profile_hairtype_coils = R.id.user_profile_hairtype_coils;
            user_profile_hairtype_curly = R.id.user_profile_hairtype_curly;
            user_profile_hairtype_straight = R.id.user_profile_hairtype_straight;
            user_profile_hairtype_wavy = R.id.user_profile_hairtype_wavy;
            user_profile_lashlength_long = R.id.user_profile_lashlength_long;
            user_profile_lashlength_medium = R.id.user_profile_lashlength_medium;
            user_profile_lashlength_short = R.id.user_profile_lashlength_short;
            user_profile_name = R.id.user_profile_name;
            user_profile_phone = R.id.user_profile_phone;
            user_profile_private_info = R.id.user_profile_private_info;
            user_profile_receiveEmail = R.id.user_profile_receiveEmail;
            user_profile_scroll_view = R.id.user_profile_scroll_view;
            user_profile_send_btn = R.id.user_profile_send_btn;
            user_profile_sex_female = R.id.user_profile_sex_female;
            user_profile_sex_male = R.id.user_profile_sex_male;
            user_profile_sex_unspecified = R.id.user_profile_sex_unspecified;
            user_profile_skin_combo = R.id.user_profile_skin_combo;
            user_profile_skin_dry = R.id.user_profile_skin_dry;
            user_profile_skin_normal = R.id.user_profile_skin_normal;
            user_profile_skin_oily = R.id.user_profile_skin_oily;
            user_profile_skinsensitivity_no = R.id.user_profile_skinsensitivity_no;
            user_profile_skinsensitivity_yes = R.id.user_profile_skinsensitivity_yes;
            user_profile_skintone_dark = R.id.user_profile_skintone_dark;
            user_profile_skintone_dark_ico = R.id.user_profile_skintone_dark_ico;
            user_profile_skintone_deep = R.id.user_profile_skintone_deep;
            user_profile_skintone_deep_ico = R.id.user_profile_skintone_deep_ico;
            user_profile_skintone_fair = R.id.user_profile_skintone_fair;
            user_profile_skintone_fair_ico = R.id.user_profile_skintone_fair_ico;
            user_profile_skintone_light = R.id.user_profile_skintone_light;
            user_profile_skintone_light_ico = R.id.user_profile_skintone_light_ico;
            user_profile_skintone_med = R.id.user_profile_skintone_med;
            user_profile_skintone_med_ico = R.id.user_profile_skintone_med_ico;
            user_profile_title_text = R.id.user_profile_title_text;
            videoLayout = R.id.videoLayout;
            view_pager = R.id.view_pager;
            waiting_cursor = R.id.waiting_cursor;
            waiting_text = R.id.waiting_text;
            web_view = R.id.web_view;
            write_post_add_photo = R.id.write_post_add_photo;
            write_post_add_photo_layout = R.id.write_post_add_photo_layout;
            write_post_add_photo_required = R.id.write_post_add_photo_required;
            write_post_layout = R.id.write_post_layout;
            write_post_separator = R.id.write_post_separator;
            write_post_tag_products_tip = R.id.write_post_tag_products_tip;
            write_post_text = R.id.write_post_text;
            write_post_title = R.id.write_post_title;
            write_review_rating_star = R.id.write_review_rating_star;
            write_review_text = R.id.write_review_text;
            youtube_view = R.id.youtube_view;
        }
    }

    // Drawable resource ids.
    /**
     * Every field below is a compile-time constant, so javac copies its value into each class that
     * reads it. Changing a value here without recompiling those classes leaves them holding the old
     * id. Each value must equal the id in the packaged resource table. Otherwise a Resources lookup
     * returns a different drawable or throws Resources.NotFoundException.
     * Values in this class are distinct and rise strictly in member order, from 2130837509 to
     * 2130839162. A repeated value would make any switch that uses both names fail to compile.
     */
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
     * Every member is a static final int set from a literal, so Java treats each as a compile-time
     * constant. Classes that read one get the number copied into their own bytecode. A changed value
     * here only reaches them once they are recompiled too. The same property lets these names serve as
     * switch case labels.
     * These values come from a range separate from the one above: 2131230720 to 2131231458, all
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
         * This is 2131230824, and the next group goes on from it. The lower run used here starts
         * at 2131230721 and has gaps. For example, custom_popup_menu_separator_height at
         * 2131230740 is followed by f100dp at 2131230768.
         */
        public static final int f151dp = 2131230824;

        // Dimension resource ids.
        /**
         * These values are compile-time constants, so the compiler copies each one into every
         * class that reads it. Changing a value here leaves the old value in any caller that is
         * not recompiled. Each value is a resource id, not a size, so adding, scaling or comparing
         * two of them has no meaning. Ids in this run rise by one per declaration, for example
         * f152dp 2131230825 and f153dp 2131230826.
         */
        public static final int f152dp = 2131230825;
        public static final int f153dp = 2131230826;
        public static final int f154dp = 2131230827;
        public static final int f155dp = 2131230828;
        public static final int f156dp = 2131230829;
        public static final int f157dp = 2131230830;
        public static final int f158dp = 2131230831;
        public static final int f159dp = 2131230832;
        /**
         * Names here are ordered character by character, not by their digits. f15dp gets
         * 2131230833, after f159dp (2131230832) and before f160dp (2131230834), because '9' sorts
         * before 'd'. A new name slots in by that string order, not by its numeric suffix.
         */
        public static final int f15dp = 2131230833;
        public static final int f160dp = 2131230834;
        public static final int f161dp = 2131230835;
        public static final int f162dp = 2131230836;
        public static final int f163dp = 2131230837;
        public static final int f164dp = 2131230838;
        public static final int f165dp = 2131230839;
        public static final int f166dp = 2131230840;
        public static final int f167dp = 2131230841;
        public static final int f168dp = 2131230842;
        public static final int f169dp = 2131230843;
        public static final int f16dp = 2131230844;
        public static final int f170dp = 2131230845;
        public static final int f171dp = 2131230846;
        public static final int f172dp = 2131230847;
        public static final int f173dp = 2131230848;
        public static final int f174dp = 2131230849;
        public static final int f175dp = 2131230850;
        public static final int f176dp = 2131230851;
        public static final int f177dp = 2131230852;
        public static final int f178dp = 2131230853;
        public static final int f179dp = 2131230854;
        public static final int f17dp = 2131230855;
        public static final int f180dp = 2131230856;
        public static final int f181dp = 2131230857;
        public static final int f182dp = 2131230858;
        public static final int f183dp = 2131230859;
        public static final int f184dp = 2131230860;
        public static final int f185dp = 2131230861;
        public static final int f186dp = 2131230862;
        public static final int f187dp = 2131230863;
        public static final int f188dp = 2131230864;
        public static final int f189dp = 2131230865;
        public static final int f18dp = 2131230866;
        public static final int f190dp = 2131230867;
        public static final int f191dp = 2131230868;
        public static final int f192dp = 2131230869;
        public static final int f193dp = 2131230870;
        public static final int f194dp = 2131230871;
        public static final int f195dp = 2131230872;
        public static final int f196dp = 2131230873;
        public static final int f197dp = 2131230874;
        public static final int f198dp = 2131230875;
        public static final int f199dp = 2131230876;
        public static final int f19dp = 2131230877;
        /**
         * The same string order puts f1dp (2131230878) after f19dp (2131230877) and before f200dp
         * (2131230879). The second character '1' sorts before '2', and '9' sorts before 'd'.
         */
        public static final int f1dp = 2131230878;
        public static final int f200dp = 2131230879;
        public static final int f201dp = 2131230880;
        public static final int f202dp = 2131230881;
        public static final int f203dp = 2131230882;
        public static final int f204dp = 2131230883;
        public static final int f205dp = 2131230884;
        public static final int f206dp = 2131230885;
        public static final int f207dp = 2131230886;
        public static final int f208dp = 2131230887;
        public static final int f209dp = 2131230888;
        public static final int f20dp = 2131230889;
        public static final int f210dp = 2131230890;
        public static final int f211dp = 2131230891;
        public static final int f212dp = 2131230892;
        public static final int f213dp = 2131230893;
        public static final int f214dp = 2131230894;
        public static final int f215dp = 2131230895;
        public static final int f216dp = 2131230896;
        public static final int f217dp = 2131230897;
        public static final int f218dp = 2131230898;
        public static final int f219dp = 2131230899;
        public static final int f21dp = 2131230900;
        public static final int f220dp = 2131230901;
        public static final int f221dp = 2131230902;
        public static final int f222dp = 2131230903;
        public static final int f223dp = 2131230904;
        public static final int f224dp = 2131230905;
        public static final int f225dp = 2131230906;
        public static final int f226dp = 2131230907;
        public static final int f227dp = 2131230908;
        public static final int f228dp = 2131230909;
        public static final int f229dp = 2131230910;
        public static final int f22dp = 2131230911;
        public static final int f230dp = 2131230912;
        public static final int f231dp = 2131230913;
        public static final int f232dp = 2131230914;
        public static final int f233dp = 2131230915;
        public static final int f234dp = 2131230916;
        public static final int f235dp = 2131230917;
        public static final int f236dp = 2131230918;
        public static final int f237dp = 2131230919;
        public static final int f238dp = 2131230920;
        public static final int f239dp = 2131230921;
        public static final int f23dp = 2131230922;
        public static final int f240dp = 2131230923;
        public static final int f241dp = 2131230924;
        public static final int f242dp = 2131230925;
        public static final int f243dp = 2131230926;
        public static final int f244dp = 2131230927;
        public static final int f245dp = 2131230928;
        public static final int f246dp = 2131230929;
        public static final int f247dp = 2131230930;
        public static final int f248dp = 2131230931;
        public static final int f249dp = 2131230932;
        public static final int f24dp = 2131230933;
        public static final int f250dp = 2131230934;
        public static final int f251dp = 2131230935;
        public static final int f252dp = 2131230936;
        public static final int f253dp = 2131230937;
        public static final int f254dp = 2131230938;
        public static final int f255dp = 2131230939;
        public static final int f256dp = 2131230940;
        public static final int f257dp = 2131230941;
        public static final int f258dp = 2131230942;
        public static final int f259dp = 2131230943;
        public static final int f25dp = 2131230944;
        public static final int f260dp = 2131230945;
        public static final int f261dp = 2131230946;
        public static final int f262dp = 2131230947;
        public static final int f263dp = 2131230948;
        public static final int f264dp = 2131230949;
        public static final int f265dp = 2131230950;
        public static final int f266dp = 2131230951;
        public static final int f267dp = 2131230952;
        public static final int f268dp = 2131230953;
        public static final int f269dp = 2131230954;
        public static final int f26dp = 2131230955;
        public static final int f270dp = 2131230956;
        public static final int f271dp = 2131230957;
        public static final int f272dp = 2131230958;
        public static final int f273dp = 2131230959;
        public static final int f274dp = 2131230960;
        public static final int f275dp = 2131230961;
        public static final int f276dp = 2131230962;
        public static final int f277dp = 2131230963;
        public static final int f278dp = 2131230964;
        public static final int f279dp = 2131230965;
        public static final int f27dp = 2131230966;
        public static final int f280dp = 2131230967;
        public static final int f281dp = 2131230968;
        public static final int f282dp = 2131230969;
        public static final int f283dp = 2131230970;
        public static final int f284dp = 2131230971;
        public static final int f285dp = 2131230972;
        public static final int f286dp = 2131230973;
        public static final int f287dp = 2131230974;
        public static final int f288dp = 2131230975;
        public static final int f289dp = 2131230976;
        public static final int f28dp = 2131230977;
        public static final int f290dp = 2131230978;
        public static final int f291dp = 2131230979;
        public static final int f292dp = 2131230980;
        public static final int f293dp = 2131230981;
        public static final int f294dp = 2131230982;
        public static final int f295dp = 2131230983;
        public static final int f296dp = 2131230984;
        public static final int f297dp = 2131230985;
        public static final int f298dp = 2131230986;
        public static final int f299dp = 2131230987;
        public static final int f29dp = 2131230988;
        public static final int f2dp = 2131230989;
        public static final int f300dp = 2131230990;
        /**
         * String order also puts f30dp (2131230991) after f300dp (2131230990) and before f313dp
         * (2131230992). A suffix with more digits can therefore come before a shorter one.
         */
        public static final int f30dp = 2131230991;
        public static final int f313dp = 2131230992;
        public static final int f31dp = 2131230993;
        public static final int f320dp = 2131230994;
        public static final int f32dp = 2131230995;
        public static final int f33dp = 2131230996;
        public static final int f340dp = 2131230997;
        public static final int f34dp = 2131230998;
        public static final int f35dp = 2131230999;
        public static final int f36dp = 2131231001;
        public static final int f37dp = 2131231002;
        public static final int f380dp = 2131231003;
        public static final int f38dp = 2131231004;
        public static final int f39dp = 2131231005;
        public static final int f3dp = 2131231006;
        public static final int f40dp = 2131231007;
        public static final int f41dp = 2131231008;
        public static final int f42dp = 2131231009;
        public static final int f430dp = 2131231010;
        public static final int f43dp = 2131231011;
        public static final int f44dp = 2131231012;
        public static final int f45dp = 2131231013;
        public static final int f46dp = 2131231014;
        public static final int f47dp = 2131231015;
        public static final int f49dp = 2131231018;
        public static final int f4dp = 2131231019;
        public static final int f50dp = 2131231020;
        public static final int f51dp = 2131231021;
        public static final int f52dp = 2131231022;
        public static final int f53dp = 2131231023;
        public static final int f54dp = 2131231024;
        public static final int f55dp = 2131231025;
        public static final int f56dp = 2131231026;
        public static final int f57dp = 2131231027;
        public static final int f58dp = 2131231028;
        public static final int f59dp = 2131231029;
        public static final int f5dp = 2131231030;
        public static final int f60dp = 2131231031;
        public static final int f61dp = 2131231032;
        public static final int f62dp = 2131231033;
        public static final int f63dp = 2131231034;
        public static final int f64dp = 2131231035;
        public static final int f65dp = 2131231036;
        public static final int f66dp = 2131231037;
        public static final int f67dp = 2131231038;
        public static final int f68dp = 2131231039;
        public static final int f69dp = 2131231040;
        public static final int f6dp = 2131231041;
        public static final int f70dp = 2131231042;
        public static final int f71dp = 2131231043;
        public static final int f73dp = 2131231045;
        public static final int f74dp = 2131231046;
        public static final int f75dp = 2131231047;
        public static final int f76dp = 2131231048;
        public static final int f77dp = 2131231049;
        public static final int f78dp = 2131231050;
        public static final int f79dp = 2131231051;
        public static final int f7dp = 2131231052;
        public static final int f81dp = 2131231054;
        public static final int f82dp = 2131231055;
        public static final int f83dp = 2131231056;
        public static final int f84dp = 2131231057;
        public static final int f85dp = 2131231058;
        public static final int f86dp = 2131231059;
        public static final int f87dp = 2131231060;
        public static final int f88dp = 2131231061;
        public static final int f89dp = 2131231062;
        public static final int f8dp = 2131231063;
        public static final int f90dp = 2131231064;
        public static final int f91dp = 2131231065;
        public static final int f92dp = 2131231066;
        public static final int f93dp = 2131231067;
        public static final int f94dp = 2131231068;
        public static final int f95dp = 2131231069;
        public static final int f96dp = 2131231070;
        public static final int f97dp = 2131231071;
        public static final int f98dp = 2131231072;
        public static final int f99dp = 2131231073;
        public static final int f9dp = 2131231074;
        /**
         * These named ids start at 2131230741, below every f-prefixed id above them. Across
         * groups, declaration order and numeric order differ, so no code can infer one id's name
         * or neighbour from another's value.
         */
        public static final int fingerpaint_arrow_filter_height = 2131230741;
        public static final int fingerpaint_arrow_filter_width = 2131230742;
        public static final int fingerpaint_button_height = 2131230743;
        public static final int fingerpaint_button_width = 2131230744;
        public static final int fingerpaint_color_palette_elem_margin = 2131230745;
        public static final int fingerpaint_color_palette_elem_size = 2131230746;
        public static final int fingerpaint_color_palette_height = 2131230747;
        public static final int fingerpaint_done_icon_down_size = 2131230748;
        public static final int gpu_bird_view_height = 2131230749;
        public static final int gpu_bird_view_offset_x = 2131230750;
        public static final int gpu_bird_view_offset_y = 2131230751;
        public static final int gpu_bird_view_width = 2131230752;
        /**
         * This id, 2131231441, is far above its neighbours 2131230752 and 2131230753. Each
         * constant is bound to its name alone, so its position in the list says nothing about its
         * value.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131231441;
        public static final int launcher_tab_text_margin = 2131230753;
        public static final int photo_list_checkbox_height = 2131230754;
        public static final int photo_list_checkbox_width = 2131230755;
        public static final int photo_list_grid_view_margin = 2131230756;
        public static final int photo_list_grid_view_margin_bottom = 2131230757;
        public static final int profile_page_content_item_title_margin_left = 2131230758;
        public static final int recv_avatar_image_width = 2131230759;
        public static final int recv_msg_left_padding = 2131230760;
        public static final int setting_block_user_popup_menu_width = 2131230761;
        public static final int setting_custom_popup_menu_width = 2131230762;
        public static final int setting_page_content_item_title_margin_left = 2131230763;
        /**
         * The t-prefixed run follows the same string ordering as the f-prefixed run. For example,
         * t109dp (2131231085) comes before the t10 entries, and t110dp (2131231088) comes after
         * them.
         */
        public static final int t100dp = 2131231076;
        public static final int t101dp = 2131231077;
        public static final int t102dp = 2131231078;
        public static final int t103dp = 2131231079;
        public static final int t104dp = 2131231080;
        public static final int t105dp = 2131231081;
        public static final int t106dp = 2131231082;
        public static final int t107dp = 2131231083;
        public static final int t108dp = 2131231084;
        public static final int t109dp = 2131231085;
        /**
         * Where a dp name and an sp name share a number, the dp entry comes first because 'd'
         * sorts before 's'. For example, t11dp is 2131231098 and t11sp is 2131231099, one apart.
         */
        public static final int t10sp = 2131231087;
        public static final int t110dp = 2131231088;
        public static final int t111dp = 2131231089;
        public static final int t112dp = 2131231090;
        public static final int t113dp = 2131231091;
        public static final int t114dp = 2131231092;
        public static final int t115dp = 2131231093;
        public static final int t116dp = 2131231094;
        public static final int t117dp = 2131231095;
        public static final int t118dp = 2131231096;
        public static final int t119dp = 2131231097;
        public static final int t11dp = 2131231098;
        public static final int t11sp = 2131231099;
        public static final int t120dp = 2131231100;
        public static final int t121dp = 2131231101;
        public static final int t122dp = 2131231102;
        public static final int t123dp = 2131231103;
        public static final int t124dp = 2131231104;
        public static final int t125dp = 2131231105;
        public static final int t126dp = 2131231106;
        public static final int t127dp = 2131231107;
        public static final int t128dp = 2131231108;
        public static final int t129dp = 2131231109;
        public static final int t12dp = 2131231110;
        public static final int t12sp = 2131231111;
        public static final int t130dp = 2131231112;
        public static final int t131dp = 2131231113;
        public static final int t132dp = 2131231114;
        public static final int t133dp = 2131231115;
        public static final int t134dp = 2131231116;
        public static final int t135dp = 2131231117;
        public static final int t136dp = 2131231118;
        public static final int t137dp = 2131231119;
        public static final int t138dp = 2131231120;
        public static final int t139dp = 2131231121;
        public static final int t13dp = 2131231122;
        public static final int t13sp = 2131231123;
        public static final int t140dp = 2131231124;
        public static final int t141dp = 2131231125;
        public static final int t142dp = 2131231126;
        public static final int t143dp = 2131231127;
        public static final int t144dp = 2131231128;
        public static final int t145dp = 2131231129;
        public static final int t146dp = 2131231130;
        public static final int t147dp = 2131231131;
        public static final int t148dp = 2131231132;
        public static final int t149dp = 2131231133;
        public static final int t14dp = 2131231134;
        public static final int t14sp = 2131231135;
        public static final int t150dp = 2131231136;
        public static final int t151dp = 2131231137;
        public static final int t152dp = 2131231138;
        public static final int t153dp = 2131231139;
        public static final int t154dp = 2131231140;
        public static final int t155dp = 2131231141;
        public static final int t156dp = 2131231142;
        public static final int t157dp = 2131231143;
        public static final int t158dp = 2131231144;
        public static final int t159dp = 2131231145;
        public static final int t15dp = 2131231146;
        public static final int t15sp = 2131231147;
        public static final int t160dp = 2131231148;
        public static final int t161dp = 2131231149;
        public static final int t162dp = 2131231150;
        public static final int t163dp = 2131231151;
        public static final int t164dp = 2131231152;
        public static final int t165dp = 2131231153;
        public static final int t166dp = 2131231154;
        public static final int t167dp = 2131231155;
        public static final int t168dp = 2131231156;
        public static final int t169dp = 2131231157;
        public static final int t16dp = 2131231158;
        public static final int t170dp = 2131231160;
        public static final int t171dp = 2131231161;
        public static final int t172dp = 2131231162;
        public static final int t173dp = 2131231163;
        public static final int t174dp = 2131231164;
        public static final int t175dp = 2131231165;
        public static final int t176dp = 2131231166;
        public static final int t177dp = 2131231167;
        public static final int t178dp = 2131231168;
        public static final int t179dp = 2131231169;
        public static final int t17dp = 2131231170;
        public static final int t17sp = 2131231171;
        public static final int t180dp = 2131231172;
        public static final int t181dp = 2131231173;
        public static final int t182dp = 2131231174;
        public static final int t183dp = 2131231175;
        public static final int t184dp = 2131231176;
        public static final int t185dp = 2131231177;
        public static final int t186dp = 2131231178;
        public static final int t187dp = 2131231179;
        public static final int t188dp = 2131231180;
        public static final int t189dp = 2131231181;
        public static final int t18dp = 2131231182;
        public static final int t18sp = 2131231183;
        public static final int t190dp = 2131231184;
        public static final int t191dp = 2131231185;
        public static final int t192dp = 2131231186;
        public static final int t193dp = 2131231187;
        public static final int t194dp = 2131231188;
        public static final int t195dp = 2131231189;
        public static final int t196dp = 2131231190;
        public static final int t197dp = 2131231191;
        public static final int t198dp = 2131231192;
        public static final int t199dp = 2131231193;
        public static final int t19dp = 2131231194;
        public static final int t19sp = 2131231195;
        /**
         * t1dp (2131231196) follows t19sp (2131231195) and precedes t200dp (2131231197). This
         * follows the same character order as f1dp in the run above.
         */
        public static final int t1dp = 2131231196;
        public static final int t200dp = 2131231197;
        public static final int t201dp = 2131231198;
        public static final int t202dp = 2131231199;
        public static final int t203dp = 2131231200;
        public static final int t204dp = 2131231201;
        public static final int t205dp = 2131231202;
        public static final int t206dp = 2131231203;
        public static final int t207dp = 2131231204;
        public static final int t208dp = 2131231205;
        public static final int t209dp = 2131231206;
        public static final int t20dp = 2131231207;
        public static final int t20sp = 2131231208;
        public static final int t210dp = 2131231209;
        public static final int t211dp = 2131231210;
        public static final int t212dp = 2131231211;
        public static final int t213dp = 2131231212;
        public static final int t214dp = 2131231213;
        public static final int t215dp = 2131231214;
        public static final int t216dp = 2131231215;
        public static final int t217dp = 2131231216;
        public static final int t218dp = 2131231217;
        public static final int t219dp = 2131231218;
        public static final int t21dp = 2131231219;
        public static final int t21sp = 2131231220;
        public static final int t220dp = 2131231221;
        public static final int t221dp = 2131231222;
        public static final int t222dp = 2131231223;
        public static final int t223dp = 2131231224;
        public static final int t224dp = 2131231225;
        public static final int t225dp = 2131231226;
        public static final int t226dp = 2131231227;
        public static final int t227dp = 2131231228;
        public static final int t228dp = 2131231229;
        public static final int t229dp = 2131231230;
        public static final int t22dp = 2131231231;
        public static final int t22sp = 2131231232;
        public static final int t230dp = 2131231233;
        public static final int t231dp = 2131231234;
        public static final int t232dp = 2131231235;
        public static final int t233dp = 2131231236;
        public static final int t234dp = 2131231237;
        public static final int t235dp = 2131231238;
        public static final int t236dp = 2131231239;
        public static final int t237dp = 2131231240;
        public static final int t238dp = 2131231241;
        public static final int t239dp = 2131231242;
        public static final int t23dp = 2131231243;
        public static final int t23sp = 2131231244;
        public static final int t240dp = 2131231245;
        public static final int t241dp = 2131231246;
        public static final int t242dp = 2131231247;
        public static final int t243dp = 2131231248;
        public static final int t244dp = 2131231249;
        public static final int t245dp = 2131231250;
        public static final int t246dp = 2131231251;
        public static final int t247dp = 2131231252;
        public static final int t248dp = 2131231253;
        public static final int t249dp = 2131231254;
        public static final int t24dp = 2131231255;
        public static final int t24sp = 2131231256;
        public static final int t250dp = 2131231257;
        public static final int t251dp = 2131231258;
        public static final int t252dp = 2131231259;
        public static final int t253dp = 2131231260;
        public static final int t254dp = 2131231261;
        public static final int t255dp = 2131231262;
        public static final int t256dp = 2131231263;
        public static final int t257dp = 2131231264;
        public static final int t258dp = 2131231265;
        public static final int t259dp = 2131231266;
        public static final int t25dp = 2131231267;
        public static final int t25sp = 2131231268;
        public static final int t260dp = 2131231269;
        public static final int t261dp = 2131231270;
        public static final int t262dp = 2131231271;
        public static final int t263dp = 2131231272;
        public static final int t264dp = 2131231273;
        public static final int t265dp = 2131231274;
        public static final int t266dp = 2131231275;
        public static final int t267dp = 2131231276;
        public static final int t268dp = 2131231277;
        public static final int t269dp = 2131231278;
        public static final int t26dp = 2131231279;
        public static final int t26sp = 2131231280;
        public static final int t270dp = 2131231281;
        public static final int t271dp = 2131231282;
        public static final int t272dp = 2131231283;
        public static final int t273dp = 2131231284;
        public static final int t274dp = 2131231285;
        public static final int t275dp = 2131231286;
        public static final int t276dp = 2131231287;
        public static final int t277dp = 2131231288;
        public static final int t278dp = 2131231289;
        public static final int t279dp = 2131231290;
        public static final int t27dp = 2131231291;
        public static final int t27sp = 2131231292;
        public static final int t280dp = 2131231293;
        public static final int t281dp = 2131231294;
        public static final int t282dp = 2131231295;
        public static final int t283dp = 2131231296;
        public static final int t284dp = 2131231297;
        public static final int t285dp = 2131231298;
        public static final int t286dp = 2131231299;
        public static final int t287dp = 2131231300;
        public static final int t288dp = 2131231301;
        public static final int t289dp = 2131231302;
        public static final int t28dp = 2131231303;
        public static final int t28sp = 2131231304;
        public static final int t290dp = 2131231305;
        public static final int t291dp = 2131231306;
        public static final int t292dp = 2131231307;
        public static final int t293dp = 2131231308;
        public static final int t294dp = 2131231309;
        public static final int t295dp = 2131231310;
        public static final int t296dp = 2131231311;
        public static final int t297dp = 2131231312;
        public static final int t298dp = 2131231313;
        public static final int t299dp = 2131231314;
        public static final int t29dp = 2131231315;
        public static final int t29sp = 2131231316;
        /**
         * t2dp (2131231317) lands after t29sp (2131231316) rather than near t1dp. Looking up an id
         * by scanning for a numeric neighbour therefore finds the wrong entry.
         */
        public static final int t2dp = 2131231317;
        public static final int t300dp = 2131231318;
        public static final int t30sp = 2131231320;
        /**
         * t313dp (2131231321) follows t30sp (2131231320), and t31dp (2131231322) comes after it.
         * This is the same order in which f313dp precedes f31dp in the run above.
         */
        public static final int t313dp = 2131231321;
        public static final int t31dp = 2131231322;
        public static final int t320dp = 2131231323;
        public static final int t32dp = 2131231324;
        public static final int t33dp = 2131231325;
        public static final int t340dp = 2131231326;
        public static final int t34dp = 2131231327;
        public static final int t35dp = 2131231328;

        /**
         * Dimen values also follow sorted name order, which differs from numeric order of the digits
         * in the names. Because '0' sorts before 'd', t360dp (2131231329) comes before t36dp
         * (2131231330). Likewise t380dp (2131231332) sits between t37dp (2131231331) and t38dp
         * (2131231333).
         */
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
     * Every field in this class is a static final int with a constant initializer, so it is a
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
