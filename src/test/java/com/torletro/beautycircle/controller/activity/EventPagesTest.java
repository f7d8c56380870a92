/*
 * Opens the free sample list activity with each event list type and checks what its list holds
 * once loading ends. The shared open helper builds the activity from an intent extra and runs the
 * main looper until the list's adapter has finished loading and holds items. It then measures and
 * lays out the list so child rows exist. adapterOf strips a header or footer wrapper to reach the
 * model adapter, and BcTasks.start runs before each test.
 */
package com.torletro.beautycircle.controller.activity;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The event and horoscope lists against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventPagesTest {
    @Before
    public void setUp() throws Exception {
        BcTasks.start();
    }

    /**
     * The same activity class serves both lists, and only the eventListType extra chooses which
     * one is shown.
     */
    private static FreeSampleListActivity open(Intents.EventListType type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeSampleListActivity.class);
        intent.putExtra("eventListType", type);
        FreeSampleListActivity activity = Robolectric.buildActivity(FreeSampleListActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.bc_list_view);
        // Waits for all three conditions: an adapter is set, no load is in flight, and at least
        // one item is present. The size checks below then do not race the load, and idleUntil
        // fails the test after 20 seconds.
        idleUntil(() -> list.getAdapter() != null && !adapterOf(list).isLoading() && !adapterOf(list).getItems().isEmpty());
        // Without a measure and layout pass the ListView creates no child views, so getChildAt(0)
        // in the tests would return null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return activity;
    }

    private static BaseModelListAdapter<?> adapterOf(ListView list) {
        Object adapter = list.getAdapter();
        // ListView wraps its adapter in HeaderViewListAdapter once header or footer views are
        // added, and unwrapping reaches the list's own adapter either way.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (BaseModelListAdapter<?>) adapter;
    }

    @Test
    public void eventListShowsTheServersEventsAndATapOpensTheEventsPage() throws Exception {
        FreeSampleListActivity activity = open(Intents.EventListType.FREE_SAMPLE);
        ListView list = activity.findViewById(R.id.bc_list_view);
        assertEquals(2, adapterOf(list).getItems().size());

        // Clicking position 0 should start the event's page with the event passed as a string
        // extra, and the check for 8101 ties that extra to the first event.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torletro.beautycircle.controller.activity.BeautyBuzzActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("eventInfo").contains("8101"));
    }

    @Test
    public void horoscopeTypeShowsTheHoroscopeList() throws Exception {
        FreeSampleListActivity activity = open(Intents.EventListType.HOROSCOPE);
        ListView list = activity.findViewById(R.id.bc_list_view);
        assertEquals(2, adapterOf(list).getItems().size());
        assertEquals("Aries", ((TextView) list.getChildAt(0).findViewById(R.id.bc_horoscope_item_title)).getText().toString());
    }
}
