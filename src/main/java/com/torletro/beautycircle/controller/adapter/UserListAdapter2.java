/*
 * Shows lists of users whose source is chosen by a NetworkUser.UserListType: followers, following,
 * circle followers, search results, selected event users, featured user types or recommendations.
 * The constructor fixes the list type and, for most types, the cache key. loadItems sends each
 * page request to a fetch method for that type. Each fetch method waits on a NetworkTask chain and
 * returns either a page or null. bindUserView picks one of three row bindings by type: search
 * rows, featured rows with follower counts, or plain rows with a follow button and a visibility
 * flag. setUserVisible changes a loaded user and redraws the list.
 */
package com.torletro.beautycircle.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources.StringIds;
import com.torletro.beautycircle.BeautyCircleResources.StringIds2;
import com.torletro.beautycircle.BeautyCircleResources.ViewIds;
import com.torletro.beautycircle.BeautyCircleStatusFetcher;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.model.MeTabItem;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkCircle;
import com.torletro.beautycircle.model.network.NetworkEvent;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.model.network.NetworkSearch;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.FollowButtonHelper;
import com.torletro.beautycircle.utility.FollowButtonHelper.FollowListener;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;
import com.renvivel.model.Model;
import com.renvivel.utility.NetworkTask;
import com.pf.common.utility.PromisedTask;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

@SuppressLint("ViewConstructor")
public class UserListAdapter2 extends BaseModelListAdapter<UserInfo> {
    /**
     * Used for resources, navigation and error messages; the error paths cast it to BaseActivity.
     */
    protected Activity activity;
    /**
     * Owner of the follower and following lists; also passed to listCircleFollowers.
     */
    protected long userId;
    /**
     * Circle for CIRCLE_FOLLOWER, and also the id passed to listEventUsers for
     * EVENT_SELECTED_USER.
     */
    protected long circleId;
    /**
     * Follow listener used for non-featured rows; featured rows build their own.
     */
    protected FollowListener listener;
    private NetworkUser.UserListType listType;
    /**
     * Stays null until setSearchKeyword runs, and a SEARCH list sends it to searchUsers as it
     * stands.
     */
    private String searchKeyword = null;

    /**
     * Every click opens the user's profile, unless openUserProfile declines.
     */
    @Override
    protected void onItemClicked(Model item) {
        final UserInfo user = (UserInfo) item;
        openUserProfile(user);
    }

    @Override
    public void bindItemView(Model item, View view) {
        final UserInfo user = (UserInfo) item;
        bindUserView(user, view);
    }

    @Override
    protected void onItemSelected(Model item) {
        final UserInfo user = (UserInfo) item;
        onUserSelected(user);
    }

