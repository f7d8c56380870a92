/*
 * Reserves space between consecutive items of a RecyclerView laid out by a LinearLayoutManager and
 * paints a drawable into that space. getItemOffsets opens a gap before every item after the first;
 * the gap is the size of the drawable's intrinsic height for vertical lists or its intrinsic width
 * for horizontal ones. onDraw fills the gap in front of each attached child from the second
 * onward. Both consult getOrientation, which throws for any other layout manager, and neither
 * reserves nor paints anything when the drawable is null.
 */
package w;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null, in which case no gap is reserved and nothing is painted.
     */
    private final Drawable divider;

    public LinearDividerDecoration(final Context context, final int drawable_res) {
        divider = context.getResources().getDrawable(drawable_res);
    }

    public LinearDividerDecoration(final Drawable d) {
        divider = d;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (divider == null)
            return;

        // no offset before the first item
        int itemPosition = parent.getChildLayoutPosition(view);
        // getChildLayoutPosition gives a negative value for a view with no layout position, so
        // such views get no offset either.
        if (itemPosition < 1)
            return;

        final int orientation = getOrientation(parent);
        // Space is reserved before each item: above it when vertical, to its left when horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        // Nothing is painted while the item animator is running; dividers are drawn again on a
        // later draw once it has stopped.
        if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
            return;
        }

        final int orientation = getOrientation(parent);
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            // Starts at child index 1, the second attached view. Example: a divider 2 px high, a
            // child top of 200 and a top margin of 8 give bounds from top 190 to bottom 192,
            // spanning the width inside the padding.
            for (int i = 1; i < childCount; i ++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int dividerHeight = divider.getIntrinsicHeight();
                final int bottom = child.getTop() - params.topMargin;
                final int top = bottom - dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

        } else {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int dividerWidth = divider.getIntrinsicWidth();
                // Same placement turned sideways: the divider ends at the child's left edge less
                // its left margin and spans the height inside the padding.
                final int right = child.getLeft() - params.leftMargin;
                final int left = right - dividerWidth;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }


    private int getOrientation(final RecyclerView parent) {
        // instanceof also accepts subclasses of LinearLayoutManager; any other manager, or none at
        // all, leads to the exception.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
