/*
 * Wires the hand editor's bottom toolbar buttons to their panels and adjusts which buttons show
 * for the current project. Each button ignores taps while selected, logs a lobby event with the
 * editor's event source, and commits a page transaction. The brighten button adds its lighting
 * page to the back stack instead. updateState, run from the constructor, hides buttons by hand
 * type and enables the shape tool only when the hand's look id is not found in the makeup item
 * database.
 */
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
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.pages.edit.HintPanel;
import com.pf.youcamnail.pages.edit.color.EditHandColorInHandPanel;
import com.pf.youcamnail.pages.edit.hand.background.BackgroundPanel;
import com.pf.youcamnail.pages.edit.hand.looks.EditHandLooksPanel;
import com.pf.youcamnail.pages.edit.hand.shape.HandShapePanel;
import com.pf.youcamnail.pages.lighting.LightingPanelFragment;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.utility.DimensionUtils;

public class EditHandBottomToolBar extends BottomToolBarViewHolder {
    private final EditActivity.EditPanel editor;
    private static String TAG = "BaseEditHandBottomToolBar";

    /**
     * True when no makeup item with this guid exists in the database; callers pass the hand's look
     * id.
     */
    private static boolean isNotDownloaded(String lookJsonString) {
        return !NetworkDatabaseManager.getMakeupItemDao().existsByGuid(lookJsonString);
    }

    /**
     * updateState runs here, so without an activity or project the buttons keep their layout
     * state.
     */
    public EditHandBottomToolBar(EditActivity.EditPanel editor, View view) {
        super(view);
        this.editor = editor;
        updateState();
    }

    /**
     * Commits without adding to the back stack, unlike the brighten button.
     */
    private void switchPanel(Class<? extends EditHandPanel> panelClass) {
        ((EditActivity) editor.getActivity()).createPageTransaction(panelClass).commit();
    }

    public void bindClicks() {
        colorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an already selected button is ignored, so the same panel is not
                // committed again.
                if (v.isSelected()) {
                    return;
                }
                EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.color).withSource(editor.getEventSource()).build());
                switchPanel(EditHandColorInHandPanel.class);
            }
        });

        skinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    return;
                }
                EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.skin).withSource(editor.getEventSource()).build());
                switchPanel(com.pf.youcamnail.pages.edit.hand.skin.HandSkinPanel.class);
            }
        });

        looksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    return;
                }

                EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.nail_look).withSource(editor.getEventSource()).build());
                switchPanel(EditHandLooksPanel.class);
            }
        });

        shapeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only in default look mode & shape tool should be enabled.
                if (isNotDownloaded(editor.getEditActivity().getProject().getHand().lookId)
                        && shapeIcon.getVisibility() == View.VISIBLE) {

                    if (v.isSelected()) {
                        return;
                    }

                    EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.shape).withSource(editor.getEventSource()).build());
                    switchPanel(HandShapePanel.class);
                } else {
                    showCannotChangeShapeHint();
                }
            }
        });

        backgroundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    return;
                }

                EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.background).withSource(editor.getEventSource()).build());
                switchPanel(BackgroundPanel.class);
            }
        });

        brightenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    return;
                }

                EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.brighten).withSource(editor.getEventSource()).build());
                ((EditActivity) editor.getActivity()).createPageTransaction(LightingPanelFragment.class).addToBackStack().commit();
            }
        });
    }

    /**
     * True shows the normal shape icon and enables its label; false swaps in the disabled icon.
     * The normal icon goes INVISIBLE rather than GONE, and the shape click handler checks that
     * visibility.
     */
    void setEnabledState(boolean is_3dLook) {
        if (is_3dLook) {
            shapeIcon.setVisibility(View.VISIBLE);
            shapeDisableIcon.setVisibility(View.GONE);
            shapeText.setEnabled(true);
        } else {
            shapeIcon.setVisibility(View.INVISIBLE);
            shapeDisableIcon.setVisibility(View.VISIBLE);
            shapeText.setEnabled(false);
        }
    }

    /**
     * Only ever sets buttons to GONE. A user hand loses skin and background, and any other hand
     * loses brighten, so a second call cannot bring a button back.
     */
    void updateState() {
        EditActivity activity = editor.getEditActivity();
        if (activity == null)
            return;

        ProjectManager.Project project = activity.getProject();
        if (project == null)
            return;

        if (project.isUserHand()) {
            skinBtn.setVisibility(View.GONE);
            backgroundBtn.setVisibility(View.GONE);
        } else {
            brightenBtn.setVisibility(View.GONE);
        }

        setEnabledState(isNotDownloaded(project.getHand().lookId));
    }

    /**
     * Inflates the shared hint layout while it is invisible and adds it centered to the editor's
     * root view, which must be a RelativeLayout. HintPanel then shows it with a black label whose
     * width comes from the f266dp dimension.
     */
    private void showCannotChangeShapeHint() {
        LayoutInflater inflater = (LayoutInflater) editor.getEditActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View hint = inflater.inflate(R.layout.layout_unit_common_nail_hint, null);
        hint.setVisibility(View.INVISIBLE);

        RelativeLayout root = (RelativeLayout) editor.getView();
        root.addView(hint);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) hint.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT );
        hint.setLayoutParams(lp);

        HintPanel ref = new HintPanel(hint) {
            @Override
            protected void bindHintText(TextView hintLabel) {
                hintLabel.setText(R.string.hand_hint_cannot_change_shape);
                hintLabel.setTextColor(Color.BLACK);
                ViewGroup.LayoutParams lp = hintLabel.getLayoutParams();
                lp.width = (int) DimensionUtils.sumDimensions(R.dimen.f266dp);
                hintLabel.setLayoutParams(lp);
            }
        };
        // The hint stays visible for 3000 ms, then fades out; the view stays a child of the root,
        // and every tap adds another one.
        ref.showWithDuration(3000);
    }
}
