package com.torletro.beautycircle.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {
    /**
     * Runs the main looper until the condition holds, for at most 20 seconds.
     */
    public static void idleUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    @Test
    public void launcherTileOpensTheMainScreenOnTheTrendingFeed() throws Exception {
        Application app = BcTasks.start();
        // The init the host app's start loaded (it turns the bar's search button on).
        BcTasks.await(com.torletro.beautycircle.model.network.ConfigLoader.load());
        Navigator.open(app, "ycn");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.bc_list_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        // The posts' photos come from the server (Glide reads their orientation through ExifInterface).
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView photo = list.getChildAt(i).findViewById(R.id.bc_post_image);
                if (photo != null && photo.getDrawable() != null) {
                    return true;
                }
            }
            return false;
        });
        // The posts start below the header panel (banner, ad and tag rows), whose banner part shows.
        View header = activity.findViewById(R.id.bc_pf_header_layout);
        idleUntil(() -> header.getHeight() > 0 && !list.isLayoutRequested());
        assertTrue(activity.findViewById(R.id.bc_discover_header_inner).isShown() && list.getChildAt(0).getTop() >= header.getBottom());
        assertTrue(activity.findViewById(R.id.bottom_bar_tab_discover).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar_tab_me).getVisibility());
        // The hosted circle's home button sits before the Search button, not under it.
        View home = activity.findViewById(R.id.bc_top_bar_home);
        View search = activity.findViewById(R.id.bc_home_search_btn);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(home.isShown() && search.isShown() && search.getLeft() >= home.getRight());
    }
}
