/*
 * Renders shareable preview images for one project: the saved result photo, plus the project's
 * nail design drawn onto several demo hands, each resized, cropped and stamped with a watermark.
 * The constructor opens the project named by the intent's ProjectID extra and picks the order of
 * the seven preview keys from the hand type. startTasks queues one AsyncTask per key on the serial
 * executor. Each task renders in the background and stores its bitmap in the swap cache and in
 * generatedImages. Back on the main thread it adds a pager page and reports to the listener.
 * cancelTasks stops pending work and releases every stored preview.
 */
package com.pf.youcamnail.utility.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.pf.common.cache.BitmapSwapCache;
import com.pf.common.io.BitmapDecoder;
import com.pf.common.utility.AssetUtils;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.calibration.TipCalibrationResult;
import com.pf.youcamnail.jniproxy.HandInfo;
import com.pf.youcamnail.jniproxy.HandParams;
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Limb;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.pages.share.SharedImagePagerAdapter;
import com.pf.youcamnail.setting.PhotoQuality;
import com.pf.youcamnail.template.hands.DemoHand;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NailArtImageGenerator {
    private final BitmapSwapCache imageCache;
    /**
     * Render order; the first and last entries decide when onFirstItemReady and onFinished fire.
     */
    private final List<String> orderedKeys = new ArrayList<String>();
    private final List<PreviewTask> previewTasks = new ArrayList<PreviewTask>();
    /**
     * Maps each key to its stored preview handle. It is written from background tasks and read on
     * the main thread, so every access locks on the map itself.
     */
    private final HashMap<String, BitmapSwapCache.MutableHandle> generatedImages = new HashMap<String, BitmapSwapCache.MutableHandle>();
    private final ProjectManager.Project project;
    private final Intent intent;
    private final SharedImagePagerAdapter pagerAdapter;
    /**
     * Must be set before task results arrive, because onPostExecute calls it directly.
     */
    private ResultListener listener;

    public NailArtImageGenerator(SharedImagePagerAdapter pagerAdapter, Intent intent, BitmapSwapCache imageCache) {
        this.pagerAdapter = pagerAdapter;
        this.intent = intent;
        this.imageCache = imageCache;
        project = ProjectManager.getInstance().openProject(intent.getStringExtra("ProjectID"));

        // Stock skin IDs that get the HAND1-first order. A user hand is checked first, so it never
        // takes this branch even with a matching skin.
        final List<String> handIDs = Arrays.asList("hand_a", "hand_b", "hand_c");
        orderedKeys.clear();
        if (project.isUserHand()) {
            buildUserHandOrder();
        } else if (handIDs.contains(project.getHand().skinId)) {
            buildStockSkinOrder();
        } else {
            buildOtherSkinOrder();
        }
    }

    public void startTasks() {
        // Loaded once and shared by every task; fitAndComposite recycles only its scaled copies,
        // never this bitmap.
        final Bitmap watermark = AssetUtils.loadBitmap("assets://water_mark" + File.separator + "water_mark.png");
        for (String key : orderedKeys) {
            final PreviewTask task = new PreviewTask();
            // SERIAL_EXECUTOR runs one task at a time, so previews complete in orderedKeys order.
            // onPostExecute relies on this to fire onFirstItemReady for the first key and onFinished for
            // the last.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new PreviewParams(key, watermark));
            previewTasks.add(task);
        }
    }

    public void cancelTasks() {
        for (PreviewTask task : previewTasks) {
            // cancel(false) does not interrupt a render that is already running; that task
            // finishes and may still store its image.
            task.cancel(false);
        }
        previewTasks.clear();
        // Cleanup is queued behind the tasks on the same serial executor, so it runs after any
        // render in progress and also releases what that render stored.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (generatedImages) {
                    if (generatedImages.isEmpty()) {
                        return;
                    }
                    for (BitmapSwapCache.MutableHandle entry : generatedImages.values()) {
                        entry.setBitmap(null);
                    }
                    generatedImages.clear();
                }
            }
        });
    }

    /**
     * The stored preview of a key, or null while it is not rendered or when rendering failed.
     */
    public BitmapSwapCache.MutableHandle getImage(String key) {
        synchronized (generatedImages) {
            return generatedImages.get(key);
        }
    }

    public void setListener(ResultListener l) {
        // A null argument is ignored and keeps the previous listener.
        if (l != null) {
            listener = l;
        }
    }

    private void renderPreview(String key, Bitmap watermark) {
        // The current result comes from the project's saved file; every other key must be a
        // DemoHand constant name.
        if (key.equals("curResultImg")) {
            final Bitmap curResult = loadCurrentResultImage();
            // Nothing is stored, so onPostExecute later adds no page for this key.
            if (curResult == null) {
                return;
            }
            final Bitmap resized = resizeLongSide(curResult);
            final Bitmap handImage = composeImage(resized, watermark);
            if (handImage != null) {
                final BitmapSwapCache.MutableHandle handle = imageCache.putBitmap(handImage, "curResultImg");
                synchronized (generatedImages) {
                    generatedImages.put("curResultImg", handle);
                }
            }
        } else {
            // valueOf throws for a name that is not a DemoHand constant; doInBackground catches
            // that and reports "".
            final DemoHand demoHand = DemoHand.valueOf(key);
            final HandParams firstHandParams = demoHand.loadINIModel();
            final Limb firstLimb = firstHandParams.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND;
            Bitmap handImage = renderResult(project, firstLimb, demoHand.loadImage(), firstHandParams, false);
            // Demos with a second INI model show two hands: the second render takes the first
            // result as its input image, so both manicures end up on one bitmap.
            if (!demoHand.getExtraINIPath().isEmpty()) {
                final HandParams secondHandParams = demoHand.loadExtraINIModel();
                final Limb secondLimb = secondHandParams.isLeftHand() ? Limb.LEFT_HAND : Limb.RIGHT_HAND;
                handImage = renderResult(project, secondLimb, handImage, secondHandParams, false);
            }
            // Either render may return null after a logged failure; no preview is stored then.
            if (handImage == null) {
                return;
            }
            // Resizing may recycle the render, and cropping may recycle the resized copy; only the
            // returned bitmap stays valid.
            handImage = composeImage(resizeLongSide(handImage), watermark);
            if (handImage != null) {
                final BitmapSwapCache.MutableHandle handle = imageCache.putBitmap(handImage, demoHand.name());
                synchronized (generatedImages) {
                    generatedImages.put(demoHand.name(), handle);
                }
            }
        }
    }

    /**
     * Decode failures are rethrown unchecked; inside a preview task they end up as the "" result.
     */
    public Bitmap loadCurrentResultImage() {
        try {
            return BitmapDecoder.decode(new FileInputStream(project.resultFile), true);
        } catch (Throwable e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    /**
     * Returns null after logging any failure, out-of-memory included, instead of throwing into the
     * task.
     */
    public Bitmap composeImage(Bitmap src, Bitmap watermark) {
        try {
            return fitAndComposite(src, watermark);
        } catch (OutOfMemoryError ex) {
            Log.error("NailArtImageGenerator", "getHandImage failed: " + ex.getMessage());
        } catch (Throwable ex) {
            Log.error("NailArtImageGenerator", "getHandImage failed: " + ex.getMessage());
        }
        return null;
    }

    // Crops the source to a 3:4 frame and draws the scaled watermark into its bottom-right corner.
    private Bitmap fitAndComposite(Bitmap src, Bitmap watermark) {
        final int srcWidth = src.getWidth(), srcHeight = src.getHeight();
        // For a 900-pixel-wide source the frame is 1200 high. A 900x1500 source is cut from y=150
        // to y=1350. A source no taller than the frame is kept whole, so it stays wider than 3:4.
        final int frameHeight = (int) ((float) srcWidth / 0.75f);
        if (src == null) {
            return null;
        }
        Bitmap crop = src;
        if (frameHeight < srcHeight) {
            crop = Bitmap.createBitmap(src, 0, (srcHeight - frameHeight) / 2, srcWidth, frameHeight);
        }
        // The original is recycled once a cropped copy exists, so callers must not use src
        // afterwards.
        if (crop != src) {
            src.recycle();
        }
        // Scale is measured against a 950x1266 reference frame, taking the larger ratio. A
        // 900x1200 crop gives max(0.947, 0.948) = 0.948, so a 100-pixel-wide watermark becomes 94
        // pixels.
        float scale = Math.max((float) crop.getWidth() / 950.0f, (float) crop.getHeight() / 1266.0f);
        Bitmap watermarkNew = watermark;
        // At scale 1 the original watermark is drawn as it is; otherwise a scaled copy is made and
        // recycled after drawing.
        if (watermark.getWidth() * scale != watermark.getWidth()) {
            watermarkNew = Bitmap.createScaledBitmap(
                    watermark,
                    (int) ((float) watermark.getWidth() * scale),
                    (int) ((float) watermark.getHeight() * scale),
                    true);
        }
        // The destination rectangle is exactly the scaled watermark's size, anchored to the crop's
        // bottom-right corner.
        drawScaled(crop, watermarkNew, new android.graphics.Rect(crop.getWidth() - watermarkNew.getWidth(),
                crop.getHeight() - watermarkNew.getHeight(),
                crop.getWidth(), crop.getHeight()));
        if (watermarkNew != watermark) {
            watermarkNew.recycle();
        }
        return crop;
    }

    private void drawScaled(Bitmap crop, Bitmap watermarkNew, Rect dstRect) {
        // Draws straight into the crop's pixels, so the crop must be mutable; Canvas throws for an
        // immutable bitmap, and composeImage turns that into null.
        final Canvas canvas = new Canvas(crop);
        canvas.drawBitmap(watermarkNew, null, dstRect, null);
    }

    private Bitmap resizeLongSide(Bitmap input) {
        final Point screenSize = Globals.getInstance().getScreenSize();
        // The limit is the smaller of the quality setting's maximum and the screen's longer side;
        // with a 1080x1920 screen and a 2048 maximum it is 1920.
        int longSide =
            Math.min(
                PhotoQuality.getMaxSize(),
                Math.max(screenSize.x, screenSize.y)
            );
        // Only the height is compared with the limit, so a wide image whose height fits is
        // returned unchanged even if its width is larger.
        if (input.getHeight() > longSide) {
            Log.debug("NailArtImageGenerator", "resizeBitmapLongSide long side:" + longSide);
            final Bitmap resizeLongSide = com.pf.youcamnail.utility.image.BitmapResizer.resizeLongSide(input, longSide, true);
            // The input is recycled only when the resizer produced a new bitmap.
            if (resizeLongSide != input) {
                input.recycle();
            }
            input = resizeLongSide;
        }
        return input;
    }

    private Manicurist createManicurist(ProjectManager.Project targetProject, Limb limb, Bitmap handImage, HandInfo handParam, boolean requireCalib) {
        Manicurist manicurist = null;
        try {
            // The light side comes from this generator's project, not from targetProject.
            LightReflectionType reflectionType =
                project.isTipLightFromLeft() ?
                LightReflectionType.LIGHT_REFLECTION_LEFT :
                LightReflectionType.LIGHT_REFLECTION_RIGHT;
            manicurist = new Manicurist(limb, handImage, (HandParams) handParam);
            manicurist.setReflectionType(reflectionType);
            targetProject.loadManicurist(manicurist);
            manicurist.setLightingStrength(1f);
            // Tip calibration from the intent applies only to user-hand projects and only when the
            // caller asks for it; the previews here always pass false.
            if (targetProject.isUserHand() && requireCalib) {
                applyTipCalibrations(targetProject, manicurist, intent);
            }
        } catch (Throwable ex) {
            Log.error("NailArtImageGenerator", "getManicuristResult failed: " + ex.getMessage());
        }
        return manicurist;
    }

    public Bitmap renderResult(ProjectManager.Project targetProject, Limb limb, Bitmap handImage, HandInfo handParam, boolean requireCalib) {
        Bitmap render = null;
        Manicurist manicurist = null;
        try {
            manicurist = createManicurist(targetProject, limb, handImage, handParam, requireCalib);
            // A null manicurist throws here and is caught, which leaves render null.
            render = manicurist.render();
        } catch (Throwable ex) {
            Log.error("NailArtImageGenerator", "getManicuristResult failed: " + ex.getMessage());
        } finally {
            // Once a manicurist exists it is released in every case, including after a failed
            // render.
            if (manicurist != null) {
                manicurist.release();
            }
        }

        return render;
    }

    private void applyTipCalibrations(ProjectManager.Project project, Manicurist manicurist, Intent extra) {
        if (manicurist == null || extra == null) {
            return;
        }
        boolean saved = false;
        for (Finger finger : Finger.values()) {
            // Each finger's calibration is read from the intent under the key that EditActivity
            // derives for that finger.
            TipCalibrationResult tipResult = extra.getParcelableExtra(EditActivity.getFingerExtraKey(finger));
            // Only results with a corner position are applied; other fingers are left untouched.
            if (tipResult != null && tipResult.getCornerPosition() != null) {
                saved = true;
                applyCalibration(manicurist.getNail(finger), tipResult);
            }
        }
        // The project is saved once, and only if at least one finger was calibrated.
        if (saved) {
            project.saveNails(manicurist);
        }
    }

    private void applyCalibration(Manicurist.FingerNail finger, TipCalibrationResult calibration) {
        // A corner position takes precedence over a matrix; the angle is applied in either case.
        if (calibration.getCornerPosition() != null) {
            finger.setCornerPosition(calibration.getCornerPosition());
        } else if (calibration.getMatrix() != null) {
            finger.setMatrix(calibration.getMatrix());
        }
        finger.setRotation(calibration.getAngle());
    }

    /**
     * For a user's own hand the current result leads, followed by the demo hands.
     */
    private void buildUserHandOrder() {
        orderedKeys.add("curResultImg");
        orderedKeys.add(DemoHand.HAND6.name());
        orderedKeys.add(DemoHand.HAND1.name());
        orderedKeys.add(DemoHand.HAND2.name());
        orderedKeys.add(DemoHand.HAND4.name());
        orderedKeys.add(DemoHand.HAND5.name());
        orderedKeys.add(DemoHand.HAND3.name());
    }

    /**
     * Stock skins lead with HAND1, then the current result.
     */
    private void buildStockSkinOrder() {
        orderedKeys.add(DemoHand.HAND1.name());
        orderedKeys.add("curResultImg");
        orderedKeys.add(DemoHand.HAND2.name());
        orderedKeys.add(DemoHand.HAND4.name());
        orderedKeys.add(DemoHand.HAND5.name());
        orderedKeys.add(DemoHand.HAND6.name());
        orderedKeys.add(DemoHand.HAND3.name());
    }

    /**
     * Any other skin leads with HAND3, then the current result.
     */
    private void buildOtherSkinOrder() {
        orderedKeys.add(DemoHand.HAND3.name());
        orderedKeys.add("curResultImg");
        orderedKeys.add(DemoHand.HAND6.name());
        orderedKeys.add(DemoHand.HAND1.name());
        orderedKeys.add(DemoHand.HAND2.name());
        orderedKeys.add(DemoHand.HAND4.name());
        orderedKeys.add(DemoHand.HAND5.name());
    }

    /**
     * All callbacks run on the main thread from onPostExecute; onItemReady receives "" for a
     * failed preview.
     */
    public interface ResultListener {
        public void onFirstItemReady();
        public void onItemReady(String hand);
        public void onFinished();
    }

    /**
     * Carries one key and the shared watermark into a task.
     */
    private final class PreviewParams {
        final String key;
        final Bitmap watermark;

        public PreviewParams(String key, Bitmap watermark) {
            this.key = key;
            this.watermark = watermark;
        }
    }

    /**
     * Renders one key in the background and returns that key, or "" when it was cancelled or
     * failed.
     */
    private final class PreviewTask extends AsyncTask<PreviewParams, Integer, String> {
        @Override
        protected String doInBackground(PreviewParams... params) {
            if (isCancelled()) {
                removeSelf();
                return "";
            }
            try {
                final PreviewParams previewParams = params[0];
                renderPreview(previewParams.key, previewParams.watermark);
                return previewParams.key;
            } catch (Throwable ex) {
                Log.warn("NailArtImageGenerator", "createPreviewImage failed", ex);
                return "";
            }
        }

        private void removeSelf() {
            previewTasks.remove(this);
        }

        @Override
        protected void onCancelled(String o) {
            super.onCancelled(o);
            removeSelf();
        }

        @Override
        protected void onPostExecute(String key) {
            if (isCancelled()) {
                removeSelf();
            }
            // Callbacks are chosen by position in orderedKeys. A failed task reports "", which
            // matches neither end, so a failed first or last preview skips onFirstItemReady or onFinished.
            if (orderedKeys.indexOf(key) == 0) {
                listener.onFirstItemReady();
            }
            listener.onItemReady(key);
            // A page is added only when an image was stored, so a failed preview still reports
            // onItemReady but adds no page.
            synchronized (generatedImages) {
                if (generatedImages.containsKey(key)) {
                    pagerAdapter.addPage(SharedImagePagerAdapter.createPage(
                            (BitmapSwapCache.Item) generatedImages.get(key),
                            project));
                }
            }
            previewTasks.remove(this);
            // With seven keys the last index is 6; only the task that returns that key ends the
            // run.
            if (orderedKeys.indexOf(key) == orderedKeys.size() - 1) {
                listener.onFinished();
            }
        }
    }
}
