/*
 * Lets the user color the selected finger's nail in one of two ways: fill the whole nail layer
 * with a chosen style, or paint strokes with a particle brush drawn on the GL surface. Two page
 * holders share one RecyclerView, and each swaps in its own adapter and decides where the mask
 * view sends touches. The fill page renders the layer bitmap directly. Pen touches are mapped to
 * image coordinates and queued to run on the GL thread. When a stroke ends, the rendered frame is
 * read back, becomes the new base image and is stored in the nail's color layer through the
 * main-thread handler. onResume creates the brush engine and task queue and then reloads the
 * layer; onPause nulls both, so GL work queued after a pause is dropped.
 */
package com.pf.youcamnail.pages.edit.color;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.torletro.clbrushsystem.BaseParticleSystem;
import com.torletro.clbrushsystem.ResourceProvider;
import com.torletro.clbrushsystem.Template;
import com.torletro.clgpuimage.GLRenderUtils;
import com.torletro.clgpuimage.GPUImageFilter;
import com.torletro.clgpuimage.GPUImageView;
import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNSingleviewEvent;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.gpuimage.BrushLayerFilter;
import com.pf.youcamnail.gpuimage.GPUImageTotalFilter;
import com.pf.youcamnail.manicure.ManicureFilterBuilder;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailLighting;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.pages.edit.SkuInfoRegistry;
import com.pf.youcamnail.pages.edit.brand.SkuBrandController;
import com.pf.youcamnail.pages.edit.OnStyleViewScrollListener;
import com.pf.youcamnail.pages.edit.nail.BaseEditPanelFragment;
import com.pf.youcamnail.pages.edit.nail.NailPage;
import com.pf.youcamnail.pages.edit.nail.NailPanelHelper;
import com.pf.youcamnail.template.TemplateNewBadge;
import com.pf.youcamnail.utility.DimensionUtils;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.utility.ViewAnimations;

import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import w.VerticalSeekBar;
import w.panzoomview.PanZoomView;
import w.panzoomview.ViewSetting;

/**
 * Serves as the touch listener that the pen page wraps into the mask view's touch handler, and as
 * the listener for the stroke size slider.
 */
