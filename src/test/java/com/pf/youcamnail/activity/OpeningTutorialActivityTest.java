/*
 * Opens the tutorial, checks that it has four pages, jumps to the last one and taps Get Started,
 * expecting the launcher's class as the next activity and the tutorial finishing.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.pf.youcamnail.ActivityNavigator;
import com.renvivel.ycn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpeningTutorialActivityTest {

    @Test
    public void getStartedOnTheLastOfFourPagesOpensTheLauncher() {
        OpeningTutorialActivity activity = Robolectric.buildActivity(OpeningTutorialActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.tutorialViewPager);
        assertEquals(4, pager.getAdapter().getCount());

        // Index 3 is the last of the four pages; passing false jumps there without a scroll
        // animation, and the idle runs any posted page-change work before the tap.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tutorialGetStartedBtn).performClick();

        assertEquals(ActivityNavigator.LAUNCHER, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
