/*
 * Reports camera hardware as text and launches an image-capture activity that writes its photo to
 * a given Uri. requestCameraCapture checks for the CAMERA permission and asks for it when it is
 * missing. On grant it runs the optional callback and then starts capture. When permission is
 * already held, it starts capture directly and never runs the callback. startCameraCapture prefers
 * a camera app whose package contains a configured name, and otherwise leaves the choice to the
 * system.
 */
package com.torletro.beautycircle.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import com.torletro.beautycircle.R;
import com.renvivel.utility.PermissionHelperEx;
import com.pf.common.permission.PermissionRequester;
import com.pf.common.rx.RxConsumers;
import com.pf.common.utility.UriUtils;

import java.util.Collections;
import java.util.List;

public class CameraUtils {
    public static String describeCameras() {
        int cameraCount = Camera.getNumberOfCameras();
        StringBuilder result = new StringBuilder();
        result.append("\r\n");
        // The header and the count line have no separator between them, e.g. two cameras give
        // "------Camera info------2CAMERA_NUM:2" before the per-camera lines.
        result.append("------Camera info------" + cameraCount);
        result.append("CAMERA_NUM:" + cameraCount);
        result.append("\r\n");
        for (int i = 0; cameraCount > i; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            // Any facing other than front is reported as back. There is one CRLF-terminated line
            // per camera.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                result.append("CAMERA_FACING_FRONT: work");
            else
                result.append("CAMERA_FACING_BACK: work");
            result.append("\r\n");
        }
        return result.toString();
    }

    public static void requestCameraCapture(Activity parent, int requestCode, Uri capturePhotoUri, Runnable afterPermission) {
        List<String> requiredPermissions = Collections.singletonList(Manifest.permission.CAMERA);
        if (!PermissionRequester.hasAllPermissions(parent, requiredPermissions)) {
            PermissionRequester requester = PermissionHelperEx.builder(parent, R.string.bc_permission_camera_for_take_photo)
                    .permissions(requiredPermissions)
                    .build();
            // onGranted is the only path to capture once permission had to be requested. Stream
            // errors go to the shared RxConsumers.ON_ERROR handler.
            requester.requestObservable().subscribe(new PermissionRequester.RetryCallback(requester) {
                @Override
                public void onGranted() {
                    if (afterPermission != null) {
                        afterPermission.run();
                    }
                    startCameraCapture(parent, requestCode, capturePhotoUri);
                }
            }, RxConsumers.ON_ERROR);
        } else {
            // Permission is already held, so the afterPermission callback is skipped.
            startCameraCapture(parent, requestCode, capturePhotoUri);
        }
    }

    public static void startCameraCapture(Activity parent, int requestCode, Uri capturePhotoUri) {
        // Without an activity or an output Uri the call does nothing.
        if (parent == null || capturePhotoUri == null) {
            return;
        }

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Resources res = parent.getResources();
        String preferredCameraPackage = res.getString(R.string.bc_default_camera_app_package_name);
        // An empty configured package skips the search and leaves the intent implicit.
        if (!preferredCameraPackage.isEmpty()) {
            List<ResolveInfo> resInfoList = parent.getPackageManager().queryIntentActivities(takePhotoIntent, 0);
            if (!resInfoList.isEmpty()) {
                for (ResolveInfo info : resInfoList) {
                    String pkgName = info.activityInfo.packageName;
                    // Matching is by substring, so the first resolved activity whose package
                    // contains the name wins. If none matches, the intent stays implicit.
                    if (pkgName != null && pkgName.contains(preferredCameraPackage)) {
                        takePhotoIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        break;
                    }
                }
            }
        }
        // If no activity can handle the intent, nothing is launched and no result arrives for
        // requestCode.
        if (takePhotoIntent.resolveActivity(parent.getPackageManager()) != null) {
            // The output Uri is converted to a provider Uri before it is handed to the camera app.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.toProviderUri(capturePhotoUri));
            parent.startActivityForResult(takePhotoIntent, requestCode);
        }
    }
}
