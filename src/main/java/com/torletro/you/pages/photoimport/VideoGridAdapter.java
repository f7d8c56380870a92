/*
 * Binds video items to grid tiles that show a thumbnail, a duration label and a border, and lays a
 * white cover over videos longer than ten minutes. A thumbnail already cached on
 * VideoImportActivity is shown at once. Otherwise the placeholder drawable is shown and an
 * asynchronous load through the adapter's VideoAlbumLoader is subscribed, and its bitmap is
 * applied only if the tile's holder is still bound to the same item. Holders are kept in view tags
 * so that recycled tiles reuse their child views.
 */
package com.torletro.you.pages.photoimport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.utility.ActivityUtils;
import com.google.common.base.Optional;
import com.pf.common.rx.RxHelper;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoGridAdapter extends ArrayAdapter<VideoItem> {
    private final Context context;
    private final int layoutResId;
    private final List<VideoItem> videos;
    /**
     * One loader is created per adapter and shared by every thumbnail load started from getView.
     */
    private final VideoAlbumLoader bitmapLoader;

    /**
     * Ten minutes, or 600000 ms; a longer video gets the white cover.
     */
    private static final long durationThreshold = TimeUnit.MINUTES.toMillis(10);

    VideoGridAdapter(Context context, int layoutResourceId, List<VideoItem> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.videos = data;
        bitmapLoader = new VideoAlbumLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        final View row;

        // A new tile is inflated and its views are cached in a holder tag; a recycled tile reuses
        // that holder, so every field is rebound below.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new VideoViewHolder();
            holder.thumbnail = (ImageView) row.findViewById(AppResources.id.image);
            holder.border = row.findViewById(AppResources.id.imageBorder);
            holder.durationView = (TextView) row.findViewById(AppResources.id.video_duration);
            holder.whiteCover = row.findViewById(AppResources.id.whiteCover);

            row.setTag(holder);
        } else {
            row = convertView;
            holder = (VideoViewHolder) row.getTag();
        }

        if (holder.border != null) {
            // The border is always reset to the same grey, since this adapter keeps no selection
            // state.
            holder.border.setBackgroundColor(Color.argb(255, 225, 225, 225));
        }

        final VideoItem item = videos.get(position);

        // Store a reference of the bound VideoItem to prevent the thumbnail and
        // tile from mismatching.
        holder.boundItem = item;

        // Both the duration label and the white cover are set on every bind, so a recycled tile
        // never keeps the previous video's values.
        bindDuration(holder.durationView, item);

        // We will overlay white cover on the thumbnail if the duration of the
        // video is too long.
        holder.whiteCover.setVisibility(item.getDuration() > durationThreshold ? View.VISIBLE : View.GONE);

        // Thumbnails come from the static cache on VideoImportActivity; only a miss starts a
        // background load.
        Bitmap thumbnail = VideoImportActivity.getCachedThumbnail(item);
        if (thumbnail != null) {
            // Display thumbnail if it has been available before.
            holder.thumbnail.setImageBitmap(thumbnail);
        } else {
            // Display the default image resource first.
            holder.thumbnail.setImageResource(AppResources.drawable.doc_thumbnail_default);

            final VideoViewHolder finalHolder = holder;

            // Start loading thumbnail in background.
            VideoImportActivity.loadThumbnail(bitmapLoader, item).subscribe(RxHelper.wrapConsumer(new Consumer<com.google.common.base.Optional<Bitmap>>() {
                @Override
                public void accept(com.google.common.base.Optional<Bitmap> bitmapOptional) {
                    // If a tile bound to video A is recycled for video B before A's bitmap
                    // arrives, boundItem is then B, so A's bitmap is dropped instead of
                    // overwriting B's tile.
                    if (bitmapOptional.isPresent() && finalHolder.boundItem == item) {
                        // Display thumbnail if it has been successfully loaded
                        // and the view has not been bound to other tile.
                        finalHolder.thumbnail.setImageBitmap(bitmapOptional.get());
                    }
                }
            }));
        }

        return row;
    }

    private static void bindDuration(TextView textView, VideoItem item) {
        textView.setText(ActivityUtils.formatDuration(item.getDuration()));
    }

    /**
     * boundItem records which video the tile currently shows and is compared by reference when an
     * asynchronous thumbnail arrives.
     */
    private static class VideoViewHolder {
        ImageView thumbnail;
        View border;
        TextView durationView;
        VideoItem boundItem;
        View whiteCover;
    }
}
