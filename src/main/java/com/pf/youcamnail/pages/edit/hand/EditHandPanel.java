/*
 * Runs the hand editing panel. When the activity is created, it wires the top and bottom toolbars,
 * a hint for the bottom toolbar and the fine-tune button. If the manicure has unsaved changes, it
 * also marks a chosen look as customized. On resume it starts a process-wide timer keyed by
 * SHOWN_KEY if none is running, then refreshes both toolbars. A delayed refresh runs the
 * onBeforeRefresh hook on the calling thread, then refreshes the toolbars and reloads the display
 * on the UI thread. The fine-tune button logs an event and pushes FineTuneConfirmPanel onto the
 * back stack.
 */
package com.pf.youcamnail.pages.edit.hand;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.utility.AppPreferences;
import com.pf.youcamnail.utility.TimerManager;

import java.util.Random;

public class EditHandPanel extends EditActivity.EditPanel
{
    /**
     * Drawn once per process, so every instance of this panel shares one timer key.
     */
    public static final int SHOWN_KEY = new Random().nextInt();
    protected EditHandTopToolBar topToolBar;
    protected EditHandBottomToolBar bottomToolBar;
    protected BottomToolbarHint hint;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        topToolBar = new EditHandTopToolBar(this, getView());
        topToolBar.bindClicks();

        bottomToolBar = new EditHandBottomToolBar(this, getView());
        bottomToolBar.bindClicks();

        hint = new BottomToolbarHint(getView());

        // Only a non-empty lookId is replaced, so a dirty project that never had a look keeps an
        // empty one instead of becoming customized.
        if (getEditActivity().getManicurist().isDirty() && !TextUtils.isEmpty(getEditActivity().getProject().getHand().lookId))
        {
            getEditActivity().getProject().getHand().lookId = "customized";
        }

        setupFineTuneButton();
        applyBrightenTool();
    }

    private void setupFineTuneButton()
    {
        View root = getView();
        if (root != null)
        {
            TextView button = (TextView) root.findViewById(R.id.EditViewFineTuneButton);
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.fine_tune).withSource(getEventSource()).build());
                    getEditActivity().prepareFineTune();
                    getEditActivity().createPageTransaction(FineTuneConfirmPanel.class).addToBackStack().commit();
                }
            });

            // The button shows only for the user's own hand; INVISIBLE rather than GONE keeps its
            // space in the layout.
            button.setVisibility(getEditActivity().getProject().isUserHand() ? View.VISIBLE : View.INVISIBLE);
        }
        else
        {
            Log.e("EditHandPanel", "Can't find root view, please check panel state.");
        }
    }

    @Override
    public void onResume()
    {
        Log.d("EditHandPanel", "onResume");

        super.onResume();
        // A running timer is left alone, so coming back to this panel (for example from fine tune)
        // does not restart it.
        if (!TimerManager.getInstance().hasRunningTimer(SHOWN_KEY))
        {
            TimerManager.getInstance().startTimer(SHOWN_KEY);
        }
        refreshPanels();
    }

    @Override
    public void onDestroyView()
    {
        // Listeners are detached before the toolbar references are dropped, so the views no longer
        // call into this panel.
        if (topToolBar != null)
        {
            topToolBar.clearClickListeners();
            topToolBar = null;
        }

        if (bottomToolBar != null)
        {
            bottomToolBar.clearClickListeners();
            bottomToolBar = null;
        }
        // After this point topToolBar and bottomToolBar are null, which refreshPanels and
        // setCompareVisible rely on their visibility and active checks to avoid touching.
        super.onDestroyView();

    }

    private void applyBrightenTool()
    {
        // The Brighten hint appears only for a user hand, once the user nail panel has been
        // entered, and until that hint is recorded as shown; in every other case it is hidden.
        if (getEditActivity().getProject().isUserHand() && AppPreferences.isHadEnterUserNailPanel() && !AppPreferences.isHadShownBottomToolbarHint(BottomToolBarViewHolder.Mode.Brighten))
        {
            hint.showHint(BottomToolBarViewHolder.Mode.Brighten, bottomToolBar);
        }
        else
        {
            hint.hideHint();
        }
    }

    protected void onDelayedRefresh()
    {
        // The hook runs on the caller's thread before any UI work is posted, so subclass state is
        // updated before the toolbars read it.
        onBeforeRefresh();

        Globals.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                refreshPanels();
                // Renders with no delay, and only if the panel still shows.
                if (isVisible() && isActive())
                {
                    getEditActivity().createDisplayBuilder().setReload().execute();
                }
            }
        });
    }

    /**
     * Called before a delayed refresh; panels override it to update their state first.
     */
    protected void onBeforeRefresh()
    {
    }

    protected void refreshPanels()
    {
        // Both checks must pass before the toolbars are touched; a hidden or inactive panel skips
        // the update entirely.
        if (!isVisible()) return;
        if (!isActive()) return;
        this.topToolBar.updateHomeIcon();
        this.bottomToolBar.updateState();
    }

    protected void setCompareVisible(boolean visible)
    {
        if (!isVisible()) return;
        if (!isActive()) return;
        // The flag is passed straight on as the bottom toolbar's enabled state.
        bottomToolBar.setEnabledState(visible);
    }
}
