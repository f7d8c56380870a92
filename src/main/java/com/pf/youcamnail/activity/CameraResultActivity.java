/*
 * Shows the hand photo just taken with virtual nails placed by a Manicurist engine, and lets the
 * user correct each nail, smooth the skin and lengthen the fingers before moving on to
 * EditActivity. onCreate binds the views, reads the user hand info extra and the cached camera
 * bitmap, and initEngine builds the engine; if detection fails, a dialog offers the model hand or
 * a retake. Slider moves go through submitSliderTask, which keeps only the latest request and
 * starts a SmoothenTask or LengthenTask only while no slider task is recorded as running; all
 * tasks share AsyncTask's serial executor and a lock that also guards releasing or replacing the
 * engine. Tapping a nail hint opens TipCalibrationActivity, whose result is written into the
 * engine; the per-finger change is summed in totalAdjustments so it can be reapplied when a
 * lengthen drag rebuilds the engine from the original photo. The start button forwards every
 * nail's angle, matrix and corners to EditActivity in a cleared task.
 */
package com.pf.youcamnail.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torletro.clgpuimage.GPUImage;
import com.torletro.clgpuimage.GPUImageFilter;
import com.renvivel.ycn.R;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.youcamnail.ActivityNavigator;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.calibration.FingerCalibration;
import com.pf.youcamnail.calibration.TipCalibrationResult;
import com.pf.youcamnail.camera.SliderProgressTaskParam;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNAdjustEvent;
import com.pf.youcamnail.clflurry.YCNHandCamConfirmEvent;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.gpuimage.SkinSmoothenFilter;
import com.pf.youcamnail.layout.EditLayoutContainer;
import com.pf.youcamnail.manicure.CornerPosition;
import com.pf.youcamnail.manicure.DetectionFailureException;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.pages.project.TitleBar;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.utility.DebouncedClickListener;
import com.pf.youcamnail.utility.DisplayUtils;
import com.pf.youcamnail.utility.HintView;
import com.pf.youcamnail.utility.ImageCacheChannel;
import com.pf.youcamnail.utility.TimerManager;
import com.pf.youcamnail.utility.ViewAnimations;
import com.pf.youcamnail.utility.image.BitmapResizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import w.NailPlaceholder;
import app.dialogs.SimpleMessageDialog;

public class CameraResultActivity extends BaseActivity {
    private static final String TAG = "CameraResultActivity";
    /**
     * Request code passed to startActivityForResult when a nail hint opens TipCalibrationActivity;
     * onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_CODE_TIP_CALIBRATION = 8741365;

    /**
     * Snapshot of one nail's four corners and rotation. The lists holding these are filled in
     * Finger.values() order, so finger.ordinal() is the index used when reading them back.
     */
    private static final class FingerAdjustment {
        public CornerPosition corners;

        public float angle;
    }

