/*
 * Loads a pickable list of people and chat groups in the background and shows it in a ListView
 * through a SearchPeopleAdapter. onCreate reads the arguments that shape the load. onViewCreated
 * binds the views and starts InitListDataTask, whose onPostExecute builds the adapter, wires the
 * click handlers and fires the ready listener. Clicks on header rows expand or collapse a section,
 * and clicks on other rows toggle checks, which are reported to an optional
 * OnPersonCheckedListener. setCheckedStates, setChecked, the edit-mode methods and
 * deleteSelectedGroups use the adapter without a null check, so they are for use only after the
 * list is ready.
 */
package com.torletro.you.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torletro.you.AppResources;
import com.torletro.you.AppDataManager;
import com.torletro.you.ChatListHandler;
import com.torletro.you.adapter.searchpeople.SearchPeopleAdapter;
import com.torletro.you.adapter.searchpeople.SearchPeopleAdapterData;
import com.torletro.you.adapter.searchpeople.SearchPeopleData;
import com.torletro.you.adapter.searchpeople.SubSearchPeopleAdapter;
import com.torletro.you.database.Group;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.utility.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jxmpp.util.XmppStringUtils;

public class SearchPeopleFragment extends Fragment {
    private FriendManager friendManager;
    /**
     * Friends to leave out of the list, filled from the "ExcludeList" argument; fillSearchBuilder
     * matches them with removeAll, which relies on Friend.equals.
     */
    private ArrayList<Friend> excludedFriends = new ArrayList<Friend>();
    private boolean multiSelectEnabled;
    private boolean mutexUserGroupEnabled;
    private boolean blockedUserHidden;
    /**
     * Defaults to 0 when the "selectionNumLimit" argument is absent; it is handed both to the
     * builder and, on leaving edit mode, to the adapter.
     */
    private int selectionNumLimit;
    private boolean groupListDisabled;
    private boolean contactListDisabled;

    private ListView memberListView;
    private View loadingView;
    /**
     * Stays null until InitListDataTask.onPostExecute runs, which is why the read-only accessors
     * below check for null.
     */
    private SearchPeopleAdapter adapter;
    /**
     * Kept so onDetach can tell whether a load is still running and cancel it.
     */
    private InitListDataTask initListDataTask;

    private OnListReadyListener readyListener;
    private static final String TAG = SearchPeopleFragment.class.getSimpleName();

