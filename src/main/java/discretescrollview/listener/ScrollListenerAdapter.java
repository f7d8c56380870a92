/*
 * Wraps a DiscreteScrollView.ScrollListener so it can be registered where a
 * ScrollStateChangeListener is expected. Scroll start and end callbacks are ignored, and only
 * onScroll reaches the wrapped listener.
 */
package discretescrollview.listener;

import androidx.recyclerview.widget.RecyclerView;

import w.discretescrollview.DiscreteScrollView;

/**
 * Adapter getting only scroll event.
 */
public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

    private DiscreteScrollView.ScrollListener<T> listener;

    /**
     * The listener is stored as given, so constructing with null succeeds but the first onScroll
     * call throws NullPointerException.
     */
    public ScrollListenerAdapter(DiscreteScrollView.ScrollListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStart(T viewHolder, int adapterPosition) {
    }

    @Override
    public void onScrollEnd(T viewHolder, int adapterPosition) {
    }

    @Override
    public void onScroll(float currentPosition, T currentHolder, T newCurrent) {
        listener.onScroll(currentPosition, currentHolder, newCurrent);
    }

}
