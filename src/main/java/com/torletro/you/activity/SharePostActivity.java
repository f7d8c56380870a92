/*
 * Shares a post, passed in the "post" extra, with one friend or group picked in a
 * SearchPeopleFragment, plus optional text typed in a MessageInputFragment. Typing in the search
 * field filters the fragment. Sending text takes the first selected entry, opens
 * ChatDialogActivity with the post, the text and either the user id or the group, then finishes. A
 * long press switches to an edit mode that hides the message input and search text and shows a
 * delete button with the selection count; done deletes the selected groups, while cancel only
 * leaves the mode. onCreate also enables and connects the chat connection with the session's jid
 * and token.
 */
package com.torletro.you.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.torletro.you.AppSession;
import com.torletro.you.AppResources;
import com.torletro.you.BaseFragmentActivity;
import com.torletro.you.adapter.searchpeople.SearchPeopleData;
import com.torletro.you.chat.ChatConnection;
import com.torletro.you.database.Group;
import com.torletro.you.fragment.MessageInputFragment;
import com.torletro.you.fragment.SearchPeopleFragment;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendManager;

import java.util.List;
import java.util.Map;

/**
 * A share post activity that allows the user to send post to single friend or group
 */
public class SharePostActivity extends BaseFragmentActivity {

    private static final String TAG = SharePostActivity.class.getSimpleName();

