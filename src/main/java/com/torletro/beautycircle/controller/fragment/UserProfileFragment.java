/*
 * Builds the Me tab's page. onCreateView inflates the header with its tab strip and settings
 * button, registers an account listener, and calls bindUser. bindUser reads the account from
 * AccountManager, fills the header and the tabs, and calls showList for the remembered tab.
 * showList replaces the inherited adapter field with a new adapter for the chosen tab, each with
 * its own callback. The callbacks post count updates through handler, and follower or following
 * empty states through altHandler, so the tab strip is changed on the main thread. userInfo,
 * isSelf and listMode are shared by bindUser, showList and the callbacks.
 */
package com.torletro.beautycircle.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvivel.ycn.R;
import com.torletro.beautycircle.controller.adapter.ProfileLikesAdapter;
import com.torletro.beautycircle.controller.adapter.ProfileLookAdapter;
import com.torletro.beautycircle.controller.adapter.UserListAdapter2;
import com.torletro.beautycircle.model.MeTabItem;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.view.widgetpool.common.MeTabScrollView;
import com.pf.common.utility.Log;

import java.util.ArrayList;

/**
 * The Me tab: the signed-in user's profile (avatar, name, the settings button) over tabs of the
 * user's posts, likes, followers and following. Each tab's list reports its count, which the tab
 * shows; follower and following counts are also kept in the user info and, for the user's own
 * profile, in AccountManager. Signed out, the sign-in panel shows under the tabs.
 */
public class UserProfileFragment extends BaseSignInFragment {
    /**
     * Counts reach the page through handler, empty states through altHandler.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Handler altHandler = new Handler(Looper.getMainLooper());
    UserInfo userInfo;
    /**
     * Set by bindUser to whether an account is present; FollowCallback uses it to decide whether
     * the counts it receives are also pushed into AccountManager.
     */
    boolean isSelf;

    private MeTabScrollView tabs;
    /**
     * Survives every rebind, so an account change reloads the tab the user was on rather than
     * going back to Post.
     */
    private MeTabItem.MeListMode listMode = MeTabItem.MeListMode.Post;

