/*
 * Lists circles in one of three modes fixed at construction: circles created by userId, circles
 * userId follows, or circles matching a search keyword. loadItems picks the network call by mode
 * and blocks on it, and a connection error in the first two modes shows a message on the activity,
 * which must then be a BaseActivity. Two pseudo circles share the item list with real ones: id -1
 * is the "add circle" entry kept by updateAddItem, and id -2 is a "Likes" circle that
 * loadLikedCircle builds from a ProfileLikesAdapter and pins at index 0. setLikeCount decides
 * whether that Likes circle is refreshed, loaded or removed, and bindCircleView renders all kinds.
 */
package com.torletro.beautycircle.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.BeautyCircleResources;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.model.CircleDetail;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.network.NetworkCircle;
import com.torletro.beautycircle.model.network.NetworkResults;
import com.torletro.beautycircle.model.network.NetworkSearch;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.CircleViewUtils;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;
import com.renvivel.model.Model;
import com.renvivel.utility.NetworkTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

@SuppressLint("ViewConstructor")
public class CircleAdapter extends BaseModelListAdapter {
    /**
     * The mode picks both the cache key built in the constructor and the loader used by loadItems.
     */
    public static final int MODE_USER = 1;
    public static final int MODE_FOLLOWING = 2;
    public static final int MODE_SEARCH = 3;

    protected Activity activity;
    protected long userId;
    protected final int mode;
    /**
     * Cleared when a like count is applied or the Likes circle finishes loading.
     */
    public boolean loading = false;
    private String searchKeyword = null;
    /**
     * The Likes circle (id -2), kept so later pages and count updates can reuse the same object.
     */
    private CircleDetail likedCircle;

    public CircleAdapter(Activity activity, ViewGroup listView, long userId, int mode, AdapterListener listener) {
        super(activity, listView, BeautyCircleResources.LayoutIds.bc_view_item_circle, 20, null, listener);
        this.activity = activity;
        this.userId = userId;
        this.mode = mode;
        switch (mode) {
            case MODE_USER:
                // The key holds both the listed user and the signed-in viewer, so one viewer's
                // cached list is not shown to another. Search mode starts with no key until
                // setSearchKeyword sets one.
                setCacheKey(CircleAdapter.class.getName() + "_User_" + userId + "_" + AccountManager.getUserId());
                break;
            case MODE_FOLLOWING:
                setCacheKey(CircleAdapter.class.getName() + "_Following_" + userId + "_" + AccountManager.getUserId());
                break;
            case MODE_SEARCH:
                setCacheKey((String) null);
                break;
        }
    }

    protected void onCircleShown(CircleDetail circle) {
    }

    protected void openCircle(CircleDetail circle) {
        if (circle != null) {
            // Clicks are ignored while the base adapter reports itself busy.
            if (!isBusy())
                Navigator.openCircleDetail(activity, circle);
        }
    }

    public void bindView(CircleDetail model, View view) {
        bindCircleView(activity, model, view);
    }

