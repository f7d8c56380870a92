/*
 * Lays the adapter's views side by side in one horizontal LinearLayout inside the scroll view.
 * That row is rebuilt from scratch whenever an adapter is set or the current one reports a change
 * or invalidation. Each child's click goes through performItemClick, which in single choice mode
 * moves the checked position before calling the item click listener. checkedPosition survives
 * rebuilds. updateChecked pushes it to the views, using Checkable.setChecked where the view
 * supports it and setActivated otherwise.
 */
package w;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Checkable;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of the views of an adapter. A click on an item goes to the item
 * click listener; in single choice mode the clicked item becomes the checked one (its view is
 * checked or activated).
 */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final LinearLayout row;
    private T adapter;
    private OnItemClickListener itemClickListener;
    private int choiceMode = AbsListView.CHOICE_MODE_NONE;
    /**
     * -1 means nothing is checked; only one position is held in any mode other than none.
     */
    private int checkedPosition = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public T getAdapter() {
        return adapter;
    }

    public void setAdapter(T adapter) {
        // The observer moves from the old adapter to the new one, so only the shown adapter
        // triggers rebuilds.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void setItemChecked(int position, boolean checked) {
        // With choice mode none the call is ignored, so checking only takes effect after
        // setChoiceMode.
        if (choiceMode == AbsListView.CHOICE_MODE_NONE) {
            return;
        }
        // Unchecking clears only the position that is checked. With 3 checked, unchecking 3 gives
        // -1, while unchecking 5 leaves 3.
        checkedPosition = checked ? position : (checkedPosition == position ? -1 : checkedPosition);
        updateChecked();
    }

    /**
     * Scrolls the item into view.
     */
    public void setSelection(int position) {
        final View child = row.getChildAt(position);
        if (child != null) {
            // Posted so the child's left edge is read after layout, which a freshly filled row may
            // not have had yet.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(child.getLeft(), 0);
                }
            });
        }
    }

    public boolean performItemClick(View view, int position, long id) {
        if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
            setItemChecked(position, true);
        }
        if (itemClickListener == null) {
            return false;
        }
        // A null view falls back to the row's child at that position.
        itemClickListener.onItemClick(this, view != null ? view : row.getChildAt(position), position, id);
        return true;
    }

    private void fillRow() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is passed for reuse, so each rebuild creates every item view anew.
            final View child = adapter.getView(i, null, row);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item id is read from the adapter when the click happens, not when the
                    // row was built.
                    performItemClick(child, position, adapter.getItemId(position));
                }
            });
            row.addView(child);
        }
        // Rebuilt children start unchecked, so the saved position is applied again.
        updateChecked();
    }

    private void updateChecked() {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            boolean checked = i == checkedPosition;
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else {
                child.setActivated(checked);
            }
        }
    }
}
