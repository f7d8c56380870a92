/*
 * Runs a permission request in a transparent, screen-less activity driven by intent extras. These
 * extras are the must-have and nice-to-have permission lists, optional success and fail activity
 * classes, an optional success intent and a hint text. PermissionHelper calls back through
 * GrantedRunnable or RationaleRunnable. Each path ends in onPermissionGranted or
 * onPermissionDenied, which may launch the target activity and set the result, and then the
 * activity finishes. Permission and activity results are routed back into the helper so it can
 * complete the request.
 */
package com.torletro.beautycircle.controller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.torletro.beautycircle.AppResources;
import com.renvivel.analytics.FlurryHelper;
import com.pf.common.utility.Log;
import com.renvivel.utility.PermissionHelper;

import java.util.ArrayList;

@SuppressLint("Registered")
public class PermissionActivity extends Activity {
    private PermissionHelper permissionHelper = null;
    private ArrayList<String> mustHaveList, niceToHaveList;
    private Class successClass, failClass;
    private Intent successIntent;
    private String hintMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(AppResources.layout.bc_activity_dialog_transparent);
        permissionHelper = new PermissionHelper();
        permissionHelper.setActivity(this);

        // Needs a launching intent that carries extras, because every read here goes through
        // getExtras().
        mustHaveList = getIntent().getExtras().getStringArrayList("PermissionMustHaveList");
        niceToHaveList = getIntent().getExtras().getStringArrayList("PermissionNiceToHaveList");
        successClass = (Class)getIntent().getExtras().getSerializable("PermissionSuccessClass");
        failClass = (Class)getIntent().getExtras().getSerializable("PermissionFailClass");
        successIntent = getIntent().getParcelableExtra("PermissionSuccessIntent");
        hintMessage = getIntent().getExtras().getString("PermissionHintString");

        // Defaults to false, so the layout background stays unless the caller asks for
        // transparency.
        boolean transparency = getIntent().getExtras().getBoolean("PermissionTransparent", false);
        if(transparency)
            findViewById(AppResources.id.permission_background).setBackgroundColor(Color.TRANSPARENT);

        permissionHelper.requestPermissions(mustHaveList, niceToHaveList, new GrantedRunnable(), new RationaleRunnable());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session opened here is closed again in onStop.
        FlurryHelper.startSession(this, getApplicationContext().getString(AppResources.string.share_flurry_app_key));
        FlurryHelper.trackStart();
    }

    @Override
    protected void onStop() {
        FlurryHelper.endSession(this);
        super.onStop();
    }

    private class GrantedRunnable implements Runnable {
        @Override public void run() {
            onPermissionGranted();
            finish();
        }
    }

    private class RationaleRunnable implements Runnable {
        @Override public void run() {
            Log.debug(hintMessage);
            // If the helper does not show the settings dialog, the request is treated as denied at
            // once. Otherwise the dialog's two buttons finish the activity through
            // AppSettingRunnable or LeaveRunnable.
            if (!permissionHelper.showGoToSettingDialog(mustHaveList, hintMessage, getString(AppResources.string.bc_button_go_to_app_setting), getString(AppResources.string.bc_button_go_to_leave), new AppSettingRunnable(), new LeaveRunnable())) {
                onPermissionDenied();
                finish();
            }
        }
    }

    private class LeaveRunnable implements Runnable {
        @Override public void run() {
            // Leave
            onPermissionDenied();
            finish();
        }
    }

    private class AppSettingRunnable implements Runnable {
        @Override public void run() {
            // Go to app setting
            onPermissionGranted();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the helper's reference to this activity so it cannot reach the activity after
        // destruction.
        permissionHelper.setActivity((Activity)null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base handler runs only when the helper is missing or does not handle this result.
        if (permissionHelper == null || !permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults))
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void onPermissionGranted() {
        // Copies the caller's success intent so that setting a class here leaves the original
        // extra unchanged.
        Intent it = successIntent != null ? new Intent(successIntent) : new Intent();
        if (successClass != null) {
            try {
                it.setClass(getApplicationContext(), successClass);
                startActivity(it);
            } catch (Exception e) {
                setResult(RESULT_CANCELED, it);
                return;
            }
        }
        setResult(RESULT_OK, it);
    }

    private void onPermissionDenied() {
        Intent it = new Intent();
        // A fail class is optional; with no fail class, only RESULT_CANCELED reaches the caller.
        if (failClass != null) {
            it.setClass(getApplicationContext(), failClass);
            startActivity(it);
        }
        setResult(RESULT_CANCELED, it);
    }
}
