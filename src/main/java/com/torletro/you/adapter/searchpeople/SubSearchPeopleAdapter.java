package com.torletro.you.adapter.searchpeople;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the people picker: its rows under a header that folds them.
 */
public class SubSearchPeopleAdapter {

    public enum Type {
        RECENT_CONTACTS, GROUP, FOLLOWING, SEARCH
    }

    final Type type;
    final String title;
    final List<SearchPeopleData> rows = new ArrayList<>();
    boolean expanded = true;
    boolean hidden;

    SubSearchPeopleAdapter(Type type, String title) {
        this.type = type;
        this.title = title;
    }
}
