/*
 * Runs the nail copy mode. The finger currently selected in the layout container is the source.
 * The user picks target fingers with checkboxes placed above each nail or by tapping finger
 * regions on the viewer. Both inputs write into one shared set of selected fingers, which also
 * decides whether Apply is enabled. On entry the project's background id is saved and cleared
 * before the first render, and the controls are wired only after that render returns. Apply copies
 * the source nail and its topcoat to every selected finger, re-renders, shows a splash and closes
 * after 1.5 seconds; cancel, that close and view destruction all put the background back.
 */
package com.pf.youcamnail.pages.edit.hand.copy;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.editlayout.EditLayoutContainer;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.utility.RegionTouchHandler;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import w.NailPlaceholder;
import w.panzoomview.ViewSetting;

/**
 * Contains UI and controller for the manicure copy feature.
 */

public class CopyPanel extends EditActivity.EditPanel {
    /**
     * Live target set; the source finger never enters it, because its checkbox is never checked
     * and region taps on it are ignored.
     */
    private final Set<Finger> selectedFingers = EnumSet.noneOf(Finger.class);
    private Finger sourceFinger;
    private Manicurist manicurist;
    private View applyButton;
    private RegionTouchHandler fingerRegions;
    private RegionTouchHandler.OnRegionTapListener regionListener;
    private Map<Finger, FingerCheckBox> fingerCheckBoxes;
    /**
     * Background id saved on entry. An empty value means nothing needs restoring, and
     * restoreBackground blanks it after use so the restore is applied at most once.
     */
    private String backgroundIdBackup = "";

    /**
     * Checkbox bound to one finger; since it is its own change listener, every setChecked after
     * attachListener also updates selectedFingers and the Apply button.
     */
    private class FingerCheckBox extends CheckBox implements CompoundButton.OnCheckedChangeListener {
        private final Finger finger;

        public FingerCheckBox(Finger finger) {
            super(getActivity());
            this.finger = finger;

            this.setButtonDrawable(R.drawable.circle_checkbox);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            this.setLayoutParams(params);
        }

        void attachListener() {
            setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            if (isChecked) {
                selectedFingers.add(finger);
            } else {
                selectedFingers.remove(finger);
            }

            // The Apply button is enabled if one or more fingers are selected, disabled otherwise.
            applyButton.setEnabled(!selectedFingers.isEmpty());
        }
    }

    /**
     * Main-thread handler used for the delayed close after a copy; onDestroyView drops its pending
     * callbacks.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_hand_copy_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        saveAndClearBackground();

        prepareLayout();

        // This first render runs after the background was cleared, so copy mode shows the nails
        // without it; onPostExecute only forwards to onBitmapReady.
        getEditActivity().new RenderTask() {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                onBitmapReady(bitmap);
            }

            @Override
            protected void onBitmapReady(Bitmap bitmap) {
                // If the panel was left while rendering, the bitmap is dropped and init never
                // runs, so no controls are wired.
                if (!isActive()) {
                    return;
                }

                super.onBitmapReady(bitmap);

                init();
            }
        }.execute();
    }

    /**
     * The backup is stored even when null or empty, which later makes restoreBackground do
     * nothing; only a non-empty id is cleared and pushed to the manicurist.
     */
    private void saveAndClearBackground() {
        String backgroundIdBackup = getEditActivity().getProject().getHand().backgroundId;
        this.backgroundIdBackup = backgroundIdBackup;

        if (backgroundIdBackup == null || backgroundIdBackup.length() <= 0) {
            return;
        }

        ProjectManager.Project project = getEditActivity().getProject();
        project.getHand().backgroundId = "";
        applyBackground(getManicurist(), project);
    }

    /**
     * Writes the saved id back and applies it, then blanks the backup; leaveCopyMode and
     * onDestroyView both call this, and the blanking stops the second call from applying it again.
     */
    private void restoreBackground() {
        String backgroundId = backgroundIdBackup;

        if (backgroundId == null || backgroundId.length() <= 0) {
            return;
        }

        ProjectManager.Project project = getEditActivity().getProject();
        project.getHand().backgroundId = backgroundIdBackup;
        backgroundIdBackup = "";
        applyBackground(getManicurist(), project);
    }

    /**
     * Each finger's rectangle is copied from the viewer and keyed by its enum name, which is the
     * region id that the tap listener maps back to a Finger.
     */
    private void setupFingerRegions() {
        // Collect the finger regions
        Map<String, RectF> fingers = new HashMap<>();
        for (Finger f : Finger.values()) {
            RectF rect = new RectF(getEditActivity().getViewer().getFingerRect(f));
            fingers.put(f.name(), rect);
        }

        regionListener = new RegionTouchHandler.OnRegionTapListener() {
            @Override
            public void onRegionTap(final String regionId, RegionTouchHandler.RegionTapResult tapResult) {
                for (Finger f : Finger.values()) {
                    if (!f.name().equals(regionId)) {
                        continue;
                    }

                    // At the moment, the source finger is hidden.
                    // Just in case that situation changes in the future, I guard
                    // against touches for the source finger.
                    if (f == sourceFinger) {
                        break;
                    }

                    // The set is toggled here and again by the checkbox listener when setChecked
                    // changes the box; both lead to the same set contents, and the listener also
                    // refreshes the Apply button.
                    final boolean isSelected = selectedFingers.contains(f);
                    if (isSelected) {
                        selectedFingers.remove(f);
                    } else {
                        selectedFingers.add(f);
                    }

                    FingerCheckBox cb = fingerCheckBoxes.get(f);
                    cb.setChecked(!isSelected);
                    break;
                }
            }
        };

        // Setup the RegionTouchHandler to send touch events for the finger regions
        fingerRegions = new RegionTouchHandler(fingers, regionListener, true);
        final ViewSetting setting = new ViewSetting.Builder()
                .setTouchEventHandler(fingerRegions)
                .build();

        getEditActivity().getViewer().applySetting(setting);
    }

