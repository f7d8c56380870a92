package com.torletro.beautycircle.controller.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.torletro.beautycircle.BaseActivity;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.model.UserInfo;
import com.torletro.beautycircle.utility.AccountManager;

/**
 * Asks the user to verify the account's email: shows the address that waits for its
 * verification.
 */
public class EmailVerifyActivity extends BaseActivity {

    /**
     * An email account whose address is not verified yet.
     */
    public static boolean needsVerification(UserInfo userInfo) {
        return userInfo != null && AccountManager.getAccountSource() == AccountManager.AccountSource.EMAIL
                && userInfo.subscribeMail != null && !Boolean.TRUE.equals(userInfo.subscribeMail.isEmailVerified);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_email_verify);
        setupTopBar();
        setTopBarTitle(R.string.bc_user_profile_verify_email);
        UserInfo userInfo = AccountManager.getUserInfo();
        ((TextView) findViewById(R.id.email_text)).setText(userInfo != null ? userInfo.email : "");
    }
}
