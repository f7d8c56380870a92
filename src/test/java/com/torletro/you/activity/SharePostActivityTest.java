package com.torletro.you.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.ChatTests;
import com.torletro.you.UModuleFacade;
import com.torletro.you.database.Group;
import com.torletro.you.database.MessageObj;
import com.torletro.you.friends.FriendApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharePostActivityTest {

    /**
     * A post shared through the facade goes, with a note, to the room picked, and the chat room
     * sends both.
     */
    @Test
    public void shareAPostToARoomWithANote() throws Exception {
        ChatTests.signIn(1001);
        Group room = FriendApi.createGroup(null, "", "Dual", Collections.singletonList(1002L), null, null).get();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UModuleFacade.sharePost(host, "{\"postId\":\"2001\",\"postTitle\":\"Ocean blue\"}");
        Intent share = shadowOf(host).getNextStartedActivity();
        SharePostActivity activity = Robolectric.buildActivity(SharePostActivity.class, share).setup().get();
        final ListView list = activity.findViewById(AppResources.Id.ChatAddMemberListView);
        ChatTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        ((EditText) activity.findViewById(AppResources.Id.inputEditText)).setText("look");
        activity.findViewById(AppResources.Id.sendBtn).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatDialogActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(room.id, ((Group) chat.getParcelableExtra("Group")).id);
        Robolectric.buildActivity(ChatDialogActivity.class, chat).setup();
        ChatTests.waitFor(() -> AppDataManager.getMessageDao().getMessages(room.id).size() == 2);
        List<MessageObj> messages = AppDataManager.getMessageDao().getMessages(room.id);
        assertEquals("Post", messages.get(0).getMessageType());
        assertEquals("2001", new JSONObject(messages.get(0).getContent()).getString("postId"));
        assertEquals("look", messages.get(1).getContent());
    }
}
