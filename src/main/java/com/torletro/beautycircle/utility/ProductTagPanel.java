/*
 * Drives a tagged-photo view: numbered markers float over the photo at ratio positions, and a
 * horizontal strip lists the matching product items. Index i ties together productTags, tagMarkers
 * and the i-th child of tagsLayout; setProductTags rebuilds all three together and the click
 * listeners rely on that alignment. The layout-change listener repositions markers whenever the
 * overlay is laid out. Visibility of the overlay is toggled by the button or photo panel. showHint
 * can briefly fade the overlay in and out, and setPointsVisible cancels it.
 */
package com.torletro.beautycircle.utility;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.model.Tags.ProductTag;
import com.torletro.beautycircle.model.Tags.ProductTag.TagPoint;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;

import java.util.ArrayList;

public class ProductTagPanel implements Comparable {

    private LayoutInflater inflater = null;
    private View root = null;
    private LinearLayout tagsLayout = null;
    private HorizontalScrollView tagsScroller = null;
    private FrameLayout tagPointsLayout = null;
    private UICImageView tagPointsPhoto = null;
    private ImageView toggleButton = null;
    private View photoPanel = null;

    private ArrayList<ProductTag> productTags = null;
    private ArrayList<View> tagMarkers = new ArrayList<View>();
    private boolean clickable = false;
    private boolean userToggled = false;
    private boolean toggleEnabled = false;

