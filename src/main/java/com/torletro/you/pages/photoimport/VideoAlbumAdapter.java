/*
 * Binds VideoItem albums to list rows, reusing a per-row holder of views stored in the row's tag.
 * Each bind records the album in the holder and sets the name and count. It then shows a thumbnail
 * from VideoImportActivity's shared cache or, on a miss, a default drawable while
 * VideoImportActivity.loadThumbnail fetches one through this adapter's VideoAlbumLoader. The async
 * result is applied only if the row still holds the same album.
 */
package com.torletro.you.pages.photoimport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.google.common.base.Optional;
import com.pf.common.rx.Observers;

import java.util.ArrayList;

public class VideoAlbumAdapter extends ArrayAdapter<VideoItem> {

    private static class VideoViewHolder {
        TextView nameView;
        ImageView thumbView;
        TextView countView;
        /**
         * The album this row is currently bound to. The async callback compares against it.
         */
        VideoItem album;
    }

    private final Context context;
    private final int layoutResId;
    private final ArrayList<VideoItem> albums;
    private final VideoAlbumLoader bitmapLoader;

    VideoAlbumAdapter(Context context, int layoutResourceId, ArrayList<VideoItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.albums = data;
        // One loader per adapter serves the thumbnail requests of all its rows.
        bitmapLoader = new VideoAlbumLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("AlbumListAdapter", "[getView] position = " + position);
        VideoViewHolder viewHolder;
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(layoutResId, parent, false);
            viewHolder = new VideoViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(AppResources.id.txt_name);
            viewHolder.thumbView = (ImageView) view.findViewById(AppResources.id.img_photo);
            viewHolder.countView = (TextView) view.findViewById(AppResources.id.img_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (VideoViewHolder) view.getTag();
        }

        final VideoItem video = albums.get(position);
        // Set before any async load starts, so a later callback can tell whether this row was
        // rebound to another album.
        viewHolder.album = video;
        if (viewHolder.nameView != null) {
            viewHolder.nameView.setText(video.getName());
        }

        if (viewHolder.countView != null) {
            // Converting to a String makes setText show the number as text rather than treat an
            // int as a string resource id.
            String count = video.getCount() + "";
            viewHolder.countView.setText(count);
        }

        // viewHolder is assigned in two branches, so a final copy is needed to capture it in the
        // anonymous callback.
        final VideoViewHolder captured = viewHolder;

        Bitmap image = VideoImportActivity.getCachedThumbnail(video);
        if (image != null) {
            viewHolder.thumbView.setImageBitmap(image);
        } else {
            // The placeholder also replaces a thumbnail left over from a previous album on a
            // recycled row.
            viewHolder.thumbView.setImageResource(AppResources.drawable.doc_thumbnail_default);
            // The Single emits on the main thread, so the callback may touch views. It delivers
            // absent when no thumbnail was found.
            VideoImportActivity.loadThumbnail(bitmapLoader, video).toObservable().subscribe(Observers.wrap(new io.reactivex.functions.Consumer<Optional<Bitmap>>() {
                @Override
                public void accept(Optional<Bitmap> bitmapOptional) {
                    // The row may have been recycled for another video meanwhile.
                    if (bitmapOptional.isPresent() && captured.album == video) {
                        captured.thumbView.setImageBitmap(bitmapOptional.get());
                    }
                }
            }));
        }

        return view;
    }
}
