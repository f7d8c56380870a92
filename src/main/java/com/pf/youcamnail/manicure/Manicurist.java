/*
 * Renders nail designs onto a hand photo. It keeps per-finger settings, builds layer bitmaps for
 * each nail and passes them with the source image to NailEngine for a full-frame beautify.
 * Construction either detects nails in the source or adopts a HandParams snapshot, and
 * rebuildNailMap then binds each engine nail index to a FingerNail slot and its finger. Edits
 * arrive through FingerNail (layers, undo history, transform) or Manicurist setters (shape,
 * lighting, reflection), land in Settings2 and the engine params, and reset or mark stale the
 * DependencyNode caches so that render recomputes on demand. Settings2 is saved as JSON plus
 * per-finger prefixed storage, and layer bitmaps live in a per-instance BitmapSwapCache. render,
 * release and the memory trims all take the same monitor.
 */
package com.pf.youcamnail.manicure;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.pf.common.cache.BitmapSwapCache;
import com.pf.common.check.Preconditions2;
import com.pf.common.gson.ExposeAnnotationStrategy;
import com.pf.common.io.IO;
import com.pf.common.io.PrefixedStorages;
import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.MemoryTrimmer;
import com.pf.common.utility.ObjectIds;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.jniproxy.BeautifyParams;
import com.pf.youcamnail.jniproxy.FingerIdentifier;
import com.pf.youcamnail.jniproxy.HandParams;
import com.pf.youcamnail.jniproxy.LightImage;
import com.pf.youcamnail.jniproxy.LightReflectionType;
import com.pf.youcamnail.jniproxy.NailEngine;
import com.pf.youcamnail.jniproxy.NailParams;
import com.pf.youcamnail.jniproxy.NailTransform;
import com.pf.youcamnail.jniproxy.NativeImage;
import com.pf.youcamnail.jniproxy.VN_NailBeautifyCacheMode;
import com.pf.youcamnail.pages.edit.color.ColorBrushLayer;
import com.pf.youcamnail.pages.edit.hand.looks.TipTextureLayer;
import com.pf.youcamnail.pages.edit.nail.jewelry.kernel.JewelryLayer;
import com.pf.youcamnail.pages.edit.nail.pattern.kernel.PatternLayer;
import com.pf.youcamnail.pages.edit.nail.sticker.kernel.StickerLayer;
import com.pf.youcamnail.template.TemplateRepository.FingerArt;
import com.pf.youcamnail.template.TemplateRepository.LookExporter;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements TrimTarget so the MemoryTrimmer built in the constructor can route memory pressure to
 * trimMemory; release unregisters it.
 */
public final class Manicurist implements MemoryTrimmer.TrimTarget {
    /**
     * Shared by load and save. The exclusion strategy is registered for serialization only, so it
     * filters what save writes while load reads with Gson's default rules; transient fields such
     * as LayerStates.states and NailState.lightingBuffers are skipped either way.
     */
    public static final Gson GSON = new GsonBuilder()
            .addSerializationExclusionStrategy(ExposeAnnotationStrategy.SERIALIZE)
            .create();
    /**
     * Number of engine nail indices. configureEngine enables each of them, and rebuildNailMap
     * walks indices 0 to fingerCount - 1 onto slots.
     */
    private static final int fingerCount = FingerIdentifier.MAX_FINGER_COUNT.getSwigValue();
    /**
     * Parent of the per-instance swap directories; it lives under the app's files directory.
     */
    private static final File swapDir = new File(Globals.getContext().getFilesDir(), "ManicuristSwap");

    static {
        // Runs when the class loads, before any instance opens its swap cache inside swapDir.
        ensureSwapDir();
    }

    /**
     * Filled only by rebuildNailMap, keyed by the finger id the engine reports for each nail
     * index; the values are the same FingerNail objects held in slots.
     */
    private final Map<Finger, FingerNail> nailsByFinger = new Finger.Map<>();
    private final FingerNail[] slots = new FingerNail[5]; // it's 5 fingers/thumbs per hand
    /**
     * Native engine shared by detect, beautify, createSnapshot, renderNail and the transform
     * calls; release frees it after the per-nail state is gone.
     */
    private final NailEngine nailEngine = new NailEngine();
    /**
     * Each instance gets its own directory under swapDir, named by ObjectIds.tagOf(this), so the
     * layer bitmaps and sources of different instances don't share files; release resets it.
     */
    private final BitmapSwapCache swapCache = new BitmapSwapCache(new File(swapDir, ObjectIds.tagOf(this)), 24 * 1024);
    /**
     * Holds the source photo. setSource replaces it, getSourceBuffer copies it to native memory,
     * and release sets it to null.
     */
    private final BitmapSwapCache.WritableEntry sourceBitmap = swapCache.openEntry("mSourceBitmap");
    private final Limb limb;
    private final int width;
    private final int height;
    private final MemoryTrimmer releaser;
    /**
     * Native copy of the source made by getSourceBuffer. setSource, load and trimCachesTo reset it
     * so that the next engine call copies the current source again; release recycles it.
     */
    private final DependencyNode<NativeImage> bufferCache = new DependencyNode.NativeResource();
    /**
     * Full-frame render read by render through renderTask. The constructor makes it depend on
     * every slot's composite and overlay buffer results, and invalidate resets it.
     */
    private final DependencyNode<Bitmap> bitmapCache = new DependencyNode<>();
    /**
     * Top-coat image built in composeLayers. setOverlay invalidates it, and composeLayers also
     * invalidates it when its size no longer matches the preview canvas.
     */
    private final DependencyNode<Bitmap> topCoatCache = new DependencyNode<>();
    /**
     * The same monitor as the synchronized methods, so release and renderNail exclude render,
     * snapshotFor and trimCachesTo.
     */
    private final Object lock = this;
    /**
     * The hand params inside engineConfig. Nail index i of this handle is the engine nail for
     * slots[i].
     */
    private final HandParams engineHandle;
    /**
     * Built during field initialization, before the constructor body; the snapshot path replaces
     * its hand through setHand.
     */
    private final BeautifyParams engineConfig = createConfig();
    /**
     * Identity-based set: listeners are compared by reference, and adding the same object twice
     * keeps one entry.
     */
    private final Set<Listener> listeners = Collections.newSetFromMap(new IdentityHashMap<Listener, Boolean>());
    /**
     * Handed to bitmapCache.getOrCompute by render; it renders through renderCurrent, which
     * gathers the per-nail buffers and runs beautify.
     */
    private final Callable<Bitmap> renderTask = new Callable<Bitmap>() {
        @Override
        public Bitmap call() {
            return renderBitmap();
        }

        public Bitmap renderBitmap() {
            return renderCurrent();
        }
    };
    /**
     * Background color for the composite cache and for the under layers on the work canvas.
     * Package-private, so other classes in the package can read or change it.
     */
    int baseColor = Color.rgb(0xfc, 0xe2, 0xe2);
    /**
     * Set by markDirty after layer or copy changes and cleared only by clearDirty; caching does
     * not depend on it.
     */
    private boolean dirty;
    /**
     * Persisted per-finger state plus the global lighting strength. load replaces the whole
     * object, and release sets it to null, which also marks the instance as released.
     */
    private Settings2 settings;
    /**
     * Optional image that overlayState blends into the top coat in OVERLAY mode; null gives an
     * empty layer.
     */
    private Bitmap overlayBitmap;
    private LightReflectionType reflectionType = null;
    /**
     * Mode of the last render call. setProfile invalidates the render when moving to a slower
     * mode.
     */
    private Profile profile = Profile.NORMAL;
    /**
     * One set of preview, mask and work bitmaps shared by every FingerNail. ensureCanvases reuses
     * or replaces it, and trimCachesTo drops it.
     */
    private Canvases canvases;

    public Manicurist(Limb limb, Bitmap source, HandParams snapshot) {
        this.limb = limb;
        this.settings = new Settings2();
        // Runs before width and height are read, so a null or recycled source fails with
        // IllegalArgumentException. It also stores the source that detectFingers needs below.
        this.setSource(source);
        width = source.getWidth();
        height = source.getHeight();

        // Slots exist before any finger is known. The dependsOn call ties the full render to each
        // slot's composite and overlay native buffers.
        for (int i = 0; i < slots.length; i++) {
            FingerNail nail = new FingerNail(i);
            slots[i] = nail;
            //noinspection unchecked
            bitmapCache.dependsOn(nail.compositeCache.bufferResult, nail.overlayCache.bufferResult);
        }

        // Has snapshot? Rebuild state and nail engine handle
        if (snapshot != null) {
            // The snapshot's hand params become the engine state, are re-enabled by
            // configureEngine and mapped to slots without running detection.
            engineConfig.setHand(snapshot);
            engineHandle = engineConfig.getHand();
            configureEngine(engineHandle);

            rebuildNailMap();
        }
        // Need to detect nails
        else {
            engineHandle = engineConfig.getHand();

            // Detection needs limb and the source buffer, both set above. It throws
            // DetectionFailureException on a negative engine result or on duplicate finger ids.
            detectFingers();
            // Turns the lighting percent the engine holds after detection into the 0..1 strength
            // kept in settings.
            restoreLighting();
        }

        // Created last, after every field that trimMemory touches exists.
        releaser = new MemoryTrimmer(this);
    }

