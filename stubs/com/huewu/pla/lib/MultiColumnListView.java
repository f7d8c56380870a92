/*
 * Replacement for PinterestLikeAdapterView's MultiColumnListView (not served): the list with its
 * items in columns of equal width (two unless changeColumn sets another number).
 */
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public class MultiColumnListView extends PLA_AbsListView {
    private int columnCount = 2;

    public MultiColumnListView(Context context) {
        super(context);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getColumnCount() {
        return columnCount;
    }

    public void changeColumn(int columnCount) {
        if (columnCount < 1 || columnCount == this.columnCount) {
            return;
        }
        this.columnCount = columnCount;
        invalidateLayout();
    }
}
