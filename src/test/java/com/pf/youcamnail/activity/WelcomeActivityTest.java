package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.template.TemplateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The welcome screen of the first Nail Salon entry: the demo hands flip, the camera button
 * opens the hand camera, and a look picked from the menu goes to the editor on the model hand.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeActivityTest {

    private Activity open() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        layOut(welcome);
        shadowOf(Looper.getMainLooper()).idle();
        return welcome;
    }

    @Test
    public void cameraButtonOpensTheHandCamera() {
        Activity welcome = open();
        welcome.findViewById(R.id.cameraBtn).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals("com.pf.youcamnail.activity.CameraActivity", next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void pickedLookGoesToTheEditorOnTheModelHand() throws Exception {
        Activity welcome = open();
        ViewFlipper hands = welcome.findViewById(R.id.welcomeImageFilpper);
        assertTrue(hands.getChildCount() > 0);
        // The demo hands load off the main thread and show in the flipper.
        for (int i = 0; i < 100 && ((ImageView) hands.getChildAt(0)).getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(((ImageView) hands.getChildAt(0)).getDrawable() instanceof BitmapDrawable);

        RecyclerView looks = welcome.findViewById(R.id.welcomeLooksMenu);
        assertNotNull(looks.getChildAt(1));
        looks.getChildAt(1).performClick();
        welcome.findViewById(R.id.useBtn).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals("com.pf.youcamnail.activity.EditActivity", next.getComponent().getClassName());
        String expected = TemplateManager.findAll(TemplateManager.TemplateDao.LOOKS).get(1).guid;
        assertEquals(expected, next.getStringExtra("EditActivity_INTENT_KEY_LOOK_ID"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedLookShowsOnTheDemoHands() throws Exception {
        Activity welcome = open();
        ImageView hand = (ImageView) ((ViewFlipper) welcome.findViewById(R.id.welcomeImageFilpper)).getChildAt(0);
        Drawable plain = shownAfter(hand, null);
        ((RecyclerView) welcome.findViewById(R.id.welcomeLooksMenu)).getChildAt(1).performClick();
        // The middle nail's centre of hand_model_1 (from its .ini) takes the look's art.
        Bitmap look = ((BitmapDrawable) shownAfter(hand, plain)).getBitmap();
        assertTrue(look.getPixel(191, 87) != ((BitmapDrawable) plain).getBitmap().getPixel(191, 87));
    }

    /** Waits for the hand view to show another drawable than the given one. */
    private static Drawable shownAfter(ImageView hand, Drawable before) throws InterruptedException {
        for (int i = 0; i < 250 && hand.getDrawable() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(hand.getDrawable() != before);
        return hand.getDrawable();
    }

    /** Lays the screen out at a phone's size, as the window would. */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
