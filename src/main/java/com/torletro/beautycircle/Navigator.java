package com.torletro.beautycircle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.activity.PostListActivity;
import com.torletro.beautycircle.model.CircleDetail;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.Log;
import com.torletro.beautycircle.controller.activity.SearchActivity;
import com.torletro.beautycircle.model.network.NetworkFeedback;

/**
 * Entry of the beauty circle from the host app, and the moves between its main pages.
 */
public class Navigator {
    /**
     * The app that opened the beauty circle ("ycn" for the nail app); returnToHostApp goes back
     * to it.
     */
    public static String hostSource;

    /**
     * Opens the beauty circle's main screen on its first page.
     */
    public static void open(Context context, String source) {
        hostSource = source;
        BeautyCircleLib.getInstance();
        Intent intent = new Intent(context, BeautyCircleLib.getMainActivityClass());
        intent.putExtra("HostSource", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goToMainActivity(Activity activity, MainActivity.TabPage page) {
        Intents.openMain(activity, page, null);
    }

    public static void openMainPage(Activity activity, String source) {
        Intents.openMain(activity, MainActivity.TabPage.DISCOVER, null);
    }

    /**
     * Closes the beauty circle's pages; the host app's screen below them shows again.
     */
    public static void returnToHostApp(Activity activity) {
        activity.finish();
    }

    /**
     * Search results of the keyword, or the search landing page without one.
     */
    public static void openSearch(Activity activity, boolean showKeyboard, String keyword, boolean fromTag) {
        SearchActivity.source = fromTag ? "tag" : SearchActivity.source;
        Intents.openSearch(activity, showKeyboard, keyword);
    }

    /**
     * The beauty circle's version, its server mode and the app's version, in a dialog.
     */
    public static void showVersionInfo(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Beauty Circle")
                .setMessage("Version: " + BeautyCircleLib.getAppVersion() + "\nServer: " + BeautyCircleLib.loadServerMode())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The feedback screen (EditFeedbackActivity) with the host app's feedback settings and its
     * edit and preview layouts.
     */
    public static void openFeedback(Activity activity, NetworkFeedback.FeedbackConfig config, int editLayout, int previewLayout) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.torletro.beautycircle.controller.activity.EditFeedbackActivity");
        intent.putExtra("FeedbackConfig", config);
        intent.putExtra("EditLayout", editLayout);
        intent.putExtra("PreviewLayout", previewLayout);
        activity.startActivity(intent);
    }

    /**
     * A list of products: one order ("ARRIVED", "POPULAR", "TRIED"), or in filter mode a brand,
     * category or search keyword.
     */
    public static void openProductList(Activity activity, boolean filterMode, String productOrder, String brandName,
                                       com.torletro.beautycircle.model.Sku.Category category, String keyword) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.torletro.beautycircle.controller.activity.ProductListActivity");
        intent.putExtra("FilterMode", filterMode);
        intent.putExtra("ProductOrder", productOrder);
        intent.putExtra("BrandName", brandName);
        intent.putExtra("Category", category == null ? null : category.toString());
        intent.putExtra("SearchKeyword", keyword);
        activity.startActivity(intent);
    }

    /**
     * A new post starts from a photo the user picks; the picked photo comes back to the activity
     * as request 48138, as on the main screen's pages.
     */
    public static void openCreatePost(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        activity.startActivityForResult(pick, 48138);
    }

    /**
     * The circle editor is not part of these sources: the request is only logged.
     */
    public static void openCreateCircle(Activity activity, CircleDetail circle, Boolean fromPost) {
        Log.w("Navigator", "openCreateCircle: no circle editor in the app");
    }

    /**
     * The link-post editor is not part of these sources: the request is only logged.
     */
    public static void openAddLink(Context context, String link, int requestCode) {
        Log.w("Navigator", "openAddLink: no link editor in the app");
    }

    /**
     * The posts the user liked.
     */
    public static void openLikedPosts(Activity activity, Long userId) {
        Intent intent = new Intent(activity, PostListActivity.class);
        intent.putExtra("postListType", PostListActivity.PostListType.USER_LIKE);
        intent.putExtra("UserId", userId != null ? userId : -1L);
        activity.startActivity(intent);
    }

    /**
     * The store: the products page.
     */
    public static void openStore(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.torletro.beautycircle.controller.activity.ProductIndexActivity");
        activity.startActivity(intent);
    }

    /**
     * The posts of a category (circle type), under its name.
     */
    public static void openCircleType(Activity activity, String name, Long circleTypeId, String defaultType,
                                      boolean showKeyboard, boolean fromTag, boolean backToBC, String source) {
        Intent intent = new Intent(activity, BeautyCircleLib.getSearchActivityClass());
        intent.putExtra("Title", name);
        intent.putExtra("CircleTypeId", circleTypeId);
        intent.putExtra("DefaultType", defaultType);
        activity.startActivity(intent);
    }

    /**
     * The signed-in user's own posts (reviews included); signed out, the sign-in first.
     */
    public static void openMyReviews(final Activity activity, final String source) {
        AccountManager.requireLogin(activity, new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
                Intent intent = new Intent(activity, PostListActivity.class);
                intent.putExtra("postListType", PostListActivity.PostListType.USER);
                intent.putExtra("UserId", AccountManager.getUserId());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Page 0: the sign-in through a social service (snsType 1 Facebook, 2 Weibo, 3 Twitter, 4 QQ,
     * 5 WeChat, as the sign-in panel names them). The sign-in stand-in serves every service, so
     * it signs in as the panel's other buttons do.
     */
    public static void navigate(Activity activity, int page, int snsType, int flags) {
        Log.d("Navigator", "navigate page " + page + ", service " + snsType);
        openSignIn(activity);
    }

    public static void openSignIn(Activity activity) {
        AccountManager.requireLogin(activity, new AccountManager.AccountLoginCallback() {
            @Override
            public void onSuccess(String token) {
            }
        });
    }

    /**
     * A user's page (a brand's, from the product pages) on the given tab.
     */
    public static void openUserPage(Activity activity, Long userId, com.torletro.beautycircle.model.MeTabItem.MeListMode mode) {
        Intents.openUserProfile(activity, userId, mode, null, null, null, false);
    }

    public static void showUserProfile(Activity activity, Long userId, com.torletro.beautycircle.model.MeTabItem.MeListMode mode) {
        openUserPage(activity, userId, mode);
    }

    /**
     * Opens a link (a deep link or a web page); the type names the caller.
     */
    public static void openDeepLink(Activity activity, String link, int type) {
        Intents.openUri(activity, link, null, null);
    }

    public static void openUri(Activity activity, android.net.Uri uri, String source, String page) {
        if (uri != null) {
            Intents.openUri(activity, uri.toString(), source, page);
        }
    }

    /**
     * The review editor is not part of these sources: the request is only logged.
     */
    public static void openReviewEditor(Activity activity, boolean fromButton, com.torletro.beautycircle.model.Sku.SkuInfo skuInfo, int itemIndex) {
        Log.w("Navigator", "openReviewEditor: no review editor in the app");
    }

    /**
     * A review is a post: it opens as a post does.
     */
    public static void openReviewPost(Activity activity, Long postId, String source, Long skuId, com.torletro.beautycircle.model.Sku.SkuInfo skuInfo) {
        openPost(activity, postId, false, 0, source, null);
    }

    /**
     * The users of a list type; userId and id (a circle's or an event's) for the lists that take
     * them. The sources fetch no weekly stars: that request is only logged.
     */
    public static void openUserList(Activity activity, NetworkUser.UserListType type, Long userId, Long id) {
        if (type == NetworkUser.UserListType.WEEKLY_STARS) {
            Log.w("Navigator", "openUserList " + type + ": no source for this list in the app");
            return;
        }
        Intent intent = new Intent(activity, com.torletro.beautycircle.controller.activity.UserListActivity.class);
        intent.putExtra("UserListType", type);
        if (userId != null) {
            intent.putExtra("UserId", userId);
        }
        if (id != null) {
            intent.putExtra("Id", id);
        }
        activity.startActivity(intent);
    }

    /**
     * A beauty buzz page: its info goes along as JSON (the page reads "eventInfo"), with the
     * sharing source and whether a deep link opened it.
     */
    public static void openBeautyBuzz(Activity activity, com.torletro.beautycircle.model.Event.BeautyBuzzInfo info,
                                      String sourceType, boolean fromDeepLink) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.torletro.beautycircle.controller.activity.BeautyBuzzActivity");
        intent.putExtra("eventInfo", info.toString());
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("IsFromDeepLink", fromDeepLink);
        activity.startActivity(intent);
    }

    /**
     * A product's page: its SKU, the shade (item guid) to show first, and where it was opened
     * from.
     */
    public static void openProductPage(Activity activity, Long skuId, String itemGuid, boolean fromYmk,
                                       String sourceType, String sourceId, String formerPage) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.torletro.beautycircle.controller.activity.ProductReviewActivity");
        intent.putExtra("bcSkuId", skuId != null ? skuId : 0L);
        intent.putExtra("itemGuid", itemGuid);
        intent.putExtra("isFromYMK", fromYmk);
        intent.putExtra("SourceType", sourceType);
        intent.putExtra("SourceId", sourceId);
        intent.putExtra("former_page", formerPage);
        activity.startActivity(intent);
    }

    /**
     * A product's page from a view's context (a product tag of a post).
     */
    public static void openProduct(Context context, Long productId) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.torletro.beautycircle.controller.activity.ProductReviewActivity");
        intent.putExtra("bcSkuId", productId != null ? productId : 0L);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A post by its id: it is fetched, then its look link opens, as a tapped post of the lists
     * does (BaseArcMenuActivity.showPost); the sources have no post page.
     */
    public static void openPost(final Activity activity, Long postId, boolean showComments, int commentIndex,
                                String sourceType, String referrer) {
        if (postId == null) {
            return;
        }
        com.torletro.beautycircle.model.Post.query(postId).then(new com.pf.common.utility.PromisedTask<com.torletro.beautycircle.model.Post, Void, Void>() {
            @Override
            protected Void run(final com.torletro.beautycircle.model.Post post) {
                if (post != null && post.extLookUrl != null && !post.extLookUrl.isEmpty()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intents.openUri(activity, post.extLookUrl, null, "post");
                        }
                    });
                }
                return null;
            }
        });
    }
}
