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
        AppDataManager.getGroupDao().updateLastMessage(501, "see you", 1000, 2);

        ChatListActivity activity = Robolectric.buildActivity(ChatListActivity.class).setup().get();
        final ListView list = activity.findViewById(AppResources.Id.listView);
        ChatTests.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Book club", ((TextView) row.findViewById(AppResources.Id.chatGroupNameView)).getText().toString());
        assertEquals("see you", ((TextView) row.findViewById(AppResources.Id.chatGroupLastMessageUpperView)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(AppResources.Id.chatGroupUnreadCountView)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatDialogActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501, ((Group) opened.getParcelableExtra("Group")).id);
    }
}
