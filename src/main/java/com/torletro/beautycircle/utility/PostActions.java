/*
 * Wraps network calls for comments, likes, follows and posts so that loyalty points are recorded
 * when they finish. It also manages the point-reward dialogs and the share and daily open-app
 * rewards. Each network wrapper chains a PromisedTask whose complete override calls PointHelper
 * before super.complete, so points are booked before later stages see the result. The dialog
 * helpers wait on BackgroundTaskManager's future and act only when it yields TRUE. Share and
 * open-app state lives in preferences, so it persists between calls and launches.
 */
package com.torletro.beautycircle.utility;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BcPreferences;
import com.torletro.beautycircle.model.Comment;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.SubPost;
import com.torletro.beautycircle.model.Tags;
import com.torletro.beautycircle.model.network.NetworkPost;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.google.common.util.concurrent.FutureCallback;
import com.pf.common.PfCommon;
import com.pf.common.guava.FutureCallbacks;
import com.pf.common.utility.HashUtils;
import com.pf.common.utility.PromisedTask;
import com.pf.common.utility.Preferences;

import java.util.ArrayList;
import java.util.Calendar;

public class PostActions {
    private static boolean pointsEnabled;

    public static void setPointsEnabled(boolean enabled) {
        pointsEnabled = enabled;
    }

    @Deprecated
    public static PromisedTask<?, ?, Comment> createComment(String token, String targetType, long targetId, String content, Tags tags, ArrayList<String> attachments) {
        // Passes the comment through unchanged; no points are awarded here.
        return NetworkPost.createComment(token, targetType, targetId, content, tags, attachments).then(new PromisedTask<Comment, Void, Comment>() {
            @Override
            protected Comment run(Comment comment) {
                return comment;
            }
        });
    }

    public static PromisedTask<?, ?, Void> likePost(String token, String targetType, long targetId) {
        // Once the like succeeds, a LikePost point is recorded with id 0, then the result is
        // passed on.
        return NetworkPost.likePost(token, targetType, targetId).then(new PromisedTask<Void, Void, Void>() {
            @Override
            protected synchronized void complete(Void result) {
                PointHelper.INSTANCE.addPoints(PointActionSetting.LikePost, (Long) 0L, false);
                super.complete(result);
            }

            @Override
            protected Void run(Void param) {
                return null;
            }
        });
    }

    public static PromisedTask<?, ?, Void> followUser(String token, long userId, final boolean follow) {
        // The same network call serves both directions. A follow records a FollowUser point, while
        // an unfollow removes the FollowUser key from PointHelper's action cache.
        return NetworkUser.followUser(token, userId).then(new PromisedTask<Void, Void, Void>() {
            @Override
            protected synchronized void complete(Void result) {
                if (follow) {
                    PointHelper.INSTANCE.addPoints(PointActionSetting.FollowUser, (Long) 0L, false);
                } else {
                    PointHelper.INSTANCE.getActionCache().remove(PointActionSetting.FollowUser.getKey());
                }
                super.complete(result);
            }

            @Override
            protected Void run(Void param) {
                return null;
            }
        });
    }

    public static PromisedTask<?, ?, NetworkPost.CreatePostsResult> createPost(String token, String title, String content, Post post, ArrayList<SubPost> subPosts) {
        // The CreatePost point uses the main post's id and is skipped when the result has no main
        // post.
        return NetworkPost.createPosts(token, title, content, post, subPosts).then(new PromisedTask<NetworkPost.CreatePostsResult, Void, NetworkPost.CreatePostsResult>() {
            @Override
            protected synchronized void complete(NetworkPost.CreatePostsResult createPostsResult) {
                if (createPostsResult.mainPost != null) {
                    PointHelper.INSTANCE.addPoints(PointActionSetting.CreatePost, createPostsResult.mainPost.postId, false);
                }
                super.complete(createPostsResult);
            }

            @Override
            protected NetworkPost.CreatePostsResult run(NetworkPost.CreatePostsResult createPostsResult) {
                return createPostsResult;
            }
        });
    }

    public static void awardPoints(String prefKey, int points) {
        awardPointsWithHint(prefKey, points, true);
    }

