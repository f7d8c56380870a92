/*
 * Backs a view pager of shared nail images, one page per project. Each page pairs a project with a
 * bitmap-cache entry. Pages from createPage are given that entry up front; pages from
 * createLazyItem decode it from the project's files the first time getImage runs. instantiateItem
 * wraps the page's image in a DarkenableImageView, starts it fully darkened and uses that view as
 * the page key, which isViewFromObject and destroyItem rely on.
 */
package com.pf.youcamnail.pages.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.renvivel.ycn.R;
import com.pf.common.cache.BitmapSwapCache;
import com.pf.common.utility.Log;
import com.pf.youcamnail.pages.project.ProjectManager.Project;
import com.pf.youcamnail.utility.image.BitmapResizer;

import java.util.ArrayList;
import java.util.List;

public class SharedImagePagerAdapter extends PagerAdapter {
    /**
     * Only grows, through addPage. Positions passed to instantiateItem and getPage index into it.
     */
    private final List<SharedImagePage> pages = new ArrayList();

    public static class DarkenableImageView extends RelativeLayout {
        /**
         * Alpha 90 is the strongest darkening. It is shared by every view because it does not
         * change.
         */
        private static final ColorFilter darkenFilter = new PorterDuffColorFilter(Color.argb(90, 0, 0, 0), PorterDuff.Mode.DARKEN);
        private final View view;

        DarkenableImageView(Context context, BitmapSwapCache.ReadableEntry readableEntry) {
            super(context);
            // Inflating with this as the root attaches the item layout to the view itself.
            this.view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.my_nails_page_item, this);
            setImage(readableEntry);
        }

        private void setImage(BitmapSwapCache.ReadableEntry readableEntry) {
            final ImageView imageView = (ImageView) this.view.findViewById(R.id.result_image);
            // A null entry leaves the image view showing whatever the layout provides.
            if (imageView != null && readableEntry != null) {
                imageView.setImageBitmap(readableEntry.get());
            }
        }

        /**
         * Scales alpha 90 by f. For example, 0.5 gives (int)(0.5 × 90) = 45. Exactly 0 removes the
         * filter, and exactly 1 reuses the shared filter.
         */
        public void setDarkenEffectPercentage(float f) {
            if (Float.compare(f, 0.0f) == 0) {
                setColorFilter(null);
            } else if (Float.compare(f, 1.0f) == 0) {
                setColorFilter(darkenFilter);
            } else {
                setColorFilter(new PorterDuffColorFilter(Color.argb((int) (f * 90.0f), 0, 0, 0), PorterDuff.Mode.DARKEN));
            }
        }

        private void setColorFilter(ColorFilter colorFilter) {
            ((ImageView) findViewById(R.id.result_image)).setColorFilter(colorFilter);
        }
    }

    static class LazyImagePage extends SharedImagePage {
        private final BitmapSwapCache imageProcessor;

        /**
         * Starts with no image; getImage fills it from the cache.
         */
        private LazyImagePage(BitmapSwapCache bitmapSwapCache, Project project) {
            super(null, project);
            this.imageProcessor = bitmapSwapCache;
        }

        // Decodes the cover (or result) image on first access and keeps it in the cache.
        @Override
        public BitmapSwapCache.ReadableEntry getImage() {
            if (this.image != null || this.imageProcessor == null) {
                return this.image;
            }
            // The cover file is used when it exists, otherwise the result file.
            Bitmap bitmap = BitmapResizer.decodeFile(this.look.coverFile.exists() ? this.look.coverFile : this.look.resultFile);
            // If decoding yields null, image stays null and the next call tries to decode again.
            if (bitmap != null) {
                // The bitmap goes into the cache keyed by the project's id, and the returned entry
                // is kept for later calls.
                this.image = this.imageProcessor.putBitmap(bitmap, this.look.projectId);
            }
            return this.image;
        }
    }

    public static SharedImagePage createPage(BitmapSwapCache.ReadableEntry readableEntry, Project project) {
        return new SharedImagePage(readableEntry, project);
    }

    public static SharedImagePage createLazyItem(BitmapSwapCache bitmapSwapCache, Project project) {
        return new LazyImagePage(bitmapSwapCache, project);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("SharedImagePagerAdapter", "destroyItem:" + position);
        container.removeView((DarkenableImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("SharedImagePagerAdapter", "instantiateItem:" + position);
        DarkenableImageView imagePageView = new DarkenableImageView(container.getContext(), this.pages.get(position).getImage());
        // New pages always start at full darkening; callers lighten them through
        // setDarkenEffectPercentage.
        imagePageView.setDarkenEffectPercentage(1.0f);
        container.addView(imagePageView);
        return imagePageView;
    }

    public SharedImagePage getPage(int position) {
        return this.pages.get(position);
    }

    public void addPage(SharedImagePage sharedImagePage) {
        this.pages.add(sharedImagePage);
        // Notifies the pager so getCount reflects the new page.
        notifyDataSetChanged();
    }

    public static class SharedImagePage {
        protected BitmapSwapCache.ReadableEntry image;
        protected final Project look;

        /**
         * Private, so pages are created only through createPage or by LazyImagePage.
         */
        private SharedImagePage(BitmapSwapCache.ReadableEntry readableEntry, Project project) {
            this.image = readableEntry;
            this.look = project;
        }

        public BitmapSwapCache.ReadableEntry getImage() {
            return this.image;
        }

        public Project getLook() {
            return this.look;
        }
    }
}
