/*
 * RecyclerView adapters for the look picker and its brand row. LookAdapter and its two subclasses
 * show look templates in DownloadItemView rows built on BaseHandAdapter: LookAdapter binds name,
 * thumbnail and new badge; EditableLookAdapter hides names and adds a delete button driven by an
 * edit-mode flag; MoreLookAdapter overlays brand look images from a guid-to-metadata map and swaps
 * BrandLookTemplate entries for TemplateManager templates. BrandAdapter is a plain adapter over
 * brand entities. Badge state is read from TemplateNewBadge and NewBadgeState, and selecting a
 * look marks it seen there so its badge hides on the next bind.
 */
package com.pf.youcamnail.pages.edit.hand.looks;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemDao;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.downloader.brand.BrandDownloader;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.pages.edit.DownloadItemView;
import com.pf.youcamnail.pages.edit.hand.BaseHandAdapter;
import com.pf.youcamnail.template.BrandLookTemplate;
import com.pf.youcamnail.template.TemplateAttribute;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.image.FragmentImageLoader;

import java.util.List;
import java.util.Map;

public class LookAdapters {

    static class LookAdapter extends BaseHandAdapter<TemplateManager.LookTemplate> {

        protected LookAdapter(Activity activity, List<TemplateManager.LookTemplate> looks, boolean hasIgnorable, boolean hasFooter) {
            super(activity, looks, hasIgnorable, hasFooter);
        }

        protected LookAdapter(Activity activity, List<TemplateManager.LookTemplate> looks, boolean hasIgnorable) {
            super(activity, looks, hasIgnorable);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            // Each row is a DownloadItemView; MoreLookAdapter casts itemView back to it to toggle
            // the downloadable state.
            return new LookViewHolder(new DownloadItemView(parent.getContext(), R.layout.view_item_look));
        }

        @Override
        protected void bindItemViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
            LookViewHolder viewHolder = (LookViewHolder) itemHolder;
            // A look with no name hides the label with GONE so it takes no space in the row.
            if (getItem(position).name != null) {
                viewHolder.nameView.setText(getItem(position).name.getCurrent());
                viewHolder.nameView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameView.setVisibility(View.GONE);
            }
            // The thumbnail comes from the template's own thumb path; MoreLookAdapter loads a
            // brand path into the same ImageView afterwards.
            imageLoader.displayUrl(getItem(position).getThumbPath(), viewHolder.imageView);

            TemplateManager.LookTemplate look = getItem(position);
            // Whether a look is new is looked up by guid and version together.
            viewHolder.setNewBadgeVisible(TemplateNewBadge.INSTANCE.isNew(look.guid, look.version));
        }

        @Override
        protected int getHeaderLayoutId() {
            // Layout for the adapter's header row.
            return R.layout.view_item_look_none;
        }

        @Override
        public void setSelectedPosition(int selectedPosition) {
            // seen current
            TemplateManager.LookTemplate item = getItem(selectedPosition);
            // Positions where getItem returns null skip marking. Marking happens before super, so
            // any rebind caused by the selection change already finds the badge cleared.
            if (item != null) {
                TemplateNewBadge.INSTANCE.markSeen(item.guid, item.version);
            }
            super.setSelectedPosition(selectedPosition);
        }

        protected class LookViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private ImageView deleteButton;
            private TextView nameView;
            private final View newBadgeIcon;

