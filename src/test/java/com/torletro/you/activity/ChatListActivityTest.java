/*
 * Checks the chat list and chat dialog screens against rows written straight into the local
 * database after ChatTests.app inits it. The first test stores one group with a last message and
 * an unread count. It reads the list row's texts and checks that a click starts ChatDialogActivity
 * with the group under the Group extra. The second test stores one more message than
 * AppDataManager.queryLimit and checks that the dialog shows only the newest ones, oldest first.
 */
package com.torletro.you.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.ChatTests;
import com.torletro.you.database.Group;
import com.torletro.you.database.MessageObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatListActivityTest {

    @Test
    public void theListShowsEachRoomWithItsUnreadCountAndOpensIt() throws Exception {
        ChatTests.app();
        Group group = new Group();
        group.id = 501;
        group.displayName = "Book club";
        AppDataManager.getGroupDao().saveGroup(group);
        // Supplies the last message text and the unread count 2 that the row must show as text.
        AppDataManager.getGroupDao().updateLastMessage(501, "see you", 1000, 2);

        ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        final ListView list = activity.findViewById(AppResources.Id.listView);
        // The adapter fills asynchronously, so the main looper is idled until the one room
        // appears.
        ChatTests.waitFor(() -> list.getAdapter().getCount() == 1);
        // Builds the row view straight from the adapter to read its text fields.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Book club", ((TextView) row.findViewById(AppResources.Id.chatGroupNameView)).getText().toString());
        assertEquals("see you", ((TextView) row.findViewById(AppResources.Id.chatGroupLastMessageUpperView)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(AppResources.Id.chatGroupUnreadCountView)).getText().toString());

        // Clicking position 0 opens the room, and the started intent carries the Group parcelable
        // with its id.
        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatDialogActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501, ((Group) opened.getParcelableExtra("Group")).id);
    }

    /**
     * A room with a longer history than the local query's limit opens at its newest message.
     */
    @Test
    public void aRoomWithALongHistoryShowsItsNewestMessages() throws Exception {
        ChatTests.app();
        Group group = new Group();
        group.id = 502;
        AppDataManager.getGroupDao().saveGroup(group);
        // queryLimit is held as a string, so it is parsed. One extra message makes the history
        // longer than the limit.
        int count = Integer.parseInt(AppDataManager.queryLimit) + 1;
        // All inserts run in one transaction and are committed together when it ends.
        AppDataManager.getWriteDatabase().beginTransaction();
        for (int i = 1; i <= count; i++) {
            AppDataManager.getMessageDao().insert(new MessageObj("h" + i, 502, "1002", "Text", "line " + i, i,
                    MessageObj.STATUS_RECEIVED));
        }
        AppDataManager.getWriteDatabase().setTransactionSuccessful();
        AppDataManager.getWriteDatabase().endTransaction();

        ChatDialogActivity chat = Robolectric.buildActivity(ChatDialogActivity.class,
                new Intent().putExtra("Group", group)).setup().get();
        final ListView list = chat.findViewById(AppResources.Id.ChatDialogListView);
        // With limit + 1 messages stored, the screen shows limit = count - 1 of them and leaves
        // out the oldest.
        ChatTests.waitFor(() -> list.getAdapter().getCount() == count - 1);
        assertEquals("line 2", ((MessageObj) list.getAdapter().getItem(0)).getContent());
        assertEquals("line " + count, ((MessageObj) list.getAdapter().getItem(count - 2)).getContent());
    }
}
