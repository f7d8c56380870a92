/*
 * Replaces the media store with a ContentProvider registered under MediaStore's authority. The
 * test opens VideoImportActivity and follows a pick: the grid fragment lists the album's videos, a
 * tap starts the player with the file path, and an OK result from the player finishes the import.
 * The picked VideoItem is the import's result. The write-storage permission is granted before the
 * activity is set up.
 */
package com.torletro.you.pages.photoimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.torletro.you.AppResources;
import com.torletro.you.ChatTests;
import com.torletro.you.activity.VideoPlaybackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoImportActivityTest {

    /**
     * The media store of the test: two videos in one album, the second over ten minutes.
     */
    public static class Videos extends ContentProvider {
        /**
         * Each row is id, display name, path, album id, album name and duration in ms: 30000 is 30
         * s, and 700000 is 11 min 40 s.
         */
        private static final Object[][] ROWS = {
                {1L, "beach.mp4", "/sdcard/DCIM/beach.mp4", "b1", "Camera", 30000L},
                {2L, "long.mp4", "/sdcard/DCIM/long.mp4", "b1", "Camera", 700000L}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Column names come from the caller's projection, so the values line up only when the
            // projection lists these six columns in this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                // No args returns every row; otherwise the first arg matches the album id or the
                // path, so "b1" returns both rows and a path returns one.
                if (args == null || args[0].equals(row[3]) || args[0].equals(row[2])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same type.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, and delete and update give 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The first album's videos show in the grid; a picked video plays, and once it is sent it
     * is the import's result.
     */
    @Test
    public void pickAVideoFromTheAlbumGrid() throws Exception {
        shadowOf(ChatTests.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering under MediaStore.AUTHORITY routes the app's media store queries to Videos.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        VideoImportActivity activity = Robolectric.buildActivity(VideoImportActivity.class).setup().get();
        // The fragment and its adapter appear only after loading, so each is checked for null in
        // turn.
        ChatTests.waitFor(() -> activity.findViewById(AppResources.id.fragmentContainer) != null
                && activity.getSupportFragmentManager().findFragmentByTag("VideoGridFragment") != null
                && ((GridView) activity.getSupportFragmentManager().findFragmentByTag("VideoGridFragment").getView())
                .getAdapter() != null);
        GridView grid = (GridView) activity.getSupportFragmentManager().findFragmentByTag("VideoGridFragment").getView();
        // Both rows count, the long video included.
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        // Position 0 is beach.mp4, which is passed as a path rather than a content URI.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlaybackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/beach.mp4", play.getStringExtra("video_playback_url"));

        // The player's OK result, with the path as data, is delivered by hand.
        shadowOf(activity).receiveResult(play, Activity.RESULT_OK, new Intent().setData(Uri.parse("/sdcard/DCIM/beach.mp4")));
        assertTrue(activity.isFinishing());
        // The VideoItem comes back as a serializable extra, and id 1 is beach.mp4's row.
        VideoItem picked = (VideoItem) shadowOf(activity).getResultIntent().getSerializableExtra("import_video");
        assertEquals(1, picked.getId());
    }
}
