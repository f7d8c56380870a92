/*
 * Shows one album's videos in a grid and opens a playback activity for a tapped video. onAttach
 * reads the album from the fragment arguments, starts a VideoLoadTask on the thread pool and shows
 * a non-cancelable progress dialog. The task queries the album's videos in the background, and on
 * the main thread it installs a VideoGridAdapter and dismisses the dialog. Tapping a video longer
 * than ten minutes shows a message instead of starting playback. onDestroy cancels the task and
 * onDetach dismisses the dialog.
 */
package com.torletro.you.pages.photoimport;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torletro.you.AppResources;
import com.torletro.you.activity.VideoPlaybackActivity;
import com.torletro.you.utility.ActivityUtils;
import com.torletro.you.widgetpool.dialog.TimedToastDialog;
import com.pf.common.android.PackageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoGridFragment extends AlbumListBaseFragment {
    private static final String logTag = VideoGridFragment.class.getSimpleName();

    private GridView gridView;
    private VideoGridAdapter adapter;
    private ProgressDialog progressDialog;
    private VideoLoadTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the GridView itself, and it is returned as the fragment's view.
        gridView = (GridView) inflater.inflate(AppResources.layout.u_fragment_photo_grid, container, false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                                                VideoItem videoItem = adapter.getItem(position);

                                                if(videoItem != null && getActivity() != null) {
                                                    // This ten-minute limit matches the adapter's
                                                    // white-cover threshold, so covered tiles are the
                                                    // ones rejected here; the message is formatted with
                                                    // the limit as the string "10".
                                                    if(videoItem.getDuration() > TimeUnit.MINUTES.toMillis(10)) {
                                                        String strMessage = String.format(
                                                                getActivity().getResources().getString(
                                                                        AppResources.string.u_select_videos_too_long),
                                                                String.valueOf(10));
                                                        // A timed toast dialog lasting 2000 ms is used where
                                                        // PackageUtils prefers it; otherwise a plain
                                                        // activity message is shown.
                                                        if(PackageUtils.prefersToastDialog())
                                                            new TimedToastDialog.ToastSlot().show(getActivity(), strMessage,
                                                                    2000, true);
                                                        else
                                                            ActivityUtils.showMessage(getActivity(), strMessage);
                                                    }
                                                    else
                                                    {
                                                        // Playback is started from the host activity with
                                                        // request code 1, so the result goes to the activity
                                                        // rather than this fragment; the video path is
                                                        // passed under the "video_playback_url" extra.
                                                        Intent intent = new Intent(getActivity(), VideoPlaybackActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                        intent.putExtra("video_playback_url", videoItem.getPath());
                                                        getActivity().startActivityForResult(intent, 1);
                                                    }
                                                }
                                            }
                                        }
        );

        return gridView;
    }

    private void onVideosLoaded(List<VideoItem> videos) {
        // The task result can arrive after the fragment has been removed, when getActivity and the
        // grid can no longer be used.
        if (!isAdded()) {
            // This Fragment is not added anymore.
            return;
        }

        // An empty result installs no adapter, so the grid stays blank and adapter stays null.
        if (!videos.isEmpty()) {
            adapter = new VideoGridAdapter(getActivity(), AppResources.layout.u_video_list,
                    videos);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding visible tiles on resume lets getView pick up thumbnails cached while the
        // fragment was in the background.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The album is read from the argument key "VideoGridFragment.album"; with no bundle or no
        // album no task runs, yet the progress dialog below is still shown and is removed only by
        // onDetach.
        Bundle bundle = getArguments();
        if (bundle != null) {
            VideoItem album = (VideoItem)bundle.getSerializable("VideoGridFragment.album");

            if (album != null) {
                loadTask = new VideoLoadTask(album.getAlbumPath());
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        showProgress();
    }

    @Override
    public void onDetach() {
        // The dialog is dismissed before detaching, while its owning activity is still attached.
        hideProgress();

        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadTask != null) {
            // Cancelling with false lets a running query finish, but AsyncTask then skips
            // onPostExecute, so no adapter is installed after destruction.
            loadTask.cancel(false);
        }
    }

    void showProgress() {
        // The dialog is themed through a wrapper and made non-cancelable, so only hideProgress can
        // remove it.
        progressDialog = new ProgressDialog(new ContextThemeWrapper(getActivity(), AppResources.style.PfNonFullScreenAppTheme));
        progressDialog.setMessage(getString(AppResources.string.u_loading));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    void hideProgress() {
        // The field is cleared after dismissing, so calls from both deliverResult and onDetach are
        // harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Runs the album query off the main thread and hands the list back through deliverResult on
     * the main thread.
     */
    private class VideoLoadTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
        private final String albumPath;

        public VideoLoadTask(String path) {
            this.albumPath = path;
        }

        @Override
        protected ArrayList<VideoItem> doInBackground(Void... params) {
            return loadVideos(params);
        }

        @Override
        protected void onPostExecute(ArrayList<VideoItem> result) {
            deliverResult(result);
        }

        protected ArrayList<VideoItem> loadVideos(Void... params) {
            ArrayList<VideoItem> videos = new ArrayList<VideoItem>();

            // If the fragment has no activity when the background work runs, an empty list is
            // returned and onVideosLoaded installs nothing.
            if (getActivity() != null) {
                VideoAlbumLoader loader = new VideoAlbumLoader(getActivity());
                loader.queryVideos(albumPath, videos);
            }

            return videos;
        }

        /**
         * The adapter is installed before the progress dialog is hidden, so the grid is populated
         * by the time the dialog disappears.
         */
        protected void deliverResult(ArrayList<VideoItem> result) {
            super.onPostExecute(result);
            onVideosLoaded(result);
            hideProgress();
        }
    }

    @Override
    public String getTitle() {
        // The title is the class's simple name, the same value kept in logTag.
        return logTag;
    }
}
