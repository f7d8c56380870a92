/*
 * Grid cell showing one beauty tip's thumbnail, description, duration and a new-item badge,
 * inflated from a layout into itself. The thumbnail is decoded from a file path on a background
 * task. It is applied only if the cell still holds the film id it had when the load started, so
 * setFilmId() must come before setTumbnail().
 */
package com.pf.youcamnail.pages.beautytip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.utility.TimeFormatUtils;

public class BeautyTipGridItemView extends RelativeLayout
{
    private View rootView;
    private View newIconView;
    private TextView descriptionView;
    private ImageView thumbnailView;
    private View thumbnailErrorView;
    private int defaultImageRes;
    /**
     * Stays 0 until setFilmId() is called.
     */
    private long filmId;
    private TextView durationView;

    public BeautyTipGridItemView(Context context, int showNew)
    {
        super(context);
        this.initViews(context, showNew);
    }

    private void initViews(Context context, int showNew)
    {
        String service = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(service);
        // Passing this as the root attaches the inflated layout directly to this RelativeLayout.
        this.rootView = inflater.inflate(R.layout.view_item_beauty_tips_grid_item, this);

        this.newIconView = rootView.findViewById(R.id.beautyTipsGridItemNewIcon);

        this.descriptionView = (TextView) rootView.findViewById(R.id.beautyTipsGridItemDescription);
        this.thumbnailView = (ImageView) rootView.findViewById(R.id.beautyTipsGridItemThumbnail);
        this.thumbnailErrorView = rootView.findViewById(R.id.beautyTipsGridItemThumbnailError);

        this.defaultImageRes = this.getDefaultImage();;

        durationView = (TextView) rootView.findViewById(R.id.filmDurarion);
    }

    public void setNewFlag(boolean shouldShow)
    {
        // INVISIBLE keeps the badge's space in the layout, so neighbouring views do not shift.
        this.newIconView.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDescription(CharSequence description)
    {
        if (this.descriptionView != null) {
            this.descriptionView.setText(description);
        }
    }

    public void setDurationMS(int ms)
    {
        this.durationView.setText(TimeFormatUtils.formatDuration(ms,true));
    }

    /**
     * Hides the error mark, then decodes the file off the UI thread; SERIAL_EXECUTOR runs the
     * decodes one after another in submission order. The current image stays until the decode
     * finishes.
     */
    public void setTumbnail(String location)
    {
        this.setTumbnailError(false);

        ThumbnailLoadTask task = new ThumbnailLoadTask();
        task.requestedFilmId = this.filmId;
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, location);
    }

    public void resetThumbnail()
    {
        this.setTumbnailError(false);

        // Shows the preloading drawable and hides the error mark, ready for a new load.
        this.thumbnailView.setImageResource(this.defaultImageRes);
    }

    private void setTumbnailError(boolean visibile)
    {
        // GONE removes the error view from the layout when it is hidden.
        int visibility = (visibile)? View.VISIBLE:View.GONE;
        this.thumbnailErrorView.setVisibility(visibility);
    }

    public void setFilmId(long filmId)
    {
        this.filmId = filmId;
    }

    public long getFilmId()
    {
        return this.filmId;
    }

    public void resetDescription()
    {
        if (this.descriptionView != null) {
            // Falls back to the app name string rather than to empty text.
            this.descriptionView.setText(R.string.app_name);
        }
    }

    private int getDefaultImage()
    {
        return R.drawable.preloading_frame;
    }

    private class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap>
    {
        /**
         * Film id captured when the task is created.
         */
        public long requestedFilmId;

        @Override
        protected Bitmap doInBackground(String... locations)
        {
            return this.decodeThumbnail(locations);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap)
        {
            this.applyBitmap(bitmap);
        }

        protected Bitmap decodeThumbnail(String... locations)
        {
            // Returns null when the file cannot be decoded, and applyBitmap() turns that into the
            // error mark.
            return BitmapFactory.decodeFile(locations[0]);
        }

        // Ignores results that arrive after the view was rebound to another film
        protected void applyBitmap(Bitmap bitmap)
        {
            if (requestedFilmId == BeautyTipGridItemView.this.filmId)
            {
                if (bitmap != null)
                {
                    thumbnailView.setImageBitmap(bitmap);
                }
                else
                {
                    setTumbnailError(true);
                }
            }
        }
    }
}
