/*
 * Opens the horoscope page through a routed deep link and checks the sign shown, its daily text,
 * its image row and its like button, as well as the daily fragment's auto-rotation flag.
 * openShownPage routes the link, waits for the pager's adapter, lays the pager out at a fixed
 * size, and returns the child page sitting at the pager's scroll position. Every test calls
 * BcTasks.start first. The last test also signs in and sets the account's birthday, so a link
 * without a sign opens the user's own sign.
 */
package com.torletro.beautycircle.controller.activity;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.controller.fragment.DailyHoroscopeFragment;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.view.widgetpool.common.NonSwipableViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The horoscope link opens the horoscope page on the link's sign, with today's horoscope
 * from the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class HoroscopePageTest {
    /**
     * Opens the link as the system does and gives the daily horoscope's page shown.
     */
    private static View openShownPage(String link, int sign) throws Exception {
        Intent page = DeepLinkActivityTest.route(link);
        FreeSampleListActivity activity = Robolectric.buildActivity(FreeSampleListActivity.class, page).setup().get();
        final NonSwipableViewPager pager = activity.findViewById(R.id.daily_horo_viewpager);
        idleUntil(() -> pager.getAdapter() != null);
        // EXACTLY specs force a 1000 by 1600 size. Without a layout pass the children have no
        // positions, and no page could be matched to the scroll offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1600);
        // The current item is taken modulo 12, one per sign, so an index past 11 still maps to a
        // sign. Counting from Aries at 0, taurus is 1 and an August 1 birthday (Leo) is 4.
        assertEquals(sign, pager.getCurrentItem() % 12);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset, and
            // if no child matches, null is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void horoscopeLinkOpensTodaysHoroscopeOnItsSign() throws Exception {
        BcTasks.start();
        View shown = openShownPage("ycn://horoscope?sign=taurus", 1);
        assertEquals("Taurus", ((TextView) shown.findViewById(R.id.daily_horo_constellation_name)).getText().toString());
        assertEquals("Taurus: Slow down and treat your hands to care. Lucky colour: green",
                ((TextView) shown.findViewById(R.id.daily_horo_description)).getText().toString());
        assertEquals(3, ((ViewGroup) shown.findViewById(R.id.daily_horo_imgs)).getChildCount());
    }

    @Test
    public void dailyHoroscopeTurnsByItselfOnlyWhenItsArgumentsAskForIt() throws Exception {
        BcTasks.start();
        // Runs the same setup twice, once with rotation on and once with it off, each time in a
        // fresh host activity and fragment.
        for (boolean auto : new boolean[]{true, false}) {
            Bundle args = new Bundle();
            // Launcher mode is off in both runs, so the auto-rotation flag is the only argument
            // that differs.
            args.putBoolean("BUNDLE_KEY_YMK_LAUNCHER_MODE", false);
            args.putBoolean("BUNDLE_KEY_AUTO_ROTATION", auto);
            final DailyHoroscopeFragment daily = new DailyHoroscopeFragment();
            daily.setArguments(args);
            androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            // commitNow attaches the fragment immediately, so its views exist before the wait for
            // a ready pager begins.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, daily).commitNow();
            idleUntil(daily::isPagerReady);
            NonSwipableViewPager pager = daily.findView(R.id.daily_horo_viewpager);
            int start = pager.getCurrentItem();
            // Advances the main looper's clock by five seconds. With rotation on, the pager must
            // move exactly one page, and with rotation off it must stay on the same item.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            assertEquals(auto ? start + 1 : start, pager.getCurrentItem());
        }
    }

    @Test
    public void withoutASignTheUsersSignOpensAndALikeLikesItsPost() throws Exception {
        BcTasks.start();
        BcTasks.signIn();
        // An August 1 birthday falls under Leo, index 4, which the link without a sign parameter
        // is expected to open.
        AccountManager.getUserInfo().birthDay = "1990-08-01";
        View shown = openShownPage("ycn://horoscope", 4);
        final View like = shown.findViewById(R.id.issue_btn_like);
        final TextView count = like.findViewById(R.id.like_text);
        assertEquals("0", count.getText().toString());
        like.performClick();
        // The like completes only after the looper runs, and the button's selected state shows it
        // is done before the count of 1 is read.
        idleUntil(() -> like.isSelected());
        assertEquals("1", count.getText().toString());
    }
}
