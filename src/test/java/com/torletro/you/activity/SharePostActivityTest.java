/*
 * Follows a whole share path against a local XMPP server and the API. It signs in, creates a
 * two-person room, opens the Me tab and uses the share button of the first post. It then chooses
 * Message, picks the room in SharePostActivity and adds a note. The chat room that opens must
 * store two sent messages, the post first and the note second, and a tap on the post row must
 * start an activity with the post's link. The room activity's controller is kept so its lifecycle
 * can be ended at the end.
 */
package com.torletro.you.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.fragment.UserProfileFragment;
import com.torletro.beautycircle.model.Post;
import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.AppSession;
import com.torletro.you.ChatTests;
import com.torletro.you.YouSettings;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.database.Group;
import com.torletro.you.database.MessageObj;
import com.torletro.you.friends.FriendApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharePostActivityTest {

    /**
     * A post's share button on the Me page, "Message", a room picked with a note: the chat room
     * sends the post and the note through the chat server, and a tap on the post opens its link. A
     * long press on the list opens its edit mode.
     */
    @Test
    public void shareAPostOfTheProfileToARoomWithANote() throws Exception {
        BcTasks.start();
        // The chat server is pointed at the local XMPP server between app start and sign-in.
        YouSettings.getInstance().setServer(ChatTests.startProsody());
        BcTasks.signIn();
        // Both the chat connection and the session must be up before the room is created on the
        // server.
        ChatTests.waitFor(() -> ChatConnection.getInstance().isConnected() && AppSession.getInstance().isLoggedIn());
        // get() blocks until the create request returns the room.
        Group room = FriendApi.createGroup(null, "", "Dual", Collections.singletonList(1002L), null, null).get();

        Intent me = new Intent().putExtra("TabPage", MainActivity.TabPage.ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, me).setup().get();
        UserProfileFragment page = (UserProfileFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TabPage.ME.tab.name());
        // The post list loads in the background; waiting until loading stops and rows exist makes
        // getView(0) safe.
        ChatTests.waitFor(() -> page.getAdapter() != null && !page.getAdapter().isLoading() && page.getAdapter().getCount() > 0);
        // The row is built directly from the adapter, with the list as parent, and its share
        // button carries the Post as its tag.
        View share = page.getAdapter().getView(0, null, page.getView().findViewById(R.id.bc_list_view)).findViewById(R.id.issue_btn_share);
        Post post = (Post) share.getTag();
        share.performClick();
        AlertDialog shareList = ShadowAlertDialog.getLatestAlertDialog();
        ListView entries = shareList.getListView();
        // clickOnItem(0) below relies on the first entry being Message.
        assertEquals("Message", ((TextView) entries.getAdapter().getView(0, null, entries)).getText().toString());
        shadowOf(shareList).clickOnItem(0);
        // The next activity starts asynchronously, so the test peeks until one is queued and only
        // then takes it.
        ChatTests.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        SharePostActivity activity = Robolectric.buildActivity(SharePostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final ListView list = activity.findViewById(AppResources.Id.ChatAddMemberListView);
        // The clicks below use position 1 for the room, so the list must first hold two rows.
        ChatTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A long press opens the edit mode (rooms to delete); its Cancel goes back to sharing.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(View.VISIBLE, activity.findViewById(AppResources.Id.editlayout).getVisibility());
        activity.findViewById(AppResources.Id.edit_cancel).performClick();
        // After Cancel, a plain click at the same position picks the room for sharing instead of
        // marking it for deletion.
        list.performItemClick(null, 1, 1);
        ((EditText) activity.findViewById(AppResources.Id.inputEditText)).setText("look");
        activity.findViewById(AppResources.Id.sendBtn).performClick();

        // Send starts the chat room, and the room's id must match the one created above.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(room.id, ((Group) chat.getParcelableExtra("Group")).id);
        // The controller is kept so the activity can be paused, stopped and destroyed once the
        // checks are done.
        ActivityController<ChatDialogActivity> opened = Robolectric.buildActivity(ChatDialogActivity.class, chat).setup();
        ChatDialogActivity dialog = opened.get();
        // Only the first message, the post, has to reach the sent status; the note's status is not
        // waited for.
        ChatTests.waitFor(() -> AppDataManager.getMessageDao().getMessages(room.id).size() == 2
                && MessageObj.STATUS_SENT.equals(AppDataManager.getMessageDao().getMessages(room.id).get(0).getStatus()));
        List<MessageObj> messages = AppDataManager.getMessageDao().getMessages(room.id);
        assertEquals("Post", messages.get(0).getMessageType());
        // The post message's content is JSON, and its postId string equals the shared post's id.
        assertEquals(String.valueOf(post.postId), new JSONObject(messages.get(0).getContent()).getString("postId"));
        assertEquals("look", messages.get(1).getContent());

        ListView shown = dialog.findViewById(AppResources.Id.ChatDialogListView);
        ChatTests.waitFor(() -> shown.getAdapter().getCount() == 2);
        shown.performItemClick(null, 0, 0);
        ChatTests.waitFor(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        // The link is the fixed prefix followed by the post id, so post 5 would give the prefix
        // plus 5.
        assertEquals("ycn://post/" + post.postId, shadowOf(dialog).getNextStartedActivity().getDataString());
        opened.pause().stop().destroy();
    }
}
