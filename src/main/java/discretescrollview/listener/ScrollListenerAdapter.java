package discretescrollview.listener;

import androidx.recyclerview.widget.RecyclerView;

import w.discretescrollview.DiscreteScrollView;

/**
 * Adapter getting only scroll event.
 */
public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.c_2<T> {

    private DiscreteScrollView.b_2<T> listener;

    /**
     * The listener is not null-checked here, so a null listener fails on the first forwarded
     * scroll call.
     */
    public ScrollListenerAdapter(DiscreteScrollView.b_2<T> listener) {
        this.listener = listener;
    }

    @Override
    public void a(T viewHolder, int adapterPosition) {
    }

    @Override
    public void b(T viewHolder, int adapterPosition) {
    }

    @Override
    public void a(float currentPosition, T currentHolder, T newCurrent) {
        // Only this callback is forwarded; the two per-holder callbacks above stay empty.
        listener.a(currentPosition, currentHolder, newCurrent);
    }

}
