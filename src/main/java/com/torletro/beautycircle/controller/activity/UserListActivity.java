package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.controller.adapter.UserListAdapter2;
import com.torletro.beautycircle.model.network.NetworkUser;

/**
 * A list of users (Navigator.openUserList): the users of the list type as UserListAdapter2 loads
 * them (the celebrities, an event's selected users...), a page at a time; a row opens the user's
 * page and its button follows the user.
 */
public class UserListActivity extends BaseActivity {
    UserListAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_user_list);
        setupTopBar();
        setTopBarTitle(R.string.bc_user_list_title);

        Intent intent = getIntent();
        NetworkUser.UserListType type = (NetworkUser.UserListType) intent.getSerializableExtra("UserListType");
        ListView list = findViewById(R.id.bc_list_view);
        list.setEmptyView(findViewById(R.id.bc_empty_text));
        // The id is the circle's or the event's, for the lists of one.
        adapter = new UserListAdapter2(this, list, R.layout.bc_view_item_user_list,
                intent.getLongExtra("UserId", 0), intent.getLongExtra("Id", 0), type, null, null);
        adapter.loadData();
    }
}