    private SearchPeopleAdapter.SearchPeopleAdapterSelectionListener selectionListener;
    private AdapterView.OnItemLongClickListener externalLongClickListener;
    private OnPersonCheckedListener personCheckedListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Nulled in onDetach and released there or when the running load ends, so it is usable
        // only while the fragment is attached.
        friendManager = new FriendManager(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // cancel(false) does not interrupt doInBackground, but a cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so setupAdapter never runs against a detached
        // fragment.
        if (initListDataTask != null && initListDataTask.getStatus() != AsyncTask.Status.FINISHED) {
            // The running load releases the manager once it ends.
            initListDataTask.cancel(false);
        } else {
            friendManager.release();
        }
        friendManager = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null here; each missing boolean key reads as false, so every
        // option defaults to off.
        multiSelectEnabled = getArguments().getBoolean("enableMultiSelect");
        mutexUserGroupEnabled = getArguments().getBoolean("enableMutexUserGroup");
        blockedUserHidden = getArguments().getBoolean("hideBlockedUser");
        selectionNumLimit = getArguments().getInt("selectionNumLimit", 0);
        groupListDisabled = getArguments().getBoolean("disableGroupList");
        contactListDisabled = getArguments().getBoolean("disableContactList");

        if (getArguments().getSerializable("ExcludeList") != null)
            excludedFriends.addAll((ArrayList<Friend>) getArguments().getSerializable("ExcludeList"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout.u_fragment_search_people, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "[onViewCreated] start");
        bindViews(view);
        startLoading();
    }

    private void bindViews(View view) {
        memberListView = (ListView)view.findViewById(AppResources.Id.ChatAddMemberListView);
        loadingView = view.findViewById(AppResources.Id.loading);
    }

    private void startLoading() {
        initListDataTask = new InitListDataTask();
        // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        initListDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void hideListView() {
        memberListView.setVisibility(View.GONE);
    }

    public void showListView() {
        memberListView.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public boolean isListVisible() {
        return memberListView.getVisibility() == View.VISIBLE;
    }

    public boolean isAdapterEmpty() {
        // Also true before the load finishes, when no adapter exists yet.
        return adapter == null || adapter.getCount() == 0;
    }

    // Applies the given checked states to the adapter items
    public void setCheckedStates(HashMap<SearchPeopleData, Boolean> checkedStates) {
        adapter.setCheckedStates(checkedStates);
    }

    public ArrayList<Long> getSelectedIds() {
        // Returns a fresh empty list rather than null while loading, so callers can iterate
        // without a check.
        return adapter != null ? adapter.getSelectedIds() : new ArrayList<Long>();
    }

    public ArrayList<SearchPeopleData> getSelectedData() {
        return adapter != null ? adapter.getSelectedData() : new ArrayList<SearchPeopleData>();
    }

    public void filter(String query) {
        Log.d(TAG, "[onViewCreated] filter=" + query);
        // Queries that arrive before the load ends are dropped, not queued.
        if (adapter != null)
            adapter.filter(query);
    }

    public void setChecked(SearchPeopleData data, boolean value) {
        // The boolean result of setChecked, which selectItem uses to detect a refused check, is
        // ignored here.
        adapter.setChecked(data, value);
    }

    /**
     * Edit mode: hides the RECENT_CONTACTS and FOLLOWING sections, turns off mutex and the
     * selection limit, and drops all checks. exitEditMode undoes every one of these
     * settings.
     */
    public void enterEditMode() {
        List<SubSearchPeopleAdapter.Type> types = new ArrayList<SubSearchPeopleAdapter.Type>();
        types.add(SubSearchPeopleAdapter.Type.RECENT_CONTACTS);
        types.add(SubSearchPeopleAdapter.Type.FOLLOWING);
        adapter.setTypesHidden(types, true);
        adapter.setMutexEnabled(false);
        adapter.setSelectionNumLimit(0);
        adapter.clearChecked();
        // Hiding sections and clearing checks change what the adapter shows, so the list is told
        // to redraw.
        adapter.notifyDataSetChanged();
    }

    public void exitEditMode() {
        List<SubSearchPeopleAdapter.Type> types = new ArrayList<SubSearchPeopleAdapter.Type>();
        types.add(SubSearchPeopleAdapter.Type.RECENT_CONTACTS);
        types.add(SubSearchPeopleAdapter.Type.FOLLOWING);
        adapter.setTypesHidden(types, false);
        adapter.setMutexEnabled(mutexUserGroupEnabled);
        // Restores the limit from the "selectionNumLimit" argument, which enterEditMode had set to
        // 0.
        adapter.setSelectionNumLimit(selectionNumLimit);
        adapter.clearChecked();
        adapter.notifyDataSetChanged();
    }

    public void setOnListReadyListener(OnListReadyListener listener) {
        readyListener = listener;
    }

    private void notifyListReady() {
        if (readyListener != null) {
            readyListener.onListReady();
        }
    }

    public void setExternalLongClickListener(AdapterView.OnItemLongClickListener listener) {
        externalLongClickListener = listener;
    }

    /**
     * Returning true consumes the long press, so no item click follows it; with no external
     * listener the press is simply swallowed.
     */
    private boolean handleItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (externalLongClickListener != null)
            return externalLongClickListener.onItemLongClick(parent, view, position, id);
        return true;
    }

    public void setSelectionListener(SearchPeopleAdapter.SearchPeopleAdapterSelectionListener listener) {
        selectionListener = listener;
    }

    private void notifySelectionStarted() {
        if (selectionListener != null)
            selectionListener.onLoadingStarted();
    }

    private void notifySelectionEnded() {
        if (selectionListener != null)
            selectionListener.onLoadingEnded();
    }

    public void setPersonCheckedListener(OnPersonCheckedListener listener) {
        personCheckedListener = listener;
    }

    public void notifyPersonChecked(SearchPeopleData data, boolean checked) {
        if (personCheckedListener != null)
            personCheckedListener.onPersonChecked(data, checked);
    }

    /**
     * The selections are copied into an array up front, so later changes to the adapter's checks
     * do not affect the deletion; nothing runs when no row is checked.
     */
    public void deleteSelectedGroups() {
        List<SearchPeopleData> selections = adapter.getSelectedData();
        if (!selections.isEmpty()) {
            new ResolveSelectionTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                                         selections.toArray(new SearchPeopleData[selections.size()]));
        }
    }

    private class InitListDataTask extends AsyncTask<Void, Void, SearchPeopleAdapterData> {
        // Taken on the main thread, so the load keeps its manager after onDetach nulls the field.
        private final FriendManager taskFriendManager = friendManager;

