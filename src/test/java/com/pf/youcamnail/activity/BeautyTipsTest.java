package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.networkmanager.database.BeautyFilmMetadata;
import com.pf.youcamnail.pages.beautytip.BeautyCategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Beauty tips (N18): the categories from the server, a category's films in the film screen, and
 * a film played in the video player (YouTube films) or opened by its link.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyTipsTest {

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the category on the categories screen and opens the film screen it starts. */
    private static Activity openCategory(Activity categories, long id) throws Exception {
        ViewGroup container = categories.findViewById(R.id.beautyCategoryContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            BeautyCategoryItem item = (BeautyCategoryItem) container.getChildAt(i);
            if (item.getCategoryItemId() == id) {
                item.findViewById(R.id.beautyCategoryThumbnail).performClick();
            }
        }
        Intent films = shadowOf(categories).getNextStartedActivity();
        assertEquals(BeautyTipFilmActivity.class.getName(), films.getComponent().getClassName());
        return Robolectric.buildActivity(BeautyTipFilmActivity.class, films).setup().get();
    }

    /** Waits for the film grid's films and taps the first; gives what the tap started. */
    private static Intent playFirst(Activity films, int count) throws Exception {
        final ListAdapter grid = ((GridView) films.findViewById(R.id.beautyTipFilmGrid)).getAdapter();
        idleUntil(() -> grid.getCount() == count);
        grid.getView(0, null, new FrameLayout(films)).performClick();
        return shadowOf(films).getNextStartedActivity();
    }

    @Test
    public void categoryFilmsPlay() throws Exception {
        Activity categories = Robolectric.buildActivity(BeautyTipCategoryActivity.class).setup().get();
        final ViewGroup container = categories.findViewById(R.id.beautyCategoryContainer);
        idleUntil(() -> container.getChildCount() == 2);

        Activity art = openCategory(categories, 2);
        assertEquals("Art", ((TextView) art.findViewById(R.id.beautyTipFilmTitle)).getText().toString());
        Intent link = playFirst(art, 2);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.company.example/films/4.mp4", link.getDataString());

        Activity basics = openCategory(categories, 1);
        Intent player = playFirst(basics, 3);
        assertEquals("com.torletro.you.activity.VideoPlaybackActivity", player.getComponent().getClassName());
        assertEquals("https://www.company.example/films/1.mp4", player.getStringExtra("video_playback_url"));
        ArrayList<BeautyFilmMetadata> list = player.getParcelableArrayListExtra("INTENT_KEY_FILM_METADATA_LIST");
        assertEquals(3, list.size());
    }
}
