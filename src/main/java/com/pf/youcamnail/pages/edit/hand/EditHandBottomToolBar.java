package com.pf.youcamnail.pages.edit.hand;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.FlurryAgentHelper;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.networkmanager.database.DatabaseManager;
import com.pf.youcamnail.pages.edit.TimedHint;
import com.pf.youcamnail.pages.edit.color.ColorInHandPanel;
import com.pf.youcamnail.pages.edit.hand.background.BackgroundPanel;
import com.pf.youcamnail.pages.edit.hand.looks.LooksPanel;
import com.pf.youcamnail.pages.edit.hand.shape.HandShapePanel;
import com.pf.youcamnail.pages.lighting.LightingPanelFragment;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.utility.DimensionUtils;

/**
 * Bottom tool bar of the hand editor. Each button switches panels and ignores taps on the already
 * selected button.
 */
public class EditHandBottomToolBar extends BottomToolBarViewHolder {
    private final EditActivity.EditPanel editor;
    private static String TAG = "BaseEditHandBottomToolBar";

    /**
     * True when the makeup item table has no entry for this look id. That result decides whether
     * the shape tool is usable.
     */
    private static boolean isNotDownloaded(String lookJsonString) {
        return !DatabaseManager.getMakeupItemDao().contains(lookJsonString);
    }

    public EditHandBottomToolBar(EditActivity.EditPanel editor, View view) {
        super(view);
        this.editor = editor;
        // State is applied at construction, so button visibility matches the project from the
        // start.
        updateState();
    }

    private void switchPanel(Class<? extends EditHandPanel> panelClass) {
        ((EditActivity) editor.getActivity()).replacePanel(panelClass).commit();
    }

    public void bindClicks() {
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected button belongs to the current panel, so the replace and the
                // analytics event are skipped.
                if (v.isSelected()) {
                    return;
                }
                FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.color).setSource(editor.getEventSource()).build());
                switchPanel(ColorInHandPanel.class);
            }
        });

        skinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    return;
                }
                FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.skin).setSource(editor.getEventSource()).build());
                switchPanel(com.pf.youcamnail.pages.edit.hand.skin.HandSkinPanel.class);
            }
        });

        looksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    return;
                }

                FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.nail_look).setSource(editor.getEventSource()).build());
                switchPanel(LooksPanel.class);
            }
        });

        shapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only in default look mode & shape tool should be enabled.
                if (isNotDownloaded(editor.getEditActivity().getProject().getHand().lookId)
                        && shapeEnabledIcon.getVisibility() == View.VISIBLE) {

                    // The selected check sits inside the enabled branch. A disabled shape tool
                    // always shows the hint instead.
                    if (v.isSelected()) {
                        return;
                    }

                    FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.shape).setSource(editor.getEventSource()).build());
                    switchPanel(HandShapePanel.class);
                } else {
                    showCannotChangeShapeHint();
                }
            }
        });

        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    return;
                }

                FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.background).setSource(editor.getEventSource()).build());
                switchPanel(BackgroundPanel.class);
            }
        });

        // Unlike the other buttons, the lighting panel is added to the back stack, so back returns
        // to the previous panel.
        brightenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    return;
                }

                FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.brighten).setSource(editor.getEventSource()).build());
                ((EditActivity) editor.getActivity()).replacePanel(LightingPanelFragment.class).addToBackStack().commit();
            }
        });
    }

    /**
     * The disabled state uses INVISIBLE for the enabled icon, keeping its space. The shape click
     * handler reads that icon's visibility.
     */
    void setEnabledState(boolean is_3dLook) {
        if (is_3dLook) {
            shapeEnabledIcon.setVisibility(View.VISIBLE);
            shapeDisabledIcon.setVisibility(View.GONE);
            shapeLabel.setEnabled(true);
        } else {
            shapeEnabledIcon.setVisibility(View.INVISIBLE);
            shapeDisabledIcon.setVisibility(View.VISIBLE);
            shapeLabel.setEnabled(false);
        }
    }

    /**
     * Quietly does nothing without an activity or project. Buttons are only hidden here, never
     * shown again.
     */
    void updateState() {
        EditActivity activity = editor.getEditActivity();
        if (activity == null)
            return;

        ProjectManager.Project project = activity.getProject();
        if (project == null)
            return;

        // A user hand hides skin and background. A model hand hides brighten.
        if (project.isUserHand()) {
            skinButton.setVisibility(View.GONE);
            backgroundButton.setVisibility(View.GONE);
        } else {
            brightenButton.setVisibility(View.GONE);
        }

        setEnabledState(isNotDownloaded(project.getHand().lookId));
    }

    private void showCannotChangeShapeHint() {
        LayoutInflater inflater = (LayoutInflater) editor.getEditActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so addView gives it RelativeLayout params. The cast below needs
        // the panel root to be a RelativeLayout.
        View hint = inflater.inflate(R.layout.layout_unit_common_nail_hint, null);
        hint.setVisibility(View.INVISIBLE);

        RelativeLayout root = (RelativeLayout) editor.getView();
        root.addView(hint);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) hint.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT );
        hint.setLayoutParams(lp);

        TimedHint ref = new TimedHint(hint) {
            @Override
            protected void onBindText(TextView hintLabel) {
                hintLabel.setText(R.string.hand_hint_cannot_change_shape);
                hintLabel.setTextColor(Color.BLACK);
                ViewGroup.LayoutParams lp = hintLabel.getLayoutParams();
                lp.width = (int) DimensionUtils.sumDimensions(R.dimen.f266dp);
                hintLabel.setLayoutParams(lp);
            }

            @Override
            protected void onHide(View view) {
                // Hiding only sets GONE. The view stays a child of the root, and every tap adds
                // another one.
                view.setVisibility(View.GONE);
            }
        };
        // The hint stays visible for 3000 ms.
        ref.show(3000);
    }
}
