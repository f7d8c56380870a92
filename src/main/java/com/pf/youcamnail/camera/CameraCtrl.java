/*
 * Runs a hand-photo camera screen: opens and configures an android.hardware.Camera, shows its
 * preview through a GPU filter view with optional skin beautify, and turns each shot into a
 * nail-detection check that opens the result page or offers a retake. The owner calls create,
 * start, resume, pause, stop and destroy; resume, the surface callbacks and a screen receiver
 * share the screenOn, surfaceReady and cameraStartPending flags that gate startCamera. A shot
 * flows from triggerShot through ShotController to takeShot, which arms a ten-second timeout;
 * pictureCallback decodes and checks the JPEG, then ResultLauncher launches once per resume.
 * Failures and timeouts reopen the camera through resetAfterTimeout, and a camera-active flag held
 * by CameraActivity gates shots and back presses.
 */
package com.pf.youcamnail.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torletro.clgpuimage.BeautifyFilter;
import com.torletro.clgpuimage.GPUImage;
import com.torletro.clgpuimage.GPUImageFilter;
import com.renvivel.ycn.R;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.CameraActivity;
import com.pf.youcamnail.activity.CameraResultActivity;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.camera.SliderProgressTaskParam.SliderMode;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNHandCamEvent;
import com.pf.youcamnail.clflurry.YCNHandCamEvent.Hand;
import com.pf.youcamnail.clflurry.YCNHandCamEvent.Operation;
import com.pf.youcamnail.clflurry.YCNHandCamEvent.PupUpFail;
import com.pf.youcamnail.clflurry.YCNHandCamEvent.SkinBeautify;
import com.pf.youcamnail.gpuimage.ClearColorFilter;
import com.pf.youcamnail.gpuimage.FilterFactory;
import com.pf.youcamnail.gpuimage.camera.GPUImageCameraView;
import com.pf.youcamnail.manicure.DetectionFailureException;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.utility.DrawUtils;
import com.pf.youcamnail.utility.ImageCacheChannel;
import com.pf.youcamnail.utility.PreferenceHelper;
import com.pf.youcamnail.utility.TimerManager;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import w.AnimatedHint;
import app.dialogs.SimpleMessageDialog;

/**
 * Registered as the preview surface's SurfaceHolder.Callback in bindListeners, so surface creation
 * can start the camera and surface destruction stops it.
 */
public class CameraCtrl implements SurfaceHolder.Callback
{
    public static String logTag;

    /**
     * Read by focusThenShoot as fractions of focusAreaView's size; on an 810x1440 focus area this
     * gives the point (405, 1080), horizontally centred and three quarters of the way down.
     */
    public static final PointF focusCenter = new PointF(0.5F, 0.75F); // in relative coordinates

    /**
     * One shared pass-through filter; setSkinBeautify compares currentFilter against it by
     * identity to tell whether beautify is off.
     */
    private static final GPUImageFilter defaultFilter = new GPUImageFilter();

    /**
     * Identifies the shot-timeout message; TimeoutCallback consumes only this what, and whether it
     * is still queued is how pictureCallback tells that a shot is still awaited.
     */
    private static final int MESSAGE_WHAT_TIMEOUT = 315521465;

    /**
     * Extra keys for the result and editor launches; the try-it key is also read from this
     * activity's own intent so its bundle is passed on unchanged.
     */
    private static final String EDIT_ACTIVITY_EXTRA_USER_HAND_INFO = "EditActivity_INTENT_KEY_USER_HAND_INFO";
    private static final String EDIT_ACTIVITY_EXTRA_TRY_IT_BUNDLE = "EditActivity_INTENT_KEY_TRY_IT_BUBDLE";

    Activity activity;
    private View rootView;
    private GPUImageCameraView gpuImageView;
    private BackListener backListener;

    // Views
    private View cameraLayout;
    private View cameraMiddleArea;
    private View hintText;
    private FocusAreaView focusAreaView;
    private TextView countdownText;
    private AnimatedHint countdownHint;
    private View shotButton;
    private View backButton;
    private View timerButton;
    private View touchCaptureButton;
    private View beautifyButton;
    private View beautifyLabel;
    private ImageView switchHandButton;
    private TextView switchHandText;
    private SeekBar intensitySlider;
    private AsyncTask<?, ?, ?> sliderTask; // only one task runs at a time
    private View touchCaptureHint;
    private View scanLineView;
    private View scanFrame;

    // State variables
    private boolean skinBeautifyOn = false;
    /**
     * The filter shown while preview is live; applyPreviewFilter(true) puts it back after the
     * blank white frame.
     */
    private GPUImageFilter currentFilter = defaultFilter;
    /**
     * Created once and reused; setBeautifyIntensity only changes its params, so switching beautify
     * on and off keeps the last intensity.
     */
    private BeautifyFilter beautifyFilter = FilterFactory.createBeautifyFilter();
    private FlashMode flashMode;
    /**
     * Slider value on a 0 to 100 scale, passed to the result page in UserHandInfo and logged cast
     * to an int.
     */
    private float beautifyLevel;
    /**
     * Holds the newest slider param; each change overwrites it, so while a slider task runs only
     * the latest waiting value survives to be applied next.
     */
    private AtomicReference<SliderProgressTaskParam> pendingSliderParam = new AtomicReference<SliderProgressTaskParam>();
    /**
     * Set in resume and cleared in pause and on a screen-off broadcast; surfaceCreated starts the
     * camera only when this and surfaceReady are both true.
     */
    private AtomicBoolean screenOn = new AtomicBoolean(false);
    private AtomicBoolean surfaceReady = new AtomicBoolean(false);
    /**
     * startCamera opens nothing unless this is true; surfaceCreated and the screen-on broadcast
     * set it, while pause, surfaceDestroyed and a successful decode clear it.
     */
    AtomicBoolean cameraStartPending = new AtomicBoolean(false);

    /** Launches the result page */
    ResultLauncher shotGuard;

    /**
     * Built with TimeoutCallback in the constructor; takeShot posts the delayed timeout message to
     * it and several paths remove that message.
     */
    Handler handler;

    /**
     * Both switches are loaded from preferences in initDefaults and written back to preferences
     * whenever their setters run.
     */
    private boolean touchCapture = false;
    private boolean timerEnabled = true;

    private FocusManager focusManager;
    private MotionEventDispatcher touchFocusListener;

    private Display display;
    private SoundPlayer soundPlayer;
    private BroadcastReceiver screenReceiver;

    /**
     * Id chosen by CameraUtils.findCameraId in startCamera; the rotation and orientation helpers
     * need it to compute angles for this camera.
     */
    private int cameraId;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.PictureCallback pictureCallback;

    /**
     * The Handler is bound to the Looper of the thread that runs this constructor, so it has to be
     * built on a thread with a Looper, normally the main thread.
     */
    public CameraCtrl(Activity activity, View rootView, GPUImageCameraView gpuImageView, BackListener backListener)
    {
        this.activity = activity;
        this.rootView = rootView;
        this.gpuImageView = gpuImageView;
        this.backListener = backListener;
        handler = new Handler(new TimeoutCallback());
    }

    /**
     * Does nothing when no BackListener was given; otherwise logs the elapsed time from
     * TimerManager before handing control to the owner.
     */
    private void goBack()
    {
        if (null != backListener)
        {
            EventLogger.log(new YCNHandCamEvent.Builder(Operation.back).elapsed(TimerManager.getInstance().formatElapsed("%d")).build());
            backListener.onBack();
        }
    }

