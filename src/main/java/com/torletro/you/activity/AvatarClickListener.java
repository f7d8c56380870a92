/*
 * Lets the user replace the group avatar of a MessageSettingActivity by choosing between the
 * gallery and the camera in a small dialog. A click builds the dialog, whose two rows start either
 * a content pick with request code 0 or, after a camera permission check, an image capture with
 * request code 1. For the camera, the temporary output path is written into the activity's
 * photoPath field, which the activity reads again when the capture result comes back. Both paths
 * mark the session as having started an external activity before the result returns to the
 * activity.
 */
package com.torletro.you.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.you.AppSession;
import com.renvivel.ycn.R;
import com.torletro.you.dialog.DialogUtils2;
import com.torletro.you.utility.ActivityUtils;
import com.torletro.you.utility.Permission.Permission;
import com.torletro.you.utility.Permission.PermissionCallback;
import com.torletro.you.utility.Permission.PermissionRequester;
import com.pf.common.utility.UriUtils;

import java.io.File;

class AvatarClickListener implements View.OnClickListener {

    final MessageSettingActivity activity;
    /**
     * Created once per listener and reused for every permission request; when permission is
     * granted it launches the camera with request code 1, the same code the take-photo row uses.
     */
    private PermissionCallback cameraPermissionCallback;

    AvatarClickListener(MessageSettingActivity activity) {
        this.activity = activity;
        this.cameraPermissionCallback = new CameraPermissionCallback();
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every avatar click, and each row listener keeps this dialog so
        // it can dismiss it after starting its action.
        final Dialog dialog = DialogUtils2.createDialog(this.activity);
        dialog.setContentView(R.layout.u_dialog_profile_edit_avatar_opt);
        ImageView photoLibraryImageView = (ImageView) dialog.findViewById(R.id.photoLibraryImageView);
        photoLibraryImageView.setImageResource(R.drawable.bc_photo_library_icon);
        ImageView takePhotoImageView = (ImageView) dialog.findViewById(R.id.takePhotoImageView);
        takePhotoImageView.setImageResource(R.drawable.bc_camera_icon);
        TextView photoLibraryTextView = (TextView) dialog.findViewById(R.id.photoLibraryTextView);
        photoLibraryTextView.setText(R.string.bc_change_photo_library);
        TextView takePhotoTextView = (TextView) dialog.findViewById(R.id.takePhotoTextView);
        takePhotoTextView.setText(R.string.bc_change_photo_take_photo);
        dialog.findViewById(R.id.itemPhotoLibrary).setOnClickListener(new PhotoLibraryClickListener(dialog));
        dialog.findViewById(R.id.itemTakePhoto).setOnClickListener(new TakePhotoClickListener(dialog));
        ActivityUtils.setupDialog(this.activity, dialog);
        dialog.show();
    }

    // Asks for the camera permission first when it has not been granted yet.
    final void takePhotoWithPermission(int requestCode) {
        if (PermissionRequester.isGranted(Permission.CAMERA, this.activity)) {
            launchCamera(requestCode);
        } else {
            PermissionRequester.request(Permission.CAMERA, this.cameraPermissionCallback, this.activity);
        }
    }

    /**
     * Does nothing unless some app can handle the capture intent and a temporary path could be
     * created; then the camera is told to write its photo to a shareable URI for that path, with
     * read and write grants, so the activity can crop the file at photoPath when request code 1
     * returns.
     */
    final void launchCamera(int requestCode) {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri cameraPhotoUri = null;
        if (intentCamera.resolveActivity(this.activity.getPackageManager()) != null) {
            // Stored on the activity before launching because the result arrives in its
            // onActivityResult, which has no other way to learn where the photo was written.
            this.activity.photoPath = ActivityUtils.createTempPhotoPath();
            if (this.activity.photoPath != null) {
                cameraPhotoUri = UriUtils.toSharableUri(Uri.fromFile(new File(this.activity.photoPath)));
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
                intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                UriUtils.grantUriPermissions(intentCamera, cameraPhotoUri, true);
                this.activity.startActivityForResult(intentCamera, requestCode);
                AppSession.getInstance().setExternalActivityStarted(true);
            }
        }
    }

    /**
     * Picks a photo from the gallery (request 0).
     */
    private class PhotoLibraryClickListener implements View.OnClickListener {
        private final Dialog dialog;

        PhotoLibraryClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 0);
            AppSession.getInstance().setExternalActivityStarted(true);
            dialog.dismiss();
        }
    }

    /**
     * Takes a photo with the camera (request 1).
     */
    private class TakePhotoClickListener implements View.OnClickListener {
        private final Dialog dialog;

        TakePhotoClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed right away, even while a permission prompt may still be
            // pending; the permission callback launches the camera later on its own.
            takePhotoWithPermission(1);
            dialog.dismiss();
        }
    }

    private class CameraPermissionCallback implements PermissionCallback {
        @Override
        public void onGranted() {
            launchCamera(1);
        }

        /**
         * Denial leaves things as they are: the dialog is already gone and no activity is started.
         */
        @Override
        public void onDenied() {
        }
    }
}
