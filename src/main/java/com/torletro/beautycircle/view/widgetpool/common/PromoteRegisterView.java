/*
 * The view is shown only while AccountManager has no account token, and a tap passes the stored
 * activity and detail to AccountManager.login. Taps before init do nothing, because the activity
 * is still null. Visibility is checked only in init and update, so a page must call update after a
 * sign-in or sign-out.
 */
package com.torletro.beautycircle.view.widgetpool.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torletro.beautycircle.utility.AccountManager;

/**
 * Asks a signed-out user to sign up; a tap starts the sign-in. Signed in, it hides.
 */
public class PromoteRegisterView extends TextView {
    private Activity activity;
    private String detail;

    public PromoteRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    AccountManager.login(activity, detail, null);
                }
            }
        });
    }

    public void init(Activity activity, String key, String detail, boolean register) {
        this.activity = activity;
        this.detail = detail;
        // A null detail keeps the text that the layout gave the view.
        if (detail != null) {
            setText(detail);
        }
        update();
    }

    public void update() {
        setVisibility(AccountManager.getAccountToken() == null ? VISIBLE : GONE);
    }
}
