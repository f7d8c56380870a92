package w;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A see-through view over the whole window that catches touches: a gesture that starts on the
 * focused view is handed to it, and the listener hears of every touch and whether the focused
 * view used it.
 */
public class BarrierView extends View {

    public interface OnBarrierTouchListener {
        boolean onBarrierTouch(View barrier, MotionEvent event, boolean processed);
    }

    private OnBarrierTouchListener listener;
    private View focusedView;
    private boolean forwarding;
    private final int[] barrierLocation = new int[2];
    private final int[] focusedLocation = new int[2];

    public BarrierView(Context context) {
        super(context);
    }

    public void setOnBarrierTouchListener(OnBarrierTouchListener listener) {
        this.listener = listener;
    }

    public void setFocusedView(View focusedView) {
        this.focusedView = focusedView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean processed = false;
        if (focusedView != null) {
            getLocationOnScreen(barrierLocation);
            focusedView.getLocationOnScreen(focusedLocation);
            MotionEvent local = MotionEvent.obtain(event);
            local.offsetLocation(barrierLocation[0] - focusedLocation[0], barrierLocation[1] - focusedLocation[1]);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                forwarding = local.getX() >= 0 && local.getY() >= 0
                        && local.getX() < focusedView.getWidth() && local.getY() < focusedView.getHeight();
            }
            if (forwarding) {
                processed = focusedView.dispatchTouchEvent(local);
            }
            local.recycle();
        }
        return listener != null ? listener.onBarrierTouch(this, event, processed) : processed;
    }
}
