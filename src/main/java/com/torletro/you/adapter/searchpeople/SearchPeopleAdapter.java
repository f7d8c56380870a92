/*
 * Sections hold their own rows; rebuild flattens them into one list of headers and rows, which
 * getCount, getItem and getView read, so every change to sections, their fold or hide state or the
 * query ends in rebuild. The constructor fills the recent-contacts and room sections from the
 * picker data, adds an empty search section and, when contacts are on with a friend manager, a
 * following section filled by a server call. filter sets the query and refills the search section
 * from the server. Checked rows live in one set apart from the sections, so a row stays checked
 * when it is filtered out or folded away.
 */
package com.torletro.you.adapter.searchpeople;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletro.you.AppResources;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.friends.FriendCallbacks;
import com.torletro.you.utility.AppUtils;
import com.torletro.you.utility.LoadImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The people picker's list: sections of recent contacts, rooms, followed users and server search
 * results, each under a header that folds it. Rows are checked up to the selection limit; with
 * the mutex on, users and rooms are not checked together. Loading the followed users and
 * searching the server are bracketed by the selection listener's start and end.
 */
public class SearchPeopleAdapter extends BaseAdapter {

    public interface SearchPeopleAdapterSelectionListener {
        void onLoadingStarted();

        void onLoadingEnded();
    }

    private final Context context;
    private final int layoutId;
    private final SearchPeopleAdapterData data;
    /**
     * Order here is display order: recent contacts, rooms, search results, then followed users,
     * since the following section is added last.
     */
    private final List<SubSearchPeopleAdapter> sections = new ArrayList<>();
    private final SubSearchPeopleAdapter searchSection;
    /**
     * Keeps check order, which getSelectedData and getSelectedIds return; membership uses
     * SearchPeopleData equality by type and id.
     */
    private final Set<SearchPeopleData> checked = new LinkedHashSet<>();
    /**
     * Each entry is a section header or a SearchPeopleData row.
     */
    private final List<Object> rows = new ArrayList<>();
    private SearchPeopleAdapterSelectionListener selectionListener;
    private boolean mutexEnabled;
    private int selectionNumLimit;
    /**
     * Held normalized; empty shows every row.
     */
    private String query = "";

    public SearchPeopleAdapter(Context context, int layoutId, SearchPeopleAdapterData data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        mutexEnabled = data.mutexUserGroup;
        selectionNumLimit = data.selectionNumLimit;
        SubSearchPeopleAdapter contacts = section(SubSearchPeopleAdapter.Type.RECENT_CONTACTS, AppResources.Strings.u_recent_contacts);
        contacts.rows.addAll(data.contactData);
        section(SubSearchPeopleAdapter.Type.GROUP, AppResources.Strings.u_groups).rows.addAll(data.groupData);
        searchSection = section(SubSearchPeopleAdapter.Type.SEARCH, AppResources.Strings.u_contacts);
        // Laid out before the following list is asked for, so the given sections show while it
        // loads.
        rebuild();
        if (data.friendManager != null && data.contactsEnabled) {
            loadFollowing(section(SubSearchPeopleAdapter.Type.FOLLOWING, AppResources.Strings.u_following));
        }
    }

    private SubSearchPeopleAdapter section(SubSearchPeopleAdapter.Type type, int titleId) {
        SubSearchPeopleAdapter section = new SubSearchPeopleAdapter(type, context.getString(titleId));
        sections.add(section);
        return section;
    }

    public void setSelectionListener(SearchPeopleAdapterSelectionListener listener) {
        selectionListener = listener;
    }

    private void notifyLoadingStarted() {
        if (selectionListener != null) {
            selectionListener.onLoadingStarted();
        }
    }

    private void notifyLoadingEnded() {
        if (selectionListener != null) {
            selectionListener.onLoadingEnded();
        }
    }

