/*
 * Tests WaitAckService, which waits for the server's acknowledgement of sent messages. In one
 * test, ForwardActivity starts the service after a message is forwarded to a real room, and the
 * service's toast names the room. In the other, the service is started by hand with a message the
 * server never sees; it must report failure in a toast and mark the message failed. Rooms and
 * message ids travel under the service's EXTRA_ constants.
 */
package com.torletro.you.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.ChatTests;
import com.torletro.you.activity.ForwardActivity;
import com.torletro.you.adapter.searchpeople.SearchPeopleAdapter;
import com.torletro.you.adapter.searchpeople.SearchPeopleData;
import com.torletro.you.database.Group;
import com.torletro.you.database.MessageObj;
import com.torletro.you.friends.FriendApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaitAckServiceTest {

    /**
     * A message forwarded to a room: the service hears the server's acknowledgement and shows
     * the share toast with the room's name.
     */
    @Test
    public void forwardedMessageIsAcknowledged() throws Exception {
        // Signed in, so the forward reaches the server and can be acknowledged.
        ChatTests.signIn(1001);
        Application app = ChatTests.app();
        Group room = FriendApi.createGroup(null, "", "Dual", Collections.singletonList(1002L), null, null).get();
        ArrayList<MessageObj> messages = new ArrayList<>();
        messages.add(new MessageObj("m7", room.id, "1001", "Text", "see this", 1, MessageObj.STATUS_SENT));
        ForwardActivity activity = Robolectric.buildActivity(ForwardActivity.class,
                new Intent().putParcelableArrayListExtra("forwardMesageList", messages)).setup().get();
        final ListView list = activity.findViewById(AppResources.Id.ChatAddMemberListView);
        // The list loads asynchronously; more than one row must be there before rows are picked.
        ChatTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        SearchPeopleAdapter adapter = (SearchPeopleAdapter) list.getAdapter();
        // Every GROUP row is picked, not only the room created above.
        for (int i = 0; i < adapter.getCount(); i++) {
            SearchPeopleData row = adapter.getData(i);
            // Rows whose data is null are skipped.
            if (row != null && row.type == SearchPeopleData.Type.GROUP) {
                list.performItemClick(null, i, i);
            }
        }
        // Done starts the service; the test takes its intent from the application's shadow.
        activity.findViewById(AppResources.Id.done).performClick();
        final Intent[] service = new Intent[1];
        // The one-element array lets the lambda store the intent; the assignment inside the
        // condition keeps the first one found.
        ChatTests.waitFor(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);

        // The service is built and run from the captured intent, with flags 0 and start id 1.
        Robolectric.buildService(WaitAckService.class, service[0]).create().startCommand(0, 1);
        ChatTests.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses its own layout, so the text is read from its view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(AppResources.Id.text);
        assertEquals("Shared with Ocean Co. +1", text.getText().toString());
    }

    /**
     * A message the server never acknowledges: after the wait the service reports the failure
     * and the message is marked failed.
     */
    @Test
    public void unacknowledgedMessageFails() throws Exception {
        ChatTests.app();
        // The room is never stored, and the message is inserted as sending without ever reaching a
        // server.
        Group room = new Group();
        room.id = 701;
        AppDataManager.getMessageDao().insert(new MessageObj("lost", 701, "1001", "Text", "x", 1, MessageObj.STATUS_SENDING));
        ArrayList<Group> groups = new ArrayList<>(Collections.singletonList(room));
        Intent intent = new Intent().putParcelableArrayListExtra(WaitAckService.EXTRA_GROUP_LIST, groups)
                .putStringArrayListExtra(WaitAckService.EXTRA_MESSAGE_ID_LIST, new ArrayList<>(Collections.singletonList("lost")));
        Robolectric.buildService(WaitAckService.class, intent).create().startCommand(0, 1);
        // The longer 30000 limit leaves time for the service's own wait to run out.
        ChatTests.waitFor(() -> ShadowToast.getLatestToast() != null, 30000);
        assertEquals("The message could not be sent.", ShadowToast.getTextOfLatestToast());
        ChatTests.waitFor(() -> MessageObj.STATUS_FAILED.equals(AppDataManager.getMessageDao().getMessage("lost").getStatus()));
    }
}
