/*
 * Fills in the empty-list placeholder and shows the page's alert dialogs. initEmptyLayout sets the
 * placeholder text through updateEmptyLayoutText, then wires or clears its tap, and both return
 * quietly on a null layout. The two notice dialogs share showClosingDialog, which can finish the
 * activity once the dialog is dismissed. The photo source dialog starts either a gallery picker or
 * a camera capture, and each answers in the activity's onActivityResult with the request code it
 * was given.
 */
package com.torletro.beautycircle.utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.pf.common.utility.UriUtils;
import com.renvivel.ycn.R;

import java.io.File;

/**
 * The shared states of the beauty-circle pages: the empty-list layout with its text and retry.
 */
public class DialogUtils {
    /**
     * Sets the empty layout's text (none for resId 0); when enabled, a tap on it retries.
     */
    public static void initEmptyLayout(View emptyLayout, int resId, boolean isEnabled, View.OnClickListener retryListener) {
        if (emptyLayout == null) {
            return;
        }
        updateEmptyLayoutText(emptyLayout, resId);
        // setOnClickListener makes a view clickable even when given null, so setClickable must
        // come after it for a disabled layout to stop taking taps.
        emptyLayout.setOnClickListener(isEnabled ? retryListener : null);
        emptyLayout.setClickable(isEnabled);
    }

    public static void updateEmptyLayoutText(View emptyLayout, int resId) {
        if (emptyLayout == null) {
            return;
        }
        // A layout without a bc_empty_text view keeps whatever it shows.
        TextView text = emptyLayout.findViewById(R.id.bc_empty_text);
        if (text != null) {
            if (resId != 0) {
                text.setText(resId);
            } else {
                // Resource id 0 names no string, and setText(0) would throw, so the text is
                // cleared instead.
                text.setText("");
            }
        }
    }

    /**
     * The post can't be seen by this user; with finishActivity the page closes with the dialog.
     */
    public static void showNoPermissionDialog(final android.app.Activity activity, boolean finishActivity) {
        showClosingDialog(activity, R.string.bc_dialog_no_permission, finishActivity);
    }

    /**
     * The post's author closed the account; the page closes with the dialog.
     */
    public static void showAccountTerminatedDialog(android.app.Activity activity) {
        showClosingDialog(activity, R.string.bc_dialog_account_terminated, true);
    }

    private static void showClosingDialog(final android.app.Activity activity, int messageId, final boolean finishActivity) {
        // The OK button has no handler of its own; closing through it or through back both dismiss
        // the dialog, so the finish sits in the dismiss listener to run whichever way the dialog
        // closes.
        new android.app.AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton(R.string.bc_dialog_button_ok, null)
                .setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(android.content.DialogInterface dialog) {
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks where a photo comes from: the gallery answers as pickRequestCode, the camera (writing
     * to photoPath) as cameraRequestCode.
     */
    public static void showPhotoSourceDialog(final Activity activity, final int pickRequestCode, final int cameraRequestCode, final String photoPath) {
        new android.app.AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.bc_photo_source_gallery), activity.getString(R.string.bc_photo_source_camera)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 is the gallery entry, listed first in setItems; any
                                // other index means the camera.
                                if (which == 0) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("image/*");
                                    activity.startActivityForResult(intent, pickRequestCode);
                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera app is handed a content URI, not a file URI, and
                                    // grantUriPermissions on the intent lets it reach that URI to
                                    // store the photo at photoPath.
                                    Uri output = UriUtils.toContentUri(Uri.fromFile(new File(photoPath)));
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                                    UriUtils.grantUriPermissions(intent, output, true);
                                    activity.startActivityForResult(intent, cameraRequestCode);
                                }
                            }
                        })
                .show();
    }
}
