/*
 * Shows nail looks in one shared RecyclerView behind three tabs (official, brand and the user's
 * own looks), each kept as a LooksTabStack of tab controllers with the tab's root at the bottom.
 * onActivityCreated builds the stacks in setupTabs, then selectInitialLook switches to the tab
 * holding the look to show and selects it there. Whichever controller is shown sets its adapter
 * and click helper on the grid and releases the helper when hidden, so the shown controller owns
 * the grid. Tapping a look opens the activity's leave dialog before applying it; brand rows push a
 * per-brand look list whose items are downloaded by adapter position first.
 */
package com.pf.youcamnail.pages.edit.hand.looks;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torletro.beautycircle.Navigator;
import com.renvivel.ycn.R;
import com.renvivel.utility.AppInstallUtils;
import com.pf.common.utility.Lists2;
import com.pf.common.utility.Log;
import com.pf.common.utility.RecyclerClickHelper;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.YCNLobbyBrandBtnEvent;
import com.pf.youcamnail.clflurry.YCNLobbyEvent;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.downloader.LookDownloader;
import com.pf.youcamnail.networkmanager.downloader.Downloader;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.pages.edit.DownloadItemView;
import com.pf.youcamnail.pages.edit.hand.BaseHandAdapter;
import com.pf.youcamnail.pages.edit.hand.BottomToolBarViewHolder;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.template.TemplateAttribute;
import com.pf.youcamnail.template.TemplateManager;
import com.pf.youcamnail.utility.DebouncedClickListener;
import com.pf.youcamnail.utility.ViewAnimations;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dialogs.SimpleMessageDialog;

public class EditHandLooksPanel extends EditHandPanel {

