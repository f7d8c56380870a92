/*
 * Fades in one of two edge views, chosen by the sign of the horizontal scroll, while a long
 * RecyclerView is being dragged, and fades both out once scrolling stops. onScrolled picks the
 * target view and chains two animations through one pending-action slot: showTask fades the
 * opposite view out, and its completion runs hideTask, which fades the target in.
 * onScrollStateChanged keeps the dragging flag and does the idle reset. The direction and
 * targetView fields are shared by both callbacks and both tasks.
 */
package com.pf.youcamnail.pages.edit;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.pf.youcamnail.utility.ViewAnimations;

import java.util.concurrent.atomic.AtomicReference;

public class OnStyleViewScrollListener extends RecyclerView.OnScrollListener
{
    enum Direction
    {
        unknown,
        left,
        right
    }

    /**
     * Set only while the list is in SCROLL_STATE_DRAGGING, so scrolls from a fling or settle after
     * the finger lifts never retarget the views.
     */
    private boolean dragging;
    private Direction direction = Direction.unknown;
    private View targetView;
    private final View leftView;
    private final View rightView;
    private final AtomicReference<Runnable> pendingAction = new AtomicReference<Runnable>();

    public OnStyleViewScrollListener(View leftView, View rightView)
    {
        this.leftView = leftView;
        this.rightView = rightView;
    }

    private static boolean hasEnoughItems(RecyclerView.Adapter adapter)
    {
        // A missing adapter or fewer than 30 items leaves both edge views untouched.
        final int limit = 30;
        return adapter != null && adapter.getItemCount() >= limit;
    }

    private static boolean isHidden(View view)
    {
        return view != null && view.getVisibility() != View.VISIBLE;
    }

    private static boolean isVisible(View view)
    {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private void setPendingAction(Runnable action)
    {
        pendingAction.set(action);
    }

    /**
     * getAndSet empties the slot before running, so a queued action runs at most once even if
     * several fade callbacks finish. A newer onScrolled, or the list going idle, replaces an
     * action that has not run yet.
     */
    private void runPendingAction()
    {
        final Runnable action = pendingAction.getAndSet(null);
        if (action != null)
        {
            action.run();
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        if (!dragging || !hasEnoughItems(recyclerView.getAdapter()))
        {
            return;
        }

        final Direction newDirection;
        // Positive dx selects rightView and negative dx selects leftView. A zero dx leaves no
        // target.
        if (dx > 0)
        {
            newDirection = Direction.left;
        }
        else if (dx < 0)
        {
            newDirection = Direction.right;
        }
        else
        {
            newDirection = Direction.unknown;
        }

        // Only a change of direction restarts the chain: dx 5 then dx 3 stops here on the second
        // call, while dx 5 then dx -2 retargets to leftView. An unknown direction never stops
        // here.
        if (newDirection == direction && direction != Direction.unknown)
        {
            return;
        }

        final View v;

        switch (newDirection)
        {
            case left:
                v = rightView;
                break;

            case right:
                v = leftView;
                break;

            default:
                v = null;
                break;
        }

        direction = newDirection;
        targetView = v;
        // Fade out the opposite view first, then fade in the target view.
        setPendingAction(hideTask);
        showTask.run();
    }

    private final Runnable hideTask = new Runnable()
    {
        @Override
        public void run()
        {
            // The target fades in only if it is not already visible; a null target does not count
            // as hidden, so the slot is simply drained.
            final View v = targetView;
            if(isHidden(v))
            {
                ViewAnimations.fadeIn(v, 250, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        runPendingAction();
                    }
                });
            }
            else
            {
                runPendingAction();
            }
        }
    };

    private final Runnable showTask = new Runnable()
    {
        @Override
        public void run()
        {
            // The opposite of a null target is leftView, so an unknown direction fades out
            // leftView.
            final View v = targetView == leftView ? rightView : leftView;
            if(isVisible(v))
            {
                ViewAnimations.fadeOut(v, 250, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        runPendingAction();
                    }
                });
            }
            else
            {
                runPendingAction();
            }
        }
    };

    private void hideViews()
    {
        if (isVisible(rightView))
        {
            ViewAnimations.fadeOut(rightView, 250);
        }

        if (isVisible(leftView))
        {
            ViewAnimations.fadeOut(leftView, 250);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);

        // Any state other than dragging, including settling, clears the flag.
        dragging = (newState == RecyclerView.SCROLL_STATE_DRAGGING);

        switch (newState)
        {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Emptying the slot first means a fade-out callback still in flight finds nothing
                // and cannot fade a target back in after the list stops.
                setPendingAction(null);
                hideViews();
                // Resetting lets the next drag pass the same-direction check even if it goes the
                // way the last one did.
                direction = Direction.unknown;
                break;
        }
    }
}
