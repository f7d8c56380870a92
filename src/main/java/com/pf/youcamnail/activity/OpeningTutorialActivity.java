/*
 * Shows a four-page swipeable tutorial in a ViewPager with a dot indicator, arrow buttons and a
 * touch overlay, then opens the launcher activity when the user finishes. Touches on the overlay
 * go straight to the pager so swiping still works, and a copy of each is queued on a Handler and
 * passed to a MotionDispatcher, which calls back handleGesture. A detected gesture on the left
 * half of the overlay clicks the left arrow, and elsewhere it clicks the right arrow or, on the
 * last page, leaves the tutorial. The page-change listener keeps currentPage and the indicator in
 * step with the pager, and currentPage is what the gesture handler reads to detect the last page.
 * Both exit paths call markFinished first, so gestures still queued afterwards are ignored.
 */
package com.pf.youcamnail.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.ycn.R;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.utility.MotionDispatcher;
import com.pf.youcamnail.utility.PreferenceHelper;

import w.IndicatorView;

/**
 * 
 * This activity is used for showing the opening tutorial
 *
 */
public class OpeningTutorialActivity extends BaseActivity
{

    private ViewPager viewPager;
    private IndicatorView indicatorView;
    private View leftArrowButton;
    private View rightArrowButton;
    private View gestureView;
    private GestureTouchHandler gestureHandler;
    /**
     * Written only in onPageSelected; it starts at 0 to match the indicator index set in
     * setupIndicator.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.activity_opening_tutorial);
        final TutorialPagerAdapter adapter = new TutorialPagerAdapter();
        this.viewPager = (ViewPager) this.findViewById(R.id.tutorialViewPager);
        this.indicatorView = (IndicatorView) this.findViewById(R.id.tutorialIndicatorView);
        // The indicator is sized from the adapter's page count (four layouts) before the adapter
        // is attached to the pager.
        this.setupIndicator(this.indicatorView, adapter.getCount());
        this.viewPager.setAdapter(adapter);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                currentPage = position;
                indicatorView.setIndex(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // this check will be called multiple times while scrolling
                if (positionOffset > 0 || positionOffsetPixels > 0)
                {
                    updateArrowButtons(true);
                }
                else
                {
                    updateArrowButtons(false);
                }

                // Hide the indicator view once the last page is at least half
                // visible.
                if ((position == adapter.getCount() - 2 && positionOffset >= 0.5f) || position == adapter.getCount() - 1)
                {
                    // With four pages this hides the dots when position is 2 and the offset is at
                    // least 0.5 (for example 0.6), or when position is 3; position 2 at offset 0.3
                    // keeps them visible.
                    indicatorView.setVisibility(View.INVISIBLE);
                }
                else
                {
                    indicatorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                // the user is dragging the pager with a finger
                if (state == ViewPager.SCROLL_STATE_DRAGGING)
                {
                    updateArrowButtons(true);
                    return;
                }

                // the pager is settling or idle
                if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE)
                {
                    updateArrowButtons(false);
                }
            }
        });

        this.leftArrowButton = this.findViewById(R.id.leftArrowBtn);
        this.leftArrowButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // ViewPager clamps the index, so on the first page the -1 request leaves the pager
                // where it is.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });
        this.rightArrowButton = this.findViewById(R.id.rightArrowBtn);
        this.rightArrowButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Clamped the same way on the last page; leaving the tutorial from there is
                // handled by the gesture handler or the get-started button.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
        // Must exist before any page's get-started button can be clicked, because that click calls
        // markFinished on it.
        this.gestureHandler = new GestureTouchHandler();
        this.gestureView = this.findViewById(R.id.tutorialGestureView);
        this.gestureView.setOnTouchListener(this.gestureHandler);
        // The shown-tutorial flag is written as soon as the activity is created, not when the user
        // finishes the pages.
        PreferenceHelper.putBoolean("HAD_SHOWN_OPENING_TUTORIAL_V1_7_0", true, this.getApplicationContext());
    }

    /**
     * Dot radius is 8dp converted to pixels; at a density of 2.0 that is 16px, giving (int)(2.25 *
     * 16) = 36px between dot centers, and both dot drawables use the same radius.
     */
    private void setupIndicator(IndicatorView indicator, int pageCount)
    {
        indicator.setCount(pageCount);
        indicator.setIndex(0);

        float weight = 8.0f;
        float dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, weight, getResources().getDisplayMetrics());
        indicator.setSpacing((int) (2.25f * dotRadius), 0); // space
                                                             // between
                                                             // centers

