/*
 * Shows a grid of background templates for the hand editor and writes the chosen one into the
 * project. When the activity is created, the grid is filled from a background template search. The
 * project's stored background id is then mapped back to a grid position, which is selected and
 * scrolled to. A tap centers the cell, marks it selected and posts a job. That job stores the
 * item's guid on the project's hand, or an empty id when the item is null, applies it to the
 * manicurist and re-renders the display.
 */
package com.pf.youcamnail.pages.edit.hand.background;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder;
import com.pf.youcamnail.pages.edit.hand.EditHandBottomToolBar;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.pages.edit.hand.HandLookAdapter;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.common.utility.RecyclerClickHelper;

import java.util.List;

public class BackgroundPanel extends EditHandPanel {

    /**
     * Created in setupBackgroundGrid and read both on the UI thread and inside posted jobs, so it
     * must exist before any click or selection restore.
     */
    private BackgroundAdapter adapter;
    private RecyclerView gridView;
    /**
     * Cast of the host activity, assigned in onActivityCreated before the grid is set up; used to
     * reach the project and to re-render.
     */
    private EditActivity activity;

    /**
     * The highlight changes at once, while the project change itself happens later inside the job
     * that applyBackground posts.
     */
    private final RecyclerClickHelper.OnItemClickListener itemClickListener = new RecyclerClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, int position, View view) {
            Log.debug("EditHandBackgroundPanel", "onItemClick position:" + position);
            BackgroundPanel.scrollToCenter(parent, view);
            adapter.setSelectedPosition(position);
            applyBackground(position);
        }
    };

    /**
     * The item is looked up when the posted job runs, not at click time. Any exception inside the
     * job is logged and swallowed rather than passed back to the poster.
     */
    private void applyBackground(final int position) {
        Globals.post(new Runnable() {
            @Override
            public void run() {
                try {
                    TemplateRepository.Background nb = adapter.getItem(position);

                    // A null item clears the background. The empty id is the same state that
                    // restoreBackgroundSelection treats as "no stored background".
                    if (nb == null) {
                        ProjectManager.Project project = activity.getProject();
                        project.getHand().backgroundId = "";
                        applyBackground(getManicurist(), project);
                        activity.createDisplayBuilder().execute();

                        return;
                    }

                    // The two-argument applyBackground applies the project's new id to the
                    // manicurist, and createDisplayBuilder().execute() then redraws the view with
                    // it.
                    ProjectManager.Project project = activity.getProject();
                    project.getHand().backgroundId = nb.guid;
                    applyBackground(getManicurist(), project);
                    activity.createDisplayBuilder().execute();
                } catch (Throwable t) {
                    Log.error("EditHandBackgroundPanel", "", t);
                }
            }
        });
    }

    /**
     * Fills the adapter with every template from a BACKGROUND search and routes clicks through
     * RecyclerClickHelper; it calls getView(), so it can only run once the panel's view exists.
     */
    void setupBackgroundGrid() {
        adapter = new BackgroundAdapter(this.getActivity(), TemplateRepository.newSearch(TemplateRepository.TemplateKind.BACKGROUND).list());
        gridView = (RecyclerView) getView().findViewById(R.id.backgroundGridView);
        gridView.setAdapter(adapter);
        new RecyclerClickHelper(gridView).setOnItemClickListener(itemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_hand_background_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.debug("EditHandBackgroundPanel", "onActivityCreated");
        View view = getView();

        bottomToolBar = new EditHandBottomToolBar(this, view);
        bottomToolBar.bindClicks();

        activity = (EditActivity) getActivity();
        // The grid and adapter must exist, and activity must be assigned, before
        // restoreBackgroundSelection reads the project and selects a cell.
        setupBackgroundGrid();
        restoreBackgroundSelection();
    }

    /**
     * With no stored id, the adapter's defaultSelection is used; otherwise the id's grid position
     * is looked up. For example, an id that the lookup cannot place gives NONE, so nothing is
     * scrolled or highlighted and the project keeps that id.
     */
    private void restoreBackgroundSelection() {
        int position = HandLookAdapter.defaultSelection;

        String guid = this.activity.getProject().getHand().backgroundId;

        if (!TextUtils.isEmpty(guid)) {
            position = adapter.findPositionByGuid(guid);
        }

        if (position != HandLookAdapter.NONE) {
            scrollToItem(gridView, position);
            adapter.setSelectedPosition(position);
        }
    }

    /**
     * Clears the toolbar listeners and detaches the adapter so the recycler view stops holding the
     * panel's callbacks; gridView is nulled here, so nothing may touch it afterwards.
     */
    @Override
    public void onDestroyView() {
        Log.debug("EditHandBackgroundPanel", "onDestroyView");
        if (bottomToolBar != null) {
            bottomToolBar.clearClickListeners();
            bottomToolBar = null;
        }
        gridView.setAdapter(null);
        gridView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.debug("EditHandBackgroundPanel", "onResume");
        // Relies on bottomToolBar created in onActivityCreated; re-highlights the Background entry
        // every time the panel resumes.
        bottomToolBar.setSelectedMode(BottomToolBarViewHolder.Mode.Background);
    }

    /**
     * Passes true to the base adapter and supplies view_item_none as the header layout; only
     * holder creation and binding of background cells are custom.
     */
    private class BackgroundAdapter extends HandLookAdapter<TemplateRepository.Background> {
        BackgroundAdapter(Activity activity, List<TemplateRepository.Background> backgrounds) {
            super(activity, backgrounds, true);
        }

        @Override
        protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_background, parent, false);
            return new BackgroundViewHolder(view);
        }

        @Override
        protected void bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
            BackgroundViewHolder viewHolder = (BackgroundViewHolder) holder;
            TemplateRepository.Background background = getItem(position);

            // Loads the background's thumbnail path into the cell's image view through the
            // inherited imageLoader.
            imageLoader.displayImage(background.getThumbPath(), viewHolder.imageView);
        }

        @Override
        protected int getHeaderLayoutRes() {
            return R.layout.view_item_none;
        }

        /**
         * Keeps the cell's ImageView so binding does not search the view tree on every bind.
         */
        private class BackgroundViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;

            public BackgroundViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(com.facebook.R.id.image);
            }
        }
    }
}
