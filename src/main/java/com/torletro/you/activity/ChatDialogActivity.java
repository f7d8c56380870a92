/*
 * Shows one chat room's message list and input bar and wires both to the shared ChatManager.
 * onCreate connects and registers the message listener, then resolves the room either from the
 * "Group" extra or by creating a "Dual" room for "userId" on the server; onGroupReady then marks
 * it active, loads its messages and sends any start extras. reload reads the room's messages from
 * the message DAO off the UI thread and uses a generation counter to drop stale results; each
 * incoming message for this room triggers another reload. Results from the settings, video import
 * and media viewer screens update the title, upload and send a video, or delete a message.
 */
package com.torletro.you.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppResources;
import com.torletro.you.AppSession;
import com.torletro.you.BaseFragmentActivity;
import com.torletro.you.UModuleEventManager;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.chat.ChatManager;
import com.torletro.you.database.Group;
import com.torletro.you.database.MediaItem;
import com.torletro.you.database.MessageObj;
import com.torletro.you.fragment.MessageInputFragment;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.friends.FriendCallbacks;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.pages.UploadMediaHelper;
import com.torletro.you.pages.UploadUtils;
import com.torletro.you.pages.photoimport.ImageItem;
import com.torletro.you.pages.photoimport.VideoImportActivity;
import com.torletro.you.pages.photoimport.VideoItem;
import com.torletro.you.utility.ActivityUtils;
import com.torletro.you.utility.LoadImageUtils;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A chat room: its messages, oldest first, and the input bar. It opens on a "Group", or on the
 * one-to-one room with "userId" (made on the server the first time). A "sendPost" and a
 * "sendText" given at start are sent once the room is known. A photo opens in the media viewer,
 * a video in the player (whose Delete removes the message), a post as the app's link to it; the
 * plus button imports a video.
 */
public class ChatDialogActivity extends BaseFragmentActivity {
    /**
     * The three request codes let onActivityResult tell which started screen is answering.
     */
    private static final int REQUEST_SETTING = 1;
    private static final int REQUEST_IMPORT_VIDEO = 2;
    private static final int REQUEST_SHOW_MEDIA = 3;

