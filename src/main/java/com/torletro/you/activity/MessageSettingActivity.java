/*
 * Shows and edits the settings of one chat group passed in the starting intent under "Group": its
 * name, avatar, mute state and member list, plus leaving the group. Members come from the local
 * database when the list is non-empty and every row is complete, otherwise from the server in
 * pages of 20; they are sorted by display name with the current user last. Edits go to the server
 * through FriendApi requests, each showing a progress dialog that its callback class dismisses
 * before applying the result to the views, the adapter or the local database. Avatar changes run
 * through onActivityResult as pick or capture, then crop into photoPath, then upload. "Dual"
 * groups hide the name row, the header that opens user selection and the leave button, and their
 * members get block instead of remove buttons.
 */
package com.torletro.you.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torletro.you.AppDataManager;
import com.torletro.you.AppSession;
import com.torletro.you.BaseActivity;
import com.torletro.you.ChatListHandler;
import com.renvivel.ycn.R;
import com.torletro.you.UModuleEventManager;
import com.torletro.you.chat.ChatMessage;
import com.torletro.you.database.Group;
import com.torletro.you.event.EventDispatcher;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.friends.FriendCallbacks;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.pages.UploadMediaHelper;
import com.torletro.you.pages.UploadUtils;
import com.torletro.you.pages.photoimport.ImageItem;
import com.torletro.you.utility.ActivityUtils;
import com.torletro.you.utility.LoadImageUtils;
import com.torletro.you.widgetpool.common.CircleImageView;
import com.pf.common.utility.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageSettingActivity extends BaseActivity {

    private MemberAdapter memberAdapter;
    private ListView memberListView;
    /**
     * The group being shown; replaced by the server's copy after a successful settings update, and
     * its displayName is overwritten when a membership event reloads it.
     */
    private Group group;
    /**
     * Non-null only after a settings update succeeded; finishWithResult hands it back to the
     * caller as the "Group" extra.
     */
    private Group updatedGroup;
    /**
     * Used only for the avatar upload, so the upload listener can dismiss it; the other requests
     * keep their dialog in their callback object.
     */
    private ProgressDialog progressDialog;

    private EditText groupNameEdit;
    private TextView groupNameText;
    private LinearLayout groupNameLayout;
    private View backButton;
    private View doneButton;
    private View editButton;
    private View leaveGroupButton;
    private View avatarMask;
    private TextView titleText;
    private ImageView avatarView;
    private View muteToggle;
    private FriendManager friendManager;
    /**
     * Path of the latest temporary photo file, shared with AvatarClickListener: the camera writes
     * to it, then cropAvatar replaces it with the crop output path, which is what gets uploaded.
     */
    String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.u_activity_message_setting);
        this.memberListView = (ListView) this.findViewById(R.id.memberListView);
        this.memberListView.setOnItemClickListener(this.itemClickListener);

        this.editButton = this.findViewById(R.id.edit);
        editButton.setOnClickListener(this.editClickListener);

        avatarMask = findViewById(R.id.avatarMask);
        avatarView = (ImageView) findViewById(R.id.avatar);
        avatarView.setOnClickListener(this.avatarClickListener);

        this.backButton = this.findViewById(R.id.back);
        this.backButton.setOnClickListener(this.backClickListener);
        this.doneButton = this.findViewById(R.id.done);
        this.doneButton.setOnClickListener(this.doneClickListener);
        this.titleText = (TextView) this.findViewById(R.id.title);
        this.muteToggle = this.findViewById(R.id.checkbox);

        // View.setBackground exists from API 16; older versions need the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.muteToggle.setBackground(AppSession.createCheckboxBackground());
        }
        else {
            this.muteToggle.setBackgroundDrawable(AppSession.createCheckboxBackground());
        }

        muteToggle.setOnClickListener(this.toggleClickListener);

        // Registered here and removed in onDestroy, so events from the shared dispatcher stop
        // reaching this activity once it is destroyed.
        EventDispatcher.getInstance().addListener(eventListener);

        groupNameText = (TextView) findViewById(R.id.TextViewGroupName);
        groupNameEdit = (EditText) findViewById(R.id.EditTextGroupName);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        groupNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDoneButton();
            }
        });

        // When focus leaves the editor the typed text is copied into the label, so the label shows
        // the pending name even before it is saved; the label and edit button swap visibility with
        // the editor.
        groupNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!groupNameEdit.hasFocus()) {
                    groupNameText.setText(groupNameEdit.getText());
                }
                groupNameText.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                editButton.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                groupNameEdit.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Tapping the name label opens the editor just like the edit button.
        groupNameText.setOnClickListener(editClickListener);

        this.leaveGroupButton = this.findViewById(R.id.leaveGroup);
        this.leaveGroupButton.setOnClickListener(this.leaveClickListener);

        groupNameLayout = (LinearLayout)findViewById(R.id.LinearLayoutGroupName);

        // Created per activity and released in onDestroy; every FriendApi request in this class
        // runs through it.
        friendManager = new FriendManager(this);

        Intent intent = this.getIntent();
        // Without a group extra none of the group-specific setup runs and memberAdapter stays
        // null.
        this.group = intent.getParcelableExtra("Group");
        if (group != null) {
            if (!group.groupType.equals("Dual")) {
                // The header must be added before setupAdapter calls setAdapter, since ListView
                // before API 19 rejects headers added after an adapter is set; its presence also
                // shifts item positions in itemClickListener.
                this.addListHeader(getLayoutInflater(), this.memberListView);
            }
            this.setupAdapter(group);
            this.updateAvatar(group);
            this.loadMembers(group);
            this.updateGroupName(group);
            this.updateLeaveVisibility(group);

            // The toggle's selected state stands for the mute flag; saveGroupSettings reads it
            // back when sending.
            this.muteToggle.setSelected(group.isMuted);
            // Runs after updateGroupName has filled the editor, so with the stored name in place
            // the done button starts hidden.
            this.updateDoneButton();
        }
        // Runs even without a group, since it depends only on the screen and dimension resources.
        updateNameMaxWidth();

        this.updateTitle();
    }

    // Limits the group name width to the screen width minus the surrounding margins and paddings.
    private void updateNameMaxWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowsManager = getWindowManager();
        windowsManager.getDefaultDisplay().getMetrics(metrics);

        int editMargin  = getResources().getDimensionPixelSize(R.dimen.t21dp) +
                getResources().getDimensionPixelSize(R.dimen.t62dp) +
                getResources().getDimensionPixelSize(R.dimen.t11dp);

        int editPadding = getResources().getDimensionPixelSize(R.dimen.t3dp) +
                getResources().getDimensionPixelSize(R.dimen.t26dp) +
                getResources().getDimensionPixelSize(R.dimen.t10dp);

        // Example: on a 1080-pixel-wide screen where the six dimensions add up to 300 pixels, the
        // label may be at most 780 pixels wide.
        int maxNameWidth = metrics.widthPixels - editMargin - editPadding;

        groupNameText.setMaxWidth(maxNameWidth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and the dispatcher listener removed so no later click or event
        // calls into this destroyed activity; friendManager.release() ends its use here.
        this.backButton.setOnClickListener(null);
        this.groupNameEdit.setOnClickListener(null);
        this.doneButton.setOnClickListener(null);
        this.muteToggle.setOnClickListener(null);
        this.leaveGroupButton.setOnClickListener(null);
        this.memberListView.setOnItemClickListener(null);
        EventDispatcher.getInstance().removeListener(eventListener);
        friendManager.release();
    }

    @Override
    public void onBackPressed() {
        // Back, like the back button, goes through finishWithResult so a saved update is still
        // reported to the caller.
        this.finishWithResult();
    }

    private void finishWithResult() {
        // With no successful update the result is left alone, so the caller gets the default
        // RESULT_CANCELED.
        if(updatedGroup != null) {
            Intent data = new Intent();
            data.putExtra("Group", updatedGroup);
            this.setResult(Activity.RESULT_OK, data);
        }
        ActivityUtils.setSoftKeyboardVisible(this, false);
        this.finish();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithResult();
        }
    };

    private View.OnClickListener avatarClickListener = new AvatarClickListener(this);

    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checked again at click time; saveGroupSettings also sends the current mute state
            // along with the new name.
            if (isGroupNameChanged())
                saveGroupSettings();

            ActivityUtils.setSoftKeyboardVisible(MessageSettingActivity.this, false);
        }
    };

    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selection is flipped before saving so the request carries the new mute state; if
            // the request fails LeaveCallback.onError restores it from group.isMuted.
            v.setSelected(!v.isSelected());
            saveGroupSettings();
        }
    };

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Made visible before requestFocus because an invisible view cannot take focus; the
            // cursor then goes to the end and the focus listener hides the label.
            groupNameEdit.setVisibility(View.VISIBLE);
            groupNameEdit.requestFocus();
            groupNameEdit.setSelection(groupNameEdit.getText().length());

            ActivityUtils.setSoftKeyboardVisible(MessageSettingActivity.this, true);
        }
    };

    private View.OnClickListener leaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Leaving happens only after the user confirms; cancel has no listener, so the dialog
            // just closes.
            ActivityUtils.showAlertDialog(
                MessageSettingActivity.this,
                R.string.u_leave_group_chat,
                R.string.u_you_will_no_longer_receive_message_from_this_group_again,
                R.string.u_leave,
                android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLeaveGroup();
                    }
                },
                null
            );
        }
    };

    /**
     * Returns true for every event, handled or not. Profile updates refresh one member row. Member
     * added, deleted or left events for the shown group reload it from the local database,
     * which only updates the displayed name.
     */
    private EventDispatcher.EventListener eventListener = new EventDispatcher.EventListener() {
        @Override
        public boolean onEvent(ChatMessage message, Map<String, String> map) {
            String eventType = map.get("eventType");

            if ("user.profile.updated".equals(eventType)) {
                // actor carries the member's user id as a string.
                updateUserProfile(map.get("actor"));
            }
            else if ("group.member.created".equals(eventType) ||
                     "group.member.deleted".equals(eventType) ||
                     "group.member.leaved".equals(eventType)) {
                String groupId = map.get("groupId");
                // The event's group id is a string and is compared with the shown group's numeric
                // id in string form, so id 42 matches "42"; events for other groups are ignored.
                if (group != null && String.valueOf(group.id).equals(groupId))
                    new GroupLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, groupId);
            }
            return true;
        }

        private void updateUserProfile(String userId) {
            try {

                if (userId != null && memberAdapter != null) {
                    // A non-numeric id throws NumberFormatException, which the empty catch below
                    // swallows, leaving the list unchanged.
                    long id = Long.valueOf(userId);

                    // Only members already listed are refreshed; the fresh profile is read from
                    // the local friend table and copied into the existing row.
                    if (memberAdapter.containsUser(id)) {
                        Friend friend = AppDataManager.getFriendDao().getFriend(userId);
                        if (friend != null) {
                            memberAdapter.updateFriend(friend);
                            memberAdapter.refresh();
                        }
                    }
                }
            }
            catch (Exception e) {}
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions count header rows too. Example: in a non-Dual group with one header,
            // position 0 opens user selection and position 3 maps to adapter item 2; a Dual group
            // has no header, so positions map directly.
            ListView listView = (ListView) parent;
            int headerViewCount = listView.getHeaderViewsCount();
            boolean headerClicked = position < headerViewCount;

            if (headerClicked) {
                openSelectUsers();
            } else {
                Friend item = memberAdapter.getItem(position-headerViewCount);
                if (item != null) {
                    openUserProfile(item.userId);
                }
            }
        }
    };

    /**
     * Handles the reply to addMembers: on success the whole member list is cleared and fetched
     * again from page 1 using the returned group's id; on failure the progress dialog closes.
     */
    private class GroupLoadCallback implements FriendCallbacks.ResultCallback<Group>,
                                               FriendCallbacks.ErrorCallback {

        ProgressDialog progressDialog;

        public GroupLoadCallback(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        @Override
        public void onComplete(Group group) {
            if(progressDialog != null)
                progressDialog.dismiss();
            memberAdapter.clear();
            loadMembersPage(group, 1);
        }

        @Override
        public void onError(String error) {
            if(progressDialog != null)
                progressDialog.dismiss();

            // Compared by exact text; only this error string gets an alert, other errors pass
            // silently.
            if(error != null && error.equals("Too many participants")) {
                ActivityUtils.showAlertDialog(
                    MessageSettingActivity.this,
                    R.string.u_error_too_many_people_title,
                    R.string.u_error_too_many_people,
                    R.string.u_ok,
                    0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    null
                );
            }
        }
    };

    /**
     * Handles the leave-group reply: on success the group is deleted locally and the activity
     * finishes; on failure only the progress dialog closes.
     */
    private class LeaveGroupCallback implements FriendCallbacks.ResultCallback,
                                                FriendCallbacks.ErrorCallback {
        ProgressDialog progressDialog;

        public LeaveGroupCallback(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        @Override
        public void onComplete(Object object) {
            if(progressDialog != null)
                progressDialog.dismiss();

            // Local cleanup runs only after the server accepted the leave.
            cleanupGroupChat();
        }

        @Override
        public void onError(String result) {
            if(progressDialog != null)
                progressDialog.dismiss();
        }
    }

    /**
     * Handles the reply to saveGroupSettings, the name and mute update, whose result object is the
     * updated group.
     */
    private class LeaveCallback implements FriendCallbacks.ResultCallback,
                                           FriendCallbacks.ErrorCallback {
        ProgressDialog progressDialog;

        public LeaveCallback(ProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        @Override
        public void onComplete(Object object) {
            if(progressDialog != null)
                progressDialog.dismiss();

            // Replacing group makes isGroupNameChanged compare against the saved name, so
            // updateDoneButton hides the done button; updatedGroup is what finishWithResult
            // returns.
            updatedGroup = (Group)object;
            group = updatedGroup;
            updateDoneButton();
            groupNameEdit.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onError(String result) {
            if(progressDialog != null)
                progressDialog.dismiss();
            // Undoes the flip made in toggleClickListener by restoring the last known mute state.
            muteToggle.setSelected(group.isMuted);
        }
    }

    /**
     * Keeps the group and friend so that, once the server removes the member, the same member is
     * deleted from the local table and from the adapter.
     */
    private class RemoveMemberCallback implements FriendCallbacks.ResultCallback,
                                                  FriendCallbacks.ErrorCallback {
        ProgressDialog progressDialog;
        Group group;
        Friend friend;

        public RemoveMemberCallback(ProgressDialog progressDialog, Group group, Friend friend) {
            this.progressDialog = progressDialog;
            this.group = group;
            this.friend = friend;
        }

        @Override
        public void onComplete(Object object) {
            if(progressDialog != null)
                progressDialog.dismiss();

            removeMember(group, friend);
        }

        @Override
        public void onError(String result) {
            if(progressDialog != null)
                progressDialog.dismiss();
        }
    }

    /**
     * Block and unblock callbacks differ only in the flag written by setBlocked after the server
     * call succeeds.
     */
    private class BlockCallback implements FriendCallbacks.ResultCallback,
                                           FriendCallbacks.ErrorCallback {
        ProgressDialog progressDialog;
        Friend friend;

        public BlockCallback(ProgressDialog progressDialog, Friend friend) {
            this.progressDialog = progressDialog;
            this.friend = friend;
        }

        @Override
        public void onComplete(Object object) {
            if(progressDialog != null)
                progressDialog.dismiss();

            setBlocked(friend, true);
        }

        @Override
        public void onError(String result) {
            if(progressDialog != null)
                progressDialog.dismiss();
        }
    }

    private class UnblockCallback implements FriendCallbacks.ResultCallback,
                                             FriendCallbacks.ErrorCallback {
        ProgressDialog progressDialog;
        Friend friend;

        public UnblockCallback(ProgressDialog progressDialog, Friend friend) {
            this.progressDialog = progressDialog;
            this.friend = friend;
        }

        @Override
        public void onComplete(Object object) {
            if(progressDialog != null)
                progressDialog.dismiss();

            setBlocked(friend, false);
        }

        @Override
        public void onError(String result) {
            if(progressDialog != null)
                progressDialog.dismiss();
        }
    }

    /**
     * Handles one page of the member listing. Each loadMembersPage call makes a fresh callback, so
     * page here is just the page this instance asked for. Example: 45 members arrive as pages 1
     * and 2 with 20 each, which request the next page, and page 3 with 5, which stops.
     */
    private class MembersPageCallback implements FriendCallbacks.ResultCallback<List<Friend>>,
                                                 FriendCallbacks.ErrorCallback {
        private Group group;
        private int page = 1;
        private ProgressDialog progressDialog;

        public MembersPageCallback(Group group, int page, ProgressDialog progressDialog) {
            this.group = group;
            this.page = page;
            this.progressDialog = progressDialog;
        }

        @Override
        public void onComplete(List<Friend> friends) {
            // A null list stops paging without adding rows.
            if(friends != null) {
                addFriends(friends);

                // A full page of 20 means more members may follow.
                if(friends.size() == 20)
                    loadNextPage();
                else if(progressDialog != null)
                    progressDialog.dismiss();
            }
        }

        @Override
        public void onError(String result) {
            if(progressDialog != null)
                progressDialog.dismiss();
        }

        /**
         * Increments this callback's page and starts a request that gets its own new callback and
         * no progress dialog.
         */
        private void loadNextPage() {
            page++;
            loadMembersPage(group, page);
        }
    }

    /**
     * Reloads the group from the local database by its id string off the main thread, then on the
     * main thread copies its display name into the shown group and refreshes the name views.
     */
    private class GroupLoadTask extends AsyncTask<String, Void, Group> {

        @Override
        protected Group doInBackground(String... params) {
            return loadGroup(params);
        }

        @Override
        public void onPostExecute(Group group) {
            onGroupLoaded(group);
        }

        protected Group loadGroup(String... params) {
            if(params == null || params.length == 0)
                return null;

            Group group = AppDataManager.getGroupDao().getGroup(params[0]);

            if(group != null)
                return group;
            else
                return null;
        }

        public void onGroupLoaded(Group group) {
            if(group != null) {
                // Only displayName is taken over; every other field of the shown group keeps its
                // value.
                MessageSettingActivity.this.group.displayName = group.displayName;
                updateGroupName(group);
            }
        }
    }

    /**
     * Member rows with one action button each: remove for regular groups, block or unblock for
     * Dual groups or when no group is set. The button listener is shared by all rows and finds its
     * member through the button's tag.
     */
    private class MemberAdapter extends ArrayAdapter<Friend> {
        View.OnClickListener buttonListener = null;

        public MemberAdapter(Context context, int resource, List<Friend> objects, Group group) {
            super(context, resource, objects);

            // This assignment also sets the activity's group field, so building the adapter
            // changes what the rest of the activity treats as the current group.
            MessageSettingActivity.this.group = group;
            final boolean dualOrNoGroup = group == null || group.groupType.equals("Dual");
            // Chosen once here, while bindButton picks the label on every bind from the current
            // group by the same Dual-or-null rule.
            buttonListener = dualOrNoGroup ? new BlockToggleListener() : new RemoveMemberListener();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder = null;
            // The holder is built only for a new row; a recycled row reuses its holder and already
            // has the shared listener attached.
            if(convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(
                        R.layout.u_view_item_group_member,
                        parent,
                        false);

                holder = new ViewHolder();
                holder.nameText = (TextView)view.findViewById(R.id.displayName);
                holder.avatarView = (CircleImageView) view.findViewById(R.id.avatar);
                holder.actionButton = (TextView)view.findViewById(R.id.blockBtn);
                holder.actionButton.setOnClickListener(buttonListener);

                view.setTag(holder);
            } else
                holder = (ViewHolder)view.getTag();

            Friend friend = getItem(position);
            // A null item leaves the recycled row's views unchanged.
            if(friend != null) {
                if(friend.getDisplayName() != null)
                    holder.nameText.setText(friend.getDisplayName());

                if(friend.avatar != null)
                    LoadImageUtils.loadAvatar(getContext(), friend, holder.avatarView);

                bindButton(holder, friend);
            }

            return view;
        }

        private void bindButton(ViewHolder holder, Friend friend) {
            final boolean dualOrNoGroup = isDualOrNoGroup();
            if (dualOrNoGroup) {
                bindBlockButton(holder, friend);
            } else {
                bindRemoveButton(holder, friend);
            }
            // The tag lets the shared listener act on whichever member this recycled row now
            // shows.
            holder.actionButton.setTag(friend);
        }

        private void bindBlockButton(ViewHolder holder, Friend friend) {
            // The current user's own row keeps its space but hides the button, so the user cannot
            // block or remove themselves from this list.
            if (friend.userId == AppSession.getInstance().getUserId()) {
                holder.actionButton.setVisibility(View.INVISIBLE);
            } else if (friend.isBlocked) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(R.string.u_unblock);
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(R.string.u_message_setting_block);
            }
        }

        private void bindRemoveButton(ViewHolder holder, Friend friend) {
            if (friend.userId == AppSession.getInstance().getUserId()) {
                holder.actionButton.setVisibility(View.INVISIBLE);
            } else {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(R.string.u_message_setting_remove);
            }
        }

        private class ViewHolder {
            TextView nameText;
            ImageView avatarView;
            TextView actionButton;
        }

        private class RemoveMemberListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The tag check skips clicks on a button not yet bound to a member.
                if (v.getTag() instanceof Friend) {
                    Friend friend = (Friend) v.getTag();
                    requestRemoveMember(MessageSettingActivity.this.group, friend);
                }
            }
        }

        private class BlockToggleListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Friend) {
                    Friend friend = (Friend) v.getTag();
                    // Unblocking runs at once, while blocking asks for confirmation first.
                    if (friend.isBlocked) {
                        unblockMember(friend);
                    } else {
                        confirmBlock(friend);
                    }
                }
            }
        }

        /**
         * Finds the row equal to newFriend and copies the new data into it in place, so the list
         * keeps its order; the caller checks containsUser first.
         */
        public void updateFriend(Friend newFriend) {
            Friend friend = getItem(getPosition(newFriend));
            if (friend != null) {
                friend.copyFrom(newFriend);
            }
        }

        public boolean containsUser(long userId) {
            // ArrayAdapter.getPosition looks the item up with equals, so a bare Friend carrying
            // only the user id finds a row only if Friend equality rests on userId.
            Friend fakeFriend = new Friend();
            fakeFriend.userId = userId;
            int pos = getPosition(fakeFriend);
            return pos >= 0;
        }

        public void refresh() {
            // notifyDataSetChanged is run on the main thread; if the context is not an Activity
            // nothing is refreshed.
            if (getContext() instanceof Activity) {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        private boolean isDualOrNoGroup() {
            // group here is the activity's field, since this is an inner class of the activity.
            return group == null || group.groupType.equals("Dual");
        }

        public ArrayList<Friend> getFriends() {
            // A new list of the rows in display order, used as the exclude list for user
            // selection.
            ArrayList<Friend> list = new ArrayList<>();
            for (int i=0; i < MemberAdapter.this.getCount(); i++) {
                Friend friend = getItem(i);
                list.add(friend);
            }
            return list;
        }
    }

    private void updateAvatar(Group group) {
        // A group with an avatar shows it from avatarUrl with the mask; otherwise the default
        // picture is shown without the mask.
        if (group.hasAvatar()) {
            this.avatarView.setImageURI(Uri.parse(group.avatarUrl));
            this.avatarMask.setVisibility(View.VISIBLE);
        }
        else {
            this.avatarView.setImageResource(R.drawable.u_group_chat_photo);
            this.avatarMask.setVisibility(View.GONE);
        } 
    }

    private void showAvatarFile(final File file) {
        // Runs on the main thread because the upload listener calls it; it also points the group's
        // avatarUrl at the local photo path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                group.avatarUrl = MessageSettingActivity.this.photoPath;
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setImageURI(Uri.fromFile(file));
                avatarMask.setVisibility(View.VISIBLE);
            }
        });
    }

    private void updateTitle() {
        this.titleText.setText(this.getString(R.string.u_message_setting));
    }

    /**
     * Tells the caller through the isLeaveGroup extra that the user left, instead of returning an
     * updated group.
     */
    private void leaveAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("isLeaveGroup", true);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    private void setupAdapter(Group group) {
        // Starts empty; rows come from loadMembers or the member pages.
        this.memberAdapter = new MemberAdapter(this, 0, new ArrayList<Friend>(), group);
        this.memberListView.setAdapter(this.memberAdapter);
    }

    private void updateDoneButton() {
        if(isGroupNameChanged())
            this.doneButton.setVisibility(View.VISIBLE);
        else
            this.doneButton.setVisibility(View.INVISIBLE);
    }

    private boolean isGroupNameChanged() {
        if (group == null)
            return false;

        // The stored name is compared cut to its first 30 characters.
        String originalName = null;
        if (group.displayName == null)
            originalName = "";
        else if (group.displayName.length() > 30)
            originalName = group.displayName.substring(0, 30);
        else
            originalName = group.displayName;
        String newName = String.valueOf(groupNameEdit.getText());
        // A change counts only for non-Dual groups, when the text is not empty and differs from
        // the cut stored name. Example: with a 35-character stored name, editor text equal to its
        // first 30 characters counts as unchanged, while all 35 characters count as changed.
        return !(group.groupType.equals("Dual")) && !originalName.equals(newName) && !newName.isEmpty();
    }

    private void updateGroupName(Group group) {
        // Dual groups hide the whole name row; a null name leaves the views as they are.
        if (group.groupType.equals("Dual"))
            groupNameLayout.setVisibility(View.GONE);
        else if (group.displayName != null) {
            groupNameEdit.setText(group.displayName);
            groupNameText.setText(group.displayName);
        }
    }

    private void updateLeaveVisibility(Group group) {
        // Unlike the other Dual checks here, this one tolerates a null groupType.
        if (group.groupType != null && group.groupType.equals("Dual"))
            leaveGroupButton.setVisibility(View.GONE);
        else
            leaveGroupButton.setVisibility(View.VISIBLE);
    }

    private void addFriends(List<Friend> friends) {
        if (friends != null) {
            // Order matters: sorting after moveSelfToEnd would put the current user back among the
            // others.
            this.memberAdapter.addAll(friends);
            memberAdapter.sort(new Friend.DisplayNameComparator());
            this.moveSelfToEnd();
        }
    }

    private void addListHeader(LayoutInflater inflater, ListView listView) {
        View headerView = inflater.inflate(
            R.layout.u_view_header_add_people,
            listView,
            false
        );
        listView.addHeaderView(headerView);
    }

    private void openSelectUsers() {
        Intent intent = new Intent(this, SelectUsersActivity.class);

        // Current members and this group are excluded from selection; the chosen ids come back
        // with request code 3.
        ArrayList<Friend> excludeUserList = this.memberAdapter.getFriends();
        intent.putParcelableArrayListExtra("ExcludeUserList", excludeUserList);

        ArrayList<Group> excludeGroupList = new ArrayList<>();
        excludeGroupList.add(group);
        intent.putParcelableArrayListExtra("ExcludeGroupList", excludeGroupList);

        this.startActivityForResult(intent, 3);
    }

    private void openUserProfile(long id) {
        // Opening the profile is left to whatever handles LINK events for the user link built from
        // the id.
        UModuleEventManager.getInstance().dispatchEvent(new UModuleEventManager.Event2(
            UModuleEventManager.EventType.LINK,
            AppSession.buildUserLink(id)
        ));
    }

    /**
     * Members are read from the local database first. If any one of them is incomplete, the whole
     * local list is dropped and the server is queried from page 1. An empty local list counts as
     * not ready, so the server is queried as well.
     */
    private void loadMembers(Group group) {
        new AsyncTask<Void, Void, List<Friend>>() {
            @Override
            protected List<Friend> doInBackground(Void... params) {
                return loadFriends(params);
            }

            @Override
            public void onPostExecute(List<Friend> friends) {
                onFriendsLoaded(friends);
            }

            private boolean allFriendsReady(List<Friend> friends) {
                for (Friend friend : friends) {
                    if (!friend.isComplete()) return false;
                }
                return true;
            }
            // Returns null instead of a partial list so onFriendsLoaded falls back to the server.
            protected List<Friend> loadFriends(Void... params) {
                List<Friend> friends = AppDataManager.getFriendDao().getFriendsInGroup(group.id);
                if (!friends.isEmpty() && allFriendsReady(friends)) {
                    return friends;
                }
                return null;
            }

            // Runs on the main thread, where adding rows to the adapter is allowed.
            public void onFriendsLoaded(List<Friend> friends) {
                if (friends != null) {
                    addFriends(friends);
                } else {
                    loadMembersPage(group, 1);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadMembersPage(Group group, int page) {
        loadMembersPage(group, page, false);
    }

    private void loadMembersPage(Group group, int page, boolean forceShowInitialDialog) {
        // Without forceShowInitialDialog no dialog is created and the page callback gets null, so
        // paging runs without a progress indicator.
        final ProgressDialog progressDialog = forceShowInitialDialog ?
            ProgressDialog.show(this, "", getString(R.string.u_loading), true)
            : null;

        MembersPageCallback callback = new MembersPageCallback(
                group,
                page,
                progressDialog
        );

        FriendApi.listGroupMembers(this.friendManager, group.id, page, callback, callback).execute();
    }

    /**
     * Moves the current user's row to the end after sorting; if several rows carried that id, only
     * the last one found would move.
     */
    private void moveSelfToEnd() {
        if (this.memberAdapter == null || this.memberAdapter.isEmpty())
            return;

        Friend selfRow = null;
        for (int i=0; i < this.memberAdapter.getCount(); i++) {
            Friend friend = this.memberAdapter.getItem(i);
            if (friend != null && friend.userId == AppSession.getInstance().getUserId()) {
                selfRow = friend;
            }
        }
        if (selfRow != null) {
            // Removing and re-adding puts the row at the end of the adapter's list.
            this.memberAdapter.remove(selfRow);
            this.memberAdapter.add(selfRow);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0: picked photo, 1: camera, 2: crop, 3: added members
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The picked content URI is resolved first; cropAvatar does nothing with a null
                // result.
                Uri uri = ActivityUtils.resolveImageUri(this, data.getData());
                cropAvatar(uri);
            }
        }
        else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (photoPath != null) {
                    // Reads the path AvatarClickListener stored before launching the camera.
                    Uri uri = Uri.fromFile(new File(photoPath));
                    cropAvatar(uri);
                }
            }
        }
        else if (requestCode == 2) {
            if (resultCode == RESULT_OK && photoPath != null) {
                // photoPath now names the crop output written by the crop activity.
                ImageItem imageItem = ActivityUtils.createImageItem(this, photoPath);
                uploadAvatar(group, imageItem);
            }
        }
        else if(requestCode == 3) {
            if(resultCode == RESULT_OK) {
                // CheckedList holds the user ids chosen in SelectUsersActivity.
                ArrayList<Long> checkedList = (ArrayList<Long>) data.getSerializableExtra("CheckedList");
                addMembers(group, checkedList);
            }
        }
    }

    private boolean cropAvatar(Uri uri) {
        // Asks for an intent to the crop action, passing "gallery" and "google" as preferences;
        // without a resolved component nothing is launched and false is returned.
        Intent intent = ActivityUtils.createPreferredIntent(this, "com.android.camera.action.CROP", "image/*", "gallery", "google");
        if (intent.getComponent() != null) {
            if (uri != null) {
                // A fresh temporary path replaces photoPath, so from here on the crop result, not
                // the source photo, is read from it.
                photoPath = ActivityUtils.createTempPhotoPath();
                if (photoPath != null) {
                    Uri uriFile = UriUtils.toSharableUri(Uri.fromFile(new File(photoPath)));

                    intent.setDataAndType(UriUtils.toSharableUri(uri), "image/*");
                    intent.putExtra("crop", "true");
                    // Asks for a square 512 by 512 crop written to the output file rather than
                    // returned in the intent, with read and write grants on that file's URI.
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 512);
                    intent.putExtra("outputY", 512);
                    intent.putExtra("return-data", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    UriUtils.grantUriPermissions(intent, uriFile, true);

                    startActivityForResult(intent, 2);
                    AppSession.getInstance().setExternalActivityStarted(true);
                    return true;
                }
            }
        }
        return false;
    }

    private void addMembers(Group group, List<Long> friendIds) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.u_loading), true);
        GroupLoadCallback callback = new GroupLoadCallback(progressDialog);
        // The same callback object serves as result and error callback, as in every FriendApi call
        // in this class.
        FriendApi.addGroupMembers(this.friendManager, group.id, friendIds, callback, callback).execute();
    }

    private void cleanupGroupChat() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return runInBackground(params);
            }

            @Override
            public void onPostExecute(Void result) {
                onDone(result);
            }

            protected Void runInBackground(Void... params) {
                // The local delete runs off the main thread; finishing and the deleted-group
                // notice follow on the main thread.
                ChatListHandler.deleteGroup(MessageSettingActivity.this.group);
                return null;
            }

            public void onDone(Void result) {
                leaveAndFinish();
                // Sent after finish is requested, using the group id this activity still holds.
                ChatListHandler.notifyGroupDeleted(MessageSettingActivity.this.group.id);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void requestLeaveGroup() {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.u_loading), true);
        LeaveGroupCallback callback = new LeaveGroupCallback(progressDialog);
        FriendApi.leaveGroup(this.friendManager, group.id, callback, callback).execute();
    }

    private void removeMember(Group group, final Friend friend) {
        new android.os.AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return runInBackground(params);
            }

            @Override
            public void onPostExecute(Void result) {
                onDone(result);
            }

            protected Void runInBackground(Void... params) {
                // The local membership row is deleted first, then the adapter row is removed on
                // the main thread.
                AppDataManager.getGroupMemberDao().deleteMember(group.id, friend.userId);
                return null;
            }

            public void onDone(Void result) {
                if(memberAdapter != null)
                    memberAdapter.remove(friend);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void requestRemoveMember(Group group, Friend friend) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.u_loading), true);
        RemoveMemberCallback callback = new RemoveMemberCallback(progressDialog, group, friend);
        // The server call uses the activity's current group id, while the callback keeps the group
        // passed in for the local delete.
        FriendApi.removeGroupMember(this.friendManager, this.group.id, friend.userId, callback, callback).execute();
    }

    private void saveGroupSettings() {
        // The dialog belongs to the LeaveCallback, which closes it on either outcome.
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.u_loading), true);
        String displayName = null;
        if(isGroupNameChanged()) {
            // Null when the name is unchanged, so a mute toggle alone sends no name.
            displayName = String.valueOf(groupNameEdit.getText());
        }
        boolean isMuted = muteToggle.isSelected();
        LeaveCallback callback = new LeaveCallback(progressDialog);
        FriendApi.updateGroup(
                this.friendManager,
                this.group.id,
                displayName,
                isMuted,
                null,
                null,
                callback,
                callback
        ).execute();
    }

    private void setBlocked(final Friend friend, final boolean blocked) {
        new android.os.AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return runInBackground(params);
            }

            @Override
            public void onPostExecute(Void result) {
                onDone(result);
            }

            protected Void runInBackground(Void... params) {
                // The flag is set on the same Friend object the adapter row holds, so
                // notifyDataSetChanged redraws its button as block or unblock; only the IsBlocked
                // column is written to the local table.
                friend.isBlocked = blocked;
                AppDataManager.getFriendDao().updateFriend(String.valueOf(friend.userId), friend, "IsBlocked");
                return null;
            }

            public void onDone(Void result) {
                if(memberAdapter != null)
                    memberAdapter.notifyDataSetChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void blockMember(Friend friend) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.u_loading), true);
        BlockCallback callback = new BlockCallback(progressDialog, friend);
        FriendApi.blockUser(this.friendManager, friend.userId, callback, callback).execute();
    }

    private void unblockMember(Friend friend) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.u_loading), true);
        UnblockCallback callback = new UnblockCallback(progressDialog, friend);
        FriendApi.unblockUser(this.friendManager, friend.userId, callback, callback).execute();
    }

    private void confirmBlock(final Friend friend) {
        // Blocking happens only through the positive button; the negative one just closes the
        // dialog.
        ActivityUtils.showAlertDialog(
            MessageSettingActivity.this,
            R.string.u_message_setting_block_alert_title,
            R.string.u_message_setting_block_alert_description,
            R.string.u_message_setting_block_alert_postive_click,
            R.string.u_message_setting_block_alert_nagtive_click,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    blockMember(friend);
                }
            },
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }
        );
    }

    private void startUpload(Group group, ImageItem item) {
        // The upload goes to the group's album; the helper reports through the listener below once
        // start() begins the work.
        UploadMediaHelper helper = new UploadMediaHelper(group.albumId, item);
        helper.setListener(new UploadMediaHelper.UploadListener() {

            @Override
            public void onStep1Finished(UploadMediaHelper helper) {
                // A failed first step shows a server error and closes the upload dialog.
                if (helper.getResultType() == UploadUtils.UploadResultType.STEP_1_FAIL) {
                    ActivityUtils.showMessage(MessageSettingActivity.this, getString(R.string.u_error_server_response));
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onStep2Finished(UploadMediaHelper helper) {
                if (helper.getResultType() == UploadUtils.UploadResultType.STEP_2_SMALL_FAIL) {
                    ActivityUtils.showMessage(MessageSettingActivity.this, getString(R.string.u_error_server_response));
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFinished(UploadMediaHelper helper) {
                UploadUtils.UploadResultType type = helper.getResultType();
                // STEP_1_SUCCESS reaching onFinished is ignored; STEP_3_SUCCESS shows the new
                // avatar, and any other result shows a server error, each closing the upload
                // dialog.
                if (type != UploadUtils.UploadResultType.STEP_1_SUCCESS) {
                    if (type == UploadUtils.UploadResultType.STEP_3_SUCCESS) {

                        // photoPath still names the cropped file that was uploaded.
                        showAvatarFile(new File(photoPath));
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                    else {
                        ActivityUtils.showMessage(MessageSettingActivity.this, getString(R.string.u_error_server_response));
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onProgress(UploadMediaHelper helper) {
            }
        });
        helper.start();
    }

    private void uploadAvatar(Group group, final ImageItem item) {
        // A null item means no image item was built from photoPath, and no upload starts.
        if (item == null)
            return;

        String path = item.getPath();
        File file = new File(path);
        // The item takes its file name from its path before the upload starts.
        item.setFileName(file.getName());

        if (path != null) {
            // Kept in the field so the upload listener can close it whichever step ends the
            // upload.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.u_loading), true);
            startUpload(group, item);
        }
    }
}