    /**
     * Static so other lists can render circle rows. The circle is stored as the view's tag, and
     * the listener for real circles reads the tag when clicked, so a rebound view opens the circle
     * it currently shows.
     */
    public static void bindCircleView(final Activity activity, final CircleDetail circle, View view) {
        view.setTag(circle);
        View cirlePanel = view.findViewById(BeautyCircleResources.ViewIds.circle_panel);
        View circlePlusPanel = view.findViewById(BeautyCircleResources.ViewIds.circle_add_panel);
        // -1 is the "add circle" entry
        if (circle.id == -1) {
            cirlePanel.setVisibility(View.GONE);
            circlePlusPanel.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openEditCircle(activity, null, false);
                }
            });
        } else {
            cirlePanel.setVisibility(View.VISIBLE);
            circlePlusPanel.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof CircleDetail) {
                        Navigator.openCircleDetail(activity, (CircleDetail) tag);
                    }
                }
            });

            TextView name = (TextView) view.findViewById(BeautyCircleResources.ViewIds.circle_name);
            if (name != null) {
                name.setText(circle.circleName);
            }
            TextView count = (TextView) view.findViewById(BeautyCircleResources.ViewIds.circle_count);
            if (count != null && circle.postCount != null) {
                count.setText(circle.postCount.toString());
            }
            View lock = view.findViewById(BeautyCircleResources.ViewIds.circle_lock);
            if (lock != null && circle.isSecret != null) {
                lock.setVisibility(circle.isSecret ? View.VISIBLE : View.GONE);
            }
            TextView edit = (TextView) view.findViewById(BeautyCircleResources.ViewIds.circle_edit);
            if (edit != null) {
                // Editable circles get an edit button, the Likes circle gets a "view" label whose
                // listener is set further down, and any other circle gets a follow button.
                if (circle.isEditable != null && circle.isEditable) {
                    edit.setText(BeautyCircleResources.StringIds.bc_edit_circle_edit_button);
                    edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openEditCircle(activity, circle, true);
                        }
                    });
                } else if (circle.id == -2) {
                    edit.setText(BeautyCircleResources.StringIds.bc_circle_view_button);
                } else {
                    CircleViewUtils.bindFollowButton(edit, edit, circle);
                }
            }
            // Fills up to three thumbnail slots; e.g. with two thumbnails, slots one and two get
            // images and three is cleared. An empty list clears slot one and shows its plus
            // placeholder. With a null list the images are left untouched.
            if (circle.postThumbnails != null) {
                UICImageView one = (UICImageView) view.findViewById(BeautyCircleResources.ViewIds.circle_image_one);
                View onePlus = view.findViewById(BeautyCircleResources.ViewIds.circle_image_one_plus);
                if (one != null && onePlus != null && circle.postThumbnails.size() > 0) {
                    one.setImageURI(circle.postThumbnails.get(0));
                    onePlus.setVisibility(View.GONE);
                } else {
                    if (one != null)
                        one.setImageURI(null);
                    if (onePlus != null)
                        onePlus.setVisibility(View.VISIBLE);
                }
                UICImageView two = (UICImageView) view.findViewById(BeautyCircleResources.ViewIds.circle_image_two);
                if (two != null && circle.postThumbnails.size() > 1) {
                    two.setImageURI(circle.postThumbnails.get(1));
                } else if (two != null) {
                    two.setImageURI(null);
                }
                UICImageView three = (UICImageView) view.findViewById(BeautyCircleResources.ViewIds.circle_image_three);
                if (three != null && circle.postThumbnails.size() > 2) {
                    three.setImageURI(circle.postThumbnails.get(2));
                } else if (three != null) {
                    three.setImageURI(null);
                }
            }
            // Replaces the tag-based listener set above, so both the row and its button open the
            // liked posts of circleCreatorId.
            if (circle.id == -2) {
                //-2 is Like
                final View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openLikedPosts(activity, circle.circleCreatorId);
                    }
                };
                view.setOnClickListener(listener);
                if (edit != null) {
                    edit.setOnClickListener(listener);
                }
            }
        }
    }

    @Override
    protected NetworkResults.PagedResult<CircleDetail> loadItems(int offset, int countPerPage) {
        NetworkResults.PagedResult<CircleDetail> result = null;
        // Any other mode value returns null.
        switch (mode) {
            case MODE_USER:
                result = loadCreatedCircles(offset, countPerPage);
                break;
            case MODE_FOLLOWING:
                result = loadFollowingCircles(offset, countPerPage);
                break;
            case MODE_SEARCH:
                result = searchCircles(offset, countPerPage);
                break;
        }
        return result;
    }

    private NetworkResults.PagedResult<CircleDetail> loadCreatedCircles(int offset, int countPerPage) {
        Long currentUserId = AccountManager.getUserId();
        NetworkResults.PagedResult<CircleDetail> result = null;

        try {
            // The identity convert step only exists to attach onError; an error code of 0 is
            // treated as no error.
            result = NetworkCircle.listCircles(userId, currentUserId, offset, countPerPage)
                    .then(new NetworkTask<NetworkResults.PagedResult<CircleDetail>, Void, NetworkResults.PagedResult<CircleDetail>>() {
                        @Override
                        protected NetworkResults.PagedResult<CircleDetail> convert(NetworkResults.PagedResult<CircleDetail> circleDetailPagedResult) {
                            return circleDetailPagedResult;
                        }

                        @Override
                        protected void onError(int error) {
                            super.onError(error);
                            if (error != 0) {
                                // The cast fails unless the adapter was built with a BaseActivity.
                                BaseActivity activity = (BaseActivity) CircleAdapter.this.activity;
                                activity.showErrorMessage(CircleAdapter.this.activity.getString(BeautyCircleResources.StringIds.bc_server_connect_fail));
                            }
                        }
                    }).waitForResult();
        } catch (CancellationException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        // The liked circle is prepended only to the first page (offset 0), and totalSize grows by
        // one to match, so later pages never repeat it.
        if (offset == 0 && result != null && result.results != null && likedCircle != null && likedCircle.postCount > 0) {
            // E.g. a server page with totalSize 7 becomes 8 entries in total, with the Likes
            // circle first.
            result.results.add(0, likedCircle);
            result.totalSize++;
        }

        return result;
    }

    private NetworkResults.PagedResult<CircleDetail> loadFollowingCircles(int offset, int countPerPage) {
        Long currentUserId = AccountManager.getUserId();
        NetworkResults.PagedResult<CircleDetail> result = null;

        try {
            result = NetworkUser.listFollowing(userId, currentUserId, "All", offset, countPerPage)
                    .then(new NetworkTask<NetworkUser.ListFollowingResult, Void, NetworkResults.PagedResult<CircleDetail>>() {
                        @Override
                        protected NetworkResults.PagedResult<CircleDetail> convert(NetworkUser.ListFollowingResult networkResult) {
                            // Only the circles part of the following result is used, repackaged as
                            // a plain paged result.
                            NetworkUser.ListFollowingResult.Circles circles = networkResult.circles;
                            NetworkResults.PagedResult<CircleDetail> results = new NetworkResults.PagedResult<>();
                            results.results = circles.results;
                            results.totalSize = circles.totalSize;
                            return results;
                        }

                        @Override
                        protected void onError(int error) {
                            super.onError(error);
                            if (error != 0) {
                                BaseActivity activity = (BaseActivity) CircleAdapter.this.activity;
                                activity.showErrorMessage(CircleAdapter.this.activity.getString(BeautyCircleResources.StringIds.bc_server_connect_fail));
                            }
                        }
                    }).waitForResult();
        } catch (CancellationException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        return result;
    }

    private NetworkResults.PagedResult<CircleDetail> searchCircles(int offset, int countPerPage) {
        NetworkResults.PagedResult<CircleDetail> result = null;

        try {
            result = NetworkSearch.findCircles(searchKeyword, AccountManager.getUserId(), offset, countPerPage).waitForResult();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onItemClicked(Model model) {
        openCircle((CircleDetail) model);
    }

    @Override
    public void bindItemView(Model model, View view) {
        bindView((CircleDetail) model, view);
    }

    @Override
    protected void onItemDisplayed(Model model) {
        onCircleShown((CircleDetail) model);
    }

    @Override
    protected void updateAddItem(boolean show) {
        Long currentUserId = AccountManager.getUserId();
        // Only the owner's own created-circles list gets an add entry; currentUserId is unboxed
        // for the comparison.
        if (currentUserId != null && currentUserId == userId && mode == MODE_USER) {
            // If the add entry is already present it sits at index 1. So with show, it is kept
            // only when the list holds more than that, e.g. with it present the count must
            // be at least 2, and it is added only when absent. Without show, any add entry is removed.
            final int ownCircleIdx = containsId(Long.valueOf(-1)) ? 1 : 0;
            if (show && getCount() > ownCircleIdx) {
                if (ownCircleIdx == 0) {
                    CircleDetail addBtn = new CircleDetail();
                    addBtn.id = -1L;
                    // The add entry is a bare CircleDetail carrying only the id -1.
                    addItem(addBtn);
                }
            } else {
                removeById(Long.valueOf(-1));
            }
        }
    }

    /**
     * The base field pinnedItemCount is 1 while likes exist. E.g. likeCount 5 with a Likes circle
     * already listed just updates its count; without one listed, it is loaded asynchronously. A
     * count of 0 drops both the field and the entry.
     */
    public void setLikeCount(int likeCount) {
        boolean hasLike = likeCount > 0;

        boolean isHasLikeCircle = containsId(Long.valueOf(-2));

        if (hasLike) {
            pinnedItemCount = 1;
            if (isHasLikeCircle) {
                applyLikeCount(likeCount);
            } else {
                loadLikedCircle();
            }
        } else {
            pinnedItemCount = 0;
            likedCircle = null;
            if (isHasLikeCircle) {
                removeById(Long.valueOf(-2));
            }
        }
    }

    private void applyLikeCount(int likeCount) {
        // If the field is null while a -2 entry is listed, a full reload rebuilds it instead of
        // updating.
        if (likedCircle != null) {
            loading = false;
            likedCircle.postCount = (long) likeCount;
            notifyDataSetChanged();
        } else {
            loadLikedCircle();
        }
    }

    public void loadLikedCircle() {
        // A temporary likes adapter with no list view and layout 0 fetches the user's liked posts;
        // onLoadFinished runs after its page has loaded.
        new ProfileLikesAdapter(activity, null, 0, new Long[]{userId}, null) {
            @Override
            protected void onLoadFinished() {
                ArrayList<Post> likedPosts = getItems();
                if (likedPosts != null) {
                    // Reuses a -2 entry already in this list, so the update mutates the displayed
                    // object instead of creating a duplicate.
                    for (CircleDetail detail : CircleAdapter.this.getItems()) {
                        if (detail.id.equals(-2L)) {
                            CircleAdapter.this.likedCircle = detail;
                            break;
                        }
                    }
                    // A fresh Likes circle is built only when neither the list nor an earlier load
                    // supplied one.
                    if (likedCircle == null) {
                        CircleAdapter.this.likedCircle = new CircleDetail();
                        CircleAdapter.this.likedCircle.id = -2L;
                        CircleAdapter.this.likedCircle.circleName = context.getString(BeautyCircleResources.StringIds.bc_post_like);
                        CircleAdapter.this.likedCircle.lastModified = new Date(System.currentTimeMillis());
                        CircleAdapter.this.likedCircle.isSecret = false;
                    }
                    CircleAdapter.this.likedCircle.circleCreatorId = CircleAdapter.this.userId;
                    // getTotalCount is the likes adapter's total liked-post count, not just the
                    // size of the loaded page.
                    CircleAdapter.this.likedCircle.postCount = (long) getTotalCount();
                    CircleAdapter.this.likedCircle.postThumbnails = new ArrayList<>();
                    // At most three thumbnails are kept, matching the three image slots; e.g. five
                    // liked posts give the first three.
                    for (Post post : likedPosts) {
                        Uri thumb = post.getThumbnailUri();
                        CircleAdapter.this.likedCircle.postThumbnails.add(thumb);
                        if (CircleAdapter.this.likedCircle.postThumbnails.size() >= 3) {
                            break;
                        }
                    }

                    // The entry is inserted at index 0 only if absent; with no likes it is removed
                    // and nothing is pinned.
                    if (CircleAdapter.this.likedCircle.postCount > 0) {
                        pinnedItemCount = 1;
                        if (!CircleAdapter.this.containsId(Long.valueOf(-2L))) {
                            CircleAdapter.this.insertItem(likedCircle, 0);
                        }
                        CircleAdapter.this.notifyDataSetChanged();
                    } else {
                        pinnedItemCount = 0;
                        removeById(Long.valueOf(-2L));
                    }
                    CircleAdapter.this.loading = false;
                    // super here is the likes adapter's own finish step; the add entry is then
                    // re-evaluated because the list just changed.
                    super.onLoadFinished();
                    CircleAdapter.this.updateAddItem(true);
                }
            }
        }.startLoading();
    }

    public void setSearchKeyword(String searchKeyword) {
        // E.g. the keyword "lip" gives the key CircleAdapter's class name plus "_Search_lip"; a
        // null keyword gives "_Search_null".
        this.searchKeyword = searchKeyword;
        setCacheKey(CircleAdapter.class.getName() + "_Search_" + this.searchKeyword);
    }
}