    private final AccountManager.AccountChangeListener accountListener = new AccountManager.AccountChangeListener() {
        @Override
        public void onAccountChanged(UserInfo newInfo) {
            // bindUser reads headerView and tabs, which exist only after onCreateView, so a change
            // arriving without a view is dropped.
            if (getView() != null) {
                bindUser();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bc_fragment_page_post_group, container, false);
        initListView(inflater, rootView, R.layout.bc_view_header_user_profile, R.layout.bc_view_footer);
        // tabs must be found before the bindUser call at the end of this method, because bindUser
        // and showList both use it.
        tabs = headerView.findViewById(R.id.bc_profile_tabs);
        signInContainer = headerView.findViewById(R.id.me_signIn_outter);
        tabs.setTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener treats the clicked view as a TabItemView; its item's listMode
                // chooses the list to show.
                showList(((MeTabScrollView.TabItemView) v).getItem().listMode);
            }
        });
        headerView.findViewById(R.id.bc_profile_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The settings page is started by class name, with the Context taken from the
                // clicked view.
                intent.setClassName(v.getContext(), "com.torletro.beautycircle.controller.activity.UserProfileActivity");
                startActivity(intent);
            }
        });
        bindViews(rootView, true, false, false, null);
        showEmptyLayout(rootView, 0, true);
        // The listener is registered before the first bindUser, so any later account change
        // rebinds the header; this call fills it for the current account.
        AccountManager.addListener(accountListener);
        bindUser();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // This undoes the addListener in onCreateView, so AccountManager stops calling this
        // fragment once its view is destroyed.
        AccountManager.removeListener(accountListener);
        super.onDestroyView();
    }

    /**
     * Shows the signed-in user (none when signed out) and loads the selected tab's list.
     */
    private void bindUser() {
        userInfo = AccountManager.getAccountInfo();
        isSelf = userInfo != null;
        setSignInVisible(userInfo == null);
        TextView name = headerView.findViewById(R.id.bc_profile_name);
        // Falls back to the anonymous label both when signed out and when the account has no
        // display name.
        name.setText(userInfo != null && userInfo.displayName != null ? userInfo.displayName : getString(R.string.bc_me_anonymous));
        ImageView avatar = headerView.findViewById(R.id.bc_profile_avatar);
        if (userInfo != null && userInfo.avatarUrl != null) {
            Glide.with(avatar).load(userInfo.avatarUrl).into(avatar);
        }
        ArrayList<MeTabItem> items = new ArrayList<>();
        items.add(tab(MeTabItem.MeListMode.Post, R.plurals.bc_me_tab_post, userInfo == null ? null : userInfo.postCount));
        // The account info gives no like count, so the Like tab starts at 0 until
        // LikeCountCallback reports the real number.
        items.add(tab(MeTabItem.MeListMode.Like, R.plurals.bc_me_tab_like, null));
        items.add(tab(MeTabItem.MeListMode.Follower, R.plurals.bc_me_tab_follower, userInfo == null ? null : userInfo.followerCount));
        items.add(tab(MeTabItem.MeListMode.Following, R.plurals.bc_me_tab_following, userInfo == null ? null : userInfo.followingCount));
        tabs.setTabItems(items);
        // Every bind ends by reloading the remembered tab, so each account change builds a new
        // adapter.
        showList(listMode);
    }

    private static MeTabItem tab(MeTabItem.MeListMode mode, int nameRes, Integer count) {
        MeTabItem item = new MeTabItem();
        item.listMode = mode;
        item.fieldNameRes = nameRes;
        // A missing count shows as 0; for example, a signed-out user gets four tabs with 0.
        item.count = count == null ? 0 : count;
        return item;
    }

    /**
     * Puts the list of the tab under the header; signed out, the lists stay empty.
     */
    void showList(MeTabItem.MeListMode mode) {
        listMode = mode;
        tabs.setTabSelected(mode);
        // Keeps the selected tab scrolled into view in the strip, including after a rebind that
        // rebuilt the items.
        tabs.scrollToPendingSelection();
        // Without a user id no list can be loaded, so the adapter is dropped rather than left
        // pointing at a previous account.
        if (userInfo == null || userInfo.id == null) {
            adapter = null;
            // The list keeps its header (the guest) and drops a signed-out user's rows.
            ((ListView) listView).setAdapter(null);
            // With no rows, the footer is hidden and the empty state is shown; the false is passed
            // as the isLoadError flag of updateEmptyState.
            setFooterVisible(false);
            updateEmptyState(true, false);
            return;
        }
        // The id is unboxed once here, and each adapter is built with this value.
        final long userId = userInfo.id;
        switch (mode) {
            case Like:
                adapter = new ProfileLikesAdapter(getActivity(), listView, R.layout.bc_view_item_discover_list,
                        new Long[]{userId}, new LikeCountCallback());
                break;
            case Follower:
                adapter = new UserListAdapter2(getActivity(), listView, R.layout.bc_view_item_user_list, userId, 0,
                        NetworkUser.UserListType.FOLLOWER, new FollowCallback(NetworkUser.UserListType.FOLLOWER), null);
                break;
            case Following:
                adapter = new UserListAdapter2(getActivity(), listView, R.layout.bc_view_item_user_list, userId, 0,
                        NetworkUser.UserListType.FOLLOWING, new FollowCallback(NetworkUser.UserListType.FOLLOWING), null);
                break;
            // Post, and any mode without its own case, shows the user's looks.
            default:
                adapter = new ProfileLookAdapter(getActivity(), listView, R.layout.bc_view_item_discover_list,
                        userId, new PostCountCallback());
                break;
        }
        adapter.setCacheEnabled(false);
        // Starts the first load of the adapter just built; its callback later reports counts for
        // the matching tab.
        adapter.loadData();
    }

    void setPostCount(int count) {
        tabs.updateCount(MeTabItem.MeListMode.Post, count);
    }

    void setLikeCount(int count) {
        tabs.updateCount(MeTabItem.MeListMode.Like, count);
    }

    void setFollowerCountText(int count) {
        tabs.updateCount(MeTabItem.MeListMode.Follower, count);
    }

    void setFollowingCountText(int count) {
        tabs.updateCount(MeTabItem.MeListMode.Following, count);
    }

    /**
     * state 0: the follower list is empty, 1: it has entries.
     */
    void setFollowerEmptyState(int state) {
        // Only the follower tab may change the empty state, because a late result from a list no
        // longer shown would otherwise overwrite the state of the current tab.
        if (listMode == MeTabItem.MeListMode.Follower) {
            updateEmptyState(state == 0, false);
        }
    }

    void setFollowingEmptyState(int state) {
        // Same guard as the follower case, for the following tab.
        if (listMode == MeTabItem.MeListMode.Following) {
            updateEmptyState(state == 0, false);
        }
    }

    /**
     * The posts list's callback: it forwards count changes and ignores empty-state changes.
     */
    class PostCountCallback extends ListCallback {
        @Override
        public void onEmptyState(boolean isEmpty, boolean isLoadError) {
        }

        @Override
        public void onCountChanged(final int count) {
            // Posted to the main looper so the tab strip is updated on the main thread, whatever
            // thread reports the count.
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPostCount(count);
                    }
                });
            }
        }
    }

    /**
     * The likes list's callback: it forwards count changes and ignores empty-state changes.
     */
    class LikeCountCallback extends ListCallback {
        @Override
        public void onEmptyState(boolean isEmpty, boolean isLoadError) {
        }

        @Override
        public void onCountChanged(final int count) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setLikeCount(count);
                    }
                });
            }
        }
    }

    /**
     * Shared by the follower and following lists; listType chooses which tab, which userInfo field
     * and which AccountManager argument each report updates.
     */
    class FollowCallback extends ListCallback {
        final NetworkUser.UserListType listType;

        FollowCallback(NetworkUser.UserListType listType) {
            this.listType = listType;
        }

        @Override
        public void onEmptyState(final boolean isEmpty, boolean isLoadError) {
            // Empty states use altHandler and counts use handler; both post to the main looper.
            if (altHandler != null) {
                altHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 1 when the list has entries, 0 when it is empty
                        int state = isEmpty ? 0 : 1;
                        // The listType given to the constructor decides which setter receives the
                        // state; the setter then checks that its own tab is shown.
                        if (listType == NetworkUser.UserListType.FOLLOWER) {
                            setFollowerEmptyState(state);
                        } else if (listType == NetworkUser.UserListType.FOLLOWING) {
                            setFollowingEmptyState(state);
                        }
                    }
                });
            }
        }

        @Override
        public void onCountChanged(final int count) {
            // Only the tab update is posted; userInfo and AccountManager are updated right away on
            // the reporting thread. For example, a follower count of 12 sets
            // userInfo.followerCount to 12 and, with an account present, calls
            // updateFollowCounts(12, null).
            if (listType.equals(NetworkUser.UserListType.FOLLOWER)) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setFollowerCountText(count);
                        }
                    });
                }
                if (userInfo != null) {
                    userInfo.followerCount = count;
                }
                // isSelf is set whenever bindUser found an account, so this runs for every
                // signed-in profile shown here.
                if (isSelf) {
                    AccountManager.updateFollowCounts(Integer.valueOf(count), null);
                }
            } else if (listType.equals(NetworkUser.UserListType.FOLLOWING)) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setFollowingCountText(count);
                        }
                    });
                }
                if (userInfo != null) {
                    userInfo.followingCount = count;
                }
                if (isSelf) {
                    // Mirrors the follower branch: the new following count goes in the second
                    // argument, and the follower argument is null.
                    AccountManager.updateFollowCounts(null, Integer.valueOf(count));
                }
            }
        }
    }
}
