/*
 * Lets the user pick up to ten targets in a SearchPeopleFragment and forwards a list of messages
 * to each of them. On Done, forward resolves each target to a room on a background thread, where a
 * user target gets a one-to-one "Dual" room through a blocking create call. It then forwards every
 * message through ChatManager and collects the rooms and the new message ids. Those two lists go
 * to WaitAckService, which is started just before the activity finishes.
 */
package com.torletro.you.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torletro.you.AppResources;
import com.torletro.you.BaseFragmentActivity;
import com.torletro.you.adapter.searchpeople.SearchPeopleData;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.chat.ChatManager;
import com.torletro.you.database.Group;
import com.torletro.you.database.MessageObj;
import com.torletro.you.fragment.SearchPeopleFragment;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.service.WaitAckService;
import com.torletro.you.utility.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forwards messages ("forwardMesageList"), or a shared text (EXTRA_TEXT), to the rooms and
 * users picked (up to 10; "excludeGroup" is not offered). The wait-ack service then reports
 * whether the server took every message.
 */
public class ForwardActivity extends BaseFragmentActivity {
    /**
     * After recreation this is the fragment restored by tag, so Done reads the restored selection.
     */
    private SearchPeopleFragment searchPeopleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.u_activity_select_user);
        ((TextView) findViewById(AppResources.Id.title)).setText(AppResources.Strings.u_forward);
        findViewById(AppResources.Id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(AppResources.Id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(searchPeopleFragment.getSelectedData());
            }
        });
        // The chat connection is enabled and started before anything is forwarded, as the chat
        // room screen does.
        ChatConnection.getInstance().setEnabled(true);
        ChatManager.getInstance().connect();
        // The picker is created only on first start, with multi-select on, blocked users hidden
        // and at most 10 picks.
        if (savedInstanceState == null) {
            searchPeopleFragment = new SearchPeopleFragment();
            Bundle args = new Bundle();
            args.putBoolean("enableMultiSelect", true);
            args.putBoolean("hideBlockedUser", true);
            args.putInt("selectionNumLimit", 10);
            searchPeopleFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.Id.selectFollowerContainer, searchPeopleFragment, "tagSearchPeople")
                    .commitAllowingStateLoss();
        } else {
            searchPeopleFragment = (SearchPeopleFragment) getSupportFragmentManager().findFragmentByTag("tagSearchPeople");
        }
    }

    private List<MessageObj> getMessages() {
        // The extra name is used as it stands. Without it, a shared EXTRA_TEXT becomes one "Text"
        // message in sending state; with neither, the list is empty.
        List<MessageObj> messages = getIntent().getParcelableArrayListExtra("forwardMesageList");
        if (messages == null) {
            messages = new ArrayList<>();
            String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            if (text != null) {
                messages.add(new MessageObj("", 0, "", "Text", text, 0, MessageObj.STATUS_SENDING));
            }
        }
        return messages;
    }

    /**
     * A picked user's message goes to the one-to-one room with them, made on the server if new.
     */
    private void forward(final List<SearchPeopleData> targets) {
        final Group excluded = getIntent().getParcelableExtra("excludeGroup");
        final List<MessageObj> messages = getMessages();
        // With no target or no message this returns without a message, and the screen stays open.
        if (targets.isEmpty() || messages.isEmpty()) {
            return;
        }
        new AsyncTask<Void, Void, Intent>() {
            // Set on the worker thread and read in onPostExecute, which AsyncTask runs after
            // doInBackground has returned.
            private boolean failed;

            @Override
            protected Intent doInBackground(Void... params) {
                ArrayList<Group> groups = new ArrayList<>();
                ArrayList<String> messageIds = new ArrayList<>();
                for (SearchPeopleData target : targets) {
                    Group group;
                    try {
                        // get() blocks this worker thread until the room is created. An exception
                        // skips only that target and marks the run as failed.
                        group = target.type == SearchPeopleData.Type.GROUP ? (Group) target.item
                                : FriendApi.createGroup(null, "", "Dual",
                                        Collections.singletonList(((Friend) target.item).userId), null, null).get();
                    } catch (Exception e) {
                        failed = true;
                        continue;
                    }
                    // The excluded room is skipped without counting as a failure.
                    if (group.equals(excluded)) {
                        continue;
                    }
                    groups.add(group);
                    for (MessageObj message : messages) {
                        // Adds one id for each message in each room; 3 rooms and 2 messages give 6
                        // ids and 3 groups.
                        messageIds.add(ChatManager.getInstance().forward(group, message).getMessageId());
                    }
                }
                // No room received anything, including when every target was the excluded room, so
                // no service is started.
                if (groups.isEmpty()) {
                    return null;
                }
                Intent service = new Intent(ForwardActivity.this, WaitAckService.class);
                service.putParcelableArrayListExtra(WaitAckService.EXTRA_GROUP_LIST, groups);
                service.putStringArrayListExtra(WaitAckService.EXTRA_MESSAGE_ID_LIST, messageIds);
                return service;
            }

            @Override
            protected void onPostExecute(Intent service) {
                // The warning is shown and the screen stays open so the user can pick again.
                if (service == null) {
                    ActivityUtils.showMessage(ForwardActivity.this, getString(AppResources.Strings.u_warning_fail_to_send));
                    return;
                }
                startService(service);
                // A partial failure still starts the service and closes the screen; the toast uses
                // the application context because the activity finishes right after.
                if (failed) {
                    Toast.makeText(getApplicationContext(), AppResources.Strings.u_warning_fail_to_send, Toast.LENGTH_LONG).show();
                }
                finish();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