    private void loadFollowing(final SubSearchPeopleAdapter section) {
        notifyLoadingStarted();
        FriendApi.listFollowing(data.friendManager, 1, new FriendCallbacks.ResultCallback<List<Friend>>() {
            @Override
            public void onComplete(List<Friend> result) {
                // Followed users arrive after the first layout, so rebuild is needed to show them.
                section.rows.addAll(SearchPeopleData.fromFriends(result));
                rebuild();
                // Ended on both paths, so each loading start gets its end.
                notifyLoadingEnded();
            }
        }, new FriendCallbacks.ErrorCallback() {
            @Override
            public void onError(String errorMsg) {
                notifyLoadingEnded();
            }
        }).execute();
    }

    /**
     * Shows the rows whose names hold the query; with contacts on, a query of two letters or
     * more also searches the server's people.
     */
    public void filter(final String query) {
        // The search field's timer asks from its own thread; the rows change on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    filter(query);
                }
            });
            return;
        }
        this.query = AppUtils.normalizeText(query);
        // Old server results are dropped at once, so they never show under a new query.
        searchSection.rows.clear();
        rebuild();
        // The length is of the normalized query; a one-letter query filters only the local rows.
        if (this.query.length() >= 2 && data.friendManager != null && data.contactsEnabled) {
            final String asked = this.query;
            notifyLoadingStarted();
            FriendApi.searchPeople(data.friendManager, asked, new FriendCallbacks.ResultCallback<List<Friend>>() {
                @Override
                public void onComplete(List<Friend> result) {
                    // A response for an older query is ignored: typing "ab" then "abc" drops the
                    // "ab" results if they come back after the change, though loading still ends
                    // for them.
                    if (asked.equals(SearchPeopleAdapter.this.query)) {
                        searchSection.rows.addAll(SearchPeopleData.fromFriends(result));
                        rebuild();
                    }
                    notifyLoadingEnded();
                }
            }, new FriendCallbacks.ErrorCallback() {
                @Override
                public void onError(String errorMsg) {
                    notifyLoadingEnded();
                }
            }).execute();
        }
    }

    private boolean matches(SearchPeopleData row) {
        // Both sides pass through normalizeText before the contains test. Rows of the search
        // section always match, as the server chose them; so does an equal row in another section,
        // which is how a recent contact the server found stays visible.
        return query.isEmpty() || AppUtils.normalizeText(row.displayName).contains(query)
                || searchSection.rows.contains(row);
    }

    /**
     * Lays the sections out again: excluded rows, and rows already shown in an earlier section,
     * are left out.
     */
    private void rebuild() {
        rows.clear();
        // Seeded with the excluded rows, so they fail the add below and never show.
        Set<SearchPeopleData> shown = new LinkedHashSet<>(data.excludeData);
        for (SubSearchPeopleAdapter section : sections) {
            List<SearchPeopleData> visible = new ArrayList<>();
            for (SearchPeopleData row : section.rows) {
                // hidden is tested first, so a hidden section's rows are not added to shown and
                // cannot keep an equal row out of a later section; add returning false drops a row
                // an earlier section already showed.
                if (!section.hidden && matches(row) && shown.add(row)) {
                    visible.add(row);
                }
            }
            // An empty or hidden section gets no header either; a folded one keeps its header but
            // not its rows.
            if (section.hidden || visible.isEmpty()) {
                continue;
            }
            rows.add(section);
            if (section.expanded) {
                rows.addAll(visible);
            }
        }
        notifyDataSetChanged();
    }

    public void setTypesHidden(List<SubSearchPeopleAdapter.Type> types, boolean hidden) {
        for (SubSearchPeopleAdapter section : sections) {
            if (types.contains(section.type)) {
                // Rows of a hidden section stay in it and come back when it is shown again.
                section.hidden = hidden;
            }
        }
        rebuild();
    }

    public void setMutexEnabled(boolean enabled) {
        // Only later checks are affected; rows already checked stay.
        mutexEnabled = enabled;
    }

    public void setSelectionNumLimit(int limit) {
        // Only later checks are affected; rows already checked stay.
        selectionNumLimit = limit;
    }

    public boolean isChecked(SearchPeopleData row) {
        return checked.contains(row);
    }

    /**
     * False, with nothing changed, when checking would pass the selection limit.
     */
    public boolean setChecked(SearchPeopleData row, boolean value) {
        if (row == null) {
            return false;
        }
        // Checking a row already checked changes nothing but still returns true.
        if (value && !checked.contains(row)) {
            if (mutexEnabled) {
                // Checking a row drops every checked row of the other type first: checking a room
                // clears the checked users.
                for (Iterator<SearchPeopleData> it = checked.iterator(); it.hasNext(); ) {
                    if (it.next().type != row.type) {
                        it.remove();
                    }
                }
            }
            // Zero or less means no limit; with a limit of 3 and three rows checked, a fourth is
            // refused.
            if (selectionNumLimit > 0 && checked.size() >= selectionNumLimit) {
                return false;
            }
            checked.add(row);
        } else if (!value) {
            // Unchecking a row that was not checked is harmless and returns true.
            checked.remove(row);
        }
        notifyDataSetChanged();
        return true;
    }

    public void setCheckedStates(java.util.Map<SearchPeopleData, Boolean> states) {
        for (java.util.Map.Entry<SearchPeopleData, Boolean> state : states.entrySet()) {
            // Each entry goes through setChecked, so the limit and mutex apply and a refused entry
            // is skipped; order follows the map's iteration.
            setChecked(state.getKey(), state.getValue());
        }
    }

    public void clearChecked() {
        checked.clear();
        notifyDataSetChanged();
    }

    public ArrayList<SearchPeopleData> getSelectedData() {
        // A copy, so changing the returned list does not change the checked set.
        return new ArrayList<>(checked);
    }

    /**
     * The user ids of the checked users.
     */
    public ArrayList<Long> getSelectedIds() {
        ArrayList<Long> ids = new ArrayList<>();
        for (SearchPeopleData row : checked) {
            // Room rows are skipped, so the ids hold only users even when rooms are checked.
            if (row.type == SearchPeopleData.Type.USER) {
                ids.add(row.getId());
            }
        }
        return ids;
    }

    public void removeData(SearchPeopleData row) {
        if (row == null) {
            return;
        }
        for (SubSearchPeopleAdapter section : sections) {
            // Removed from every section, since the same row can sit in more than one.
            section.rows.remove(row);
        }
        checked.remove(row);
        rebuild();
    }

    public boolean isHeader(int position) {
        // Like the other position methods, the position must lie within getCount.
        return rows.get(position) instanceof SubSearchPeopleAdapter;
    }

    public boolean isExpanded(int position) {
        return isHeader(position) && ((SubSearchPeopleAdapter) rows.get(position)).expanded;
    }

    public void setExpanded(int position, boolean expanded) {
        if (isHeader(position)) {
            ((SubSearchPeopleAdapter) rows.get(position)).expanded = expanded;
            // Folding rebuilds, so positions after this header change.
            rebuild();
        }
    }

    /**
     * The row at the position, null for a header.
     */
    public SearchPeopleData getData(int position) {
        return isHeader(position) ? null : (SearchPeopleData) rows.get(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list hand getView only a convertView of the same kind, which is why it
        // is reused unchecked.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isHeader(position)) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(AppResources.Layout.u_view_item_search_people_header, parent, false);
            ((TextView) view.findViewById(AppResources.Id.title)).setText(((SubSearchPeopleAdapter) rows.get(position)).title);
            return view;
        }
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        SearchPeopleData row = getData(position);
        ((TextView) view.findViewById(AppResources.Id.displayName)).setText(row.displayName);
        // The check box shows the checked state through its selected state.
        view.findViewById(AppResources.Id.itemCheckBox).setSelected(isChecked(row));
        LoadImageUtils.loadImage(row.getAvatar(), (ImageView) view.findViewById(AppResources.Id.avatar));
        return view;
    }
}
