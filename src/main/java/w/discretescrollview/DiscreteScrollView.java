package w.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls one item at a time, with listeners for the scroll of the current item.
 */
public class DiscreteScrollView extends RecyclerView {

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scroll starts and ends at a holder, and goes on with the position between the current
     * and the next holder.
     */
    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, T currentHolder, T newCurrentHolder);
    }

    /**
     * The scroll position between the current and the next holder.
     */
    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, T currentHolder, T newCurrentHolder);
    }
}
