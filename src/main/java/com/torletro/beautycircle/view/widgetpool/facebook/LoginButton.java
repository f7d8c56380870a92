package com.torletro.beautycircle.view.widgetpool.facebook;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Collections;

/**
 * The sign-in pages' Facebook button: Facebook's login button that can be reset to ask for no
 * permissions before a page sets its own.
 */
public class LoginButton extends com.facebook.login.widget.LoginButton {
    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        setReadPermissions(Collections.<String>emptyList());
    }
}
