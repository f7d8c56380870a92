/*
 * Hosts one ChatListFragment under the tag "uChatList" and lets it handle back presses before the
 * activity's default back behaviour runs.
 */
package com.torletro.you.activity;

import android.os.Bundle;

import com.torletro.you.AppResources;
import com.torletro.you.BaseFragmentActivity;
import com.torletro.you.fragment.ChatListFragment;

public class ChatListActivity extends BaseFragmentActivity {
    private ChatListFragment chatListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.u_activity_chat_list);

        // A fresh start creates and adds the fragment; after recreation the fragment manager has
        // already restored it, so it is found by the same tag rather than added a second time.
        if (savedInstanceState == null) {
            chatListFragment = new ChatListFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(AppResources.Id.u_chat_list_fragment, chatListFragment, "uChatList")
                    .show(chatListFragment)
                    .commitAllowingStateLoss();
        } else {
            chatListFragment = (ChatListFragment) getSupportFragmentManager().findFragmentByTag("uChatList");
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the fragment used the press itself, so the activity stays open.
        if (!chatListFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
