/*
 * Fixes AdapterView's adapter type to ListAdapter; filling, clicks and checking all come from
 * AdapterView.
 */
package w;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * {@link AdapterView} of a list adapter.
 */
public class HorizontalGridView extends AdapterView<ListAdapter> {

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
