/*
 * Drives the tip calibration screen from caller to result. It builds a temporary project and a
 * Manicurist on its source image with a shape template, then records the index nail's centre and
 * starting matrix. A FingerCalibration is registered through the static start under the key
 * "editor", and the activity is launched with that key as its extra. A 150-pixel horizontal drag
 * on the calibration view is followed by Done. The screen must finish with RESULT_OK and return a
 * TipCalibrationResult for the index finger under the same key, with the matrix translation moved
 * right by the drag divided by the zoom.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pf.youcamnail.calibration.FingerCalibration;
import com.pf.youcamnail.calibration.TipCalibrationResult;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.hands.HandModels;
import com.renvivel.ycn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tip of a nail on the model hand is moved on the calibration screen and Done hands the
 * new placement back under the caller's key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class TipCalibrationActivityTest {

    @Test
    public void draggedTipComesBackOnDone() {
        ProjectManager.Project project = ProjectManager.getInstance().createTempProject();
        Bitmap hand = project.getSourceImage();
        // The limb follows the project's hand side so that the model hand matches the picture.
        Manicurist manicurist = new Manicurist(project.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND, hand,
                HandModels.getHandModel(TemplateManager.SkinTemplate.getLimit()));
        manicurist.setShape(NailShape.create(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_D_03"), 1f));
        PointF center = manicurist.getNail(Finger.INDEX_FINGER).getCornerPosition().getCenter();
        // This is the matrix whose translation values the result is measured against.
        Matrix start = manicurist.getNail(Finger.INDEX_FINGER).getMatrix();

        // The calibration must be stored under the key before the activity is created. The intent
        // extra must carry the same string, or the activity cannot find it.
        TipCalibrationActivity.start("editor", new FingerCalibration.Builder().setManicurist(manicurist).setBitmap(hand)
                .setFinger(Finger.INDEX_FINGER).setPoint(center.x, center.y).setScale(3f).build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TipCalibrationActivity.class)
                .putExtra("TipCalibrationActivity_TIP_CALIBRATION_KEY", "editor");
        // The qualifiers give a 411x891dp portrait xhdpi screen. Idling after setup runs posted
        // work, so the calibration view has a real size before it is touched.
        TipCalibrationActivity activity = Robolectric.buildActivity(TipCalibrationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View view = activity.findViewById(R.id.calibrationView);
        // The drag starts at the centre of the view.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 15 pixels, 20 ms apart, reach x + 150 at 200 ms. The release at 240 ms
        // stays at x + 150, so the drag is 150 pixels to the right and none vertically.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x + i * 15, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, x + 150, y, 0));
        activity.findViewById(R.id.calibrationDoneBtn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is read under the same key the caller passed to start.
        TipCalibrationResult result = shadowOf(activity).getResultIntent().getParcelableExtra("editor");
        assertEquals(Finger.INDEX_FINGER, result.getFinger());
        // A Matrix holds nine values, and MTRANS_X and MTRANS_Y are its translation entries.
        float[] before = new float[9], after = new float[9];
        start.getValues(before);
        result.getMatrix().getValues(after);
        // 150 view pixels at a zoom of 3 move the tip about 50 image pixels to the right.
        assertEquals(before[Matrix.MTRANS_X] + 50f, after[Matrix.MTRANS_X], 5f);
        // The drag was purely horizontal, so the vertical translation must stay within the same
        // 5-pixel tolerance.
        assertEquals(before[Matrix.MTRANS_Y], after[Matrix.MTRANS_Y], 5f);
    }
}
