/*
 * Builds one page per daily horoscope post. Each page shows the sign's title animation, name, date
 * and text, up to three random related-post tiles and, outside launcher mode, like, comment and
 * circle-in buttons. A page's post index is its pager position modulo the post count, and that
 * same index picks the entry in HoroscopeUtils' title, name and sign arrays. instantiateItem fills
 * the shared animations array and reports image loads to an optional callback. playAnimation and
 * setSelectedIndex record the current index, which openSelectedHoroscope later opens. Because
 * getItemPosition answers POSITION_NONE, notifyDataSetChanged rebuilds every live page.
 */
package com.torletro.beautycircle.controller.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.AppResources.IdRes;
import com.torletro.beautycircle.AppResources.LayoutRes;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.Tags;
import com.torletro.beautycircle.utility.HoroscopeUtils;
import com.torletro.beautycircle.view.widgetpool.common.PostContentTextView;
import com.pf.common.utility.CollectionUtils;
import com.pf.common.utility.DefaultValues;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.SecureRandomUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import w.PfImageView;

public class HoroscopePagerAdapter extends PagerAdapter {

    /**
     * Shared by all instances. It picks which related posts fill the tiles.
     */
    private static final SecureRandom random = SecureRandomUtils.getInstance();
    private final Activity activity;
    private final List<Post> posts;
    /**
     * One slot per post, filled with the title image's AnimationDrawable when that post's page is
     * built. A slot stays null until then, or for good if the layout has no title image.
     */
    private AnimationDrawable[] animations;
    /**
     * Kept in the range 0 to posts.size() − 1 by the modulo in setSelectedIndex and playAnimation.
     */
    private int selectedIndex;
    /**
     * The day shown on every page. It is the current time when no horoscope data was given.
     */
    private final Long timeStamp;
    private boolean looping;
    /**
     * The raw pager position whose related-post images are counted for imageLoadCallback. The
     * value −1 matches no position.
     */
    private int requestedPosition = -1;
    private Runnable imageLoadCallback;
    /**
     * The number of counted images on the requested page that have not yet reported a change.
     */
    private int pendingImageLoads;
    /**
     * In launcher mode the adapter uses its own layout, shows the see-more button, hides the post
     * buttons, tags opened posts with a launcher link page and makes the whole page clickable.
     */
    private final boolean isLauncher;
    /**
     * Starts as a no-op listener, so click handlers call it without a null check.
     */
    private OnHoroscopeActionListener actionListener = OnHoroscopeActionListener.NONE;
    private boolean tapToOpen;

    public interface OnHoroscopeActionListener {
        OnHoroscopeActionListener NONE = new OnHoroscopeActionListener() {
            @Override
            public void onPostClicked(Post post) {
            }

            @Override
            public void onRelatedPostClicked(Tags.RelatedPosts post) {
            }
        };

        void onPostClicked(Post post);

        void onRelatedPostClicked(Tags.RelatedPosts post);
    }

    public HoroscopePagerAdapter(Activity activity, HoroscopeUtils.DailyHoroscope dailyHoroscope, boolean isLauncher) {
        this.activity = activity;
        // A missing horoscope or a missing post list both give an empty post list.
        if (null != dailyHoroscope) {
            posts = (null != dailyHoroscope.posts) ? dailyHoroscope.posts : Collections.emptyList();
            animations = new AnimationDrawable[posts.size()];
            timeStamp = dailyHoroscope.timeStamp;
        } else {
            posts = Collections.emptyList();
            timeStamp = System.currentTimeMillis();
        }
        this.isLauncher = isLauncher;
    }

    /**
     * Set the request position. The callback will be called after finish loading the images
     * @param pos request position
     * @param callback callback function
     */
    public void setImageLoadCallback(int pos, Runnable callback) {
        // The counter is reset here, so this must be called before the requested page is
        // instantiated. Loads counted under an earlier request are dropped.
        imageLoadCallback = callback;
        requestedPosition = pos;
        pendingImageLoads = 0;
    }

    /**
     * Counting only happens while a callback is registered.
     */
    private void incrementPendingLoads() {
        if (null != imageLoadCallback) {
            ++pendingImageLoads;
        }
    }

    private void decrementPendingLoads() {
        if (null == imageLoadCallback) {
            return;
        }

        // For example, three tiles on the requested page raise the count to 3, and the callback
        // runs when the third image change brings it back to 0. It runs again each time the count
        // later returns to 0.
        pendingImageLoads--;
        if (0 == pendingImageLoads) {
            imageLoadCallback.run();
        }
    }

