/*
 * A RecyclerView decoration that draws a drawable as a divider between adjacent children of a
 * LinearLayoutManager list. getItemOffsets reserves the drawable's width to the left of each item
 * after the first, but only in horizontal lists. onDrawOver paints the drawable in the gap just
 * above each child (vertical) or to its left (horizontal), starting from the second child. A null
 * drawable turns both methods into plain super behaviour.
 */
package w;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * This decoration is able to specify a {@link android.graphics.drawable.Drawable} as divider in {@link androidx.recyclerview.widget.RecyclerView}.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable drawable;

    public ListDividerDecoration(Context context, int drawableId) {
        drawable = context.getResources().getDrawable(drawableId);
    }

    public ListDividerDecoration(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With no drawable, the offsets stay as super set them.
        if (drawable == null) {
            return;
        }

                // Vertical lists get no reserved space, so their dividers are drawn over the
                // bottom edge of the previous item. The position check runs first, so the
                // orientation check, which can throw, is skipped for the first item.
                if (parent.getChildLayoutPosition(view) >= 1
                && getListOrientation(parent) != LinearLayoutManager.VERTICAL) {
            outRect.left = drawable.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (drawable == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

                // Child indices here are on-screen order, not adapter positions, so the first
                // visible child never gets a divider above it.
                if (getListOrientation(parent) == LinearLayoutManager.VERTICAL) {
                        final int left = parent.getPaddingLeft();
                        final int right = parent.getWidth() - parent.getPaddingRight();
                        final int childCount = parent.getChildCount();

            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // No divider is drawn next to an activated child, whether it lies above or below
                // the gap.
                if (parent.getChildAt(i - 1).isActivated() || child.isActivated()) {
                    continue;
                }

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int intrinsicHeight = drawable.getIntrinsicHeight();
                final int bottom = child.getTop() - params.topMargin;
                // Example: child top 200, topMargin 0 and drawable height 2 give bounds from y=198
                // to y=200.
                final int top = bottom - intrinsicHeight;
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        } else { // horizontal
                        final int top = parent.getPaddingTop();
                        final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int intrinsicWidth = drawable.getIntrinsicWidth();
                final int right = child.getLeft() - params.leftMargin;
                // Example: child left 300, leftMargin 10 and drawable width 4 give bounds from
                // x=286 to x=290, the space getItemOffsets reserved.
                final int left = right - intrinsicWidth;
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }
    }

    /**
     * Reads the orientation from the current layout manager on every call and throws for any
     * manager that is not a LinearLayoutManager, including a null one.
     */
    private int getListOrientation(final RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

}
