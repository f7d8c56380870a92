package com.torletro.you.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.ChatTests;
import com.torletro.you.adapter.searchpeople.SearchPeopleAdapter;
import com.torletro.you.adapter.searchpeople.SearchPeopleData;
import com.torletro.you.database.Group;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupsTest {

    /**
     * The user leaves the groups that the test made, so a later sync of the shared server brings
     * only the rooms that were there before.
     */
    @After
    public void leaveTheGroupsMade() throws Exception {
        for (Group group : FriendApi.listGroups(null, null, 1, null, null).get()) {
            if (!"Dual".equals(group.groupType)) {
                FriendApi.leaveGroup(null, group.id, null, null).get();
            }
        }
    }

    /**
     * Two followed users picked, a search for another, and no name typed: the server names the
     * new group after its members, and the screen returns it.
     */
    @Test
    public void createGroupWithTwoFollowedUsersAndNoName() throws Exception {
        ChatTests.signIn(1001);
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        final ListView list = activity.findViewById(AppResources.Id.ChatAddMemberListView);
        ChatTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        SearchPeopleAdapter adapter = (SearchPeopleAdapter) list.getAdapter();
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 2, 2);
        assertEquals(Arrays.asList(1002L, 1003L), adapter.getSelectedIds());
        // Two letters typed search the server's people (on the field's timer) and list the match.
        ((EditText) activity.findViewById(AppResources.Id.token_complete)).append("mi");
        ChatTests.waitFor(() -> list.getCount() == 2 && "Mia".equals(((SearchPeopleData) list.getItemAtPosition(1)).displayName));

        activity.findViewById(AppResources.Id.groupCreate).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        ChatTests.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Group group = shadow.getResultIntent().getParcelableExtra("group");
        assertEquals("Tester, Ocean Co., Rose Lab", group.displayName);
        assertEquals(3, group.memberCount);
    }

    /**
     * A group made in the app lists its members (the user last) in its settings at once; a removed
     * member leaves the list and the server's group.
     */
    @Test
    public void newGroupListsItsMembersInSettingsAndOneIsRemoved() throws Exception {
        ChatTests.signIn(1001);
        Group group = FriendApi.createGroup(null, "Trio", "Group", Arrays.asList(1002L, 1003L), null, null).get();
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class,
                new Intent().putExtra("Group", group)).setup().get();
        final ListView list = activity.findViewById(AppResources.Id.memberListView);
        ChatTests.waitFor(() -> list.getCount() == 4);
        assertEquals(Arrays.asList("Ocean Co.", "Rose Lab", "Tester"), IntStream.range(1, 4)
                .mapToObj(i -> ((Friend) list.getItemAtPosition(i)).getDisplayName()).collect(Collectors.toList()));

        list.getAdapter().getView(1, null, list).findViewById(AppResources.Id.blockBtn).performClick();
        ChatTests.waitFor(() -> list.getCount() == 3);
        assertEquals(Arrays.asList(1001L, 1003L), FriendApi.listGroupMembers(null, group.id, 1, null, null).get()
                .stream().map(member -> member.userId).collect(Collectors.toList()));
    }

    /**
     * A group the app knows only from the server's group list (no members stored, as after a
     * logout) lists its members in its settings from the server.
     */
    @Test
    public void groupFromTheServersListLoadsItsMembersInSettings() throws Exception {
        ChatTests.signIn(1001);
        long id = FriendApi.createGroup(null, "Duo", "Group", Arrays.asList(1002L, 1003L), null, null).get().id;
        AppDataManager.clear();
        Group group = FriendApi.listGroups(null, null, 1, null, null).get().stream()
                .filter(listed -> listed.id == id).findFirst().get();
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class,
                new Intent().putExtra("Group", group)).setup().get();
        final ListView list = activity.findViewById(AppResources.Id.memberListView);
        ChatTests.waitFor(() -> list.getCount() == 4);
    }

    /**
     * The name can't be emptied (no Done then); a new name is saved on the server and returned.
     */
    @Test
    public void renameInMessageSettingsButNotToAnEmptyName() throws Exception {
        ChatTests.signIn(1001);
        Group group = FriendApi.createGroup(null, "Plans", "Group", Arrays.asList(1002L, 1003L), null, null).get();
        Intent intent = new Intent().putExtra("Group", group);
        ActivityController<MessageSettingActivity> controller =
                Robolectric.buildActivity(MessageSettingActivity.class, intent).setup();
        MessageSettingActivity activity = controller.get();
        EditText name = activity.findViewById(AppResources.Id.EditTextGroupName);
        View done = activity.findViewById(AppResources.Id.done);
        name.setText("");
        assertEquals(View.INVISIBLE, done.getVisibility());
        name.setText("Weekend");
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        ChatTests.waitFor(() -> done.getVisibility() == View.INVISIBLE);

        activity.onBackPressed();
        Group saved = shadowOf(activity).getResultIntent().getParcelableExtra("Group");
        assertEquals("Weekend", saved.displayName);
        assertEquals("Weekend", FriendApi.getGroup(null, group.id, null, null).get().displayName);
    }
}