        @Override
        protected SearchPeopleAdapterData doInBackground(Void... params) {
            // Runs on a worker thread: only database reads and the builder run here, and the
            // adapter is created later on the main thread.
            SearchPeopleAdapterData.SearchPeopleAdapterDataBuilder builder = new SearchPeopleAdapterData.SearchPeopleAdapterDataBuilder();

            builder.setFriendManager(taskFriendManager);
            // A disabled section leaves its data unset on the builder instead of loading an empty
            // list.
            if (!contactListDisabled)
                fillSearchBuilder(builder);
            if (!groupListDisabled)
                builder.setGroupData(loadShareData());
            builder.setMutexUserGroup(mutexUserGroupEnabled);
            builder.setSelectionNumLimit(selectionNumLimit);
            // Excluded friends are stripped from the contact list in fillSearchBuilder and are
            // also handed to the builder as exclude data.
            builder.setExcludeData(SearchPeopleData.fromFriends(excludedFriends));
            return builder.build();
        }

        @Override
        protected void onPostExecute(SearchPeopleAdapterData data) {
            setupAdapter(data);
        }

        @Override
        protected void onCancelled(SearchPeopleAdapterData data) {
            // This is the release that onDetach skipped when it cancelled a running load; the
            // task's own reference is used because the fragment field is already null.
            taskFriendManager.release();
        }

        private void fillSearchBuilder(SearchPeopleAdapterData.SearchPeopleAdapterDataBuilder builder) {
            List<SearchPeopleData> searchPeoples = new ArrayList<SearchPeopleData>();

            Log.d(TAG, "[InitListDataTask] doInBackground new message start");

            // Contact groups are the source of friend ids: the local part of each group's JID is
            // taken as a user id.
            List<Group> allGroups = AppDataManager.getGroupDao().getContactGroups();
            // This sort only orders the ids; the friends are re-sorted by display name further
            // down.
            Collections.sort(allGroups, new Group.ContactComparator());
            List<Long> friendIds = extractIds(allGroups);
            List<Friend> friends = AppDataManager.getFriendDao().getFriends(friendIds);

            // A size mismatch means some ids have no local Friend row. For example, ids [5, 7, 9]
            // with local friends 5 and 9 give missing [7], which is fetched through the manager
            // and appended.
            if (friendIds.size() != friends.size()) {
                List<Long> missingFriendIds = findMissingIds(friendIds, friends);
                friends.addAll(taskFriendManager.getFriends(missingFriendIds));
            }

            if (blockedUserHidden) {
                removeHiddenFriends(friends);
            }
            Collections.sort(friends, new Friend.DisplayNameComparator());
            friends.removeAll(excludedFriends);
            searchPeoples.addAll(SearchPeopleData.fromFriends(friends));
            builder.setContactData(searchPeoples);
        }

        private List<SearchPeopleData> loadShareData() {
            List<SearchPeopleData> searchPeoples = new ArrayList<SearchPeopleData>();

            Log.d(TAG, "[InitListDataTask] doInBackground share to start");

            List<Group> chatGroups = AppDataManager.getGroupDao().getChatGroups();
            // The chat groups go through ChatListHandler.updateGroups before sorting, so the sort
            // sees whatever that call changes.
            ChatListHandler.updateGroups(chatGroups);
            Collections.sort(chatGroups, new Group.ChatComparator());
            searchPeoples.addAll(SearchPeopleData.fromGroups(chatGroups));
            return searchPeoples;
        }

        protected void setupAdapter(SearchPeopleAdapterData data) {
            Log.d(TAG, "[InitListDataTask] onPostExecute start");
            // Runs on the main thread after the load; getActivity() is non-null here because a
            // detach would have cancelled the task first.
            adapter = new SearchPeopleAdapter(getActivity(), AppResources.Layout.u_view_item_firend_group_create, data);

            // Handlers are attached before setAdapter. notifyListReady comes last so the ready
            // listener finds the adapter in place and can set checks on it.
            adapter.setSelectionListener(adapterSelectionHandler);
            memberListView.setOnItemClickListener(itemClickHandler);
            memberListView.setOnItemLongClickListener(itemLongClickHandler);
            memberListView.setAdapter(adapter);
            notifyListReady();
            Log.d(TAG, "[InitListDataTask] onPostExecute end");
        }

        private List<Long> extractIds(List<Group> groups) {
            List<Long> friendIds = new ArrayList<Long>();
            for (Group group : groups) {
                // Example: a JID whose local part is "12345" yields user id 12345, while a
                // non-numeric local part is skipped, so the id list can be shorter than the group
                // list.
                String rawJID = XmppStringUtils.parseLocalpart(group.jid);
                try {
                    long userId = Long.parseLong(rawJID);
                    friendIds.add(userId);
                } catch (NumberFormatException e) {
                    // skip groups whose JID carries no numeric user id
                }
            }
            return friendIds;
        }

        private List<Long> findMissingIds(List<Long> userIds, List<Friend> localFriends) {
            List<Long> missingUserIds = new ArrayList<Long>();
            // Keeps the order of userIds and compares each id against every local friend, so the
            // cost grows with the product of the two list sizes.
            for (Long id : userIds) {
                boolean found = false;
                for (Friend f : localFriends)
                    if (id.equals(f.userId)) {
                        found = true;
                        break;
                    }
                if (!found)
                    missingUserIds.add(id);
            }
            return missingUserIds;
        }

