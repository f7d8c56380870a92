package com.torletro.you;

import androidx.fragment.app.FragmentActivity;

import com.torletro.you.utility.Permission.PermissionRequester;

/**
 * Base of the chat's screens: it hands runtime permission answers to the chat's requester.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }
}
