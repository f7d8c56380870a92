package com.renvivel.beautycircle.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * The page WeChat opens with its answer to a sign-in or share request of the beauty circle. The
 * WeChat SDK is not in this build (sign-in goes through bc/SignInService), so no answer comes
 * with it: the page closes at once, back to the page that asked.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
