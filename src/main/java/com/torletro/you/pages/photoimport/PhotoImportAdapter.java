/*
 * Binds a grid of image items to tiles that each have a checkbox, a thumbnail and a coloured
 * border, and toggles an item's selection when its checkbox is clicked. getView reuses inflated
 * tiles through a holder kept in the view tag and gives each checkbox a listener for its position.
 * That listener decodes only the image bounds to check the file is readable, then flips the item's
 * selected flag, adjusts the selected count held statically on PhotoImportActivity, repaints the
 * visible tile and notifies the SelectionListener. In single-select mode that shared count limits
 * the selection to one item, and setItemChecked and setItemHighlighted act only on tiles currently
 * on screen.
 */
package com.torletro.you.pages.photoimport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.torletro.media.image.ThumbnailLoader;
import com.torletro.you.AppResources;
import com.torletro.you.dialog.DialogUtils2;
import com.torletro.you.utility.ActivityUtils;
import com.pf.common.AppGlobals;
import com.pf.common.utility.UriUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PhotoImportAdapter extends ArrayAdapter<ImageItem> {
    private Context context = null;
    private GridView gridView = null;
    private int layoutResId = 0;
    /**
     * Same list instance that is handed to the ArrayAdapter superclass, so selection flags set
     * through it are what getView reads on the next bind.
     */
    private ArrayList<ImageItem> items = null;
    /**
     * Must be set before any checkbox toggles an item, because the click listener calls it without
     * a null check.
     */
    private PhotoGridFragment.SelectionListener selectionListener;
    /**
     * When true, a second item cannot be selected while PhotoImportActivity's shared count is at
     * least one.
     */
    private boolean singleSelect = false;

    public PhotoImportAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data, GridView gridView) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.items = data;
        this.gridView = gridView;
    }

    public void setSelectionListener(PhotoGridFragment.SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        PhotoViewHolder holder = null;

        // A new tile is inflated and its child views are cached in a holder stored as the tag; a
        // recycled tile reuses the holder from its tag, so every tile the grid supplies must come
        // from this method.
        if(row == null) {
            // The context is cast to Activity, so the adapter must be built with an Activity
            // context.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);

            holder = new PhotoViewHolder();
            holder.checkBox = (CheckBox)row.findViewById(AppResources.id.itemCheckBox);
            holder.thumbnail = (ImageView)row.findViewById(AppResources.id.image);
            holder.border = row.findViewById(AppResources.id.imageBorder);

            row.setTag(holder);
        }
        else {
            holder = (PhotoViewHolder)row.getTag();
        }

        ImageItem item = items.get(position);
        if(holder.checkBox != null) {
            // The position is stored on the checkbox because tiles are recycled; the click handler
            // reads it back to find which visible tile to update.
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked(item.isSelected());
            holder.checkBox.setOnClickListener(createClickListener(position));
        }
        if(holder.border != null) {
            // The checkbox and border are redrawn from the item's own flag on each bind, so a tile
            // scrolled back into view shows the current selection even though setItemChecked
            // skipped it while it was off screen.
            if(item.isSelected())
                holder.border.setBackgroundColor(Color.argb(255, 0, 150, 225));
            else
                holder.border.setBackgroundColor(Color.argb(255, 225, 225, 225));
        }

        ThumbnailLoader.load(context, holder.thumbnail, item.getImageSource(), AppResources.drawable.doc_thumbnail_default, 384);

        return row;
    }

    private View.OnClickListener createClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imagePath = items.get(position).getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With bounds-only decoding no pixel memory is allocated; the call only fills
                // outWidth and outHeight, which are used below as a readability test.
                options.inJustDecodeBounds = true;

                // Only the bounds are decoded to check that the image can be read.
                try {
                    // Paths that need the content resolver are turned into a content URI and read
                    // as a stream; other paths are decoded straight from the file.
                    if(AppGlobals.requiresContentResolver(imagePath))
                    {
                        InputStream stream = AppGlobals.getAppContext().getContentResolver().openInputStream(UriUtils.toContentUri(Uri.fromFile(new File(imagePath))));
                        // The finally block closes the stream whether or not decoding throws; a
                        // failure to close is ignored.
                        try {
                            BitmapFactory.decodeStream(stream, null, options);
                        }
                        finally {
                            if(stream != null) {
                                try {
                                    stream.close();
                                }
                                catch(IOException ignored) {
                                }
                            }
                        }
                    }
                    else {
                        BitmapFactory.decodeFile(imagePath, options);
                    }
                }
                catch(OutOfMemoryError | FileNotFoundException e) {
                    // On a missing file or out-of-memory error the checkbox is unticked and the
                    // method returns, so the item's flag, the shared count and the listener are
                    // left unchanged.
                    e.printStackTrace();
                    showLoadError();
                    setItemChecked(((Integer)v.getTag()).intValue(), false);
                    return;
                }

                int width = options.outWidth;
                int height = options.outHeight;
                // BitmapFactory reports a failed decode as -1 for both dimensions, so an
                // unreadable file, for example a corrupt one giving -1 by -1, takes the error
                // branch instead of toggling.
                if(width >= 1 && height >= 1)
                {
                    boolean selected = items.get(position).isSelected();
                    // Only adding a new item is blocked: with a count of 1 and a tap on an
                    // unselected item, the click is reverted and a dialog is shown, while tapping
                    // the already selected item still deselects it.
                    if(singleSelect && PhotoImportActivity.getSelectedCount() >= 1 && !selected) {
                        ((CheckBox)v).setChecked(false);

                        AlertDialog.Builder dialogBuilder = DialogUtils2.createBuilder(context);
                        dialogBuilder.setMessage("cannot reply with multiple photos at once.");
                        dialogBuilder.setPositiveButton(context.getString(AppResources.string.u_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                        dialogBuilder.create().show();
                    }
                    else
                    {
                        // The shared count is changed first, then the item flag and the visible
                        // tile's border, and the listener is told last, once the item already
                        // reflects its new state.
                        boolean itemSelected = !selected;
                        updateSelectionCount(itemSelected);
                        setItemSelected(((Integer)v.getTag()).intValue(), itemSelected);
                        setItemHighlighted((Integer)v.getTag(), itemSelected);
                        items.get(position).setSelected(itemSelected);
                        if(itemSelected)
                            selectionListener.onItemSelected(items.get(position));
                        else
                            selectionListener.onItemDeselected(items.get(position));
                    }
                }
                else
                {
                    showLoadError();
                    setItemChecked(((Integer)v.getTag()).intValue(), false);
                }
            }
        };
    }

    private void showLoadError() {
        // The message is shown only when the adapter's context is an Activity; otherwise the
        // failure is silent apart from unticking the checkbox.
        if(context instanceof Activity)
            ActivityUtils.showMessage((Activity)context, context.getString(AppResources.string.u_error_load_photo_fail));
    }

    /**
     * Maps an adapter position to a grid child by its offset from the first visible position; for
     * example, with position 12 first on screen, position 15 is child 3. Positions not on screen
     * are skipped.
     */
    public void setItemChecked(int position, boolean checked) {
        int childCount = gridView.getChildCount();
        int firstPos = gridView.getFirstVisiblePosition();
        for(int i=0; i<childCount; i++) {
            if(firstPos+i == position) {
                PhotoViewHolder holder = (PhotoViewHolder)gridView.getChildAt(i).getTag();
                if(holder.checkBox != null)
                    holder.checkBox.setChecked(checked);
            }
        }
    }

    public void setItemSelected(int position, boolean selected) {
        // Positions at or beyond the end of the list are ignored.
        if(items.size() > 0 && position < items.size())
            items.get(position).setSelected(selected);
    }

    /**
     * Adds or subtracts one from the count stored on PhotoImportActivity; the count is shared
     * across adapters and is not clamped here.
     */
    private void updateSelectionCount(boolean increase) {
        int count = PhotoImportActivity.getSelectedCount();
        if(increase)
            count++;
        else
            count--;

        PhotoImportActivity.setSelectedCount(count);
    }

    /**
     * Uses the same visible-child mapping as setItemChecked, so only the border of an on-screen
     * tile is repainted.
     */
    public void setItemHighlighted(int position, boolean highlighted) {
        int childCount = gridView.getChildCount();
        int firstPos = gridView.getFirstVisiblePosition();
        for(int i=0; i<childCount; i++) {
            if(firstPos+i == position) {
                PhotoViewHolder holder = (PhotoViewHolder)gridView.getChildAt(i).getTag();
                if(holder.border != null) {
                    if(highlighted)
                        holder.border.setBackgroundColor(Color.argb(255, 0, 150, 225));
                    else
                        holder.border.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        }
    }

    /**
     * Cached child views of one tile; either the checkbox or the border may be null if the layout
     * lacks it, and both are null-checked before use.
     */
    private static class PhotoViewHolder {
        CheckBox checkBox;
        ImageView thumbnail;
        View border;
    }
}