    /**
     * The constructor may later replace the hand through setHand and configure it again.
     */
    private static BeautifyParams createConfig() {
        BeautifyParams engineConfig = new BeautifyParams();
        configureEngine(engineConfig.getHand());
        return engineConfig;
    }

    /**
     * Turns the hand-level switch off and enables every nail index from 0 to fingerCount - 1.
     */
    private static void configureEngine(HandParams engineHandle) {
        engineHandle.setEnabled(false);
        for (int i = 0; i < fingerCount; i++) {
            engineHandle.getNail(i).setEnabled(true);
        }
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Called from onShapeChanged and refreshAfterChange with the affected nail, synchronously on
     * the caller's thread.
     */
    private void notifyListeners(FingerNail fingerNail) {
        for (Listener listener : listeners) {
            listener.onChanged(this, fingerNail);
        }
    }

    /**
     * Detecting constructor: without a snapshot, the engine finds the nails in source.
     */
    public Manicurist(Limb limb, Bitmap source) {
        this(limb, source, null);
    }

    /**
     * @param newImage the new image to be set
     * @return The previous source image
     * @throws IllegalArgumentException if the new image does not have the same size or is invalid
     */
    public Bitmap replaceSource(Bitmap newImage) {
        // Returns the previous bitmap without recycling it. The size must match because width and
        // height are final and render and snapshotFor check against them.
        Bitmap oldImage = sourceBitmap.get();

        if (newImage.getWidth() != oldImage.getWidth() || newImage.getHeight() != oldImage.getHeight()) {
            throw new IllegalArgumentException("The new source image does not have same size.");
        }

        setSource(newImage);

        return oldImage;
    }

    /**
     * Resets the native source copy and the render, so neither keeps pixels of the previous image.
     */
    private void setSource(Bitmap source) {
        if (!Bitmaps.isAlive(source)) {
            throw new IllegalArgumentException("Invalid source (either null or recycled): " + source);
        }

        sourceBitmap.setBitmap(source);
        bufferCache.reset();
        invalidate();
    }

    /**
     * A null finger throws through checkNotNull; the result comes from the map built by
     * rebuildNailMap.
     */
    public FingerNail getNail(Finger finger) {
        return nailsByFinger.get(Preconditions2.checkNotNull(finger, "finger == null"));
    }

    /**
     * Copies the source into native memory on first use and reads it from bufferCache afterwards,
     * until setSource, load or a trim resets it.
     */
    private NativeImage getSourceBuffer() {
        return bufferCache.getOrCompute(new Callable<NativeImage>() {
            @Override
            public NativeImage call() {
                return renderBuffer();
            }

            public NativeImage renderBuffer() {
                return ImageBuffer.copyOf(sourceBitmap.get());
            }
        });
    }

    public void setShape(Finger finger, NailShape shape) {
        // The old shape is read before settings are overwritten. Caches are invalidated only when
        // sameSize is false, but listeners are always notified.
        NailShape oldShape = getShape(finger);
        settings.getNail(finger).shape = shape;
        // applyShape pushes the new bounds, shape image and lighting to the engine before the nail
        // hears of the change.
        applyShape(finger);
        getNail(finger).onShapeChanged(shape, oldShape, false == NailShape.sameSize(shape, oldShape));
        invalidate();
    }

    /**
     * Applies the shape finger by finger, so listeners are notified once per finger and the render
     * is invalidated each time.
     */
    public void setShape(NailShape shape) {
        for (Finger finger : Finger.values()) {
            setShape(finger, shape);
        }
    }

    /**
     * Needs a shape on the finger. updateNailLighting runs again because lighting buffers are
     * sized from the shape's width and height.
     */
    private void applyShape(Finger finger) {
        NailShape shape = getShape(finger);
        NailParams nail = getEngineNail(finger);
        shape.fillBounds(nail);
        NailEngine.setNailShape(nail, shape.getImage().buffer);
        updateNailLighting(finger);
    }

    public NailShape getShape(Finger finger) {
        return settings.getNail(finger).shape;
    }

    private NailParams getEngineNail(Finger finger) {
        return getNail(finger).getEngineNail();
    }

    public LightReflectionType getReflectionType() {
        return engineHandle.getReflectionType();
    }

    public void setLighting(Finger finger, NailLighting lighting) {
        // Leaves early when the new lighting equals the current one, so repeating a value neither
        // rebuilds buffers nor invalidates the render.
        if (Preconditions2.equal(settings.getNail(finger).lighting, lighting)) {
            return;
        }

        settings.getNail(finger).lighting = lighting;
        updateNailLighting(finger);
        invalidate();
    }

    public float getLightingStrength() {
        // An unset strength reads as 0F, the same as a stored strength of 0.
        return settings.lightingStrength != null ? settings.lightingStrength.strength : 0F;
    }

    public void setLightingStrength(float strength) {
        // NaN needs its own check because both comparisons are false for NaN.
        if (strength < 0F || strength > 1F || Float.isNaN(strength)) {
            throw new IllegalArgumentException("strength must be in [0, 1]");
        }

        // The engine keeps a whole percent, so 0.456 becomes Math.round(45.6) = 46. The engine is
        // written even when updateLighting then finds the change under its threshold.
        engineHandle.setLightingStrength(Math.round(strength * 100.0F));
        updateLighting(strength);
    }

    private void restoreLighting() {
        // Clamps the engine percent into 0..100 before scaling, so a stored 130 restores as 1.0
        // and -5 as 0.0.
        int restored = Math.min(Math.max(engineHandle.getLightingStrength(), 0), 100);
        if (restored >= 0) {
            updateLighting((float) restored / 100.0F);
        }
    }

    /**
     * A negative strength clears the setting. Otherwise a value within 0.01 of the current one is
     * ignored: moving from 0.50 to 0.505 keeps 0.50 and triggers no per-nail update or
     * invalidation. A real change rebuilds lighting for every finger.
     */
    private void updateLighting(float strength) {
        Log.d("Manicurist", "updateLighting:" + strength);
        if (strength < 0F) {
            if (settings.lightingStrength == null) {
                return;
            } else {
                settings.lightingStrength = null;
            }
        } else if (strength >= 0F) {
            if (settings.lightingStrength != null && Math.abs(settings.lightingStrength.strength - strength) < 0.01) {
                return;
            } else {
                settings.lightingStrength = new NailLighting.Strength(strength);
            }
        } else {
            throw new IllegalArgumentException("strength must be in [0, 1]");
        }

        for (Finger finger : Finger.values()) {
            updateNailLighting(finger);
        }
        invalidate();
    }

    private void updateNailLighting(Finger finger) {
        final NailShape shape = getShape(finger);
        // Fingers without a shape are skipped, since lighting buffers are sized from the shape.
        if (shape == null) {
            return;
        }

        final NailParams nail = getEngineNail(finger);
        final NailState nailState = settings.getNail(finger);

        // Light and shadow are removed when either the global strength or the nail's lighting is
        // unset. lightingBuffers keeps the buffers so renderInto can hold them during beautify.
        if (settings.lightingStrength == null || nailState.lighting == null) {
            nailState.lightingBuffers = null;
            // Disable light
            NailEngine.setLightImage(nail, (LightImage) null);
            NailEngine.setShadowImage(nail, null);
        } else {
            // The buffers depend on whether the engine reflection is LIGHT_REFLECTION_LEFT and on
            // the shape size, so setReflectionType and applyShape both rerun this.
            nailState.lightingBuffers = nailState.lighting.getLighting(
                    engineHandle.getReflectionType() == LightReflectionType.LIGHT_REFLECTION_LEFT,
                    shape.getWidth(), shape.getHeight());
            NailEngine.setLightImage(nail, nailState.lightingBuffers.lightBuffer);
            NailEngine.setShadowImage(nail, nailState.lightingBuffers.shadowBuffer);
        }
    }

    private void detectFingers() {
        // The detect mode is chosen by whether limb is LEFT_HAND. The engine fills engineHandle,
        // which rebuildNailMap then reads.
        final int result = nailEngine.detect(getSourceBuffer(), NailEngine.detectMode(limb == Limb.LEFT_HAND), engineHandle);
        if (result < 0) {
            throw new DetectionFailureException(result);
        }
        rebuildNailMap();
    }

    /**
     * Invalidates only when switching to a slower profile. The order is NORMAL then FAST, so FAST
     * to NORMAL discards the cached render, while NORMAL to FAST keeps it and returns the
     * normal-quality bitmap.
     */
    private void setProfile(Profile profile) {
        if (profile == null) {
            throw new NullPointerException("profile == null");
        }

        if (this.profile != profile) {
            if (profile.isSlowerThan(this.profile)) {
                invalidate();
            }
            this.profile = profile;
        }
    }

    /**
     * Rebuilds lighting for every finger because the lighting buffers are chosen by reflection
     * side.
     */
    public void setReflectionType(LightReflectionType reflectionType) {
        engineHandle.setReflectionType(reflectionType);
        for (Finger finger : Finger.values()) {
            updateNailLighting(finger);
        }
        invalidate();
    }

    public Bitmap render() {
        return render(Profile.NORMAL);
    }

    /**
     * Synchronized with release and the trims. The result comes from bitmapCache, so repeated
     * calls with no change in between can return the same bitmap object.
     */
    public synchronized Bitmap render(Profile profile) {
        setProfile(profile);
        return bitmapCache.getOrCompute(renderTask);
    }

    Bitmap renderCurrent() {
        return renderInto(collectState());
    }

    /**
     * Adds every finger's lighting buffers to the list from collectState, so that all native
     * inputs referenced by engineConfig stay reachable while beautify runs. The list is cleared
     * right after the call, before the result is checked.
     */
    private Bitmap renderInto(List<Object> layerBuffers) {
        for (Finger finger : Finger.values()) {
            layerBuffers.add(settings.getNail(finger).lightingBuffers);
        }

        // A fresh full-size bitmap for each render. The engine writes into it through a wrapper
        // that is released in finally, even when beautify throws.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final NativeImage buffer = ImageBuffer.wrap(bitmap);
        try {
            // profile.nativeMode is passed as the last argument: FAST passes true, NORMAL false.
            final int result = nailEngine.beautify(getSourceBuffer(), buffer, engineConfig,
                    VN_NailBeautifyCacheMode.CACHE_NONE, profile.nativeMode);
            layerBuffers.clear();
            if (result < 0) {
                throw new NailEngineException(result);
            }
        } finally {
            ImageBuffer.release(buffer);
        }

        return bitmap;
    }

    public synchronized SnapshotFactory snapshotFor(int lengthenPercent, final Bitmap bitmap) {
        // The bitmap must be live, mutable and the same size as the source. The engine writes the
        // frame into it, and create later uses it as the new source, so it must not be recycled
        // before then.
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            throw new IllegalArgumentException("output bitmap is Illegal");
        }

        if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
            throw new IllegalArgumentException("output bitmap is Illegal");
        }