    private static final String TAG = "EditHandLooksPanel";
    private RecyclerView looksGrid;
    private EditActivity activity;
    /**
     * Maps each tab's view resource id to its stack; filled in setupTabs and emptied in
     * onDestroyView.
     */
    private final Map<Integer, LooksTabStack> tabsById = new HashMap<>();
    private final LookCatalog looksRepository = LookCatalog.getInstance();
    /**
     * Null until the first switchTab and again after onDestroyView; applyLook and openBrand use it
     * without a null check.
     */
    private LooksTabStack<LooksTabController> activeTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_hand_looks_panel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        looksGrid = (RecyclerView) getView().findViewById(R.id.LooksGridView);
        activity = (EditActivity) getActivity();
        // This must run before selectInitialLook, which looks tabs up in tabsById and calls
        // applyLook through activeTab.
        setupTabs();
        selectInitialLook();
    }

    /**
     * Hands the id to the root controller of the active stack: grid tabs scroll to and highlight
     * it, applying it if it differs from the project's look, while the brand root opens the brand
     * list that owns it. Requires activeTab to be set.
     */
    private void applyLook(String guid) {
        activeTab.rootSelectionListener().selectLook(guid);
    }

    @Override
    public void onDestroyView() {
        // Drops the toolbar listeners, detaches the grid adapter and forgets every tab stack, so a
        // later onActivityCreated rebuilds them from scratch.
        Log.debug(TAG, "onDestroyView");
        if (bottomToolBar != null) {
            bottomToolBar.clearClickListeners();
            bottomToolBar = null;
        }
        looksGrid.setAdapter(null);
        looksGrid = null;
        tabsById.clear();
        activeTab = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.debug(TAG, "onResume");
        // Marks Looks as the selected bottom toolbar mode on each resume; this assumes
        // bottomToolBar is set, which onDestroyView nulls.
        bottomToolBar.setSelectedMode(BottomToolBarViewHolder.Mode.Looks);
    }

    private void setupTabs() {
        // The brand tab's constructor already starts prefetch downloads and reads its new badge,
        // so building the stacks has these side effects.
        tabsById.put(R.id.officialLooks, new LooksTabStack<>(new OfficialLooksTab()));
        tabsById.put(R.id.brandlooks, new LooksTabStack<>(new BrandLooksTab(new LookAdapters.BrandAdapter<>(getActivity(), looksRepository.availableItems), R.id.brandlooks)));
        tabsById.put(R.id.myLooks, new LooksTabStack<>(new MyLooksTab()));

        // Each tab other than the official one is made visible, along with the looksGroups row,
        // only when its root holds at least one item; the official tab's visibility stays as the
        // layout defines it. Keys are handled independently, so HashMap order does not matter
        // here.
        for (Integer key : tabsById.keySet()) {
            if (key != R.id.officialLooks && tabsById.get(key).rootSelectionListener().getItemCount() > 0) {
                getView().findViewById(R.id.looksGroups).setVisibility(View.VISIBLE);
                tabsById.get(key).setRootVisible(true);
            }
        }
    }


    private void selectInitialLook() {
        final Bundle args = getArguments();
        String guidArg = null;
        if (args != null) {
            // A non-empty "guid" argument wins over the look already applied to the project's
            // hand.
            guidArg = args.getString("guid");
        }

        final String currentApplyLookId = activity.getProject().getHand().lookId;
        String lookId = TextUtils.isEmpty(guidArg) ? currentApplyLookId : guidArg;

        // An empty id or "customized" goes to the official tab, whose selectLook with an empty id
        // only highlights the default index when the adapter has no item at position 0.
        if (TextUtils.isEmpty(lookId) || lookId.equals("customized")) {
            switchTab(R.id.officialLooks);
            applyLook(lookId);
        } else {
            // Fall back to the official tab when no tab holds the look
            Integer targetTab = R.id.officialLooks;
            // Any look known to the catalog metadata goes to the brand tab, since
            // BrandLooksTab.containsLook is always false and the loop below cannot find it there.
            // Example: guid "g" of brand "b" switches to the brand tab, then applyLook pushes
            // brand "b"'s list with "g" pending, and that list selects "g" in its onShow.
            if (looksRepository.metadataById.containsKey(lookId)) {
                targetTab = R.id.brandlooks;
            } else {
                // HashMap iteration order decides which tab wins when more than one grid holds the
                // id.
                for (Integer key : tabsById.keySet()) {
                    if (tabsById.get(key).rootSelectionListener().containsLook(lookId)) {
                        targetTab = key;
                        break;
                    }
                }
            }
            switchTab(targetTab);
            applyLook(lookId);
            // Removing the argument means a later onActivityCreated with the same arguments falls
            // back to the project's current look instead of reapplying this one.
            if (guidArg != null) {
                args.remove("guid");
            }
        }
    }

    /**
     * Choosing the tab already shown returns without work; otherwise the old stack is reset, which
     * hides every controller on it and leaves only its root, and the new stack's root is shown.
     * Because a stack is reset whenever it is left, show only meets a stack holding just its root.
     */
    private void switchTab(int tabId) {
        LooksTabStack tab = tabsById.get(tabId);
        if (activeTab == tab) {
            return;
        }
        if (activeTab != null) {
            activeTab.reset();
        }
        if (tab != null) {
            activeTab = tab;
            activeTab.show();
        }
    }

    /**
     * Clears the highlight on the root of every stack except the one registered under the given
     * id. Grid tabs pass their own tabId, and the brand look list carries R.id.brandlooks, so a
     * click there leaves the brand stack alone; the brand root's clearSelection does nothing
     * anyway.
     */
    private void clearSelectionInOtherTabs(int except) {
        LooksTabStack selected = tabsById.get(except);
        for (LooksTabStack tab : tabsById.values()) {
            if (tab != selected) {
                tab.rootSelectionListener().clearSelection();
            }
        }
    }

    /**
     * Root of the brand stack: lists brands in the shared grid, logs a show event as each brand
     * row attaches and a click event on tap, and pushes a DownloadableBrandLooksTab for the tapped
     * brand. downloadTab records that pushed list so onHide can hide it too.
     */
    private class BrandLooksTab extends LooksTabBase {

        private final LookAdapters.BrandAdapter brandAdapter;
        private RecyclerClickHelper clickHelper;
        private GridLooksTab downloadTab;

        BrandLooksTab(LookAdapters.BrandAdapter adapter, int resId) {
            super(resId);
            this.brandAdapter = adapter;
            // Both calls run at construction, inside setupTabs, before the tab is ever shown.
            prefetchBrandLooks();
            updateBrandNewIcon();
        }

        private void updateBrandNewIcon() {
            View brandNewIcon = tabView.findViewById(R.id.brandNewIcon);
            String brandCategoryId = "BRAND_BUTTON";
            // INVISIBLE rather than GONE keeps the badge's space in the tab layout.
            brandNewIcon.setVisibility(NewBadgeState.BRAND.isNew(brandCategoryId) ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * The same badge state holds both the "BRAND_BUTTON" key and individual brand ids.
         */
        private void markBrandSeen(String brandCategoryId) {
            NewBadgeState.BRAND.clearNew(brandCategoryId);
            NewBadgeState.BRAND.markSeen(brandCategoryId);
        }

        /**
         * Counts the brand's looks that are already downloaded, returning false as soon as two are
         * found and otherwise true only if some look is missing. Example: 3 looks with 1
         * downloaded gives 1 < 3, true; a single downloaded look gives 1 < 1, false; an empty list
         * gives false, so the caller never takes a sublist of an empty list.
         */
        private boolean needsPrefetch(List<TemplateManager.LookTemplate> looks) {
            int count = 0;
            for (TemplateManager.LookTemplate temp : looks) {
                if (TemplateManager.containsGuid(TemplateManager.TemplateDao.LOOKS, temp.guid, TemplateAttribute.DOWNLOAD)) {
                    if (++count >= 2) {
                        return false;
                    }
                }
            }
            return count < looks.size();
        }

        /**
         * Starts background downloads of up to the first two looks of each brand that
         * needsPrefetch accepts. Example: a brand with 5 looks, none downloaded, queues looks 0
         * and 1. Looks with no metadata, or already downloaded, are skipped.
         */
        private void prefetchBrandLooks() {
            List<TemplateManager.LookTemplate> templates = new ArrayList<>();
            for (final List<TemplateManager.LookTemplate> brandLooks : looksRepository.looksByBrand.values()) {
                if (needsPrefetch(brandLooks)) {
                    // Takes at most the first two looks: a brand of 1 look adds that look, a brand
                    // of 5 adds looks 0 and 1.
                    templates.addAll(brandLooks.subList(0, brandLooks.size() > 2 ? 2 : brandLooks.size()));
                }
            }

            for (TemplateManager.LookTemplate temp : templates) {
                String guid = temp.guid;
                // Checked again per look because an accepted brand can still have one of its first
                // two downloaded, for example look 0 downloaded and look 1 not.
                if (!TemplateManager.containsGuid(TemplateManager.TemplateDao.LOOKS, guid, TemplateAttribute.DOWNLOAD)) {
                    MakeupItemMetadata metadata = looksRepository.metadataById.get(guid);
                    if (metadata != null) {
                        // The listener ignores every outcome, and these tasks are not entered in
                        // any activeDownloads map, so the grid shows no progress for them.
                        Downloader task = new LookDownloader(metadata, new Downloader.DownloadListener() {
                            @Override
                            public void onSuccess(String localPath) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Exception ex) {
                            }

                            @Override
                            public void onProgress(int progress) {
                            }
                        });
                        task.start(NetworkManager.TaskPriority.HIGH_TASK_PRIORITY);
                    }
                }
            }
        }

        @Override
        public void onHide() {
            super.onHide();
            // Undoes what onShow added: the attach logger, the click helper and any pushed brand
            // list.
            looksGrid.removeOnChildAttachStateChangeListener(attachListener);
            if (downloadTab != null) {
                downloadTab.onHide();
                downloadTab = null;
            }
            if (clickHelper != null) {
                clickHelper.release();
            }
        }

        @Override
        public void onShow() {
            super.onShow();
            // Puts the brand list in the shared grid; only a click listener is registered here, so
            // long presses on brands do nothing.
            looksGrid.setAdapter(brandAdapter);
            clickHelper = new RecyclerClickHelper(looksGrid);
            clickHelper.setOnItemClickListener(this);
            looksGrid.addOnChildAttachStateChangeListener(attachListener);
            // Showing the brand tab counts as seeing the brand button, and the badge is refreshed
            // right after the seen state changes.
            markBrandSeen("BRAND_BUTTON");
            updateBrandNewIcon();
        }

        @Override
        public void selectLook(String guid) {
            // Opens the brand that owns the look and passes the id on so that brand's list
            // preselects it; ids without catalog metadata are ignored.
            MakeupItemMetadata metadata = looksRepository.metadataById.get(guid);
            if (metadata != null)
                openBrand(metadata.brandId, metadata.guid);
        }

        @Override
        public void clearSelection() {
        }

        @Override
        public boolean containsLook(String lookId) {
            // Always false, so selectInitialLook's search never lands here; brand looks are
            // matched by catalog metadata instead.
            return false;
        }

        @Override
        public int getItemCount() {
            // Counts brands, which setupTabs uses to decide whether the brand tab is shown.
            return brandAdapter.getItemCount();
        }

        /**
         * Logs a show event each time a brand row is attached, including re-attachment after
         * scrolling. Relies on the brand adapter tagging each item view with its Integer position;
         * any other tag would fail the cast.
         */
        private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                int pos = (Integer) view.getTag();
                final BrandEntity brand = brandAdapter.getBrand(pos);
                EventLogger.log(new YCNLobbyBrandBtnEvent.BrandBtnEventBuilder(YCNLobbyBrandBtnEvent.Operation.show)
                        .withBrandName(brand.getName())
                        .withBrandId(brand.getId()).build());
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        };

        @Override
        public void onItemClick(RecyclerView recyclerView, int position, View child) {
            super.onItemClick(recyclerView, position, child);
            // Negative positions, with no item under the touch, are ignored. The empty look id
            // means the opened list preselects nothing beyond the project's current look, and
            // afterwards the tapped brand's own id is marked seen in the shared badge state.
            if (position >= 0) {
                EventLogger.log(new YCNLobbyBrandBtnEvent.BrandBtnEventBuilder(YCNLobbyBrandBtnEvent.Operation.click)
                        .withBrandName(brandAdapter.getBrand(position).getName())
                        .withBrandId(brandAdapter.getBrand(position).getId()).build());
                openBrand(brandAdapter.getBrand(position).getId(), "");
                markBrandSeen(brandAdapter.getBrand(position).getId());
            }
        }

        /**
         * Does nothing for brands without catalog looks. Otherwise pushes the brand's look list
         * onto activeTab, which is the brand stack here because this root is on screen or was
         * switched to first by selectInitialLook; push hides this root and then shows the new
         * list.
         */
        private void openBrand(String brandId, String lookId) {
            if (looksRepository.looksByBrand.containsKey(brandId)) {
                BrandEntity brand = brandAdapter.findBrand(brandId);
                List<TemplateManager.LookTemplate> templates = looksRepository.looksByBrand.get(brandId);
                downloadTab = new DownloadableBrandLooksTab(templates, brand, lookId);
                activeTab.push(downloadTab);
            }
        }
    }

    /**
     * Per-brand look list pushed over the brand root: its grid scales in when shown, the download
     * button becomes a return button that scales the grid out and pops back, and a tap downloads,
     * applies or opens the brand profile depending on the item.
     */
    private class DownloadableBrandLooksTab extends DownloadableLooksTab {

        private final int animationDuration = 150;// in milliseconds
        private final BrandEntity brand;
        /**
         * Look to select once shown; cleared to "" after the first onShow.
         */
        private String pendingLookId;

        DownloadableBrandLooksTab(List<TemplateManager.LookTemplate> looks, BrandEntity brand, String lookId) {
            // The last flag is true only when the brand has a non-empty profile URL.
            super(new LookAdapters.MoreLookAdapter(getActivity(), looks, looksRepository.metadataById, false, !TextUtils.isEmpty(brand.getProfileUrl())), R.id.brandlooks);
            this.brand = brand;
            this.pendingLookId = lookId;
        }

        /**
         * Waits for the next layout, which follows the adapter swap in onShow, then grows the grid
         * horizontally from 0 to full width over animationDuration; the listener removes itself so
         * it runs once.
         */
        private void animateGridIn() {
            looksGrid.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    looksGrid.removeOnLayoutChangeListener(this);
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
                    ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(looksGrid, scaleX);
                    anim.setDuration(animationDuration).start();
                }
            });
        }

        /**
         * Shrinks the grid to zero width and then runs onGone. The one-shot layout listener is
         * added before onGone so it catches the layout caused by onGone swapping the adapter back,
         * and grows the new content in.
         */
        private void animateGridOut(final Runnable onGone) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f);
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(looksGrid, scaleX);
            anim.addListener(new ViewAnimations.AnimatorListenerAdapter2() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    looksGrid.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            looksGrid.removeOnLayoutChangeListener(this);
                            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
                            ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(looksGrid, scaleX);
                            anim2.setDuration(animationDuration).start();
                        }
                    });
                    onGone.run();
                }
            });
            anim.setDuration(animationDuration).start();
        }

        @Override
        public void onShow() {
            super.onShow();
            // Runs after super.onShow, so the grid already holds this list's adapter and the
            // return-button listener set below replaces the download-button listener set in
            // LooksTabBase.onShow.
            animateGridIn();
            View downloadButton = getView().findViewById(R.id.downloadButton);
            downloadButton.setBackgroundResource(R.drawable.image_selector_btn_return);
            downloadButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isThrottled()) {
                        animateGridOut(new Runnable() {
                            @Override
                            public void run() {
                                // Pops only if this list is still on top when the animation ends;
                                // if the stack changed meanwhile, for example a tab switch reset
                                // it, nothing is popped.
                                if (activeTab.stack.peek() == DownloadableBrandLooksTab.this) {
                                    activeTab.pop();
                                }
                            }
                        });
                    }
                }
            });

            // If a look is given while pushing this downloadable tab, we want to reselect the look
            selectLook(pendingLookId);
            // An empty id only reaches the default-index case of selectLook on any later show.
            pendingLookId = "";
        }

        /**
         * Opens the brand's profile URL through AppInstallUtils; any exception from parsing or
         * opening is only printed, leaving the list as it is.
         */
        private void openBrandProfile() {
            try {
                Uri temp = Uri.parse(brand.getProfileUrl());
                AppInstallUtils.openUri(getActivity(), temp, "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showNoNetworkDialog() {
            new SimpleMessageDialog.Builder(getActivity(), true)
                    .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                    .setMessage(Globals.getAppContext().getResources().getString(R.string.network_not_available), SimpleMessageDialog.ButtonInfo.textColorHighlight)
                    .setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getAppContext().getResources().getString(R.string.dialog_Ok)
                            , null, true, SimpleMessageDialog.ButtonInfo.textColorDefault))
                    .build().show();
        }

        /**
         * Replaces the grid click without calling super on every path: the profile item and
         * downloadable items never reach GridLooksTab.onItemClick, so they neither scroll nor open
         * the leave dialog. The child is null when the click comes from code, such as selectLook
         * or a finished download.
         */
        @Override
        public void onItemClick(final RecyclerView recyclerView, final int position, final View child) {
            if (position >= 0) {
                // View type 2 is the "more" item linking to the brand profile
                if (adapter.getItemViewType(position) == 2) {
                    // The profile needs the network; without it only the dialog shows and nothing
                    // is logged.
                    if (!NetworkManager.isNetworkAvailable()) {
                        showNoNetworkDialog();
                        return;
                    }
                    EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.more_profile).build());
                    openBrandProfile();
                } else {
                    setCompareVisible(false);
                    // A locked item is replaced with its template, and the normal look click
                    // (scroll, leave dialog, apply) is posted to the main thread so it runs after
                    // this click has finished.
                    if (adapter.isLocked(position)) {
                        adapter.replaceWithTemplate(position);
                        Globals.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                DownloadableBrandLooksTab.super.onItemClick(recyclerView, position, child);
                            }
                        });
                    } else {
                        // Otherwise the tap toggles the download: the item view advances its state
                        // first, then a running download is cancelled or a new one started.
                        // Without network nothing changes.
                        if (!NetworkManager.isNetworkAvailable()) {
                            showNoNetworkDialog();
                            return;
                        }
                        if (child != null) {
                            DownloadItemView itemView = (DownloadItemView) child;
                            itemView.advanceState();
                        }
                        if (isDownloading(position)) {
                            cancelDownload(position);
                        } else {
                            startDownload(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * The user's own looks: stored custom looks followed by LookCatalog.loadTemplateLooks(). A
     * long press enters delete mode with a dialog, and each delete-button tap removes a look from
     * storage and rebuilds the adapter from storage.
     */
    private class MyLooksTab extends GridLooksTab<LookAdapters.EditableLookAdapter> {
        private Dialog deleteDialog;
        /**
         * Dismissing the dialog by any means leaves edit mode through hideDeleteDialog.
         */
        private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideDeleteDialog();
            }
        };

        MyLooksTab() {
            super(new LookAdapters.EditableLookAdapter(getActivity(), Lists2.concat(TemplateManager.findAllOrdered(TemplateManager.TemplateDao.LOOKS, TemplateAttribute.CUSTOM, true), LookCatalog.loadTemplateLooks()), false), R.id.myLooks);
            // The delete listener lives on the adapter, so it has to be set again whenever the
            // adapter is replaced.
            adapter.setClickListener(deleteClickListener);
        }

        /**
         * Clears the applied look by posting to the main thread a display build whose completion
         * applies a null look; the activity's dialog flag is disabled after the build starts.
         */
        private void clearAppliedLook() {
            Globals.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    final Runnable clearLook = new Runnable() {
                        @Override
                        public void run() {
                            activity.applyLook((TemplateManager.LookTemplate)null);
                        }
                    };

                    activity.createDisplayBuilder().setCompletion(clearLook).execute();
                    activity.disableDialog();
                }
            });
        }

        private final View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item position comes from the delete button's Integer tag.
                EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.delete_look).withLookName(adapter.getItem((Integer) v.getTag()).guid).build());
                TemplateManager.LookTemplate template = adapter.getItem((Integer) v.getTag());
                // The look is cleared from the project first only when it is the applied one and
                // the project is temporary.
                if (template.guid.equals(getEditActivity().getProject().getHand().lookId) && getEditActivity().getProject().isTemp()) {
                    clearAppliedLook();
                }
                TemplateManager.deleteItem(template);
                // Reloads the list from storage instead of removing one row, so both the grid and
                // the tab's adapter field point at the fresh adapter, which then needs the delete
                // listener again.
                adapter = new LookAdapters.EditableLookAdapter(getActivity(), Lists2.concat(TemplateManager.findAllOrdered(TemplateManager.TemplateDao.LOOKS, TemplateAttribute.CUSTOM, true), LookCatalog.loadTemplateLooks()), false);
                looksGrid.setAdapter(adapter);
                adapter.setClickListener(deleteClickListener);
                // Edit mode is restored on the new adapter only while looks remain; with the
                // dialog already open, showDeleteDialog just sets edit mode.
                if (adapter.getItemCount() > 0) {
                    showDeleteDialog();
                }
            }
        };

        @Override
        public void onHide() {
            super.onHide();
            // Hiding the tab always ends delete mode and closes its dialog.
            hideDeleteDialog();
        }

        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, int position, View child) {
            // A long press on any position enters delete mode.
            showDeleteDialog();
            return false;
        }

        /**
         * With no dialog open this only leaves edit mode; the field is nulled so the next
         * showDeleteDialog opens a new one.
         */
        private void hideDeleteDialog() {
            adapter.setEditMode(false);
            if (deleteDialog != null) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        }

        /**
         * Opens at most one dialog: a second call only sets edit mode on the current adapter.
         */
        private void showDeleteDialog() {
            adapter.setEditMode(true);
            if (deleteDialog == null) {
                deleteDialog = showDialog(looksGrid, dismissListener);
            }
        }
    }

    /**
     * Root of the official tab: a grid of every stored looks template with the default grid
     * behaviour.
     */
    private class OfficialLooksTab extends GridLooksTab {

        OfficialLooksTab() {
            super(new LookAdapters.LookAdapter(getActivity(), TemplateManager.findAll(TemplateManager.TemplateDao.LOOKS), true), R.id.officialLooks);
        }

    }

    /**
     * Grid tab whose items may need downloading before use. Downloads are tracked by adapter
     * position, so positions must not move while a download runs; the success, completion and
     * error callbacks each remove their entry.
     */
    private abstract class DownloadableLooksTab extends GridLooksTab<LookAdapters.MoreLookAdapter> implements RecyclerClickHelper.OnItemClickListener {
        private final Map<Integer, Downloader> activeDownloads = new ConcurrentHashMap<>();

        DownloadableLooksTab(LookAdapters.MoreLookAdapter adapter, int resId) {
            super(adapter, resId);
        }

        /**
         * True from startDownload until that task reports success, completion or error.
         */
        protected boolean isDownloading(int position) {
            return activeDownloads.get(position) != null;
        }

        private boolean isShownInGrid() {
            // The grid is shared, so another controller may have set its own adapter since the
            // download started.
            return looksGrid.getAdapter() == adapter;
        }

        protected void cancelDownload(int position) {
            // Callers check isDownloading first; with no entry the lookup yields null and the call
            // fails.
            activeDownloads.get(position).cancel();
        }

        protected void startDownload(final int position) {
            // Starts a high-priority download for the look at position if it has catalog metadata;
            // without metadata nothing starts and isDownloading stays false. The task is recorded
            // before start so isDownloading is already true when callbacks arrive.
            TemplateManager.LookTemplate template = adapter.getItem(position);
            MakeupItemMetadata metadata = looksRepository.metadataById.get(template.guid);
            if (metadata != null) {
                Downloader task = new LookDownloader(metadata, new Downloader.DownloadListener() {
                    @Override
                    public void onSuccess(String localPath) {
                        Log.debug(TAG, "onComplete");

                        // The entry is removed even when the panel is gone, so finished tasks do
                        // not stay in the map.
                        activeDownloads.remove(position);
                        // View updates are skipped once the panel is hidden or detached, or the
                        // grid shows another adapter. The holder is null when the item is
                        // scrolled off screen.
                        if (isVisible() && isAttachedAlive() && isShownInGrid()) {
                            RecyclerView.ViewHolder holder = looksGrid.findViewHolderForAdapterPosition(position);
                            if (holder != null && holder.itemView != null) {
                                final DownloadItemView itemView = (DownloadItemView) holder.itemView;
                                itemView.setDownloadable(false);
                            }
                            // After the item is marked not downloadable and replaced with its
                            // template, a click on the position is posted, so a finished download
                            // goes straight on to the normal click handling with a null child.
                            adapter.replaceWithTemplate(position);
                            Globals.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    DownloadableLooksTab.this.onItemClick(looksGrid, position, null);
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.debug(TAG, "onCancel");

                        // Completion removes the entry and advances the item view's state if that
                        // view is still on screen.
                        activeDownloads.remove(position);
                        if (isVisible() && isAttachedAlive()) {
                            RecyclerView.ViewHolder holder = isShownInGrid() ? looksGrid.findViewHolderForAdapterPosition(position) : null;
                            if (holder != null && holder.itemView != null) {
                                final DownloadItemView itemView = (DownloadItemView) holder.itemView;
                                itemView.advanceState();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        Log.debug(TAG, "onError");

                        activeDownloads.remove(position);
                        if (isVisible() && isAttachedAlive()) {
                            RecyclerView.ViewHolder holder = isShownInGrid() ? looksGrid.findViewHolderForAdapterPosition(position) : null;
                            if (holder != null && holder.itemView != null) {
                                final DownloadItemView itemView = (DownloadItemView) holder.itemView;
                                itemView.advanceState();
                            }
                            // The not-available notice is shown only while the panel is visible
                            // and attached.
                            new SimpleMessageDialog.Builder(getActivity(), true)
                                    .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE1)
                                    .setMessage(Globals.getAppContext().getResources().getString(R.string.look_not_available), SimpleMessageDialog.ButtonInfo.textColorDefault)
                                    .setPositiveButton(new SimpleMessageDialog.ButtonInfo(Globals.getAppContext().getResources().getString(R.string.dialog_Ok)
                                            , null, true, SimpleMessageDialog.ButtonInfo.textColorHighlight))
                                    .build().show();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Progress only updates the item view; the map is left as it is.
                        if (isVisible() && isAttachedAlive()) {
                            RecyclerView.ViewHolder holder = isShownInGrid() ? looksGrid.findViewHolderForAdapterPosition(position) : null;
                            if (holder != null && holder.itemView != null) {
                                final DownloadItemView itemView = (DownloadItemView) holder.itemView;
                                itemView.setProgress(progress);
                            }
                        }
                    }
                });
                activeDownloads.put(position, task);
                task.start(NetworkManager.TaskPriority.HIGH_TASK_PRIORITY);
            }
        }
    }

    /**
     * Grid tab base: shows its adapter in the shared grid with click and long-click handling,
     * highlights the project's look when shown, and applies a tapped look through the activity's
     * leave dialog.
     */
    private abstract class GridLooksTab<T extends LookAdapters.LookAdapter> extends LooksTabBase {
        /**
         * Not final: MyLooksTab replaces it after each delete.
         */
        protected T adapter;
        private RecyclerClickHelper clickHelper;

        GridLooksTab(T adapter, int resId) {
            super(resId);
            this.adapter = adapter;
        }

        @Override
        public void onHide() {
            super.onHide();
            if (clickHelper != null) {
                clickHelper.release();
            }
        }

        @Override
        public void onShow() {
            super.onShow();
            looksGrid.setAdapter(adapter);
            clickHelper = new RecyclerClickHelper(looksGrid);
            clickHelper.setOnItemClickListener(this);
            clickHelper.setOnItemLongClickListener(this);
            // Passing the project's own look id means selectLook only scrolls to and highlights
            // it, never applies it again.
            String lookId = activity.getProject().getHand().lookId;
            selectLook(lookId);
        }

        private void applyLookAt(final int position) {
            // Highlights the item, then posts to the main thread a display build whose completion
            // applies the look and calls onDelayedRefresh; the activity's dialog flag is disabled
            // once the build starts.
            adapter.setSelectedPosition(position);
            final TemplateManager.LookTemplate look = adapter.getItem(position);

            final Runnable action = new Runnable() {
                @Override
                public void run() {
                    activity.applyLook(look);
                    onDelayedRefresh();
                }
            };

            Globals.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    activity.createDisplayBuilder().setCompletion(action).execute();
                    activity.disableDialog();
                }
            });
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, final int position, View child) {
            super.onItemClick(recyclerView, position, child);
            if (position >= 0) {
                // Clears highlights in the other tabs first so only this stack shows a selection.
                clearSelectionInOtherTabs(tabId);

                // The activity's dialog flag is enabled only for temporary projects before the
                // leave dialog opens; applyLookAt disables it again.
                if (activity.getProject().isTemp()) {
                    activity.enableDialog();
                }
                activity.createLeaveDialog(new Runnable() {
                    @Override
                    public void run() {
                        applyLookAt(position);
                    }
                }).setTitle(getString(R.string.dialog_change_nail_look)).setContinueLabel(getString(R.string.common_Change))
                        .setCancelLabel(getString(R.string.common_Cancel))
                        .show();
            }
        }

        @Override
        public void clearSelection() {
            // -1 removes the highlight.
            adapter.setSelectedPosition(-1);
        }

        @Override
        public void selectLook(String lookId) {
            // An empty id highlights BaseHandAdapter.DEFAULT_INDEX only when the adapter has no
            // item at position 0, and otherwise changes nothing.
            if (TextUtils.isEmpty(lookId)) {
                if (adapter.getItem(0) == null) {
                    adapter.setSelectedPosition(BaseHandAdapter.DEFAULT_INDEX);
                }
            } else {
                // Unknown ids change nothing. Example: with look "A" applied, selectLook("B") for
                // an item at position 3 scrolls to 3, highlights it and clicks it, opening the
                // leave dialog or, in a downloadable tab, taking that tab's click path;
                // selectLook("A") only scrolls and highlights.
                int position = adapter.findPositionByGuid(lookId);
                if (position >= 0) {
                    scrollToItem(looksGrid, position);
                    adapter.setSelectedPosition(position);
                    // Apply the look if it is not the one currently applied
                    if (!lookId.equals(activity.getProject().getHand().lookId)) {
                        onItemClick(looksGrid, position, null);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public boolean containsLook(String lookId) {
            // Lets selectInitialLook find which grid tab holds a look id.
            return adapter.findPositionByGuid(lookId) >= 0;
        }

        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, int position, View child) {
            return false;
        }

    }

    /**
     * Shared tab wiring: finds the tab's view by its resource id in the panel view and switches to
     * this tab when that view is tapped. It reads getView(), so tabs can only be built once the
     * panel's view exists, as in onActivityCreated.
     */
    private abstract class LooksTabBase implements RecyclerClickHelper.OnItemClickListener,
            RecyclerClickHelper.OnItemLongClickListener, LooksTabController, LookSelectionListener {

        protected final int tabId;
        protected final View tabView;

        LooksTabBase(int resId) {
            tabId = resId;
            tabView = getView().findViewById(resId);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(v);
                }
            });
        }

        @Override
        public void onHide() {
            tabView.setActivated(false);
        }

        @Override
        public void onShow() {
            // Marks the tab view active and resets the shared download button to open the
            // Navigator page for "nail"; subclasses that call super first can replace this
            // listener afterwards.
            tabView.setActivated(true);
            View downloadButton = getView().findViewById(R.id.downloadButton);
            downloadButton.setBackgroundResource(R.drawable.image_selector_btn_download);
            downloadButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps inside the debounce window are ignored.
                    if (!isThrottled()) {
                        if (getEditActivity() != null) {
                            getEditActivity().hideHint();
                        }
                        EventLogger.log(new YCNLobbyEvent.LobbyEventBuilder(YCNLobbyEvent.Operation.more_looks).build());
                        setLookStoreFlag(true);
                        Navigator.open(getActivity(), "nail");
                    }
                }
            });
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, int position, View child) {
            // The base click only scrolls the tapped item into view; subclasses call super for
            // that.
            scrollToItem(recyclerView, position);
        }

        @Override
        public void setVisible(boolean visible) {
            // INVISIBLE keeps the tab's space in its row.
            tabView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, int position, View child) {
            return false;
        }

        protected void onTabClicked(View v) {
            // Tapping a tab view switches to this tab by default.
            switchTab(tabId);
        }

        @Override
        public LookSelectionListener getSelectionListener() {
            return this;
        }
    }

    /**
     * Holds the controllers of one tab. ArrayDeque.push adds at the head, so getLast returns the
     * root at the bottom; rootSelectionListener, show and setRootVisible all act on the root,
     * while pop removes the most recently pushed entry.
     */
    private class LooksTabStack<T extends LooksTabController> {
        private final Deque<T> stack = new ArrayDeque<>();
        private final T root;

        LooksTabStack(T rootTab) {
            stack.push(rootTab);
            root = rootTab;
        }

        void push(T tab) {
            // Hides the root, shows the new controller, then pushes it on top. Example: with only
            // the brand root, pushing a brand list gives [list, root] with the list shown.
            stack.getLast().onHide();
            tab.onShow();
            stack.push(tab);
        }

        void pop() {
            // Hides the top entry and shows the root again. Something must have been pushed above
            // the root: popping the root itself empties the deque, and getLast then throws.
            stack.pop().onHide();
            stack.getLast().onShow();
        }

        LookSelectionListener rootSelectionListener() {
            return stack.getLast().getSelectionListener();
        }

        void show() {
            stack.getLast().onShow();
        }

        /**
         * Pops and hides each entry above the root, stops on reaching the root, hides the root,
         * and leaves the stack holding only the root. Example: [list, brand root] hides the list,
         * then the root, and ends as [brand root]. The root stays at the bottom, so the loop never
         * pops an empty deque.
         */
        private void clearStack() {
            T tab;
            do {
                tab = stack.pop();
                if (tab != root) {
                    tab.onHide();
                } else {
                    break;
                }
            } while (tab != null);
            root.onHide();
            stack.clear();
            stack.push(root);
        }

        void reset() {
            clearStack();
        }

        void setRootVisible(boolean visible) {
            stack.getLast().setVisible(visible);
        }
    }

    /**
     * Show/hide lifecycle and visibility of one entry in a tab stack, plus the selection
     * operations it exposes; onShow is where a controller takes over the shared grid.
     */
    private interface LooksTabController {
        LookSelectionListener getSelectionListener();

        void onShow();

        void onHide();

        void setVisible(boolean visible);
    }

    /**
     * Look selection operations the panel calls on the root of a tab stack.
     */
    private interface LookSelectionListener {
        void selectLook(String lookId);

        boolean containsLook(String lookId);

        void clearSelection();

        int getItemCount();
    }
}
