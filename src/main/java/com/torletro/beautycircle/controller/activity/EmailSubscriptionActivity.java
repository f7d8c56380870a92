/*
 * Binds two check boxes to the promote and newsletter flags of the cached user's subscribeMail,
 * and shows its email. bind sets a box while no listener is attached, then attaches one that sends
 * the single flag to the server on each toggle. onError calls bind again with the old state, which
 * restores the box without sending another request.
 */
package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.PromisedTask;

import java.util.Collections;

/**
 * The mails the user's verified subscription email gets (the user info's subscribeMail):
 * promotions and the newsletter. Each change is saved on the server at once; a change the server
 * refuses is taken back.
 */
public class EmailSubscriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_email_subscription);
        setupTopBar();
        setTopBarTitle(R.string.bc_user_profile_email_subscriptions);
        UserInfo userInfo = AccountManager.getUserInfo();
        // An empty SubscribeMail is used when there is no user info or no subscribeMail.
        UserInfo.SubscribeMail mail = userInfo != null && userInfo.subscribeMail != null ? userInfo.subscribeMail : new UserInfo.SubscribeMail();
        ((TextView) findViewById(R.id.bc_subscription_email)).setText(mail.email);
        // Boolean.TRUE.equals turns a null flag into an unchecked box.
        bind((CheckBox) findViewById(R.id.bc_subscription_promote), "isPromote", Boolean.TRUE.equals(mail.isPromote));
        bind((CheckBox) findViewById(R.id.bc_subscription_newsletter), "isNewsLetter", Boolean.TRUE.equals(mail.isNewsLetter));
    }

    private void bind(final CheckBox box, final String field, boolean checked) {
        // The listener is removed before setChecked; otherwise the programmatic change would fire
        // it and send an update. This is what keeps the revert in onError from sending anything.
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, final boolean isChecked) {
                // Sends a one-entry map, such as {"isNewsLetter": false}, so only the toggled flag
                // goes out.
                NetworkUser.updateUser(AccountManager.getAccountToken(), Collections.singletonMap(field, isChecked))
                        .then(new PromisedTask.Callback<UserInfo>() {
                            @Override
                            protected void onSuccess(UserInfo userInfo) {
                                AccountManager.updateUserInfo(userInfo);
                            }

                            @Override
                            protected void onError(TaskError error) {
                                showErrorMessage(getString(R.string.bc_server_connect_fail));
                                // Rebinds with the state before the tap. For example, an unchecked
                                // box that the user checked goes back to unchecked.
                                bind(box, field, !isChecked);
                            }
                        });
            }
        });
    }
}
