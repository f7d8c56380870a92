/*
 * Pairs a token input with a child SearchPeopleFragment and keeps the two in step: adding or
 * removing a token checks or unchecks the matching row, and outside edit mode checking a row adds
 * or removes its token. Typing at least two normalized characters schedules a delayed filter on a
 * Timer, and that filter is skipped if the text has changed by then. A long press switches to edit
 * mode, where checks only feed a Delete (n) button; Done deletes the selected groups and Cancel
 * leaves without deleting. onAttach creates the Timer, onViewCreated binds views and creates or
 * re-finds the child, and onDetach cancels the Timer and unhooks view listeners. Selection and
 * focus changes are reported to optional host listeners.
 */
package com.torletro.you.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.adapter.searchpeople.SearchPeopleAdapter;
import com.torletro.you.adapter.searchpeople.SearchPeopleData;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendManager;
import com.torletro.you.utility.AppUtils;
import com.torletro.you.widgetpool.tokenautocomplete.PeopleCompleteView;
import com.torletro.you.widgetpool.tokenautocomplete.TokenCompleteTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelectFollowersFragment extends Fragment {
    private FriendManager friendManager;
    private ArrayList<Friend> excludedFriends = new ArrayList<Friend>();
    /**
     * Rows to check once the child list is ready; it is null when the "checkedDatas" argument is
     * absent, and then nothing is preset.
     */
    private ArrayList<SearchPeopleData> checkedData;
    private boolean groupListDisabled;

    private PeopleCompleteView tokenView;
    private SearchPeopleFragment searchFragment;
    private View horizontalLine;
    private View editLayout;
    private View addMemberLayout;
    private Button doneButton;
    private View cancelButton;

    private OnSelectionUpdatedListener selectionCallback;
    private OnFocusChangedListener focusListener;
    private static final String TAG = SelectFollowersFragment.class.getSimpleName();

    /**
     * Created on each attach. Its tasks run on the Timer's own background thread, and cancel in
     * onDetach discards any search still pending.
     */
    private Timer timer;

    public void setSelectionUpdatedListener(OnSelectionUpdatedListener listener) {
        selectionCallback = listener;
    }

    private void notifySelectionUpdated() {
        if (selectionCallback != null) {
            selectionCallback.onSelectionUpdated();
        }
    }

    public void setFocusListener(OnFocusChangedListener listener) {
        focusListener = listener;
    }

    private void notifyFocusChanged(boolean hasFocus) {
        if (focusListener != null) {
            focusListener.onFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        friendManager = new FriendManager(activity);
        timer = new Timer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        friendManager.release();
        friendManager = null;
        timer.cancel();
        timer = null;
        // These views come from bindViews, so onDetach expects onViewCreated to have run.
        tokenView.setTokenListener(null);
        cancelButton.setOnClickListener(null);
        doneButton.setOnClickListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            checkedData = getArguments().getParcelableArrayList("checkedDatas");
            groupListDisabled = getArguments().getBoolean("disableGroupList");
            if (getArguments().getSerializable("ExcludeList") != null)
                excludedFriends.addAll((ArrayList<Friend>) getArguments().getSerializable("ExcludeList"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout.u_fragment_select_followers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);
        setupSearchFragment(savedInstanceState);
        // The fragment starts outside edit mode.
        hideEditLayout();
    }

    public void hideSearchList() {
        searchFragment.hideListView();
    }

    public void showSearchList() {
        searchFragment.showListView();
    }

    private boolean isSearchListVisible() {
        return searchFragment.isListVisible();
    }

    public void setCheckedData(ArrayList<SearchPeopleData> data) {
        // Tokens are replaced before the list checks are set; null input leaves both unchanged.
        replaceTokens(data);
        applyChecked(data);
    }

    public void applyChecked(List<SearchPeopleData> data) {
        if (data != null) {
            // Only the given rows are put in the map, each mapped to true.
            HashMap<SearchPeopleData, Boolean> checkedStates = new HashMap<SearchPeopleData, Boolean>();
            for (SearchPeopleData row : data) {
                checkedStates.put(row, true);
            }
            searchFragment.setCheckedStates(checkedStates);
        }
    }

    private void replaceTokens(ArrayList<SearchPeopleData> data) {
        if (data != null) {
            clearTokens();
            for (SearchPeopleData p : data) {
                tokenView.addObject(p);
            }
        }
    }

    private void clearTokens() {
        // The objects are copied first, so removing tokens cannot change the list being iterated.
        List<SearchPeopleData> objects = new ArrayList<SearchPeopleData>();
        objects.addAll(tokenView.getObjects());
        for (SearchPeopleData obj: objects) {
            tokenView.removeObject(obj);
        }
    }

    public ArrayList<SearchPeopleData> getTokenObjects() {
        return (ArrayList<SearchPeopleData>) tokenView.getObjects();
    }

    public ArrayList<Long> getSelectedIds() {
        return searchFragment.getSelectedIds();
    }

    public ArrayList<SearchPeopleData> getSelectedData() {
        return searchFragment.getSelectedData();
    }

    private void bindViews(View view) {
        tokenView = (PeopleCompleteView) view.findViewById(AppResources.Id.token_complete);
        tokenView.setOnFocusChangeListener(focusChangeListener);
        tokenView.setTokenListener(tokenListener);

        horizontalLine = view.findViewById(AppResources.Id.horizontal_line);
        editLayout = view.findViewById(AppResources.Id.editlayout);
        addMemberLayout = view.findViewById(AppResources.Id.ChatAddMemberRelativeLayout1);

        cancelButton = view.findViewById(AppResources.Id.edit_cancel);
        cancelButton.setOnClickListener(cancelClickListener);

        doneButton = (Button) view.findViewById(AppResources.Id.edit_done);
        doneButton.setOnClickListener(doneClickListener);
    }

    private void setupSearchFragment(Bundle savedInstanceState) {
        // A fresh start creates the child with multi-select and user/group mutex on, the exclude
        // list set and the group list disabled; after recreation the child is found by its tag
        // instead. The listener fields live only in memory, so they are set again on both paths.
        if (savedInstanceState == null) {
            searchFragment = new SearchPeopleFragment();

            Bundle args = new Bundle();
            args.putBoolean("enableMultiSelect", true);
            args.putBoolean("enableMutexUserGroup", true);
            args.putSerializable("ExcludeList", excludedFriends);
            args.putSerializable("disableGroupList", true);
            searchFragment.setArguments(args);
            searchFragment.setSelectionListener(selectionHandler);
            searchFragment.setPersonCheckedListener(personCheckedHandler);
            searchFragment.setOnListReadyListener(listReadyHandler);
            searchFragment.setExternalLongClickListener(longClickHandler);

            // commitAllowingStateLoss lets the add go through even if the state has already been
            // saved, at the cost of the add being lost on a later restore.
            getChildFragmentManager().beginTransaction().add(AppResources.Id.searchPeopleLayout, searchFragment, "tagSearchPeople").show(searchFragment).commitAllowingStateLoss();
        } else {
            searchFragment = (SearchPeopleFragment) getChildFragmentManager().findFragmentByTag("tagSearchPeople");

            searchFragment.setSelectionListener(selectionHandler);
            searchFragment.setPersonCheckedListener(personCheckedHandler);
            searchFragment.setOnListReadyListener(listReadyHandler);
            searchFragment.setExternalLongClickListener(longClickHandler);
        }
    }

    private void refreshHorizontalLine() {
        // The line shows only while the list has no rows, which includes the time before it has
        // loaded.
        if (searchFragment.isAdapterEmpty()) {
            showHorizontalLine();
        } else {
            hideHorizontalLine();
        }
    }

    private void updateDoneButton() {
        // Example: three checked rows give the delete label followed by " (3)" and an enabled
        // button, while zero checked rows disable it.
        int size = searchFragment.getSelectedData().size();
        String button_title_delete_num = " (" + size + ")";
        String button_title_delete = getResources().getString(AppResources.Strings.u_menu_delete);
        doneButton.setText(button_title_delete + button_title_delete_num);
        if (size > 0)
            doneButton.setEnabled(true);
        else
            doneButton.setEnabled(false);
    }

    private void hideAddMemberLayout() {
        addMemberLayout.setVisibility(View.GONE);
    }

    private void showAddMemberLayout() {
        addMemberLayout.setVisibility(View.VISIBLE);
    }

    private void hideEditLayout() {
        editLayout.setVisibility(View.GONE);
    }

    private void showEditLayout() {
        editLayout.setVisibility(View.VISIBLE);
    }

    public void showHorizontalLine() {
        horizontalLine.setVisibility(View.VISIBLE);
    }

    private void hideHorizontalLine() {
        horizontalLine.setVisibility(View.GONE);
    }

    public boolean isEditLayoutVisible() {
        return editLayout.getVisibility() == View.VISIBLE;
    }

    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Order matters: the groups to delete are read from the current checks before
            // exitEditMode clears them.
            searchFragment.deleteSelectedGroups();
            searchFragment.exitEditMode();
            notifySelectionUpdated();
            hideEditLayout();
            showAddMemberLayout();
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Leaves edit mode without deleting. exitEditMode drops the checks made in edit
            // mode.
            searchFragment.exitEditMode();
            notifySelectionUpdated();
            hideEditLayout();
            showAddMemberLayout();
        }
    };   

    private SearchPeopleFragment.OnPersonCheckedListener personCheckedHandler = new SearchPeopleFragment.OnPersonCheckedListener() {
        @Override
        public void onPersonChecked(SearchPeopleData data, boolean checked) {
            // In edit mode checks only change the Delete count and never touch the tokens; outside
            // edit mode the token set mirrors the check.
            if (isEditLayoutVisible()) {
                updateDoneButton();
            } else {
                if (!checked) {
                    tokenView.removeObject(data);
                } else {
                    tokenView.addObject(data);
                }
            }
            notifySelectionUpdated();
        }
    };

    private TokenCompleteTextView.TokenListener<SearchPeopleData> tokenListener = new TokenCompleteTextView.TokenListener<SearchPeopleData>() {
        // Starts empty, so the first non-empty normalized text counts as a change.
        private String lastQuery = "";

        @Override
        public void onTokenRemoved(SearchPeopleData token) {
            deselectData(token);
        }

        @Override
        public void onTokenAdded(SearchPeopleData token) {
            selectData(token);
        }

        public void selectData(SearchPeopleData data) {
            boolean newChecked = true;
            searchFragment.setChecked(data, newChecked);
        }

        public void deselectData(SearchPeopleData data) {
            boolean newChecked = false;
            searchFragment.setChecked(data, newChecked);
            notifySelectionUpdated();
        }

        @Override
        public void onTokenTextChanged(String text) {
            String query = AppUtils.normalizeText(text);
            // Text that normalizes to the same query as before is ignored. Example: "a" filters
            // with an empty query at once, while "ab" shows the loading view and schedules a
            // filter 800 ms later.
            if (!query.equals(lastQuery)) {
                lastQuery = query;
                if (query.length() >= 2) {
                    searchFragment.showLoading();
                    timer.schedule(new SearchTimerTask(query, tokenView), 800);
                } else {
                    searchFragment.filter("");
                }
            }
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus reveals the list; losing focus is only forwarded to the host.
            if (hasFocus) {
                showSearchList();
                refreshHorizontalLine();
            }
            notifyFocusChanged(hasFocus);
        }
    };

    private SearchPeopleAdapter.SearchPeopleAdapterSelectionListener selectionHandler = new SearchPeopleAdapter.SearchPeopleAdapterSelectionListener() {
        @Override
        public void onLoadingStarted() {
        }

        @Override
        public void onLoadingEnded() {
            // While the list is hidden the line is always shown; otherwise it follows whether the
            // list is empty.
            if (isSearchListVisible()) {
                refreshHorizontalLine();
            } else {
                showHorizontalLine();
            }
        }
    };

    private AdapterView.OnItemLongClickListener longClickHandler = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Long presses made while already editing change nothing but are still consumed by
            // returning true. Tokens are cleared on entry because edit-mode checks are not
            // mirrored as tokens.
            if (!SelectFollowersFragment.this.isEditLayoutVisible()) {
                searchFragment.enterEditMode();
                clearTokens();
                showEditLayout();
                hideAddMemberLayout();
                updateDoneButton();
                notifySelectionUpdated();
            }
            return true;
        }
    };

    private SearchPeopleFragment.OnListReadyListener listReadyHandler = new SearchPeopleFragment.OnListReadyListener() {
        @Override
        public void onListReady() {
            // checkedData is applied here rather than in onViewCreated because setCheckedStates
            // needs the child's adapter, which exists only once the list is ready.
            refreshHorizontalLine();
            setCheckedData(checkedData);
        }
    };

    private class SearchTimerTask extends TimerTask {
        private String query;
        /**
         * A weak reference, so a pending task does not keep the token view alive after the
         * fragment's view is gone.
         */
        private WeakReference<TextView> viewRef;

        public SearchTimerTask(String query, TextView view) {
            this.query = query;
            this.viewRef = new WeakReference<TextView>(view);
        }

        public boolean isQueryOutdated() {
            if (viewRef != null) {
                TextView view = viewRef.get();
                if (view != null) {
                    // if text has changed in the widget, the query is outdated
                    if (query.equals(AppUtils.normalizeText(view.getText().toString()))) {
                        return false;
                    }
                }
            }
            // A query also counts as outdated once the view has been collected, so no filter runs
            // for a view that no longer exists.
            return true;
        }

        @Override
        public void run() {
            // Runs on the Timer thread. Example: a task scheduled for "ab" finds that the widget
            // now reads "abc" and skips itself, and the later task for "abc" does the filtering.
            if (!isQueryOutdated()) {
                searchFragment.filter(query);
            }
        }
    }

    public interface  OnSelectionUpdatedListener {
        void onSelectionUpdated();
    }

    public interface OnFocusChangedListener {
        void onFocusChanged(boolean hasFocus);
    }
}
