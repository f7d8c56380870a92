package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pf.common.PfCommon;
import com.pf.common.utility.Log;
import com.pf.common.utility.PromisedTask;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkUser;

/**
 * The follow button of a user row: it shows whether the signed-in user follows the row's user and
 * follows or unfollows on a tap. Signed out, a tap asks for the sign-in first and then lets the
 * listener repeat the tap.
 */
public class FollowButtonHelper {

    public interface FollowListener {
        /**
         * The server took the follow (followed true) or the unfollow; on the main thread.
         */
        void onFollowChanged(UserInfo user, boolean followed);

        /**
         * The user signed in after tapping the button: the tap is to be made again. The lists
         * name this hook onRetry or onFollowClick.
         */
        default void onRetry() {
            onFollowClick();
        }

        default void onFollowClick() {
        }
    }

    /**
     * Binds the button to the user: hidden on the signed-in user's own row, selected and labelled
     * "Following" when followed.
     */
    public static void bindFollowButton(final View follow, final TextView followText, final UserInfo user, final FollowListener listener) {
        if (follow == null) {
            return;
        }
        if (user.id == null || user.id.equals(AccountManager.getUserId())) {
            follow.setVisibility(View.GONE);
            follow.setOnClickListener(null);
            return;
        }
        follow.setVisibility(View.VISIBLE);
        follow.setEnabled(true);
        boolean followed = Boolean.TRUE.equals(user.isFollowed);
        follow.setSelected(followed);
        if (followText != null) {
            followText.setText(followed ? R.string.bc_following : R.string.bc_plus_follow);
        }
        follow.setOnClickListener(createFollowClickListener(user, new FollowListener() {
            @Override
            public void onFollowChanged(UserInfo changed, boolean isFollowed) {
                bindFollowButton(follow, followText, user, listener);
                if (listener != null) {
                    listener.onFollowChanged(changed, isFollowed);
                }
            }

            @Override
            public void onRetry() {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        }));
    }

    /**
     * A tap follows the user, or unfollows a followed one; the listener hears of the change (or of
     * the sign-in that came first).
     */
    public static View.OnClickListener createFollowClickListener(final UserInfo user, final FollowListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!AccountManager.isSignedIn()) {
                    Activity activity = v.getContext() instanceof Activity ? (Activity) v.getContext() : null;
                    AccountManager.requireLogin(activity, new AccountManager.AccountLoginCallback() {
                        @Override
                        public void onSuccess(String token) {
                            listener.onRetry();
                        }
                    });
                    return;
                }
                final boolean toFollow = !Boolean.TRUE.equals(user.isFollowed);
                String token = AccountManager.getAccountToken();
                // No second tap while the request runs.
                v.setEnabled(false);
                (toFollow ? NetworkUser.followUser(token, user.id) : NetworkUser.unfollowUser(token, user.id))
                        .then(new PromisedTask<Void, Void, Void>() {
                            @Override
                            protected Void run(Void result) {
                                done(true);
                                return null;
                            }

                            @Override
                            protected void onError(int errorCode) {
                                Log.w("FollowButtonHelper", "follow " + user.id + " failed: ", errorCode);
                                done(false);
                            }

                            private void done(final boolean changed) {
                                PfCommon.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        v.setEnabled(true);
                                        if (changed) {
                                            user.isFollowed = toFollow;
                                            listener.onFollowChanged(user, toFollow);
                                        }
                                    }
                                });
                            }
                        });
            }
        };
    }
}