    /**
     * Does nothing when the future fails or yields anything but TRUE. The first time a prefKey is
     * seen its preference is still unset, which defaults to true. The full dialog with the point
     * count is then shown, and the key is set to false. Every later call shows only the small
     * hint, posted to the main thread, and only when showHint is set.
     */
    public static void awardPointsWithHint(final String prefKey, final int points, final boolean showHint) {
        FutureCallbacks.addCallback(BackgroundTaskManager.getFuture(), new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
                onResult((Boolean) result);
            }

            @Override
            public void onFailure(Throwable t) {
            }

            public void onResult(Boolean ready) {
                if (Boolean.TRUE.equals(ready)) {
                    // The full dialog is shown only the first time for this key, later the small hint
                    if (BcPreferences.getPrefs().getBoolean(prefKey, true)) {
                        PointDialogs.showPointDialog(AppResources.LayoutRes.bc_dialog_get_point_hint, AppResources.IdRes.bc_dialog_point_message, points);
                        BcPreferences.getPrefs().putBoolean(prefKey, false);
                        return;
                    }
                    PfCommon.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (showHint) {
                                PointDialogs.showSmallHint(AppResources.LayoutRes.bc_dialog_get_point_hint_small);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike awardPointsWithHint, this always shows the small hint when ready and never checks a
     * preference key.
     */
    public static void showPointHint() {
        FutureCallbacks.addCallback(BackgroundTaskManager.getFuture(), new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
                onResult((Boolean) result);
            }

            @Override
            public void onFailure(Throwable t) {
            }

            public void onResult(Boolean ready) {
                if (Boolean.TRUE.equals(ready)) {
                    PfCommon.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            PointDialogs.showSmallHint(AppResources.LayoutRes.bc_dialog_get_point_hint_small);
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing when no account token exists. When shared is true it books a ShareToOther point
     * for the post, and in both cases it stores the flag that grantSharePoint reads.
     */
    public static void updateShareFlag(boolean shared, Long postId) {
        if (AccountManager.getAccountToken() != null) {
            if (shared) {
                PointHelper.INSTANCE.addPoints(PointActionSetting.ShareToOther, postId, true);
            }
            BcPreferences.getPrefs().putBoolean("PREF_KEY_SHARE_POST", shared);
        }
    }

    /**
     * Clears the pending flag through updateShareFlag(false), which writes only while a token
     * exists, so when logged out the flag stays true and a later call books the point again.
     */
    public static void grantSharePoint() {
        if (BcPreferences.getPrefs().getBoolean("PREF_KEY_SHARE_POST", false)) {
            PointHelper.INSTANCE.addPoints(PointActionSetting.ShareToOther, (Long) 0L, false);
            updateShareFlag(false, (Long) 0L);
        }
    }

    /**
     * Rounds down to a multiple of one day in epoch milliseconds (UTC days), e.g. 90000000 becomes
     * 86400000. A null argument throws on unboxing.
     */
    public static Long truncateToDay(Long time) {
        return Long.valueOf(86400000 * (time.longValue() / 86400000));
    }

    // Hashes the timestamp and user id into a request signature
    public static String signRequest(long timestamp, long userId) {
        // Field order and names form the hashed text, e.g. timestamp 5 and user 7 give
        // "timeStamp=5&userId=7".
        return HashUtils.hash("timeStamp=" + timestamp + "&userId=" + userId, "YOUR_SIGNING_SECRET", "");
    }

    // Awards the open-app point at most once per day and stores the end of today as the next threshold
    public static void awardOpenAppPoint() {
        Preferences preferences = new Preferences("BeautyCircle");
        long currentTimeMillis = System.currentTimeMillis();
        // The stored threshold defaults to 0, so the first call passes. A later open before the
        // stored end-of-day time is skipped, e.g. opens at 10:00 and 15:00 on one day award once.
        if (currentTimeMillis > preferences.getLong("PREF_KEY_OPEN_APP_TIMESTAMP", 0) && AccountManager.getAccountToken() != null) {
            // The point id is the UTC day start from truncateToDay, while the threshold below uses
            // the device's local calendar.
            PointHelper.INSTANCE.addPoints(PointActionSetting.OpenApp, truncateToDay(Long.valueOf(currentTimeMillis)), false);
            Calendar endOfToday = Calendar.getInstance();
            // Milliseconds are kept, so the threshold is 23:59:59 local time today.
            endOfToday.set(Calendar.HOUR_OF_DAY, 23);
            endOfToday.set(Calendar.MINUTE, 59);
            endOfToday.set(Calendar.SECOND, 59);
            preferences.putLong("PREF_KEY_OPEN_APP_TIMESTAMP", endOfToday.getTimeInMillis());
        }
    }
}
