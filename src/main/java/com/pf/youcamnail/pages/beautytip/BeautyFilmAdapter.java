/*
 * Fills a grid of beauty-tip films for one category, paging them in from the network as the user
 * scrolls. Construction asks the server for category statuses; the status it picks fixes the
 * category id, that category's saved version and its last-modified time, and only then is the
 * first film page requested. Each page arrives on the UI thread and goes into the adapter, the
 * films list and the id map. getView asks for the next page once the last cell is drawn. Clicks
 * look films up by id and open the player or the film's link, and release detaches the adapter so
 * late callbacks drop their work.
 */
package com.pf.youcamnail.pages.beautytip;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.VideoPlaybackActivity;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.BeautyFilmMetadata;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.networkmanager.task.BeautyCategoryStatus;
import com.pf.youcamnail.networkmanager.task.BeautyFilmListResponse;
import com.pf.youcamnail.networkmanager.task.ListBeautyFilmTask;
import com.pf.youcamnail.networkmanager.task.ReportFilmIdsTask;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusTask;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.dialogs.SimpleMessageDialog;

public class BeautyFilmAdapter extends ArrayAdapter<BeautyFilmMetadata> {
    public static float scale = 1.0F;

    private BaseActivity activity = null;
    private long categoryId = 0;
    private long updatedAt = 0;
    /**
     * Value stored per category in AppPreferences and sent with each list request; a list response
     * with a different version replaces it only when persistProgress is set.
     */
    private long savedTotalCount = 0;
    private String logTag = "BeautyFilmAdapter";

    private NetworkManager networkManager = null;

    /**
     * Every film received, in arrival order with duplicates kept; this is the list handed to the
     * playback screen.
     */
    private ArrayList<BeautyFilmMetadata> films = null;
    /**
     * Click lookup keyed by film id, where the first film seen with an id wins; release sets it to
     * null.
     */
    private Map<Long, BeautyFilmMetadata> filmById;

    private BeautyCategoryStatus currentStatus;
    private Map<Long, BeautyCategoryStatus> statusById;
    private int categoryCount = 0;

    /**
     * Adapter count at the last paging request made by getView, so redrawing the last cell does
     * not ask for the same page twice.
     */
    private int loadedCount = 0;
    /**
     * Cleared by the first empty page; after that getView stops paging.
     */
    private boolean hasMore = true;
    /**
     * Set by release; list results posted after that are dropped.
     */
    private boolean detached = false;
    private Toast toast;
    private boolean persistProgress = true;

    private View.OnClickListener itemClickListener = null;

    /**
     * Loading is shown only when a network manager exists; without one nothing is requested and
     * the grid stays empty.
     */
    public BeautyFilmAdapter(final BaseActivity activity, long category, boolean persist, View.OnClickListener onFilmClick) {
        super(activity, 0);

        this.activity = activity;
        this.categoryId = category;
        this.itemClickListener = onFilmClick;
        this.films = new ArrayList<BeautyFilmMetadata>();

        this.networkManager = Globals.getInstance().getNetworkManager();
        this.persistProgress = persist;

        // Version read under the constructor's category id, and read again when the status replaces
        // the id. It is sent with every list request.
        this.savedTotalCount = AppPreferences.getBeautyFilmTotalCount(Globals.getInstance().getApplicationContext(), categoryId, 0L);
        if (networkManager != null) {
            requestStatus();
            setLoading(true);
        }

        this.filmById = new HashMap<Long, BeautyFilmMetadata>();
        this.loadedCount = 0;
        this.detached = false;
    }

    /**
     * Nulling activity makes later callbacks return early or skip their UI work; the badge cleared
     * is the one for the category id, which the status response may have replaced.
     */
    public void release() {
        this.activity = null;

        if (this.filmById != null) {
            this.filmById.clear();
            this.filmById = null;
        }

        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }

