/*
 * Supplies an expandable list of notices fetched page by page from the server: each group is one
 * notice row and its single child shows that notice's description and action. The constructor
 * first runs a beauty-tip status task, whose result decides whether the first list request is a
 * refresh and which last-modified time it sends. List results come back through listCallback,
 * which posts its work to the handler so noticeIds and noticeMap change on the thread that created
 * the adapter. noticeIds keeps display order while noticeMap holds the Notice for each id. Further
 * pages are requested from getGroupView when the last row is bound.
 */
package com.pf.youcamnail.pages.notice;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Toast;

import com.renvivel.ycn.R;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.Notice;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.networkmanager.task.ListNoticeTask;
import com.pf.youcamnail.networkmanager.task.NoticeListResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusTask;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.ActionUrlHelper;
import com.pf.youcamnail.utility.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeItemAdapter extends BaseExpandableListAdapter {
    private View.OnClickListener itemClickListener;

    private NetworkManager networkManager;
    /**
     * Group order comes from noticeIds; noticeMap gives the Notice for an id, and getGroup returns
     * null for an id it lacks.
     */
    private List<Long> noticeIds = new ArrayList<>();
    private Map<Long, Notice> noticeMap;

    private Handler handler;
    private Activity activity;

    /**
     * Group count at the last page request from getGroupView; rebinding the last row does not
     * request again until the count changes.
     */
    private int lastRequestedCount;

    /**
     * Last-modified time sent with each ListNoticeTask and saved to preferences when a response
     * brings a different one while needsSync is set.
     */
    private long lastSyncTime;
    private boolean needsSync;

    /**
     * Cleared when a page comes back empty, which stops paging from getGroupView.
     */
    private boolean hasMore = true;
    private boolean hasNewTip = false;
    private boolean fromStart = false;

    private View.OnClickListener noopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public NoticeItemAdapter(Activity activity, View.OnClickListener itemClickListener) {
        super();
        this.activity = activity;
        // new Handler() binds to the constructing thread's Looper, so the adapter must be built on
        // a thread that has one.
        this.handler = new Handler();
        noticeIds = new ArrayList<Long>();
        networkManager = Globals.getInstance().getNetworkManager();
        noticeMap = new HashMap<Long, Notice>();
        this.itemClickListener = itemClickListener;

        lastRequestedCount = 0;
        lastSyncTime = 0;
        needsSync = true;

        // Without a NetworkManager no task runs and the list stays empty.
        if (networkManager != null) {
            RetrieveBeautyTipStatusTask task = new RetrieveBeautyTipStatusTask(networkManager, new RetrieveBeautyTipStatusTask.RetrieveBeautyTipStatusCallback() {
                @Override
                public void onComplete(RetrieveBeautyTipStatusResponse response) {
                    Log.d(TAG, "RetrieveBeautyTipStatusResponse complete");
                    hasNewTip = false;
                    long lastModified = response.getStatus().lastModified;
                    // The preference read through getNoticeTotalCount holds the server
                    // lastModified seen before; a newer server value marks new tips and is stored,
                    // e.g. stored 100 and server 120 gives hasNewTip true and stores 120.
                    long appLastModified = Long.valueOf(AppPreferences.getNoticeTotalCount(activity, 0));
                    if (appLastModified < lastModified) {
                        hasNewTip = true;
                        AppPreferences.setNoticeTotalCount(activity,(lastModified));
                    }

                    // Without new tips the saved last-sync time is reused and no sync is needed;
                    // with new tips lastSyncTime stays 0 and needsSync stays true.
                    if (!hasNewTip) {
                        needsSync = false;
                        lastSyncTime = AppPreferences.getNoticeLastModified(activity, 0);
                    }

                    // hasNewTip becomes the refresh flag of the first list request.
                    loadNotices(hasNewTip);
                }

                @Override
                public void onError(TaskError error) {
                    Log.w(TAG, "RetrieveBeautyTipStatusResponse error");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadFinished();
                            showMessage(Globals.getInstance().getResources().
                                    getString(R.string.network_not_available));
                        }
                    });

                }

                @Override
                public void onCancel(Void cancelled) {
                    Log.w(TAG, "RetrieveBeautyTipStatusResponse cancel");
                }
            });
            networkManager.addTask(task);

            checkBeautyTipStatus();
        }

    }

    private void loadNotices(boolean refresh) {
        // Requests 15 notices from the offset with the epoch as the date bound; with fromStart
        // false, 15 loaded notices give offset 16 and an empty list gives 1.
        Date moreThanThisDate = new Date(0);
        int offset;
        if (fromStart) {
            offset = noticeIds.size();
        } else {
            offset = noticeIds.size() + 1;
        }
        int requestedNotices = 15;
        ListNoticeTask listNoticeTask = new ListNoticeTask(networkManager, moreThanThisDate, offset, requestedNotices, refresh, lastSyncTime, listCallback);
        networkManager.addTask(listNoticeTask);
    }

    private ListNoticeTask.ListNoticeTaskCallback listCallback = new ListNoticeTask.ListNoticeTaskCallback() {
        @Override
        public void onComplete(final NoticeListResponse response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Collection<Notice> ns = response.getNotices();
                    // Ids are appended in response order; an id already present is appended again
                    // to noticeIds while its map entry is replaced.
                    for (Notice n : ns) {
                        long newestNoticeId = n.getId();
                        noticeIds.add(newestNoticeId);
                        noticeMap.put(n.getId(), n);
                    }
                    hasMore = ns.size() > 0;
                    // lastSyncTime is saved only when a response brings a different last-modified
                    // time, after which needsSync is false and later pages leave it alone.
                    if (needsSync) {
                        if (lastSyncTime != response.getLastModified()) {
                            lastSyncTime = response.getLastModified();
                            AppPreferences.setNoticeLastModified(activity, lastSyncTime);
                            needsSync = false;
                        }
                    }
                    notifyDataSetChanged();
                    onLoadFinished();
                }
            });
        }

        @Override
        public void onError(final TaskError error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    showMessage(Globals.getInstance().getResources().
                            getString(R.string.network_not_available));
                }
            });
        }

        @Override
        public void onCancel(Void cancelled) {
            Log.e(TAG, "ListNoticeTask cancel.");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished();
                    // showMessage keeps the loaded notices and shows nothing for an empty message.
                    showMessage("");
                }
            });
        }
    };


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every group has exactly one child, which is the group's own Notice.
        return getGroup(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        long noticeId = getGroupId(groupPosition);
        if (noticeMap.containsKey(noticeId)) {
            return noticeMap.get(noticeId);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return noticeIds.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the notice ids themselves, so this is also the key into noticeMap.
        return noticeIds.get(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        long groupId = getGroupId(groupPosition);
        if (noticeMap != null) {
            Notice notice = noticeMap.get(groupId);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View root, ViewGroup parent) {
        NoticeGridItem gridItem = null;
        Notice n = (Notice) getGroup(groupPosition);
        Long groupId = getGroupId(groupPosition);

        // A recycled row is reused; otherwise a new NoticeGridItem is built.
        if (root != null) {
            gridItem = (NoticeGridItem) root;
        } else {
            gridItem = new NoticeGridItem(activity);
        }

        gridItem.setTag(groupPosition);
        // The new badge shows when NewBadgeState reports an update for this notice id under
        // NOTICE_BUTTON; INVISIBLE keeps the badge's space.
        gridItem.setNewIconVisibility(
                NewBadgeState.NOTICE.hasUpdate("NOTICE_BUTTON", groupId) ? View.VISIBLE : View.INVISIBLE);

        if (n != null) {
            gridItem.setFeature(n.getFeature());
            gridItem.setDate(n.getDate().toString());
        } else {
            Log.e(TAG, "notice metadata is null!!!");
        }

        // request the next page once the last loaded notice is shown
        boolean isLastNotice = groupPosition >= getGroupCount() - 1;
        // Paging example: with 15 notices, binding row 14 stores 15 in lastRequestedCount and
        // loads the next page; binding row 14 again does nothing until the count grows, say to 30.
        if (hasMore && isLastNotice) {
            if (lastRequestedCount != getGroupCount()) {
                lastRequestedCount = getGroupCount();
                if (fromStart && groupPosition == 0) {
                    // no further loading for the first item
                } else {
                    loadNotices(false);
                }
            }
        }
        if (isExpanded) {
            gridItem.showArrowUp();
        } else {
            gridItem.showArrowDown();
        }


        return gridItem;
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads a group position from the clicked view's tag and opens that notice's action
            // URL through ActionUrlHelper.
            int position = (Integer) v.getTag();
            Notice n = (Notice) getGroup(position);
            ActionUrlHelper.handleActionUrl(n.getActionUrl(), activity, null);
        }

    };

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View root, ViewGroup parent) {
        NoticeGridItemChild gridItemChild = null;
        Notice n = (Notice) getChild(groupPosition, childPosition);

        if (root != null) {
            gridItemChild = (NoticeGridItemChild) root;

        } else {
            gridItemChild = new NoticeGridItemChild(activity);
            // The action listener is attached only when a child view is created; recycled views
            // keep it, and the tag set below tells it which notice to use.
            gridItemChild.setActionOnclickListener(actionClickListener);
        }

        gridItemChild.setTag(groupPosition);
        gridItemChild.setFeatureDescription(n.getDescription());
        gridItemChild.setActionName(n.getActionName());
        // The action button is shown only when the notice has a non-empty action URL.
        boolean hasAction = TextUtils.isEmpty(n.getActionUrl()) ? false : true;
        gridItemChild.setActionVisible(hasAction);
        return gridItemChild;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private static final String TAG = NoticeItemAdapter.class.getSimpleName();

    private void checkBeautyTipStatus() {
    }

    private void onLoadFinished() {
    }

    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the id list so no groups are shown; noticeMap, hasMore and lastRequestedCount keep
     * their values.
     */
    public void clearNotices() {
        noticeIds.clear();
        this.notifyDataSetChanged();
    }

}
