/*
 * Keeps the nearest ancestor of a chosen class from intercepting touches on a view. It lets that
 * ancestor intercept again once a scroll in the configured direction has moved the touch a
 * threshold distance from where the scroll began. The caller forwards each touch event to
 * onTouchEvent, which records the last position and blocks the ancestor again. Each scroll delta
 * goes to onScroll, which decides when to release the ancestor.
 */
package app.utility;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class OverScrollInterceptHelper
{
    /**
     * LEFT reacts to a positive dx, RIGHT to a negative dx, and HORIZONTAL to any delta where |dx|
     * is greater than |dy|.
     */
    public enum To
    {
        LEFT,
        RIGHT,
        HORIZONTAL
    }

    public static Builder create(final View view)
    {
        return new Builder(view);
    }

    public static final class Builder
    {
        private final View view;
        /**
         * When left null, the helper never touches any parent.
         */
        private Class<? extends View> parentClass;
        private To direction;
        /**
         * Compared as a straight-line distance in the event's coordinates. The default of 0
         * releases the ancestor on the first matching scroll.
         */
        private float threshold;

        public Builder(final View view)
        {
            this.view = view;
        }

        public Builder setParentClass(final Class<? extends View> parentClass)
        {
            this.parentClass = parentClass;
            return this;
        }

        public Builder setDirection(final To direction)
        {
            this.direction = direction;
            return this;
        }

        public Builder setThreshold(float threshold)
        {
            this.threshold = threshold;
            return this;
        }

        public OverScrollInterceptHelper build()
        {
            return new OverScrollInterceptHelper(this);
        }
    }

    private final View view;
    private final Class<? extends View> parentClass;
    private final To direction;
    private final float threshold;

    private float lastX;
    private float lastY;
    private boolean gestureStarted;
    private float startX;
    private float startY;

    private OverScrollInterceptHelper(final Builder builder)
    {
        view = builder.view;
        parentClass = builder.parentClass;
        direction = builder.direction;
        threshold = builder.threshold;
    }

    private void requestParentDisallowIntercept(boolean flag)
    {
        if (null == parentClass)
            return;

        // Only the first ancestor whose class is parentClass or a subclass of it gets the flag;
        // the walk stops there.
        for (ViewParent parent = view.getParent();
             null != parent; parent = parent.getParent())
        {
            if (parentClass.isAssignableFrom(parent.getClass()))
            {
                parent.requestDisallowInterceptTouchEvent(flag);
                return;
            }
        }
    }

    public void onTouchEvent(MotionEvent event)
    {
        // Because this blocks on every event, including ACTION_DOWN, the ancestor is blocked again
        // after each release until onScroll releases it.
        requestParentDisallowIntercept(true);
        lastX = event.getX();
        lastY = event.getY();

        // The reset makes the next onScroll take a new start point for this gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            gestureStarted = false;
    }

    public void onScroll(int dx, int dy)
    {
        if (null == direction)
            return;

        if (!gestureStarted)
        {
            // The start is the last touch position seen at the first scroll, not the ACTION_DOWN
            // position.
            gestureStarted = true;
            startX = lastX;
            startY = lastY;
        }

        // Example: LEFT with threshold 10, start (100, 100) and last (106, 108). dx > 0, and 36 +
        // 64 = 100 >= 100, so the ancestor may intercept.
        switch (direction)
        {
            case LEFT:
                if (dx > 0)
                {
                    if (isBeyondThreshold())
                        requestParentDisallowIntercept(false);
                }
                break;

            case RIGHT:
                if (dx < 0)
                {
                    if (isBeyondThreshold())
                        requestParentDisallowIntercept(false);
                }
                break;
            case HORIZONTAL:
                if (Math.abs(dx) > Math.abs(dy))
                {
                    if (isBeyondThreshold())
                        requestParentDisallowIntercept(false);
                }
                break;
        }
    }

    private boolean isBeyondThreshold()
    {
        final float xDisplacement = Math.abs(lastX - startX);
        final float yDisplacement = Math.abs(lastY - startY);
        return xDisplacement * xDisplacement + yDisplacement * yDisplacement >=
            threshold * threshold;
    }
}
