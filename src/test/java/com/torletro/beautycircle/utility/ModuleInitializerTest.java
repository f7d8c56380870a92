package com.torletro.beautycircle.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.you.AppDataManager;
import com.torletro.you.AppSession;
import com.torletro.you.ChatTests;
import com.torletro.you.UModuleFacade;
import com.torletro.you.YouSettings;
import com.torletro.you.activity.ChatListActivity;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.friends.FriendApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModuleInitializerTest {

    /**
     * From the app: the beauty circle's sign-in inits the chat module, which signs in to the
     * XMPP server (picked in the developer's server setting) as the same user, and the messages
     * button opens its chat list; the sign-out ends it and clears the user's rooms from the device.
     */
    @Test
    public void beautyCircleSignInSignsInToTheChat() throws Exception {
        BcTasks.start();
        UModuleFacade.logout();
        YouSettings.getInstance().setServer(ChatTests.startProsody());
        assertFalse(ChatConnection.getInstance().isConnected());

        BcTasks.signIn();
        ChatTests.waitFor(() -> ChatConnection.getInstance().isConnected() && AppSession.getInstance().isLoggedIn());
        assertEquals(1001L, AppSession.getInstance().getUserId());
        assertEquals("1001@xmpp.service.example", AppSession.getInstance().getJid());
        // The discover page's messages button opens the chat list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatTests.waitFor(() -> main.findViewById(R.id.bc_home_message_btn).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.bc_home_message_btn).performClick();
        assertEquals(ChatListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The stored copy stays for the logout to clear; on the shared server the user leaves it.
        long plans = FriendApi.createGroup(null, "Plans", "Group", Collections.singletonList(1002L), null, null).get().id;
        FriendApi.leaveGroup(null, plans, null, null).get();

        NetworkUser.setSignedIn(false);
        BcTasks.await(AccountManager.reset(true, false, Globals.getServerMode()));
        ChatTests.waitFor(() -> !AppSession.getInstance().isLoggedIn() && !ChatConnection.getInstance().isConnected()
                && AppDataManager.getGroupDao().getChatGroups().isEmpty());
    }
}
