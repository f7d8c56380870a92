/*
 * Lets the user browse local videos by album. onCreate asks for storage permission; once it is
 * granted, a background task loads all albums through VideoAlbumLoader. Back on the main thread,
 * the activity either opens the first album's grid or, when none exist, shows a dialog that closes
 * it. The back button switches from a grid to the album list and, from the list, closes the
 * activity; picking an album in the list reopens the grid. A static thumbnail cache keyed by video
 * id is shared with VideoAlbumAdapter and emptied in onDestroy.
 */
package com.torletro.you.pages.photoimport;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.BaseFragmentActivity;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.dialogs.AlertDialog;
import com.pf.common.cache.BitmapLruCache;
import com.pf.common.permission.PermissionRequester;
import com.renvivel.utility.PermissionHelperEx;
import com.pf.common.rx.Observers;

public class VideoImportActivity extends BaseFragmentActivity {

    private static final String logTag = VideoImportActivity.class.getSimpleName();
    private static final int containerId = AppResources.id.fragmentContainer;
    /**
     * Static, so it is shared by every instance and by VideoAlbumAdapter, and it is emptied for
     * all of them when any instance is destroyed.
     */
    private static final BitmapLruCache<String> thumbnailCache = new BitmapLruCache<>(16384, logTag);
    private TextView titleView;
    private ArrayList<VideoItem> albums;
    private AlbumListBaseFragment currentFragment;
    /**
     * An AsyncTask can be executed only once, so each activity instance can start its load at most
     * once.
     */
    private final VideoLoadTask loadTask = new VideoLoadTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.u_activity_video_import);
        // The load result is posted to the main thread and so arrives only after onCreate returns;
        // initViews has therefore set titleView before showVideoGrid uses it.
        checkPermissionAndLoad();
        initViews();
    }

    private void initViews() {
        titleView = (TextView)findViewById(AppResources.id.txt_title);
        findViewById(AppResources.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void checkPermissionAndLoad() {
        final PermissionRequester requester = PermissionHelperEx.builder(this, AppResources.string.u_permission_storage_fail_toast)
                .permissions(ImmutableList.of(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .build();

        requester.requestObservable()
                .subscribe(Observers.wrap(new PermissionRequester.PermissionCallback(requester) {
                    @Override
                    public void onGranted() {
                        // Loading starts only after storage permission is granted, and runs on
                        // the shared AsyncTask thread pool.
                        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }));
    }

    private static class VideoLoadTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
        /**
         * Held weakly so a task outliving the activity does not keep it alive; a cleared reference
         * yields an empty list and skips all UI work.
         */
        WeakReference<VideoImportActivity> activityRef;

        private VideoLoadTask(VideoImportActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected ArrayList<VideoItem> doInBackground(Void ... voids) {
            VideoImportActivity activity = activityRef.get();
            ArrayList<VideoItem> videos = new ArrayList<>();
            if (activity != null) {
                VideoAlbumLoader    loader = new VideoAlbumLoader(activity);
                try {
                    // loadAlbums fills the passed list. On a SecurityException the list is
                    // returned as it stands.
                    loader.loadAlbums(videos);
                } catch (SecurityException e) {
                    Log.d(logTag, "Need to request permission first.");
                }
            }
            return videos;
        }

        @Override
        protected void onPostExecute(ArrayList<VideoItem> videos) {
            // AsyncTask skips this and calls onCancelled instead once cancel has been requested in
            // onDestroy.
            onVideosLoaded(videos);
        }

        protected void onVideosLoaded(ArrayList<VideoItem> videos) {
            super.onPostExecute(videos);

            final VideoImportActivity activity = activityRef.get();
            if (activity != null) {
                activity.setAlbums(videos);
                // The first album opens at once. With no albums, a non-cancelable dialog appears
                // whose OK button closes the activity.
                if(!videos.isEmpty()){
                    activity.showVideoGrid(videos.get(0));
                } else {
                    new AlertDialog.Builder(activity)
                            .setPositiveButton(AppResources.string.u_ok, new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    activity.finish();
                                }
                            })
                            .setMessage(AppResources.string.u_no_local_videos)
                            .setCancelable(false)
                            .show();
                }
            }
        }
    }

    private void setAlbums(ArrayList<VideoItem> albums) {
        this.albums = albums;
    }

    private void showVideoGrid(VideoItem album) {
        setTitleText(album.getName());
        // The album goes under "VideoGridFragment.album" together with any extras the activity was
        // started with, or into a new bundle if there were none.
        Bundle extras = getExtrasBundle();
        extras.putSerializable("VideoGridFragment.album", album);

        currentFragment = new VideoGridFragment();
        currentFragment.setArguments(extras);

        replaceFragment(currentFragment.getTitle());
    }

    private Bundle getExtrasBundle() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    private void showAlbumList() {
        setTitleText(getString(AppResources.string.u_album));

        currentFragment = new VideoAlbumListFragment();
        Bundle extras = getExtrasBundle();
        // The key matches what VideoAlbumListFragment.onAttach reads; albums stays null until the
        // load task has delivered its result.
        extras.putSerializable("AlbumListFragment.albums", albums);
        currentFragment.setArguments(extras);

        replaceFragment(currentFragment.getTitle());
    }

    private void setTitleText(String title) {
        titleView.setText(title);
    }

    private void replaceFragment(String tag) {
        // The fragment's getTitle value serves as the tag. commitAllowingStateLoss lets the swap
        // go through even after the activity's state has been saved, accepting that this change
        // may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(containerId, currentFragment, tag).commitAllowingStateLoss();
    }

    private void goBack() {
        // Only the grid has a screen to return to; from the album list, back closes the activity.
        if (currentFragment instanceof VideoGridFragment) {
            showAlbumList();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getData() != null) {
                    Uri uri = data.getData();
                    Intent intent = new Intent();
                    // Passes what queryVideo returns for the picked URI back as the "import_video"
                    // result extra, then closes.
                    intent.putExtra("import_video", new VideoAlbumLoader(this).queryVideo(uri));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    public VideoAlbumListFragment.VideoSelectListener createAlbumListener() {
        return new VideoAlbumListFragment.VideoSelectListener() {
            @Override
            public void onAlbumSelected(VideoItem item) {
                showVideoGrid(item);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(false) does not interrupt a running load, but it keeps onPostExecute from
        // touching this activity afterwards.
        loadTask.cancel(false);
        thumbnailCache.evictAll();
    }

    // Thumbnails are cached by the video's id.
    static Bitmap getCachedThumbnail(VideoItem video) {
        // Concatenation turns the id into the string key; loadThumbnail builds the same key, so
        // its puts and these lookups agree.
        String cacheKey = video.getId() + "";
        return thumbnailCache.get(cacheKey);
    }

    /**
     * Reads the thumbnail on the io scheduler and emits on the main thread, so map also runs there
     * and stores any found bitmap in the cache before the subscriber sees it. Nothing runs until
     * the Single is subscribed. A missing thumbnail becomes absent, because RxJava 2 does not
     * allow fromCallable to return null.
     */
    static Single<Optional<Bitmap>> loadThumbnail(final VideoAlbumLoader loader, final VideoItem video) {
        final String cacheKey = video.getId() + "";
        return Single.fromCallable(new Callable<Optional<Bitmap>>() {
            @Override
            public Optional<Bitmap> call() {
                Bitmap bm = loader.getThumbnail(video.getId());
                return bm != null ? Optional.of(bm) : Optional.<Bitmap>absent();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Function<Optional<Bitmap>, Optional<Bitmap>>() {
            @Override
            public Optional<Bitmap> apply(Optional<Bitmap> bitmapOptional) {
                if (bitmapOptional.isPresent()) {
                    thumbnailCache.put(cacheKey, bitmapOptional.get());
                }
                return bitmapOptional;
            }
        });
    }
}
