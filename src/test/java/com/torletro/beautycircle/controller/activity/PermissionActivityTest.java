/*
 * Feeds PermissionActivity a camera request and answers its permission request by hand to check
 * both outcomes. request builds the intent with the must-have permission list, the classes to
 * start on success and on failure, and the hint text. A grant starts the success class with
 * RESULT_OK. A denial shows a dialog carrying the hint text, whose negative button starts the
 * failure class with RESULT_CANCELED. Both paths end with the activity finishing.
 */
package com.torletro.beautycircle.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionActivityTest {
    private static Intent request() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class);
        // DeveloperActivity and MainActivity act here only as two distinct targets, so that the
        // started intent shows which outcome was taken.
        intent.putStringArrayListExtra("PermissionMustHaveList",
                new ArrayList<>(Collections.singletonList(Manifest.permission.CAMERA)));
        intent.putExtra("PermissionSuccessClass", DeveloperActivity.class);
        intent.putExtra("PermissionFailClass", MainActivity.class);
        intent.putExtra("PermissionHintString", "camera");
        return intent;
    }

    @Test
    public void grantedPermissionOpensTheSuccessPage() {
        Activity activity = Robolectric.buildActivity(PermissionActivity.class, request()).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The activity requests the permission during setup, so the request is already recorded
        // before any answer is given.
        assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);

        // The grant is set on the application's shadow as well as passed in the result, so a
        // permission check and the result array agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(DeveloperActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDeniedForGoodAsksForTheSettingsAndLeavingOpensTheFailPage() {
        Activity activity = Robolectric.buildActivity(PermissionActivity.class, request()).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Nothing is granted here, so the denied result leaves the camera permission off when the
        // activity handles it.
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("camera", shadowOf(prompt).getMessage().toString());
        // The negative button is the one that leaves the prompt, and the looper idle runs what the
        // click posted before the started page is read.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertTrue(activity.isFinishing());
    }
}
