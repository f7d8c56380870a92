package com.pf.youcamnail.pages.beautytip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.ycn.R;

/**
 * One category tile of the beauty tip categories screen: its thumbnail with the category name
 * over it. A tap on the thumbnail goes to the click listener.
 */
public class BeautyCategoryItem extends FrameLayout {
    private final ImageView thumbnailView;
    private final TextView nameView;
    private long categoryItemId = -1;
    private OnCategoryItemClickListener thumbClickListener;

    public interface OnCategoryItemClickListener {
        void onThumbClick(BeautyCategoryItem item);
    }

    public BeautyCategoryItem(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.view_item_beauty_category, this);
        thumbnailView = (ImageView) root.findViewById(R.id.beautyCategoryThumbnail);
        nameView = (TextView) root.findViewById(R.id.beautyCategoryName);
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thumbClickListener != null) {
                    thumbClickListener.onThumbClick(BeautyCategoryItem.this);
                }
            }
        });
    }

    public void setThumbClickListener(OnCategoryItemClickListener listener) {
        thumbClickListener = listener;
    }

    public long getCategoryItemId() {
        return categoryItemId;
    }

    public void setCategoryItemId(long id) {
        categoryItemId = id;
    }

    public void resetThumbnail() {
        thumbnailView.setImageResource(R.drawable.preloading_frame);
    }

    public void setThumbnail(int resId) {
        thumbnailView.setImageResource(resId);
    }

    /**
     * A file that does not decode leaves the placeholder.
     */
    public void setThumbnail(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            thumbnailView.setImageBitmap(bitmap);
        }
    }

    public void setCategoryName(String name) {
        nameView.setText(name);
    }

    public void setShadow(int color, float radius, float dx, float dy) {
        nameView.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * The tile takes the suggested place and size; its artwork keeps the original size, centred
     * in the tile. Both are already scaled to the screen.
     */
    public BeautyCategoryData.LayoutRect computeLayout(BeautyCategoryData.LayoutRect suggested,
            BeautyCategoryData.LayoutRect original, float scale) {
        FrameLayout.LayoutParams artwork = new FrameLayout.LayoutParams((int) original.width, (int) original.height,
                Gravity.CENTER);
        thumbnailView.setLayoutParams(artwork);
        return new BeautyCategoryData.LayoutRect(suggested.left, suggested.top, suggested.width, suggested.height);
    }
}
