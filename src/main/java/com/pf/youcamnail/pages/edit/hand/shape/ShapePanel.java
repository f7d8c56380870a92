/*
 * Lets the user pick a nail shape from a horizontal list and set its length with a seek bar, then
 * renders a preview in the background. onActivityCreated builds the toolbar and the list adapter,
 * restores the selection from the project's hand, and only then attaches the listeners. Clicks and
 * seek bar moves update currentState and queue a copy of it in pendingState. schedulePreview keeps
 * at most one preview chain running; when a chain finishes it starts another if a newer request
 * arrived, so requests made while rendering collapse into the latest one.
 */
package com.pf.youcamnail.pages.edit.hand.shape;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailLighting;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.pages.edit.hand.BaseHandAdapter;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder;
import com.pf.youcamnail.pages.edit.hand.EditHandBottomToolBar;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.template.TemplateManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class ShapePanel extends EditHandPanel {

    private static final String TAG = "EditHandShapePanel";

    private ShapeAdapter adapter;

    /**
     * Set from getActivity() with a cast, so this panel only works inside an EditActivity.
     */
    EditActivity activity;
    private RecyclerView shapeList;
    private SeekBar intensitySeekBar;

    /**
     * Working state that setShape and setIntensity mutate. It starts with the same default GUID as
     * restoreShapeSelection, full intensity and the NORMAL profile.
     */
    private final ShapeState currentState = new ShapeState(TemplateManager.findByGuid(TemplateManager.TemplateDao.SHAPES, "Shape_D_03"), 1f, Manicurist.Profile.NORMAL);
    /**
     * Holds only the most recent preview request; the background step takes it with
     * getAndSet(null), so several requests made during one render are handled as a single render
     * of the last one.
     */
    final AtomicReference<ShapeState> pendingState = new AtomicReference<>();
    /**
     * Non-null while a preview chain is in flight: first the outer AsyncTask, then the
     * DisplayResultTask it starts; set back to null in showResult or onPostExecute, which is what
     * lets schedulePreview start the next chain.
     */
    AsyncTask<?, ?, ?> previewTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_hand_shape_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View ui = getView();

        bottomToolBar = new EditHandBottomToolBar(this, ui);
        bottomToolBar.setClickListeners();
        bottomToolBar.setMode(BottomToolBarViewHolder.Mode.Shape);

        intensitySeekBar = (SeekBar) ui.findViewById(R.id.shapeSeekBar);

        shapeList = (RecyclerView) ui.findViewById(R.id.GridView);

        activity = (EditActivity) getActivity();

        // Creates the adapter, which restoreShapeSelection needs, so it must run first.
        setupShapeList();
        // Restoring before initListeners means the setProgress call inside it reaches no listener
        // yet, so restoring the selection requests no preview.
        restoreShapeSelection();
        initListeners();
    }

    /**
     * Falls back to the default GUID when the project has no shapeId; if that GUID is not in the
     * adapter, the list highlights DEFAULT_INDEX while the shape is still set from the GUID.
     */
    private void restoreShapeSelection() {
        String defaultGuid = "Shape_D_03";
        String shapeId = activity.getProject().getHand().shapeId;
        if (TextUtils.isEmpty(shapeId)) {
            shapeId = defaultGuid;
        }
        int index = adapter.findPositionByGuid(shapeId);

        // The seek bar position comes from the thumb's current length, and the next lines read it
        // back, so intensity becomes percent / 100.
        intensitySeekBar.setProgress(getProgressPercent());

        TemplateManager.ShapeTemplate template = TemplateManager.findByGuid(TemplateManager.TemplateDao.SHAPES, shapeId);
        setShape(template);
        setIntensity(getIntensity());

        if (index != BaseHandAdapter.NOT_FOUND) {
            adapter.setSelectedPosition(index);
        } else {
            adapter.setSelectedPosition(BaseHandAdapter.DEFAULT_INDEX);
        }
    }

    @Override
    public void onDestroyView() {
        Log.debug(TAG, "onDestroyView");
        if(bottomToolBar != null) {
            bottomToolBar.release();
            bottomToolBar = null;
        }

        // Detaching the adapter before dropping the list reference lets the RecyclerView release
        // its item views.
        shapeList.setAdapter(null);
        shapeList = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.debug(TAG, "onResume");

        // Resets the toolbar mode every time the panel resumes.
        bottomToolBar.setMode(BottomToolBarViewHolder.Mode.Shape);
    }

    private void setupShapeList() {
        List<TemplateManager.ShapeTemplate> items = TemplateManager.findAll(TemplateManager.TemplateDao.SHAPES);
        adapter = new ShapeAdapter(getActivity(), items);
        shapeList.setAdapter(adapter);
    }

    private void initListeners() {
        shapeList.setLayoutManager(new LinearLayoutManager(shapeList, LinearLayoutManager.HORIZONTAL, false));

        RecyclerClickHelper mRecyclerClickHelper = new RecyclerClickHelper(shapeList);
        mRecyclerClickHelper.setOnItemClickListener(new RecyclerClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                Log.debug(TAG, "onItemClick position:" + position);
                // A tap selects the item, stores its shape and asks for a NORMAL-profile preview.
                scrollToCenter(recyclerView, v);
                adapter.setSelectedPosition(position);
                setShape(adapter.getItem(position));
                requestPreview(Manicurist.Profile.NORMAL);
            }
        });

        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Called for each progress change, including ones set in code, and asks for a
                // FAST-profile preview while the bar moves; onStopTrackingTouch follows with a
                // NORMAL one when the finger lifts.
                setIntensity(getIntensity());
                requestPreview(Manicurist.Profile.FAST);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                setIntensity(getIntensity());
                requestPreview(Manicurist.Profile.NORMAL);
            }
        });
    }

    private void setShape(TemplateManager.ShapeTemplate shape) {
        // Writes the GUID into the project's hand, which is where restoreShapeSelection reads it
        // back.
        activity.getProject().getHand().shapeId = shape.guid;
        currentState.shape = shape;
    }

    private void setIntensity(float intensity) {
        currentState.intensity = intensity;
    }

    private void requestPreview(final Manicurist.Profile profile) {
        // Copies the fields into a new ShapeState, so later changes to currentState do not alter a
        // request that is already queued.
        pendingState.set(new ShapeState(currentState.shape, currentState.intensity, profile));
        schedulePreview();
    }

    void schedulePreview() {
        // When a chain is running, or the panel is hidden or detached, the request simply waits in
        // pendingState until the next call here.
        if (previewTask == null && isVisible() && isAttachedAlive()) {
            previewTask = new AsyncTask<Void, Void, EditActivity.DisplayResultTask>() {
                @Override
                protected EditActivity.DisplayResultTask doInBackground(Void... params) {
                    // Null means a chain already took the request, so there is nothing to render.
                    ShapeState state = pendingState.getAndSet(null);
                    if (state == null) {
                        return null;
                    }
                    // Builds the NailShape on the background thread, before the display task is
                    // created.
                    final NailShape shape = state.toManicure();
                    // The display task is only built here; onPostExecute starts it on the UI
                    // thread.
                    return activity.new DisplayResultTask(state.profile, true) {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // Checked again because the fragment may have been hidden or detached
                            // while the background step ran.
                            if (isVisible() && isAttachedAlive()) {
                                activity.getManicurist().setShape(shape);

                                // refresh lighting after shape change
                                for (Finger finger : Finger.values()) {
                                    // Each finger's lighting depends on its topcoat and its shape
                                    // id, so all fingers are recomputed after the shape changes.
                                    activity.getManicurist().setLighting(finger, NailLighting.of(
                                            activity.getProject().getTopcoat(finger), activity.getManicurist().getShape(finger).id
                                    ));
                                }
                            }
                        }

                        @Override
                        protected void showResult(Bitmap bitmap) {
                            // A null bitmap is not shown, but the chain is still cleared and a
                            // waiting request is still scheduled.
                            if (bitmap != null) {
                                super.showResult(bitmap);
                            }
                            previewTask = null;
                            if (pendingState.get() != null) {
                                schedulePreview();
                            }
                        }
                    };
                }

                @Override
                protected void onPostExecute(EditActivity.DisplayResultTask task) {
                    // A null task means no request was waiting, so the chain ends here.
                    if (task == null) {
                        previewTask = null;
                        if (pendingState.get() != null) {
                            schedulePreview();
                        }
                    } else {
                        // AsyncTask.execute returns the task itself, so previewTask now tracks the
                        // display task.
                        previewTask = task.execute();
                    }
                }
            }.execute();
        }
    }

    /**
     * Maps the thumb's scaleY to a percentage of its template's length range, e.g. min 0.8, max
     * 1.2, scaleY 1.0 gives 0.2 / 0.4 * 100 = 50; the int cast truncates.
     */
    private int getProgressPercent() {
        NailShape thumb =  activity.getManicurist().getShape(Finger.THUMB);
        TemplateManager.ShapeTemplate shape = TemplateManager.findByGuid(TemplateManager.TemplateDao.SHAPES, thumb.id);
        float min = shape.getMinLength();
        float max = shape.getMaxLength();
        float len = thumb.scaleY;
        return (int) ((len - min) / (max - min) * 100);
    }

    private float getIntensity(){
        // Converts seek bar progress to a fraction, e.g. 50 becomes 0.5.
        return intensitySeekBar.getProgress() / 100.0f;
    }

    /**
     * Snapshot of one preview request: the template, the intensity fraction and the render
     * profile.
     */
    static class ShapeState {
        TemplateManager.ShapeTemplate shape;
        float intensity;
        Manicurist.Profile profile;

        public ShapeState(TemplateManager.ShapeTemplate shape, float intensity, Manicurist.Profile profile) {
            this.shape = shape;
            this.intensity = intensity;
            this.profile = profile;
        }

        NailShape toManicure() {
            // Passes the template's min and max length and the intensity to NailShape.lerp to get
            // the length used for the NailShape.
            float length = NailShape.lerp(shape.getMinLength(), shape.getMaxLength(), intensity);
            return NailShape.getOrCreate(shape, length);
        }
    }

    private static class ShapeAdapter extends BaseHandAdapter<TemplateManager.ShapeTemplate> {
        protected ShapeAdapter(Activity context, List<TemplateManager.ShapeTemplate> items) {
            super(context, items, false);
        }

        @Override
        protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_shape, parent, false);
            return new ShapeViewHolder(viewItem);
        }

        @Override
        protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShapeViewHolder viewHolder = (ShapeViewHolder)holder;
            TemplateManager.ShapeTemplate shape = getItem(position);
            // Loads the template's thumbnail into the row image through the base adapter's
            // imageLoader.
            imageLoader.load(shape.getThumbnail(), viewHolder.imageView);
        }

        private class ShapeViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public ShapeViewHolder(View viewItem) {
                super(viewItem);
                imageView = (ImageView) viewItem.findViewById(R.id.Image);
            }
        }
    }
}
