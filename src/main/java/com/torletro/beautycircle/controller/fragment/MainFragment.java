/*
 * Base fragment for pages hosted in MainActivity. It tracks whether its page is selected, passes
 * bottom-bar show and hide events to hooks that subclasses can override, and by default does not
 * handle back presses or touches. A page selection that arrives before the fragment is resumed is
 * stored and replayed in onResume, so onPageSelected runs only on a resumed fragment.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.adapter.BaseModelListAdapter;

public class MainFragment extends BaseFragment {
    // Page selection requested before the fragment was resumed
    private boolean pendingSelect = false;
    /**
     * Last requested position; onResume reads it only when pendingSelect is set.
     */
    private int pendingIndex;

    public boolean selected = false;

    public boolean barHidden = false;

    public boolean barShown = false;

    public boolean showCreatePostButton = false;

    @Override
    public void onResume() {
        super.onResume();
        if (pendingSelect) {
            pendingSelect = false;
            // The flag is cleared before replaying, so a later resume does not select the page a
            // second time.
            onPageSelected(pendingIndex);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super, while the fragment is still attached, so getActivity can still reach
        // the host's bottom bar.
        notifyBottomBarHidden();
        super.onDestroyView();
    }

    public void notifyBottomBarShown() {
        FragmentActivity activity = getActivity();
        // The hook fires only when the host is MainActivity and it has a bottom bar; otherwise the
        // call does nothing.
        if (activity instanceof MainActivity) {
            BottomBarFragment bottomBar = ((MainActivity) activity).getBottomBarFragment();
            if (bottomBar != null) {
                onBottomBarShown(bottomBar);
            }
        }
    }

    public void onBottomBarShown(BottomBarFragment fragment) {
        //for Override
    }

    public void notifyBottomBarHidden() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            BottomBarFragment bottomBar = ((MainActivity) activity).getBottomBarFragment();
            if (bottomBar != null) {
                onBottomBarHidden(bottomBar);
            }
        }
    }

    public void onBottomBarHidden(BottomBarFragment fragment) {
        //for Override
    }

    public void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            View view = getView();
            if (view != null) {
                InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMgr != null) {
                    // Flag 0 hides the keyboard even if it was shown explicitly.
                    inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    public void selectPage(int position) {
        pendingIndex = position;
        // Example: selectPage(2) on a paused fragment stores 2 and sets the flag, and onResume
        // later calls onPageSelected(2). Repeated calls before resume keep only the latest
        // position.
        if (isResumed()) {
            onPageSelected(position);
        } else {
            pendingSelect = true;
        }
    }

    public void onPageSelected(int position) {
        // Overrides should call super so that selected stays accurate.
        selected = true;
    }

    public void onPageDeselected() {
        selected = false;
    }

    public boolean isBackConsumed() {
        return false;
    }

    public boolean interceptTouch(MotionEvent ev) {
        return false;
    }

    /**
     * Only list fragments (BaseListFragment) with an adapter are affected; otherwise this does nothing.
     */
    public void markAdapterDirty() {
        if (this instanceof BaseListFragment) {
            BaseModelListAdapter<?> adapter = ((BaseListFragment) this).adapter;
            if (adapter != null) {
                // This only sets the flag; nothing here reloads or redraws the list.
                adapter.dirty = true;
            }
        }
    }
}
