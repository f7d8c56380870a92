/*
 * Feeds a RecyclerView with the films of one beauty-tip category, fetched in pages of 15 and
 * appended as they arrive. Paging state is the next offset, the hasMore flag and
 * lastRequestedSize. The constructor seeds the list with any films passed in and asks for the next
 * page at once, and binding the last row asks for another page while more remain. Each page
 * callback runs on the UI thread of the activity registered in Globals. Thumbnails load per row
 * and are applied only if the row still shows the same film, and release() drops the activity, map
 * and toast.
 */
package com.pf.youcamnail.pages.beautytip;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.DownloadProgress;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.BeautyFilmMetadata;
import com.pf.youcamnail.networkmanager.task.FilmListResult;
import com.pf.youcamnail.networkmanager.task.ListBeautyFilmTask;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialogs.SimpleMessageDialog;

public class BeautyFilmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Wraps the BeautyFilmItemView that forms the whole row.
     */
    private static class BeautyFilmViewHolder extends RecyclerView.ViewHolder
    {
        private BeautyFilmItemView filmView;

        public BeautyFilmViewHolder(BeautyFilmItemView filmView)
        {
            super(filmView);

            this.filmView = filmView;
        }
    }

    public static float defaultScale = 1.0f;

    private String logTag = "BeautyFilmListAdapter";

    private Activity activity;

    private long categoryId;
    private View.OnClickListener itemClickListener;
    /**
     * Total film count stored in preferences for this category, or 0 when none was saved; passed
     * unchanged to every list request.
     */
    private long savedTotalCount;
    /**
     * First metadata seen for each film id, since later duplicates are not stored; null after
     * release().
     */
    private Map<Long, BeautyFilmMetadata> filmsById;
    private NetworkManager networkManager;
    /**
     * Passed unchanged to every list request.
     */
    private long requestKey;
    private Toast toast;
    /**
     * Item count at the time of the last page request, used so that the last row asks for a given
     * page only once.
     */
    private int lastRequestedSize;

    /**
     * Cleared when a page comes back empty, after which no further pages are requested.
     */
    private boolean hasMore = true;
    private int offset = -1;
    /**
     * Rows in display order; positions in onBindViewHolder and getFilm() index into this list.
     */
    private List<BeautyFilmMetadata> films = new ArrayList<>();

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public BeautyFilmListAdapter(Activity activity, long categoryId, List<BeautyFilmMetadata> initialFilms, View.OnClickListener itemClickListener, long requestKey)
    {
        // Film indexes start at 1: the first film when no initial films are given. With initial
        // films it is replaced by size + 1, for example 10 films give an offset of 11.
        this.offset = 1;
        this.activity = activity;
        this.categoryId = categoryId;
        this.itemClickListener = itemClickListener;
        this.savedTotalCount = AppPreferences.getBeautyFilmTotalCount(activity, categoryId, 0L);
        this.requestKey = requestKey;

        // Films with a repeated id are kept in the list, but only the first one enters the map.
        if (initialFilms != null)
        {
            this.filmsById = new HashMap<>();
            for (BeautyFilmMetadata metadata : initialFilms)
            {
                Long beautyFilmId = metadata.getId();

                if (!this.filmsById.containsKey(beautyFilmId))
                {
                    this.filmsById.put(beautyFilmId, metadata);
                }
            }

            this.offset = initialFilms.size() + 1;
            this.appendFilms(initialFilms);
        }
        else
        {
            this.filmsById = new HashMap<>();
        }

        this.networkManager = Globals.getInstance().getNetworkManager();
        if (this.networkManager != null)
        {
            // The first page request is sent straight from the constructor, starting at the offset
            // set above.
            requestFilms();
        }

        // The request above is the one for the rows loaded so far, so binding the last initial row
        // waits for its page instead of asking for the same offset again.
        this.lastRequestedSize = getItemCount();
    }

    /**
     * Clears the activity, the film map and any visible toast; rows already in the list stay.
     * Later page results still append rows but no longer fill the map, and network-error dialogs
     * are no longer shown.
     */
    public void release()
    {
        this.activity = null;

        if (this.filmsById != null)
        {
            this.filmsById.clear();
            this.filmsById = null;
        }

        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
    }

    /**
     * Asks for up to 15 films from the current offset; the offset only moves when a non-empty page
     * arrives, so a failed request leaves it unchanged for the next try.
     */
    private void requestFilms()
    {
        final ListBeautyFilmTask filmListTask = new ListBeautyFilmTask(this.networkManager, this.offset, 15, this.categoryId, this.savedTotalCount, this.requestKey, new ListBeautyFilmTask.ListBeautyFilmCallback()
        {
            @Override
            public void onCancel(Void result)
            {
                LogFormatter.logVerbose(logTag, "ListBeautyFilmTask cancel");
            }

            @Override
            public void onError(TaskError result)
            {
                if (result != null)
                {
                    LogFormatter.logVerbose(logTag, "[requestList] error ", result.toString());
                }

                // The activity comes from Globals, not from this adapter; showNetworkError() still
                // checks the adapter's own field, so after release() nothing is shown.
                final Activity activity = Globals.getInstance().getActivity(Globals.ActivityType.BeautyTipOneFilm);
                if (activity == null)
                {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNetworkError();
                    }
                });
            }

            @Override
            public void onComplete(final FilmListResult result)
            {
                // With no registered activity the page is dropped and the offset stays, so the
                // rows do not grow from this response.
                final Activity activity = Globals.getInstance().getActivity(Globals.ActivityType.BeautyTipOneFilm);
                if (activity == null)
                {
                    return;
                }

                activity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        if (result != null)
                        {
                            LogFormatter.logVerbose(logTag, "ListBeautyFilmTask complete");

                            final Collection<BeautyFilmMetadata> films = result.getFilms();
                            // An empty page ends paging; the toast appears only when the list is
                            // still completely empty.
                            if (films.size() == 0)
                            {
                                hasMore = false;

                                if (getItemCount() == 0) {
                                    // The toast is kept in a field so release() can cancel it.
                                    toast = Toast.makeText(activity, R.string.more_coming_soon, Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                            else
                            {
                                for (BeautyFilmMetadata metadata : films)
                                {
                                    Long beautyFilmId = metadata.getId();

                                    // Null ids are left out of the map but still reach the list
                                    // through appendFilms().
                                    if (beautyFilmId != null)
                                    {
                                        if (filmsById != null && !filmsById.containsKey(beautyFilmId))
                                        {
                                            filmsById.put(beautyFilmId, metadata);
                                        }
                                    }
                                }

                                // The offset advances by the page size, to the film after the
                                // page, for example a full page of 15 moves it from 1 to 16.
                                offset += films.size();
                                appendFilms(films);
                            }
                        }
                    }
                });

            }
        });
        this.networkManager.executeTask(filmListTask);
    }

    private void resetItemView(BeautyFilmItemView itemView)
    {
        itemView.resetThumbnail();
    }

    /**
     * Captures the view's film id before the download. On completion it posts to the UI thread and
     * applies the image and description only while the view still has that id, so a recycled row
     * does not receive another film's thumbnail.
     */
    private void loadThumbnail(final BeautyFilmMetadata metadata, final BeautyFilmItemView filmView)
    {
        final long filmId = filmView.getFilmId();

        NetworkManager.DownloadRequest setThumbnailRequest = new NetworkManager.DownloadRequest(String.valueOf(metadata.getId()), "beauty_tip_film", metadata.getThumbnailUri());
        this.networkManager.requestDownload(setThumbnailRequest, new NetworkManager.DownloadListener()
        {
            @Override
            public void onCancel(Void result)
            {
                LogFormatter.logVerbose(logTag, "[setThumbnail] cancel, filmId: ", filmId);
            }

            @Override
            public void onError(TaskError result)
            {
                if (result != null)
                {
                    LogFormatter.logVerbose(logTag, "[setThumbnail] error: ", result.toString(), " filmId: ", filmId);
                }
            }

            @Override
            public void onComplete(final String result)
            {
                LogFormatter.logVerbose(logTag, "[setThumbnail] complete: ", result, " filmId: ", filmId);

                // The result is dropped if no matching activity is registered.
                final Activity activity = Globals.getInstance().getActivity(Globals.ActivityType.BeautyTipOneFilm);
                if (activity == null)
                {
                    return;
                }

                activity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        if (filmView != null && Long.valueOf(filmView.getFilmId()) == filmId)
                        {
                            filmView.setTumbnail(result);
                            filmView.setDescription(metadata.getDescription());
                        }
                    }
                });

            }

            @Override
            public void onProgress(DownloadProgress progress)
            {
            }
        });
    }

    private View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private void showNetworkError()
    {
        // The field is read once into a local, so the null check and the dialog use the same
        // activity.
        Activity currentActivity = this.activity;
        if (currentActivity == null)
        {
            return;
        }

        SimpleMessageDialog simpleMessageDialog
                = new SimpleMessageDialog.Builder(currentActivity, true)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                .setMessage(Globals.getInstance().getResources().getString(R.string.network_not_available), SimpleMessageDialog.DialogButton.MESSAGE_STYLE)
                .addButton(new SimpleMessageDialog.DialogButton(Globals.getInstance().getResources().getString(R.string.dialog_Ok),
                        noOpClickListener,
                        true,
                        SimpleMessageDialog.DialogButton.BUTTON_STYLE)).build();

        simpleMessageDialog.show();
    }

    /**
     * Sets the index of the selected item(offset from the beginning of the films list). The UI effect of doing this IS visible.
     */
    public void setSelectedPosition(int selectedPosition)
    {
        // notifyDataSetChanged() rebinds every row, so the old and new selection both redraw; rows
        // that keep their film skip the thumbnail reload in onBindViewHolder.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    private void appendFilms(Collection<BeautyFilmMetadata> films)
    {
        this.films.addAll(films);
        // The inserted range starts at the old size: adding 15 to 10 rows notifies positions 10 to
        // 24.
        notifyItemRangeInserted(this.films.size() - films.size(), films.size());
    }

    public BeautyFilmMetadata getFilm(int position)
    {
        // Throws for a position outside the list, as List.get does.
        return this.films.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Views are built with the adapter's activity, and viewType is ignored.
        BeautyFilmItemView filmView = new BeautyFilmItemView(this.activity, 0);
        BeautyFilmViewHolder viewHolder = new BeautyFilmViewHolder(filmView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BeautyFilmListAdapter.BeautyFilmViewHolder beautyFilmViewHolder = (BeautyFilmListAdapter.BeautyFilmViewHolder)viewHolder;

        long prevFilmId = beautyFilmViewHolder.filmView.getFilmId();
        long filmId = this.getFilm(position).getId();

        //Only reset if we are binding a different cell view(filmId change)
        if (prevFilmId != filmId)
        {
            // The id is set before loadThumbnail() so that the load captures the new film.
            beautyFilmViewHolder.filmView.setFilmId(filmId);
            this.resetItemView(beautyFilmViewHolder.filmView);
            this.loadThumbnail(this.getFilm(position), beautyFilmViewHolder.filmView);
        }

        // Selection is applied on every bind, even when the film did not change.
        beautyFilmViewHolder.filmView.setSelected((position == this.selectedPosition));

        // Example with no initial films: the constructor leaves lastRequestedSize at 0. After a
        // first page of 15, binding position 14 sets it to 15 and requests offset 16, and binding
        // position 14 again does nothing until the list grows.
        if (this.hasMore && position == this.getItemCount() - 1 && this.lastRequestedSize != this.getItemCount())
        {
            this.lastRequestedSize = this.getItemCount();
            this.requestFilms();
        }
    }

    @Override
    public int getItemCount() {
        return this.films.size();
    }
}