    /**
     * Places each marker's center at the tag's ratio point. Example: xRatio 0.5, overlay width
     * 800, marker width 40 gives translationX 380. Tags without a point are skipped, but their
     * markers still exist so indexes stay aligned.
     */
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right,
                                   int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (productTags != null) {
                for (int i = 0; i < productTags.size(); i++) {
                    ProductTag tag = productTags.get(i);
                    TagPoint point = tag.getTagPoint();
                    if (point == null) continue;
                    View marker = tagMarkers.get(i);
                    marker.setVisibility(View.VISIBLE);
                    marker.setTranslationX((float) (point.xRatio * tagPointsLayout.getWidth()) - marker.getWidth() / 2f);
                    marker.setTranslationY((float) (point.yRatio * tagPointsLayout.getHeight()) - marker.getHeight() / 2f);
                }
            }
        }
    };

    /**
     * The button's selected state mirrors overlay visibility, so negating it flips the overlay;
     * every item border is then cleared. Setting userToggled makes later showHint calls do
     * nothing.
     */
    public View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            userToggled = true;
            setPointsVisible(!toggleButton.isSelected());
            for (int i=0; i<tagMarkers.size(); i++) {
                View itemLayout = tagsLayout.getChildAt(i);
                itemLayout.findViewById(R.id.product_tag_border).setSelected(false);
            }
        }
    };

    /**
     * Enlarges and brightens the tapped marker to 1.5x and 0.9 alpha and resets the rest to 1x and
     * 0.7. It highlights the item with the same index and scrolls the strip to that item.
     */
    private View.OnClickListener markerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tagMarkers.size(); i++) {
                View marker = tagMarkers.get(i);
                View itemLayout = tagsLayout.getChildAt(i);
                boolean selected = marker == v;
                marker.setScaleX(selected ? 1.5f : 1f);
                marker.setScaleY(selected ? 1.5f : 1f);
                marker.setAlpha(selected ? 0.9f : 0.7f);
                itemLayout.findViewById(R.id.product_tag_border).setSelected(selected);
                if (selected) {
                    tagsScroller.smoothScrollTo((int) itemLayout.getX(), (int) itemLayout.getY());
                }
            }
        }
    };

    /**
     * root must contain tag_points_layout and tag_points_toggle_btn, since the listener
     * registration and setPointsVisible use them without a null check.
     */
    public ProductTagPanel(View root, boolean showTagsHeader, boolean visible, boolean isClickable) {
        this.clickable = isClickable;
        this.inflater = LayoutInflater.from(root.getContext());
        this.root = root;
        this.tagsLayout = (LinearLayout) root.findViewById(R.id.product_tags_layout);
        this.tagsScroller = (HorizontalScrollView) root.findViewById(R.id.product_tags_scroller);
        this.tagPointsLayout = (FrameLayout) root.findViewById(R.id.tag_points_layout);
        this.tagPointsLayout.addOnLayoutChangeListener(layoutListener);
        this.tagPointsPhoto = (UICImageView) root.findViewById(R.id.tag_points_photo);
        this.toggleButton = (ImageView) root.findViewById(R.id.tag_points_toggle_btn);
        this.photoPanel = root.findViewById(R.id.tag_photo_panel);
        toggleEnabled = showTagsHeader;
        if (this.toggleButton != null && this.photoPanel != null) {
            if (showTagsHeader) {
                this.toggleButton.setVisibility(View.VISIBLE);
                this.toggleButton.setOnClickListener(toggleClickListener);
                this.photoPanel.setOnClickListener(toggleClickListener);
            } else {
                this.toggleButton.setVisibility(View.GONE);
            }
        }

        setPointsVisible(visible);
    }

    /**
     * Re-installs the toggle handler on the photo panel, for use after another click listener
     * replaced it; does nothing when the header toggle was disabled at construction.
     */
    public void restoreToggleClick() {
        if (!toggleEnabled) return;

        if (photoPanel != null) {
            photoPanel.setOnClickListener(toggleClickListener);
        }
    }

    public void setPhotoLongClickListener(View.OnLongClickListener listener) {
        if (!toggleEnabled) return;

        if (photoPanel != null) {
            this.photoPanel.setOnLongClickListener(listener);
        }
    }

    /**
     * Alpha is reset to 1 because an interrupted or finished hint animation can leave the overlay
     * at alpha 0.
     */
    public void setPointsVisible(boolean visible) {
        if (hintAnimator!=null) {
            hintAnimator.cancel();
            hintAnimator = null;
        }
        int value = visible? View.VISIBLE : View.GONE;
        tagPointsLayout.setAlpha(1f);
        tagPointsLayout.setVisibility(value);
        toggleButton.setSelected(visible);
    }

    public void setPhoto(Uri uri) {
        tagPointsPhoto.setImageURI(uri);
    }

    /**
     * Passing null leaves both layouts empty. Markers are numbered from 1 to match the item
     * numbers set by inflateProductItem.
     */
    public void setProductTags(ArrayList<ProductTag> productTags) {
        this.tagPointsLayout.removeAllViews();
        this.tagsLayout.removeAllViews();
        tagMarkers.clear();
        this.productTags = productTags;
        if (this.productTags != null) {
            for (int i = 0; i < this.productTags.size(); i++) {
                inflateProductItem(i);
                View markerView = inflater.inflate(R.layout.bc_view_item_tag_product_number, tagPointsLayout, false);
                markerView.setOnClickListener(markerClickListener);
                TextView tagNumber = (TextView) markerView.findViewById(R.id.tag_number);
                tagNumber.setText(String.valueOf(i + 1));
                tagPointsLayout.addView(markerView);
                tagMarkers.add(markerView);
            }
        }
    }

    public ArrayList<ProductTag> getProductTags() {
        return productTags;
    }

    /**
     * Returns null for an index past the end or a null list; otherwise it adds the item to
     * tagsLayout itself, so the caller need not add it.
     */
    private View inflateProductItem(int index) {
        View itemLayout = null;
        if (productTags == null || productTags.size() <= index)
            return itemLayout;
        final ProductTag pt = productTags.get(index);
        itemLayout = this.inflater.inflate(R.layout.bc_view_item_tag_product_item, this.tagsLayout, false);
        if (clickable) {
            // pt is captured per item, so each click opens the product of its own tag.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openProduct(root.getContext(), pt.productId);
                }
            });
        }

        UICImageView productThumbnailInTag = (UICImageView)itemLayout.findViewById(R.id.product_thumbnail);
        if (productThumbnailInTag != null) {
            productThumbnailInTag.setImageURI(pt.productThumbnail);
        }

        TextView productNameInTag = (TextView)itemLayout.findViewById(R.id.product_name);
        if (productNameInTag != null) {
            productNameInTag.setText(pt.brandName);
        }
        TextView tagNumber = (TextView) itemLayout.findViewById(R.id.tag_number);
        if (tagNumber != null) {
            tagNumber.setText(String.valueOf(index+1));
        }

        View cancelBtn = itemLayout.findViewById(R.id.cancel_button);
        if (cancelBtn != null) {
            cancelBtn.setVisibility(View.GONE);
        }
        this.tagsLayout.addView(itemLayout);
        return itemLayout;
    }

    // methods to work with hit rectangles
    public boolean isVisibleIn(Rect hitRect) {
        // The hit rectangle from getHitRect is in the parent's coordinates, so hitRect must use
        // the same coordinate space.
        Rect pairHitRect = new Rect();
        fillHitRect(pairHitRect);
        return Rect.intersects(hitRect, pairHitRect);
    }

    public void fillHitRect(Rect hitRect) {
        root.getHitRect(hitRect);
    }

    @Override
    public int compareTo(Object another) {
        return compareByHash((ProductTagPanel) another);
    }

    /**
     * Ordering by hash codes gives an arbitrary but repeatable order within one run, not one based
     * on position or content.
     */
    public int compareByHash(ProductTagPanel otherItem) {
        return this.hashCode() - otherItem.hashCode();
    }

    /**
     * Shared with setPointsVisible, which cancels it, so a running hint cannot fight an explicit
     * show or hide.
     */
    AnimatorSet hintAnimator = null;
    // Briefly fades the tag points in and out again as a hint.
    public void showHint() {
        if (userToggled) return; // once the user has toggled the points, the hint no longer applies
        if (hintAnimator!=null) {
            hintAnimator.cancel();
            hintAnimator = null;
        }

        // Runs a 300 ms fade in, holds 1000 ms, then fades out over 300 ms. The overlay is left
        // VISIBLE at alpha 0 until setPointsVisible restores alpha.
        tagPointsLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animIn = ObjectAnimator.ofFloat(tagPointsLayout, "alpha", 1).setDuration(300);
        Animator animOut = ObjectAnimator.ofFloat(tagPointsLayout, "alpha", 0).setDuration(300);
        animOut.setStartDelay(1000);
        hintAnimator = new AnimatorSet();
        hintAnimator.playSequentially(animIn, animOut);
        hintAnimator.start();
    }
}