public class EditNailColorPanel extends BaseEditPanelFragment implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private VerticalSeekBar strokeSizeBar;

    private EditLayoutContainer editor;
    private GPUImageView glView;
    /**
     * Nail of the selected finger, fetched once in initViews; supplies layer sizes, blank bitmaps
     * and the color layer state.
     */
    private Manicurist.FingerNail manicureSession;

    /**
     * The BrushRenderer instance; it is the only layer filter passed to ManicureFilterBuilder, and
     * applyPenBrush installs the brush filter on it.
     */
    private BrushLayerFilter renderer;
    private GPUImageTotalFilter totalFilter;

    /**
     * Color layer state of this nail, read again on every reload; saveLayerBitmap writes its
     * bitmap, color index, SKU guid and style guid.
     */
    private ColorBrushLayer.ColorBrushRenderer layerState;

    private SkuBrandController<EditNailColorPanel> skuHelper;
    private NailPanelHelper nailHelper;
    private ColorInfoHolder previewController;

    // brush properties
    private ColorPageHolder currentController;
    private BrushFillHolder fillController;
    private BrushPenHolder penController;
    private ResourceProvider brushEngine;
    /**
     * Guid of the pen item last logged for a draw event. A stroke is logged only when its item
     * differs, so repeated strokes in one color log once.
     */
    private String lastTemplateId = "";
    private View brushSizeCircle;

    private RecyclerView recyclerView;

    private View brushSizeHint;

    private View backHint;
    private View selectColorHint;
    private View paintingHint;
    private TextView hintText;
    private StylistHintViewHolder stylistHint;

    /**
     * Set when a stroke ends and cleared by renderTask; while it is set, drainEvents leaves queued
     * stroke tasks waiting.
     */
    private boolean renderPending;
    /**
     * Replaced in setupBrush and nulled in releaseBrush on the UI thread while the GL thread reads
     * it, so readers copy it into a local before using it.
     */
    private volatile Queue<Runnable> eventQueue;

    /**
     * Runs on the GL thread. It calls consumeRedraw on the renderer before the engine starts the
     * stroke, then attaches brushCallback so every particle update requests a render until
     * renderStep detaches it.
     */
    private final TouchStrokeListener onTouchDown = new TouchStrokeListener() {
        @Override
        public void onPoint(float x, float y) {
            renderer.consumeRedraw();
            brushEngine.touchDown(x, y);
            setBrushCallback(brushCallback);
        }
    };

    /**
     * This runs on the GL thread, so the hint view is changed through a post to the main-thread
     * handler.
     */
    private final TouchStrokeListener onTouchMove = new TouchStrokeListener() {
        @Override
        public void onPoint(float x, float y) {
            brushEngine.touchMove(x, y);

            // Hide paint hint once users touch canvas.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    paintingHint.setVisibility(View.INVISIBLE);
                }
            });
        }
    };

    /**
     * Ends the stroke on the GL thread, logs a draw event when the pen item changed, then
     * schedules the frame capture through the view's renderer.
     */
    private final TouchStrokeListener onTouchUp = new TouchStrokeListener() {
        @Override
        public void onPoint(float x, float y) {
            brushEngine.touchUp(x, y);
            final BrushStyle.StyleItem item = penController.adapter.getBrush(
                    penController.adapter.getSelectedPosition());
            // Example: the first stroke with guid A logs, because lastTemplateId starts empty; a
            // second stroke with A is skipped; a stroke with B logs again.
            if (!lastTemplateId.equals(item.guid)) {
                EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(
                        YCNSingleviewEvent.Operation.draw)
                        .withColorId(item.guid)
                        .build());
                lastTemplateId = item.guid;
            }
            // Set before scheduling so that stroke tasks queued from now on stay in the queue
            // until renderTask has captured the frame.
            renderPending = true;
            GLRenderUtils.runAfterDraw(glView.getRenderer(), renderStep);
        }
    };
    /**
     * Returns if the brush was released by a pause. Otherwise it detaches the update callback so
     * the engine stops requesting renders, and queues renderTask on the GL thread.
     */
    private final Runnable renderStep = new Runnable() {
        @Override
        public void run() {
            if (brushEngine == null) {
                return;
            }
            setBrushCallback(null);
            glView.queueEvent(renderTask);
        }
    };
    private final Runnable renderTask = new Runnable() {
        @Override
        public void run() {
            // Cleared first, even when it returns early, so the drainEvents call below and later
            // drains can resume the queued strokes.
            renderPending = false;
            if (brushEngine == null) {
                return;
            }
            try {
                // The combined filter output becomes the view's image, so the next stroke draws on
                // top of it once the engine is reset. The same bitmap goes to the UI thread (what
                // 2) to be stored in the layer.
                final Bitmap currentFrame = totalFilter.getResultBitmap();
                glView.setImage(currentFrame);

                brushEngine.reset();
                uiHandler.sendMessage(uiHandler.obtainMessage(2, currentFrame));
                drainEvents();
            } catch (Throwable th) {
                showError(th);
            }
        }
    };
    /**
     * Attached only during a stroke: set on touch down, removed in renderStep.
     */
    private final BaseParticleSystem.BrushCallback brushCallback = new BaseParticleSystem.BrushCallback() {
        @Override
        public void onUpdate() {
            requestRender();
        }
    };
    /**
     * One shared runnable is queued on the GL thread for each queueRunnable call. Each run drains
     * whatever is queued, so a later run may find the queue empty and do nothing.
     */
    private final Runnable drainQueueTask = new Runnable() {
        @Override
        public void run() {
            try {
                drainEvents();
            } catch (Throwable th) {
                showError(th);
            }
        }
    };
    /**
     * Reused buffer for glView's screen position, so no array is allocated for each touch event.
     */
    private final int[] screenLocation = new int[2];
    /**
     * Static 1x1 texture given to every engine that createBrushEngine builds; the static block
     * makes it fully transparent.
     */
    private static final Bitmap emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    static {
        emptyBitmap.eraseColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_nail_color_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Builds the helpers, views and both page holders before switchPage runs, because activating a
     * page uses the recycler, the slider, the editor and the other holder.
     */
    private void initViews() {
        renderer = new BrushRenderer();
        skuHelper = new SkuBrandController<>(this);
        previewController = new ColorInfoHolder(this);
        // Registers the current SKU with the page state under the EditHandColorInHandPanel key,
        // with an empty info string.
        getEditActivity().getPageState().putInfo(EditHandColorInHandPanel.class, new SkuInfoRegistry.SkuInfo(skuHelper.getSku(), ""));

        recyclerView = (RecyclerView) getView().findViewById(R.id.gridView);
        View leftShortcut = getView().findViewById(R.id.leftShortcut);
        leftShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        View rightShortcut = getView().findViewById(R.id.rightShortcut);
        rightShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list there is no last position to scroll to.
                if (currentController.adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(currentController.adapter.getItemCount() - 1);
                }
            }
        });
        recyclerView.addOnScrollListener(new OnStyleViewScrollListener(leftShortcut, rightShortcut));

        fillController = new BrushFillHolder();
        penController = new BrushPenHolder();

        strokeSizeBar = (VerticalSeekBar) getView().findViewById(R.id.strokeSize);
        strokeSizeBar.setOnSeekBarChangeListener(this);
        brushSizeHint = getView().findViewById(R.id.nailHintBrushSize);
        brushSizeHint.setVisibility(View.INVISIBLE);
        brushSizeCircle = getView().findViewById(R.id.brushSizeCircle);

        backHint = getView().findViewById(R.id.nailHintBack);
        selectColorHint = getView().findViewById(R.id.nailSelectColorHint);
        paintingHint = getView().findViewById(R.id.nailPaintingHint);
        hintText = (TextView) getView().findViewById(R.id.paintHintText);

        stylistHint = new StylistHintViewHolder(getView().findViewById(R.id.stylistHint));
        // The stylist hint opens in Recent mode unless this panel's stored SKU GUID is "Recent".
        if (!"Recent".equals(getEditActivity().getPageState().getInfo(EditNailColorPanel.class).sku.skuGUID)) {
            showStylistHint(StylistHintViewHolder.Mode.Recent);
        }

        nailHelper = new NailPanelHelper(this, getView(), EditNailColorPanel.class);

        editor = getLayoutContainer();
        glView = editor.getBackgroundView();
        // Touches pass through the mask until a page's activate installs its own touch handler.
        ViewSetting settings = new ViewSetting.Builder().setByPassTouchEvent(true).build();
        editor.setMaskViewSetting(settings);
        manicureSession = getManicurist().getNail(editor.getSelectedFinger());

        // Refresh default/active page
        switchPage(currentController instanceof BrushPenHolder ? penController : fillController);

        showBackHint();
    }

    /**
     * The back hint appears at most once for each edit activity, tracked by its backHintShown
     * flag. The Integer.MAX_VALUE delay keeps it on screen until hideBackHint or hideAllHints
     * clears it.
     */
    private void showBackHint() {
        hideAllHints();
        if (!getEditActivity().isBackHintShown()) {
            getEditActivity().setBackHintShown(true);
            fadeInThenOut(backHint, Integer.MAX_VALUE);
        }
    }

    private void hideBackHint() {
        backHint.clearAnimation();
        backHint.setVisibility(View.INVISIBLE);
    }

    private void showSelectColorHint() {
        hideAllHints();
        fadeInThenOut(selectColorHint, 2000);
    }

    /**
     * A pen selection of -1 means no item is chosen, so the hint also asks the user to pick a
     * color.
     */
    private void showPaintingHint() {
        hideAllHints();
        if (penController.adapter.getSelectedPosition() == -1) {
            hintText.setText(R.string.nail_hint_select_color_and_paint);
        } else {
            hintText.setText(R.string.nail_hint_paint_your_nail);
        }
        Globals.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final View target = paintingHint;
                final int distance = (int) DimensionUtils.sumDimensions(R.dimen.t4dp);
                target.setVisibility(View.VISIBLE);
                ViewAnimations.bounceRepeated(target, distance, 2).start();
            }
        });
    }

    private void hideAllHints() {
        backHint.clearAnimation();
        backHint.setVisibility(View.INVISIBLE);
        selectColorHint.clearAnimation();
        selectColorHint.setVisibility(View.INVISIBLE);
        paintingHint.clearAnimation();
        paintingHint.setVisibility(View.INVISIBLE);
    }

    /**
     * Timing: a 150 ms start offset and a 150 ms fade in, then a wait of delay ms, a 150 ms fade
     * out, and the view is set INVISIBLE. For the select-color hint, with delay 2000, it takes 150
     * + 150 + 2000 + 150 = 2450 ms.
     */
    private static void fadeInThenOut(final View view, final int delay) {
        // Show with animation, then hide after a period of time.
        view.setVisibility(View.VISIBLE);
        final AlphaAnimation fadeIn = new AlphaAnimation(0.f, 1.f);
        fadeIn.setStartOffset(150);
        fadeIn.setDuration(150);
        fadeIn.setAnimationListener(new ViewAnimations.AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                final AlphaAnimation fadeOut = new AlphaAnimation(1.f, 0.f);
                fadeOut.setStartOffset(delay); // delay
                fadeOut.setDuration(150);
                fadeOut.setAnimationListener(new ViewAnimations.AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setVisibility(View.INVISIBLE);
                    }
                });
                view.startAnimation(fadeOut);
            }
        });
        view.startAnimation(fadeIn);
    }

    /**
     * Picks the pen item that follows the given position, which is the fill page's selection. A
     * negative position maps to 0; otherwise the next index wraps around. Example: with 10 items,
     * 9 becomes 0 and 2 becomes 3. When the result is a top coat item, the method recurses from
     * there, so 3 would become 4.
     */
    private void selectNextItem(int position) {
        if (position < 0) {
            position = 0;
        } else {
            position = (position + 1) % penController.adapter.getItemCount();
        }
        // just skip top coat here
        if (penController.isTopCoatItem(position)) {
            selectNextItem(position);
            return;
        }
        penController.adapter.setSelectedPosition(position);
        scrollToItem(recyclerView, position);
        final int final_position = position;
        // Posted so the click runs after the selection and scroll; the null view skips centering
        // and the promotion check.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                penController.onItemClick(recyclerView, final_position, null);
            }
        });
    }

    @Override
    public void reload() {
        // Re-read on every reload because the layer object is owned by the nail session.
        layerState = (ColorBrushLayer.ColorBrushRenderer) manicureSession.getLayer(ColorBrushLayer.INSTANCE);
        // A shape change since the layer was drawn leaves its bitmap at the old nail size; it is
        // fitted to the current size, centred as the renderer draws it.
        final Bitmap drawn = layerState.bitmap;
        if (drawn != null && (drawn.getWidth() != manicureSession.getLayerWidth() || drawn.getHeight() != manicureSession.getLayerHeight())) {
            layerState.bitmap = manicureSession.allocateBitmap();
            // Example: a 100x120 bitmap drawn into a 110x130 one lands at offset (5, 5). An old
            // bitmap larger than the new size gets negative offsets and is cropped.
            new Canvas(layerState.bitmap).drawBitmap(drawn, (layerState.bitmap.getWidth() - drawn.getWidth()) / 2f, (layerState.bitmap.getHeight() - drawn.getHeight()) / 2f, null);
        }
        // The returned work bitmap is the base image that the total filter composes the layer
        // onto.
        Manicurist.Canvases canvases = manicureSession.renderToContainer(editor, ColorBrushLayer.INSTANCE, true);

        // The first reload builds a filter sized to the nail layer, with the renderer as its only
        // layer filter, and installs it on glView. Later reloads only swap the work bitmap.
        // applyLayerBitmap posts its work, so in both branches the image is set after the filter
        // is in place.
        if (totalFilter == null) {
            applyLayerBitmap();
            totalFilter = ManicureFilterBuilder.build(manicureSession.getLayerWidth(), manicureSession.getLayerHeight(), Collections.singletonList(renderer));
            totalFilter.setWorkBitmap(canvases.workBitmap);
            glView.setFilter(totalFilter);
        } else {
            totalFilter.setWorkBitmap(canvases.workBitmap);
            applyLayerBitmap();
        }

        // If the layer was saved under the current SKU and this page is not Recent, the saved
        // color index is restored; after a pen stroke that index is -1. Otherwise the saved style
        // guid is looked up among the fill items, where the last match wins and no match leaves
        // -1.
        int selectedPosition = -1;
        if (layerState.skuGuid.equals(skuHelper.getSkuGuid()) && !"Recent".equals(getEditActivity().getPageState().getInfo(EditNailColorPanel.class).sku.skuGUID)) {
            selectedPosition = layerState.colorIndex;
        } else if (!TextUtils.isEmpty(layerState.styleGuid)) {
            for (int i = 0; i < fillController.adapter.getItemCount(); i++) {
                BrushStyle.StyleItem item = fillController.adapter.getBrush(i);
                if (item.guid.equals(layerState.styleGuid)) selectedPosition = i;
            }
        }
        fillController.adapter.setSelectedPosition(selectedPosition);

        currentController.refreshSelection();
    }

    /**
     * Shows the saved layer bitmap, or a blank bitmap of layer size when nothing was saved yet.
     */
    private void applyLayerBitmap() {
        Bitmap bitmap;
        if (layerState.bitmap != null) {
            bitmap = layerState.bitmap;
        } else {
            bitmap = manicureSession.allocateBitmap();
        }

        showLayerBitmap(bitmap);
    }

    private boolean hasFilter() {
        return totalFilter != null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The brush engine and queue must exist before reload, because showLayerBitmap queues through
     * them. The SKU info text is applied once as a color id, then cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupBrush();
        reload();
        selectColorById(skuHelper.getInfoText());
        skuHelper.clearInfoText();
        glView.setAlpha(1f);
    }

    @Override
    public void onPause() {
        releaseBrush();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        releaseViews();
        super.onDestroyView();
    }

    /**
     * Each resume gets a new queue and engine and a cleared pending flag. The pen brush is applied
     * only if the pen list has items and its selection is not a top coat.
     */
    private void setupBrush() {
        eventQueue = new ConcurrentLinkedQueue<>();
        renderPending = false;
        brushEngine = createBrushEngine();
        if (!penController.adapter.isEmpty() && !penController.isTopCoatItem(penController.adapter.getSelectedPosition())) {
            applyPenBrush();
        }
    }

    /**
     * Builds a brush engine textured with the shared transparent bitmap.
     */
    static ResourceProvider createBrushEngine() {
        ResourceProvider provider = new ResourceProvider(false);
        provider.setTexture(emptyBitmap);
        return provider;
    }

    /**
     * The filter is cleared through glView.queueEvent directly, not through the event queue, which
     * is nulled next. Tasks still in the queue are dropped, and queued GL tasks that check
     * brushEngine return early.
     */
    private void releaseBrush() {
        if (glView != null) {
            glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    renderer.setBrushFilter((GPUImageFilter) null);
                }
            });
        }
        eventQueue = null;
        brushEngine = null;
    }

    /**
     * Deactivates the old page before activating the new one; selecting the current page again
     * does nothing.
     */
    private void switchPage(ColorPageHolder to) {
        if (currentController == to) return;
        if (currentController != null) currentController.deactivate();
        currentController = to;
        currentController.activate();
    }

    private void setPageButtonsVisible(boolean visible) {
        fillController.pageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        penController.pageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Pen strokes store the layer with index -1 and an empty style guid, so reload selects nothing
     * on the fill page afterwards.
     */
    private void storeStrokeBitmap(Bitmap target) {
        saveLayerBitmap(target, -1, "");
    }

    /**
     * Records which SKU, index and style produced the bitmap, so that reload can select the
     * matching item again.
     */
    private void saveLayerBitmap(Bitmap target, int selectedPosition, String styleGuid) {
        layerState.colorIndex = selectedPosition;
        layerState.skuGuid = skuHelper.getSkuGuid();
        layerState.styleGuid = styleGuid;
        layerState.setBitmap(target);
    }

    /**
     * Maps the slider to a scale from 0 to 2. Example: progress 25 of max 100 gives 0.25 * 2 =
     * 0.5.
     */
    private float getStrokeScale() {
        return (float) strokeSizeBar.getProgress() / strokeSizeBar.getMax() * 2.f;
    }

    /**
     * Reads the intensity and the selected item on the UI thread, then applies them on the GL
     * thread. The engine is copied into a local and checked, since a pause may release it before
     * the task runs.
     */
    private void applyPenBrush() {
        final float intensity = getStrokeScale();
        final BrushStyle.BrushItem brushItem = penController.adapter.getSelectedItem();
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                final ResourceProvider engine = brushEngine;
                if (engine == null) return;
                brushItem.applyTo(engine, new BrushStyle.TemplateModifier() {
                    @Override
                    public void modify(Template item) {
                        item.setColorIntensity(BrushStyle.intensityFor(item, intensity));
                    }
                });

                renderer.setBrushFilter(engine.getFilter());
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags re-apply the brush; programmatic progress changes just resize the
        // preview circle.
        if (fromUser) applyPenBrush();

        updateBrushSizeCircle();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        brushSizeHint.setVisibility(View.VISIBLE);
        updateBrushSizeCircle();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        brushSizeHint.setVisibility(View.INVISIBLE);
    }

    private void updateBrushSizeCircle() {
        final ViewGroup.LayoutParams lp = brushSizeCircle.getLayoutParams();
        // The circle's diameter is the brush size for the current scale times 0.6, rounded; width
        // and height are kept equal.
        lp.height = lp.width = Math.round(BrushStyle.brushSizeFor(getStrokeScale()) * 0.6f);
        brushSizeCircle.setLayoutParams(lp);
    }

    /**
     * Unbinds the helper and recycler and clears handler messages so queued toasts and stroke
     * stores do not touch released views; a captured frame not yet stored is therefore dropped.
     */
    private void releaseViews() {
        // Nothing was set up if reload never built the filter, so there is nothing to
        // release.
        if (!hasFilter()) return;
        if (nailHelper != null) {
            nailHelper.release();
            nailHelper = null;
        }
        recyclerView.setAdapter(null);
        recyclerView = null;
        uiHandler.removeCallbacksAndMessages(null);
        glView = null;
        totalFilter = null;
    }

    private interface TouchStrokeListener {
        void onPoint(float x, float y);
    }

    /**
     * Converts view coordinates to image coordinates through the total filter before queueing the
     * stroke point; onTouch ignores the returned point.
     */
    private PointF dispatchTouch(final TouchStrokeListener listener, final float x, final float y) {
        final PointF adjusted = totalFilter.mapToImage(x, y);
        dispatchStroke(listener, adjusted.x, adjusted.y);
        return adjusted;
    }

    /**
     * After the listener handles the point, the engine advances one update and a render is
     * requested. The task checks brushEngine because it may run after a pause.
     */
    private void dispatchStroke(final TouchStrokeListener listener, final float x, final float y) {
        runOnGlThread(new Runnable() {
            @Override
            public void run() {
                if (brushEngine == null) return;
                listener.onPoint(x, y);
                brushEngine.update();
                requestRender();
            }
        });
    }

    /**
     * Does nothing when the engine has no particle system. Callers run on the GL thread after
     * checking brushEngine for null.
     */
    private void setBrushCallback(final BaseParticleSystem.BrushCallback callback) {
        final BaseParticleSystem particleSystem = brushEngine.getParticleSystem();
        if (particleSystem != null) particleSystem.setBrushCallback(callback);
    }

    /**
     * Hops to the UI thread first, because runOnGlThread reads glView and the event queue, which
     * the UI thread sets and clears; when paused, the queue is null and the image is not set.
     */
    private void showLayerBitmap(final Bitmap bitmap) {
        Globals.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runOnGlThread(new Runnable() {
                    @Override
                    public void run() {
                        glView.setImage(bitmap);
                        requestRender();
                    }
                });
            }
        });
    }

    private void requestFilterUpdate() {
        if (totalFilter != null) {
            totalFilter.invalidate();
        }
    }

    /**
     * Invalidates the total filter so it recomputes its result, then asks the GL view to draw
     * again.
     */
    private void requestRender() {
        requestFilterUpdate();
        glView.requestRender();
    }

    /**
     * Runs queued brush tasks on the GL thread until the queue is empty, the brush was released
     * (queue is null), or a stroke snapshot is pending. While renderPending is set, later strokes
     * stay queued so they cannot be drawn into the frame being captured; renderTask clears the
     * flag and calls this again to resume (setupBrush also clears it on resume).
     */
    private void drainEvents() {
        // The queue is read into a local on every pass because releaseBrush can null the field
        // between polls.
        while (!renderPending) {
            final Queue<Runnable> tasks = eventQueue;
            if (tasks == null) break;
            final Runnable task = tasks.poll();
            if (task == null) break;

            task.run();
        }
    }

    /**
     * Routes work through the event queue, so it is held back while a frame capture is pending.
     */
    private void runOnGlThread(Runnable r) {
        queueRunnable(glView, r);
    }

    /**
     * Silently drops the task when views are released (glView null) or the brush is released
     * (queue null).
     */
    private void queueRunnable(final GLSurfaceView glView, final Runnable r) {
        if (glView == null) return;
        final Queue<Runnable> tasks = eventQueue;
        if (tasks == null) return;
        tasks.add(r);
        glView.queueEvent(drainQueueTask);
    }

    /**
     * Raw screen coordinates minus glView's screen position give positions relative to the GL
     * view, even when the event comes from the mask view. Only down, move and up are forwarded,
     * and every event is consumed.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        glView.getLocationOnScreen(screenLocation);
        final float relX = event.getRawX() - screenLocation[0];
        final float relY = event.getRawY() - screenLocation[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dispatchTouch(onTouchDown, relX, relY);
                break;

            case MotionEvent.ACTION_MOVE:
                dispatchTouch(onTouchMove, relX, relY);
                break;

            case MotionEvent.ACTION_UP:
                dispatchTouch(onTouchUp, relX, relY);
                // Each finished stroke adds the current page's selection to the recent colors.
                recordRecentColor(currentController);
                break;
        }
        return true;
    }

    /**
     * Top coat items are not added to recent history.
     */
    private void recordRecentColor(ColorPageHolder controller) {
        final int selected = controller.adapter.getSelectedPosition();
        if (!controller.isTopCoatItem(selected)) {
            RecentColorHistory.INSTANCE.add(controller.adapter.getBrush(selected));
            showStylistHint(StylistHintViewHolder.Mode.Recent);
        }
    }

    /**
     * Logs the error and sends message 1 with LENGTH_LONG in arg1, so it can be called from the GL
     * thread.
     */
    private void showError(final Throwable th) {
        Log.d("EditNailColorPanel", "", th);
        uiHandler.sendMessage(uiHandler.obtainMessage(1, Toast.LENGTH_LONG, 0, th.getLocalizedMessage()));
    }

    /**
     * what 1 shows a toast, with arg1 as the duration. what 2 stores a captured frame as the layer
     * bitmap.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Runs on the main looper, so storeStrokeBitmap writes layerState on the same thread
            // as reload and applyFill.
            switch (message.what) {
                case 1:
                    Toast.makeText(Globals.getContext(), message.obj + "", message.arg1).show();
                    break;
                case 2:
                    storeStrokeBitmap((Bitmap) message.obj);
                    break;
            }
        }
    };

    @Override
    public View getTabView(NailPage page) {
        return page.colorTab;
    }

    /**
     * A page holder owns an adapter built from the current SKU, its page button, and a click
     * helper that exists only while the page is active.
     */
    private abstract class ColorPageHolder implements RecyclerClickHelper.OnItemClickListener {
        final View pageView;
        final BrushStyle.BrushStyleAdapter adapter;
        RecyclerClickHelper clickHelper;

        ColorPageHolder(View v) {
            adapter = BrushStyle.BrushStyleAdapter.create(skuHelper.getSkuGuid(), skuHelper.getSku(), EditNailColorPanel.this);
            pageView = v;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both adapters are created from the same SKU, so the pen list's size decides
                    // whether either page button works.
                    if (penController.adapter.isEmpty()) {
                        // Ignore clicks while the list is empty
                        return;
                    }
                    switchPage(ColorPageHolder.this);
                    onPageButtonClick();
                }
            });
        }

        void deactivate() {
            pageView.setActivated(false);
            if (clickHelper != null) clickHelper.release();
        }

        abstract void onPageButtonClick();

        /**
         * Puts this page's adapter on the shared recycler and replaces the click helper, releasing
         * any earlier one so clicks are not delivered twice.
         */
        void activate() {
            pageView.setActivated(true);
            recyclerView.setAdapter(adapter);
            if (clickHelper != null) clickHelper.release();
            clickHelper = new RecyclerClickHelper(recyclerView);
            clickHelper.setOnItemClickListener(this);
        }

        /**
         * Programmatic calls pass a null view, which skips centering and the promotion. The
         * promotion opens only when the tapped view is already activated and the item has both a
         * SKU item and a link.
         */
        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            if (position < 0) return;
            if (parent != null && view != null) {
                scrollToCenter(parent, view);
            }

            final BrushStyle.StyleItem item = adapter.getBrush(position);
            if (view != null && view.isActivated() && item.skuItem != null && item.getLink() != null) {
                loadNailColor(item);
            }
            if (position != -1) {
                TemplateNewBadge.INSTANCE.markSeen(adapter.getBrush(position).config.guid, adapter.getBrush(position).config.version);
            }

            // The item is also marked seen in the new-badge store for its guid and version.
            adapter.setSelectedPosition(position);
            refreshSelection();

            hideBackHint();
        }

        /**
         * Reads from currentController, not this holder. It binds the preview to the selected item
         * and hides the page buttons while a top coat is selected.
         */
        void refreshSelection() {
            final int position = currentController.adapter.getSelectedPosition();
            if (position >= 0) {
                previewController.bind(currentController.adapter.getBrush(position));
                setPageButtonsVisible(!isTopCoatItem(position));
            } else {
                previewController.hide();
            }
        }

        /**
         * Adapter view type 2 marks a top coat item.
         */
        protected boolean isTopCoatItem(int position) {
            return adapter.getItemViewType(position) == 2;
        }
    }

    /**
     * Pen page: touches on the nail become brush strokes. The page starts with position 0
     * selected.
     */
    private class BrushPenHolder extends ColorPageHolder {
        BrushPenHolder() {
            super(getView().findViewById(R.id.brushPen));
            adapter.setSelectedPosition(0);
        }

        @Override
        void activate() {
            // The pen selection follows the item after the fill page's selection (see
            // selectNextItem), and the painting hint is shown.
            super.activate();
            selectNextItem(fillController.adapter.getSelectedPosition());
            setSliderVisible(true);

            showPaintingHint();
        }

        @Override
        void deactivate() {
            super.deactivate();
            setSliderVisible(false);
        }

        /**
         * A top coat is applied to the project directly: shimmer, topcoat record, a 500 ms look
         * redraw and matching lighting, with the slider hidden. Any other item re-applies the pen
         * brush with the current stroke scale.
         */
        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            super.onItemClick(parent, position, view);
            strokeSizeBar.setVisibility(View.VISIBLE);
            boolean isTopCoat = isTopCoatItem(position);
            BrushStyle.StyleItem item = adapter.getBrush(position);
            if (isTopCoat) {
                setSliderVisible(false);
                paintingHint.setVisibility(View.INVISIBLE);
                editor.showShimmerAnimation();
                getEditActivity().getProject().setTopcoat(editor.getSelectedFinger(), item.topcoatGuid);
                getEditActivity().drawFingerLook(editor.getSelectedFinger(), item.topcoatGuid, 500);
                getManicurist().setLighting(editor.getSelectedFinger(),
                        NailLighting.of(item.topcoatGuid, getManicurist().getShape(editor.getSelectedFinger()).id));
                EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(
                        YCNSingleviewEvent.Operation.top_coat)
                        .build());
            } else {
                setSliderVisible(true);
                applyPenBrush();
                EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(
                        YCNSingleviewEvent.Operation.color_brushclick)
                        .withColorId(item.guid)
                        .build());
            }
        }

        @Override
        void onPageButtonClick() {
            EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(
                    YCNSingleviewEvent.Operation.brush_button)
                    .build());
        }

        /**
         * The slider is shown only when the page is visible and an item is selected. The mask
         * sends touches to this panel's onTouch while visible, and passes them through otherwise.
         */
        private void setSliderVisible(boolean visible) {
            boolean nothingSelected = adapter.getSelectedPosition() == -1;
            strokeSizeBar.setVisibility(visible && !nothingSelected ? View.VISIBLE : View.GONE);
            editor.setMaskViewSetting(new ViewSetting.Builder()
                    .setByPassTouchEvent(!visible)
                    .setTouchEventHandler(visible ? new PanZoomView.TouchEventHandler.ListenerWrapper(EditNailColorPanel.this) : null)
                    .build());
        }
    }

    /**
     * Fill page: a tap on an item recolors the whole layer. Touches on the nail never paint; a
     * down event only shows the select-color hint when nothing is selected, and all events are
     * consumed.
     */
    private class BrushFillHolder extends ColorPageHolder {
        private final View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (fillController.adapter.getSelectedPosition() == -1) {
                        showSelectColorHint();
                    }
                }
                return true;
            }
        };

        BrushFillHolder() {
            super(getView().findViewById(R.id.brushFill));
        }

        @Override
        void activate() {
            // Clears the selection before binding the adapter. The scroll to the pen's position is
            // posted so that it runs after the recycler has the new adapter.
            adapter.setSelectedPosition(-1);
            super.activate();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    scrollToItem(recyclerView, penController.adapter.getSelectedPosition());
                }
            });
            setPageActive(true);
            hideAllHints();
            previewController.hide();
        }

        @Override
        void deactivate() {
            super.deactivate();
            setPageActive(false);
        }

        @Override
        public void onItemClick(RecyclerView parent, int position, View v) {
            // applyFill runs for every item, top coats included; only the event that is logged
            // differs.
            super.onItemClick(parent, position, v);
            applyFill();
            if (isTopCoatItem(position)) {
                editor.showShimmerAnimation();
                EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(
                        YCNSingleviewEvent.Operation.top_coat)
                        .build());
            } else {
                BrushStyle.StyleItem item = adapter.getSelectedItem();
                EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(
                        YCNSingleviewEvent.Operation.colorapply)
                        .withColorId(item.guid)
                        .build());
            }
            recordRecentColor(this);
        }

        @Override
        void onPageButtonClick() {
            EventLogger.log(new YCNSingleviewEvent.SingleviewEventBuilder(
                    YCNSingleviewEvent.Operation.fill_button)
                    .build());
        }

        @Override
        void refreshSelection() {
            // The scroll is posted so that it runs after the recycler lays out the current
            // selection.
            super.refreshSelection();
            final int position = adapter.getSelectedPosition();
            if (position >= 0) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToItem(recyclerView, position);
                    }
                });
            }
        }

        private void setPageActive(boolean active) {
            // The fill page hides the stroke slider while it is active.
            strokeSizeBar.setVisibility(active ? View.GONE : View.VISIBLE);
            // While active, touches on the nail go to touchListener instead of passing through.
            editor.setMaskViewSetting(new ViewSetting.Builder()
                    .setByPassTouchEvent(!active)
                    .setTouchEventHandler(active ? new PanZoomView.TouchEventHandler.ListenerWrapper(touchListener) : null)
                    .build());
        }

        /**
         * Works on a mutable copy of the stored layer, or a blank layer bitmap, so the saved
         * bitmap is not drawn on in place. The source is recycled only when applyBrush returned a
         * different bitmap. The result is both shown and saved with this page's position and guid.
         */
        private void applyFill() {
            BrushStyle.BrushItem brushItem = adapter.getSelectedItem();

            Bitmap source;
            if (layerState.bitmap == null) {
                source = manicureSession.allocateBitmap();
            } else {
                source = layerState.bitmap.copy(layerState.bitmap.getConfig(), true);
            }

            Bitmap result = brushItem.applyBrush(source);
            if (source != result) {
                // recycle current bitmap
                source.recycle();
            }

            showLayerBitmap(result);
            saveLayerBitmap(result, adapter.getSelectedPosition(),
                    adapter.getSelectedItem().guid);

            getEditActivity().getProject().setTopcoat(editor.getSelectedFinger(), brushItem.topcoatGuid);
            // Top coat items redraw the finger look over 500 ms; other items redraw at 0.
            getEditActivity().drawFingerLook(editor.getSelectedFinger(), brushItem.topcoatGuid, isTopCoatItem(adapter.getSelectedPosition()) ? 500 : 0);
            getManicurist().setLighting(editor.getSelectedFinger(),
                    NailLighting.of(brushItem.topcoatGuid, getManicurist().getShape(editor.getSelectedFinger()).id));
        }
    }

    /**
     * When consumeRedraw returns true, this pass draws nothing and another render is requested;
     * otherwise the layer draws normally.
     */
    private class BrushRenderer extends BrushLayerFilter {
        @Override
        public void onDraw(int textureIn, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            if (consumeRedraw()) {
                requestRender();
            } else {
                super.onDraw(textureIn, cubeBuffer, textureBuffer);
            }
        }
    }

    /**
     * Opening a promotion needs the network; without it an error is shown and nothing opens.
     */
    private void loadNailColor(BrushStyle.StyleItem targetStyle) {
        if (!NetworkManager.isNetworkAvailable()) {
            getEditActivity().showNetworkError(null, null);
            return;
        }
        skuHelper.openPromotion(targetStyle.skuItem);
    }

    /**
     * An empty or null id is ignored. Otherwise the first fill item whose guid matches is clicked
     * programmatically, which fills the layer and records the color.
     */
    private void selectColorById(final String colorId) {
        if (TextUtils.isEmpty(colorId)) {
            return;
        }
        int count = fillController.adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (fillController.adapter.getBrush(i).getItemGuid().equals(colorId)) {
                fillController.onItemClick(recyclerView, i, null);
                break;
            }
        }
    }

    /**
     * Switches the stylist hint view to the given mode.
     */
    private void showStylistHint(StylistHintViewHolder.Mode mode) {
        stylistHint.setMode(mode);
    }
}
