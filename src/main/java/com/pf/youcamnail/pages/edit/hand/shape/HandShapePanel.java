/*
 * Shows a list of nail shape templates and a seek bar for nail length, and turns each change into
 * a preview render. Taps and slider moves change the shared `selection` in place, then
 * applyProfile copies it with a render profile into `pendingSelection` and calls startRenderTask,
 * which starts a ShapeRenderTask only when none is running and the panel is visible and active.
 * When a render finishes, ShapeRenderTask clears `renderTask` and starts again if a newer
 * selection is waiting. Rapid slider moves therefore collapse into the latest one. In
 * onActivityCreated the adapter must exist before restoreSelection looks up positions, and
 * listeners are attached last so that restoring the seek bar progress does not trigger a render.
 */
package com.pf.youcamnail.pages.edit.hand.shape;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder;
import com.pf.youcamnail.pages.edit.hand.EditHandBottomToolBar;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.pages.edit.hand.HandLookAdapter;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.TemplateRepository.Shape;
import com.pf.youcamnail.template.TemplateRepository.TemplateKind;
import com.pf.common.utility.RecyclerClickHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class HandShapePanel extends EditHandPanel {

    private SeekBar seekBar;
    private RecyclerView shapeList;
    private ShapeAdapter adapter;

    /**
     * Package-visible because ShapeRenderTask and ShapeApplyTask reach the project and manicurist
     * through it.
     */
    EditActivity activity;
    /**
     * Acts as a busy flag: non-null from startRenderTask through the ShapeApplyTask set by
     * runApplyTask, until resetAndRestart clears it.
     */
    AsyncTask<?, ?, ?> renderTask;
    /**
     * Working selection, changed in place by setShape and setScale; it starts as Shape_D_03 at
     * scale 1.0 with the NORMAL profile.
     */
    private final ShapeSelection selection = new ShapeSelection(TemplateRepository.findById(TemplateKind.SHAPE, "Shape_D_03"), 1.0F, Manicurist.Profile.NORMAL);
    /**
     * Holds the latest snapshot waiting to render. The worker thread takes it with
     * getAndSet(null), so a newer set replaces an older one that was never read.
     */
    final AtomicReference<ShapeSelection> pendingSelection = new AtomicReference<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_hand_shape_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = getView();
        bottomToolBar = new EditHandBottomToolBar(this, root);
        bottomToolBar.bindClicks();
        bottomToolBar.setSelectedMode(BottomToolBarViewHolder.Mode.Shape);
        seekBar = (SeekBar) root.findViewById(R.id.shapeSeekBar);
        shapeList = (RecyclerView) root.findViewById(R.id.GridView);
        activity = (EditActivity) getActivity();
        setupAdapter();
        restoreSelection();
        setupListeners();
    }

    /**
     * Falls back to Shape_D_03 when the project has no shape id. It sets the slider from the
     * thumb's current length and copies shape and scale into `selection`, but queues no render.
     */
    private void restoreSelection() {
        String shapeGuid = activity.getProject().getHand().shapeId;

        String guid = TextUtils.isEmpty(shapeGuid)
                ? "Shape_D_03"
                : shapeGuid;

        int position = adapter.findPositionByGuid(guid);

        // Must come before setScale, because getSeekFraction reads the progress restored here.
        seekBar.setProgress(getThumbProgress());
        setShape(TemplateRepository.findById(TemplateKind.SHAPE, guid));
        setScale(getSeekFraction());

        // A guid missing from the list selects the adapter's default item instead.
        if (position != HandLookAdapter.NONE)
            adapter.setSelectedPosition(position);
        else
            adapter.setSelectedPosition(HandLookAdapter.defaultSelection);
    }

    @Override
    public void onDestroyView() {
        Log.debug("EditHandShapePanel", "onDestroyView");
        if (bottomToolBar != null) {
            bottomToolBar.clearClickListeners();
            bottomToolBar = null;
        }
        shapeList.setAdapter(null);
        shapeList = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.debug("EditHandShapePanel", "onResume");
        // Marks Shape as the active mode each time the panel resumes.
        bottomToolBar.setSelectedMode(BottomToolBarViewHolder.Mode.Shape);
    }

    private void setupAdapter() {
        List<Shape> results = TemplateRepository.newSearch(TemplateKind.SHAPE).list();
        adapter = new ShapeAdapter(getActivity(), results);
        shapeList.setAdapter(adapter);
    }

    private void setupListeners() {
        // A tapped shape renders straight away with the NORMAL profile.
        new RecyclerClickHelper(shapeList).setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View view) {
                Log.debug("EditHandShapePanel", "onItemClick position:" + position);

                scrollToCenter(parent, view);
                adapter.setSelectedPosition(position);

                setShape(adapter.getItem(position));
                applyProfile(Manicurist.Profile.NORMAL);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, including ones set from code, and renders with
                // the FAST profile while the thumb moves.
                setScale(getSeekFraction());
                applyProfile(Manicurist.Profile.FAST);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb queues one final NORMAL render at the last position.
                setScale(getSeekFraction());
                applyProfile(Manicurist.Profile.NORMAL);
            }
        });
    }

    /**
     * Does nothing without a project. Otherwise it stores the guid in the project's hand and the
     * shape in `selection`, so `shape` must be non-null.
     */
    private void setShape(Shape shape) {
        if (activity.getProject() != null) {
            activity.getProject().getHand().shapeId = shape.guid;
            selection.shape = shape;
        }
    }

    private void setScale(float scale) {
        selection.scale = scale;
    }

    /**
     * Takes a new object, not `selection` itself, so later slider changes cannot change a request
     * that is already queued.
     */
    private void applyProfile(Manicurist.Profile profile) {
        ShapeSelection newSelection = new ShapeSelection(
                selection.shape,
                selection.scale,
                profile);

        pendingSelection.set(newSelection);
        startRenderTask();
    }

    /**
     * Also called by ShapeRenderTask.resetAndRestart. When the panel is busy, hidden or inactive,
     * the pending selection waits here until the next call.
     */
    final void startRenderTask() {
        if (renderTask == null
                && isVisible()
                && isActive()) {
            renderTask = new ShapeRenderTask(this).execute();
        }
    }

    /**
     * Maps the thumb's scaleY onto 0–100 within the template's length range. With min 0.8, max 1.2
     * and scaleY 1.0, the result is (0.2 / 0.4) × 100 = 50. The int cast truncates toward zero.
     */
    private int getThumbProgress() {
        NailShape thumbShape = activity.getManicurist().getShape(Finger.THUMB);
        Shape shape = TemplateRepository.findById(TemplateKind.SHAPE, thumbShape.id);

        return (int) ((thumbShape.scaleY - shape.getMinLength()) / (shape.getMaxLength() - shape.getMinLength()) * 100.0F);
    }

    /**
     * Turns progress 0–100 into the 0.0–1.0 scale that is stored in `selection`; for example,
     * progress 50 gives 0.5.
     */
    private float getSeekFraction() {
        return seekBar.getProgress() / 100.0F;
    }

    /**
     * One render request. ShapeRenderTask reads it off the UI thread, which is why applyProfile
     * hands over a fresh copy.
     */
    static class ShapeSelection {
        Shape shape;
        float scale;
        Manicurist.Profile profile;

        public ShapeSelection(Shape shape, float scale, Manicurist.Profile profile) {
            this.shape = shape;
            this.scale = scale;
            this.profile = profile;
        }

        /**
         * Passes the template's min length, max length and the scale to NailShape.lerp, then
         * builds the nail from the shape and that result.
         */
        NailShape buildManicure() {
            return NailShape.create(
                    shape,
                    NailShape.lerp(shape.getMinLength(), shape.getMaxLength(), scale)
            );
        }
    }

    private static class ShapeAdapter extends HandLookAdapter<Shape> {

        protected ShapeAdapter(Activity activity, List<Shape> items) {
            super(activity, items, false);
        }

        @Override
        protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_shape, parent, false);
            return new ShapeViewHolder(view);
        }

        @Override
        protected void bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShapeViewHolder shapeViewHolder = (ShapeViewHolder) holder;
            Shape shape = getItem(position);
            // Each cell shows the template's preview image, loaded from its image path.
            imageLoader.displayImage(shape.getImagePath(), shapeViewHolder.imageView);
        }

        private class ShapeViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public ShapeViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.Image);
            }
        }
    }
}
