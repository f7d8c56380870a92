/*
 * Shows a chat message's media full screen in a swipeable pager, and offers to forward the message
 * or save the current item to the device. onCreate reads the launch extras and builds the page
 * list. That list is either one item looked up by id, shown with a cancel button, or an album's
 * items opened at the requested id. Each page first shows a preview, then loads the original image
 * over it, retrying failed originals of the visible page after a delay. Page changes update the
 * current item that the save action uses, and clear the retry state.
 */
package com.torletro.you.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torletro.you.AppDataManager;
import com.torletro.you.BaseFragmentActivity;
import com.renvivel.ycn.R;
import com.torletro.you.chat.ChatUtility;
import com.torletro.you.database.Group;
import com.torletro.you.database.MediaItem;
import com.torletro.you.database.MessageObj;
import com.torletro.you.dialog.DialogUtils2;
import com.torletro.you.utility.ActivityUtils;
import com.torletro.you.utility.LoadImageUtils;
import com.torletro.you.utility.Permission.PermissionRequester;
import com.torletro.you.widgetpool.dialog.SaveMediaDialog;
import com.torletro.you.widgetpool.touchimage.TouchImageView;
import com.torletro.you.widgetpool.touchimage.TouchViewPager;
import com.pf.common.glide.GlideUtils;
import com.pf.common.utility.Guards;
import com.pf.common.utility.PromisedTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A UI for viewing message photos. */
public class ShowMediaActivity extends BaseFragmentActivity {
    private static final String TAG = "ShowMediaActivity";

    /**
     * Source group of the message; it is handed to the forward screen as the group to exclude.
     */
    private Group group;
    /**
     * Defaults to true when the extra is absent. Only when true does tapping a photo toggle the
     * top panel, and together with the note and bulletin flags it selects the single-item cancel
     * mode.
     */
    private boolean isNormalMessage;
    private boolean isNoteMessage;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so delayed retries posted here run on the main thread.
     */
    private Handler handler = new Handler();

    // data source
    private MessageObj messageObj;
    // Current media item
    private MediaItem mediaObj;
    private String albumId;
    /**
     * Sent back as the operationResult extra; nothing in this class changes it from 0.
     */
    private int operationResult = 0;
    /**
     * Copied from the launch extra and returned unchanged in the result intent.
     */
    private boolean shareToMyAlbum = false;
    private long commentId = -1;

    // UI resources
    private ImageView moreButton;
    private View backButton;
    private View topPanel;
    private View cancelButton; // in embedded mode

    private TouchViewPager viewPager;
    private View loadingView;
    private MediaPagerAdapter mediaAdapter;

    /**
     * Last scheduled retry of an original image load, kept so that it can be removed from the
     * handler.
     */
    private Runnable retryRunnable = null;
    private final static int RETRY_DELAY_MILLIS = 3000;
    /**
     * Retries already run for the current page; it is cleared on a page change, on reaching the
     * limit and on destroy.
     */
    private int retryCount = 0;

    private androidx.collection.LongSparseArray<String> stringCache = new androidx.collection.LongSparseArray<>();

