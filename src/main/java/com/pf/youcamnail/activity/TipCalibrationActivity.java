/*
 * Edits the nail-tip fit for one finger. A caller registers a FingerCalibration in a static map
 * under a key, then starts the activity with that key in an extra. onCreate shows the
 * calibration's bitmap at its point and scale. One TipCalibrationDrawable is the overlay, the
 * touch handler and the slider listener. Done reads the drawable's transform and angle into a
 * TipCalibrationResult and returns it under the same key. The map entry is removed when the
 * activity finishes.
 */
package com.pf.youcamnail.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.BaseActivity;
import com.pf.youcamnail.calibration.FingerCalibration;
import com.pf.youcamnail.calibration.TipCalibrationDrawable;
import com.pf.youcamnail.calibration.TipCalibrationResult;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNAdjustEvent;

import java.util.HashMap;
import java.util.Map;

import w.panzoomview.PanZoomView;
import w.panzoomview.ViewSetting;

/**
 * Fine tune of one nail tip: the hand is shown zoomed on the nail, the tip can be moved, turned
 * and scaled on it and its angle set with the slider. Done returns a TipCalibrationResult under
 * the key the caller registered its calibration with.
 */
public class TipCalibrationActivity extends BaseActivity {
    private static final String TAG = "TipCalibrationActivity";
    /**
     * The map is static, so an entry put by start is found by the activity created afterwards.
     * Entries leave the map only in onDestroy, and only when the activity is finishing.
     */
    private static final Map<String, FingerCalibration> calibrations = new HashMap<>();

    private String calibrationKey;
    private FingerCalibration calibration;
    private TipCalibrationDrawable tipDrawable;

    /**
     * Registers the calibration the activity started with this key works on.
     */
    public static void start(String key, FingerCalibration calibration) {
        // This only stores the calibration and starts no activity. The caller must still launch
        // the activity with the key in the TipCalibrationActivity_TIP_CALIBRATION_KEY extra. Using
        // the same key again replaces the earlier entry.
        calibrations.put(key, calibration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calibrationKey = getIntent().getStringExtra("TipCalibrationActivity_TIP_CALIBRATION_KEY");
        calibration = calibrations.get(calibrationKey);
        // If no calibration is registered under the key, the screen closes at once. onDestroy then
        // finds tipDrawable null and only removes the key.
        if (calibration == null) {
            Log.e(TAG, "no calibration registered under " + calibrationKey);
            finish();
            return;
        }

        setContentView(R.layout.tip_calibration_editor);
        // Logs a show event whose source comes from the TipCalibrationActivity_SOURCE_NAME_KEY
        // extra.
        EventLogger.log(new YCNAdjustEvent.AdjustEventBuilder(YCNAdjustEvent.Operation.show)
                .withSource(YCNAdjustEvent.Source.fromValue(getIntent().getStringExtra("TipCalibrationActivity_SOURCE_NAME_KEY")))
                .build());

        // This one object holds the tip's transform and angle. Touches, the overlay drawing and
        // the slider all act on it, and Done reads it.
        tipDrawable = new TipCalibrationDrawable(calibration.getManicurist(), calibration.getFinger());
        final PanZoomView calibrationView = (PanZoomView) findViewById(R.id.calibrationView);
        calibrationView.setBitmap(calibration.getBitmap(), false);
        final PointF point = calibration.getPoint();
        calibrationView.setTransform(point.x, point.y, calibration.getScale(), 0);
        calibrationView.setViewSetting(new ViewSetting.Builder()
                .setTouchEventHandler(tipDrawable)
                .addOverlayDrawable(tipDrawable)
                .build());

        final SeekBar angleBar = (SeekBar) findViewById(R.id.calibrationAngleBar);
        // The progress is set before the listener is attached, so this first setProgress does not
        // call back into the drawable.
        angleBar.setProgress(tipDrawable.getProgress(angleBar));
        angleBar.setOnSeekBarChangeListener(tipDrawable);

        findViewById(R.id.calibrationCancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns no data, so the caller keeps its previous fit.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.calibrationDoneBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipCalibrationResult result = new TipCalibrationResult.ResultBuilder()
                        .setMatrix(tipDrawable.getTransform())
                        .setAngle(tipDrawable.getAngle())
                        .setFinger(calibration.getFinger())
                        .build();
                Intent data = new Intent();
                // The result goes under calibrationKey, so the caller reads it with the key it
                // registered.
                data.putExtra(calibrationKey, result);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A destroy that is not a finish, such as a configuration change, keeps the entry, so the
        // recreated activity finds the calibration again.
        if (isFinishing()) {
            calibrations.remove(calibrationKey);
        }
        // tipDrawable is null when onCreate stopped early.
        if (tipDrawable != null) {
            tipDrawable.recycle();
            tipDrawable = null;
        }
        super.onDestroy();
    }
}