        final NativeImage buffer = ImageBuffer.wrap(bitmap);
        // The engine fills snapshot with the hand params for the new frame, using lengthenPercent.
        // The factory below captures both snapshot and bitmap.
        final HandParams snapshot = new HandParams();
        try {
            final NativeImage sourceBuffer = getSourceBuffer();
            final int result = nailEngine.createSnapshot(sourceBuffer, buffer, lengthenPercent, engineConfig.getHand(), snapshot);
            if (result < 0) {
                throw new NailEngineException(result);
            }
        } finally {
            ImageBuffer.release(buffer);
        }

        // create runs the snapshot constructor with the same limb, so the new instance skips
        // detection and starts from the captured params.
        return new SnapshotFactory() {
            @Override
            public Manicurist create() {
                return new Manicurist(limb, bitmap, snapshot);
            }
        };
    }

    public void load(ReadStorage storage) {
        // Runs against the old settings before they are replaced, dropping layers, history and
        // effects.
        resetNails();
        InputStreamReader reader = IO.newReader(storage.openRead("manicurist.json"));
        try {
            settings = GSON.fromJson(reader, Settings2.class);
        } finally {
            IO.closeQuietly(reader);
        }
        // After the JSON, each finger's stored parts are read from its fingers/<finger> prefix.
        // Each slot then reapplies its shape and rebuilds its layers.
        settings.readFrom(storage);

        for (FingerNail slot : slots) {
            slot.reloadNail();
        }
        bufferCache.reset();
    }

    public void save(WriteStorage storage) {
        // Writes the JSON first, then each finger's state under its fingers/<finger> prefix, the
        // same layout load reads.
        OutputStreamWriter writer = IO.newWriter(storage.openWrite("manicurist.json", true));
        try {
            GSON.toJson(settings, writer);
        } finally {
            IO.closeQuietly(writer);
        }
        settings.writeTo(storage);
    }

    public void exportTo(LookExporter lookExporter) {
        // The look's length comes from slot 0's shape scaleY alone; each slot then exports its own
        // layers.
        lookExporter.getBuilder().setLength(slots[0].getShape().scaleY);

        for (FingerNail slot : slots) {
            slot.exportTo(lookExporter);
        }
    }

    public void setOverlay(Bitmap bitmap) {
        // Only the top coat is invalidated; the full render cache stays as it is.
        overlayBitmap = bitmap;
        topCoatCache.invalidate();
    }

    public void copyNail(Finger source, Finger target) {
        if (source == null) {
            throw new NullPointerException("source == null");
        }
        if (target == null) {
            throw new NullPointerException("target == null");
        }
        if (source == target) {
            throw new IllegalArgumentException("source == target");
        }

        // Copies the source finger's settings one level deep into the target, reapplies the
        // target's shape and rebuilds its layers; the target's history starts over.
        getNail(target).restoreState(settings.getNail(source));
        markDirty();
    }

    public void copyNailTo(Finger source, Set<Finger> targets) {
        // Copies in the set's iteration order. A set that contains source throws
        // IllegalArgumentException when the loop reaches it, after the earlier targets are already
        // copied.
        for (Finger target : targets) {
            copyNail(source, target);
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }

    private void markDirty() {
        // Setting the flag also resets the render, since every caller has changed something
        // visible.
        dirty = true;
        invalidate();
    }

    private void invalidate() {
        bitmapCache.reset();
    }

    /**
     * A second call finds settings null and returns right after unregistering.
     */
    public void release() {
        releaser.unregister();
        synchronized (lock) {
            if (settings == null) {
                return;
            }

            bufferCache.recycle();
            overlayBitmap = null;

            bitmapCache.reset();
            trimCaches();
            // resetNails reads settings through getNailState, so it has to run before settings is
            // set to null. The engine, source and swap cache are freed only after that.
            resetNails();
            settings = null;

            nailEngine.release();
            sourceBitmap.setBitmap(null);
            swapCache.reset();
        }
    }

    /**
     * For each slot, attaches the composite and overlay buffers to the engine nail and adds the
     * shape image buffer. All go into one list so they stay reachable while beautify uses them.
     * Each slot needs a concrete finger, since getShape reads it.
     */
    private List<Object> collectState() {
        List<Object> keepAlive = new ArrayList<>();
        for (FingerNail fingerNail : slots) {
            keepAlive.add(fingerNail.buildLayerBuffers());
            keepAlive.add(fingerNail.getShape().getImage().buffer);
        }
        return keepAlive;
    }

    /**
     * Clears each slot's layers, history and effects and trims its caches; used by load and
     * release.
     */
    private void resetNails() {
        for (FingerNail slot : slots) {
            slot.resetLayers(true);
        }
    }

    /**
     * Engine nail index i is always bound to slots[i], and the finger id reported at that index
     * picks the key. If index 0 and index 3 both report the thumb, the loop throws at index 3 and
     * the map keeps the entries put before it.
     */
    private void rebuildNailMap() {
        nailsByFinger.clear();
        for (int i = 0; i < fingerCount; i++) {
            Finger finger = Finger.of(engineHandle.getNail(i).getFingerId());
            if (nailsByFinger.containsKey(finger)) {
                throw new DetectionFailureException("Multiple nails have same finger identifier: " + finger);
            }

            nailsByFinger.put(finger, slots[i]);
            slots[i].concreteFinger = ConcreteFinger.of(limb, finger);
        }
    }

    @Override
    public void trimMemory(int level) {
        // Levels below TRIM_MEMORY_RUNNING_LOW, such as TRIM_MEMORY_RUNNING_MODERATE, are ignored.
        // Higher levels drop the caches, and only TRIM_MEMORY_COMPLETE or above also drops each
        // nail's Layer objects.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            trimCachesTo(level);
        }
    }

    private void trimCaches() {
        trimCachesTo(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    /**
     * Also drops the shared canvases, so the next renderToContainer allocates new ones. Dropped
     * Layer objects are rebuilt later by getLayer from the nail state.
     */
    private synchronized void trimCachesTo(int level) {
        bufferCache.reset();
        bitmapCache.reset();
        topCoatCache.reset();
        canvases = null;

        for (FingerNail slot : slots) {
            slot.trimCaches(level);
        }
    }

    public static void ensureSwapDir() {
        FileUtils.prepareDirectory(swapDir);
    }

    public interface Listener {

        void onChanged(Manicurist manicurist, FingerNail fingerNail);

    }

    /**
     * Declaration order defines speed, because isSlowerThan compares ordinals: NORMAL is slower
     * than FAST.
     */
    public enum Profile {
        NORMAL(/*nativeMode = */false),
        FAST(/*nativeMode = */true),
        ;

        private final boolean nativeMode;

        Profile(boolean nativeMode) {
            this.nativeMode = nativeMode;
        }

        boolean isSlowerThan(Profile other) {
            return compareTo(other) < 0;
        }
    }

    /**
     * Returned by snapshotFor. Each create call builds a new Manicurist from the same captured
     * bitmap and hand params.
     */
    public static interface SnapshotFactory {

        Manicurist create();

    }

    /**
     * Holder for the three bitmaps, built only by ensureCanvases. maskBitmap is null when no
     * layers sit between belowTop and the overlays.
     */
    public static final class Canvases {
        public final Bitmap previewBitmap;
        public final Bitmap maskBitmap;
        public final Bitmap workBitmap;

        private Canvases(Bitmap previewBitmap, Bitmap maskBitmap, Bitmap workBitmap) {
            this.previewBitmap = previewBitmap;
            this.maskBitmap = maskBitmap;
            this.workBitmap = workBitmap;
        }
    }

    /**
     * Per-layer data that the nail state stores and persists.
     */
    public interface LayerData extends Persistable {
    }

    /**
     * Marks layer types whose state lives in NailState.effects. They are applied without history
     * and skipped by undo.
     */
    public interface EffectType extends LayerType {
    }

    /**
     * Layer maps and LayerID.find compare types by identity, so a type is recognized only as the
     * exact instance a LayerID holds.
     */
    public static interface LayerType {

        Layer create(FingerNail fingerNail);

    }

    private abstract static class LayerStates extends PersistentState {

        /**
         * Maps each layer type to the swap-cache entry holding its bitmap. The field is transient,
         * so Gson leaves it out of the JSON.
         */
        final transient Map<LayerType, LayerState> states = new IdentityHashMap<>();

        LayerStates() {
        }

        /**
         * One-level copy: each LayerState is new but points at the same swap-cache entry, so
         * copies share bitmaps until a layer stores a new one.
         */
        LayerStates(LayerStates other) {
            for (Map.Entry<LayerType, LayerState> entry : other.states.entrySet()) {
                states.put(entry.getKey(), new LayerState(entry.getValue()));
            }
        }

        /**
         * Creates the entry on first access, so callers can assign stateHolder without a null
         * check.
         */
        LayerState getState(LayerType type) {
            LayerState state = states.get(type);
            if (state == null) {
                state = new LayerState();
                states.put(type, state);
            }
            return state;
        }

        static class LayerState {
            BitmapSwapCache.ReadableEntry stateHolder;

            LayerState() {
            }

            LayerState(LayerState other) {
                this.stateHolder = other.stateHolder;
            }
        }
    }

    /**
     * Picture-layer data for the five picture kinds plus their bitmap entries. applyLayerBitmap
     * copies it before each change, so snapshots in History keep their own version.
     */
    private static final class PictureState extends LayerStates {
        ColorBrushLayer.State colorBrush;
        PatternLayer.State patterns;
        JewelryLayer.State jewelry;
        StickerLayer.StickerLayerState stickers;
        TipTextureLayer.State tiptexture;

        PictureState(PictureState other) {
            // The layer data objects are shared with other; only the bitmap map is copied.
            super(other);
            colorBrush = other.colorBrush;
            patterns = other.patterns;
            stickers = other.stickers;
            tiptexture = other.tiptexture;
            jewelry = other.jewelry;
        }

        PictureState() {
        }

        @Override
        protected CompositePersistable createPersistable() {
            return CompositePersistable.of(colorBrush, patterns, stickers, tiptexture, jewelry);
        }
    }

    /**
     * Holds only bitmap entries, and createPersistable adds no parts.
     */
    private static final class EffectsState extends LayerStates {

        EffectsState(EffectsState other) {
            super(other);
        }

        EffectsState() {
        }

        @Override
        protected CompositePersistable createPersistable() {
            return CompositePersistable.EMPTY;
        }
    }

    /**
     * Everything kept for one finger: picture and effect layers, lighting and shape, plus lighting
     * buffers rebuilt at run time.
     */
    private static final class NailState extends PersistentState {
        EffectsState effects;
        PictureState picture;
        /**
         * Starts as NailLighting.EMPTY, not null. updateNailLighting disables light only for null,
         * so a nail with EMPTY lighting still gets buffers from it.
         */
        NailLighting lighting = NailLighting.EMPTY;
        NailShape shape;

        transient NailLighting.LightingBuffers lightingBuffers;

        /**
         * Copies one level deep. lightingBuffers is not copied; applyShape rebuilds it through
         * updateNailLighting.
         */
        void copyFrom(NailState other) {
            picture = other.picture != null ? new PictureState(other.picture) : null;
            effects = other.effects != null ? new EffectsState(other.effects) : null;
            shape = other.shape;
            lighting = other.lighting;
        }

        @Override
        protected CompositePersistable createPersistable() {
            return CompositePersistable.of(picture, effects, shape);
        }

        void clearLayers(boolean clearEffects) {
            picture = null;
            if (clearEffects) {
                effects = null;
            }
        }

        /**
         * A nail without a shape counts as empty even if it has layers. With a shape, it is empty
         * only when picture and effects are both null.
         */
        boolean isEmpty() {
            return !hasShape() || (picture == null && effects == null);
        }

        boolean hasShape() {
            return shape != null;
        }
    }

    /**
     * Root of the persisted settings: one NailState per Finger value plus the global lighting
     * strength.
     */
    private static final class Settings2 extends PersistentState {

        final Finger.Map<NailState> nails = new Finger.Map<>();

        /**
         * Gson reads this from either lightingStrength or lighting in the JSON and writes it as
         * lightingStrength.
         */
        @SerializedName(alternate = "lighting", value = "lightingStrength")
        NailLighting.Strength lightingStrength;

        Settings2() {
            for (Finger finger : Finger.values()) {
                nails.put(finger, new NailState());
            }
        }

        @Override
        public void writeTo(WriteStorage out) {
            super.writeTo(out);
            for (Map.Entry<Finger, NailState> entry : nails.entrySet()) {
                // Each finger's state goes under its own fingers/<finger> prefix, after the base
                // state; readFrom below mirrors this layout.
                entry.getValue().writeTo(PrefixedStorages.prefixed(out, "fingers/" + entry.getKey()));
            }
        }

        @Override
        public void readFrom(ReadStorage in) {
            super.readFrom(in);
            for (Map.Entry<Finger, NailState> entry : nails.entrySet()) {
                entry.getValue().readFrom(PrefixedStorages.prefixed(in, "fingers/" + entry.getKey()));
            }
        }

        NailState getNail(Finger finger) {
            return nails.get(Preconditions2.checkNotNull(finger, "finger == null"));
        }

        @Override
        protected CompositePersistable createPersistable() {
            return CompositePersistable.EMPTY;
        }
    }

    /**
     * Two-stage cache: a Java bitmap from createBitmap and a native copy made from it.
     * bufferResult depends on bitmapResult, so the native copy follows the bitmap.
     */
    private static abstract class LazyBitmap {

        final DependencyNode<NativeImage> bufferResult;
        final DependencyNode<Bitmap> bitmapResult;
        private final Callable<NativeImage> bufferFactory = new Callable<NativeImage>() {
            @Override
            public NativeImage call() {
                return renderBuffer();
            }

            public NativeImage renderBuffer() {
                final Bitmap bitmap = getBitmap();
                // A null bitmap, meaning there is nothing to draw, gives a null buffer.
                return bitmap != null ? ImageBuffer.copyOf(bitmap) : null;
            }
        };
        private final Callable<Bitmap> bitmapFactory = new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return renderBitmap();
            }

            public Bitmap renderBitmap() {
                return createBitmap();
            }
        };

        {
            // bitmapResult has to exist before bufferResult is declared to depend on it.
            bitmapResult = new DependencyNode<>();
            this.bufferResult = ((DependencyNode) new DependencyNode.NativeResource()).dependsOn(bitmapResult);
        }

        final NativeImage getBuffer() {
            return bufferResult.getOrCompute(bufferFactory);
        }

        final Bitmap getBitmap() {
            return bitmapResult.getOrCompute(bitmapFactory);
        }

        /**
         * Drops both results; used when trimming memory.
         */
        final void clearResults() {
            bitmapResult.reset();
            bufferResult.reset();
        }

        final void markBitmapStale() {
            // Uses invalidate, not reset. compositeCache and overlayCache pass
            // bitmapResult.getValue() to renderLayers as the bitmap to reuse.
            bitmapResult.invalidate();
        }

        abstract Bitmap createBitmap();

    }

    /**
     * One history entry: the picture state and shape at the time of the push. EMPTY marks the
     * baseline and is recognized by identity.
     */
    private static class Snapshot {
        static final Snapshot EMPTY = new Snapshot(null, null);

        final PictureState picture;
        final NailShape shape;

        Snapshot(PictureState picture, NailShape shape) {
            this.picture = picture;
            this.shape = shape;
        }
    }

    /**
     * Bounded undo stack. reset leaves only EMPTY, and push keeps at most six entries by dropping
     * the oldest, which can be the baseline itself.
     */
    private static final class History {

        private final Deque<Snapshot> stack = new ArrayDeque<>();
        /**
         * Set by every push and cleared only by reset; FingerNail.canReset reports this flag.
         */
        private boolean changed;

        History() {
            reset();
        }

        void push(Snapshot snapshot) {
            stack.addLast(snapshot);
            // From [EMPTY], six pushes a to f give seven entries, so EMPTY is removed and [a..f]
            // remains. isBaseline is then false, and undo can walk back only to a.
            if (stack.size() > 6) { // baseline + 5 snapshots
                stack.removeFirst();
            }
            changed = true;
        }

        boolean canUndo() {
            return stack.size() > 1;
        }

        boolean atBaseline() {
            // True only for [EMPTY, x]: one pushed snapshot above the baseline.
            return stack.size() == 2 && isBaseline();
        }

        boolean isBaseline() {
            return stack.peekFirst() == Snapshot.EMPTY;
        }

        Snapshot pop() {
            // From [EMPTY, a] it resets to [EMPTY] and returns EMPTY. From [EMPTY, a, b] it
            // removes b and returns a, the entry now on top.
            if (atBaseline()) { // Clear history to baseline when pop to baseline
                reset();
                return Snapshot.EMPTY;
            } else {
                stack.removeLast();
                return stack.peekLast();
            }
        }

        boolean hasChanged() {
            return changed;
        }

        void reset() {
            stack.clear();
            stack.addLast(Snapshot.EMPTY);
            changed = false;
        }
    }

    /**
     * Per-slot view of one nail. It holds Layer objects, undo history and three lazy bitmap
     * caches, and reads and writes data through settings for its concrete finger and through the
     * engine nail at its slot index.
     */
    public final class FingerNail implements BitmapPainter.Bounds {
        /**
         * Slot index, also the engine nail index used by getEngineNail.
         */
        private final int index;
        private final Map<LayerType, Layer> layers = new IdentityHashMap<>();
        private final History history = new History();
        /**
         * Under-top layers drawn unblended over transparency, or null when no layer has a bitmap;
         * mergeIntoTipTexture calls createBitmap on it directly.
         */
        private final LazyBitmap pictureCache = new LazyBitmap() {
            @Override
            Bitmap createBitmap() {
                List<Compositer.Layer> layers = collectLayers(LayerID.getUnderTop());
                if (layers.size() <= 0) {
                    return null;
                }
                Bitmap bitmap = allocateBitmap();
                Compositer.composite(Color.TRANSPARENT, bitmap, new Object[]{layers});
                return bitmap;
            }
        };
        /**
         * Under-top layers drawn with their painters over baseColor at nail size. Its native
         * buffer becomes the engine nail image.
         */
        private final LazyBitmap compositeCache = new LazyBitmap() {
            @Override
            Bitmap createBitmap() {
                return renderLayers(bitmapResult.getValue(), baseColor, LayerID.getUnderTop());
            }
        };
        /**
         * Overlay layers drawn with their painters over transparency. It is null when there are
         * none, which gives setOverlayImage a null buffer.
         */
        private final LazyBitmap overlayCache = new LazyBitmap() {
            @Override
            Bitmap createBitmap() {
                List<Compositer.Layer> composites = collectBlendedLayers(LayerID.getOnTop());
                return composites.isEmpty() ? null : renderLayers(bitmapResult.getValue(), 0, composites);
            }
        };
        /**
         * Set by rebuildNailMap. Until then getConcreteFinger throws, and getNailState and
         * getShape fail.
         */
        private ConcreteFinger concreteFinger;

        private FingerNail(int index) {
            this.index = index;
        }

        public ConcreteFinger getConcreteFinger() {
            ConcreteFinger finger = concreteFinger;
            if (finger == null) {
                throw new IllegalStateException("detectPositions() must be called first.");
            }
            return finger;
        }

        private NailState getNailState() {
            return settings.getNail(concreteFinger.finger);
        }

        public Manicurist getManicurist() {
            return Manicurist.this;
        }

        public void applyLayer(Layer layer) {
            applyLayer(layer, true);
        }

        /**
         * remember controls whether a picture change is pushed to history; effect layers are never
         * pushed.
         */
        public void applyLayer(Layer layer, boolean remember) {
            applyLayerBitmap(layer.getType(), layer.getData(), layer.getBitmap(), remember);
        }

        private void applyLayerBitmap(LayerType type, LayerData layerData, Bitmap bitmap, boolean remember) {
            final int width = getLayerWidth();
            final int height = getLayerHeight();
            // The layer bitmap must be exactly the shape's width by its scaled height.
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                throw new IllegalArgumentException("Layer " + type + " returned Bitmap in wrong size."
                        + " Expected: " + width + "x" + height + " but it's " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            final NailState state = getNailState();
            final LayerStates states;
            if (type instanceof EffectType) {
                remember = false; // Effects are not kept in the history
                states = state.effects != null ? state.effects : new EffectsState();
            } else {
                // Picture changes go into a fresh copy, so PictureState objects already held by
                // History stay unchanged. Effects are edited in place because they have no
                // history.
                states = state.picture != null ? new PictureState(state.picture) : new PictureState();
            }

            final LayerID layerID = LayerID.find(type);
            // The bitmap is stored in the swap cache and its entry recorded for this type, then
            // the layer data is set on the same states object.
            states.getState(type).stateHolder = swapCache.putBitmap(bitmap);
            layerID.setData(states, layerData);

            // The nail state points at the new states only now, after the bitmap and data are
            // filled in.
            layerID.setStates(state, states);
            if (remember) {
                pushHistory((PictureState) states);
            }

            (layerID.isOverlay() ? overlayCache : compositeCache).markBitmapStale();
            markDirty();
        }

        /**
         * Pushes the current picture unchanged, recording a point that undo can return to; does
         * nothing without a picture.
         */
        public void reapplyPicture() {
            final PictureState picture = getNailState().picture;
            if (picture != null) {
                pushHistory(picture);
            }
        }

        private void pushHistory(PictureState pictureState) {
            history.push(new Snapshot(pictureState, getShape()));
        }

        public boolean canUndo() {
            return history.canUndo();
        }

        /**
         * Throws when only one entry is left. From the baseline it goes through resetPicture, which clears
         * the picture layers and the history, leaving the nail with no picture. Otherwise the
         * previous snapshot's picture is restored.
         */
        public void undo() {
            if (!canUndo()) {
                throw new IllegalStateException("No history to undo.");
            }

            if (history.atBaseline()) { // Next time recover the image to newest
                resetPicture();
            } else {
                // Caches are marked stale before the picture changes, so the next render redraws
                // from the restored state.
                invalidateCaches();
                final Snapshot snapshot = history.pop();
                final PictureState state = snapshot.picture;
                getNailState().picture = state;

                // Effect layers are left alone. Picture layers whose type has data in the restored
                // state get it reapplied, and the rest are removed so that getLayer builds them
                // fresh later.
                Iterator<Map.Entry<LayerType, Layer>> iterator = layers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<LayerType, Layer> entry = iterator.next();
                    if (entry.getKey() instanceof EffectType) {
                        continue;
                    }

                    LayerData data = LayerID.find(entry.getKey()).getData(state);
                    if (data != null) {
                        entry.getValue().apply(data);
                    } else {
                        iterator.remove();
                    }
                }

                refreshAfterChange();
            }
        }

        /**
         * True once any snapshot has been pushed since the last history reset.
         */
        public boolean canReset() {
            return history.hasChanged();
        }

        public void resetPicture() {
            if (!canReset()) {
                return;
            }

            // Keeps effects and clears picture layers and history, then cleans swap references and
            // notifies listeners.
            resetLayers(false);
            refreshAfterChange();
        }

        private void refreshAfterChange() {
            // Called once the old picture states have been dropped, before listeners see the
            // change.
            swapCache.cleanUpReferences();
            notifyListeners(this);
            markDirty();
        }

        public Layer getLayer(LayerType type) {
            return getLayer(type, false);
        }

        /**
         * A new layer always gets the nail's stored data; an existing one gets it only when apply
         * is true. getLayer(type, false) on a nail with pattern data applies that data on the
         * first call and returns the same object untouched afterwards.
         */
        private Layer getLayer(LayerType type, boolean apply) {
            Layer layer = layers.get(type);
            if (layer == null) {
                layer = type.create(this);
                layers.put(type, layer);
                apply = true;
            }
            if (apply) {
                LayerData data = LayerID.find(type).getDataFor(getNailState());
                if (data != null) {
                    layer.apply(data);
                }
            }

            return layer;
        }

        public Canvases renderToContainer(EditLayoutContainer editView) {
            return renderToContainer(editView, NullLayer.TOP);
        }

        public Canvases renderToContainer(EditLayoutContainer editView, LayerType belowTop) {
            return renderToContainer(editView, belowTop, false);
        }

        /**
         * Composes the canvases synchronously and hands preview and mask to the container. Unless
         * viewOnly is set, it queues the work bitmap and a filter of its size on the background
         * view and makes that view opaque. The queued task reads canvases.workBitmap after this
         * method has returned.
         */
        public Canvases renderToContainer(final EditLayoutContainer editView, LayerType belowTop, boolean viewOnly) {
            final Canvases canvases = computeCanvases(belowTop, editView);
            editView.setMaskBitmap(canvases.previewBitmap);
            editView.setBelowTopCoatBackground(canvases.maskBitmap);

            final com.torletro.clgpuimage.GPUImageView view = editView.getBackgroundView();
            if (!viewOnly) {
                view.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        view.setImage(canvases.workBitmap);
                        view.setFilter(ManicureFilterBuilder.create(canvases.workBitmap.getWidth(), canvases.workBitmap.getHeight()));
                    }
                });

                view.setAlpha(1F);
            }

            return canvases;
        }

        /**
         * Scales the container's mask view to the nail. With a 200-pixel nail and a mask width of
         * 400, scale is 0.5, a 1080 x 1920 mask view becomes 540 x 960, and a bottom offset of
         * 40.8 becomes 20.4. The first rect uses the nail height, the second the scaled layer
         * height.
         */
        private Canvases computeCanvases(LayerType belowTop, EditLayoutContainer editView) {
            final float nailWidth = getNailWidth();
            final float scale = nailWidth / EditLayoutContainer.getMaskWidth();
            int widthView = Math.round(editView.getMaskViewWidth() * scale);
            int heightView = Math.round(editView.getMaskViewHeight() * scale);
            final float offset = EditLayoutContainer.getMaskBottomOffset() * scale;
            return composeLayers(
                    belowTop, scale, widthView, heightView,
                    computeRect(widthView, heightView, offset, nailWidth, getNailHeight()),
                    computeRect(widthView, heightView, offset, nailWidth, getLayerHeight()));
        }

        /**
         * Splits the ordered layers into three groups, builds the top coat, then draws the preview
         * and refills the work and mask canvases.
         */
        Canvases composeLayers(final LayerType belowTop, final float scale, int widthView, int heightView, final Rect region, final Rect canvasRect) {
            final NailState state = getNailState();

            final List<Compositer.Layer> underLayers = new ArrayList<>();
            List<Compositer.Layer> belowTopCoat = new ArrayList<>();
            List<Compositer.Layer> overlayLayers = new ArrayList<>();
            List<Compositer.Layer> composites = underLayers;

            boolean isTop = false;
            // Entries start in underLayers. Reaching belowTop sends later picture entries to
            // belowTopCoat, and every overlay entry switches back to overlayLayers. With belowTop
            // set to PATTERN's type, tip texture and color brush go under, sticker goes to
            // belowTopCoat and jewelry to the overlays. With the default NULL_TOP, nothing lands
            // in belowTopCoat.
            for (LayerID layer : LayerID.getOrdered()) {
                if (layer.isOverlay()) {
                    isTop = true;
                    composites = overlayLayers;
                }

                if (layer.type == belowTop) {
                    composites = belowTopCoat;
                    continue;
                }

                final Bitmap bitmap = layer.getBitmap(state);
                if (bitmap != null) {
                    // Overlay entries are drawn with their layer's painter, the others as plain
                    // bitmaps.
                    composites.add(isTop ? toComposite(getLayer(layer.type, false), bitmap) : Compositer.bitmapLayer(bitmap));
                }
            }

            // The mask canvas is allocated only when belowTopCoat has layers; otherwise
            // Canvases.maskBitmap is null.
            ensureCanvases(widthView, heightView, canvasRect.width(), canvasRect.height(), !belowTopCoat.isEmpty());
            final NailShape shape = getShape();

            final Compositer.Layer nail = Compositer.clipRectLayer(0, 0, shape.getWidth(), shape.getHeight());
            final Matrix matrix = new Matrix();

            matrix.setTranslate(region.left, region.top);
            final Manicurist.Canvases canvases = Manicurist.this.canvases;
            final int width = canvases.previewBitmap.getWidth();
            final int height = canvases.previewBitmap.getHeight();

            // A cached top coat of a different size than the preview is invalidated first, so a
            // changed view size rebuilds it.
            if (Manicurist.this.topCoatCache.isValid()) {
                final Bitmap value = Manicurist.this.topCoatCache.getValue();
                if (value == null || value.getWidth() != width || value.getHeight() != height) {
                    Manicurist.this.topCoatCache.invalidate();
                }
            }

            Bitmap topCoat = Manicurist.this.topCoatCache.getOrCompute(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {
                    final Matrix transform = new Matrix();
                    transform.setScale(scale, scale);
                    final Matrix shadowTransform = new Matrix(matrix);
                    // The DST_OUT shape is drawn at the region translation scaled by 0.99 around
                    // the region center, so the hole cut into the top coat is slightly smaller
                    // than the nail.
                    shadowTransform.postScale(0.99F, 0.99F, region.centerX(), region.centerY());

                    // Reuses the previous top-coat bitmap when its size fits.
                    final Bitmap result = Bitmaps.reuseOrCreate(Manicurist.this.topCoatCache.getValue(), width, height);
                    Compositer.composite(ManicureFilterBuilder.BACKGROUND_COLOR, result,
                            new Object[]{
                                    Compositer.matrixLayer(transform),
                                    overlayState(),
                                    Compositer.matrixLayer(shadowTransform),
                                    Compositer.porterDuffLayer(shape.getBitmap(), PorterDuff.Mode.DST_OUT)
                            }
                    );
                    return result;
                }
            });

            final Bitmap workBitmap = canvases.workBitmap;
            // workBitmap serves first as scratch: overlay layers clipped to the shape are drawn
            // into it and then onto the preview at the nail region, and the top coat goes over the
            // preview after that.
            Compositer.drawLayers(workBitmap, new Object[]{nail, overlayLayers, Compositer.porterDuffLayer(shape.getBitmap(), PorterDuff.Mode.DST_IN)});
            Compositer.drawLayers(canvases.previewBitmap, new Object[]{Compositer.matrixLayer(matrix), nail, Compositer.bitmapLayer(workBitmap)});
            Compositer.drawLayers(canvases.previewBitmap, Compositer.bitmapLayer(topCoat));

            if (!belowTopCoat.isEmpty()) {
                Compositer.composite(Color.TRANSPARENT, canvases.maskBitmap, new Object[]{belowTopCoat});
            }
            // Only then is workBitmap refilled with baseColor and the under layers;
            // renderToContainer hands this image to the background view.
            Compositer.composite(baseColor, canvases.workBitmap, new Object[]{underLayers});

            return canvases;
        }

        private Compositer.Layer overlayState() {
            return overlayBitmap != null ? Compositer.porterDuffLayer(overlayBitmap, PorterDuff.Mode.OVERLAY) : Compositer.EMPTY_LAYER;
        }

        private Compositer.Layer toComposite(Layer layer, Bitmap bitmap) {
            return Compositer.paint(layer.getPainter(), this, bitmap);
        }

        Rect computeRect(int widthView, int heightView, float offset, float nailWidth, int nailHeight) {
            final int right = getNailWidth();
            final int widthRect = (int) nailWidth;
            // nailWidth is passed as getNailWidth(), so widthRect equals right and heightRect equals
            // nailHeight. For example, a 540 x 960 view, an offset of 20.4 and a 200 x 300 nail
            // give bottom 940, top 640, left 170 and right 370.
            final int heightRect = nailHeight * widthRect / right;

            final Rect r = new Rect();
            r.bottom = heightView - (int) offset;
            r.top = r.bottom - heightRect;
            r.left = (widthView - widthRect) / 2;
            r.right = r.left + widthRect;
            return r;
        }

        /**
         * Preview is sized to the scaled view, mask and work to the canvas rect. A new Canvases is
         * made only when one of the bitmap objects changed.
         */
        private void ensureCanvases(int widthScreen, int heightScreen, int width, int height, boolean withMask) {
            Bitmap newPreview = canvases == null ? null : canvases.previewBitmap;
            newPreview = Bitmaps.reuseOrCreate(newPreview, widthScreen, heightScreen);

            Bitmap newMask = canvases == null ? null : canvases.maskBitmap;
            if (withMask) {
                newMask = Bitmaps.reuseOrCreate(newMask, width, height);
            } else {
                newMask = null;
            }

            Bitmap newWork = canvases == null ? null : canvases.workBitmap;
            newWork = Bitmaps.reuseOrCreate(newWork, width, height);

            if (canvases == null) {
                canvases = new Canvases(newPreview, newMask, newWork);
            } else if (newPreview != canvases.previewBitmap || newMask != canvases.maskBitmap || newWork != canvases.workBitmap) {
                canvases = new Canvases(newPreview, newMask, newWork);
            }
        }

        @Override
        public int getLayerWidth() {
            return getShape().getWidth();
        }

        /**
         * Layers are as wide as the nail but use the shape's scaled height, while the nail size
         * uses the plain height.
         */
        @Override
        public int getLayerHeight() {
            return getShape().getScaledHeight();
        }

        @Override
        public int getNailWidth() {
            return getShape().getWidth();
        }

        @Override
        public int getNailHeight() {
            return getShape().getHeight();
        }

        public Bitmap allocateBitmap() {
            return allocateBitmap(null);
        }

        /**
         * Sized for layers, so its result passes the size check in applyLayerBitmap.
         */
        public Bitmap allocateBitmap(Bitmap bitmap) {
            return Bitmaps.reuseOrCreate(bitmap, getLayerWidth(), getLayerHeight());
        }

        public NailShape getShape() {
            return Manicurist.this.getShape(concreteFinger.finger);
        }

        private NailParams getEngineNail() {
            return engineHandle.getNail(index);
        }

        public boolean isEmpty() {
            return getNailState().isEmpty();
        }

        /**
         * Whether the engine found this nail on the hand, or the user placed it.
         */
        public boolean hasNail() {
            return getEngineNail().isValid();
        }

        public boolean isTipTexture() {
            return getEngineNail().isTipTexture();
        }

        public CornerPosition getCornerPosition() {
            return CornerPosition.of(getEngineNail());
        }

        /**
         * Only this nail's caches are marked stale here; bitmapCache is tied to them through
         * dependsOn rather than being reset.
         */
        public void setCornerPosition(CornerPosition newPosition) {
            final NailParams nail = getEngineNail();
            newPosition.applyTo(nail);
            nail.setAdjusted(true);
            invalidateCaches();
        }

        public float getRotation() {
            return getEngineNail().getRotation();
        }

        public void setRotation(float newRotation) {
            getEngineNail().setRotation(newRotation);
            invalidateCaches();
        }

        /**
         * A fresh NailTransform filled by the engine from the nail's current params.
         */
        public NailTransform getTransform() {
            final NailTransform transform = new NailTransform();
            nailEngine.getTransform(getEngineNail(), transform);
            return transform;
        }

        public Matrix getMatrix() {
            final Matrix matrix = new Matrix();
            // The engine's nine values are read in Android Matrix order.
            matrix.setValues(getTransform().getMatrix());
            return matrix;
        }

        /**
         * The engine converts the nine matrix values into nail params, and the nail is then marked
         * adjusted.
         */
        public void setMatrix(Matrix matrix) {
            final float[] values = new float[9];
            matrix.getValues(values);

            final NailParams nail = getEngineNail();
            nailEngine.setTransform(values, nail);
            nail.setAdjusted(true);
            invalidateCaches();
        }

        /**
         * Renders this nail alone at nail width by height, passing rollDegrees to the engine. The
         * lock holds the attached layer buffers and params steady against render and release.
         */
        public Bitmap renderNail(float rollDegrees) {
            Bitmap bitmap = Bitmap.createBitmap(getNailWidth(), getNailHeight(), Bitmap.Config.ARGB_8888);
            NativeImage buffer = ImageBuffer.wrap(bitmap);
            try {
                synchronized (lock) {
                    Collection<NativeImage> keepAlive = buildLayerBuffers();
                    final int result = nailEngine.renderNail(getEngineNail(), buffer, rollDegrees);
                    if (result < 0) {
                        throw new NailEngineException(result);
                    }
                    // Touches keepAlive after the native call so the buffers it holds stay
                    // reachable until renderNail has returned.
                    keepAlive.size();
                }
            } finally {
                ImageBuffer.release(buffer);
            }
            return bitmap;
        }

        /**
         * Only layers with data are exported, in draw order; getLayer creates and loads any that
         * don't exist yet.
         */
        private void exportTo(LookExporter exporter) {
            final NailState state = getNailState();
            for (LayerID layer : LayerID.getOrdered()) {
                if (layer.getDataFor(state) != null) {
                    getLayer(layer.type, false).exportTo(exporter);
                }
            }
        }

        public void applyFingerArt(FingerArt art, boolean mergeLayers) {
            // Each ordered layer is offered the art and, if it accepts, applied without history.
            for (LayerID layerID : LayerID.getOrdered()) {
                Layer layer = getLayer(layerID.type);
                if (layer.applyFingerArt(art)) {
                    applyLayer(layer, false);
                }
            }

            // Merging flattens the under-top layers into one tip texture. That reset also clears
            // the overlay layers, so they are offered the art again.
            if (mergeLayers) {
                mergeIntoTipTexture();
                for (LayerID layerID : LayerID.getOnTop()) {
                    Layer layer = getLayer(layerID.type);
                    if (layer.applyFingerArt(art)) {
                        applyLayer(layer, false);
                    }
                }
            }

            // Lighting follows the art's topcoat for this shape id, and a single history entry
            // then records the whole operation.
            setLighting(concreteFinger.finger, NailLighting.of(art.topcoat, getShape().id));
            reapplyPicture();
        }

        // Flattens the current picture layers into a single tip texture layer
        private void mergeIntoTipTexture() {
            // Calls createBitmap directly for a fresh bitmap rather than the cached one. Null
            // means there is nothing to merge, and the layers stay as they are.
            final Bitmap current = pictureCache.createBitmap();
            if (current == null) {
                return;
            }

            // Clears picture layers and history but keeps effects, so the merged texture becomes
            // the only picture layer.
            resetLayers(false);

            final TipTextureLayer.TextureLayer layer = (TipTextureLayer.TextureLayer) LayerID.TIP_TEXTURE.type.create(this);
            layer.setTexture(current);
            applyLayer(layer, false);
        }

        /**
         * Used after load. The finger must have a shape, and rebuildLayers(true) stores a fresh
         * bitmap from each layer in the swap cache.
         */
        private void reloadNail() {
            applyShape(concreteFinger.finger);
            rebuildLayers(true);
        }

        /**
         * Wraps each layer id's bitmap with its layer's painter, then draws them at nail size.
         */
        Bitmap renderLayers(Bitmap reuse, int background, Iterable<LayerID> layers) {
            return renderLayers(reuse, background, collectBlendedLayers(layers));
        }

        Bitmap renderLayers(Bitmap reuse, int background, List<Compositer.Layer> composites) {
            // Reuses reuse when it fits, otherwise allocates nail width by nail height.
            final Bitmap bitmap = Bitmaps.reuseOrCreate(reuse, getNailWidth(), getNailHeight());
            Compositer.composite(background, bitmap, new Object[]{composites});
            return bitmap;
        }

        private List<Compositer.Layer> collectLayers(Iterable<LayerID> layers) {
            return collectLayers(layers, false);
        }

        private List<Compositer.Layer> collectBlendedLayers(Iterable<LayerID> layers) {
            return collectLayers(layers, true);
        }

        /**
         * An empty nail state returns an immutable empty list, so a nail without a shape draws
         * nothing even when layer data exists. blend picks painter drawing over plain bitmap
         * drawing.
         */
        private List<Compositer.Layer> collectLayers(Iterable<LayerID> layers, boolean blend) {
            final NailState state = getNailState();

            if (state.isEmpty()) {
                return Collections.emptyList();
            }

            final List<Compositer.Layer> composites = new ArrayList<>();
            for (LayerID layer : layers) {
                final Bitmap bitmap = layer.getBitmap(state);
                if (bitmap != null) {
                    composites.add(blend ? toComposite(getLayer(layer.type, false), bitmap) : Compositer.bitmapLayer(bitmap));
                }
            }

            return composites;
        }

        /**
         * Attaches the composite and overlay buffers to the engine nail and returns them, so the
         * caller keeps them reachable for the native call. The overlay buffer may be null.
         */
        private Collection<NativeImage> buildLayerBuffers() {
            final NailParams handle = getEngineNail();
            final List<NativeImage> keepAlive = Arrays.asList(compositeCache.getBuffer(), overlayCache.getBuffer());
            NailEngine.setNailImage(handle, keepAlive.get(0));
            NailEngine.setOverlayImage(handle, keepAlive.get(1));
            return keepAlive;
        }

        private void onShapeChanged(NailShape newShape, NailShape oldShape, boolean changed) {
            if (changed) {
                invalidateCaches();
            }
            notifyListeners(this);
        }

        /**
         * Copies the state into this finger's settings, reapplies the shape so the engine and
         * lighting follow it, and rebuilds the layers without restoring bitmaps, since the copied
         * LayerState entries already point at the source's swap entries.
         */
        private void restoreState(NailState state) {
            resetLayers(false);
            getNailState().copyFrom(state);
            applyShape(concreteFinger.finger);
            rebuildLayers(false);
        }

        /**
         * Creates and loads a Layer for every type with data. With reapply, each layer's current
         * bitmap is stored again without history. If any picture layer exists, the picture is
         * pushed once so undo has a point to return to.
         */
        private void rebuildLayers(boolean reapply) {
            final NailState state = getNailState();
            boolean hasPicture = false;
            for (LayerID layerID : LayerID.getOrdered()) {
                LayerData data = layerID.getDataFor(state);
                if (data != null) {
                    Layer layer = getLayer(layerID.type, true);
                    if (reapply) {
                        applyLayerBitmap(layerID.type, data, layer.getBitmap(), false);
                    }
                    if (layerID.isPicture()) {
                        hasPicture = true;
                    }
                }
            }

            // Sticker data without jewelry data is converted into jewelry data and applied without
            // history; a null conversion changes nothing.
            restoreStickerJewelry(
                    (StickerLayer.StickerLayerState) LayerID.find(LayerID.STICKER.type).getDataFor(state),
                    (JewelryLayer.State) LayerID.find(LayerID.JEWELRY.type).getDataFor(state));
            if (hasPicture) {
                reapplyPicture();
            }
        }

        private void restoreStickerJewelry(StickerLayer.StickerLayerState stickerState, JewelryLayer.State jewelryState) {
            if (stickerState != null && jewelryState == null) {
                JewelryLayer.State converted = JewelryLayer.State.fromSticker(stickerState);
                if (converted != null) {
                    Layer layer = getLayer(LayerID.JEWELRY.type, true);
                    layer.apply(converted);
                    applyLayerBitmap(LayerID.JEWELRY.type, converted, layer.getBitmap(), false);
                }
            }
        }

        /**
         * With clearEffects, effects, layer objects and all cached results are dropped as well.
         * Without it, effects are kept, which undo, resetPicture, copying and merging rely on.
         */
        private void resetLayers(boolean clearEffects) {
            layers.clear();
            history.reset();
            getNailState().clearLayers(clearEffects);
            invalidateCaches();
            if (clearEffects) {
                trimCachesDefault();
            }
        }

        /**
         * Marks the composite and overlay bitmaps stale but keeps the picture cache and the Layer
         * objects.
         */
        private void invalidateCaches() {
            compositeCache.markBitmapStale();
            overlayCache.markBitmapStale();
        }

        private void trimCachesDefault() {
            trimCaches(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        }

        /**
         * Below TRIM_MEMORY_COMPLETE, Layer objects are kept while the bitmaps and buffers are
         * dropped.
         */
        private void trimCaches(int level) {
            compositeCache.clearResults();
            overlayCache.clearResults();
            if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
                layers.clear();
            }
        }
    }

    /**
     * Bottom-to-top draw order of the layer types. Declaration order matters: isOverlay splits at
     * JEWELRY, and LayerLists follows values() order.
     */
    private enum LayerID {
        /**
         * Placeholder with no data; setData ignores its input.
         */
        NULL_BOTTOM(NullLayer.BOTTOM) {
            @Override
            LayerData getData(LayerStates states) {
                return null;
            }

            @Override
            void setData(LayerStates states, LayerData data) {
            }
        },
        TIP_TEXTURE(TipTextureLayer.INSTANCE) {
            @Override
            LayerData getData(LayerStates states) {
                return getTipTexture(states);
            }

            @Override
            void setData(LayerStates states, LayerData data) {
                ((PictureState) states).tiptexture = (TipTextureLayer.State) data;
            }

            TipTextureLayer.State getTipTexture(LayerStates states) {
                return ((PictureState) states).tiptexture;
            }
        },
        COLOR_BRUSH(ColorBrushLayer.INSTANCE) {
            @Override
            LayerData getData(LayerStates states) {
                return getColorBrush(states);
            }

            @Override
            void setData(LayerStates states, LayerData data) {
                ((PictureState) states).colorBrush = (ColorBrushLayer.State) data;
            }

            ColorBrushLayer.State getColorBrush(LayerStates states) {
                return ((PictureState) states).colorBrush;
            }
        },
        PATTERN(PatternLayer.INSTANCE) {
            @Override
            LayerData getData(LayerStates states) {
                return getPatterns(states);
            }

            @Override
            void setData(LayerStates states, LayerData data) {
                ((PictureState) states).patterns = (PatternLayer.State) data;
            }

            PatternLayer.State getPatterns(LayerStates states) {
                return ((PictureState) states).patterns;
            }
        },
        STICKER(StickerLayer.INSTANCE) {
            @Override
            LayerData getData(LayerStates states) {
                return getStickers(states);
            }

            @Override
            void setData(LayerStates states, LayerData data) {
                ((PictureState) states).stickers = (StickerLayer.StickerLayerState) data;
            }

            StickerLayer.StickerLayerState getStickers(LayerStates states) {
                return ((PictureState) states).stickers;
            }
        },
        JEWELRY(JewelryLayer.INSTANCE) {
            @Override
            LayerData getData(LayerStates states) {
                return getJewelry(states);
            }

            @Override
            void setData(LayerStates states, LayerData data) {
                ((PictureState) states).jewelry = (JewelryLayer.State) data;
            }

            JewelryLayer.State getJewelry(LayerStates states) {
                return ((PictureState) states).jewelry;
            }
        },
        /**
         * Always reports MockLayer.DATA and ignores setData. LayerLists skips entries whose type
         * is a MockLayer.
         */
        MOCK_ON_TOP(MockLayer.TOP) {
            @Override
            LayerData getData(LayerStates states) {
                return MockLayer.DATA;
            }

            @Override
            void setData(LayerStates states, LayerData data) {

            }
        },
        /**
         * Last entry and the default belowTop for renderToContainer; it has no data.
         */
        NULL_TOP(NullLayer.TOP) {
            @Override
            LayerData getData(LayerStates states) {
                return null;
            }

            @Override
            void setData(LayerStates states, LayerData data) {

            }
        },
        ;

        final LayerType type;

        LayerID(LayerType type) {
            this.type = type;
        }

        /**
         * Linear search by identity over the eight entries. An unknown type raises AssertionError.
         */
        static LayerID find(LayerType type) {
            for (LayerID layerID : values()) {
                if (layerID.type == type) {
                    return layerID;
                }
            }
            throw new AssertionError("Unknown layer type: " + type);
        }

        abstract LayerData getData(LayerStates state);

        abstract void setData(LayerStates state, LayerData data);

        /**
         * Effect types read NailState.effects, all others NailState.picture.
         */
        LayerStates getStates(NailState state) {
            return isEffect() ? state.effects : state.picture;
        }

        void setStates(NailState state, LayerStates states) {
            if (type instanceof EffectType) {
                state.effects = (EffectsState) states;
            } else {
                state.picture = (PictureState) states;
            }
        }

        LayerData getDataFor(NailState state) {
            final LayerStates layerStates = getStates(state);
            // Null when the nail has no states of that kind.
            return layerStates != null ? getData(layerStates) : null;
        }

        Bitmap getBitmap(NailState state) {
            final LayerStates.LayerState layerState = getLayerState(state);
            // Null when the nail has no states, no entry for this type or no holder; otherwise the
            // bitmap held by the swap entry.
            return layerState != null && layerState.stateHolder != null ? layerState.stateHolder.get() : null;
        }

        LayerStates.LayerState getLayerState(NailState state) {
            final LayerStates layerStates = getStates(state);
            return layerStates != null ? layerStates.states.get(type) : null;
        }

        boolean isPicture() {
            return !isEffect();
        }

        boolean isEffect() {
            return type instanceof EffectType;
        }

        boolean isOverlay() {
            // JEWELRY, MOCK_ON_TOP and NULL_TOP count as overlays.
            return compareTo(JEWELRY) >= 0;
        }

        static List<LayerID> getOrdered() {
            return LayerLists.all;
        }

        static List<LayerID> getUnderTop() {
            return LayerLists.bottom;
        }

        static List<LayerID> getOnTop() {
            return LayerLists.overlays;
        }

        /**
         * Initialized on first use of a getter. all keeps every non-mock entry in draw order,
         * bottom those before JEWELRY and overlays the rest; all three lists are unmodifiable.
         */
        private static class LayerLists {

            static final List<LayerID> all;
            static final List<LayerID> bottom;
            static final List<LayerID> overlays;

            static {
                List<LayerID> allIds = new ArrayList<>();
                List<LayerID> bottomIds = new ArrayList<>();
                List<LayerID> overlayIds = new ArrayList<>();

                for (LayerID layerID : LayerID.values()) {
                    if (layerID.type instanceof MockLayer) {
                        continue;
                    }

                    allIds.add(layerID);
                    (layerID.isOverlay() ? overlayIds : bottomIds).add(layerID);
                }

                all = Collections.unmodifiableList(allIds);
                bottom = Collections.unmodifiableList(bottomIds);
                overlays = Collections.unmodifiableList(overlayIds);
            }
        }
    }

    /**
     * A live editor for one layer type on one nail. applyFingerArt reports whether the art changed
     * the layer, and only then does FingerNail store its bitmap.
     */
    public static interface Layer {

        LayerType getType();

        LayerData getData();

        void apply(LayerData data);

        /**
         * Must match the nail's layer width and scaled height, or applyLayerBitmap throws.
         */
        Bitmap getBitmap();

        BitmapPainter getPainter();

        boolean exportTo(LookExporter exporter);

        boolean applyFingerArt(FingerArt art);

    }
}