    /**
     * Stays null until the room is resolved; the more button, the input bar and the message
     * listener all check it first.
     */
    private Group group;
    private FriendManager friendManager;
    private ArrayAdapter<MessageObj> adapter;
    private TextView titleView;
    /**
     * Incremented by each reload; a finished query whose number is no longer the latest is
     * dropped.
     */
    private int reloadGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.u_activity_chat_dialog);
        friendManager = new FriendManager(this);
        titleView = (TextView) findViewById(AppResources.Id.ChatDialogTopBarTitle);
        findViewById(AppResources.Id.ChatDialogBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(AppResources.Id.ChatDialogMoreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group != null) {
                    Intent intent = new Intent(ChatDialogActivity.this, MessageSettingActivity.class);
                    intent.putExtra("Group", group);
                    startActivityForResult(intent, REQUEST_SETTING);
                }
            }
        });
        setupList();
        setupInput(savedInstanceState);

        // The listener added here is removed in onDestroy; until group is set it ignores every
        // message.
        ChatConnection.getInstance().setEnabled(true);
        ChatManager.getInstance().connect();
        ChatManager.getInstance().addMessageListener(messageListener);
        UModuleEventManager.getInstance().dispatchEvent(new UModuleEventManager.Event2(
                UModuleEventManager.EventType.ACCESS_CHAT_ROOM, UModuleEventManager.getInstance().getMessageSource()));

        // Start extras are sent only when there is no saved state, so a recreated activity, for
        // example after rotation, does not send "sendPost" or "sendText" a second time.
        final boolean firstStart = savedInstanceState == null;
        Group given = getIntent().getParcelableExtra("Group");
        if (given != null) {
            onGroupReady(given, firstStart);
        } else if (getIntent().hasExtra("userId")) {
            long userId = getIntent().getLongExtra("userId", 0);
            // A "Dual" room with the single given user is the one-to-one room. The result arrives
            // through the callback, and on error the user sees a server error and the screen
            // closes.
            FriendApi.createGroup(friendManager, "", "Dual", Collections.singletonList(userId),
                    new FriendCallbacks.ResultCallback<Group>() {
                        @Override
                        public void onComplete(Group result) {
                            onGroupReady(result, firstStart);
                        }
                    }, new FriendCallbacks.ErrorCallback() {
                        @Override
                        public void onError(String errorMsg) {
                            ActivityUtils.showMessage(ChatDialogActivity.this, getString(AppResources.Strings.u_error_server_response));
                            finish();
                        }
                    }).execute();
        } else {
            // With neither "Group" nor "userId" there is no room to show, so the activity closes
            // at once.
            finish();
        }
    }

    private void onGroupReady(Group group, boolean sendExtras) {
        this.group = group;
        titleView.setText(group.displayName);
        // Marks this room active in ChatManager; onPause clears it with -1 and onResume sets it
        // again.
        ChatManager.getInstance().setActiveGroup(group.id);
        reload();
        // When both extras are given, the post is sent before the text.
        if (sendExtras && getIntent().hasExtra("sendPost")) {
            ChatManager.getInstance().sendPost(group, getIntent().getStringExtra("sendPost"));
            UModuleEventManager.getInstance().dispatchEvent(new UModuleEventManager.Event2(
                    UModuleEventManager.EventType.SHARE_POST, "sent"));
        }
        if (sendExtras && getIntent().hasExtra("sendText")) {
            ChatManager.getInstance().sendText(group, getIntent().getStringExtra("sendText"));
        }
    }

    private void setupInput(Bundle savedInstanceState) {
        MessageInputFragment input;
        // The fragment is created only on first start; after recreation the FragmentManager
        // restores it under the same tag. Either way the send listener is set again below.
        if (savedInstanceState == null) {
            input = new MessageInputFragment();
            Bundle args = new Bundle();
            args.putBoolean("enableChatPlus", true);
            args.putBoolean("enableSticker", false);
            args.putBoolean("enableSharePost", false);
            input.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.Id.messageInputContainer, input, "tagMessageInput").commitAllowingStateLoss();
        } else {
            input = (MessageInputFragment) getSupportFragmentManager().findFragmentByTag("tagMessageInput");
        }
        input.setMessageSendListener(new MessageInputFragment.MessageSendListener() {
            @Override
            public void onMessageAction(String actionTag, Map<String, Object> map) {
                // Input is ignored until the room is known, for example while the "Dual" room is
                // still being created.
                if (group == null) {
                    return;
                }
                // Empty text is not sent; only a non-empty text is sent and reported as a SEND_MSG
                // "text" event.
                if ("sendText".equals(actionTag) && !((String) map.get("text")).isEmpty()) {
                    ChatManager.getInstance().sendText(group, (String) map.get("text"));
                    UModuleEventManager.getInstance().dispatchEvent(new UModuleEventManager.Event2(
                            UModuleEventManager.EventType.SEND_MSG, "text"));
                } else if ("chatPlus".equals(actionTag)) {
                    // The plus button opens video import, whose answer comes back under
                    // REQUEST_IMPORT_VIDEO.
                    startActivityForResult(new Intent(ChatDialogActivity.this, VideoImportActivity.class), REQUEST_IMPORT_VIDEO);
                }
            }
        });
    }

    private boolean isMine(MessageObj message) {
        // Compares the session user id, as a decimal string, with the sender id; user 42 matches
        // sender "42".
        return String.valueOf(AppSession.getInstance().getUserId()).equals(message.getSenderId());
    }

    private void setupList() {
        adapter = new ArrayAdapter<MessageObj>(this, 0) {
            @Override
            public int getViewTypeCount() {
                // Four row types let the ListView recycle a row only into a row of the same
                // layout.
                return 4;
            }

            @Override
            public int getItemViewType(int position) {
                MessageObj message = getItem(position);
                // A media id of -1 means no media. Own text is type 0, own media 1, others' text 2
                // and others' media 3; for example, another user's photo gives 2 + 1 = 3.
                return (isMine(message) ? 0 : 2) + (message.getMediaId() != -1 ? 1 : 0);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MessageObj message = getItem(position);
                boolean mine = isMine(message);
                boolean media = message.getMediaId() != -1;
                int layout = media ? (mine ? AppResources.Layout.u_view_item_send_photo_msg : AppResources.Layout.u_view_item_recv_photo_msg)
                        : (mine ? AppResources.Layout.u_view_item_send_text_msg : AppResources.Layout.u_view_item_recv_text_msg);
                // Reusing convertView without checking its layout relies on getItemViewType having
                // matched the same four cases as the layout choice above.
                View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
                if (media) {
                    // Media content is parsed as MediaItem JSON and its preview URL is loaded into
                    // the photo view.
                    MediaItem item = MediaItem.fromJson(toJson(message.getContent()));
                    LoadImageUtils.loadImage(item.getPreview().url, (ImageView) row.findViewById(AppResources.Id.ChatMessageContentPhotoView));
                } else {
                    ((TextView) row.findViewById(AppResources.Id.ChatMessageContentTextView)).setText(text(message));
                }
                // The failed mark exists only in the send layouts, so it is touched only for own
                // messages.
                if (mine) {
                    row.findViewById(AppResources.Id.ChatMessageSendFail).setVisibility(
                            MessageObj.STATUS_FAILED.equals(message.getStatus()) ? View.VISIBLE : View.GONE);
                }
                return row;
            }
        };
        ListView listView = (ListView) findViewById(AppResources.Id.ChatDialogListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageObj message = adapter.getItem(position);
                // A post is opened through a LINK event carrying the link built from its "postId";
                // anything else goes to openMedia, which returns at once for a non-media message.
                if ("Post".equals(message.getMessageType())) {
                    UModuleEventManager.getInstance().dispatchEvent(new UModuleEventManager.Event2(UModuleEventManager.EventType.LINK,
                            AppSession.buildPostLink(toJson(message.getContent()).optString("postId"))));
                } else {
                    openMedia(message);
                }
            }
        });
    }

    /**
     * Returns an empty object for content that is not JSON, so the optString calls fall back to
     * their defaults.
     */
    private static JSONObject toJson(String content) {
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static String text(MessageObj message) {
        if ("Post".equals(message.getMessageType())) {
            JSONObject post = toJson(message.getContent());
            // A post shows its title, or its id when there is no title; for example,
            // {"postId":"7"} shows "7".
            return post.optString("postTitle", post.optString("postId"));
        }
        return message.getContent();
    }

    private void openMedia(MessageObj message) {
        if (message.getMediaId() == -1) {
            return;
        }
        MediaItem item = MediaItem.fromJson(toJson(message.getContent()));
        Intent intent;
        // A video opens in the player with its original URL, and a photo opens in the media viewer
        // with its album id. Both get the media id, the message and the group, so a delete result
        // can name the message.
        if (item.isVideo()) {
            intent = new Intent(this, VideoPlaybackActivity.class);
            intent.putExtra("video_playback_url", item.getOriginal().url);
            intent.putExtra("isVideoMessage", true);
        } else {
            intent = new Intent(this, ShowMediaActivity.class);
            intent.putExtra("albumId", item.getAlbumId());
        }
        intent.putExtra("mediaId", item.getMediaId());
        intent.putExtra("messageObj", message);
        intent.putExtra("Group", group);
        startActivityForResult(intent, REQUEST_SHOW_MEDIA);
    }

    private void reload() {
        // Results may arrive out of order because queries run on the thread pool. Reload A takes
        // number 1 and reload B takes 2; if A finishes last, 1 != 2 and its list is dropped.
        final int generation = ++reloadGeneration;
        new AsyncTask<Void, Void, List<MessageObj>>() {
            @Override
            protected List<MessageObj> doInBackground(Void... params) {
                return AppDataManager.getMessageDao().getMessages(group.id);
            }

            @Override
            protected void onPostExecute(List<MessageObj> messages) {
                if (generation != reloadGeneration) {
                    return;
                }
                // The whole list is replaced with the query result, oldest message first.
                adapter.clear();
                adapter.addAll(messages);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(final MessageObj message) {
            // The callback's thread is not fixed here, so the group check and adapter work are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only a message for this room triggers a reload, and the reload reads the
                    // whole room again rather than appending that one message.
                    if (group != null && message.getGroupId() == group.id) {
                        reload();
                    }
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (group != null) {
            ChatManager.getInstance().setActiveGroup(group.id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // -1 marks that no room is active while this screen is paused.
        ChatManager.getInstance().setActiveGroup(-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the ChatManager singleton from calling into this destroyed activity.
        ChatManager.getInstance().removeMessageListener(messageListener);
        friendManager.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SETTING) {
            // Leaving the group closes the room; otherwise a returned Group replaces the current
            // one and the title is refreshed.
            if (data.getBooleanExtra("isLeaveGroup", false)) {
                finish();
            } else if (data.getParcelableExtra("Group") != null) {
                group = data.getParcelableExtra("Group");
                titleView.setText(group.displayName);
            }
        } else if (requestCode == REQUEST_IMPORT_VIDEO) {
            VideoItem video = (VideoItem) data.getSerializableExtra("import_video");
            if (video != null) {
                sendVideo(video);
            }
        } else if (requestCode == REQUEST_SHOW_MEDIA && data.getIntExtra("operationResult", 0) == 1) {
            MessageObj deleted = data.getParcelableExtra("messageObj");
            AppDataManager.getMessageDao().deleteMessage(deleted.getMessageId());
            AppDataManager.getMediaDao().deleteMedia(deleted.getMediaId());
            reload();
        }
    }

    private void sendVideo(VideoItem video) {
        // Uploads the video into the room's album, wrapped as an ImageItem of its file path.
        UploadMediaHelper helper = new UploadMediaHelper(group.albumId, new ImageItem(video.getPath()));
        helper.setListener(new UploadMediaHelper.UploadListener() {
            @Override
            public void onStep1Finished(UploadMediaHelper helper) {
                // A failure at step 1 or at step 2 shows an upload error; step 3 decides whether
                // the media is sent.
                reportIfFailed(helper.getResultType() == UploadUtils.UploadResultType.STEP_1_FAIL);
            }

            @Override
            public void onStep2Finished(UploadMediaHelper helper) {
                reportIfFailed(helper.getResultType() == UploadUtils.UploadResultType.STEP_2_SMALL_FAIL);
            }

            @Override
            public void onFinished(UploadMediaHelper helper) {
                // The media is sent to the room only when the result is STEP_3_SUCCESS; any other
                // final result shows the error instead.
                if (!reportIfFailed(helper.getResultType() != UploadUtils.UploadResultType.STEP_3_SUCCESS)) {
                    ChatManager.getInstance().sendMedia(group, helper.getMediaItem());
                }
            }

            @Override
            public void onProgress(UploadMediaHelper helper) {
            }

            // Returns its input so the same call can both report a failure and gate the send.
            private boolean reportIfFailed(boolean failed) {
                if (failed) {
                    ActivityUtils.showMessage(ChatDialogActivity.this, getString(AppResources.Strings.u_error_upload_response));
                }
                return failed;
            }
        });
        helper.start();
    }
}
