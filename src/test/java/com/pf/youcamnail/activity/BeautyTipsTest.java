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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.pages.beautytip.BeautyCategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Beauty tips: the categories from the server, a category's films in the film screen, and
 * a film played in the app's film player (YouTube films) or opened by its link.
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

    /** Waits for the film grid's films and taps the one at position; gives what the tap started. */
    private static Intent play(Activity films, int count, int position) throws Exception {
        final ListAdapter grid = ((GridView) films.findViewById(R.id.beautyTipFilmGrid)).getAdapter();
        idleUntil(() -> grid.getCount() == count);
        grid.getView(position, null, new FrameLayout(films)).performClick();
        return shadowOf(films).getNextStartedActivity();
    }

    /** Opens the player the intent starts; checks it shows and plays the film of that title and link. */
    private static ListView player(Intent intent, String title, String link) {
        assertEquals(VideoPlaybackActivity.class.getName(), intent.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(VideoPlaybackActivity.class, intent).setup().get();
        assertPlays(player, title, link);
        return player.findViewById(R.id.videoPlaybackFilmList);
    }

    private static void assertPlays(Activity player, String title, String link) {
        assertEquals(title, ((TextView) player.findViewById(R.id.videoPlaybackTitle)).getText().toString());
        VideoView video = player.findViewById(R.id.videoPlaybackPlayer);
        assertEquals(link, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void categoryFilmsPlay() throws Exception {
        Activity categories = Robolectric.buildActivity(BeautyTipCategoryActivity.class).setup().get();
        final ViewGroup container = categories.findViewById(R.id.beautyCategoryContainer);
        idleUntil(() -> container.getChildCount() == 2);

        Activity art = openCategory(categories, 2);
        assertEquals("Art", ((TextView) art.findViewById(R.id.beautyTipFilmTitle)).getText().toString());
        Intent link = play(art, 2, 0);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.company.example/films/4.mp4", link.getDataString());

        Activity basics = openCategory(categories, 1);
        Intent player = play(basics, 4, 0);
        assertEquals(VideoPlaybackActivity.class.getName(), player.getComponent().getClassName());
    }

    /**
     * The launcher's tutorials tile opens the film screen with no category (the server's first):
     * each YouTube film opens the app's player on it, and a tap on another film of its list plays
     * that one.
     */
    @Test
    public void tutorialsYouTubeFilmsPlayInTheAppsPlayer() throws Exception {
        Activity films = Robolectric.buildActivity(BeautyTipFilmActivity.class).setup().get();
        player(play(films, 4, 0), "Filing", "https://www.company.example/films/1.mp4");

        ListView others = player(play(films, 4, 3), "Top coat", "https://www.company.example/films/6.mp4");
        assertEquals(3, others.getCount());
        assertEquals("Filing", others.getItemAtPosition(0));
        others.performItemClick(null, 0, 0);
        assertPlays((Activity) others.getContext(), "Filing", "https://www.company.example/films/1.mp4");
        assertEquals("Top coat", others.getItemAtPosition(2));
    }

    /**
     * The tutorials tile a second time: the films come from the cache of the first visit (the
     * server has none past them) and a tap still opens the player.
     */
    @Test
    public void tutorialsListTheirFilmsOnTheSecondVisit() throws Exception {
        org.robolectric.android.controller.ActivityController<BeautyTipFilmActivity> first =
                Robolectric.buildActivity(BeautyTipFilmActivity.class).setup();
        play(first.get(), 4, 0);
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(BeautyTipFilmActivity.class).setup().get();
        player(play(second, 4, 3), "Top coat", "https://www.company.example/films/6.mp4");
    }
}
