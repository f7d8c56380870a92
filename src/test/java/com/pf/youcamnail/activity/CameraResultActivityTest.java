/*
 * Each test builds the camera result activity from a sample model-hand image placed in the image
 * cache's camera slot plus a hand-info extra. It waits until the bottom bar shows, then acts on
 * the screen and checks the intent it starts or the finish it makes. shot() must run before each
 * build, since it sets that shared cache slot. Native graphics mode makes drawing produce real
 * pixels, which the nail-tap test samples to find where the nail is.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.renvivel.ycn.R;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.utility.ImageCacheChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The camera result: the shot hand with its nails found, the skin and finger-length sliders,
 * and its three ways on: start editing the own hand, the model hand instead, or a retake.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraResultActivityTest {

    /**
     * Polls up to 500 times: sleeps 10 ms for background threads, then advances the main looper 50
     * ms so delayed posts fire. The final assertion turns a timeout, about 5 s of real sleep, into
     * a failure.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The result screen of a shot of the model hand, as the camera leaves it. */
    private static Activity shot() throws Exception {
        // The asset stream closes as soon as decoding ends.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("samples/hand_model_1.jpg")) {
            ImageCacheChannel.setBitmap(ImageCacheChannel.CAMERA, BitmapFactory.decodeStream(in));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraResultActivity.class)
                .putExtra("EditActivity_INTENT_KEY_USER_HAND_INFO", new EditActivity.UserHandInfo(true, true, 40f));
        final Activity result = Robolectric.buildActivity(CameraResultActivity.class, intent).setup().get();
        // A visible bottom bar is the sign that the screen is ready to act on.
        idleUntil(() -> result.findViewById(R.id.cameraResultBottomBar).getVisibility() == View.VISIBLE);
        return result;
    }

    private static Intent editor(Activity result) {
        // getNextStartedActivity consumes the intent, so a second call would return the next one
        // or null.
        Intent edit = shadowOf(result).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // Moving to the editor also finishes the result screen.
        assertTrue(result.isFinishing());
        return edit;
    }

    @Test
    public void slidersThenStartEditingTheOwnHand() throws Exception {
        Activity result = shot();
        SeekBar lengthen = result.findViewById(R.id.lengthenSliderbar);
        // The lengthen slider goes to 30 and the skin slider to 60.
        lengthen.setProgress(30);
        SeekBar skin = result.findViewById(R.id.intensitySliderbar);
        assertEquals(View.VISIBLE, skin.getVisibility());
        skin.setProgress(60);
        // Idling, then 200 ms of real sleep for off-thread rendering, then idling again to deliver
        // its result, lets the slider effects land before Start is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        result.findViewById(R.id.startBtn).performClick();
        Intent edit = editor(result);
        EditActivity.UserHandInfo hand = (EditActivity.UserHandInfo) edit.getSerializableExtra("EditActivity_INTENT_KEY_USER_HAND_INFO");
        assertTrue(hand.isLeftHand);
        // The smoothing the slider rendered goes on to the editor.
        assertEquals(60f, hand.getSkinSmoothenIntensity(), 0.5f);
        // Each Finger value must have its own parcelable extra, keyed by getFingerExtraKey.
        for (Finger finger : Finger.values()) {
            assertNotNull(edit.getParcelableExtra(EditActivity.getFingerExtraKey(finger)));
        }
    }

    @Test
    public void modelHandOrRetake() throws Exception {
        Activity result = shot();
        result.findViewById(R.id.useModelHandBtn).performClick();
        // Choosing the model hand starts the editor without the user hand extra.
        assertNull(editor(result).getSerializableExtra("EditActivity_INTENT_KEY_USER_HAND_INFO"));

        // A fresh screen is needed because the first one has already finished.
        Activity again = shot();
        again.findViewById(R.id.retakeBtn).performClick();
        assertTrue(again.isFinishing());
        // Retake only finishes; no activity is started.
        assertFalse(shadowOf(again).getNextStartedActivity() != null);
    }

    /** "Tap a nail to adjust it": the ring nail takes the tap where it shows and opens its tip calibration. */
    @Test
    public void tappedNailOpensItsTipCalibration() throws Exception {
        Activity result = shot();
        View screen = result.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so window coordinates index it directly.
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the hand lays the nails' tap areas out over them.
        screen.draw(new Canvas(shown));
        shadowOf(Looper.getMainLooper()).idle();
        View ring = result.findViewById(R.id.ringFinger).findViewById(R.id.nail_region);
        int[] at = new int[2];
        ring.getLocationInWindow(at);
        // The centre of the ring nail region, in window coordinates. Both the pixel read and the
        // touch below use this same point.
        float x = at[0] + ring.getWidth() / 2f, y = at[1] + ring.getHeight() / 2f;
        // The model hand's nails are a light pink, between its skin and the white around it.
        int nail = shown.getPixel((int) x, (int) y);
        // The pixel's hex value is the failure message; the blue channel must lie strictly between
        // 200 and 245.
        assertTrue(Integer.toHexString(nail), Color.blue(nail) > 200 && Color.blue(nail) < 245);

        long now = SystemClock.uptimeMillis();
        // Sending the tap to the decor view lets normal hit-testing pick the nail view under the
        // point.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TipCalibrationActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
