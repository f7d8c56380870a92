/*
 * FrameLayout that passes each size change the framework reports on to at most one listener, after
 * the superclass has handled it; setting a new listener replaces the previous one, and setting
 * null stops the forwarding.
 */
package w;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OnSizeChangedFrameLayout extends FrameLayout {
    private OnSizeChangedListener listener;

    public OnSizeChangedFrameLayout(Context context) {
        super(context);
    }

    public OnSizeChangedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnSizeChangedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass runs first so the layout's own handling is done before the listener sees
        // the new size; with no listener set the change is simply not forwarded.
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSizeChangedListener {
        public void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