    /**
     * Order matters: soundPlayer must exist before findViews builds FocusManager with it,
     * shotController is created in initCallbacks before any listener can fire, views are found
     * before listeners bind to them, and initDefaults runs last because its setters touch views
     * and focusManager.
     */
    public void create()
    {
        Log.e("CameraActivity", "Create");
        this.display = this.activity.getWindowManager().getDefaultDisplay();
        this.soundPlayer = new SoundPlayer(this.activity);

        this.shotGuard = new ResultLauncher();

        initCallbacks();
        findViews();
        bindListeners();

        registerScreenReceiver();

        initDefaults();
    }

    /**
     * Paired with stop, which releases what this loads.
     */
    public void start()
    {
        Log.e("CameraActivity", "Start");
        this.focusAreaView.loadResources();
    }

    /**
     * Controls stay disabled after resume until previewCallback sees the first preview frame and
     * enables them.
     */
    public void resume()
    {
        Log.e("CameraActivity", "Resume");

        // Clearing the active flag here lets a new shot start even if the previous one ended
        // without clearing it.
        TimerManager.getInstance().resetAll();

        CameraCtrl.setCameraActive(false);
        setControlsEnabled(false);

        this.screenOn.set(true);
        this.surfaceReady.set(true);

        // Lets the next successful decode launch the result page again after returning to this
        // screen.
        this.shotGuard.reset();

        // When a screen-on broadcast already marked the camera as pending, it starts directly;
        // otherwise the white frame is shown and hiding then showing the view makes the surface
        // get created again, which calls surfaceCreated and then startCamera.
        if (this.cameraStartPending.get())
            startCamera();
        else
        {
            applyPreviewFilter(false);
            // Toggle visibility to force the surface to be set up again.
            gpuImageView.setVisibility(View.INVISIBLE);
            gpuImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes resume: no timeout, camera or countdown may survive a pause.
     */
    public void pause()
    {
        Log.e("CameraActivity", "Pause");

        // Removed before stopCamera because stopCamera only removes the timeout when a camera is
        // open; a leftover timeout would otherwise run resetAfterTimeout and reopen the camera
        // while paused.
        this.handler.removeMessages(MESSAGE_WHAT_TIMEOUT);
        stopCamera();
        this.screenOn.set(false);
        this.surfaceReady.set(false);
        // With all three flags cleared, a late surfaceCreated or reopenCamera cannot open the
        // camera until resume runs again.
        this.cameraStartPending.set(false);

        this.shotButton.setSelected(false);
        // Stops pending countdown ticks so a paused screen does not go on to focus and shoot.
        this.shotController.cancelCountdown();
    }

    /**
     * Leaves the blank white frame in place so the next resume does not show a stale preview.
     */
    public void stop()
    {
        Log.e("CameraActivity", "Stop");
        applyPreviewFilter(false);
        this.focusAreaView.releaseResources();
    }

    /**
     * Must follow create, since it unregisters the receiver registered there; calling it twice
     * would make unregisterReceiver throw.
     */
    public void destroy()
    {
        Log.e("CameraActivity", "Destroy");
        this.activity.unregisterReceiver(this.screenReceiver);
        this.soundPlayer.release();
    }

    /**
     * Camera, enter and both volume keys start a shot and are reported as handled; every other key
     * is left to the caller.
     */
    public boolean handleCaptureKey(int keyCode, KeyEvent event)
    {
        boolean modifyStatus = false;

        switch (keyCode)
        {
        case KeyEvent.KEYCODE_CAMERA:
        case KeyEvent.KEYCODE_ENTER:
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            triggerShot();
            modifyStatus = true;
            break;
        }
        return modifyStatus;
    }

    /**
     * Returns true for every key it lists, so the caller should not also handle them.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event)
    {
        boolean modifyStatus = false;

        // Handle back key even if camera is not available.
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_VOLUME_UP:
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_CAMERA:
            modifyStatus = true;
            break;
        case KeyEvent.KEYCODE_BACK:
            // When isCameraActive() reports true, the key is consumed without going back.
            // Volume and camera keys are always consumed here.
            modifyStatus = isCameraActive();

            if(!modifyStatus)
            {
               goBack();
               modifyStatus = true;
            }
            break;
        }
        return modifyStatus;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        Log.e("CameraActivity", "surfaceCreated");
        // Both flags are true only between resume and pause, so a surface created while paused
        // does not open the camera.
        if (this.screenOn.get() && this.surfaceReady.get())
        {
            this.cameraStartPending.set(true);
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w, int h)
    {
        Log.e("CameraActivity", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        Log.e("CameraActivity", "surfaceDestroyed");
        // Clearing the pending flag first keeps startCamera from reopening the camera onto a
        // surface that is going away.
        this.cameraStartPending.set(false);
        stopCamera();
        // Puts the current filter back and makes the view opaque, so the blank white state is left
        // to resume, stop and reopenCamera.
        applyPreviewFilter(true);
    }

    /**
     * The white clear colour matches the one set in bindListeners, so the view reads as plain
     * white while there is no preview.
     */
    private void applyPreviewFilter(boolean on)
    {
        if (on)
        {
            gpuImageView.setAlpha(1.f);
            gpuImageView.setFilter(currentFilter);
        }
        else
        { // Show a blank white frame while no preview is shown.
            gpuImageView.setAlpha(0.f);
            ClearColorFilter filter = new ClearColorFilter();
            filter.setClearColor(1.f, 1.f, 1.f, 1.f);
            gpuImageView.setFilter(filter);
        }
    }

    /**
     * Also turns beautify on, so moving the slider, or initDefaults calling this with 50, leaves
     * skin beautify enabled.
     */
    private void setBeautifyIntensity(float intensity)
    {
        this.beautifyLevel = intensity;
        BeautifyFilter.Params params = new BeautifyFilter.Params();
        params.intensity = intensity;
        beautifyFilter.setParams(params);
        setSkinBeautify(true);
    }

    /**
     * The flag is always stored, but views and the preview filter only change when the chosen
     * filter differs from currentFilter, so repeating the same state does no UI work.
     */
    private void setSkinBeautify(boolean on)
    {
        this.skinBeautifyOn = on;

        GPUImageFilter filter = this.skinBeautifyOn ? beautifyFilter : defaultFilter;
        if (filter != currentFilter)
        {
            // The intensity slider is visible only while beautify is on.
            intensitySlider.setVisibility(this.skinBeautifyOn ? View.VISIBLE : View.INVISIBLE);
            currentFilter = filter;
            gpuImageView.setFilter(currentFilter);

            beautifyButton.setSelected(this.skinBeautifyOn);
            beautifyLabel.setSelected(this.skinBeautifyOn);
        }
    }

    /**
     * visualChange is true for a button tap; at start-up it is false, so the hint fades in only
     * the first time ever, as recorded in preferences.
     */
    private void setTouchCapture(boolean enable, boolean visualChange)
    {
        touchCapture = enable;

        if (touchCapture && (visualChange || !PreferenceHelper.hasShownTouchToShotHint()))
        {
            // Fades in over 500 ms, stays for 2000 ms and fades out over 500 ms, about three
            // seconds in all.
            fadeHint(touchCaptureHint, 2000, 500, 500);
            PreferenceHelper.setShownTouchToShotHint(true);
        }
        else
            touchCaptureHint.setVisibility(View.INVISIBLE);

        this.touchCaptureButton.setSelected(touchCapture);
        PreferenceHelper.setTouchToShotSwitcher(enable);
        // Passes the new touch-capture state, with the current camera and facing, to focusManager,
        // which handles touch focusing.
        applyCameraSettings();
    }

    /**
     * A tap that turns the timer on briefly flashes the starting count of 3; turning it off, or
     * loading it at start-up, just hides the text.
     */
    private void setTimerEnabled(boolean enable, boolean visualChange)
    {
        this.timerEnabled = enable;

        if (this.timerEnabled && visualChange)
        {
            this.countdownText.setText(String.format("%d", 3));
            fadeHint(this.countdownText, 1000, 500, 500);
        }
        else
            this.countdownText.setVisibility(View.INVISIBLE);

        this.timerButton.setSelected(this.timerEnabled);
        PreferenceHelper.setCameraTimerSwitcher(enable);
    }

    /**
     * Builds the ShotController and both camera callbacks before any listener or camera start can
     * use them.
     */
    private void initCallbacks()
    {
        this.shotController = new ShotController();

        // Registered with setOneShotPreviewCallback in startCamera, so it fires for the first
        // frame after each camera start: only then is the live filter shown and are the controls
        // enabled.
        this.previewCallback = new Camera.PreviewCallback() {
            public void onPreviewFrame(byte[] data, Camera camera) {
                Log.d("CameraActivity", "onPreviewFrame");
                applyPreviewFilter(true);
                setControlsEnabled(true);
            }
        };

        // Receives the JPEG from takeShot's takePicture; a picture that arrives after the timeout
        // has fired, or after stopCamera removed the timeout, is ignored.
        this.pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] jpegBuffer, Camera camera) {
                Log.d("JPG", String.valueOf(null != jpegBuffer));

                // This workaround prevents handling onPictureTaken callback after timed out.
                if (handler.hasMessages(MESSAGE_WHAT_TIMEOUT)) {
                    // The check above makes a picture count only while the timeout armed in
                    // takeShot() is still pending. Removing it here stops the timeout from
                    // resetting a shot that did arrive. stopCamera() removes the same message, so
                    // a picture arriving after the camera is stopped is dropped too.
                    handler.removeMessages(MESSAGE_WHAT_TIMEOUT);
                    // A null buffer counts as a failed save: a toast is shown and the screen goes
                    // back.
                    if (null == jpegBuffer)
                        onSaveFailed();
                    else
                    {
                        // Decoding and detection run off the UI thread; onPostExecute hands the
                        // outcome to onDecoded on the UI thread.
                        new AsyncTask<Void, Void, Boolean>() {
                            @Override
                            protected void onPostExecute(Boolean decoded) {
                                onDecoded(decoded);
                            }

                            @Override
                            protected Boolean doInBackground(Void... params) {
                                boolean decodeWorked = false;

                                try {
                                    decodeWorked = decodeBuffer(jpegBuffer);
                                } catch (DecodeJpegBufferException e) {
                                    Log.e("CameraActivity", e.toString());
                                } catch (DetectionFailureException e) {
                                    Log.e("CameraActivity", e.toString());
                                }
                                return decodeWorked;
                            }

                            // Pipeline: decode, fit to the cache size, rotate by EXIF, count
                            // nails, cache and launch. Each step that returns a new bitmap
                            // recycles the one it replaced, so only one copy is kept.
                            private boolean decodeBuffer(byte[] buffer)
                            {
                                boolean decodeWorked = false;

                                Log.d("CameraActivity", "decodeFromBuffer::decodeByteArray");
                                Bitmap handBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

                                if (!Bitmaps.isUsable(handBitmap))
                                    throw new DecodeJpegBufferException("Can not decode image buffer to Bitmap.");
                                Log.d("CameraActivity", "decodeFromBuffer::handBitmap=" + Bitmaps.describe(handBitmap));

                                Log.d("CameraActivity", "decodeFromBuffer::getConstrainedBitmap");
                                // The size limit comes from ImageCacheChannel; when the bitmap
                                // already fits, the same object comes back and nothing is
                                // recycled.
                                Bitmap constrainedBitmap = ImageCacheChannel.fitBitmap(handBitmap);
                                if(constrainedBitmap != handBitmap)
                                {
                                    DrawUtils.recycle(handBitmap);
                                    handBitmap = constrainedBitmap;
                                }
                                Log.d("CameraActivity", "decodeFromBuffer::handBitmap=" + Bitmaps.describe(handBitmap));

                                Log.d("CameraActivity", "decodeFromBuffer::fixOrientation");
                                // EXIF is read from the original JPEG bytes, since the decoded
                                // bitmap carries no orientation of its own.
                                Bitmap fixedBitmap = ExifUtils.rotateBitmap(handBitmap, ExifUtils.readExif(buffer));
                                if(fixedBitmap != handBitmap)
                                {
                                    DrawUtils.recycle(handBitmap);
                                    handBitmap = fixedBitmap;
                                }
                                Log.d("CameraActivity", "decodeFromBuffer::handBitmap=" + Bitmaps.describe(handBitmap));

                                try
                                {
                                    Log.d("CameraActivity", "decodeFromBuffer::checkNailDetectResult");
                                    // On failure the bitmap is recycled here, because nothing else
                                    // holds it, and the exception is rethrown to doInBackground.
                                    checkNailDetectResult(handBitmap);
                                }
                                catch (DetectionFailureException e)
                                {
                                    DrawUtils.recycle(handBitmap);
                                    throw e;
                                }

                                Log.d("CameraActivity", "decodeFromBuffer::setBitmap");
                                // The bitmap is handed to the cache under the CAMERA channel,
                                // which the result page presumably reads; this code no longer
                                // recycles it.
                                ImageCacheChannel.setBitmap(ImageCacheChannel.CAMERA, handBitmap);
                                // Clearing the pending flag makes startCamera do nothing until
                                // surfaceCreated or a screen-on broadcast sets it again, so a
                                // later reopenCamera will not restart the camera.
                                cameraStartPending.set(false);
                                shotGuard.triggerResult();

                                decodeWorked = true;
                                return decodeWorked;
                            }

                            // The scan animation started when the picture arrived is stopped on
                            // both outcomes.
                            protected void onDecoded(Boolean decoded)
                            {
                                stopScanAnimation();

                                if (decoded)
                                {
                                    // A success resets the failure count, so the stronger hint
                                    // returns only after three new failures in a row.
                                    detectionAttempts = 0;
                                }
                                else
                                    ((BaseActivity)activity).runOrQueue(new Runnable(){@Override public void run()
                                    {
                                        // detectionAttempts is counted in checkNailDetectResult,
                                        // so failures one and two show the unable-to-detect text
                                        // and the third and later ones show the white-background
                                        // hint; a JPEG that fails to decode does not add to the
                                        // count.
                                        if(detectionAttempts >= 3)
                                            showRetakeDialog(R.string.camera_hint_white_background_instead);
                                        else
                                            showRetakeDialog(R.string.camera_unable_detect_nails);
                                    }});
                            }

                            // Counts the fingers whose nail Manicurist finds, for the hand the
                            // switch-hand view shows, then releases the Manicurist before judging
                            // the count.
                            private void checkNailDetectResult(Bitmap handBitmap) {
                                detectionAttempts++;
                                Limb limb = isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND;
                                Manicurist manicurist = new Manicurist(limb, handBitmap);

                                int nailCount = 0;
                                for (Finger finger : Finger.values())
                                {
                                    if (manicurist.getNail(finger).hasNail())
                                        nailCount++;
                                }
                                manicurist.release();
                                Log.d("CameraActivity", "checkNailDetectResult::nailCount=" + nailCount + ", detectCount=" + detectionAttempts);

                                // Fewer than four detected nails counts as failure; for example
                                // three nails throws, and four or more lets the shot continue.
                                if (nailCount < 4)
                                    throw new DetectionFailureException("Detect: " + detectionAttempts + "; Valid: " + nailCount);
                            }

                        }.execute();
                    }
                }
            }
        };
    }

    /**
     * Shows the view right away and hides it when the fade-out ends, so the view is left invisible
     * once the animation finishes.
     */
    private static void fadeHint(final View view, int visibleMs, int fadeInMs, final int fadeOutMs)
    {
        view.setVisibility(View.VISIBLE);

        AlphaAnimation fadeIn = new AlphaAnimation(0.f, 1.f);
        fadeIn.setStartOffset(0);
        fadeIn.setDuration(fadeInMs);

        AlphaAnimation fadeOut = new AlphaAnimation(1.f, 0.f);
        // The fade-out waits for the fade-in plus the visible time; with 500 ms in, 1000 ms
        // visible and 500 ms out it runs from 1500 ms to 2000 ms.
        fadeOut.setStartOffset(fadeInMs + visibleMs);
        fadeOut.setDuration(fadeOutMs);
        fadeOut.setAnimationListener(new ViewAnimations.AnimationListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                view.setVisibility(View.INVISIBLE);
            }
        });

        // false lets each fade keep its own interpolator instead of sharing one set by the set.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(fadeOut);

        view.setAnimation(animationSet);
    }

    /**
     * Must run after soundPlayer exists and before bindListeners, which attaches listeners to the
     * views and focusManager created here.
     */
    private void findViews()
    {
        this.cameraLayout = this.rootView.findViewById(R.id.cameraLayout);
        this.cameraMiddleArea = this.rootView.findViewById(R.id.cameraMiddleArea);
        this.hintText = this.rootView.findViewById(R.id.cameraHintText);
        this.focusAreaView = (FocusAreaView)this.rootView.findViewById(R.id.focusAreaView);
        this.countdownText = (TextView)this.rootView.findViewById(R.id.countdownTextView);
        this.countdownHint = (AnimatedHint)this.rootView.findViewById(R.id.countdownHintContent);
        this.shotButton = this.rootView.findViewById(R.id.cameraShotButton);
        this.backButton = this.rootView.findViewById(R.id.cameraBackButton);
        this.timerButton = this.rootView.findViewById(R.id.cameraTimerButton);
        this.touchCaptureButton = this.rootView.findViewById(R.id.cameraTouchToCaptureButton);
        this.beautifyButton = this.rootView.findViewById(R.id.cameraBeautifyBtn);
        this.beautifyLabel = this.rootView.findViewById(R.id.cameraBeautifyText);
        this.switchHandButton = (ImageView)this.rootView.findViewById(R.id.cameraSwitchHandBtn);
        this.switchHandText = (TextView)this.rootView.findViewById(R.id.cameraSwitchHandText);
        this.scanFrame = this.rootView.findViewById(R.id.scanFrame);
        this.scanLineView = this.rootView.findViewById(R.id.scanLine);
        this.touchCaptureHint = this.rootView.findViewById(R.id.cameraTouchToCaptureHint);

        this.focusManager = new FocusManager(this.activity, this.soundPlayer, this.focusAreaView);
        // Touches on focusAreaView go through this dispatcher to focusManager, which bindListeners
        // attaches.
        this.touchFocusListener = new MotionEventDispatcher(this.activity, this.focusManager);

        this.intensitySlider = ((SeekBar)this.rootView.findViewById(R.id.intensitySliderbar));
        this.intensitySlider.setProgress(50);	// default value
        this.intensitySlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Maps the bar onto 0 to 100 whatever its max is; with a max of 200 and progress
                // 50 this sends 25.
                float progress0to100 = 100f * ((float)progress / seekBar.getMax());
                submitSliderParam(new SliderProgressTaskParam.Builder(SliderMode.Smoothen).setProgress((int) progress0to100).setProfile(Manicurist.Profile.FAST).build());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Do nothing.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                float progress0to1 = (float) seekBar.getProgress() / (float) seekBar.getMax();
                float progress0to100 = progress0to1 * 100.0F;
                // Releasing the thumb submits the final value again, so the last position is
                // applied even if intermediate updates were merged.
                submitSliderParam( new SliderProgressTaskParam.Builder(SliderMode.Smoothen).setProgress((int)progress0to100).setProfile(Manicurist.Profile.NORMAL).build() );
            }
        });
    }

    /** Submits a new slider progress param */
    private void submitSliderParam(SliderProgressTaskParam s)
    {
        this.pendingSliderParam.set(s);
        runSliderTask(this.pendingSliderParam.get());
    }

    /** Checks for new params and executes the progress task if appliable */
    private void runSliderTask(SliderProgressTaskParam s)
    {
        if (null != s && null == this.sliderTask)
        {
            switch (s.mode)
            {
                case Smoothen:
                    startSliderTask(s);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Only the progress is read; it is captured before the task starts so later param changes
     * cannot alter this run.
     */
    private void startSliderTask(SliderProgressTaskParam s)
    {
        // Cache current parameter for the task
        final float progressLevel = s.progress;

        this.sliderTask = new AsyncTask<Void, Float, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                return null;
            }

            @Override
            protected void onPostExecute(Void result)
            {
                // onPostExecute runs on the UI thread, so the filter and views are changed from
                // there.
                super.onPostExecute(result);

                // Takes new beautify params
                setBeautifyIntensity(progressLevel);

                // Mark the task as finished
                CameraCtrl.this.sliderTask = null;

                // Then try starting the task again for the newer params if any
                runSliderTask(CameraCtrl.this.pendingSliderParam.getAndSet(null));
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Registers this object as the surface callback, which ties the camera to the surface
     * lifecycle, and wires every button to its handler.
     */
    private void bindListeners()
    {
        this.gpuImageView.setKeepScreenOn(true);
        this.gpuImageView.getHolder().addCallback(this);
        // White clear colour, matching the blank frame applyPreviewFilter shows before the preview
        // starts.
        this.gpuImageView.setClearColor(1.f, 1.f, 1.f, 1.f);

        this.focusAreaView.setOnTouchListener(this.touchFocusListener);

        this.shotButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                triggerShot();
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Goes back only when the active flag was clear, and leaves it set, so a second
                // tap during the exit or during a shot does nothing.
                if(compareAndSetCameraActive(false, true))
                    goBack();
            }
        });
        this.timerButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                setTimerEnabled(!timerEnabled, true);
                EventLogger.log(new YCNHandCamEvent.Builder(Operation.timer).build());
            }
        });

        this.switchHandButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Works only if a view tagged handView exists under cameraMiddleArea; without one
                // the tap does nothing.
                View leftHandView = cameraMiddleArea.findViewWithTag("handView");
                if (null != leftHandView)
                {
                    EventLogger.log(new YCNHandCamEvent.Builder(Operation.change_hand).build());
                    // Flips between 0 and 180 degrees: 0 becomes 180 and 180 becomes 360 % 360 =
                    // 0. isLeftHand reads 0 as the left hand, and at 0 the button shows the
                    // right-hand image and text.
                    leftHandView.setRotationY((leftHandView.getRotationY() + 180.f) % 360.f);
                    switchHandButton.setImageResource(leftHandView.getRotationY() == 0.f ? R.drawable.image_selector_right_hand : R.drawable.image_selector_left_hand);
                    switchHandText.setText(leftHandView.getRotationY() == 0.f ? R.string.camera_right_hand : R.string.camera_left_hand);
                }
            }
        });

        this.beautifyButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                setSkinBeautify(!skinBeautifyOn);
                EventLogger.log(new YCNHandCamEvent.Builder(Operation.skinbeautify).build());
            }
        });

        this.touchCaptureButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                setTouchCapture(!touchCapture, true);
            }
        });

        // When focusManager finishes a focus, as with touch capture, the active flag is cleared
        // and a shot started through the usual guard.
        this.focusManager.setListener(new FocusManager.FocusListener()
        {
            @Override
            public void onAutoFocusStart()
            {
            }

            @Override
            public void onAutoFocusComplete()
            {
                CameraCtrl.setCameraActive(false);
                triggerShot();
            }

            @Override
            public void onAutoFocusCancel()
            {
            }
        });

        // The scan frame starts hidden; takeShot's raw picture callback shows it.
        stopScanAnimation();
    }

    /**
     * Screen-on also marks the camera as pending, so the next resume opens it directly; the
     * camera-button broadcast starts a shot like the hardware keys do.
     */
    private void registerScreenReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("android.intent.action.CAMERA_BUTTON");
        this.screenReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
                {
                    screenOn.set(false);
                }
                else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
                {
                    screenOn.set(true);
                    cameraStartPending.set(true);
                }
                else if (intent.getAction().equals("android.intent.action.CAMERA_BUTTON"))
                    triggerShot();

                Log.e("isScreenOn", String.valueOf(screenOn.get()));
            }
        };
        // Paired with unregisterReceiver in destroy.
        this.activity.registerReceiver(this.screenReceiver, filter);
    }

    /**
     * backFacing starts true so startCamera asks for the back camera first;
     * setBeautifyIntensity(50) also switches beautify on.
     */
    private void initDefaults()
    {
        this.backFacing = true;

        setBeautifyIntensity(50);
        setTimerEnabled(PreferenceHelper.isCameraTimerSwitcherOn(), false);
        setTouchCapture(PreferenceHelper.isTouchToShotSwitcherOn(), false);
    }

    /**
     * Starts only with an open camera and when compareAndSetCameraActive(false, true) succeeds, so
     * presses during a shot are ignored; controls stay disabled until a reset or a new first
     * preview frame.
     */
    private void triggerShot()
    {
        if (null != this.camera && compareAndSetCameraActive(false, true))
        {
            setControlsEnabled(false);
            if (timerEnabled)
                this.shotController.startCountdown();
            else
                this.shotController.focusThenShoot();
        }
    }

    /**
     * Disabling also clears pressed states, so no button stays highlighted while it cannot be
     * clicked.
     */
    private void setControlsEnabled(boolean enable)
    {
        if (!enable)
        {
            this.shotButton.setPressed(false);
            this.backButton.setPressed(false);
            this.timerButton.setPressed(false);
            this.beautifyButton.setPressed(false);
            this.switchHandButton.setPressed(false);
            this.touchCaptureButton.setPressed(false);
        }

        this.shotButton.setClickable(enable);
        this.backButton.setClickable(enable);
        this.timerButton.setClickable(enable);
        this.beautifyButton.setClickable(enable);
        this.switchHandButton.setClickable(enable);
        this.touchCaptureButton.setClickable(enable);
    }

    /**
     * The animation start is posted to the main thread, so calling this from the camera's callback
     * thread still animates there.
     */
    private void startScanAnimation()
    {
        this.scanFrame.setVisibility(View.VISIBLE);
        final Animation scanAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.scan_top_to_bottom);
        Globals.postToMainThread(new Runnable(){@Override public void run() {
            CameraCtrl.this.scanLineView.startAnimation(scanAnimation);
        }});
    }

    final void stopScanAnimation()
    {
        this.scanFrame.setVisibility(View.INVISIBLE);
        this.scanLineView.clearAnimation();
    }

    public void showHint(String message)
    {
        this.countdownHint.showHint(message);
    }

    /**
     * Runs on the UI thread through runOnUiThread because it can be reached from the camera
     * callback.
     */
    final void onSaveFailed()
    {
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.camera_save_picture_faild, Toast.LENGTH_SHORT).show();
                goBack();
            }
        };
        this.activity.runOnUiThread(runner);
    }

    /**
     * The blank frame is shown first on the UI thread, then the camera is stopped and started
     * again in onPostExecute; startCamera only reopens it while cameraStartPending is still true.
     */
    private void reopenCamera()
    {
        Log.e("CameraActivity", "reopenCamera");
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected void onPreExecute()
            {
                applyPreviewFilter(false);
            }

            @Override
            protected Void doInBackground(Void... params)
            {
                return null;
            }

            @Override
            protected void onPostExecute(Void result)
            {
                stopCamera();
                startCamera();
            }
        }.execute();
    }

    /**
     * Does nothing if a camera is already open or no start is pending, so repeated calls from
     * resume, surfaceCreated and reopenCamera open at most one camera.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startCamera()
    {
        if (null == this.camera && this.cameraStartPending.get())
        {
            try
            {
                Log.e("CameraActivity", "startCamera");
                setControlsEnabled(false);
                // Asks for the camera facing the backFacing flag picks; the facing actually opened
                // is read back below.
                this.cameraId = CameraUtils.findCameraId(this.backFacing ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
                try
                {
                    this.camera = Camera.open(this.cameraId);
                }
                catch ( Exception openException )
                {
                    // If open threw, any partly held camera is released and the field cleared so
                    // later calls see no camera.
                    try
                    {
                        if ( null != this.camera )
                            this.camera.release();
                    }
                    catch ( Exception releaseException )
                    {
                        // Do nothing
                    }
                    this.camera = null;

                    // For certain installed packages or device manufacturers a long toast with the
                    // camera permission warning is shown before going back.
                    if (PackageUtils.isPackageInstalled(activity, "com.huawei.pmplus")
                            || PackageUtils.isPackageInstalled(activity, "com.lbe.security.miui")
                            || Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")
                            || Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                        Toast.makeText(activity,
                                R.string.camera_permission_warning_message, Toast.LENGTH_LONG).show();
                    }

                    goBack();
                    return;
                }

                // Records the facing of the camera actually opened, which applyCameraSettings
                // passes to focusManager.
                this.backFacing = CameraUtils.getCameraFacing(this.cameraId) == Camera.CameraInfo.CAMERA_FACING_BACK;
                Log.e("FacingBack", String.valueOf(this.backFacing));

                // Parameters and orientation are set before the preview size is read for scaling,
                // and focusManager gets the camera before the preview starts.
                configureParameters();
                updatePreviewScale();
                applyCameraSettings();
                this.camera.setOneShotPreviewCallback(this.previewCallback);

                this.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE_CAMERA);
                // The view takes over the camera and its preview here; stopCamera hands it back
                // through closeCamera.
                this.gpuImageView.openCamera(this.camera, 90, false, false);
            }
            catch (Exception error)
            {
                if (null != error && null != error.getMessage())
                    Log.e("CameraActivity", error.toString());

                if (null != this.camera)
                {
                    this.camera.release();
                    this.camera = null;
                }

                this.activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            Toast.makeText(activity, R.string.launcherNoCameraAvailable, Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception e)
                        {
                            // Do nothing.
                        }
                        goBack();
                    }
                });
            }
        }
    }

    /**
     * Sets NV21 preview, highest-quality JPEG, orientation, auto focus when supported and auto
     * flash when there is a flash, then writes everything back in one applyParameters call.
     */
    private void configureParameters()
    {
        Camera.Parameters parameters = this.camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);	// 17
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setJpegQuality(100);

        CameraUtils.applyPreviewDefaults(parameters);
        applyRotation(parameters);
        // Uses the camera field directly, not parameters, so it must run after the camera is open.
        configureOrientation();

        if (CameraUtils.supportsAutoFocus(parameters))
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

        if (CameraUtils.hasFlash(parameters))
        {
            this.flashMode = defaultFlashMode();
            applyFlashMode(parameters, this.flashMode);
        }

        CameraUtils.applyExposure(parameters);
        CameraUtils.applyParameters(this.camera, parameters);
    }

    private FlashMode defaultFlashMode()
    {
        return FlashMode.AUTO;
    }

    /**
     * Maps the enum onto the Camera.Parameters flash constants; the parameters are only written to
     * the camera later by the caller.
     */
    private void applyFlashMode(Camera.Parameters parameters, FlashMode flashMode)
    {
        switch (flashMode)
        {
        case AUTO:
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            break;
        case ON:
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            break;
        case OFF:
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            break;
        }
        applyFlashMode(flashMode);
    }

    private void applyFlashMode(FlashMode flashMode)
    {
        // Do nothing.
    }

    /**
     * Uses the current display rotation; takeShot uses the overload below with a recomputed count
     * just before a picture.
     */
    private void applyRotation(Camera.Parameters parameters)
    {
        parameters.setRotation(CameraUtils.getRotationForPicture(this.display.getRotation(), this.cameraId));
    }

    private void applyRotation(int rotateTimes, Camera.Parameters parameters)
    {
        parameters.setRotation(CameraUtils.getRotationForPicture(rotateTimes, this.cameraId));
    }

    /**
     * focusManager gets the same angle as the preview so touch points line up with what is
     * displayed.
     */
    private void configureOrientation()
    {
        int orientationAngleAtSurface = CameraUtils.getDisplayOrientation(this.display.getRotation(), this.cameraId);
        this.camera.setDisplayOrientation(orientationAngleAtSurface);
        this.focusManager.setOrientation(orientationAngleAtSurface);
    }

    /**
     * Resizes focusAreaView so it has the preview's aspect ratio inside cameraMiddleArea: the side
     * with more room is shrunk to fit.
     */
    private void updatePreviewScale()
    {
        if (null != this.camera)
        {
            int areaWidth;
            int areaHeight;

            Camera.Size previewSize = this.camera.getParameters().getPreviewSize();
            areaWidth = this.cameraMiddleArea.getWidth();
            areaHeight = this.cameraMiddleArea.getHeight();

            int frameWidth = previewSize.width;
            int frameHeight = previewSize.height;
            // Normalises the preview size to portrait so frameHeight is the long side; a 1280x720
            // preview becomes 720 wide and 1280 high.
            if ( frameWidth >= frameHeight )
            {
                int temp = frameWidth;
                frameWidth = frameHeight;
                frameHeight = temp;
            }

            boolean isPortrait = ( this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT );
            float scale, wScale, hScale;
            wScale = ( isPortrait ? areaHeight : areaWidth ) / (float) frameHeight;
            hScale = ( isPortrait ? areaWidth : areaHeight ) / (float) frameWidth;
            // Example: portrait area 1080x1440 with a 720x1280 frame gives wScale 1440/1280 =
            // 1.125 and hScale 1080/720 = 1.5; wScale is smaller, so it becomes 1 and hScale 0.75.
            if ( wScale < hScale )
            {
                scale = wScale / hScale;
                wScale = 1.f;
                hScale = scale;
            }
            else if ( wScale > hScale )
            {
                scale = hScale / wScale;
                wScale = scale;
                hScale = 1.f;
            }
            else
            {
                wScale = 1.f;
                hScale = 1.f;
            }
            // Portrait swaps the factors back to screen axes: in the example wScale 0.75 and
            // hScale 1 give an 810x1440 focus area, the same 9:16 ratio as the preview.
            if ( isPortrait )
            {
                float temp = wScale;
                wScale = hScale;
                hScale = temp;
            }
            Log.e("Scale", String.format("%f, %f", wScale, hScale));
            setViewSize(focusAreaView, (int) (wScale*areaWidth), (int)(hScale*areaHeight));
        }
    }

    private void setViewSize(View view, int width, int height)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Also run from setTouchCapture before any camera is open, in which case focusManager receives
     * a null camera.
     */
    private void applyCameraSettings()
    {
        this.focusManager.setCamera(this.camera);
        this.focusManager.setBackFacing(this.backFacing);
        this.focusManager.setTouchCapture(touchCapture);
    }

    /**
     * Hands the camera back to the GPU view, clears it from focusManager and removes any pending
     * timeout, so a late JPEG is dropped and no reset fires after stopping.
     */
    synchronized public void stopCamera()
    {
        if (null != this.camera)
        {
            Log.e("CameraActivity", "stopCamera");
            this.gpuImageView.closeCamera(this.camera);
            this.camera = null;
            this.focusManager.setCamera(null);
            this.handler.removeMessages(MESSAGE_WHAT_TIMEOUT);
            stopScanAnimation();
        }
    }

    /**
     * Reads the hand from the switch-hand view: rotation 0 means left, anything else means right.
     */
    final boolean isLeftHand()
    {
        return this.cameraMiddleArea.findViewWithTag("handView").getRotationY() == 0.f;
    }

    public static interface BackListener
    {
        void onBack();
    }

    /**
     * Returns false for every other message, so the Handler's own handling still runs for them.
     */
    private class TimeoutCallback implements Handler.Callback
    {
        @Override
        public boolean handleMessage(Message message)
        {
            boolean conusmed = false;

            if (message.what == MESSAGE_WHAT_TIMEOUT)
            {
                resetAfterTimeout();
                conusmed = true;
            }
            return conusmed;
        }
    }

    /**
     * Unchecked so decodeBuffer can throw it without declaring it; doInBackground catches it and
     * reports a failed decode.
     */
    static final class DecodeJpegBufferException extends RuntimeException
    {
        private static final long serialVersionUID = -37846495717576247L;

        public DecodeJpegBufferException(String message)
        {
            super(message);
        }
    }

    /**
     * These three delegate to CameraActivity's static flag, so the active state is shared by every
     * CameraCtrl in the process.
     */
    public static boolean isCameraActive()
    {
        return CameraActivity.isCameraActive();
    }

    public static void setCameraActive(boolean enable)
    {
        CameraActivity.setCameraActive(enable);
    }

    public static boolean compareAndSetCameraActive(boolean expected, boolean newFlag)
    {
        return CameraActivity.compareAndSetCameraActive(expected, newFlag);
    }

    /**
     * Launches the result page once per shot.
     */
    class ResultLauncher
    {
        /**
         * Set by the first launch and cleared only by reset, which the constructor and resume
         * call.
         */
        private boolean shotTaken;
        /**
         * Guards triggerResult so two decode tasks finishing together cannot both check shotTaken
         * before it is set.
         */
        private Object lock = new Object();

        public ResultLauncher()
        {
            reset();
        }

        /**
         * Called from the decode task's background thread after the bitmap is cached.
         */
        public void triggerResult()
        {
            synchronized (this.lock)
            {
                launchResultScreen();
            }
        }

        public void reset()
        {
            this.shotTaken = false;
        }

        /**
         * A second call before reset does nothing, so one shot opens at most one result page.
         */
        private void launchResultScreen()
        {
            if (!this.shotTaken)
            {
                this.shotTaken = true;

                boolean leftHand = isLeftHand();
                // Captures hand, beautify state and intensity at capture time for the result page.
                final EditActivity.UserHandInfo userHandInfo =
                        new EditActivity.UserHandInfo(leftHand, skinBeautifyOn, beautifyLevel);

                EventLogger.log(new YCNHandCamEvent.Builder(Operation.capture)
                        .skinBeautify(skinBeautifyOn ? SkinBeautify.on : SkinBeautify.off)
                        .extra(skinBeautifyOn ? String.format("%d", (int) beautifyLevel) : "")
                        .touchCapture(touchCapture ? YCNHandCamEvent.TouchCapture.on : YCNHandCamEvent.TouchCapture.off)
                        .hand(isLeftHand() ? Hand.left : Hand.right)
                        .elapsed(TimerManager.getInstance().formatElapsed("%d"))
                        .build());

                ActivityNavigator.LaunchBuilder navigator = ActivityNavigator.builder(activity);
                // The contest_id extra is passed on from this activity's intent, or an empty value
                // when the intent has no extras.
                navigator.getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                     .putExtra(EDIT_ACTIVITY_EXTRA_USER_HAND_INFO, userHandInfo)
                                     .putExtra(EDIT_ACTIVITY_EXTRA_TRY_IT_BUNDLE, activity.getIntent().getBundleExtra(EDIT_ACTIVITY_EXTRA_TRY_IT_BUNDLE))
				                     .putExtra("contest_id", (activity.getIntent().getExtras() != null) ? activity.getIntent().getExtras().getString("contest_id","") : "");
                navigator.to(CameraResultActivity.class).start();

                Log.d("CameraActivity", "goToAutoBeautifier::UserHandInfo=" + userHandInfo);
            }
        }
    }

    public enum FlashMode
    {
        AUTO,
        OFF,
        ON
    }

    /**
     * Initial choice before any camera is opened; startCamera overwrites it with the facing
     * actually opened.
     */
    private boolean backFacing = true;

    private ShotController shotController;
    /**
     * Failure counter shared by the decode task, which increments and resets it, and
     * cancelListener, which resets it; it decides which retake message is shown.
     */
    int detectionAttempts = 0;
    private View.OnClickListener openEditorListener = new View.OnClickListener(){@Override public void onClick(View v)
    {
        openEditor();
    }};

    /**
     * Stops the camera first so it is released before the editor opens, then forwards only the
     * try-it bundle.
     */
    private void openEditor()
    {
        stopCamera();

        ActivityNavigator.LaunchBuilder navigator = ActivityNavigator.builder(activity);
        navigator.getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                             .putExtra(EDIT_ACTIVITY_EXTRA_TRY_IT_BUNDLE, activity.getIntent().getBundleExtra(EDIT_ACTIVITY_EXTRA_TRY_IT_BUNDLE));
        navigator.to(EditActivity.class).start();
    }

    /**
     * Logs the retake and reopens the camera; detectionAttempts is kept, so repeated retakes lead
     * to the white-background hint.
     */
    private View.OnClickListener retakeListener = new View.OnClickListener(){@Override public void onClick(View v)
    {
        EventLogger.log(new YCNHandCamEvent.Builder(Operation.capture)
                .skinBeautify(skinBeautifyOn ? SkinBeautify.on : SkinBeautify.off)
                .extra(skinBeautifyOn ? String.format("%d", (int) beautifyLevel) : "")
                .touchCapture(touchCapture ? YCNHandCamEvent.TouchCapture.on : YCNHandCamEvent.TouchCapture.off)
                .hand(isLeftHand() ? Hand.left : Hand.right)
                .popUpFail(PupUpFail.retake)
                .build());
        resetAfterTimeout();
    }};

    /**
     * Resets the failure count and leaves for the editor instead of retrying.
     */
    private View.OnClickListener cancelListener = new View.OnClickListener(){@Override public void onClick(View v)
    {
        EventLogger.log(new YCNHandCamEvent.Builder(Operation.capture)
                .skinBeautify(skinBeautifyOn ? SkinBeautify.on : SkinBeautify.off)
                .extra(skinBeautifyOn ? String.format("%d", (int) beautifyLevel) : "")
                .touchCapture(touchCapture ? YCNHandCamEvent.TouchCapture.on : YCNHandCamEvent.TouchCapture.off)
                .hand(isLeftHand() ? Hand.left : Hand.right)
                .elapsed(TimerManager.getInstance().formatElapsed("%d"))
                .popUpFail(PupUpFail.cancel)
                .build());
        detectionAttempts = 0;
        openEditor();
    }};

    /**
     * Shows the hint text again, clears the active flag and keeps controls disabled until the
     * reopened camera's first preview frame enables them.
     */
    private void resetAfterTimeout()
    {
        this.hintText.setVisibility(View.VISIBLE);
	    CameraCtrl.setCameraActive(false);
        setControlsEnabled(false);
        reopenCamera();
    }

    /**
     * Uses the application resources from Globals for the texts; the dialog cannot be cancelled,
     * so only Cancel or Retake closes it.
     */
    private void showRetakeDialog(int messageId)
    {
        Resources resources = Globals.getInstance().getResources();
        String message = resources.getString(messageId);
        String cancelText = resources.getString(R.string.dialog_Cancel);
        String retakeText = resources.getString(R.string.camera_result_retake);
        SimpleMessageDialog dialog = new SimpleMessageDialog.Builder(this.activity, true)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                .setMessage(message, SimpleMessageDialog.ButtonInfo.STYLE_DEFAULT)
                .setLeftButton(new SimpleMessageDialog.ButtonInfo(cancelText, cancelListener, true, SimpleMessageDialog.ButtonInfo.STYLE_DEFAULT))
                .setRightButton(new SimpleMessageDialog.ButtonInfo(retakeText, retakeListener, true, SimpleMessageDialog.ButtonInfo.STYLE_HIGHLIGHT))
                .build();
        dialog.setCancelable(false);
        dialog.show();
        // The hint text is hidden while the dialog is up; retake brings it back through
        // resetAfterTimeout.
        this.hintText.setVisibility(View.INVISIBLE);
    }

    /**
     * Drives one shot: an optional countdown, then focusing, then capture with a timeout. Its
     * handler and posted task run on the thread that built it.
     */
    public class ShotController
    {
        private final int initialCount = 0;

        /**
         * Created when initCallbacks runs in create, so ticks are posted to that thread's Looper.
         */
        private Handler countdownHandler = new Handler();
        private int countdownRemaining = 0;
        private Runnable countdownTask;
        /**
         * When set at the end of a countdown, focus goes through focusManager, whose completion
         * listener starts the shot, instead of focusThenShoot.
         */
        private boolean autoFocusPending = false;

        public ShotController()
        {
            // Example from startCountdown: run shows 3 and schedules itself one second later, then
            // 2, then 1; at the fourth run the count is 0, so about three seconds after the start
            // the shot proceeds.
            this.countdownTask = new Runnable()
            {
                public void run()
                {
                    if (countdownRemaining > 0)
                    {
                        CameraCtrl.this.countdownText.setVisibility(View.INVISIBLE);
                        showHint(String.format("%d", countdownRemaining));
                        countdownHandler.postDelayed(this, 1000L);
                        countdownRemaining--;
                    }
                    else
                    {
                        CameraCtrl.this.countdownText.setText(null);
                        if (autoFocusPending)
                        {
                            autoFocusPending = false;
                            try
                            {
                                camera.autoFocus(focusManager);
                            }
                            catch (Exception e)
                            {
                                // If autoFocus throws, the failure is reported to focusManager so
                                // its listener still runs.
                                focusManager.onAutoFocus(false, camera);
                            }
                        }
                        else
                            focusThenShoot();
                    }
                }
            };
        }

        /**
         * Removes only ticks not yet run; a tick already running finishes normally.
         */
        public void cancelCountdown()
        {
            this.countdownHandler.removeCallbacks(this.countdownTask);
        }

        /**
         * Cancelling first makes sure a repeated start cannot leave two countdown chains running.
         */
        public void startCountdown()
        {
            cancelCountdown();
            this.countdownRemaining = 3;
            this.countdownTask.run();
        }

        /**
         * Moves the focus area to focusCenter when the camera supports focus areas, then
         * autofocuses and shoots whether or not focusing succeeds.
         */
        private void focusThenShoot()
        {
            // With no camera the shot is abandoned: the active flag is cleared and controls
            // re-enabled so the user can try again.
            if (null == CameraCtrl.this.camera)
            { // camera is closed
                CameraCtrl.setCameraActive(false);
                setControlsEnabled(true);
            }
            else
            {
                Camera.Parameters parameters;
                try
                {
                    parameters = camera.getParameters();
                }
                catch (Exception error)
                {
                    Log.e("Camera::applyAutoFocus()", "Cannot camera.getParameters()");
                    parameters = null;
                    // Reading parameters failed, so the camera is reopened and no shot is taken.
                    resetAfterTimeout();
                }
                if (null != parameters)
                {
                    if (parameters.getMaxNumFocusAreas() > 0)
                    {
                        int areaWidth = focusAreaView.getWidth();
                        int areaHeight = focusAreaView.getHeight();
                        // Example on an 810x1440 focus area: f = (405, 1080). A 90-degree display
                        // orientation rotates it to (1080, 404); 180 mirrors it to (404, 359).
                        PointF f = new PointF(focusCenter.x * areaWidth, focusCenter.y * areaHeight);
                        int displayRotation = CameraUtils.getDisplayOrientation(CameraCtrl.this.display.getRotation(), CameraCtrl.this.cameraId);
                        // For 90 degrees the area sizes are left as they are, so computeFocusRect
                        // receives (1440, 810); the other branch swaps them and passes (810,
                        // 1440).
                        if( displayRotation == 90 )
                        {
                            float temp = f.y;
                            f.y = focusAreaView.getWidth() -1 - f.x;
                            f.x = temp;
                        }
                        else
                        {
                            if ( displayRotation == 180 )
                            {
                                f.x = focusAreaView.getWidth() -1 - f.x;
                                f.y = focusAreaView.getHeight() -1 - f.y;
                            }
                            int temp = areaWidth;
                            areaWidth = areaHeight;
                            areaHeight = temp;
                        }

                        Rect focusRect = CameraUtils.computeFocusRect(areaHeight, areaWidth, f, Globals.getInstance().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.focus_area_extend_half_width_height));
                        Rect rect = CameraUtils.normalizeRect(focusRect, areaHeight, areaWidth);
                        Log.w("CameraActivity", "normalized focusArea:" + rect.toString());
                        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                        // 1000 is the highest weight Camera.Area accepts; with a single area the
                        // weight only marks it as the area to use.
                        focusAreas.add(new Camera.Area(rect, 1000));
                        parameters.setFocusAreas(focusAreas);
                        try
                        {
                            // A failed setParameters is only logged; focusing and the shot still
                            // go ahead with the old areas.
                            CameraUtils.applyParameters(camera, parameters);
                        }
                        catch (Exception e)
                        {
                            Log.e("Camera::applyAutoFocus()", "Cannot camera.setParameters()");
                        }
                        try
                        {
                            // The shot follows focusing whatever the success flag is, and an
                            // autoFocus exception also shoots directly, so a focus problem never
                            // blocks the capture.
                            camera.autoFocus(new Camera.AutoFocusCallback()
                            {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera)
                                {
                                    takeShot();
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            takeShot();
                        }
                    }
                    else
                        takeShot();
                }
            }
        }

        /**
         * Arms the ten-second timeout before anything else, so pictureCallback can only accept a
         * JPEG while that message is still pending, and the timeout resets the camera if no
         * picture arrives.
         */
        public void takeShot()
        {
            Message message = handler.obtainMessage(MESSAGE_WHAT_TIMEOUT);
            handler.sendMessageDelayed(message, 10000L);

            new AsyncTask<Void, Void, Boolean>()
            {
                @Override
                protected void onPreExecute()
                {
                    CameraCtrl.this.shotButton.setSelected(false);
                    if (null != camera)
                        camera.setPreviewCallbackWithBuffer(null);
                }

                @Override
                protected Boolean doInBackground(Void... params)
                {
                    Camera.Parameters parameters;
                    try
                    {
                        // A null camera makes getParameters throw a NullPointerException, caught
                        // here as a failed shot.
                        parameters = camera.getParameters();
                    }
                    catch (Exception e)
                    {
                        Log.w("Camera::takeShot()", "Cannot camera.getParameters()", e);
                        return false;
                    }
                    if (null != parameters)
                    {
                        // Display rotation is a quarter-turn count from 0 to 3, and (4 - r) % 4
                        // reverses it: 0 stays 0, 1 becomes 3 and 3 becomes 1.
                        applyRotation((4 - display.getRotation()) % 4, parameters); // must be performed before camera.takePicture()
                        // Exposure and white balance are locked only when CameraUtils enables it
                        // and the camera supports each lock.
                        if (CameraUtils.lockAutoSettings)
                        {
                            if (parameters.isAutoExposureLockSupported())
                                parameters.setAutoExposureLock(true);
                            if (parameters.isAutoWhiteBalanceLockSupported())
                                parameters.setAutoWhiteBalanceLock(true);
                        }
                        try
                        {
                            CameraUtils.applyParameters(camera, parameters);
                        }
                        catch (Exception error)
                        {
                            Log.w("Camera::takeShot()", "Cannot camera.setParameters() 1", error);
                            // One retry after 200 ms; if the second attempt also fails, the shot
                            // is abandoned and onPostExecute resets.
                            try
                            { // wait briefly, then retry once
                                TimeUnit.MILLISECONDS.sleep(200L);
                            }
                            catch (InterruptedException e)
                            {
                                // Do nothing.
                            }
                            try
                            {
                                CameraUtils.applyParameters(camera, parameters);
                            }
                            catch (Exception e)
                            {
                                Log.w("Camera::takeShot()", "Cannot camera.setParameters() 2", e);
                                return false;
                            }
                        }
                    }

                    // When CameraUtils says a shutter callback is needed an empty one is passed;
                    // otherwise null is passed and the raw callback plays the sound itself.
                    Camera.ShutterCallback shutter = CameraUtils.needsShutterCallback() ? new Camera.ShutterCallback()
                    {
                        public void onShutter()
                        {
                            // Do nothing.
                        }
                    }
                            : null;

                    if (null == camera)
                        return false;
                    try
                    {
                        // The preview is restarted before takePicture; a failure in either is
                        // caught and counted as a failed shot.
                        camera.startPreview();
                        camera.takePicture(shutter, new Camera.PictureCallback()
                        {
                            // Makes the sound and scan animation happen once per shot even if the
                            // raw callback is called again.
                            private boolean taken = false;

                            public void onPictureTaken(byte[] data, Camera camera)
                            {
                                if (!taken)
                                {
                                    taken = true;
                                    if (null == shutter)
                                        soundPlayer.play(0);
                                    Globals.postToMainThread(new Runnable(){@Override public void run() {
                                        startScanAnimation();
                                    }});
                                }
                            }
                        }, null, pictureCallback);
                    }
                    catch (Exception e)
                    {
                        Log.w("Camera::takeShot()", "Cannot start preview or take shot.", e);
                        return false;
                    }
                    return true;
                }

                // Only failures act here: the timeout is removed so it cannot reset a second time,
                // the scan is stopped and the camera reopened. On success the timeout stays armed
                // until pictureCallback removes it.
                @Override
                protected void onPostExecute(Boolean result)
                {
                    if (!result)
                    {
                        handler.removeMessages(MESSAGE_WHAT_TIMEOUT);
                        stopScanAnimation();
                        resetAfterTimeout();
                    }
                }
            }.execute();
        }
    }
}
