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
     * Scroll state listener: the scroll starts (a) and ends (b) at a holder, and goes on (a with
     * the position between the current and the next holder).
     */
    public interface c_2<T extends ViewHolder> {
        void a(T currentItemHolder, int adapterPosition);

        void b(T currentItemHolder, int adapterPosition);

        void a(float scrollPosition, T currentHolder, T newCurrentHolder);
    }

    /**
     * Scroll listener: the scroll position between the current and the next holder.
     */
    public interface b_2<T extends ViewHolder> {
        void a(float scrollPosition, T currentHolder, T newCurrentHolder);
    }
}