    @Override
    public int getCount() {
        if (looping) {
            // Zero or one post is shown as is; two or more are presented as an effectively endless
            // list.
            return (posts.size() > 1) ? Integer.MAX_VALUE : posts.size();
        }
        return posts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is its root view.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is inflated for every page and nothing is recycled, so all per-page state
        // is set below.
        int layoutId = isLauncher ? LayoutRes.bc_item_daily_horscope_launcher : LayoutRes.bc_item_daily_horscope;
        View v = View.inflate(activity, layoutId, null);
        // With no posts, the empty inflated layout is still added as the page.
        if (!posts.isEmpty()) {
            // Maps a looping position back to a post. For example, position 25 with 12 posts shows
            // post 1.
            int resultPosition = position % posts.size();
            final Post post = posts.get(resultPosition);
            final Tags.HoroscopeTag horoscopeTag = getHoroscopeTag(post);
            ImageView title = (ImageView) v.findViewById(IdRes.daily_horo_title_image);
            TextView name = (TextView) v.findViewById(IdRes.daily_horo_constellation_name);
            ViewGroup overall = (ViewGroup) v.findViewById(IdRes.daily_horo_overall);
            TextView date = (TextView) v.findViewById(IdRes.daily_horo_date);
            PostContentTextView description = (PostContentTextView) v.findViewById(IdRes.daily_horo_description);
            TextView unlockTitle = (TextView) v.findViewById(IdRes.bc_unlock_daily_horoscope_title);
            LinearLayout imgs = (LinearLayout) v.findViewById(IdRes.daily_horo_imgs);
            View seeMore = v.findViewById(IdRes.daily_horo_see_more_btn);

            if (null != title) {
                // Keeps the drawable so that playAnimation can restart it when this page becomes
                // current.
                title.setImageResource(HoroscopeUtils.TITLE_IMAGES[resultPosition]);
                animations[resultPosition] = (AnimationDrawable) title.getDrawable();
            }
            if (null != name) {
                name.setText(HoroscopeUtils.CONSTELLATION_NAMES[resultPosition]);
            }

            // Children before planeIdx are made fully opaque, so a planeIdx of 3 lights children 0
            // to 2 and the rest keep their layout alpha. With no tag or no index, no child
            // changes.
            for (int i = 0; i < overall.getChildCount(); ++i) {
                if (null != horoscopeTag && null != horoscopeTag.planeIdx && i < horoscopeTag.planeIdx) {
                    overall.getChildAt(i).setAlpha(1.0f);
                }
            }
            if (null != seeMore) {
                seeMore.setVisibility(isLauncher ? View.VISIBLE : View.GONE);
            }

            if (null != unlockTitle) {
                final String format = activity.getString(AppResources.StringRes.bc_daily_horoscope_unlock_title);
                final String constellation = activity.getString(HoroscopeUtils.CONSTELLATION_NAMES[resultPosition]);
                unlockTitle.setText(String.format(Locale.US, format, constellation));
            }
            if (null != date) {
                date.setText(formatDate());
            }
            if (null != description) {
                // Tips, when present, follow the post text after a space, and the result is
                // rendered as HTML.
                String content = TextUtils.isEmpty(post.content) ? "" : post.content;
                if (null != horoscopeTag && null != horoscopeTag.tips) {
                    content = content + " " + horoscopeTag.tips;
                }
                description.setTextViewHTML(content);
            }

            // A local copy, so filling the tiles can remove entries without changing the tag's own
            // list.
            final List<Tags.RelatedPosts> relatedPosts = new ArrayList<>();
            if (null != horoscopeTag && null != horoscopeTag.relatedPosts) {
                relatedPosts.addAll(horoscopeTag.relatedPosts);
            }
            if (null != imgs) {
                // The side of each square tile is the screen width minus two gaps of t2dp, split
                // three ways. For example, 1080 px with t2dp at 6 px gives (1080 − 12) / 3 = 356
                // px.
                final int length = (DrawableUtils.getScreenWidth() - DrawableUtils.getDimensionPixelSize(AppResources.DimenRes.t2dp) * 2) / 3;
                // Clears any tiles already in the layout before new ones are added.
                imgs.removeAllViews();

                // At most three tiles are added, and fewer when the tag has fewer related posts.
                for (int i = 0; i < 3; ++i) {
                    if (relatedPosts.isEmpty()) {
                        break;
                    }

                    View imgLayout = View.inflate(activity, LayoutRes.bc_item_daily_horoscope_unlock_post, null);
                    imgLayout.setLayoutParams(new ViewGroup.LayoutParams(length, length));
                    final PfImageView img = (PfImageView) imgLayout.findViewById(IdRes.daily_horo_unlock_post_image);
                    final View lookBtn = imgLayout.findViewById(IdRes.daily_horo_unlock_post_try_it);
                    // Removing the chosen post means no post appears in two tiles on the same
                    // page.
                    final Tags.RelatedPosts relatedPost = relatedPosts.remove(random.nextInt(relatedPosts.size()));
                    // Only images on the requested page report loads. Other tiles get no change
                    // listener.
                    img.setImageChangeListener(null);
                    // This compares the raw pager position, so a looping caller must pass the
                    // adapter position, not the post index.
                    if (null != imageLoadCallback && requestedPosition == position) {
                        incrementPendingLoads();
                        img.setImageChangeListener(new PfImageView.ImageChangeListener() {
                            @Override
                            public void onImageChanged(ImageView view) {
                                decrementPendingLoads();
                            }
                        });
                    }
                    img.setImageURI(relatedPost.url);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link-page label passed to the post viewer depends on whether the
                            // page is in launcher mode.
                            String linkPage = isLauncher ? "YMK_Launcher_Card" : "Horoscope_Fortune";
                            Intents.viewPost(activity, relatedPost.id, true, 0, null, linkPage, linkPage);
                            actionListener.onRelatedPostClicked(relatedPost);
                        }
                    });
                    // The try-it button is shown and wired only for a non-empty look URL.
                    // Otherwise it keeps the layout's visibility.
                    if (null != relatedPost.lookUrl && !TextUtils.isEmpty(relatedPost.lookUrl.toString())) {
                        lookBtn.setVisibility(View.VISIBLE);
                        lookBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intents.openUri(activity, relatedPost.lookUrl, "", "");
                            }
                        });
                    }
                    imgs.addView(imgLayout);
                }
            }

            View postButtons = v.findViewById(IdRes.issue_bottom_option);
            // The post buttons are shown only outside launcher mode. Liking, comments and circling
            // are handed to PfBasePostListAdapter's static helpers, so they behave as they do in
            // post lists.
            if (!isLauncher && postButtons != null) {
                postButtons.setVisibility(View.VISIBLE);
                View likeButton = postButtons.findViewById(IdRes.issue_btn_like);
                if (likeButton != null) {
                    PfBasePostListAdapter.setLikeButtonState(likeButton, DefaultValues.booleanOrFalse(post.isLiked), false);
                    likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PfBasePostListAdapter.onLikeClick(activity, v, post);
                        }
                    });
                    // Set like count
                    final TextView likeCount = (TextView) likeButton.findViewById(IdRes.like_text);
                    PfBasePostListAdapter.setCountText(likeCount, post.likeCount);
                }

                View comment = postButtons.findViewById(IdRes.issue_btn_comment);
                if (comment != null) {
                    comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PfBasePostListAdapter.openComments(activity, post);
                        }
                    });
                    final TextView commentCount = (TextView) comment.findViewById(IdRes.issue_btn_comment_text);
                    PfBasePostListAdapter.setCountText(commentCount, post.commentCount);
                }

                View circleIn = postButtons.findViewById(IdRes.issue_btn_circle_it);
                if (circleIn != null) {
                    circleIn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PfBasePostListAdapter.circleIn(activity, post);
                        }
                    });
                    final TextView circleInCount = (TextView) circleIn.findViewById(IdRes.issue_btn_circle_it_text);
                    PfBasePostListAdapter.setCountText(circleInCount, post.circleInCount);
                }
            }

            if (isLauncher) {
                // A launcher page opens the selected horoscope on tap only while tapToOpen is set.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tapToOpen) {
                            openSelectedHoroscope();
                        }
                    }
                });
            }
        }
        container.addView(v);
        return v;
    }

    private Tags.HoroscopeTag getHoroscopeTag(Post post) {
        // The lookup is null-safe: a missing post, tags or horoscope tag all give null, which the
        // caller treats as no plane index, no tips and no related posts.
        return post != null && post.tags != null && post.tags.horoscopeTag!=null ? post.tags.horoscopeTag : null;
    }

    public String formatDate() {
        // Month and day without padding, in Locale.US. For example, 5 March gives "3/5".
        return new SimpleDateFormat("M/d", Locale.US).format(timeStamp).toUpperCase();
    }

    public void setSelectedIndex(int index) {
        // With no posts the previous index is kept. Otherwise the index is reduced, so 14 with 12
        // posts selects 2.
        if (!CollectionUtils.isEmpty(posts)) {
            selectedIndex = index % posts.size();
        }
    }

    public void openSelectedHoroscope() {
        final Post selectedPost = posts.get(selectedIndex);
        if (selectedPost != null) {
            final String uriString = activity.getString(AppResources.StringRes.bc_scheme) + "://" + activity.getString(AppResources.StringRes.bc_host_horoscope);
            Uri uri = Uri.parse(uriString + "?sign=" + HoroscopeUtils.SIGNS[selectedIndex].toLowerCase(Locale.US));
            Intents.openUri(activity, uri, "", "");
            actionListener.onPostClicked(selectedPost);
        }
    }

    /**
     * @param pos display fragment position
     * @return true if the index has the animation
     */
    public boolean playAnimation(int pos) {
        // Also makes this index the one that openSelectedHoroscope uses.
        pos %= posts.size();
        selectedIndex = pos;
        if (null != animations[selectedIndex]) {
            // AnimationDrawable.start does nothing while the animation is running, so it is
            // stopped and rewound to its first frame before starting again. The method returns
            // false if the page for this index has not been built yet or has no title image.
            animations[selectedIndex].stop();
            animations[selectedIndex].setVisible(true, true);
            animations[selectedIndex].start();
            return true;
        }
        return false;
    }

    /**
     * After an account change: the pages are built again, so the like buttons show the current
     * account's state.
     */
    public void refreshUserInfo() {
        notifyDataSetChanged();
    }

    public void setLooping(boolean loop) {
        // This changes the count that getCount reports. ViewPager expects notifyDataSetChanged
        // after any change in count.
        looping = loop;
    }

    public void setActionListener(OnHoroscopeActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
