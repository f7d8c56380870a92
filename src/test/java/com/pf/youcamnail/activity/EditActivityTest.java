/*
 * Drives EditActivity under Robolectric with native drawing on a fixed portrait screen, opening it
 * the ways the app does (from the welcome screen, from the camera result screen, or from a try-it
 * bundle) and checking results by reading pixels of the manicurist's render and fields of the
 * project's hand state. Every check waits through waitFor, which advances the main looper in steps
 * and sleeps so the editor's background threads can finish. clickItem, openIndexNail and
 * calibrateRingNail build on waitFor. Each test opens the editor first, then presses a tool
 * button, then picks a grid item, because the grids exist only once their panel shows.
 */
package com.pf.youcamnail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.edit.SkuInfoRegistry;
import com.pf.youcamnail.pages.edit.color.EditNailColorPanel;
import com.pf.youcamnail.pages.edit.hand.FineTuneConfirmPanel;
import com.pf.youcamnail.pages.edit.hand.looks.EditHandLooksPanel;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.downloader.brand.BrandDownloader;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.template.TemplateAttribute;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.utility.ImageCacheChannel;
import com.renvivel.ycn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import w.panzoomview.BaseImageView;
import w.panzoomview.PanZoomView;

/**
 * The editor as the app opens it: "use the model hand" on the welcome screen starts EditActivity
 * on the model hand with the looks panel, the bottom bar opens the hand tools, a tap on
 * a nail opens its page, and a try-it link first downloads its SKU from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class EditActivityTest {

    /**
     * Runs the editor through setup, then waits until a fragment sits in the page container and
     * the container is shown, so callers can read page(editor) at once.
     */
    private static EditActivity open(Intent intent) {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        waitFor(() -> page(editor) != null && editor.findViewById(R.id.page_container).isShown());
        return editor;
    }

    /**
     * The welcome screen's use button starts the editor; the intent it started is the one the
     * editor is opened with, so its extras are the app's own.
     */
    private static EditActivity openFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.useBtn).performClick();
        return open(shadowOf(welcome).getNextStartedActivity());
    }

    /** Runs the main looper while the editor's background work goes on, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds, each moving the main looper's clock by 50 ms and sleeping 10 ms of
        // real time for background threads, so a condition gets about 50 s of looper time.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked again after the loop, so a timeout fails the test here instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns null until the editor has placed a page; open() waits for that.
     */
    private static Fragment page(EditActivity editor) {
        return editor.getFragmentManager().findFragmentById(R.id.page_container);
    }

    /**
     * Waits until the list exists, has no layout pending and has bound a holder at the position,
     * since a holder read before layout can be missing.
     */
    private static void clickItem(EditActivity editor, int listId, int position) {
        waitFor(() -> {
            RecyclerView list = editor.findViewById(listId);
            return list != null && !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView list = editor.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The colour the model hand shows at the middle of a nail. */
    private static int nailColour(EditActivity editor, Finger finger) {
        // Samples the render at the centre of the nail's corner positions, which are in the
        // render's own pixel coordinates rather than the screen's.
        Manicurist manicurist = editor.getManicurist();
        PointF center = manicurist.getNail(finger).getCornerPosition().getCenter();
        return manicurist.render().getPixel((int) center.x, (int) center.y);
    }

    /**
     * Red means red beats green and blue each by more than 40: 200,100,100 passes; 120,100,90
     * fails, since its differences are 20 and 30.
     */
    private static boolean isRed(int colour) {
        return Color.red(colour) - Color.green(colour) > 40 && Color.red(colour) - Color.blue(colour) > 40;
    }

    @Test
    public void backTargetOutlastsAPause() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.useBtn).performClick();
        // Adds a back target that names NoticeActivity to the intent the welcome screen started.
        Intent intent = shadowOf(welcome).getNextStartedActivity()
                .putExtra("backTargetIntent", new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class));
        // The controller is kept so the test can drive pause and resume on the same editor.
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        EditActivity editor = controller.get();
        waitFor(() -> page(editor) != null && editor.findViewById(R.id.page_container).isShown());
        // Paused, as by the tip calibration or the screen turning off, and back: leaving the
        // editor still returns to the screen that opened it.
        controller.pause().resume();
        // Drains every screen started so far, so the only one read after back is the one back
        // started.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        editor.onBackPressed();
        assertEquals(NoticeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void officialLookIsAppliedToTheModelHand() {
        EditActivity editor = openFromWelcome();
        assertTrue(page(editor) instanceof EditHandLooksPanel);
        int bare = nailColour(editor, Finger.RING_FINGER);

        clickItem(editor, R.id.LooksGridView, 1); // "None", then the official looks
        // The look id is set before the nails are drawn, so the wait also needs the ring nail to
        // be non-empty.
        waitFor(() -> "look_red".equals(editor.getProject().getHand().lookId) && !editor.getManicurist().getNail(Finger.RING_FINGER).isEmpty());
        waitFor(() -> isRed(nailColour(editor, Finger.RING_FINGER)));
    }

    @Test
    public void handToolsChangeTheHand() {
        EditActivity editor = openFromWelcome();
        // The waits below read fields of this one hand object, so they pass only if the editor
        // updates it in place.
        ProjectManager.Project.State.Hand hand = editor.getProject().getHand();
        int bare = nailColour(editor, Finger.THUMB);

        editor.findViewById(R.id.colorBtn).performClick();
        // The first colour of the hand tools changes the thumb, and the loop then checks that it
        // changed every finger too.
        clickItem(editor, R.id.gridView, 0);
        waitFor(() -> nailColour(editor, Finger.THUMB) != bare);
        for (Finger finger : Finger.values()) {
            assertNotEquals(bare, nailColour(editor, finger));
        }

        String skin = hand.skinId;
        editor.findViewById(R.id.skinBtn).performClick();
        // Item 1 is taken, so the pick differs from the skin already set.
        clickItem(editor, R.id.colorGridView, 1);
        waitFor(() -> !skin.equals(hand.skinId));

        String shape = hand.shapeId;
        editor.findViewById(R.id.shapeBtn).performClick();
        clickItem(editor, R.id.GridView, 1);
        // Also requires the manicurist's index-finger shape to carry the project's new shape id,
        // so the model and the project agree.
        waitFor(() -> !shape.equals(hand.shapeId) && hand.shapeId.equals(editor.getManicurist().getShape(Finger.INDEX_FINGER).id));

        // The background shows around the model hand.
        int around = editor.getManicurist().render().getPixel(2, 2);
        // Pixel (2, 2) lies near the render's corner, outside the hand, so only the background can
        // change it.
        editor.findViewById(R.id.backgroundBtn).performClick();
        clickItem(editor, R.id.backgroundGridView, 1);
        // The background id starts empty or null, and a non-empty id means a background was
        // chosen.
        waitFor(() -> hand.backgroundId != null && !hand.backgroundId.isEmpty());
        waitFor(() -> editor.getManicurist().render().getPixel(2, 2) != around);
    }

    /** The own hand, as the camera result's "start" opens it. */
    private static EditActivity openOwnHand() throws Exception {
        // A sample hand photo goes into the camera cache channel, where the camera result screen
        // reads it.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("samples/hand_model_1.jpg")) {
            ImageCacheChannel.setBitmap(ImageCacheChannel.CAMERA, BitmapFactory.decodeStream(in));
        }
        Activity result = Robolectric.buildActivity(CameraResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), CameraResultActivity.class)
                .putExtra("EditActivity_INTENT_KEY_USER_HAND_INFO", new EditActivity.UserHandInfo(true, true, 40f))).setup().get();
        // Start is pressed only once the bottom bar shows.
        waitFor(() -> result.findViewById(R.id.cameraResultBottomBar).getVisibility() == View.VISIBLE);
        result.findViewById(R.id.startBtn).performClick();
        return open(shadowOf(result).getNextStartedActivity());
    }

    /** The own hand has the lighting tool. */
    @Test
    public void lightingLightsTheOwnHandsNails() throws Exception {
        EditActivity editor = openOwnHand();
        int bare = nailColour(editor, Finger.RING_FINGER);
        editor.findViewById(R.id.colorBtn).performClick();
        clickItem(editor, R.id.gridView, 0);
        waitFor(() -> nailColour(editor, Finger.RING_FINGER) != bare);
        // The coloured nail, taken before lighting, is the baseline the strength change must
        // alter.
        int unlit = nailColour(editor, Finger.RING_FINGER);

        editor.findViewById(R.id.brightenBtn).performClick();
        // The strength bar exists only once the lighting panel is laid out.
        waitFor(() -> editor.findViewById(R.id.lightingStrengthBar) != null && editor.findViewById(R.id.lightingStrengthBar).isShown());
        ((SeekBar) editor.findViewById(R.id.lightingStrengthBar)).setProgress(100);
        waitFor(() -> nailColour(editor, Finger.RING_FINGER) != unlit);
    }

    /** Back on the lighting panel puts the opening strength back, though a preview was still waiting. */
    @Test
    public void lightingBackRestoresTheOpeningStrength() throws Exception {
        EditActivity editor = openOwnHand();
        editor.findViewById(R.id.brightenBtn).performClick();
        waitFor(() -> editor.findViewById(R.id.lightingStrengthBar) != null && editor.findViewById(R.id.lightingStrengthBar).isShown());
        // The strength at the moment the lighting panel opened, which back must restore.
        float opening = editor.getManicurist().getLightingStrength();

        // The previews run one at a time: the dragged one waits behind this gate.
        CountDownLatch gate = new CountDownLatch(1);
        // A task blocked on the gate holds the serial executor, so every task queued after it
        // waits until the gate opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        SeekBar bar = editor.findViewById(R.id.lightingStrengthBar);
        // Picks 90 when the opening strength is below 0.5 and 10 otherwise, so the drag moves away
        // from the opening value.
        bar.setProgress(opening < 0.5f ? 90 : 10);
        // setProgress alone doesn't call onStopTrackingTouch, so the listener is called directly,
        // as the end of a drag would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Back is pressed while the dragged preview still waits behind the gate.
        editor.findViewById(R.id.backButton).performClick();
        gate.countDown();
        // A countdown queued last on the serial executor runs only after every earlier task, so
        // once it has run, the preview has finished.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        waitFor(() -> drained.getCount() == 0);

        // Both the manicurist and the saved project must hold the opening strength.
        assertEquals(opening, editor.getManicurist().getLightingStrength(), 0.001f);
        assertEquals(opening, editor.getProject().getLightingStrength(), 0.001f);
    }

    /** Taps the ring nail's hint, drags its tip on the calibration screen and leaves by the button. */
    private static void calibrateRingNail(EditActivity editor, int button) {
        // The nail hint's first child is what takes the tap and starts calibration.
        ViewGroup hint = editor.findViewById(R.id.ringFinger).findViewById(R.id.nail_region);
        hint.getChildAt(0).performClick();
        // The editor started calibration for a result; the same request is reused so the result
        // can be routed back to it.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TipCalibrationActivity calibration = Robolectric.buildActivity(TipCalibrationActivity.class, request).setup().get();
        // Lets the calibration screen lay out, so its view has a width and height.
        shadowOf(Looper.getMainLooper()).idle();
        View view = calibration.findViewById(R.id.calibrationView);
        // Drags from the view's centre 60 px straight down.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y + 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + 60, 0));
        calibration.findViewById(button).performClick();
        // Hands the calibration's result back to the editor as the system would.
        shadowOf(editor).receiveResult(request, shadowOf(calibration).getResultCode(), shadowOf(calibration).getResultIntent());
    }

    /** Whether the two renders differ inside the nail's bounds. */
    private static boolean changedAt(Bitmap before, Bitmap after, RectF nail) {
        // Bounds are cut to whole pixels, and the scan stops at the first pixel that differs.
        for (int y = (int) nail.top; y < nail.bottom; y++) {
            for (int x = (int) nail.left; x < nail.right; x++) {
                if (before.getPixel(x, y) != after.getPixel(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Fine tune on the own hand: Cancel leaves the nails, Done moves the tapped nail's tip. */
    @Test
    public void fineTuneMovesTheTappedNailOnTheOwnHand() throws Exception {
        EditActivity editor = openOwnHand();
        editor.findViewById(R.id.colorBtn).performClick();
        clickItem(editor, R.id.gridView, 0);
        // Colouring must reach the ring nail before fine tune, so the render has something to
        // move.
        waitFor(() -> !editor.getManicurist().getNail(Finger.RING_FINGER).isEmpty());
        editor.findViewById(R.id.EditViewFineTuneButton).performClick();
        // The page must have its view before the nail hints can be tapped.
        waitFor(() -> page(editor) instanceof FineTuneConfirmPanel && page(editor).getView() != null);
        // A copy, so the baseline stays fixed whatever later renders return.
        Bitmap before = editor.getManicurist().render().copy(Bitmap.Config.ARGB_8888, false);

        calibrateRingNail(editor, R.id.calibrationCancelBtn);
        // Cancel leaves the whole render unchanged, pixel for pixel.
        assertTrue(before.sameAs(editor.getManicurist().render()));

        calibrateRingNail(editor, R.id.calibrationDoneBtn);
        Bitmap after = editor.getManicurist().render();
        for (Finger finger : Finger.values()) {
            RectF nail = editor.getManicurist().getNail(finger).getCornerPosition().getBounds();
            // The message names the finger; only the ring nail's bounds may show a change.
            assertEquals(finger.name(), finger == Finger.RING_FINGER, changedAt(before, after, nail));
        }
    }

    /** Taps the index nail on the hand page, where it shows; its page opens with the colour tab. */
    private static void openIndexNail(EditActivity editor) {
        PanZoomView mask = editor.findViewById(R.id.mask);
        Matrix toView = new Matrix();
        // The overlay copies the view's image matrix on each draw, which is how the test learns
        // where the hand sits on screen.
        mask.addOverlayDrawable(new BaseImageView.OverlayDrawable() {
            @Override
            public void draw(Canvas canvas, BaseImageView.ViewState state) {
                toView.set(state.matrix);
            }
        });
        // The hand is zoomed to fit, and the nails take taps, once the screen is drawn.
        waitFor(() -> {
            // Draws the whole window into a throwaway bitmap; the matrix stays at identity until
            // the hand has been zoomed to fit.
            View screen = editor.getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            return !toView.isIdentity();
        });
        // The nail's centre in image coordinates, mapped through the captured matrix to view
        // coordinates for the tap.
        PointF center = editor.getManicurist().getNail(Finger.INDEX_FINGER).getCornerPosition().getCenter();
        float[] tap = {center.x, center.y};
        toView.mapPoints(tap);
        long now = SystemClock.uptimeMillis();
        // The tap goes to the window's root view, so it passes through the normal touch handling.
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tap[0], tap[1], 0));
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, tap[0], tap[1], 0));
        // A tap on a nail replaces the hand page with the nail colour page.
        waitFor(() -> page(editor) instanceof EditNailColorPanel && page(editor).getView() != null);
    }

    @Test
    public void nailPageColoursUndoesAndResetsTheTappedNail() {
        EditActivity editor = openFromWelcome();
        int bare = nailColour(editor, Finger.INDEX_FINGER);
        openIndexNail(editor);

        clickItem(editor, R.id.gridView, 0);
        waitFor(() -> nailColour(editor, Finger.INDEX_FINGER) != bare);
        int first = nailColour(editor, Finger.INDEX_FINGER);
        // The middle nail keeps its bare colour, so the nail page colours only the tapped nail.
        assertEquals(bare, nailColour(editor, Finger.MIDDLE_FINGER));
        clickItem(editor, R.id.gridView, 1);
        // The second colour must differ from both the first and the bare nail, so undo and reset
        // each have something to restore.
        waitFor(() -> nailColour(editor, Finger.INDEX_FINGER) != first && nailColour(editor, Finger.INDEX_FINGER) != bare);

        editor.findViewById(R.id.nailUndoBtn).performClick();
        // Undo goes back one step, to the first colour.
        waitFor(() -> nailColour(editor, Finger.INDEX_FINGER) == first);

        editor.findViewById(R.id.nailResetBtn).performClick();
        // Reset takes the nail back to its bare colour, not just one step.
        waitFor(() -> nailColour(editor, Finger.INDEX_FINGER) == bare);
    }

    /**
     * Builds the same try-it bundle that a model-hand colour link produces, aimed at the nail
     * colour page.
     */
    private static Intent tryIt(String skuGuid, String itemGuid) {
        Bundle tryIt = new Bundle();
        tryIt.putSerializable("EditActivity_INTENT_KEY_TARGET_PAGE", EditNailColorPanel.class);
        tryIt.putString("SkuGuid", skuGuid);
        tryIt.putString("SkuItemGuid", itemGuid);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE", tryIt);
    }

    @Test
    public void tryItDownloadsTheSkuAndOpensItsNailPage() {
        EditActivity editor = open(tryIt("sku-color-rose", "rose-02"));

        waitFor(() -> page(editor) instanceof EditNailColorPanel);
        // The page state holds the SKU the try-it named, which exists only after the download.
        SkuInfoRegistry.SkuInfo info = editor.getPageState().getInfo(EditNailColorPanel.class);
        assertNotNull(info);
        assertEquals("sku-color-rose", info.sku.skuGUID);
        // The downloaded series is stored in the local database.
        assertNotNull(NetworkDatabaseManager.getSkuSeriesDao().findByGuid("sku-color-rose"));
    }

    @Test
    public void lookLinksDownloadTheLookAndApplyIt() {
        Bundle tryIt = new Bundle();
        tryIt.putSerializable("EditActivity_INTENT_KEY_TARGET_PAGE", EditHandLooksPanel.class);
        tryIt.putString("guid", "look-rose-01");
        EditActivity editor = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE", tryIt));

        assertTrue(page(editor) instanceof EditHandLooksPanel);
        waitFor(() -> "look-rose-01".equals(editor.getProject().getHand().lookId) && !editor.getManicurist().getNail(Finger.RING_FINGER).isEmpty());
        // The look is kept among the downloaded looks, and its brand's info and picture came along.
        assertTrue(TemplateManager.containsGuid(TemplateManager.TemplateDao.LOOKS, "look-rose-01", TemplateAttribute.DOWNLOAD));
        BrandEntity brand = NetworkDatabaseManager.getCustomerInfoDao().findByCustomerId("11");
        assertEquals("Rose Lab", brand.getName());
        // The brand's picture file was saved where the brand downloader puts it.
        assertTrue(new File(BrandDownloader.resolveBrandPath(brand)).isFile());

        // A look link that gives the look's download address (a beauty-circle post's) downloads
        // that package and applies its look.
        tryIt.putString("guid", "look-ocean-01");
        // The same bundle is reused with the look's own download address added.
        tryIt.putString("downloadurl", "https://app.vendor.example/files/looks/look-ocean-01.zip");
        EditActivity linked = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE", tryIt));
        waitFor(() -> "look-ocean-01".equals(linked.getProject().getHand().lookId) && !linked.getManicurist().getNail(Finger.RING_FINGER).isEmpty());
    }

    /** The looks panel's brand tab: a brand lists its looks, and a tapped one downloads onto the nails. */
    @Test
    public void brandTabAppliesABrandsLook() {
        // A brand-look link fetches the brands and their looks.
        Bundle tryIt = new Bundle();
        tryIt.putSerializable("EditActivity_INTENT_KEY_TARGET_PAGE", EditHandLooksPanel.class);
        tryIt.putString("guid", "look-rose-01");
        EditActivity linked = open(new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("EditActivity_INTENT_KEY_TRY_IT_BUBDLE", tryIt));
        // The first editor's link brings in the brand list that the second editor's brand tab
        // reads.
        waitFor(() -> "look-rose-01".equals(linked.getProject().getHand().lookId));

        EditActivity editor = openFromWelcome();
        int bare = nailColour(editor, Finger.RING_FINGER);
        editor.findViewById(R.id.brandlooks).performClick();
        RecyclerView grid = editor.findViewById(R.id.LooksGridView);
        // Two brands are listed once the link has fetched them.
        assertEquals(2, grid.getAdapter().getItemCount());
        // The brand adapter is kept, so a swap to the brand's looks can be seen.
        RecyclerView.Adapter brands = grid.getAdapter();
        // The position of the brand with customer id "12" depends on the order the database
        // returns, so it is chosen from the first entry.
        int ocean = "12".equals(NetworkDatabaseManager.getCustomerInfoDao().loadAll().get(0).getCustomerId()) ? 0 : 1; // Ocean Co
        clickItem(editor, R.id.LooksGridView, ocean);
        // Tapping a brand replaces the grid's adapter with that brand's looks.
        waitFor(() -> grid.getAdapter() != brands);
        clickItem(editor, R.id.LooksGridView, 0);
        waitFor(() -> "look-ocean-01".equals(editor.getProject().getHand().lookId) && nailColour(editor, Finger.RING_FINGER) != bare);
    }

    @Test
    public void nailPagePatternStickerAndJewelDecorateTheNail() {
        EditActivity editor = openFromWelcome();
        openIndexNail(editor);
        Manicurist.FingerNail nail = editor.getManicurist().getNail(Finger.INDEX_FINGER);
        // Each row holds the tab id, the grid id and the item position; pattern takes item 1.
        int[][] tabs = {{R.id.nailPatternTab, R.id.patternGridView, 1}, {R.id.nailStickerTab, R.id.stickerGridView, 0},
                {R.id.nailJewelryTab, R.id.jewelryGridView, 0}};
        for (int[] tab : tabs) {
            editor.findViewById(tab[0]).performClick();
            clickItem(editor, tab[1], tab[2]);
            waitFor(() -> !nail.isEmpty());
            editor.findViewById(R.id.nailResetBtn).performClick();
            // Reset empties the nail before the next tab, so each tab starts from a bare nail.
            waitFor(nail::isEmpty);
        }
    }
}