    /**
     * Swiping out of the pager closes the viewer the same way back does, with a result.
     */
    private TouchViewPager.SwipeOutListener swipeOutListener = new TouchViewPager.SwipeOutListener() {
        @Override
        public void onSwipeOut() {
            finishWithResult();
        }
    };
    private OnClickListener toggleTopPanelListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // INVISIBLE rather than GONE, so the hidden panel keeps its layout space.
            int visibility = topPanel.getVisibility() != View.VISIBLE ? View.VISIBLE : View.INVISIBLE;
            topPanel.setVisibility(visibility);
        }
    };

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {
        // No request codes are handled here; every result goes to the base class.
        switch (requestCode) {
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.u_activity_show_media);
        ActivityUtils.setWindowFullScreen(true, getWindow());

        loadingView = findViewById(R.id.loading);

        final Intent intent = getIntent();
        String requestedAlbumId = intent.getStringExtra("albumId");
        // -1 marks a missing media id; with it, no page is set up in either mode.
        long mediaId = intent.getLongExtra("mediaId", -1);
        group = intent.getParcelableExtra("Group");
        isNormalMessage = intent.getBooleanExtra("isNormalMessage", true);
        isNoteMessage = intent.getBooleanExtra("isNoteMessage", false);
        String activityName = intent.getStringExtra("activityName");

        {
            moreButton = findViewById(R.id.more);
            moreButton.setOnClickListener(moreClickListener);

            backButton = findViewById(R.id.back);
            backButton.setOnClickListener(backClickListener);

            // Setup the viewpager for browsing medias
            viewPager = findViewById(R.id.viewpager);
            viewPager.setSwipeOutListener(swipeOutListener);
        }

        topPanel = findViewById(R.id.showMediaTopPanel);
        topPanel.setEnabled(false);

        shareToMyAlbum = intent.getBooleanExtra("ShowShareToMyAlbum", false);

        intent.getStringExtra("commentType");
        commentId = intent.getLongExtra("commentId", -1);
        boolean isBulletinMode = intent.getBooleanExtra("bulletinMode", false);
        intent.getBooleanExtra("bulletinComment", false);
        messageObj = intent.getParcelableExtra("messageObj");

        // Shows a cancel button and the single requested media item
        if (!isNormalMessage && !isNoteMessage && !isBulletinMode) {
            cancelButton = findViewById(R.id.cancel);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // If the DAO returns null, the one-entry list holds null and loadItemImage skips it,
            // so the page stays empty.
            if (mediaId != -1) {
                MediaItem mediaItem = AppDataManager.getMediaDao().getMedia(mediaId);
                List<MediaItem> albumMediaData = new ArrayList<>();
                albumMediaData.add(mediaItem);
                setupViewPager(albumMediaData, 0);
            }
        } else if (requestedAlbumId != null) {
            List<MediaItem> albumMediaData = new ArrayList<>();
            // The DAO result replaces the empty list and may be null; the check below then sets up
            // no pager.
            albumMediaData = AppDataManager.getMediaDao().getAlbumMedia(requestedAlbumId);
            int currentVisiblePosition = 0;

            if(albumMediaData != null
                    && mediaId != -1) {
                // Scans for the requested id, and the pager is set up only on a match, at that
                // index. Example: ids [7, 9, 12] with mediaId 12 open the pager at position 2.
                for (int i = 0; i < albumMediaData.size(); i++) {
                    MediaItem mediaObj = albumMediaData.get(i);
                    if(mediaObj != null
                            && mediaObj.getMediaId() == mediaId) {
                        currentVisiblePosition = i;
                        setupViewPager(albumMediaData, currentVisiblePosition);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Setup the ViewPager of media files to viewer.
     */
    private void setupViewPager(List<MediaItem> mediaList, int currentVisiblePosition) {
        // The field is assigned before setAdapter because the adapter's own methods call back
        // through mediaAdapter rather than this.
        mediaAdapter = new MediaPagerAdapter(this, mediaList);
        viewPager.setAdapter(mediaAdapter);
        // Register an onPageChangeListener
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Show where is currently viewing
        viewPager.setCurrentItem(currentVisiblePosition);
        // A new adapter already sits at item 0, so setCurrentItem(0) fires no onPageSelected and
        // the current item must be set here; other positions get it from pageChangeListener.
        if(currentVisiblePosition == 0){
            setMediaObj(mediaList.get(currentVisiblePosition));
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack() {
        finishWithResult();
    }

    /**
     * Pulls the bitmap out of whatever the view currently shows and hands it to applyPreview. The
     * cast assumes a BitmapDrawable, and a null view, drawable or bitmap returns silently.
     */
    private void loadPreview(ImageView imageView, MediaItem mediaItem) {
        if (imageView == null) return;
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        if (drawable == null) return;
        Bitmap targetBitmap = drawable.getBitmap();
        if (targetBitmap != null) {
            applyPreview(imageView, mediaItem, targetBitmap);
        }
    }

    private void applyPreview(final ImageView imageView, final MediaItem mediaItem, final Bitmap bitmap) {

    }

    /**
     * Loads the original image over the given preview drawable, which serves as both placeholder
     * and error image, so a failed load leaves the preview in place. A background task first asks
     * Glide's disk cache for the original's file. That answer only decides whether the loading
     * view is shown, which happens for the visible page when nothing is cached.
     */
    private void loadOriginalImage(final TouchImageView imageView, final MediaItem item, final Drawable drawable, final boolean isCurrent){
        try {
            String url = item.getOriginal().url;
            new PromisedTask<Void, Void, File>() {
                @Override
                protected File doInBackground(Void aVoid) {
                    return GlideUtils.getCachedFile(ShowMediaActivity.this, url);
                }

                @Override
                protected synchronized void onDone(final File file) {
                    // The activity may have closed while the cache lookup ran; touching its views
                    // is then skipped.
                    if (!Guards.forActivity(ShowMediaActivity.this).isAlive()) {
                        return;
                    }
                    boolean fileIsReady = file != null && file.exists();
                    // Example: the visible page with no cached file shows the loading view; a
                    // cached original or an off-screen page loads without it.
                    final boolean showLoading = isCurrent && (!fileIsReady);
                    if (showLoading) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    Glide.with(imageView)
                            .load(url)
                            .apply(new RequestOptions().placeholder(drawable).error(drawable))
                            .listener(new RequestListener<Drawable>() {

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Schedules a delayed retry, subject to the limit and
                                    // current-page checks in retryLoadOriginal. Returning false
                                    // lets Glide still apply the error drawable.
                                    retryLoadOriginal(imageView, item, drawable, isCurrent);
                                    if (showLoading) {
                                        loadingView.setVisibility(View.GONE);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Only bitmap results are passed on; other drawable types just
                                    // display.
                                    if (resource instanceof BitmapDrawable) {
                                        applyPreview(imageView, item, ((BitmapDrawable) resource).getBitmap());
                                    }
                                    if (showLoading) {
                                        loadingView.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);
                    imageView.setTag(url);
                }
            }.start(null);
        } catch (Exception e) {
            // Any exception while setting up the load is printed, and no original load starts.
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending retry so that it cannot run against this activity's released views.
        resetRetryLoadOriginal();
        if (viewPager != null) {
            // Clearing viewPager makes later retries skip their work, and makes loadItemImage
            // treat no page as current.
            viewPager.setOnPageChangeListener(null);
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
        }

        if(moreButton!=null) {
            moreButton.setOnClickListener(null);
        }

        // The field starts as an empty Disposable, so this works whether or not a save was
        // started; it ends the subscription of a save still running.
        disposable.dispose();

        System.gc();
    }

    private View.OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            handleBack();
        }
    };

    private Disposable disposable = Disposables.empty();

    private View.OnClickListener moreClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            // show share / save options
            AlertDialog.Builder builder = DialogUtils2.createBuilder(asActivity());
            // The option order must match the which indices handled below: 0 forwards, 1 saves.
            String[] menuOptions = new String[2];
            menuOptions[0] = getString(R.string.u_menu_share);
            menuOptions[1] = getString(R.string.u_menu_save_to_my_device);
            builder.setItems(menuOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(TAG, "Dialog click item : " + which);
                    switch (which){
                        case 0:
                            // Does nothing when no message object was passed in.
                            forwardMessage();
                            break;
                        case 1:
                            requestPermissionAndSave();
                            break;
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    private void requestPermissionAndSave() {
        // saveToDevice reads mediaObj when the runnable runs, so it saves the item that is current
        // at that time.
        PermissionRequester.requestAndRun(this, new Runnable() {
            @Override
            public void run() {
                saveToDevice(mediaObj);
            }
        });
    }

    private void saveToDevice(final MediaItem mediaObj) {
        // The dialog stays up while saving. On success it shows its saving state and dismisses
        // itself; on failure a server error message is shown and the dialog is dismissed.
        final SaveMediaDialog dialog = new SaveMediaDialog(asActivity());
        dialog.show();
        // Results are observed on the main thread because both callbacks touch the UI, and the
        // subscription is stored so that onDestroy can dispose it.
        disposable = ChatUtility.saveMediaToDevice(asActivity(), Collections.singleton(mediaObj))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        dialog.showSavingThenDismiss(asActivity());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ActivityUtils.showMessage(asActivity(), getString(R.string.u_error_server_response));
                        dialog.dismiss();
                    }
                });
    }

    public void setMediaObj(MediaItem mediaObj) {
        this.mediaObj = mediaObj;
    }

    /**
     * The listener interface for handling scenes of changing media of viewPager
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Reset the previously shown image
            if (viewPager.currentView != null) {
                viewPager.currentView.reset();
            }

            viewPager.setCurrentItem(position);
            setMediaObj(mediaAdapter.getMediaObj(position));
            // Drops any pending retry and zeroes the count, so the new page starts with a full
            // retry budget.
            resetRetryLoadOriginal();
        }
    };

    private void finishWithResult() {
        ActivityUtils.setActivityFullScreen(asActivity(), false);
        Intent i = new Intent();
        i.putExtra("operationResult", operationResult);
        setResult(RESULT_OK, i);
        // Added after setResult but still returned, because setResult keeps the same Intent
        // object.
        i.putExtra("ShowShareToMyAlbum", shareToMyAlbum);
        finish();
    }

    /**
     * Pager adapter showing one media item per page.
     */
    public class MediaPagerAdapter extends PagerAdapter {
        private List<MediaItem> mediaList;
        private Activity activity;
        /**
         * -1 lets the first setPrimaryItem call pass the repeat guard.
         */
        private int lastPosition = -1;

        public MediaPagerAdapter(Activity activity, List<MediaItem> mediaList) {
            this.activity = activity;
            this.mediaList = mediaList;
        }

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // suffices.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = activity.getLayoutInflater().inflate(R.layout.u_view_item_show_media, container, false);

            TouchImageView imageView = (TouchImageView) view.findViewById(R.id.imageViewPhoto);
            // The outer view carries its TouchImageView as a tag, so setPrimaryItem can reach it
            // from the key object.
            view.setTag(imageView);
            if (isNormalMessage) {
                imageView.setOnClickListener(toggleTopPanelListener);
            }
            // isCurrent is computed at this moment inside, so only the page that is current at
            // instantiation shows the loading view; neighbour pages load without it.
            mediaAdapter.loadItemImage(position, imageView, false);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object view) {
            // Runs on every populate pass of the pager. currentView is refreshed each time, but
            // the work below runs once for each newly primary position.
            viewPager.currentView = (TouchImageView) ((View) view).getTag();
            if (lastPosition == position) {
                return;
            }
            MediaItem item = mediaAdapter.getMediaObj(position);
            if (viewPager.currentView == null || item == null) {
                lastPosition = position;
                return;
            }
            try {
                // Only pages without a local preview file are checked.
                String previewPath = item.getPreview().localPath == null ? "" : item.getPreview().localPath;
                File f = new File(previewPath);
                if (!f.exists()) {
                    // Captured so that the reload targets this page's view even if currentView
                    // changes before the task finishes.
                    final TouchImageView pageView = viewPager.currentView;
                    // Example: page 3 was built while page 2 was current, so its loads ran without
                    // the loading view. Once page 3 is primary and its original is uncached, the
                    // reload sees it as current and shows the loading view.
                    new PromisedTask<Void, Void, File>() {
                        @Override
                        protected File doInBackground(Void aVoid) {
                            return GlideUtils.getCachedFile(ShowMediaActivity.this, item.getOriginal().url);
                        }

                        @Override
                        protected void onDone(File file) {
                            if (!Guards.forActivity(ShowMediaActivity.this).isAlive()) {
                                return;
                            }
                            // The preview, followed by the original once the preview is ready, is
                            // loaded into this page's view only when the original is not cached. A
                            // cached original is left to the load started by loadItemImage.
                            if (file == null || !file.exists()) {
                                mediaAdapter.loadItemImage(position, pageView, false);
                            }
                        }
                    }.start(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Recorded even when the check throws, so a failing page is not reprocessed on each
            // populate pass.
            lastPosition = position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public MediaItem getMediaObj(int index) {
            // Throws for an out-of-range index; null entries pass through to the callers, which
            // check for them.
            return mediaList.get(index);
        }

        /**
         * Load media item photo from local/cloud
         */
        private void loadItemImage(int position, final TouchImageView imageView, boolean isLocalAlbum) {

            // Without a pager, no page counts as current, so no loading view is shown.
            int pageIndex = viewPager != null ? viewPager.getCurrentItem() : -1;
            final boolean isCurrent = pageIndex == position;
            final MediaItem item = mediaAdapter.getMediaObj(position);
            if (imageView == null || item == null) {
                return;
            }
            if (isLocalAlbum) {
                // Every call in this class passes false, so items always load through the branch
                // below.
                LoadImageUtils.loadImage(albumId, imageView);
            } else {
                try {
                    String previewPath = item.getPreview().localPath == null ? "" : item.getPreview().localPath;
                    File f = new File(previewPath);
                    // With no local preview file, the preview URL is fetched and, once ready,
                    // chained into the original load with the preview as its placeholder.
                    if (!f.exists()) {
                        final boolean showLoading = isCurrent;
                        Glide.with(imageView)
                                .load(item.getPreview().url)
                                .apply(new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE))
                                .listener(new RequestListener<Drawable>() {

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // A failed preview ends the chain: no original load is
                                        // attempted for that item.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        loadOriginalImage(imageView, item, resource, showLoading);
                                        return false;
                                    }
                                })
                                .into(imageView);
                    } else {
                        // With a local preview file, the preview is shown from disk and passed to
                        // loadPreview; this branch starts no original load.
                        LoadImageUtils.loadImage(item.getPreview().localPath, imageView);
                        loadPreview(imageView, item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Schedules another original load after RETRY_DELAY_MILLIS, only for the page currently shown.
     * Trace: the first failure, with count 0, schedules a retry, and the retry bumps the count to
     * 1 and reloads. Failures at 1 and 2 schedule again. The failure after the third retry sees 3,
     * resets to 0 and stops, for four attempts in all.
     */
    private void retryLoadOriginal(final TouchImageView imageView, final MediaItem item, final Drawable drawable, final boolean isCurrent) {
        if (retryCount >= 3) {
            Log.d(TAG, "[retryLoadOriginal] touch the retry limit.");
            resetRetryLoadOriginal();
            return;
        }
        if (viewPager == null || mediaAdapter == null) {
            Log.d(TAG, "[retryLoadOriginal] mViewPager or mPagerAdapter is null.");
            return;
        }
        int position = viewPager.getCurrentItem();
        MediaItem currentItemObj = mediaAdapter.getMediaObj(position);

        // A failure from a page the user has already left is dropped instead of retried.
        if (currentItemObj != null && currentItemObj.getMediaId() != item.getMediaId()) {
            Log.d(TAG, "[retryLoadOriginal] Ignore retry by not current mediaObj.");
            return;
        }

        retryRunnable = new Runnable() {
            @Override
            public void run() {
                retryCount++;
                loadOriginalImage(imageView, item, drawable, isCurrent);
            }
        };
        // Delayed on the main-thread handler; the runnable is kept so that a page change or
        // destroy can cancel it.
        handler.postDelayed(retryRunnable, RETRY_DELAY_MILLIS);
    }

    private void resetRetryLoadOriginal() {
        Log.d(TAG, "[resetRetryLoadOriginal] ");
        // Zeroing the count alone would not stop a queued retry, so the callback is removed as
        // well.
        retryCount = 0;
        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
        }
    }


    /**
     * Opens ForwardActivity with this single message and excludes the source group; without a
     * message object nothing happens.
     */
    private void forwardMessage(){
        if(messageObj != null){
            ArrayList<MessageObj> forwardmessageList = new ArrayList<>();
            forwardmessageList.add(messageObj);
            Intent intent = new Intent(asActivity(), ForwardActivity.class);
            intent.putParcelableArrayListExtra("forwardMesageList", forwardmessageList);
            intent.putExtra("excludeGroup", group);
            startActivity(intent);
        }
    }

    /**
     * Gives anonymous listeners a plain reference to the activity, where this would name the
     * listener.
     */
    private Activity asActivity() {
        return this;
    }
}
