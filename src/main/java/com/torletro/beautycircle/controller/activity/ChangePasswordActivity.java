/*
 * Reads the current and new passwords from two text fields and sends both, with the account token,
 * through NetworkUser.changePassword. The page finishes on success and stays open with a message
 * on error.
 */
package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.PromisedTask;

/**
 * Changes the email account's password: the server checks the current one first.
 */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_change_password);
        setupTopBar();
        setTopBarTitle(R.string.bc_user_profile_change_password);
        findViewById(R.id.bc_change_password_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String oldPassword = ((TextView) findViewById(R.id.bc_old_password)).getText().toString();
        String newPassword = ((TextView) findViewById(R.id.bc_new_password)).getText().toString();
        // Only the new password is checked here, and only for emptiness. An empty current password
        // still goes to the server.
        if (newPassword.isEmpty()) {
            showErrorMessage(getString(R.string.bc_user_profile_password_empty));
            return;
        }
        NetworkUser.changePassword(AccountManager.getAccountToken(), oldPassword, newPassword)
                .then(new PromisedTask.Callback<Void>() {
                    @Override
                    protected void onSuccess(Void unused) {
                        finish();
                    }

                    @Override
                    protected void onError(TaskError error) {
                        // Error code 401 is shown as a wrong current password; any other error is
                        // shown as a connection failure.
                        showErrorMessage(getString(error.errorCode == 401 ? R.string.bc_user_profile_password_wrong : R.string.bc_server_connect_fail));
                    }
                });
    }
}
