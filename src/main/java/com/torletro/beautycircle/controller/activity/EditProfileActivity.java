/*
 * Shows one profile value in a single EditText, chosen by the "EditField" extra. save sends the
 * trimmed text with NetworkUser.updateUser in the argument position for that field. Success
 * replaces the cached user info before the page finishes.
 */
package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.model.network.NetworkUser;
import com.torletro.beautycircle.utility.AccountManager;
import com.pf.common.utility.PromisedTask;

/**
 * Edits one field of the signed-in user's profile (the "EditField" extra: 2 the name, 3 the
 * about-me text, 9 the user ID) and saves it on the server; the page closes with RESULT_OK once
 * the server took it.
 */
public class EditProfileActivity extends BaseActivity {
    private int field;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_edit_profile);
        setupTopBar();
        // A missing extra means 3. The title and starting text use the about-me branch for any
        // value other than 2 and 9.
        field = getIntent().getIntExtra("EditField", 3);
        setTopBarTitle(field == 2 ? R.string.bc_user_profile_name : field == 9 ? R.string.bc_user_profile_user_id : R.string.bc_user_profile_about_me);
        editText = (EditText) findViewById(R.id.bc_edit_profile_text);
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null) {
            // Field 2 starts from displayName, while save sends the value in the name position.
            editText.setText(field == 2 ? userInfo.displayName : field == 9 ? userInfo.uniqueId : userInfo.description);
        }
        findViewById(R.id.bc_edit_profile_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String value = editText.getText().toString().trim();
        // The button is disabled while the request runs; onError enables it again so the user can
        // retry.
        findViewById(R.id.bc_edit_profile_save).setEnabled(false);
        // The positions are name, about-me, user ID and region. The position matching field gets
        // the value and the others are null; for example, field 9 with "abc" sends (null, null,
        // "abc", null).
        NetworkUser.updateUser(AccountManager.getAccountToken(), field == 2 ? value : null, field == 3 ? value : null, field == 9 ? value : null, null)
                .then(new PromisedTask.Callback<UserInfo>() {
                    @Override
                    protected void onSuccess(UserInfo userInfo) {
                        AccountManager.updateUserInfo(userInfo);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onError(TaskError error) {
                        showErrorMessage(getString(R.string.bc_server_connect_fail));
                        findViewById(R.id.bc_edit_profile_save).setEnabled(true);
                    }
                });
    }
}