            public LookViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.Image);
                deleteButton = (ImageView) itemView.findViewById(R.id.deleteBtn);
                nameView = (TextView) itemView.findViewById(R.id.Name);
                newBadgeIcon = itemView.findViewById(R.id.bubbleItemNewIcon);
            }

            /**
             * INVISIBLE instead of GONE keeps the badge's space, so the row layout does not shift
             * when the badge toggles.
             */
            public void setNewBadgeVisible(boolean b) {
                if (b) {
                    newBadgeIcon.setVisibility(View.VISIBLE);
                } else {
                    newBadgeIcon.setVisibility(View.INVISIBLE);
                }
            }

        };
    }

    /**
     * Variant whose items never show a name and carry a delete button that is visible only while
     * edit mode is on.
     */
    static class EditableLookAdapter extends LookAdapter {
        private boolean editMode;
        private View.OnClickListener clickListener;

        protected EditableLookAdapter(Activity activity, List<TemplateManager.LookTemplate> looks, boolean hasIgnorable) {
            super(activity, looks, hasIgnorable);
        }

        @Override
        protected void bindItemViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
            LookViewHolder viewHolder = (LookViewHolder) itemHolder;
            viewHolder.nameView.setVisibility(View.GONE);
            imageLoader.displayUrl(getItem(position).getThumbPath(), viewHolder.imageView);
            // Set on every bind so recycled holders do not keep a stale visibility.
            viewHolder.deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);

            if (clickListener != null) {
                // The position tag lets one shared listener tell which item's delete button was
                // clicked. setClickListener does not refresh, so items bound before the listener
                // was set get it only when rebound.
                viewHolder.deleteButton.setTag(position);
                viewHolder.deleteButton.setOnClickListener(clickListener);
            }
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            // Rebinds every item so all delete buttons show or hide together.
            notifyDataSetChanged();
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    /**
     * Variant whose looks each have MakeupItemMetadata, looked up by guid in metadataById; its
     * footer row uses the more layout.
     */
    static class MoreLookAdapter extends LookAdapter {

        /**
         * DAO taken once per adapter and used during bind to clear stored new flags.
         */
        MakeupItemDao makeupDatabase = NetworkDatabaseManager.getMakeupItemDao();
        Map<String, MakeupItemMetadata> metadataById;

        protected MoreLookAdapter(Activity activity, List<TemplateManager.LookTemplate> looks, Map<String, MakeupItemMetadata> metadataById, boolean hasIgnorable, boolean hasFooter) {
            super(activity, looks, hasIgnorable, hasFooter);
            this.metadataById = metadataById;
        }

        @Override
        protected int getFooterLayoutId() {
            return R.layout.view_item_more;
        }

        @Override
        protected void bindItemViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
            // super binds the name, template thumbnail and badge first; the image is then replaced
            // with the brand look path.
            super.bindItemViewHolder(itemHolder, position);
            LookViewHolder viewHolder = (LookViewHolder) itemHolder;
            // Precondition: every bound guid has an entry in metadataById, since the lines below
            // dereference it directly.
            MakeupItemMetadata metadata = metadataById.get(getItem(position).guid);

            imageLoader.displayUrl(BrandDownloader.resolveLookPath(metadata), viewHolder.imageView);
            ((DownloadItemView) viewHolder.itemView).setDownloadable(!isLocked(position));
            if (isLocked(position))
                replaceWithTemplate(position);

            // Clear the new flag once the stored item is no longer new.
            if (metadata.isNew) {
                // Only the stored record is changed; the metadata held in metadataById keeps isNew
                // true, so each later bind repeats the lookup, finds false and writes nothing.
                // Lookup or update errors are ignored so binding goes on.
                if (makeupDatabase.existsByGuid(metadata.guid)) {
                    try {
                        if (makeupDatabase.findByGuid(metadata.guid).isNew) {
                            makeupDatabase.updateByGuid(getItem(position).guid, new MakeupItemMetadata(metadata.data, false));
                        }
                    } catch (Throwable ignored) { }
                }
            }
        }

        /**
         * Replaces a BrandLookTemplate at a view-type-1 position with the LOOKS template of the
         * same guid. The change is posted to the main thread so it runs after the current bind
         * returns, and the instanceof check inside skips a position an earlier post already
         * replaced.
         */
        public void replaceWithTemplate(final int position) {
            if (getItemViewType(position) == 1) {
                Globals.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getItem(position) instanceof BrandLookTemplate) {
                            TemplateManager.LookTemplate r = TemplateManager.findByGuid(TemplateManager.TemplateDao.LOOKS, getItem(position).guid);
                            replaceItem(position, r);
                        }

                    }
                });
            }
        }
        /**
         * For view type 1, locked means a LOOKS template with this guid and the DOWNLOAD attribute
         * exists; any other view type counts as locked.
         */
        public boolean isLocked(int position) {
            return getItemViewType(position) == 1
                    ? (TemplateManager.containsGuid(TemplateManager.TemplateDao.LOOKS,getItem(position).guid, TemplateAttribute.DOWNLOAD))
                    : true;
        }
    }

    /**
     * Does not extend BaseHandAdapter, so it has no header or footer and positions map straight to
     * list indices.
     */
    static class BrandAdapter<T extends BrandEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<T> brands;

        private final FragmentImageLoader imageLoader;

        BrandAdapter(Activity activity, List<T> brands) {
            this.brands = brands;
            imageLoader = FragmentImageLoader.create(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_look_brand, parent, false);
            return new BrandViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
            BrandViewHolder viewHolder = (BrandViewHolder) itemHolder;
            // The position tag lets click handling on the row find the tapped brand, for example
            // through getBrand.
            itemHolder.itemView.setTag(position);

            imageLoader.displayUrl(BrandDownloader.resolveBrandPath(getBrand(position)), viewHolder.imageView);

            T t = brands.get(position);
            // The brand badge is keyed by customer id in NewBadgeState.BRAND, apart from the look
            // badges.
            boolean isNew = NewBadgeState.BRAND.isNew(t.getCustomerId());

            viewHolder.newBadgeIcon.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return brands.size();
        }

        private class BrandViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;
            private final ImageView newBadgeIcon;

            public BrandViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.Image);
                newBadgeIcon = (ImageView) itemView.findViewById(R.id.newIcon);
            }
        }

        /**
         * No bounds check: a position outside 0 to size-1 throws from List.get.
         */
        public T getBrand(int position) {
            return brands.get(position);
        }

        /**
         * Linear, case-insensitive match on customer id; returns the first match, or null when
         * none matches.
         */
        public T findBrand(String customerId) {
            for (T item : brands) {
                if (item.getCustomerId().equalsIgnoreCase(customerId)) {
                    return item;
                }
            }
            return null;
        }
    }
}
