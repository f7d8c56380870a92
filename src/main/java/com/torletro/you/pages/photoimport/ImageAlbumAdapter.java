/*
 * Binds ImageItem entries to list rows. Each row is inflated once from the given layout, and its
 * name, thumbnail and count views are looked up and kept in a holder on the row's tag, so recycled
 * rows reuse that holder. getView then loads the item's cover through ImageLoader, showing a
 * default drawable until it arrives. It fills in the name and count only when the layout has those
 * views.
 */
package com.torletro.you.pages.photoimport;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torletro.image.loader.ImageLoader;
import com.torletro.you.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageAlbumAdapter extends ArrayAdapter<ImageItem> {

    /**
     * Cached child views of one row, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    private static class ImageViewHolder {
        TextView nameView;
        ImageView thumbView;
        TextView countView;
    }

    private ListView listView = null;
    private Context context = null;
    private int layoutResId = 0;
    private ArrayList<ImageItem> items = new ArrayList<ImageItem>();
    private Map<Integer, ArrayList<ImageItem>> cache = new HashMap<Integer, ArrayList<ImageItem>>();

    public ImageAlbumAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data, ListView listView) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        // Keeps the same list handed to ArrayAdapter, so a getView position indexes the items the
        // adapter counts.
        this.items = data;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("AlbumListAdapter", "[getView] position = " + position);
        ImageViewHolder viewHolder;
        View view = convertView;

        if (view == null) {
            // The context must be an Activity, because its inflater is used; any other Context
            // fails this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(layoutResId, parent, false);
            viewHolder = new ImageViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(AppResources.id.txt_name);
            viewHolder.thumbView = (ImageView) view.findViewById(AppResources.id.img_photo);
            viewHolder.countView = (TextView) view.findViewById(AppResources.id.img_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) view.getTag();
        }

        ImageItem item = items.get(position);
        ImageLoader.loadThumbnail(context, viewHolder.thumbView, item.getCover(),
                AppResources.drawable.doc_thumbnail_default, 384);

        // Name and count views are optional: a layout lacking either id gets null from
        // findViewById, and that view is skipped.
        if (viewHolder.nameView != null) {
            viewHolder.nameView.setText(item.getName());
        }

        if (viewHolder.countView != null) {
            String count = item.getCount() + "";
            viewHolder.countView.setText(count);
        }

        return view;
    }
}
