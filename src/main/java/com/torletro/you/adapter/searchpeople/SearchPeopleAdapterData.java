/*
 * A builder fills one instance whose package-private fields SearchPeopleAdapter reads in its
 * constructor; unset lists stay empty, flags stay false and the limit stays 0, which the adapter
 * treats as no limit.
 */
package com.torletro.you.adapter.searchpeople;

import com.torletro.you.friends.FriendManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What the people picker starts with: contacts, rooms, rows to leave out and the selection rules.
 */
public class SearchPeopleAdapterData {
    FriendManager friendManager;
    final List<SearchPeopleData> contactData = new ArrayList<>();
    final List<SearchPeopleData> groupData = new ArrayList<>();
    final List<SearchPeopleData> excludeData = new ArrayList<>();
    /**
     * Gates the following section and server search; only setContactData sets it.
     */
    boolean contactsEnabled;
    boolean mutexUserGroup;
    int selectionNumLimit;

    public static class SearchPeopleAdapterDataBuilder {
        private final SearchPeopleAdapterData data = new SearchPeopleAdapterData();

        public SearchPeopleAdapterDataBuilder setFriendManager(FriendManager friendManager) {
            data.friendManager = friendManager;
            return this;
        }

        public SearchPeopleAdapterDataBuilder setContactData(List<SearchPeopleData> contacts) {
            // Set even for an empty list, so calling this turns on server people search and the
            // following section once a friend manager is given.
            data.contactsEnabled = true;
            data.contactData.addAll(contacts);
            return this;
        }

        public SearchPeopleAdapterDataBuilder setGroupData(List<SearchPeopleData> groups) {
            data.groupData.addAll(groups);
            return this;
        }

        public SearchPeopleAdapterDataBuilder setExcludeData(List<SearchPeopleData> exclude) {
            data.excludeData.addAll(exclude);
            return this;
        }

        public SearchPeopleAdapterDataBuilder setMutexUserGroup(boolean mutex) {
            data.mutexUserGroup = mutex;
            return this;
        }

        public SearchPeopleAdapterDataBuilder setSelectionNumLimit(int limit) {
            data.selectionNumLimit = limit;
            return this;
        }

        public SearchPeopleAdapterData build() {
            // Returns the builder's one instance, so a later setter call still changes data
            // already built.
            return data;
        }
    }
}