    private View backButton;
    private EditText searchEditText;
    private SearchPeopleFragment searchPeopleFragment;
    private MessageInputFragment messageInputFragment;
    private View editLayout;
    private View searchTextView;
    private View editCancelButton;
    private Button doneButton;
    private ProgressDialog progressDialog;
    private FriendManager friendManager;
    /**
     * Stays empty unless the intent carries "post". Both send methods do nothing while it is
     * empty.
     */
    private String postContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout.u_activity_share_post);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // hasExtra is checked first so getExtras is only read when the extra exists. Without it
        // the post stays empty, which later blocks sending.
        postContent = this.getIntent().hasExtra("post") ? this.getIntent().getExtras()
                .getString("post") : "";
        
        backButton = findViewById(AppResources.Id.back);
        backButton.setOnClickListener(backClickListener);
        searchEditText = (EditText) findViewById(AppResources.Id.SearchEditText);
        searchEditText.addTextChangedListener(searchTextWatcher);
        editLayout = findViewById(AppResources.Id.editlayout);
        searchTextView = findViewById(AppResources.Id.search_text);
        editCancelButton = findViewById(AppResources.Id.edit_cancel);
        editCancelButton.setOnClickListener(cancelClickListener);
        doneButton = (Button) findViewById(AppResources.Id.edit_done);
        doneButton.setOnClickListener(doneClickListener);
        // The screen starts in normal mode, with the edit bar hidden until a long press.
        hideEditLayout();
        
        findViewById(AppResources.Id.inputBarShadow).setBackgroundResource(
                AppSession.getInstance().getResourceManager().getDrawableId(this, "bc_tab_shadow"));

        // Held until onDestroy, which releases it.
        friendManager = new FriendManager(this);
        setupFragments(savedInstanceState);
        
        connectChat();
    }
    
    private void connectChat() {
        // Initiate the chat connection.

        ChatConnection.getInstance().setEnabled(true);

        // setEnabled(true) is called first. The session's jid and token are then passed to
        // connect.
        ChatConnection.getInstance().connect(AppSession.getInstance().getJid(), AppSession.getInstance().getToken(), false, null);
    }

    private void setupFragments(Bundle savedInstanceState) {
        // On first creation both fragments are built with their options and added. After a
        // recreate they are found by tag, and only the listeners, which belong to this new
        // instance, are set again.
        if (savedInstanceState == null) {
            searchPeopleFragment = new SearchPeopleFragment();

            Bundle bundle = new Bundle();
            // Groups stay listed while the contact list is hidden, so friends and groups are the
            // targets on offer, and blocked users are left out.
            bundle.putBoolean("disableGroupList", false);
            bundle.putBoolean("disableContactList", true);// hide contact list
            bundle.putBoolean("enableMultiSelect", false);
            bundle.putBoolean("enableMutexUserGroup", false);
            bundle.putBoolean("hideBlockedUser", true);
            bundle.putInt("selectionNumLimit", 10);// selection number cannot large than 10
            searchPeopleFragment.setArguments(bundle);
            searchPeopleFragment.setExternalLongClickListener(itemLongClickListener);
            searchPeopleFragment.setPersonCheckedListener(searchPeopleListener);
            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.Id.searchPeopleLayout, searchPeopleFragment, "tagSearchPeople")
                    .show(searchPeopleFragment).commitAllowingStateLoss();

            messageInputFragment = new MessageInputFragment();

            Bundle messageInputBundle = new Bundle();
            // Empty input is allowed so the post can be shared with no extra text. In that case
            // the send methods leave out the "sendText" extra.
            messageInputBundle.putBoolean("enableEmptyInput", true);
            // Share post, chat plus and sticker actions are turned off, and messageInputListener
            // acts only on "sendText".
            messageInputBundle.putBoolean("enableSharePost", false);
            messageInputBundle.putBoolean("enableChatPlus", false);
            messageInputBundle.putBoolean("enableSticker", false);
            messageInputFragment.setArguments(messageInputBundle);
            messageInputFragment.setMessageSendListener(messageInputListener);
            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.Id.messageInputContainer, messageInputFragment, "tagMessageInput")
                    .show(messageInputFragment).commitAllowingStateLoss();
        } else {
            searchPeopleFragment = (SearchPeopleFragment) getSupportFragmentManager()
                    .findFragmentByTag("tagSearchPeople");
            searchPeopleFragment.setExternalLongClickListener(itemLongClickListener);
            searchPeopleFragment.setPersonCheckedListener(searchPeopleListener);

            messageInputFragment = (MessageInputFragment) getSupportFragmentManager()
                    .findFragmentByTag("tagMessageInput");
            messageInputFragment.setMessageSendListener(messageInputListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the view listeners and releases the friend manager created in onCreate.
        backButton.setOnClickListener(null);
        searchEditText.removeTextChangedListener(searchTextWatcher);
        editCancelButton.setOnClickListener(null);
        doneButton.setOnClickListener(null);
        if (friendManager != null) {
            friendManager.release();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    @Override
    public void finish() {
        super.finish();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke re-filters the fragment with the whole current text, not just the
            // changed characters.
            searchPeopleFragment.filter(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable editable) {}
    };
    
    private MessageInputFragment.MessageSendListener messageInputListener = new MessageInputFragment.MessageSendListener() {
        @Override
        public void onMessageAction(String actionTag, Map<String, Object> map) {
            // Only a "sendText" action that carries a "text" entry is acted on; every other tag is
            // ignored.
            if (actionTag.equals("sendText")
                    && map.containsKey("text")) {
                sendMessageText((String) map.get("text"));
            }
        }

        // Uses only the first selected entry. With nothing selected the message is dropped. A USER
        // entry's item is cast to Friend and a GROUP entry's item to Group.
        private void sendMessageText(String message) {
            List<SearchPeopleData> checkedList = searchPeopleFragment.getSelectedData();
            if (!checkedList.isEmpty()) {
                SearchPeopleData data = checkedList.get(0);
                if (SearchPeopleData.Type.USER.equals(data.type)) {
                    sendPostToFriend((Friend) data.item, message);
                } else if (SearchPeopleData.Type.GROUP.equals(data.type)) {
                    sendPostToGroup((Group) data.item, message);
                }
            }
        }
    };
    
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Done deletes the selected groups before edit mode is left. Cancel only leaves edit
            // mode.
            searchPeopleFragment.deleteSelectedGroups();
            searchPeopleFragment.exitEditMode();
            hideEditLayout();
            showSearchText();
            // Restores the normal layout that the long press hid, same as cancel.
            showMessageInput();
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchPeopleFragment.exitEditMode();
            hideEditLayout();
            showSearchText();
            showMessageInput();
        }
    };
    
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // A long press while already in edit mode changes nothing. Returning true consumes it
            // either way, so no item click follows.
            if (!isEditLayoutVisible()) {
                searchPeopleFragment.enterEditMode();
                hideMessageInput();
                showEditLayout();
                hideSearchText();
                // Sets the delete label and its enabled state for the current selection as edit
                // mode opens.
                updateDoneButton();
            }
            return true;
        }
    };
    
    private SearchPeopleFragment.OnPersonCheckedListener searchPeopleListener = new SearchPeopleFragment.OnPersonCheckedListener() {
        @Override
        public void onPersonChecked(SearchPeopleData data, boolean check) {
            // Keeps the delete count in step with every check or uncheck, also outside edit mode
            // while the button is hidden.
            updateDoneButton();
        }
    };

    private void hideSearchText() {
        searchTextView.setVisibility(View.GONE);
    }

    private void showSearchText() {
        searchTextView.setVisibility(View.VISIBLE);
    }

    private void hideEditLayout() {
        editLayout.setVisibility(View.GONE);
    }

    private void showEditLayout() {
        editLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Edit mode is known only from the edit bar's visibility; there is no separate flag.
     */
    public boolean isEditLayoutVisible() {
        return editLayout.getVisibility() == View.VISIBLE;
    }
    
    /**
     * commitAllowingStateLoss lets the show go through even after state was saved, at the cost of
     * the change being lost if the activity is later restored.
     */
    private void showMessageInput() {
        getSupportFragmentManager().beginTransaction().show(messageInputFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Same commit rule as showMessageInput, applied to hiding.
     */
    private void hideMessageInput() {
        getSupportFragmentManager().beginTransaction().hide(messageInputFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Builds the label from the delete string and the count, so three selected gives the delete
     * text followed by " (3)". The button is enabled only for a count above zero.
     */
    private void updateDoneButton() {
        int selectedNum = searchPeopleFragment.getSelectedData().size();
        String selectedPostfix = " (" + selectedNum + ")";
        doneButton.setText(getResources().getString(AppResources.Strings.u_menu_delete)
                + selectedPostfix);
        // Enable-Disable
        if (selectedNum > 0) {
            doneButton.setEnabled(true);
        } else {
            doneButton.setEnabled(false);
        }
    }

    private void sendPostToFriend(Friend friend, String message) {
        // Sends nothing and stays on this screen when there is no post to share.
        if (!postContent.isEmpty()) {
            Intent intent = new Intent(this, ChatDialogActivity.class);
            intent.putExtra("sendPost", postContent);
            if( message != null && !message.isEmpty() ) {
                intent.putExtra("sendText", message);
            }
            intent.putExtra("userId", friend.userId);
            startActivity(intent);
            // Finishing removes the share screen, so going back from the chat does not return
            // here.
            finish();
        }
    }

    private void sendPostToGroup(Group group, String message) {
        if (!postContent.isEmpty()) {
            Intent intent = new Intent(this, ChatDialogActivity.class);
            intent.putExtra("sendPost", postContent);
            if( message != null && !message.isEmpty() ) {
                intent.putExtra("sendText", message);
            }
            // The Group object itself goes into the intent, unlike a friend, for whom only userId
            // is passed.
            intent.putExtra("Group", group);
            startActivity(intent);
            finish();
        }
    }
}
