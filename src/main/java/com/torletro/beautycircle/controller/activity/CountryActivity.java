/*
 * Lists countries through CountryAdapter with the user's current region marked. A tap sends the
 * tapped country's code with NetworkUser.updateUser, and success replaces the cached user info and
 * closes the page.
 */
package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.controller.adapter.CountryAdapter;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.PromisedTask;

/**
 * The user's country: a tap saves the country's code as the user's region on the server and
 * closes the page.
 */
public class CountryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_country);
        setupTopBar();
        setTopBarTitle(R.string.bc_user_profile_country);
        UserInfo userInfo = AccountManager.getUserInfo();
        // A null region is passed when no user info is cached.
        final CountryAdapter adapter = new CountryAdapter(this, userInfo != null ? userInfo.region : null);
        ListView list = (ListView) findViewById(R.id.bc_country_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is marked before the request. On an error the new country stays marked
                // and the page stays open, so another tap retries.
                adapter.setSelectedCountry(adapter.getCountryAt(position));
                // Only the last position carries a value. The three before it are null: the
                // positions EditProfileActivity uses for the name, the about-me text and the user
                // ID.
                NetworkUser.updateUser(AccountManager.getAccountToken(), null, null, null, adapter.getCountryAt(position).getCode())
                        .then(new PromisedTask.Callback<UserInfo>() {
                            @Override
                            protected void onSuccess(UserInfo userInfo) {
                                AccountManager.updateUserInfo(userInfo);
                                finish();
                            }

                            @Override
                            protected void onError(TaskError error) {
                                showErrorMessage(getString(R.string.bc_server_connect_fail));
                            }
                        });
            }
        });
    }
}
