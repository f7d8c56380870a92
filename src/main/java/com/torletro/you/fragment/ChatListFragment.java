/*
 * Shows the chat rooms from GroupDao.getChatGroups in a ListView. onCreate enables the chat
 * connection, connects, and starts a friend sync once per fragment. onResume registers the message
 * and group-deleted listeners and reloads, and onPause removes them, so pushed changes refresh the
 * list only while it is resumed. reload queries on a background thread and replaces the adapter's
 * contents on the main thread. Tapping a row, or getting a new group back from
 * CreateGroupActivity, opens ChatDialogActivity with the Group as an extra.
 */
package com.torletro.you.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.ChatListHandler;
import com.torletro.you.activity.AboutActivity;
import com.torletro.you.activity.ChatDialogActivity;
import com.torletro.you.activity.CreateGroupActivity;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.chat.ChatManager;
import com.torletro.you.database.Group;
import com.torletro.you.database.MessageObj;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.sync.FriendSyncHelper;
import com.torletro.you.utility.LoadImageUtils;

import java.util.List;

/**
 * The chat list: every room, the latest first, with its last message and unread count. Opening
 * it connects the chat and syncs the rooms; the new-message button creates a group; a long
 * press on the title opens the chat's about page.
 */
public class ChatListFragment extends Fragment {
    /**
     * Ties the CreateGroupActivity result to onActivityResult.
     */
    private static final int REQUEST_CREATE_GROUP = 1;

    private ArrayAdapter<Group> adapter;
    private View emptyView;
    private FriendManager friendManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and released in onDestroy, so it lives as long as the fragment.
        friendManager = new FriendManager(getActivity());
        ChatConnection.getInstance().setEnabled(true);
        ChatManager.getInstance().connect();
        new FriendSyncHelper(friendManager).sync();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout.u_fragment_chat_list, container, false);
        emptyView = view.findViewById(AppResources.Id.empty_layout_messages);
        // The layout id 0 is never used because getView inflates each row itself.
        adapter = new ArrayAdapter<Group>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows keep their old contents, so every field, including the unread
                // badge's visibility, must be set for each position.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(AppResources.Layout.u_view_item_chat_list, parent, false);
                Group group = getItem(position);
                ((TextView) row.findViewById(AppResources.Id.chatGroupNameView)).setText(group.displayName);
                ((TextView) row.findViewById(AppResources.Id.chatGroupLastMessageUpperView)).setText(group.lastMessage);
                ((TextView) row.findViewById(AppResources.Id.chatGroupTimeView)).setText(group.lastModified > 0
                        ? DateUtils.getRelativeTimeSpanString(group.lastModified) : "");
                TextView unread = (TextView) row.findViewById(AppResources.Id.chatGroupUnreadCountView);
                unread.setText(String.valueOf(group.unreadCount));
                // A count of 0 hides the badge instead of showing "0".
                unread.setVisibility(group.unreadCount > 0 ? View.VISIBLE : View.GONE);
                LoadImageUtils.loadImage(group.avatarUrl, (ImageView) row.findViewById(AppResources.Id.chatGroupAvatarView));
                return row;
            }
        };
        ListView listView = (ListView) view.findViewById(AppResources.Id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                openChat(adapter.getItem(position));
            }
        });
        view.findViewById(AppResources.Id.create_new_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The created group comes back through onActivityResult with this request code.
                startActivityForResult(new Intent(getActivity(), CreateGroupActivity.class), REQUEST_CREATE_GROUP);
            }
        });
        view.findViewById(AppResources.Id.title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
                return true;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the listeners are never added twice.
        ChatManager.getInstance().addMessageListener(messageListener);
        ChatListHandler.addListener(deletedListener);
        // Reloading on each resume picks up changes made while the list was hidden, such as unread
        // counts cleared inside a chat.
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatManager.getInstance().removeMessageListener(messageListener);
        ChatListHandler.removeListener(deletedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        friendManager.release();
    }

    /**
     * Nothing of the list takes Back.
     */
    public boolean handleBackPressed() {
        return false;
    }

    private void openChat(Group group) {
        Intent intent = new Intent(getActivity(), ChatDialogActivity.class);
        // The chat screen gets the room under the key "Group"; the CreateGroupActivity result is
        // read under the lower-case "group".
        intent.putExtra("Group", group);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data opens the new group; a cancelled one leaves the list
        // as it is.
        if (requestCode == REQUEST_CREATE_GROUP && resultCode == Activity.RESULT_OK && data != null) {
            Group group = data.getParcelableExtra("group");
            if (group != null) {
                openChat(group);
            }
        }
    }

    private void reload() {
        new AsyncTask<Void, Void, List<Group>>() {
            @Override
            protected List<Group> doInBackground(Void... params) {
                // The query and ChatListHandler.updateGroups run off the main thread.
                List<Group> groups = AppDataManager.getGroupDao().getChatGroups();
                ChatListHandler.updateGroups(groups);
                return groups;
            }

            @Override
            protected void onPostExecute(List<Group> groups) {
                // The adapter exists only once onCreateView has run.
                if (adapter != null) {
                    adapter.clear();
                    adapter.addAll(groups);
                    // The empty layout shows when there is no room at all.
                    emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(MessageObj message) {
            // Posting to the view starts reload on the UI thread, where an AsyncTask must be
            // started; if the view is gone, nothing reloads.
            View view = getView();
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        reload();
                    }
                });
            }
        }
    };

    private final ChatListHandler.GroupDeletedListener deletedListener = new ChatListHandler.GroupDeletedListener() {
        @Override
        public void onGroupDeleted(long groupId) {
            // Reuses the message path; onMessage ignores its argument, so passing null still
            // triggers a reload.
            messageListener.onMessage(null);
        }
    };
}
