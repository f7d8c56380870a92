/*
 * Drives the looks panel of the hand editor: three tabs (official looks, brand looks and the
 * user's own looks) share one RecyclerView. Whichever tab is active installs its own adapter and
 * click handling on that grid. Each tab is a SectionStack whose bottom entry is the tab's root
 * section. The brand tab pushes a per-brand looks section over its brand list and pops it with the
 * return button. Clicking a look saves history, asks for confirmation through EditActivity, then
 * queues a render task that sets the look on the hand. Brand looks are downloaded before they are
 * applied, and the user's own looks can be deleted in a delete mode guarded by a window-wide
 * barrier view.
 */
package com.pf.youcamnail.pages.edit.hand.looks;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torletro.beautycircle.Intents;
import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.common.utility.Lists2;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.FlurryAgentHelper;
import com.pf.youcamnail.clflurry.YCNLobbyBrandBtnEvent;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.downloader.BaseDownloader;
import com.pf.youcamnail.networkmanager.downloader.LookDownloader;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.pages.edit.DownloadItemView;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.pages.edit.hand.HandLookAdapter;
import com.pf.youcamnail.pages.edit.hand.looks.adapter.BrandAdapter;
import com.pf.youcamnail.pages.edit.hand.looks.adapter.BrandLooksAdapter;
import com.pf.youcamnail.pages.edit.hand.looks.adapter.LooksAdapter;
import com.pf.youcamnail.pages.edit.hand.looks.adapter.MyLooksAdapter;
import com.pf.youcamnail.template.TemplateRepository;
import com.pf.youcamnail.template.TemplateType;
import com.pf.youcamnail.utility.ActivityChecker;
import com.pf.youcamnail.utility.RecyclerClickHelper;
import com.pf.youcamnail.utility.DebouncedClickListener;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import w.BarrierView;
import app.dialogs.SimpleMessageDialog;

/**
 * The sections are inner classes so they can reach the shared recyclerView, editActivity and
 * section map directly.
 */
@SuppressWarnings("FieldCanBeLocal")
public class LooksPanel extends EditHandPanel {
    private static final String TAG = "EditHandLooksPanel";
    /**
     * Tab ids double as keys in sectionsByTab and as the view ids of each tab's button in the
     * layout, which TabSection looks up.
     */
    private static final int officialLooksSection = R.id.officialLooks;
    private static final int brandLooksSection = R.id.brandlooks;
    private static final int myLooksSection = R.id.myLooks;

    /**
     * One SectionStack per tab, keyed by tab view id; filled by setupSections and emptied in
     * onDestroyView.
     */
    private final Map<Integer, SectionStack<?>> sectionsByTab = new HashMap<>();

    /**
     * The tab currently shown; null until switchSection first runs, and null again after
     * onDestroyView.
     */
    @Nullable private SectionStack<LooksTabState> currentSection;
    private EditActivity editActivity;

    /**
     * Shared cache supplying the brand list, each brand's looks and download metadata by guid.
     */
    private final LooksCache looksData = LooksCache.getInstance();