    private TitleBar topBar;
    private EditLayoutContainer editImageView;
    private Manicurist manicurist;
    private SeekBar intensitySlider;
    private TextView intensityText;
    private SeekBar lengthenSlider;
    private View useModelHandButton;
    private View retakeButton;
    private View startButton;
    /**
     * Skin-smoothing intensity on the 0 to 100 scale the intensity slider produces; it starts from
     * the hand info and changes only when a slider SmoothenTask finishes, and the start button
     * compares it with the intent's value.
     */
    private float skinIntensity;
    private boolean isSkinSmoothen = false;
    /**
     * Slider task currently marked as running; while non-null, runSliderTask starts nothing, and
     * the done handlers reset it before draining pendingSliderTask.
     */
    private AsyncTask<?, ?, ?> runningTask;
    /**
     * Latest slider request; each submit overwrites it, so of the positions reported while a task
     * runs only the last one survives.
     */
    private final AtomicReference<SliderProgressTaskParam> pendingSliderTask = new AtomicReference<SliderProgressTaskParam>();
    /**
     * Unfiltered camera photo; engines rebuilt for lengthening start from it, and slider smoothing
     * filters it while resultImage is null.
     */
    private Bitmap originalImage;
    private float initialLightingStrength;
    /**
     * Output buffer the size of originalImage, allocated lazily by LengthenTask. A FAST pass
     * recycles it and sets it to null after display; a NORMAL pass keeps it, and slider smoothing
     * then filters it instead of originalImage.
     */
    private Bitmap resultImage;
    /**
     * One tap target per finger; setupFingerHints puts a new HintView into every entry each time
     * it runs.
     */
    private Map<Finger, HintView> fingerHints = new EnumMap<Finger, HintView>(Finger.class);
    /**
     * Last lengthen progress actually processed by a LengthenTask; the start button forwards it to
     * EditActivity.
     */
    private int lengthenAmount;
    private View tapHereHint;
    /**
     * Nail positions recorded when a hint is tapped, before calibration opens; empty until the
     * first tap.
     */
    private List<FingerAdjustment> startAdjustments = new ArrayList<FingerAdjustment>();
    /**
     * Running sum of calibration changes per finger, seeded with zeros once the engine is ready.
     */
    private final List<FingerAdjustment> totalAdjustments = new ArrayList<FingerAdjustment>();
    /**
     * Serializes engine access between the main thread (button handlers, onDestroy,
     * LengthenTask.onPreExecute) and background renders, so releasing or replacing the Manicurist
     * waits for a render holding the lock.
     */
    private final Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_camera_result);
        // bindViews must run first because loadUserHandInfo writes to editImageView; both
        // dereference the user hand info extra without a null check, so the extra has to be
        // present.
        bindViews();
        loadUserHandInfo(getIntent());

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Resetting the timers makes the durations logged by the three buttons count from the
        // latest resume.
        TimerManager.getInstance().resetAll();
        EventLogger.log(
            new YCNHandCamConfirmEvent.Builder(YCNHandCamConfirmEvent.Operation.show)
                .build()
        );
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Taking the lock makes the release wait for any background render that holds it; tasks
        // that run later see a null engine through isNotReady.
        synchronized (lock) {
            releaseManicurist();
        }
        editImageView.setMaskViewSetting(null);
        editImageView.setMaskBitmapWithoutAnimation(null);
        // A null editImageView makes isNotReady true, so task callbacks arriving after destruction
        // skip their UI work.
        editImageView = null;
        useModelHandButton.setOnClickListener(null);
        retakeButton.setOnClickListener(null);
        startButton.setOnClickListener(null);
        topBar.clearClickListeners();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent reads, in the start button and LengthenTask, see the new extras; the
        // engine and photo are not reloaded.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult::requestCode=" + requestCode);
        switch (requestCode) {
            case REQUEST_CODE_TIP_CALIBRATION:
                Log.d(TAG, "onActivityResult::resultCode=" + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "onActivityResult::data=" + data);
                    if (null != data) {
                        // The calibration result is read under key TAG, the same key the hint
                        // click hands to TipCalibrationActivity.
                        TipCalibrationResult result = data.getParcelableExtra(TAG);
                        Log.d(TAG, "onActivityResult::TipCalibrationResult=" + result);
                        if (null != result) {
                            // The corrected matrix and rotation go straight into the engine's
                            // nail; the SmoothenTask below re-renders with them.
                            Manicurist.FingerNail nail = manicurist.getNail(result.getFinger());
                            nail.setMatrix(result.getMatrix());
                            nail.setRotation(result.getAngle());
                            // The no-argument SmoothenTask only re-renders and is not recorded in
                            // runningTask.
                            SmoothenTask smoothenTask = new SmoothenTask();
                            smoothenTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                            // Returning from calibration ends the attention animation on every
                            // finger's hint.
                            for (Finger key : Finger.values()) {
                                fingerHints.get(key).stopAnimation();
                            }
                            // Must follow the matrix and rotation updates, because the change is
                            // measured from the snapshot taken at the tap to the nail's state now.
                            accumulateAdjustment(result.getFinger());
                            // Reapplies skin smoothing at the current intensity with the NORMAL
                            // profile after the engine change.
                            submitSliderTask(
                                new SliderProgressTaskParam.Builder(SliderProgressTaskParam.SliderMode.Smoothen).setProgress(
                                    (int) skinIntensity).setProfile(Manicurist.Profile.NORMAL).build()
                            );
                        }
                    }
                }
                break;
        }

    }

    private void loadUserHandInfo(Intent intent) {
        EditActivity.UserHandInfo handInfo = (EditActivity.UserHandInfo) intent.getSerializableExtra("EditActivity_INTENT_KEY_USER_HAND_INFO");
        isSkinSmoothen = handInfo.isSkinSmoothen;
        Log.d(TAG, "initEngine::UserHandInfo=" + handInfo);

        // Camera bitmap from the shared cache; without it there is nothing to process, so the
        // screen goes straight to EditActivity with the model hand.
        originalImage = ImageCacheChannel.getBitmap(ImageCacheChannel.CAMERA);
        Log.d(TAG, "initEngine::originalImage=" + Bitmaps.describe(originalImage));
        if (null == originalImage) {
            fallbackToModelHand();
        } else {
            Bitmap initialSource = originalImage;
            // With smoothing on, the filtered photo is what is shown and used as the render
            // source, while originalImage stays unfiltered for later rebuilds.
            if (isSkinSmoothen) {
                skinIntensity = handInfo.getSkinSmoothenIntensity();
                GPUImageFilter filter = SkinSmoothenFilter.create(skinIntensity);
                initialSource = GPUImage.applyFilter(originalImage, filter);
            }

            editImageView.setMaskBitmapWithoutAnimation(initialSource);

            // originalImage is used for detection and initialSource as the render source; they are
            // the same object when smoothing is off.
            initEngine(originalImage, initialSource, handInfo);
        }
    }

    private void onEngineReady() {//manicurist already created,after rendering init hand;
        // First render of the detected hand, queued on the same serial executor as the slider
        // tasks.
        SmoothenTask smoothenTask = new SmoothenTask();
        smoothenTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        findViewById(R.id.cameraResultBottomBar).setVisibility(View.VISIBLE);
        // Recorded once so recreateManicurist can give every rebuilt engine the same lighting.
        initialLightingStrength = manicurist.getLightingStrength();
        // totalAdjustments is seeded only here, so accumulating and reapplying corrections stay
        // no-ops until detection has succeeded.
        captureInitialAdjustments();
    }

    private void onDetectionFailed() {
        // Hiding the bottom bar keeps the sliders and start button out of reach while there is no
        // engine.
        findViewById(R.id.cameraResultBottomBar).setVisibility(View.INVISIBLE);
        showDetectionFailureDialog();
    }

    private void showDetectionFailureDialog() {
        // Posted to the main thread so the dialog is built and shown there whichever thread calls
        // this.
        Globals.postToMainThread(
            new Runnable() {
                @Override
                public void run() {
                    Resources res = Globals.getInstance().getResources();
                    SimpleMessageDialog simpleMessageDialog = new SimpleMessageDialog.Builder(CameraResultActivity.this, true).setLayoutType(
                        SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                        .setMessage(res.getString(R.string.camera_unable_detect_nails), SimpleMessageDialog.ButtonInfo.textColorDefault)
                        .setPositiveButton(
                            new SimpleMessageDialog.ButtonInfo(res.getString(R.string.welcome_use_model_hand), useModelHandListener, true, SimpleMessageDialog.ButtonInfo.textColorDefault)
                        ).setNegativeButton(
                        new SimpleMessageDialog.ButtonInfo(
                            res.getString(R.string.camera_result_retake), retakeListener, true, SimpleMessageDialog.ButtonInfo.textColorHighlight)
                    ).build();
                    // Any dismissal, including one caused by either button, calls the retake
                    // listener; its throttle and isDestroyed checks decide whether it acts again.
                    simpleMessageDialog.setOnDismissListener(
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                retakeButton.callOnClick();
                            }
                        }
                    );
                    simpleMessageDialog.show();
                }
            }
        );

    }

    /**
     * Leaves with the model hand: after logging, it launches EditActivity without nail data and
     * then releases the engine, all under the lock so no background render is using it.
     */
    private final View.OnClickListener useModelHandListener = new DebouncedClickListener() {
        @Override
        public void onClick(View view) {
            synchronized (lock) {
                // isThrottled drops repeated taps within the debounce window, and isDestroyed
                // drops taps that arrive after teardown.
                if (isThrottled() || isDestroyed()) {
                    return;
                }

                EventLogger.log(
                    new YCNHandCamConfirmEvent.Builder(YCNHandCamConfirmEvent.Operation.model_hand)
                        .setDuration(TimerManager.getInstance().formatElapsed("%d"))
                        .build()
                );

                startEditActivity(false);

                Log.d(TAG, "startEditActivity:: use model hand click");
                releaseManicurist();
            }
        }
    };

    private final View.OnClickListener retakeListener = new DebouncedClickListener() {
        @Override
        public void onClick(View view) {
            synchronized (lock) {
                if (isThrottled() || isDestroyed()) {
                    return;
                }

                EventLogger.log(
                    new YCNHandCamConfirmEvent.Builder(YCNHandCamConfirmEvent.Operation.retake)
                        .setDuration(TimerManager.getInstance().formatElapsed("%d"))
                        .build()
                );

                // Closes this screen without launching another; the engine is released afterwards
                // while the lock is still held.
                finish();
                releaseManicurist();
            }
        }
    };

    private final View.OnClickListener startListener = new DebouncedClickListener() {
        @Override
        public void onClick(View view) {
            synchronized (lock) {
                if (isThrottled() || isDestroyed()) {
                    return;
                }
                // Hand info as delivered in the intent; its smoothing intensity is the baseline
                // for reporting whether the user changed it.
                EditActivity.UserHandInfo handInfo = (EditActivity.UserHandInfo) getIntent().getSerializableExtra("EditActivity_INTENT_KEY_USER_HAND_INFO");

                YCNHandCamConfirmEvent.Builder eventBuilder = new YCNHandCamConfirmEvent.Builder(YCNHandCamConfirmEvent.Operation.start);

                if (null != handInfo) {
                    if (handInfo.isSkinSmoothen) {
                        // Float.compare returns 0 only for equal values: 40.0 against 40.0 reports
                        // no, while 40.0 against 55.0 reports yes and records 55.
                        boolean isChanged = 0 != Float.compare(handInfo.getSkinSmoothenIntensity(), skinIntensity);
                        eventBuilder.setChangeSkinBeautify(isChanged ? YCNHandCamConfirmEvent.ChangeSkinBeautify.yes : YCNHandCamConfirmEvent.ChangeSkinBeautify.no);
                        if (isChanged) {
                            handInfo.setSkinSmoothenIntensity(skinIntensity);
                            eventBuilder.setSkinBeautifyIntensity(String.format("%d", (int) skinIntensity));
                        }
                    }

                    // The lengthen amount is stored and logged whatever its value, including 0
                    // when no lengthen task has run.
                    handInfo.setLenghtenFingersIntensity(lengthenAmount);
                    eventBuilder.setLengthenIntensity(String.format("%d", lengthenAmount));
                }

                EventLogger.log(
                    eventBuilder.setDuration(TimerManager.getInstance().formatElapsed("%d"))
                        .build()
                );

                startEditActivity(true);

                Log.d(TAG, "startEditActivity:: use user hand click");
                // Release must follow startEditActivity, whose user-hand branch reads every
                // nail's angle, matrix and corners.
                releaseManicurist();
            }
        }
    };

    private void startEditActivity(boolean useUserHand) {
        ActivityNavigator.LaunchBuilder builder = ActivityNavigator.with(this);
        // NEW_TASK together with CLEAR_TASK starts EditActivity in a fresh task, removing this and
        // earlier screens. The try-it bundle and source name are forwarded, and the contest id
        // falls back to an empty string when the intent has no extras.
        builder.getIntent()
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE", getIntent().getBundleExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE"))
            .putExtra("EditActivity_INTENT_KEY_SOURCE_NAME", YCNLobbyEvent.Source.cam.getValue())
            .putExtra("contest_id", (getIntent().getExtras() != null ? getIntent().getExtras().getString("contest_id", "") : ""));
        // User-hand mode reads the live engine: each finger's angle, matrix and corners are packed
        // into a TipCalibrationResult under that finger's extra key, followed by the hand info.
        if (useUserHand) {
            for (Finger finger : Finger.values()) {
                Manicurist.FingerNail nail = manicurist.getNail(finger);
                TipCalibrationResult result = new TipCalibrationResult.ResultBuilder().setAngle(nail.getRotation())
                    .setMatrix(nail.getMatrix())
                    .setCornerPosition(nail.getCornerPosition())
                    .build();
                builder.getIntent()
                    .putExtra(
                        EditActivity.getFingerExtraKey(finger),
                        result
                    );
            }
            builder.getIntent()
                .putExtra("EditActivity_INTENT_KEY_USER_HAND_INFO",
                    getIntent().getSerializableExtra("EditActivity_INTENT_KEY_USER_HAND_INFO")
                );
        }
        builder.setTarget(EditActivity.class)
            .launch();
        finish();
    }

    private void bindViews() {
        // Wraps the edit layout; all later mask, rect and hint updates go through this container.
        editImageView = new EditLayoutContainer(findViewById(R.id.edit_layout));

        useModelHandButton = findViewById(R.id.useModelHandBtn);
        useModelHandButton.setOnClickListener(useModelHandListener);
        retakeButton = findViewById(R.id.retakeBtn);
        retakeButton.setOnClickListener(retakeListener);
        startButton = findViewById(R.id.startBtn);
        startButton.setOnClickListener(startListener);

        topBar = new TitleBar.Builder(findViewById(R.id.cameraReaultTopbar))
            .setCaption(Globals.getInstance().getApplicationContext().getString(R.string.camera_result_hint_tap_adjust))
            .setSeparatorVisible(true)
            .build();

        ((TextView) findViewById(R.id.hintText)).setText(R.string.hand_hint_tap_here);
        ((TextView) findViewById(R.id.hintText)).setTextColor(getResources().getColor(R.color.black));
        tapHereHint = findViewById(R.id.hintTapHere);
        intensityText = (TextView) findViewById(R.id.intensityText);
        TextView intensityLabel = (TextView) findViewById(R.id.intensitySliderbarText);
        intensitySlider = (SeekBar) findViewById(R.id.intensitySliderbar);

        lengthenSlider = (SeekBar) findViewById(R.id.lengthenSliderbar);
        // The same extra decides whether the smoothing slider exists; with smoothing off it is
        // hidden and only lengthening is offered.
        EditActivity.UserHandInfo handInfo = (EditActivity.UserHandInfo) getIntent().getSerializableExtra("EditActivity_INTENT_KEY_USER_HAND_INFO");
        if (handInfo.isSkinSmoothen) {
            intensityLabel.setVisibility(View.VISIBLE);
            intensitySlider.setVisibility(View.VISIBLE);
            intensitySlider.setProgress((int) handInfo.getSkinSmoothenIntensity());
            intensitySlider.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Maps the slider position to a 0 to 100 intensity: progress 30 with max
                        // 60 gives 50. The FAST profile is used while dragging, and the shown
                        // number is cleared when the task finishes.
                        float amount = 100.0f * ((float) progress / seekBar.getMax());
                        intensityText.setText(String.format("%d", (int) amount));
                        submitSliderTask(
                            new SliderProgressTaskParam.Builder(SliderProgressTaskParam.SliderMode.Smoothen).setProgress((int) amount
                            ).setProfile(Manicurist.Profile.FAST).build());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Same 0 to 100 mapping on release, submitted with the NORMAL profile.
                        float amount = (float) seekBar.getProgress() / seekBar.getMax() * 100.0f;
                        submitSliderTask(
                            new SliderProgressTaskParam.Builder(SliderProgressTaskParam.SliderMode.Smoothen).setProgress((int) amount)
                                .setProfile(Manicurist.Profile.NORMAL).build());
                    }
                }
            );
        } else {
            intensitySlider.setVisibility(View.GONE);
            intensityLabel.setVisibility(View.GONE);
        }

        lengthenSlider.setOnSeekBarChangeListener(
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Lengthen uses the raw progress without rescaling; FAST tasks show a
                    // downscaled result and keep the current engine.
                    submitSliderTask(
                        new SliderProgressTaskParam.Builder(SliderProgressTaskParam.SliderMode.Lengthen).setProgress(progress
                        ).setProfile(Manicurist.Profile.FAST).build());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // setKeepOriginal(true) makes this LengthenTask rebuild the engine from the
                    // original photo before the drag starts.
                    final int progress = seekBar.getProgress();
                    submitSliderTask(
                        new SliderProgressTaskParam.Builder(SliderProgressTaskParam.SliderMode.Lengthen).setProgress(progress
                        ).setProfile(Manicurist.Profile.FAST).setKeepOriginal(true).build());
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    final int progress = seekBar.getProgress();
                    // NORMAL on release replaces the engine through the snapshot and then queues a
                    // smoothing pass (see onLengthenDone).
                    submitSliderTask(
                        new SliderProgressTaskParam.Builder(SliderProgressTaskParam.SliderMode.Lengthen).setProgress(progress
                        ).setProfile(Manicurist.Profile.NORMAL).build());
                }
            }
        );
    }

    /**
     * Submits a new slider task. If no task is running, it is started right away;
     * otherwise it replaces the pending one and is performed later.
     */
    private void submitSliderTask(SliderProgressTaskParam taskParam) {
        // The latest request wins: a request stored here overwrites any that has not started yet.
        pendingSliderTask.set(taskParam);
        // If a task is running, this call does nothing and the request waits until that task's
        // done handler drains pendingSliderTask.
        runSliderTask(pendingSliderTask.get());
    }

    /**
     * Runs the provided task, unless it is null, a task is already running, or the activity isn't ready.
     */
    private void runSliderTask(SliderProgressTaskParam taskParam) {
        if (null == taskParam || null != runningTask || isNotReady()) {
            return;
        }
        // Smoothen ignores the profile and uses progress as its intensity; Lengthen turns the
        // profile into the fast flag, so only FAST versus any other profile matters.
        switch (taskParam.mode) {
            case Smoothen:
                runningTask = new SmoothenTask(taskParam.progress)
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
            case Lengthen:
                runningTask = new LengthenTask((int) taskParam.progress, taskParam.profile == Manicurist.Profile.FAST, taskParam.keepOriginal)
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                break;
        }
    }

    private void initEngine(final Bitmap originalImage, final Bitmap bitmap, EditActivity.UserHandInfo handInfo) {
        try {
            // Detection happens while the engine is constructed; a DetectionFailureException
            // leaves manicurist null, so isNotReady stays true and the failure dialog is shown
            // instead.
            manicurist = new Manicurist(handInfo.isLeftHand ? Limb.LEFT_HAND : Limb.RIGHT_HAND, originalImage);
            // Reference comparison: replaceSource runs only when a smoothed copy was made.
            if (bitmap != originalImage) {
                manicurist.replaceSource(bitmap);
            }
        } catch (DetectionFailureException e) {
            onDetectionFailed();
            return;
        }
        // Hints, template and first render all need an engine, so they follow the try block; the
        // initial hints are animated and the tap hint is shown.
        setupFingerHints(originalImage, true);
        applyTemplate();
        onEngineReady();
    }

    private void setupFingerHints(final Bitmap handImage, final boolean delayedAndEnabled) {
        // Rects are updated from the current engine before the hints are attached, so they line up
        // with its nails.
        editImageView.updateFingerRects(manicurist);

        for (final Finger item : Finger.values()) {
            // A new HintView per finger on each call; the map entries are replaced and handed to
            // setNailViews below.
            HintView mHintView = new HintView(this);
            fingerHints.put(item, mHintView);
            if (delayedAndEnabled) {
                mHintView.startAnimation();
            }
            mHintView.setOnClickListener(
                new View.OnClickListener() {
                    // Captures this hint's finger; the loop below acts only when it reaches that
                    // finger.
                    Finger target = item;

                    @Override
                    public void onClick(View view) {
                        // Snapshot taken before calibration, so accumulateAdjustment can compute
                        // the change when the result comes back.
                        saveStartAdjustments();
                        hideTapHint();
                        for (Finger finger : Finger.values()) {
                            if (finger != target) {
                                continue;
                            }
                            // Calibration is centered on the middle of the nail's four corners,
                            // with zoom limited by the container's scale for this image.
                            PointF tipCenter = manicurist.getNail(finger).getCornerPosition().getCenter();

                            editImageView.computeMaskScale(handImage);
                            // The calibration data is registered under key TAG, and the same key
                            // is put into the launch intent below before starting it for a result.
                            TipCalibrationActivity.start(
                                TAG,
                                new FingerCalibration.Builder().setManicurist(manicurist)
                                    .setBitmap(handImage)
                                    .setFinger(finger)
                                    .setPoint(tipCenter.x, tipCenter.y)
                                    .setScale(editImageView.getZoomLimit())
                                    .build()
                            );
                            EventLogger.log(
                                new YCNHandCamConfirmEvent.Builder(YCNHandCamConfirmEvent.Operation.click_nail)
                                    .build()
                            );
                            Intent intent = new Intent(getApplicationContext(), TipCalibrationActivity.class);
                            intent.putExtra("TipCalibrationActivity_TIP_CALIBRATION_KEY", TAG);
                            intent.putExtra("TipCalibrationActivity_SOURCE_NAME_KEY", YCNAdjustEvent.Source.handcam.getValue());
                            startActivityForResult(intent, REQUEST_CODE_TIP_CALIBRATION);
                            break;
                        }
                        // Only animated hints, from the initial setup, are stopped here.
                        if (delayedAndEnabled) {
                            for (Finger key : Finger.values()) {
                                fingerHints.get(key).stopAnimation();
                            }
                        }
                    }
                }
            );
        }
        editImageView.setNailViews(fingerHints);
        if (delayedAndEnabled) {
            showTapHint();
        }
    }

    private void applyTemplate() {
        // Every engine gets the nail shape from this one fixed template id; it is called after
        // each Manicurist is built or recreated.
        manicurist.setShape(NailShape.forTemplate(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_D_03")));
    }

    private boolean isNotReady() {
        // Checked on the main thread and inside the lock in background work, so a task started
        // before release or destruction produces nothing.
        return isDestroyed() || null == manicurist || null == editImageView;
    }

    /**
     * Records the current corners and angle of every finger in Finger order, replacing the
     * previous snapshot.
     */
    private void saveStartAdjustments() {
        startAdjustments.clear();
        for (Finger finger : Finger.values()) {
            FingerAdjustment adjustment = new FingerAdjustment();
            adjustment.corners = manicurist.getNail(finger).getCornerPosition();
            adjustment.angle = manicurist.getNail(finger).getRotation();
            startAdjustments.add(adjustment);
        }
    }

    private void captureInitialAdjustments() {
        // Builds one entry per finger and writes zero into all eight corner coordinates and the
        // angle, giving totalAdjustments a zero starting sum indexed by ordinal.
        for (Finger finger : Finger.values()) {
            FingerAdjustment adjustment = new FingerAdjustment();
            adjustment.corners = manicurist.getNail(finger).getCornerPosition();
            adjustment.angle = manicurist.getNail(finger).getRotation();

            adjustment.corners.leftTop.x = 0;
            adjustment.corners.leftTop.y = 0;
            adjustment.corners.leftBottom.x = 0;
            adjustment.corners.leftBottom.y = 0;
            adjustment.corners.rightTop.x = 0;
            adjustment.corners.rightTop.y = 0;
            adjustment.corners.rightBottom.x = 0;
            adjustment.corners.rightBottom.y = 0;
            adjustment.angle = 0;

            totalAdjustments.add(adjustment);
        }
    }

    private void accumulateAdjustment(Finger finger) {
        // Without a prior tap there is no baseline, so the calibration result is not counted.
        if (startAdjustments.isEmpty()) {
            return;
        }
        // The change is current minus snapshot, added to the running sum. Example: angle 10 at the
        // tap and 15 after calibration adds 5; a second calibration from 15 to 12 adds -3, leaving
        // a total of 2. Each corner coordinate follows the same rule.
        FingerAdjustment oldAdjustment = startAdjustments.get(finger.ordinal());

        FingerAdjustment adjustment = new FingerAdjustment();
        adjustment.corners = manicurist.getNail(finger).getCornerPosition();
        adjustment.angle = manicurist.getNail(finger).getRotation();

        adjustment.corners.leftTop.x -= oldAdjustment.corners.leftTop.x;
        adjustment.corners.leftTop.y -= oldAdjustment.corners.leftTop.y;
        adjustment.corners.leftBottom.x -= oldAdjustment.corners.leftBottom.x;
        adjustment.corners.leftBottom.y -= oldAdjustment.corners.leftBottom.y;
        adjustment.corners.rightTop.x -= oldAdjustment.corners.rightTop.x;
        adjustment.corners.rightTop.y -= oldAdjustment.corners.rightTop.y;
        adjustment.corners.rightBottom.x -= oldAdjustment.corners.rightBottom.x;
        adjustment.corners.rightBottom.y -= oldAdjustment.corners.rightBottom.y;
        adjustment.angle -= oldAdjustment.angle;

        totalAdjustments.get(finger.ordinal()).corners.leftTop.x += adjustment.corners.leftTop.x;
        totalAdjustments.get(finger.ordinal()).corners.leftTop.y += adjustment.corners.leftTop.y;
        totalAdjustments.get(finger.ordinal()).corners.leftBottom.x += adjustment.corners.leftBottom.x;
        totalAdjustments.get(finger.ordinal()).corners.leftBottom.y += adjustment.corners.leftBottom.y;
        totalAdjustments.get(finger.ordinal()).corners.rightTop.x += adjustment.corners.rightTop.x;
        totalAdjustments.get(finger.ordinal()).corners.rightTop.y += adjustment.corners.rightTop.y;
        totalAdjustments.get(finger.ordinal()).corners.rightBottom.x += adjustment.corners.rightBottom.x;
        totalAdjustments.get(finger.ordinal()).corners.rightBottom.y += adjustment.corners.rightBottom.y;
        totalAdjustments.get(finger.ordinal()).angle += adjustment.angle;
    }

    private void applyAccumulatedAdjustments() {
        // Empty means the engine never became ready, so there is nothing to reapply.
        if (totalAdjustments.isEmpty()) {
            return;
        }

        // Adds the summed corrections to a newly detected engine's positions: a detected angle of
        // 20 with a total of 2 becomes 22, so user corrections survive a rebuild from the original
        // photo.
        for (Finger finger : Finger.values()) {
            FingerAdjustment adjustment = new FingerAdjustment();
            adjustment.corners = manicurist.getNail(finger).getCornerPosition();
            adjustment.angle = manicurist.getNail(finger).getRotation();

            adjustment.corners.leftTop.x += totalAdjustments.get(finger.ordinal()).corners.leftTop.x;
            adjustment.corners.leftTop.y += totalAdjustments.get(finger.ordinal()).corners.leftTop.y;
            adjustment.corners.leftBottom.x += totalAdjustments.get(finger.ordinal()).corners.leftBottom.x;
            adjustment.corners.leftBottom.y += totalAdjustments.get(finger.ordinal()).corners.leftBottom.y;
            adjustment.corners.rightTop.x += totalAdjustments.get(finger.ordinal()).corners.rightTop.x;
            adjustment.corners.rightTop.y += totalAdjustments.get(finger.ordinal()).corners.rightTop.y;
            adjustment.corners.rightBottom.x += totalAdjustments.get(finger.ordinal()).corners.rightBottom.x;
            adjustment.corners.rightBottom.y += totalAdjustments.get(finger.ordinal()).corners.rightBottom.y;
            adjustment.angle += totalAdjustments.get(finger.ordinal()).angle;

            manicurist.getNail(finger).setCornerPosition(adjustment.corners);
            manicurist.getNail(finger).setRotation(adjustment.angle);
        }
    }

    /**
     * Background render of the engine, optionally after re-filtering the source for skin
     * smoothing.
     */
    private class SmoothenTask extends AsyncTask<Void, Void, Bitmap> {
        private final float intensity;
        private final boolean fromSlider;

        /**
         * Re-render only: no filter is applied and skinIntensity is left unchanged.
         */
        SmoothenTask() {
            this(0.0f, false);
        }

        /**
         * Slider path: the intensity is applied as a filter and, once rendered, becomes
         * skinIntensity.
         */
        SmoothenTask(float intensity) {
            this(intensity, true);
        }

        SmoothenTask(float intensity, boolean fromSlider) {
            this.intensity = intensity;
            this.fromSlider = fromSlider;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isNotReady()) {
                showLoadingDelayed();
            }
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Runs under the lock and re-checks readiness, since the engine may have been released
            // between scheduling and running.
            synchronized (lock) {
                if (isNotReady()) {
                    return null;
                }
                if (fromSlider) {
                    GPUImageFilter filter = SkinSmoothenFilter.create(intensity);

                    // Prefers the lengthen output kept by a NORMAL LengthenTask; otherwise the
                    // original photo is filtered.
                    Bitmap image = (resultImage != null) ? resultImage : originalImage;

                    Bitmap dst = GPUImage.applyFilter(image, filter);

                    manicurist.replaceSource(dst);
                }
                return manicurist.render();
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onSmoothenDone(bitmap);
        }

        protected void onSmoothenDone(Bitmap outputImage) {
            // On a released engine or a null render, only the loading indicator is hidden.
            if (isNotReady() || null == outputImage) {
                hideLoading();
                return;
            }

            if (fromSlider) {
                // The intensity is committed only after a successful render, so the start button
                // compares against what is on screen.
                skinIntensity = intensity;
            }
            editImageView.setMaskBitmapWithoutAnimation(outputImage);
            editImageView.updateFingerRects(manicurist);
            hideLoading();
            intensityText.setText("");

            // Clears the busy marker before draining the latest pending request; runSliderTask
            // ignores a null one.
            runningTask = null;

            runSliderTask(pendingSliderTask.getAndSet(null));
        }
    }

    /**
     * Lengthen slider work: FAST shows a downscaled preview from the current engine, while NORMAL
     * replaces the engine with one built from the snapshot and renders it.
     */
    private class LengthenTask extends AsyncTask<Void, Void, Bitmap> {
        private final int amount;
        private final boolean fastProfile;
        private final boolean keepOriginal;

        LengthenTask(int amount, boolean fastProfile, boolean keepOriginal) {
            this.amount = amount;
            this.fastProfile = fastProfile;
            this.keepOriginal = keepOriginal;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isNotReady()) {
                return;
            }
            showLoadingDelayed();
            hideTapHint();
            EditActivity.UserHandInfo handInfo = (EditActivity.UserHandInfo) getIntent().getSerializableExtra("EditActivity_INTENT_KEY_USER_HAND_INFO");
            // Drag start rebuilds on the main thread under the lock: a new engine from the
            // unfiltered photo, hints without animation, the summed corrections, then the
            // template. The corrections must come after the new engine exists and before any
            // render.
            if (keepOriginal) {
                synchronized (lock) {
                    releaseManicurist();
                    manicurist = new Manicurist(handInfo.isLeftHand ? Limb.LEFT_HAND : Limb.RIGHT_HAND, originalImage);
                    setupFingerHints(originalImage, false);
                    applyAccumulatedAdjustments();
                    applyTemplate();
                }
            }
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            synchronized (lock) {
                if (isNotReady()) {
                    return null;
                }
                // Records the amount being processed, so the start button forwards the last
                // processed value.
                lengthenAmount = amount;
                // Allocated with the photo's size in ARGB_8888 only when absent; a FAST pass frees
                // it afterwards, so the next pass allocates again.
                if (null == resultImage) {
                    resultImage = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), Bitmap.Config.ARGB_8888);
                }
                // The snapshot factory is built from the current engine for this amount with
                // resultImage as its target; FAST returns that buffer directly, NORMAL replaces
                // the engine through it.
                Manicurist.SnapshotFactory factory = manicurist.snapshotFor(amount, resultImage);
                return fastProfile ? resultImage : recreateManicurist(factory);
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onLengthenDone(bitmap);
        }

        protected void onLengthenDone(Bitmap outputImage) {
            if (isNotReady() || null == outputImage) {
                hideLoading();
                return;
            }

            if (fastProfile) {
                Point size = Globals.getInstance().getScreenSize();
                // Limits the preview to half the output height and to the screen's longer side:
                // output 4000 tall on a 1080x2340 screen gives min(2000, 2340) = 2000.
                int max_dim = Math.min(outputImage.getHeight() / 2, Math.max(size.x, size.y));
                editImageView.setMaskBitmapWithoutAnimation(BitmapResizer.resize(resultImage, max_dim, true));
                // The buffer is recycled once resized for display and set to null, so slider
                // smoothing falls back to originalImage and the next pass allocates anew.
                resultImage.recycle();
                resultImage = null;
            } else {
                editImageView.setMaskBitmapWithoutAnimation(outputImage);
                // Hints are rebuilt against the new engine and resultImage, without animation.
                setupFingerHints(resultImage, false);
                editImageView.updateFingerRects(manicurist);
            }

            hideLoading();
            intensityText.setText("");

            runningTask = null;

            // FAST drains the latest request; NORMAL drops any pending request, reshows the tap
            // hint and queues smoothing at the committed intensity instead.
            if (fastProfile) {
                runSliderTask(pendingSliderTask.getAndSet(null));
            } else {
                showTapHint();
                pendingSliderTask.getAndSet(null);
                submitSliderTask(
                    new SliderProgressTaskParam.Builder(SliderProgressTaskParam.SliderMode.Smoothen).setProgress((int) skinIntensity).setProfile(Manicurist.Profile.NORMAL).build());
            }
        }
    }

    private void showTapHint() {
        // Hiding first cancels a running bounce; after the 1000 ms delay the runnable reads
        // measured sizes and positions, which exist only after layout.
        hideTapHint();
        Globals.postDelayedOnMainThread(
            new Runnable() {
                @Override
                public void run() {
                    tapHereHint.setVisibility(View.VISIBLE);
                    NailPlaceholder middleFinger = (NailPlaceholder) findViewById(R.id.middleFinger);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tapHereHint.getLayoutParams());
                    // Centers the hint horizontally on the middle-finger placeholder and aligns
                    // its bottom with the placeholder's bottom: left 300, finger width 80 and hint
                    // width 120 give 300 - 60 + 40 = 280, putting both centers at 340.
                    params.leftMargin = middleFinger.getLeft() - (tapHereHint.getMeasuredWidth() / 2) + (middleFinger.getMeasuredWidth() / 2);
                    params.topMargin = middleFinger.getBottom() - tapHereHint.getMeasuredHeight();
                    tapHereHint.setLayoutParams(params);
                    tapHereHint.requestLayout();
                    ViewAnimations.bounceRepeated(
                        tapHereHint,
                        DisplayUtils.sumDimensions(R.dimen.t4dp),
                        2
                    ).start();
                }
            },
            1000
        );
    }

    private void hideTapHint() {
        tapHereHint.clearAnimation();
        tapHereHint.setVisibility(View.INVISIBLE);
    }

    private Bitmap recreateManicurist(Manicurist.SnapshotFactory factory) {
        // Runs inside the lock from LengthenTask.doInBackground; the new engine gets the lighting
        // recorded at first render and the fixed template before it renders.
        manicurist = factory.create();
        manicurist.setLightingStrength(initialLightingStrength);
        applyTemplate();
        return manicurist.render();
    }

    private void releaseManicurist() {
        // The null check makes repeated release a no-op; callers hold the lock, and the null
        // engine makes isNotReady true.
        if (null != manicurist) {
            manicurist.release();
            manicurist = null;
        }
    }

    private void fallbackToModelHand() {
        // Same launch as the model-hand button, without its event log or engine release, since no
        // engine exists yet.
        startEditActivity(false);
    }
}