    public UserListAdapter2(
            Activity activity,
            ViewGroup container,
            int rowLayout,
            long userId,
            long circleId,
            NetworkUser.UserListType userListType,
            AdapterListener listener, FollowListener followListener) {
        super(activity, container, rowLayout, 20,
                null, listener);

        this.activity = activity;
        this.userId = userId;
        this.circleId = circleId;
        this.listener = followListener;
        this.listType = userListType;

        // The key separates cached lists by type and by the ids that type depends on. SEARCH,
        // RECOMMENDATION and other types fall to default and set no key here.
        switch (this.listType) {
            case FOLLOWER:
            case FOLLOWING:
                // Example: FOLLOWER for user 7 gives the class name, then _FOLLOWER_7_, then the
                // token.
                setCacheKey(UserListAdapter2.class.getName() + "_" + this.listType + "_" + this.userId + "_" + AccountManager.getAccountToken());
                break;
            case CIRCLE_FOLLOWER:
                setCacheKey(UserListAdapter2.class.getName() + "_" + this.listType + "_" + this.userId + "_" + AccountManager.getAccountToken() + "_" + this.circleId );
                break;
            case EVENT_SELECTED_USER:
                // Only the event id and token identify this list, since the request does not use
                // userId.
                setCacheKey(UserListAdapter2.class.getName() + "_" + this.listType + "_" + AccountManager.getAccountToken() + "_" + this.circleId );
                break;
            case BRAND:
            case CELEBRITIES:
            case EDITORIAL:
                // These lists are the same for every user id, so only the type and token are used.
                setCacheKey(UserListAdapter2.class.getName() + "_" + this.listType + "_" + AccountManager.getAccountToken() );
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing here; it is the hook every item selection reaches through onItemSelected.
     */
    protected void onUserSelected(UserInfo user) {

    }

    protected void openUserProfile(UserInfo user) {

        if (user != null) {
            // In edit mode a click does not navigate, and neither a null user nor a null activity
            // leads to navigation.
            if (!isEditMode()) {
                if (activity != null) {
                    Navigator.showUserProfile(activity, user.id, MeTabItem.MeListMode.Unknown);
                }
            }
        }
    }

    /**
     * A null user leaves the row as it was, so recycled rows keep their old content.
     */
    public void bindUserView(UserInfo user, View view) {
        if (user == null)
            return;

        if (listType.equals(NetworkUser.UserListType.SEARCH)) {
            bindSearchUserView(user, view);
        } else {
            UICImageView avatar = (UICImageView) view.findViewById(ViewIds.avatar_image);
            if (avatar != null)
                avatar.setImageURI(user.avatarUrl);
            BeautyCircleStatusFetcher.setUserTypeIcon((ImageView)view.findViewById(ViewIds.avatar_crown), user.userType);

            final View follow = view.findViewById(ViewIds.follow);
            final TextView followText = (TextView) view.findViewById(ViewIds.follow_text);

            // Featured types get a listener that redraws the whole list, so follow state and
            // counts are bound again after a change.
            if (listType.equals(NetworkUser.UserListType.CELEBRITIES) || listType.equals(NetworkUser.UserListType.BRAND) || listType.equals(NetworkUser.UserListType.EDITORIAL)) {
                FollowButtonHelper.bindFollowButton(follow, followText, user, new FollowListener() {
                    @Override
                    public void onFollowChanged(UserInfo user, boolean followed) {
                        UserListAdapter2.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onFollowClick() {
                        // Forwards the helper's click request to the follow view's own click
                        // handler.
                        follow.performClick();
                    }
                });

                TextView title = (TextView) view.findViewById(ViewIds.title);
                if (title != null) {
                    title.setText(user.displayName);
                }
                TextView description = (TextView) view.findViewById(ViewIds.description);
                if (description != null) {
                    description.setText(user.description);
                }
                TextView followCount = (TextView) view.findViewById(ViewIds.follow_count);
                if (followCount != null && user.followerCount != null) {
                    // Grouping follows the default locale; for example 12345 shows as 12,345 in
                    // English, and a null count leaves the old text.
                    followCount.setText(String.format("%,d", user.followerCount));
                }
            } else {
                // Uses the listener passed to the constructor, which may be null.
                FollowButtonHelper.bindFollowButton(follow, followText, user, listener);
                EmojiconTextView display_name = (EmojiconTextView) view.findViewById(ViewIds.display_name);
                if (display_name != null) {
                    // Clears the text so a recycled row does not show the previous user's name.
                    if (user.displayName != null) {
                        display_name.setText(user.displayName);
                    } else {
                        display_name.setText("");
                    }
                }
                View userItem = view.findViewById(ViewIds.userItem);
                if (userItem != null) {
                    // The visible flag is the one setUserVisible changes, so hiding a user
                    // collapses the row with GONE instead of removing the item.
                    if (user.visible) {
                        userItem.setVisibility(View.VISIBLE);
                    } else {
                        userItem.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds the search row's subtitle from uniqueId, follower count and post count, joined by the
     * separator string, and makes the whole row open the profile.
     */
    private void bindSearchUserView(UserInfo info, View view) {
        ((TextView)view.findViewById(ViewIds.display_name)).setText(info.displayName);

        ((UICImageView) view.findViewById(ViewIds.avatar_image)).setImageURI(info.avatarUrl);
        BeautyCircleStatusFetcher.setUserTypeIcon((ImageView)view.findViewById(ViewIds.avatar_crown), info.userType);
        String spearator = activity.getResources()
                .getString(StringIds2.bc_search_suggestion_desciption_separator);
        String desc = info.uniqueId;
        String followerCountText = "";
        String postCountText = "";
        // The count picks the plural form and is also the format argument, so each count reads in
        // its own plural wording.
        if(info.followerCount != null)
            followerCountText =  activity.getResources()
                .getQuantityString(StringIds.bc_search_suggestion_desciption_user_follower_count,
                        info.followerCount.intValue(),
                        info.followerCount);
        if(info.postCount != null)
            postCountText = activity.getResources()
                .getQuantityString(StringIds.bc_search_suggestion_desciption_post_count,
                        info.postCount.intValue(),
                        info.postCount);
        StringBuilder desciption;
        // Example: uniqueId amy with both counts gives amy, separator, follower text, separator,
        // post text. With no uniqueId and no followers, only the post text remains and no
        // separator leads it.
        if(desc != null && !desc.isEmpty()) {
            desciption = new StringBuilder(desc);
            if (!followerCountText.isEmpty()) {
                desciption.append(spearator);
                desciption.append(followerCountText);
            }
        } else {
            desciption = new StringBuilder(followerCountText);
        }
        // Adds the separator only when text already exists and a post count follows, so no
        // separator is ever left dangling.
        if(desciption.length() > 0 && !postCountText.isEmpty()) {
            desciption.append(spearator);
        }
        desciption.append(postCountText);
        ((TextView)view.findViewById(ViewIds.display_description)).setText(desciption);

        // The click listener reads the user from the tag, so a recycled row opens whichever user
        // it was bound to last.
        view.setTag(info);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo user = (UserInfo) view.getTag();
                if (user != null) {
                    Navigator.showUserProfile(activity, user.id, MeTabItem.MeListMode.Unknown);
                }
            }
        });
    }

    /**
     * Returns null for a null type or for any type without a branch. RECOMMENDATION ignores start,
     * so every page it returns is the same one list.
     */
    @Override
    protected PagedResult<UserInfo> loadItems(int start, int max) {
        PagedResult<UserInfo> result = null;

        if (listType != null) {
            if (listType.equals(NetworkUser.UserListType.FOLLOWER)) {
                result = fetchFollowers(start, max);
            } else if (listType.equals(NetworkUser.UserListType.FOLLOWING)) {
                result = fetchFollowing(start, max);
            } else if (listType.equals(NetworkUser.UserListType.CIRCLE_FOLLOWER)) {
                result = fetchCircleFollowers(start, max);
            } else if (listType.equals(NetworkUser.UserListType.SEARCH)){
                result = searchUsers(start, max);
            } else if (listType.equals(NetworkUser.UserListType.EVENT_SELECTED_USER)) {
                // Only users with the Selected or Redeemed status are requested.
                result = fetchEventUsers(start, max, new String[]{"Selected", "Redeemed"});
            } else if (listType.equals(NetworkUser.UserListType.CELEBRITIES) || listType.equals(NetworkUser.UserListType.BRAND) || listType.equals(NetworkUser.UserListType.EDITORIAL)) {
                result = fetchUsersByType(start, max, listType);
            } else if (listType.equals(NetworkUser.UserListType.RECOMMENDATION)) {
                result = fetchRecommendedUsers(max);
            }
        }

        return result;
    }

    /**
     * Linear scan over the loaded items that skips null entries and returns the first match, or
     * null when nothing matches or nothing is loaded.
     */
    public UserInfo findUserById(long id) {
        UserInfo result = null;
        ArrayList<UserInfo> users = getItems();
        if (users != null) {
            for (UserInfo user : users) {
                if (user != null) {
                    if (user.id == id) {
                        result = user;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false without redrawing when the id is not among the loaded items; otherwise it
     * changes the item in place, so the change lasts only until the items are reloaded.
     */
    public boolean setUserVisible(long userId, boolean visible) {
        boolean result = false;
        UserInfo user = findUserById(userId);
        if (user != null) {
            user.visible = visible;
            notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    /**
     * Waits for the page of userId's followers; an exception is printed and leaves null.
     */
    private PagedResult<UserInfo> fetchFollowers(int start, int max) {
        PagedResult<UserInfo> result = null;

        try {
            result = NetworkUser
                    .listFollowers(userId, AccountManager.getAccountToken(), start, max)
                    .then(new NetworkTask<PagedResult<UserInfo>, Void, PagedResult<UserInfo>>() {
                        @Override
                        protected PagedResult<UserInfo> convert(PagedResult<UserInfo> result) {
                            return result;
                        }

                        @Override
                        protected void onError(int errorCode) {
                            super.onError(errorCode);
                            // A zero error code shows no message, and neither does a null
                            // activity.
                            if (activity != null && errorCode != 0) {
                                ((BaseActivity)activity).showMessage(activity.getString(StringIds2.bc_server_connect_fail));
                            }
                        }
                    }).waitForResult();
        } catch (InterruptedException|ExecutionException|CancellationException e) {
            e.printStackTrace();
        }

        return result;
    }

    private PagedResult<UserInfo> fetchFollowing(int start, int max) {
        PagedResult<UserInfo> result = null;

        try {
            // Asks only for followed users of type User, and the response wraps that page in its
            // users field.
            result = NetworkUser
                    .listFollowing(userId, AccountManager.getAccountToken(), "User", start, max)
                    .then(new NetworkTask<NetworkUser.ListFollowingResult, Void, PagedResult<UserInfo>>() {
                        @Override
                        protected PagedResult<UserInfo> convert(NetworkUser.ListFollowingResult listFollowingResult) {
                            // Copies the total and the results out of users, and gives null when
                            // the response or users is missing.
                            PagedResult<UserInfo> result = null;
                            if (listFollowingResult != null && listFollowingResult.users != null) {
                                result = new PagedResult<>();
                                result.totalSize = listFollowingResult.users.totalSize;
                                result.results = listFollowingResult.users.results;
                            }
                            return result;
                        }

                        @Override
                        protected void onError(int errorCode) {
                            super.onError(errorCode);
                            if (activity != null && errorCode != 0) {
                                ((BaseActivity)activity).showMessage(activity.getString(StringIds2.bc_server_connect_fail));
                            }
                        }
                    }).waitForResult();
        } catch (InterruptedException|ExecutionException|CancellationException e) {
            e.printStackTrace();
        }

        return result;
    }

    private PagedResult<UserInfo> fetchCircleFollowers(int start, int max) {
        PagedResult<UserInfo> result = null;

        try {
            // Needs both circleId and userId, with the page window start and max.
            result = NetworkCircle
                    .listCircleFollowers(circleId, userId, AccountManager.getAccountToken(), start, max)
                    .then(new NetworkTask<PagedResult<UserInfo>, Void, PagedResult<UserInfo>>() {
                        @Override
                        protected PagedResult<UserInfo> convert(PagedResult<UserInfo> result) {
                            return result;
                        }

                        @Override
                        protected void onError(int errorCode) {
                            super.onError(errorCode);

                            // Only non-zero codes show the connection-failure message.
                            if (errorCode != 0) {
                                ((BaseActivity)activity).showMessage(activity.getString(StringIds2.bc_server_connect_fail));
                            }
                        }
                    }).waitForResult();
        } catch (InterruptedException|ExecutionException|CancellationException e) {
            e.printStackTrace();
        }

        return result;
    }

    private PagedResult<UserInfo> searchUsers(int start, int max) {
        PagedResult<UserInfo> result = null;

        try {
            // The final false argument is passed through to searchUsers as it stands.
            result = NetworkSearch
                    .searchUsers(searchKeyword, AccountManager.getAccountToken(), start, max, false)
                    .then(new NetworkTask<PagedResult<UserInfo>, Void, PagedResult<UserInfo>>() {
                        @Override
                        protected PagedResult<UserInfo> convert(PagedResult<UserInfo> result) {
                            return result;
                        }

                        @Override
                        protected void onError(int errorCode) {
                            super.onError(errorCode);

                            if (errorCode != 0) {
                                ((BaseActivity) activity).showMessage(activity.getString(StringIds2.bc_server_connect_fail));
                            }
                        }
                    }).waitForResult();
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Call this before loading a SEARCH list, since it is the only place that sets the keyword and
     * the key for that type.
     */
    public void setSearchKeyword(String keyword) {
        searchKeyword  = keyword;
        if (listType == NetworkUser.UserListType.SEARCH) {
            // Example: keyword lip gives the class name, then _SEARCH_lip, so each keyword is
            // cached apart.
            setCacheKey(UserListAdapter2.class.getName() + "_" + listType + "_" + searchKeyword);
        }
    }

    private PagedResult<UserInfo> fetchEventUsers(int start, int max, String[] statuses) {
        PagedResult<UserInfo> result = null;

        try {
            // circleId is the event id here, and statuses filters which users come back.
            result = NetworkEvent.listEventUsers(circleId, AccountManager.getAccountToken(), statuses, start, max).then(new NetworkTask<PagedResult<UserInfo>, Void, PagedResult<UserInfo>>() {
                @Override
                protected PagedResult<UserInfo> convert(PagedResult<UserInfo> result) {
                    return result;
                }

                @Override
                protected void onError(int errorCode) {
                    super.onError(errorCode);
                    if (errorCode != 0) {
                        ((BaseActivity) activity).showMessage(activity.getString(StringIds2.bc_server_connect_fail));
                    }
                }
            }).waitForResult();
        } catch (InterruptedException|ExecutionException|CancellationException e) {
            e.printStackTrace();
        }

        return  result;
    }

    /**
     * The users the search page recommends (its "search" source), ids and avatars; the call takes
     * no offset, so the whole list is one page.
     */
    private PagedResult<UserInfo> fetchRecommendedUsers(int max) {
        PagedResult<UserInfo> result = null;

        try {
            result = NetworkUser
                    .fetchRecommendedUsers("search", AccountManager.getCurrentUserId(), null, max)
                    .then(new NetworkTask<NetworkUser.RecommandUserResult, Void, PagedResult<UserInfo>>() {
                        @Override
                        protected PagedResult<UserInfo> convert(NetworkUser.RecommandUserResult recommended) {
                            // Only id and avatarUrl are filled; other UserInfo fields keep their
                            // defaults.
                            PagedResult<UserInfo> result = null;
                            if (recommended != null && recommended.result != null) {
                                result = new PagedResult<>();
                                result.results = new ArrayList<>();
                                for (NetworkUser.RecommandUserResult.RecommendUser user : recommended.result) {
                                    UserInfo info = new UserInfo();
                                    info.id = user.id;
                                    info.avatarUrl = user.avatar_url;
                                    result.results.add(info);
                                }
                                // The total equals the number of users returned, for example 8
                                // users give a total of 8, which marks the list as complete.
                                result.totalSize = result.results.size();
                            }
                            return result;
                        }
                    }).waitForResult();
        } catch (InterruptedException|ExecutionException|CancellationException e) {
            e.printStackTrace();
        }

        return result;
    }

    private PagedResult<UserInfo> fetchUsersByType(int start, int max, NetworkUser.UserListType type) {
        PagedResult<UserInfo> result = null;

        try {
            // Each list type maps to a single server-side user type
            ArrayList<String> typeList = new ArrayList<>();
            // Kept as a raw PromisedTask because the three branches share one chain, which is why
            // the result is cast below.
            PromisedTask task;
            if (type.equals(NetworkUser.UserListType.CELEBRITIES)) {
                typeList.add("Expert");
                task = NetworkUser.listUsersByType(AccountManager.getAccountToken(), start, max, typeList);
            } else if (type.equals(NetworkUser.UserListType.BRAND)) {
                typeList.add("Brand");
                task = NetworkUser.listUsersByType(AccountManager.getAccountToken(), start, max, typeList);
            } else if (type.equals(NetworkUser.UserListType.EDITORIAL)) {
                typeList.add("Publisher");
                task = NetworkUser.listUsersByType(AccountManager.getAccountToken(), start, max, typeList);
            } else {
                // Any type other than the three featured ones returns null before a request is
                // made.
                return result;
            }
            result = (PagedResult<UserInfo>) task.then(new NetworkTask<PagedResult<UserInfo>, Void, PagedResult<UserInfo>>() {
                        @Override
                        protected PagedResult<UserInfo> convert(PagedResult<UserInfo> result) {
                            return result;
                        }

                        // Only the superclass handling runs, so these lists show no
                        // connection-failure message.
                        @Override
                        protected void onError(int errorCode) {
                            super.onError(errorCode);
                        }
                    }).waitForResult();
        } catch (InterruptedException|ExecutionException|CancellationException e) {
            e.printStackTrace();
        }

        return  result;
    }
}