    /**
     * A single grid reused by every section: each activate call replaces its adapter, so only the
     * active section's items are shown.
     */
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_hand_looks_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView)getView().findViewById(R.id.LooksGridView);
        //noinspection ConstantConditions
        editActivity = (EditActivity)getActivity();
        // Order matters: the grid and activity must be set before sections are built and
        // activated, and sections must exist before the initial look is searched for.
        setupSections();
        selectInitialLook();
    }

    /**
     * Requires currentSection to have been set by switchSection. Selection always goes through the
     * stack's root section, which for the brand tab opens the look's brand.
     */
    private void selectLook(String lookId) {
        currentSection.rootSelector().selectLookById(lookId);
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView");
        if (bottomToolBar != null) {
            bottomToolBar.release();
            bottomToolBar = null;
        }
        // Deactivates and detaches the adapter and drops the sections, which hold views of this
        // layout. onActivityCreated builds fresh ones.
        if (currentSection != null) {
            currentSection.returnToRoot();
        }
        recyclerView.setAdapter(null);
        recyclerView = null;
        sectionsByTab.clear();
        currentSection = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Each resume switches the shared bottom toolbar back to looks mode.
        bottomToolBar.setMode(BottomToolBarViewHolder.Mode.Looks);
    }

    /**
     * Builds the three tab stacks. Constructing a TabSection reads the panel's view, so this must
     * run once the view exists; building the brand root also starts prefetching.
     */
    private void setupSections() {
        sectionsByTab.put(officialLooksSection,
            new SectionStack<>(new OfficialLooksSection()));
        //noinspection ConstantConditions
        sectionsByTab.put(brandLooksSection,
            new SectionStack<>(new BrandButtonSection(new BrandAdapter<>(
                getActivity(), this.looksData.brands), brandLooksSection)));
        sectionsByTab.put(myLooksSection,
            new SectionStack<>(new MyLooksSection()));

        // Show "Brand" and "My Looks" groups if the section is not empty.
        for (Integer buttonId : sectionsByTab.keySet()) {
            if (buttonId != officialLooksSection &&
                    sectionsByTab.get(buttonId).rootSelector().getLookCount() > 0) {
                // Any non-empty tab other than the official one reveals the groups container and
                // its own tab button; the visibility of empty tabs is left unchanged.
                getView().findViewById(R.id.looksGroups).setVisibility(View.VISIBLE);
                sectionsByTab.get(buttonId).setRootVisible(true);
            }
        }
    }

    /**
     * Picks the look to show on entry: a guid passed in the arguments wins over the hand's current
     * look. For example, a guid found in metadataByGuid lands on the brand tab, whose root then
     * opens that look's brand.
     */
    private void selectInitialLook() {
        Bundle args = getArguments();
        String fromHandGuid = args != null ? args.getString("guid") : null;
        String currentGuid = editActivity.getHandState().getCurrent().lookId;
        String guid = TextUtils.isEmpty(fromHandGuid) ? currentGuid : fromHandGuid;

        // With no guid, or the customized marker, the official tab is shown and its selectLookById
        // decides what, if anything, is highlighted.
        if (TextUtils.isEmpty(guid) || guid.equals("customized")) {
            switchSection(officialLooksSection);
            selectLook(guid);
            return;
        }

        Integer newTabId = officialLooksSection;

        // Any guid with download metadata is treated as a brand look. Otherwise the first tab
        // whose root contains it is used, which is never the brand tab because its containsLook
        // returns false. HashMap iteration order decides between tabs that both contain it.
        if (looksData.metadataByGuid.containsKey(guid)) {
            newTabId = brandLooksSection;
        } else {
            for (Integer tabId : sectionsByTab.keySet()) {
                if (sectionsByTab.get(tabId).rootSelector().containsLook(guid)) {
                    newTabId = tabId;
                    break;
                }
            }
        }

        // Enter the section that holds the look and select it.
        switchSection(newTabId);
        selectLook(guid);

        // Removing the consumed guid keeps a later view re-creation from forcing the same look
        // again; the hand's current look is used then.
        if (fromHandGuid != null) {
            args.remove("guid");
        }
    }

    /**
     * Returns the old stack to its root, which also deactivates a pushed brand section, then
     * activates the new tab's root. Clicking the tab that is already active does nothing.
     */
    private void switchSection(int buttonId) {
        SectionStack<?> newSection = sectionsByTab.get(buttonId);
        if (currentSection == newSection) {
            return;
        }
        if (currentSection != null) {
            currentSection.returnToRoot();
        }
        if (newSection != null) {
            currentSection = (SectionStack<LooksTabState>)newSection;
            currentSection.activateRoot();
        }
    }

    /**
     * Clears the highlighted item in every other tab's root so only one tab shows a selection; the
     * brand root's deselect does nothing.
     */
    private void deselectOtherSections(int buttonId) {
        SectionStack<?> activeSection = sectionsByTab.get(buttonId);
        for (SectionStack<?> section : sectionsByTab.values()) {
            if (section != activeSection) {
                section.rootSelector().deselect();
            }
        }
    }

    /**
     * Root of the official tab, listing every look the repository returns for the look kind.
     */
    private class OfficialLooksSection extends LooksGridSection<LooksAdapter> {
        OfficialLooksSection() {
            super(new LooksAdapter(LooksPanel.this.getActivity(),
                    TemplateRepository.newSearch(TemplateRepository.TemplateKind.LOOK).build(), true),
                    officialLooksSection);
        }
    }

    /**
     * Root of the user's tab: custom looks newest first, followed by LooksCache's saved looks. A
     * long press enters delete mode.
     */
    private class MyLooksSection extends LooksGridSection<MyLooksAdapter> {
        /**
         * Non-null exactly while delete mode has its barrier attached to the window.
         */
        @Nullable private BarrierView barrierView;

        MyLooksSection() {
            super(new MyLooksAdapter(
                            LooksPanel.this.getActivity(),
                            Lists2.concat(
                                    TemplateRepository.newSearch(TemplateRepository.TemplateKind.LOOK).ofType(TemplateType.CUSTOM).newestFirst(true).build(),
                                    LooksCache.getSavedLooks()),
                            false),
                    myLooksSection);
            // The delete listener must be attached again whenever the adapter is replaced, as
            // deleteClickListener does.
            adapter.setOnDeleteClickListener(deleteClickListener);
        }

        /**
         * A long press only enters delete mode and returns false, as the base sections do.
         */
        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, int position, View view) {
            enterDeleteMode();
            return false;
        }

        /**
         * Clears the look from the hand after the next render task finishes, so the hand stops
         * showing a look that is being deleted. Both steps are posted to the UI thread.
         */
        private void clearAppliedLook() {
            Globals.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Runnable refreshRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (editActivity.getHandModel() != null) {
                                editActivity.setLook((TemplateRepository.Look)null);
                            }
                        }
                    };
                    // The look is cleared in the task's done callback, and only when a hand model
                    // exists; the hand refresh is requested right after submitting.
                    editActivity.getRenderQueue().newTask().onDone(refreshRunnable).submit();
                    editActivity.refreshHand();
                }
            });
        }

        private final View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.delete_look).setSource(getEventSource()).build());
                // Item views carry their adapter position as their tag; the position is read
                // before the list changes.
                int position = (Integer)v.getTag();
                TemplateRepository.Look look = adapter.getItem(position);
                // The hand is cleared only when it shows exactly this look unmodified; an edited
                // hand keeps its state.
                if (look.guid.equals(getEditActivity().getHandState().getCurrent().lookId)
                        && !getEditActivity().getHandState().isModified()) {
                    clearAppliedLook();
                }
                TemplateRepository.deleteLook(look);

                // The list is queried again after the deletion and a new adapter is installed, so
                // positions and tags match the remaining looks. For example, deleting the only
                // look leaves zero items, and delete mode ends.
                adapter = new MyLooksAdapter(getLooksPanel().getActivity(), Lists2.concat(
                    TemplateRepository.newSearch(TemplateRepository.TemplateKind.LOOK).ofType(TemplateType.CUSTOM).newestFirst(true)
                    .build(), LooksCache.getSavedLooks()), false);
                recyclerView.setAdapter(adapter);
                adapter.setOnDeleteClickListener(deleteClickListener);
                if (adapter.getItemCount() > 0) {
                    enterDeleteMode();
                } else {
                    exitDeleteMode();
                }
            }
        };

        private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                exitDeleteMode();
            }
        };

        /**
         * Leaving the tab always ends delete mode, so the barrier does not stay on the window.
         */
        @Override
        public void deactivate() {
            super.deactivate();
            exitDeleteMode();
        }

        private void exitDeleteMode() {
            adapter.setDeleteMode(false);

            hideDeleteBarrier();
        }

        private void enterDeleteMode() {
            adapter.setDeleteMode(true);

            showDeleteBarrier(recyclerView, dismissListener);
        }

        /**
         * Adds a BarrierView over the window's decor view, with the grid as its focused view;
         * touches on the barrier go to onBarrierTouch.
         */
        private void showDeleteBarrier(@NonNull View focusedView, DialogInterface.OnDismissListener dismissListener) {
            // A second long press while already in delete mode adds nothing more.
            if (barrierView != null) {
                Log.d(TAG, "Already in deletion mode!!!");
                return;
            }

            // No barrier is added once the activity is no longer alive, although the adapter has
            // already switched to delete mode.
            if (!ActivityChecker.of(getEditActivity()).isAlive()) {
                return;
            }

            barrierView = new BarrierView(getEditActivity());
            barrierView.setOnBarrierTouchListener((v, event, processed) -> onBarrierTouch(v, event, processed));
            barrierView.setFocusedView(focusedView);

            getDecorView().addView(barrierView);
        }

        /**
         * A touch the barrier reports as processed is passed over; any other touch ends delete
         * mode and is reported as handled by returning true.
         */
        private boolean onBarrierTouch(View barrier, MotionEvent event, boolean processed) {
            if (processed) {
                return false;
            }

            exitDeleteMode();

            return true;
        }

        /**
         * With no barrier present this only logs, so exitDeleteMode can run at any time, for
         * example from deactivate.
         */
        private void hideDeleteBarrier() {
            if (barrierView == null) {
                Log.d(TAG, "Didn't start deletion mode!!!");
                return;
            }

            getDecorView().removeView(barrierView);
            barrierView = null;
        }

        private ViewGroup getDecorView() {
            // noinspection ConstantConditions
            return (ViewGroup)getEditActivity().getWindow().getDecorView();
        }

        LooksPanel getLooksPanel() {
            return LooksPanel.this;
        }
    }

    /**
     * Common logic of a section that contains a grid of looks.
     */
    private abstract class LooksGridSection<T extends LooksAdapter> extends
            TabSection {
        /**
         * The current adapter; MyLooksSection swaps it on delete, and every method reads the
         * field, so they follow the swap.
         */
        protected T adapter;
        /**
         * Created on each activation and detached on deactivation, so only the active section
         * reacts to grid clicks.
         */
        private RecyclerClickHelper touchHelper;

        LooksGridSection(T adapter, int buttonId) {
            super(buttonId);
            this.adapter = adapter;
        }

        @Override
        public void deactivate() {
            super.deactivate();
            if (touchHelper != null) {
                touchHelper.detach();
            }
        }

        /**
         * Installs this section's adapter and click helper on the shared grid, then highlights the
         * hand's current look; this cannot trigger a click because the guid is the hand's own.
         */
        @Override
        public void activate() {
            super.activate();
            //noinspection ConstantConditions
            recyclerView.setAdapter(adapter);
            touchHelper = new RecyclerClickHelper(recyclerView);
            touchHelper.setOnItemClickListener(this);
            touchHelper.setOnItemLongClickListener(this);
            selectLookById(editActivity.getHandState().getCurrent().lookId);
        }

        @Override
        public void deselect() {
            adapter.setSelectedPosition(-1);
        }

        /**
         * Highlights and scrolls to the look with this guid. If the guid differs from the hand's
         * current look, it also simulates a click with a null view, which asks to apply the look;
         * for a brand look that is not downloaded, that click starts its download.
         */
        @Override
        public void selectLookById(String guid) {
            // An empty guid changes the selection only when the adapter's first item is null, and
            // then it sets the adapter's default selection.
            if (TextUtils.isEmpty(guid)) {
                if (adapter.getItem(0) == null) {
                    adapter.setSelectedPosition(HandLookAdapter.defaultSelection);
                }
                return;
            }
            // A negative index means the guid is not in this list, and nothing is selected.
            @IntRange(from = -1) int index = adapter.findPositionByGuid(guid);
            if (index < 0) {
                return;
            }
            LooksPanel.scrollToPosition(recyclerView, index);
            adapter.setSelectedPosition(index);
            if (!guid.equals(editActivity.getHandState().getCurrent().lookId)) {
                onItemClick(recyclerView, index, null);
            }
        }

        @Override
        public int getLookCount() {
            return adapter.getItemCount();
        }

        @Override
        public boolean containsLook(String lookId) {
            return adapter.findPositionByGuid(lookId) >= 0;
        }

        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, final int position, View view) {
            return false;
        }

        /**
         * Highlights the item, then posts a render task to the UI thread. Once the task is done,
         * the look is set on the hand and onDelayedRefresh runs; both are skipped if no hand model
         * exists.
         */
        private void applyLook(final int position) {
            adapter.setSelectedPosition(position);
            final TemplateRepository.Look look = adapter.getItem(position);
            final Runnable refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    if (editActivity.getHandModel() != null) {
                        editActivity.setLook(look);
                        onDelayedRefresh();
                    }
                }
            };
            Globals.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    editActivity.getRenderQueue().newTask().onDone(refreshRunnable).submit();
                    editActivity.refreshHand();
                }
            });
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, final int position, View view) {
            super.onItemClick(recyclerView, position, view);
            // Prevent the condition: position < 0
            if (position < 0) {
                return;
            }
            // containerId is this tab's id, so the other tabs lose their highlight first.
            deselectOtherSections(containerId);
            // History is saved only while the hand has no modification, so the snapshot is taken
            // before the look replaces an unmodified hand.
            if (!editActivity.getHandState().isModified()) {
                editActivity.saveHistory();
            }
            // The look is applied only from the confirm callback; cancelling refreshes the panels
            // instead.
            editActivity.confirmChange(new Runnable() {
                @Override
                public void run() {
                    applyLook(position);
                }
            }).setMessage(R.string.dialog_change_nail_look).setPositiveText(R.string.common_Change)
                .setNegativeText(R.string.common_Cancel).setOnCancel(new Runnable() {
                    @Override
                    public void run() {
                        refreshPanels();
                    }
                }).show();
        }
    }

    /**
     * Per-brand looks grid pushed over the brand list. It shares the brand tab's id, so it drives
     * the same tab button as the brand root.
     */
    private class BrandLooksSection extends
            DownloadableLooksSection {

        /**
         * Scale-out time in milliseconds; the scale-in also uses 150.
         */
        private final int animationDuration = 150;
        private final BrandEntity brand;
        /**
         * Guid to select on the next activation; it is then set to an empty string so later
         * activations do not select it again.
         */
        private String pendingLookId;

        /**
         * The adapter's last flag is true only when the brand has a non-empty profile URL.
         */
        BrandLooksSection(List<TemplateRepository.Look> looks, BrandEntity brand, String lookId) {
            super(new BrandLooksAdapter(
                    LooksPanel.this.getActivity(),
                    looks,
                    LooksPanel.this.looksData.metadataByGuid,
                    false,
                    !TextUtils.isEmpty(brand.getProfileUrl())),
                    brandLooksSection);
            this.brand = brand;
            this.pendingLookId = lookId;
        }

        /**
         * Runs after TabSection.activate has set the shared button to the store action. This turns
         * it into a return button and hides the new-look icon that activate showed.
         */
        @Override
        public void activate() {
            super.activate();
            playScaleInAnimation();
            View button = LooksPanel.this.getView().findViewById(R.id.downloadButton);
            button.setBackgroundResource(R.drawable.image_selector_btn_return);
            button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick(View v) {
                    if (isThrottled()) {
                        return;
                    }

                    // The stack pops back to the brand list only after the grid has scaled out.
                    playScaleOutAnimation(new Runnable() {
                        @Override
                        public void run() {
                            currentSection.pop();
                        }
                    });
                }
            });
            selectLookById(pendingLookId);
            pendingLookId = "";

            View downloadNew = LooksPanel.this.getView().findViewById(R.id.newIcon);
            downloadNew.setVisibility(View.GONE);
        }

        /**
         * Items of view type 2 open the brand's profile. Other items are applied when downloaded;
         * otherwise their download is started, or cancelled if already running.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, final int position, View view) {
            if (position < 0) {
                return;
            }

            if (adapter.getItemViewType(position) == 2) {
                if (!NetworkManager.isNetworkAvailable()) {
                    showNetworkError();
                    return;
                }
                FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.more_profile).build());
                openBrandSite();
            } else {
                LooksPanel.this.setPendingLeave(false);
                // A downloaded look goes through the normal confirm-and-apply path of
                // LooksGridSection, posted to the UI thread.
                if (BrandLooksAdapter.class.cast(adapter).isDownloaded(position)) {
                    BrandLooksAdapter.class.cast(adapter).markDownloaded(position);
                    Globals.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BrandLooksSection.super.onItemClick(recyclerView, position, view);
                        }
                    });
                    return;
                }
                if (!NetworkManager.isNetworkAvailable()) {
                    showNetworkError();
                    return;
                }
                // The view is null when the click is simulated by selectLookById or by a finished
                // download, hence the check.
                if (view != null) {
                    ((DownloadItemView)view).resetProgress();
                }

                if (isDownloading(position)) {
                    // Already downloading: cancel it
                    cancelDownload(position);
                } else {
                    startDownload(position);
                }
            }
        }

        /**
         * Any exception from parsing or opening the profile URL is printed and dropped, leaving
         * the panel as it was.
         */
        private void openBrandSite() {
            try {
                Uri brandLink = Uri.parse(brand.getProfileUrl());
                //noinspection ConstantConditions
                Intents.openUri(LooksPanel.this.getActivity(), brandLink, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Waits for the grid's next layout, which follows the adapter swap, then scales the grid
         * in; the listener removes itself so the animation runs a single time.
         */
        private void playScaleInAnimation() {
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    recyclerView.removeOnLayoutChangeListener(this);
                    ObjectAnimator.ofPropertyValuesHolder(recyclerView,
                            PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f)).setDuration(150L).start();
                }
            });
        }

        /**
         * The scale-in listener is registered before endCallback runs, so the layout caused by the
         * pop's adapter swap is caught.
         */
        private void playScaleOutAnimation(final Runnable endCallback) {
            Animator scaleOutAnimator = ObjectAnimator.ofPropertyValuesHolder(recyclerView,
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f));
            scaleOutAnimator.addListener(new ViewAnimations.AnimatorListenerAdapter2() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            recyclerView.removeOnLayoutChangeListener(this);
                            ObjectAnimator.ofPropertyValuesHolder(recyclerView,
                                    PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f)).setDuration(150L).start();
                        }
                    });
                    endCallback.run();
                }
            });
            scaleOutAnimator.setDuration(animationDuration).start();
        }

        /**
         * Dialog with one OK button shown when the network is unavailable.
         */
        private void showNetworkError() {
            SimpleMessageDialog.Builder builder = new SimpleMessageDialog.Builder(getActivity(), true)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                .setMessage(Globals.getInstance().getResources()
                    .getString(R.string.network_not_available), SimpleMessageDialog.ButtonInfo.STYLE_DEFAULT);
            builder.addButton(new SimpleMessageDialog.ButtonInfo(
                Globals.getInstance().getResources().getString(R.string.dialog_Ok),
                null,
                true,
                SimpleMessageDialog.ButtonInfo.STYLE_POSITIVE));
            builder.build().show();
        }
    }

    /**
     * Root of the brand tab: lists brands and, on a brand click or an initial brand look, pushes a
     * BrandLooksSection over itself. It holds no looks itself, so containsLook is false and
     * deselect does nothing.
     */
    private class BrandButtonSection extends TabSection {
        final private BrandAdapter brandAdapter;
        private RecyclerClickHelper touchHelper;
        /**
         * The brand looks section most recently opened. push calls this root's deactivate just
         * before activating that section, which clears this field, so it is null while the brand's
         * looks are shown.
         */
        private LooksGridSection activeSection;

        BrandButtonSection(BrandAdapter brandAdapter, int buttonId) {
            super(buttonId);
            this.brandAdapter = brandAdapter;
            // Starts background downloads as soon as the tab is built, before the tab is ever
            // opened.
            prefetchLooks();
            updateNewBadge();
        }

        /**
         * Shows the tab's badge while the BRAND_BUTTON key counts as new; hiding uses INVISIBLE so
         * the layout does not shift.
         */
        private void updateNewBadge() {
            View badge = rootView.findViewById(R.id.brandNewIcon);
            final boolean show = NewBadgeState.BRAND.isNew("BRAND_BUTTON");
            badge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }

        private void markBrandSeen(String brand) {
            NewBadgeState.BRAND.markSeen(brand);
            NewBadgeState.BRAND.markClicked(brand);
        }

        /**
         * True when a brand has fewer than two downloaded looks and not all of its looks are
         * downloaded. For example, 1 of 5 downloaded gives true, 2 of 5 returns false early, 1 of
         * 1 gives false, and an empty list gives false.
         */
        private boolean isBrandPartiallyDownloaded(List<TemplateRepository.Look> looks) {
            int downloadCount = 0;
            for (TemplateRepository.Look look : looks) {
                if (TemplateRepository.containsGuid(TemplateRepository.TemplateKind.LOOK, look.guid, TemplateType.DOWNLOADED)) {
                    ++downloadCount;
                }
                if (downloadCount >= 2) {
                    return false;
                }
            }
            return downloadCount < looks.size();
        }

        /**
         * For each qualifying brand, takes its first two looks (or its only one) and downloads
         * those that are not yet downloaded and have metadata, at high priority. The listener
         * ignores every outcome, so nothing in this panel reacts to these downloads.
         */
        private void prefetchLooks() {
            List<TemplateRepository.Look> prefetchList = new ArrayList<>();
            for (List<TemplateRepository.Look> looks : looksData.looksByBrand.values()) {
                if (isBrandPartiallyDownloaded(looks)) {
                    prefetchList.addAll(
                        looks.subList(0, looks.size() > 2 ? 2 : looks.size()));
                }
            }

            for (TemplateRepository.Look look : prefetchList) {
                String guid = look.guid;
                if (TemplateRepository.containsGuid(TemplateRepository.TemplateKind.LOOK, guid, TemplateType.DOWNLOADED)) {
                    continue;
                }

                MakeupItemMetadata metadata = looksData.metadataByGuid.get(guid);
                if (metadata == null) {
                    continue;
                }

                LookDownloader downloader = new LookDownloader(metadata, new BaseDownloader.DownloadListener() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onSuccess(String filePath) {
                    }
                });
                downloader.start(NetworkManager.TaskPriority.HIGH_TASK_PRIORITY);
            }
        }

        /**
         * Removes the impression listener and the click helper, so brand items stop reporting
         * while another section uses the grid.
         */
        @Override
        public void deactivate() {
            super.deactivate();
            recyclerView.removeOnChildAttachStateChangeListener(attachListener);
            if (activeSection != null) {
                activeSection.deactivate();
                activeSection = null;
            }
            if (touchHelper != null) {
                touchHelper.detach();
            }
        }

        @Override
        public void deselect() {
        }

        /**
         * Only clicks are registered; brand items take no long press. Opening the tab marks
         * BRAND_BUTTON as seen and then refreshes its badge.
         */
        @Override
        public void activate() {
            super.activate();
            recyclerView.setAdapter(brandAdapter);
            touchHelper = new RecyclerClickHelper(recyclerView);
            touchHelper.setOnItemClickListener(this);
            recyclerView.addOnChildAttachStateChangeListener(attachListener);
            markBrandSeen("BRAND_BUTTON");
            updateNewBadge();
        }

        /**
         * Opens the brand that owns the guid and passes the guid as the look to select once its
         * grid is active; guids without metadata are ignored.
         */
        @Override
        public void selectLookById(String guid) {
            MakeupItemMetadata metadata = looksData.metadataByGuid.get(guid);
            if (metadata == null) {
                return;
            }
            openBrand(metadata.brandId, metadata.guid);
        }

        @Override
        public int getLookCount() {
            return brandAdapter.getItemCount();
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, final int position, View view) {
            super.onItemClick(recyclerView, position, view);
            // Prevent the condition: position < 0
            if (position < 0) {
                return;
            }

            FlurryAgentHelper.recordEvent(new YCNLobbyBrandBtnEvent.Builder(YCNLobbyBrandBtnEvent.Operation.click)
                .setBrandId(brandAdapter.getBrandAt(position).getId())
                .setBrandName(brandAdapter.getBrandAt(position).getName()).build());
            // An empty look id means the brand's grid only highlights the hand's current look, if
            // it is listed there.
            openBrand(brandAdapter.getBrandAt(position).getId(), "");
            markBrandSeen(brandAdapter.getBrandAt(position).getId());
        }

        /**
         * Brands missing from looksByBrand open nothing. Otherwise a new section is built on every
         * call and pushed on the current stack.
         */
        private void openBrand(String brandId, String lookId) {
            if (!looksData.looksByBrand.containsKey(brandId)) {
                return;
            }

            activeSection = new BrandLooksSection(looksData.looksByBrand.get(brandId),
                    brandAdapter.findBrand(brandId), lookId);
            currentSection.push(activeSection);
        }

        @Override
        public boolean containsLook(String lookId) {
            return false;
        }

        /**
         * Records a show event for each brand item attached to the window, using the item's tag as
         * the brand index.
         */
        private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                BrandEntity brand = brandAdapter.getBrandAt((int)view.getTag());
                FlurryAgentHelper.recordEvent(new YCNLobbyBrandBtnEvent.Builder(YCNLobbyBrandBtnEvent.Operation.show)
                    .setBrandId(brand.getId())
                    .setBrandName(brand.getName()).build());
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        };
    }

    /**
     * Common logic of a section under which looks should be downloaded first
     * before applying.
     */
    private abstract class DownloadableLooksSection extends
            LooksGridSection<BrandLooksAdapter> implements RecyclerClickHelper.OnItemClickListener {
        /**
         * In-flight downloads keyed by adapter position. An entry exists from startDownload until
         * the completion, error or success callback removes it.
         */
        private final Map<Integer, BaseDownloader> pendingDownloads = new ConcurrentHashMap<>();

        DownloadableLooksSection(BrandLooksAdapter adapter, int buttonId) {
            super(adapter, buttonId);
        }

        /**
         * @return true if the look at the position is being downloaded
         */
        protected boolean isDownloading(final int position) {
            return pendingDownloads.get(position) != null;
        }

        /**
         * Requires a pending entry for the position, so callers check isDownloading first. The
         * entry is removed by the downloader's callback, not here.
         */
        protected void cancelDownload(final int position) {
            pendingDownloads.get(position).cancel();
        }

        /**
         * Starts downloading the look at the position; looks without metadata are ignored.
         * Callbacks update the item's view only while the panel is visible and active, and the
         * holder is null when the item is off screen.
         */
        protected void startDownload(final int position) {
            MakeupItemMetadata makeupItemMetadata = looksData.metadataByGuid.get(
                ((TemplateRepository.Look)adapter.getItem(position)).guid);
            if (makeupItemMetadata == null) {
                return;
            }

            LookDownloader downloader = new LookDownloader(makeupItemMetadata, new BaseDownloader.DownloadListener() {
                @Override
                public void onComplete() {
                    Log.i(TAG, "onCancel");
                    pendingDownloads.remove(position);
                    // Both onComplete and onError reset the item's progress; onError also shows a
                    // look-not-available dialog.
                    if (isVisible() && isPanelActive()) {
                        RecyclerView.ViewHolder vh = recyclerView
                                .findViewHolderForAdapterPosition(position);
                        if (vh != null && vh.itemView != null) {
                            ((DownloadItemView) vh.itemView).resetProgress();
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    Log.i(TAG, "onError");
                    pendingDownloads.remove(position);
                    if (isVisible() && isPanelActive()) {
                        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
                        if (vh != null && vh.itemView != null) {
                            ((DownloadItemView) vh.itemView).resetProgress();
                        }

                        SimpleMessageDialog.Builder builder = new SimpleMessageDialog.Builder(getActivity(), true).setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1);
                        Resources resources = Globals.getInstance().getResources();
                        builder.setMessage(resources.getString(R.string.look_not_available), SimpleMessageDialog.ButtonInfo.STYLE_DEFAULT);
                        builder.addButton(new SimpleMessageDialog.ButtonInfo(resources.getString(R.string.dialog_Ok), null, true, SimpleMessageDialog.ButtonInfo.STYLE_POSITIVE));
                        builder.build().show();
                    }
                }

                @Override
                public void onSuccess(String filePath) {
                    Log.i(TAG, "onComplete");
                    // Success removes the entry first, so a later click no longer sees the look as
                    // downloading.
                    pendingDownloads.remove(position);
                    if (isVisible() && isPanelActive()) {
                        RecyclerView.ViewHolder vh = recyclerView
                                .findViewHolderForAdapterPosition(position);
                        if (vh != null && vh.itemView != null) {
                            ((DownloadItemView) vh.itemView).setProgressVisible(false);
                        }
                        // The look is marked downloaded only while the panel is visible and
                        // active. A simulated click, posted to the UI thread, then takes the
                        // downloaded branch and asks to apply the look.
                        adapter.markDownloaded(position);
                        Globals.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DownloadableLooksSection.this.onItemClick(recyclerView, position, null);
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if (isVisible() && isPanelActive()) {
                        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
                        if (vh != null && vh.itemView != null) {
                            ((DownloadItemView) vh.itemView).setProgress(progress);
                        }
                    }
                }
            });

            // The entry is stored before start, so a callback fired from within start still finds
            // it to remove.
            pendingDownloads.put(position, downloader);
            downloader.start(NetworkManager.TaskPriority.HIGH_TASK_PRIORITY);
        }
    }

    /**
     * Manages a stack of tab sections. Each section corresponds to a level
     * of the look selection hierarchy.
     */
    private class SectionStack<T extends LooksTabState> {
        /**
         * ArrayDeque.push inserts at the head, so getLast always returns the root, which was
         * pushed first; pushed sections sit in front of it.
         */
        private final Deque<T> sectionStack = new ArrayDeque<>();
        private final T rootSection;

        SectionStack(T root) {
            sectionStack.push(root);
            rootSection = root;
        }

        /**
         * Deactivates the root (the deque's tail) before activating the new section, so only one
         * section owns the grid at a time.
         */
        void push(T section) {
            sectionStack.getLast().deactivate();
            section.activate();
            sectionStack.push(section);
        }

        /**
         * Removes and deactivates the head section, then activates the root again.
         */
        void pop() {
            sectionStack.pop().deactivate();
            sectionStack.getLast().activate();
        }

        /**
         * Always the root's selector, whatever has been pushed.
         */
        LooksSelector rootSelector() {
            return sectionStack.getLast().getSelector();
        }

        void activateRoot() {
            sectionStack.getLast().activate();
        }

        /**
         * Pops from the head, deactivating each section until the root comes out, then deactivates
         * the root and leaves it as the only entry. With only the root present, the loop body
         * never runs and the root is just deactivated.
         */
        private void popToRoot() {
            T section;
            while ((section = sectionStack.pop()) != rootSection) {
                section.deactivate();
            }
            rootSection.deactivate();
            sectionStack.clear();
            sectionStack.push(rootSection);
        }

        void returnToRoot() {
            popToRoot();
        }

        /**
         * Shows or hides the tab's button view through the root section.
         */
        void setRootVisible(boolean visible) {
            sectionStack.getLast().setVisible(visible);
        }
    }

    /**
     * Lifecycle of one stack level: activate hands it the shared grid and tab button, and
     * deactivate releases them.
     */
    private interface LooksTabState {
        LooksSelector getSelector();
        void activate();
        void deactivate();
        void setVisible(boolean visible);
    }

    /**
     * Base of every section: binds to the tab button view with the given id and makes the shared
     * download button open the store.
     */
    private abstract class TabSection implements LooksTabState, LooksSelector,
            RecyclerClickHelper.OnItemClickListener, RecyclerClickHelper.OnItemLongClickListener {
        final protected View rootView;
        final protected int containerId;

        TabSection(int rootViewId) {
            containerId = rootViewId;
            // Needs the panel's view, so sections can only be built after onCreateView.
            rootView = LooksPanel.this.getView().findViewById(rootViewId);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSectionClick(view);
                }
            });
        }

        @CallSuper
        @Override
        public void deactivate() {
            rootView.setActivated(false);
        }

        @CallSuper
        @Override
        public void activate() {
            rootView.setActivated(true);
            // The download button and new-look icon are shared across sections and reset on each
            // activate; BrandLooksSection changes them again after calling this.
            View button = LooksPanel.this.getView().findViewById(R.id.downloadButton);
            button.setBackgroundResource(R.drawable.image_selector_btn_download);
            button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick(View v) {
                    if (isThrottled()) {
                        return;
                    }

                    // Before the store opens, the activity prepares to leave and the panel is
                    // flagged as leaving the page.
                    if (LooksPanel.this.getEditActivity() != null) {
                        LooksPanel.this.getEditActivity().prepareLeave();
                    }
                    FlurryAgentHelper.recordEvent(new YCNLobbyEvent.Builder(YCNLobbyEvent.Operation.more_looks).build());
                    LooksPanel.this.setLeavingPage(true);
                    Intents.openStore(getActivity(), "nail", true);
                }
            });
            View downloadNew = LooksPanel.this.getView().findViewById(R.id.newIcon);
            downloadNew.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, final int position, View view) {
            LooksPanel.scrollToPosition(recyclerView, position);
        }

        @Override
        public LooksSelector getSelector() {
            return this;
        }

        @Override
        public void setVisible(boolean visible) {
            // INVISIBLE keeps the button's space in the layout.
            rootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Clicking a tab button switches to that tab's stack.
         */
        protected void onSectionClick(View view) {
            switchSection(containerId);
        }

        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, int position, View view) {
            return false;
        }
    }

    /**
     * Selection operations that a stack exposes through its root section.
     */
    private interface LooksSelector {
        void selectLookById(String guid);
        boolean containsLook(String lookId);
        void deselect();
        int getLookCount();
    }
}