        final Drawable n = getResources().getDrawable(R.drawable.shape_indicator_dot_n);
        final Drawable p = getResources().getDrawable(R.drawable.shape_indicator_dot_p);
        indicator.setNormalDot(n, dotRadius, dotRadius, 0);
        indicator.setSelectedDot(p, dotRadius, dotRadius, 0);
    }

    // hides the arrow buttons; they stay hidden whether or not the pager is
    // scrolling
    private void updateArrowButtons(boolean isScrolling)
    {
        // The pager listener is registered before the arrow views are looked up, so this guards
        // against calls that arrive while they are still null.
        if (this.leftArrowButton == null || this.rightArrowButton == null)
        {
            return;
        }
        if (isScrolling)
        {
            this.leftArrowButton.setVisibility(View.INVISIBLE);
            this.rightArrowButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.viewPager.getAdapter().getCount();
            this.leftArrowButton.setVisibility(View.INVISIBLE);
            this.rightArrowButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    // PagerAdapter for tutorial View
    private class TutorialPagerAdapter extends PagerAdapter
    {
        // layouts of the tutorial pages, in order
        private final int[] layoutIds = new int[] {
            R.layout.opening_tutorial_page_gel_topcoat,
            R.layout.opening_tutorial_page_lengthen,
            R.layout.opening_tutorial_page_pattern_and_sticker,
            R.layout.opening_tutorial_page_final };

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // we are adding one view per position, so it is safe to remove it
            // from the parent
            container.removeView((View) object);
        }

        /**
         * Inflates with no parent and then adds the view to the container itself; the view is
         * returned as the page key, so isViewFromObject can compare by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            final LayoutInflater layoutInflator = LayoutInflater.from(OpeningTutorialActivity.this.getApplicationContext());
            final int layoutId = this.layoutIds[position];
            final View view = layoutInflator.inflate(layoutId, null);
            // the last page shows a get-started button, so assign its
            // OnClickListener here
            if (layoutId == this.layoutIds[this.layoutIds.length - 1])
            {
                final View getStartBtn = view.findViewById(R.id.tutorialGetStartedBtn);
                getStartBtn.setVisibility(View.VISIBLE);
                getStartBtn.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Marked finished before launching, so touch messages already queued on
                        // the handler do not also navigate or finish the activity.
                        OpeningTutorialActivity.this.gestureHandler.markFinished();
                        final Context context = OpeningTutorialActivity.this.getApplicationContext();
                        // The launcher is addressed by class name within this application's
                        // package.
                        final Intent destination = new Intent().setClassName(context, ActivityNavigator.LAUNCHER);
                        OpeningTutorialActivity.this.startActivity(destination);
                        OpeningTutorialActivity.this.finish();
                    }
                });
            }

            container.addView(view);
            return view;
        }

        @Override
        public int getCount()
        {
            return this.layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // The page list never changes, so existing page views are kept on any data-set change.
            return POSITION_UNCHANGED;
        }

    }

    /**
     * Bridges the overlay's raw touches to the pager and to gesture detection, and performs the
     * navigation a detected gesture asks for.
     */
    private class GestureTouchHandler implements View.OnTouchListener, MotionDispatcher.Listener
    {
        private MotionDispatcher touchHelper;
        private Handler handler;
        private boolean finished = false;
        /**
         * Set on every onTouch and read in handleGesture to find the overlay's width.
         */
        private View touchedView;

        public GestureTouchHandler()
        {
            this.touchHelper = new MotionDispatcher(OpeningTutorialActivity.this.getResources());
            this.touchHelper.setListener(this);
            // Created in onCreate on the main thread, so queued touches are dispatched on the main
            // looper in the order they arrived.
            this.handler = new Handler(new GestureMessageCallback());
        }

        public void markFinished()
        {
            this.finished = true;
        }
        
        @Override
        public void handleGesture(MotionEvent event)
        {

            // Once finished, further gestures are dropped so the launcher is not started twice.
            if (this.finished)
            {
                return;
            }
            // go back to previous
            if (event.getX() <= this.touchedView.getWidth() / 2)
            {
                OpeningTutorialActivity.this.leftArrowButton.performClick();
                return;
            }
            // if it's on last page, then close this
            final int pageCount = OpeningTutorialActivity.this.viewPager.getAdapter().getCount() - 1;
            if (OpeningTutorialActivity.this.currentPage >= pageCount)
            {
                this.markFinished();
                final Context context = OpeningTutorialActivity.this.getApplicationContext();
                final Intent destination = new Intent().setClassName(context, ActivityNavigator.LAUNCHER);
                OpeningTutorialActivity.this.startActivity(destination);
                OpeningTutorialActivity.this.finish();
                return;
            }
            // move to next
            OpeningTutorialActivity.this.rightArrowButton.performClick();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            this.touchedView = v;
            // The pager receives the original event right away, so swiping keeps working alongside
            // gesture detection.
            OpeningTutorialActivity.this.viewPager.dispatchTouchEvent(event);

            // A copy is queued because the framework may recycle the original event after onTouch
            // returns; the copy is recycled in handleMessage once dispatched.
            event = MotionEvent.obtain(event);
            final Message message = handler.obtainMessage(GestureMessageCallback.HANDLE_TOUCH, event);
            this.handler.sendMessage(message);
            // Consuming the event keeps the rest of the touch stream coming to this overlay.
            return true;
        }

        private class GestureMessageCallback implements Handler.Callback
        {

            private static final int HANDLE_TOUCH = 2;

            @Override
            public boolean handleMessage(Message msg)
            {
                boolean skip_further_process = false;

                // Only HANDLE_TOUCH is handled; any other message returns false so the Handler
                // handles it itself.
                switch (msg.what)
                {
                    case HANDLE_TOUCH:
                    {
                        final MotionEvent event = (MotionEvent) msg.obj;
                        GestureTouchHandler.this.touchHelper.dispatch(event);
                        event.recycle();
                        skip_further_process = true;
                        break;
                    }
                }

                return skip_further_process;
            }
        }
    }
}