        this.detached = true;
        NewBadgeState.BEAUTY_TIPS.clearNew(String.valueOf(categoryId));
    }

    public void clearBadge() {
        NewBadgeState.BEAUTY_TIPS.clearNew(String.valueOf(categoryId));
    }

    private void requestStatus() {
        LogFormatter.logVerbose(logTag, "[requestStatus]");
        networkManager.addTask(new RetrieveBeautyTipStatusTask(networkManager, new RetrieveBeautyTipStatusTask.RetrieveBeautyTipStatusCallback() {
            @Override
            public void onError(TaskError error) {
                if (error != null) {
                    LogFormatter.logVerbose(logTag, "[requestList] error ", error.toString());
                }

                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);

                        // OK on this dialog leaves the screen through backClickListener.
                        String errMsg = Globals.getInstance().getResources().getString(R.string.network_not_available);
                        showErrorDialog(errMsg, backClickListener);
                    }
                });
            }

            @Override
            public void onComplete(RetrieveBeautyTipStatusResponse response) {
                LogFormatter.logVerbose(logTag, "RetrieveBeautyTipStatusResponse complete");
                Collection<BeautyCategoryStatus> result = response.getStatuses();

                int count = result.size();
                // An empty status list only hides loading: no category is chosen and no films are
                // requested.
                if (count > 0)
                {
                    statusById = new HashMap<>(count);
                    for (BeautyCategoryStatus status : result)
                    {
                        statusById.put(status.getCategoryId(), status);
                    }

                    categoryCount = count;

                    // The asked category's status; without one (the launcher's tutorials tile
                    // asks for none) the first status in iteration order gives the category.
                    // Later version saves and badge clears use that id.
                    currentStatus = statusById.containsKey(categoryId)
                            ? statusById.get(categoryId) : (BeautyCategoryStatus) result.toArray()[0];
                    categoryId = currentStatus.getCategoryId();
                    savedTotalCount = AppPreferences.getBeautyFilmTotalCount(Globals.getInstance().getApplicationContext(), categoryId, 0L);
                    updatedAt = currentStatus.getLastModified();

                    // Films are requested only once category and version are settled, since both
                    // go into the list request.
                    requestFilmList();
                }
                else
                {
                    Globals.postToUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLoading(false);
                        }
                    });
                }
            }

            @Override
            public void onCancel(Void result) {
                LogFormatter.logDebug(logTag, "RetrieveBeautyTipStatusResponse cancel");
            }

        }));
    }

    private void requestFilmList() {
        // Page index follows the adapter count: with 16 films already added it is 17.
        int page = getCount() + 1;
        int pageCount = 16;
        networkManager.addTask(new ListBeautyFilmTask(networkManager, page, pageCount, categoryId, savedTotalCount, updatedAt, new ListBeautyFilmTask.ListBeautyFilmCallback() {
            @Override
            public void onError(TaskError error) {
                if (error != null) {
                    LogFormatter.logVerbose(logTag, "[requestList] error ", error.toString());
                }

                if (activity == null) {
                    return;
                }

                Globals.postToUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);

                        String errMsg = Globals.getInstance().getResources().getString(R.string.network_not_available);
                        showErrorDialog(errMsg, backClickListener);
                    }
                });
            }

            @Override
            public void onResult(final BeautyFilmListResponse result) {
                if (activity == null) {
                    return;
                }

                Globals.postToUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or a released adapter leaves the list untouched.
                        if (result == null || detached) {
                            return;
                        }

                        LogFormatter.logVerbose(logTag, "ListBeautyFilmTask complete");
                        Collection<BeautyFilmMetadata> resultList = result.getFilms();

                        int size = resultList.size();
                        // An empty page ends paging; the toast shows only when the category has no
                        // films at all.
                        if (size == 0) {
                            hasMore = false;
                            if (getCount() == 0) {
                                toast = Toast.makeText(Globals.getInstance(), R.string.more_coming_soon, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {

                            for (BeautyFilmMetadata metadata : resultList) {
                                Long filmId = metadata.getId();

                                // The map may be null after release; a repeated id keeps its first
                                // metadata here, while films still gets every copy.
                                if (filmById != null && !filmById.containsKey(filmId)) {
                                    filmById.put(filmId, metadata);
                                }

                                films.add(metadata);
                            }

                            // Saved only when changed, e.g. stored 5 and response 6 writes 6; with
                            // persistProgress false the value stays as read.
                            if (persistProgress && savedTotalCount != result.getVersion()) {
                                savedTotalCount = result.getVersion();
                                AppPreferences.setBeautyFilmTotalCount(Globals.getInstance(), categoryId, savedTotalCount);
                            }

                            // addAll appends to the adapter, raising getCount and so the next page
                            // index.
                            addAll(resultList);
                        }

                        setLoading(false);
                    }
                });

            }

            @Override
            public void onCancel(Void result) {
                LogFormatter.logVerbose(logTag, "ListBeautyFilmTask cancel");
            }
        }));
    }

    /**
     * Does nothing once released.
     */
    private void setLoading(boolean isLoading) {
        if (activity == null) {
            return;
        }

        if (isLoading) {
            activity.showLoadingWithOptions(true, 0L, Color.TRANSPARENT);
        } else {
            activity.hideLoading();
        }
    }

    private void showErrorDialog(final String message, final View.OnClickListener onClickListener) {
        if (activity == null) {
            return;
        }

        new SimpleMessageDialog.Builder(activity, true)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                .setMessage(message, SimpleMessageDialog.ButtonInfo.textColorDefault)
                .setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getInstance().getResources().getString(R.string.dialog_Ok), onClickListener, true, SimpleMessageDialog.ButtonInfo.textColorHighlight))
                .build().show();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BeautyTipGridItemView itemView;
        if (convertView != null) {
            itemView = (BeautyTipGridItemView) convertView;
        } else {
            // Only new cells get the click listener; recycled ones keep the one they were given.
            itemView = new BeautyTipGridItemView(activity, 0);
            itemView.setOnClickListener(filmClickListener);
        }

        // A cell is rebound only when its film id differs from the item's, so redrawing an
        // unchanged cell neither resets it nor fetches its thumbnail again.
        long currentViewContentHash = itemView.getFilmId();
        long incomingItemContentHash = getItem(position).getId();
        if (currentViewContentHash != incomingItemContentHash) {
            itemView.setFilmId(incomingItemContentHash);

            resetView(itemView);
            loadThumbnail(getItem(position), itemView);

            bindBadge(Long.valueOf(incomingItemContentHash), itemView);
        }

        // With 16 films, drawing position 15 sets loadedCount to 16 and requests more; further
        // draws of position 15 before that page arrives find loadedCount equal to the count and
        // skip.
        if (hasMore && position == getCount() - 1) {
            if (loadedCount != getCount()) {
                loadedCount = getCount();
                requestFilmList();
            }
        }

        return itemView;
    }

    public void bindBadge(Long id, BeautyTipGridItemView itemView) {
        // The badge key pairs a fixed button name with this film's id.
        itemView.setNewFlag(NewBadgeState.BEAUTY_TIPS.hasUpdate("BEAUTY_TIPS_BUTTON", id.longValue()));
    }

    private void resetView(BeautyTipGridItemView view) {
        view.resetThumbnail();
        view.resetDescription();
    }

    private void loadThumbnail(final BeautyFilmMetadata metadata, final BeautyTipGridItemView view) {
        // Captured at request time, so a result arriving after the cell was recycled for another
        // film is not applied.
        final long filmId = view.getFilmId();

        NetworkManager.ThumbRequest request = new NetworkManager.ThumbRequest("beauty_tip_film", String.valueOf(metadata.getId()), metadata.getThumbnailUrl());

        networkManager.getThumbnail(request, new NetworkManager.DownloadCallback() {

            @Override
            public void onError(TaskError error) {
                if (error != null) {
                    LogFormatter.logVerbose(logTag, "[setThumbnail] error: ", error.toString(), " filmId: ", filmId);
                }
            }

            @Override
            public void onResult(String result) {
                LogFormatter.logVerbose(logTag, "[setThumbnail] complete: ", result, " filmId: ", filmId);
                if (activity == null) {
                    return;
                }

                final String thumbUrl = result;
                Globals.postToUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && view.getFilmId() == filmId) {
                            view.setTumbnail(thumbUrl);
                            view.setDescription(metadata.getDescription());
                            // Duration is scaled by 1000 for setDurationMS, so 90 becomes 90000.
                            view.setDurationMS(metadata.getDuration() * 1000);
                        }
                    }
                });
            }

            @Override
            public void onProgress(NetworkError result) {

            }

            @Override
            public void onCancel(Void result) {
                LogFormatter.logVerbose(logTag, "[setThumbnail] cancel, filmId: ", filmId);
            }
        });
    }

    /**
     * Looks the clicked cell's film up by id and does nothing for an unknown id.
     */
    private View.OnClickListener filmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BeautyTipGridItemView view = (BeautyTipGridItemView) v;
            Long filmId = view.getFilmId();
            if (filmById.containsKey(filmId)) {
                BeautyFilmMetadata metadata = filmById.get(filmId);
                if (metadata != null) {
                    // Every click that finds its film reports the id before anything opens.
                    networkManager.addTask(new ReportFilmIdsTask(networkManager, filmId.longValue()));

                    // YouTube films open the in-app player along with the whole films list and the
                    // current status; any other film needs a link with a path.
                    if (metadata.getSource() != null && metadata.getSource().equals("Youtube") && Globals.isYouTubeSupported()) {
                        Intent intent = new Intent(activity, VideoPlaybackActivity.class);
                        intent.putExtra("INTENT_KEY_CATEGORY_ID", categoryId);
                        intent.putExtra("INTENT_KEY_FILM_METADATA", metadata);
                        intent.putParcelableArrayListExtra("INTENT_KEY_FILM_METADATA_LIST", films);
                        intent.putExtra("INTENT_KEY_CATEGORY_STATUS", currentStatus);
                        activity.startActivity(intent);
                    } else {
                        if (metadata != null && metadata.getLink() != null && metadata.getLink().getPath() != null) {
                            try {
                                String url = metadata.getLink().toString();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                            } catch (Throwable e) {
                                Log.error(logTag, "startActivity failed", e);
                            }
                        } else {
                            // No playable source and no usable link: nothing opens and the badge
                            // stays.
                            return;
                        }
                    }

                    clearBadge();
                }
            }
        }

    };

    /**
     * Used by both error dialogs to leave the screen.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activity == null) {
                return;
            }

            activity.onBackPressed();
        }
    };
}