    /**
     * Runs only after the first render. applyButton must be assigned before the checkbox loop,
     * because the manual onCheckedChanged calls enable or disable it.
     */
    final void init() {
        final EditLayoutContainer container = getLayoutContainer();

        // Get the source finger
        sourceFinger = container.getSelectedFinger();

        manicurist = getManicurist();

        applyButton = getView().findViewById(R.id.copy_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyCopy();
            }
        });

        // Create and setup checkboxes for each finger
        fingerCheckBoxes = new EnumMap<>(Finger.class);
        for (final Finger f : Finger.values()) {
            final FingerCheckBox checkBox = new FingerCheckBox(f);
            // The source finger's checkbox is hidden, unchecked and disabled, so it cannot become
            // a copy target.
            if (f == sourceFinger) {
                checkBox.setVisibility(View.GONE);
                checkBox.setChecked(false);
                checkBox.setEnabled(false);
            } else {
                // Fingers that already have a manicure start checked. setChecked runs before
                // attachListener and fires nothing, so onCheckedChanged is called directly to add
                // the finger and update Apply; if no other finger has a manicure, Apply ends up
                // disabled.
                boolean hasManicure = manicurist.getNail(f).hasManicure();
                checkBox.setChecked(hasManicure);
                checkBox.onCheckedChanged(checkBox, hasManicure);
            }
            checkBox.attachListener();
            fingerCheckBoxes.put(f, checkBox);
        }

        // Add the checkboxes above each nail.
        container.applyNailAction(new EditLayoutContainer.NailAction() {
            @Override
            public void applyToNail(EditLayoutContainer container, Finger finger, NailPlaceholder nailPlaceholder) {
                // Every placeholder gets its finger's checkbox, including the hidden one for the
                // source finger.
                nailPlaceholder.setAboveNailView(fingerCheckBoxes.get(finger));
            }
        });

        getView().findViewById(R.id.copy_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCopy();
            }
        });

        // Region taps are set up last because the tap listener reads fingerCheckBoxes, which is
        // filled above.
        setupFingerRegions();
    }

    @Override
    public void onDestroyView() {
        // Removes a pending closeAfterCopy so it cannot run after the view is destroyed.
        handler.removeCallbacksAndMessages(null);

        // Writes back the background if copy mode was left another way, such as the back key.
        restoreBackground();

        // Takes the checkboxes placed in init back off the nails.
        getLayoutContainer().runNailAction(EditLayoutContainer.clearAboveNail);
        super.onDestroyView();
    }

    private void applyCopy() {
        // The topcoat loop below iterates the same live set, so copy and topcoat reach the same
        // fingers.
        manicurist.copyNailTo(sourceFinger, getSelectedFingers());

        // Change finish of destination nail to finish of source nail
        final ProjectManager.Project project = getEditActivity().getProject();
        for (Finger f : getSelectedFingers()) {
            project.setTopcoat(f, project.getTopcoat(sourceFinger));
        }

        getEditActivity().new RenderTask() {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                onBitmapReady(bitmap);
            }

            @Override
            protected void onBitmapReady(Bitmap bitmap) {
                // Same guard as on entry: if the panel was left during the render, no splash is
                // shown and no close is scheduled.
                if (!isActive()) {
                    return;
                }

                super.onBitmapReady(bitmap);

                // Show the copy splash
                getView().findViewById(R.id.copy_splash).setVisibility(View.VISIBLE);

                // Leave copy mode after 1.5 seconds

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main looper 1500 ms after the splash, unless onDestroyView
                        // removed it first.
                        closeAfterCopy();
                    }
                }, 1500L);
            }
        }.execute();
    }

    /**
     * A true argument sends setByPassTouchEvent(false) to the viewer, and a false argument sends
     * true.
     */
    private void setPanZoomLocked(boolean locked) {
        final ViewSetting setting = new ViewSetting.Builder()
                .setByPassTouchEvent(!locked)
                .build();

        getEditActivity().getViewer().applySetting(setting);
    }

    /**
     * Shared by cancel and the close after a copy, so both reset the viewer's touch setting and
     * restore the background before the panel goes away.
     */
    private void leaveCopyMode() {
        setPanZoomLocked(true);

        restoreBackground();
    }

    /**
     * Cancel leaves through the activity's back handling, while a finished copy uses
     * closePanel(false) instead.
     */
    private void cancelCopy() {
        leaveCopyMode();
        getEditActivity().onBackPressed();
    }

    final void closeAfterCopy() {
        leaveCopyMode();
        getEditActivity().closePanel(false);
    }

    /**
     * Read-only view backed by the live set, not a snapshot, so later changes to selectedFingers
     * show through it.
     */
    private Set<Finger> getSelectedFingers() {
        return Collections.unmodifiableSet(selectedFingers);
    }
}
