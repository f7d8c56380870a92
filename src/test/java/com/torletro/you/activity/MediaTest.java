/*
 * Drives the chat room's media flows under Robolectric. A helper stores a room with received photo
 * or video messages, opens ChatDialogActivity on that room and taps one row. Each test then builds
 * the activity that the tap started, using the captured intent. The photo test uses the viewer's
 * menu to forward and to save. The video test deletes through the player, hands the player's
 * result back to the room by hand, and reopens the photo viewer to count its pages. Both tests
 * depend on message ids m1, m2, ... following the order in which the media are passed.
 */
package com.torletro.you.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.ChatTests;
import com.torletro.you.database.Group;
import com.torletro.you.database.MediaItem;
import com.torletro.you.database.MessageObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaTest {

    /**
     * A photo received in a room opens in the media viewer, whose menu forwards the message and
     * saves the photo to the device.
     */
    @Test
    public void showAPhotoThenForwardAndSaveIt() throws Exception {
        // Runs before roomWithReceived, which writes through AppDataManager's DAOs straight away.
        ChatTests.app();
        MediaItem photo = new MediaItem(9001, "album601", "Photo",
                "https://app.service.example/files/tiles/nail_salon.png", "https://app.service.example/files/tiles/nail_salon.png");
        // Position 0 is the only row, message m1 holding this photo.
        ChatDialogActivity chat = roomWithReceived(601, 0, photo);
        // getNextStartedActivity removes the intent from the queue, so each later call returns the
        // next activity started after it.
        Intent show = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowMediaActivity.class.getName(), show.getComponent().getClassName());

        // setup() runs create, start and resume, so the pager's adapter exists before it is
        // counted: one page for the single photo.
        ShowMediaActivity viewer = Robolectric.buildActivity(ShowMediaActivity.class, show).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(AppResources.Id.viewpager)).getAdapter().getCount());
        viewer.findViewById(com.renvivel.ycn.R.id.more).performClick();
        // Menu item 0 is the forward entry; it must start ForwardActivity with the message list as
        // a parcelable extra.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent forward = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());
        ArrayList<MessageObj> forwarded = forward.getParcelableArrayListExtra("forwardMesageList");
        // m1 is the id the helper gave to the first, and here only, message.
        assertEquals("m1", forwarded.get(0).getMessageId());

        // The menu is opened again so that getLatestDialog returns this newer dialog for the
        // second item.
        viewer.findViewById(com.renvivel.ycn.R.id.more).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        // The shadow resolver records inserts instead of writing to a device store, so the save
        // shows up as an insert statement.
        final ShadowContentResolver resolver = shadowOf(viewer.getContentResolver());
        // The insert is waited for rather than checked at once, so the check holds whether the
        // save runs on this thread or in the background.
        ChatTests.waitFor(() -> !resolver.getInsertStatements().isEmpty());
        // Only the URI prefix is compared: the save must target the external images collection,
        // whatever row id follows.
        assertTrue(resolver.getInsertStatements().get(0).getUri().toString()
                .startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    /**
     * A video received in a room opens in the player, whose Delete takes the message out of the
     * room and its page out of the room's photo viewer; the room's other video stays in both.
     */
    @Test
    public void playAVideoMessageThenDeleteIt() throws Exception {
        ChatTests.app();
        MediaItem photo = new MediaItem(9002, "album602", "Photo",
                "https://app.service.example/files/tiles/nail_salon.png", "https://app.service.example/files/tiles/nail_salon.png");
        MediaItem video = new MediaItem(9003, "album602", "Video",
                "https://app.service.example/files/clip.mp4", "https://app.service.example/files/tiles/nail_salon.png");
        MediaItem other = new MediaItem(9004, "album602", "Video",
                "https://app.service.example/files/clip2.mp4", "https://app.service.example/files/tiles/nail_salon.png");
        // Position 1 is m2, the first video; m1 is the photo and m3 is the other video.
        ChatDialogActivity chat = roomWithReceived(602, 1, photo, video, other);
        final ListView list = chat.findViewById(AppResources.Id.ChatDialogListView);
        Intent play = shadowOf(chat).getNextStartedActivity();
        // clip.mp4 tells m2 apart from m3, whose URL ends in clip2.mp4.
        assertEquals("https://app.service.example/files/clip.mp4", play.getStringExtra("video_playback_url"));

        VideoPlaybackActivity player = Robolectric.buildActivity(VideoPlaybackActivity.class, play).setup().get();
        player.findViewById(AppResources.id.video_delete_button).performClick();
        // Delete asks for confirmation in a dialog, and only its positive button goes ahead.
        ShadowDialog.getLatestDialog().findViewById(com.renvivel.ycn.R.id.pf_alert_positive).performClick();
        // The player's result code and intent are delivered to the room under the same request
        // intent, because the finished player does not report back here on its own.
        shadowOf(chat).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        // Three rows drop to two: m1 and m3 remain.
        ChatTests.waitFor(() -> list.getAdapter().getCount() == 2);
        // Storage is checked as well as the list, so removing the row only from the view would not
        // pass.
        assertEquals(2, AppDataManager.getMessageDao().getMessages(602).size());

        // Row 0 is still the photo m1, and tapping it opens the viewer.
        list.performItemClick(null, 0, 0);
        ShowMediaActivity viewer = Robolectric.buildActivity(ShowMediaActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // Two pages remain, for m1 and m3; the deleted video has no page.
        assertEquals(2, ((ViewPager) viewer.findViewById(AppResources.Id.viewpager)).getAdapter().getCount());
    }

    /**
     * A room holding the received media messages m1, m2, ... (each media stored in its album),
     * opened, with a tap on the message at position tapped.
     */
    private static ChatDialogActivity roomWithReceived(long roomId, int tapped, MediaItem... media) throws Exception {
        // Only the id is set; the room is saved so the room screen can load it and its messages.
        Group room = new Group();
        room.id = roomId;
        AppDataManager.getGroupDao().saveGroup(room);
        for (int i = 0; i < media.length; i++) {
            AppDataManager.getMediaDao().saveMedia(media[i]);
            // Ids start at 1, so media[0] becomes m1. The type is Video or Photo as isVideo
            // decides, the content is the media's JSON, and the following number also runs from 1.
            MessageObj message = new MessageObj("m" + (i + 1), roomId, "1004", media[i].isVideo() ? "Video" : "Photo",
                    media[i].toJson().toString(), i + 1, MessageObj.STATUS_RECEIVED);
            // Ties the message to the media row saved just above.
            message.setMediaId(media[i].getMediaId());
            AppDataManager.getMessageDao().insert(message);
        }

        // The room travels as the Group parcelable extra.
        ChatDialogActivity chat = Robolectric.buildActivity(ChatDialogActivity.class,
                new Intent().putExtra("Group", room)).setup().get();
        final ListView list = chat.findViewById(AppResources.Id.ChatDialogListView);
        // The tap waits until there is one row per media, so position tapped indexes the same
        // order as the media argument.
        ChatTests.waitFor(() -> list.getAdapter().getCount() == media.length);
        // The view is null; the listener is reached through position and id only.
        list.performItemClick(null, tapped, 0);
        return chat;
    }
}
