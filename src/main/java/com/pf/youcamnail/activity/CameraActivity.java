/*
 * Hosts the camera preview on a GPUImageCameraView and forwards surface callbacks, lifecycle steps
 * and key events to a CameraCtrl, which owns the camera. onResume requests camera and storage
 * permission and resumes the camera once permission is granted. CameraCtrl calls onBack, which
 * opens EditActivity unless the intent marked the screen as launched from the back stack. A
 * CrashGuard on the creating thread stops the camera if that thread dies from an uncaught
 * exception. It is disarmed on every finishing path.
 */
package com.pf.youcamnail.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.camera.CameraCtrl;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNHandCamEvent;
import com.pf.youcamnail.gpuimage.camera.GPUImageCameraView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, CameraCtrl.BackListener {
    private static final String TAG = "CameraActivity";
    private CameraCtrl cameraCtrl;
    private boolean calledInBackStack;
    private GPUImageCameraView cameraView;
    private CrashGuard crashGuard;

    /**
     * Process-wide flag shared by every instance. isCameraActive reads it; setCameraActive and
     * compareAndSetCameraActive write it.
     */
    private static AtomicBoolean cameraActive = new AtomicBoolean(false);
    /**
     * Unmodifiable, so the shared list cannot be changed by the permission request code.
     */
    private static final List<String> requiredPermissions = buildRequiredPermissions();

    /**
     * Static, so each newly created instance overwrites it. onCreate also copies it into
     * CameraCtrl.logTag.
     */
    public static String sourceType;

    private static List<String> buildRequiredPermissions()
    {
        List<String> list = new ArrayList<String>();
             list.add(Manifest.permission.CAMERA);
             list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Collections.unmodifiableList(list);
    }

    // Runs the callback once before handing an uncaught exception of the creating thread to the previous handler
    public static class CrashGuard {
        private Runnable callback;

        public CrashGuard(final Runnable callback) {
            this.callback = callback;

            final Thread thread = Thread.currentThread();
            final Thread.UncaughtExceptionHandler previousHandler = thread.getUncaughtExceptionHandler();
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(final Thread currentThread, final Throwable throwable) {
                    // The callback is read and cleared before it runs, so it runs at most once.
                    // Its exceptions are swallowed so the original throwable still reaches the
                    // previous handler. If no previous handler existed, the throwable goes no
                    // further.
                    final Runnable runnable = CrashGuard.this.callback;
                    disarm();
                    if(runnable != null)
                        try {runnable.run();}catch(final Exception e){/*ignore */}

                    if(previousHandler != null)
                        previousHandler.uncaughtException(currentThread, throwable);
                }
            });
        }

        public void disarm() {this.callback = null;}
    }

    @Override
    public void finish(){
        crashGuard.disarm();
        super.finish();
    }

    @Override
    public void onBack() {
        crashGuard.disarm();

        if (!calledInBackStack) {
            Intent intent = new Intent(getApplicationContext(), EditActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Passing null keeps the base class from restoring any saved instance state.
        super.onCreate(null);
        Log.debug(TAG, "onCreate");
        setContentView(R.layout.activity_camera);

        final Intent intent = getIntent();
        if (null != intent) {
            sourceType = intent.getStringExtra("SourceType");
             calledInBackStack = intent.getBooleanExtra("INTENT_KEY_CALL_IN_BACKSTACK", false);
        }

        cameraView = (GPUImageCameraView) findViewById(R.id.cameraGLSurfaceView);
        cameraView.getHolder().addCallback(this);

        cameraCtrl = new CameraCtrl(this, getWindow().getDecorView(), cameraView, this);

        CameraCtrl.logTag = sourceType;
        cameraCtrl.create();

        // Installed after CameraCtrl exists. The callback null-checks it because onDestroy sets
        // the field to null.
        crashGuard = new CrashGuard(new Runnable() {
            @Override
            public void run() {
                if(cameraCtrl != null){
                    cameraCtrl.stopCamera();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.debug(TAG, "onStart");
        cameraCtrl.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.debug(TAG, "onResume");

        EventLogger.send(new YCNHandCamEvent.Builder(YCNHandCamEvent.Operation.show).build());

        createPermissionRequest()
            .setPermissions(requiredPermissions)
            .setOnGranted(restartCameraRunnable)
            .setMessageRes(R.string.permission_camera_fail)
            .request();

        Log.debug("debugMeminfo", "debugMeminfo CameraActivity onResume");
    }

    private final Runnable restartCameraRunnable = new Runnable() {
        @Override
        public void run() {
            cameraCtrl.resume();
        }
    };

    @Override
    protected void onPause() {
        Log.debug(TAG, "onPause");

        // Disarmed only when the activity is finishing. A plain pause keeps the guard active.
        if(isFinishing())
            crashGuard.disarm();

        cameraCtrl.pause();
        super.onPause();

        Log.debug("debugMeminfo", "debugMeminfo CameraActivity onPause");
    }

    @Override
    protected void onStop() {
        Log.debug(TAG, "onStop");

        cameraCtrl.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.debug(TAG, "onDestroy");
        crashGuard.disarm();

        // The surface callback is removed before destroy, so later surface events cannot reach a
        // destroyed controller.
        cameraView.getHolder().removeCallback(this);
        cameraCtrl.destroy();
        cameraCtrl = null;

        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // CameraCtrl gets the key first. Default handling runs only when it returns false. onKeyUp
        // follows the same pattern for the back key.
        return cameraCtrl.handleCaptureKey(keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event){
        return cameraCtrl.handleBackKey(keyCode, event)
                || super.onKeyUp(keyCode, event);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        Log.e(TAG, "surfaceCreated");
        cameraCtrl.surfaceCreated(surfaceHolder);
    }

    @Override
    public void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width,
            final int height) {
        Log.e(TAG, "surfaceChanged");
        cameraCtrl.surfaceChanged(surfaceHolder, format, width, height);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        Log.e(TAG, "surfaceDestroyed");
        cameraCtrl.surfaceDestroyed(surfaceHolder);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // getIntent then returns the new intent, but sourceType and calledInBackStack are read
        // only in onCreate, so its extras do not change them here.
        setIntent(intent);
    }

    public static boolean isCameraActive() {
        return cameraActive.get();
    }

    public static void setCameraActive(boolean active) {
        cameraActive.set(active);
    }

    /**
     * Succeeds only when the flag equals expect. Example: compareAndSetCameraActive(false, true)
     * returns true once, and a second identical call returns false until the flag is set back to
     * false.
     */
    public static boolean compareAndSetCameraActive(boolean expect, boolean active) {
        return cameraActive.compareAndSet(expect, active);
    }
}