        private void removeHiddenFriends(List<Friend> friendList) {
            // Blocked friends are collected first and removed afterwards, because removing from
            // the list inside the for-each would throw ConcurrentModificationException.
            List<Friend> hiddenFriends = new ArrayList<Friend>();
            for (Friend friend : friendList) {
                if (friend.isBlocked) {
                    hiddenFriends.add(friend);
                }
            }
            friendList.removeAll(hiddenFriends);
        }
    }

    private class ResolveSelectionTask extends AsyncTask<SearchPeopleData, Void, List<SearchPeopleData>> {
        /**
         * Filled on the worker thread in resolveSelection and read in onPostExecute, which
         * AsyncTask runs only after doInBackground completes.
         */
        private List<Group> pendingGroups = new ArrayList<Group>();

        @Override
        protected List<SearchPeopleData> doInBackground(SearchPeopleData... selections) {
            return resolveSelection(selections);
        }

        @Override
        protected void onPostExecute(List<SearchPeopleData> resolvedSelections) {
            applyResolved(resolvedSelections);
        }

        protected List<SearchPeopleData> resolveSelection(SearchPeopleData... selections) {
            // The result starts as every selection and grows by one row for each selected user, so
            // the adapter drops both the user and that user's chat group.
            List<SearchPeopleData> resolvedSelections = new ArrayList<SearchPeopleData>(Arrays.asList(selections));

            for (SearchPeopleData selection : selections) {
                Group pendingGroup = null;

                // Example: selections [user A, group B] return [A, B, A's group] and delete A's
                // group and B; rows of any other type are only removed from the list.
                if (SearchPeopleData.Type.USER.equals(selection.type)) {
                    Friend friend = (Friend) selection.item;
                    pendingGroup = AppDataManager.getGroupDao().getGroupByJid(friend.jid);
                    resolvedSelections.add(SearchPeopleData.fromGroup(pendingGroup));
                } else if (SearchPeopleData.Type.GROUP.equals(selection.type)) {
                    pendingGroup = (Group) selection.item;
                }

                if (pendingGroup != null) {
                    pendingGroups.add(pendingGroup);
                    ChatListHandler.deleteGroup(pendingGroup);
                }
            }
            return resolvedSelections;
        }

        /**
         * Runs on the main thread: rows leave the adapter first, then one deletion notice is sent
         * per deleted group id.
         */
        protected void applyResolved(List<SearchPeopleData> result) {
            for (SearchPeopleData data : result) {
                adapter.removeData(data);
            }

            for (Group group : pendingGroups) {
                ChatListHandler.notifyGroupDeleted(group.id);
            }
        }
    }

    private AdapterView.OnItemLongClickListener itemLongClickHandler = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return handleItemLongClick(parent, view, position, id);
        }
    };

    private AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Header rows expand or collapse their section instead of being checked.
            if (adapter.isHeader(position)) {
                toggleItem(position);
            } else {
                selectItem(position);
            }
        }

        private void toggleItem(int position) {
            boolean newExpanded = !adapter.isExpanded(position);
            adapter.setExpanded(position, newExpanded);
        }

        private void selectItem(int position) {
            SearchPeopleData data = adapter.getData(position);
            // In single-select mode every check is cleared before the new state is worked out, so
            // at most the clicked row can end up checked.
            if (!multiSelectEnabled) {
                adapter.clearChecked();
            }

            if (data != null) {
                boolean newChecked = !adapter.isChecked(data);
                // setChecked returns false when it refuses the change; in that case the
                // selection-limit warning is shown and the checked listener is not called.
                if (adapter.setChecked(data, newChecked)) {
                    notifyPersonChecked(data, newChecked);
                } else {
                    ActivityUtils.showMessage(getActivity(), getActivity().getResources().getString(AppResources.Strings.u_warning_selection_num_limit_description));
                }
            }
        }
    };

    /**
     * Adapter loading phases drive this fragment's loading view and are forwarded to the host's
     * selection listener.
     */
    private SearchPeopleAdapter.SearchPeopleAdapterSelectionListener adapterSelectionHandler = new SearchPeopleAdapter.SearchPeopleAdapterSelectionListener() {
        @Override
        public void onLoadingStarted() {
            showLoading();
            notifySelectionStarted();
        }

        @Override
        public void onLoadingEnded() {
            hideLoading();
            notifySelectionEnded();
        }
    };

    public interface  OnListReadyListener {
        void onListReady();
    }

    public interface OnPersonCheckedListener {
        void onPersonChecked(SearchPeopleData data, boolean checked);
    }
}
