/*
 * Walks the server's group list and block list page by page: each page of blocked users is marked
 * blocked in the friend store, and each group whose stored member-id count differs from its
 * memberCount has its members refetched and its stored membership diffed. sync() starts a list
 * from page 1 only while that list's static loaded flag is false. Each page callback handles its
 * page, then asks for the next page while pages arrive with exactly 20 entries, and sets the flag
 * on a shorter page. List requests go through networkExecutor, and member checks and membership
 * writes go through singleExecutor. reset() clears both flags so the next sync() fetches again.
 */
package com.torletro.you.sync;

import android.os.AsyncTask;
import android.util.Log;

import com.torletro.you.AppDataManager;
import com.torletro.you.database.Group;
import com.torletro.you.friends.Friend;
import com.torletro.you.friends.FriendApi;
import com.torletro.you.friends.FriendCallbacks;
import com.torletro.you.friends.FriendManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FriendSyncHelper {
	private static final String TAG = FriendSyncHelper.class.getSimpleName();
	/**
	 * Shared by the threads of both executors, whose factories number their threads separately.
	 */
	private static ThreadGroup threadGroup = new ThreadGroup("SyncDataHelper");

	/**
	 * One core and one maximum thread with an unbounded queue, so the list requests handed to it
	 * run one at a time in submission order.
	 */
	private static ThreadPoolExecutor networkExecutor = new ThreadPoolExecutor(1, 1, 0,
			TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
			new ThreadFactory() {
				private final AtomicInteger counter = new AtomicInteger(1);

				public Thread newThread(Runnable r) {
					return new Thread(threadGroup, r, "Network AsyncTask #" +
							counter.getAndIncrement());
				}
			});
	/**
	 * Same single-thread shape; it runs GroupMemberSyncTask and the membership diffs in submission
	 * order, so two diffs never write at once.
	 */
	private static ThreadPoolExecutor singleExecutor = new ThreadPoolExecutor(1, 1, 0,
			TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
			new ThreadFactory() {
				private final AtomicInteger counter = new AtomicInteger(1);

				public Thread newThread(Runnable r) {
					return new Thread(threadGroup, r, "Single AsyncTask #" +
							counter.getAndIncrement());
				}
			});

	/**
	 * Static, so shared by every instance; only a page shorter than 20 sets them, and a null
	 * result or an error leaves them false so a later sync() retries from page 1.
	 */
	public static boolean groupListLoaded = false;
	public static boolean blockListLoaded = false;

	/**
	 * Overwritten by every group-list and group-member page request, so it refers only to the most
	 * recent one.
	 */
	private FriendCallbacks friendRequest;
	private FriendCallbacks blockRequest;
	private FriendManager session;

	public FriendSyncHelper(FriendManager session) {
		this.session = session;
	}

	/**
	 * Returns without waiting; calling it again before the last page arrives starts another pass
	 * from page 1, because the flags are still false.
	 */
	public void sync() {
		if (!groupListLoaded) {
			updateGroupList(session);
		}
		if (!blockListLoaded) {
			updateBlockList(session);
		}
	}

	public static void reset() {
		blockListLoaded = false;
		groupListLoaded = false;
	}

	private void updateGroupList(FriendManager session) {
		Log.d(TAG, "[updateGroupList] start");
		int page = 1;
		fetchGroupPage(session, page);
	}

	private void fetchGroupPage(FriendManager session, int page) {
		try {
			GroupListCallback callback = new GroupListCallback(session, page);
			friendRequest = FriendApi.listGroups(session, networkExecutor, page, callback, callback);
			friendRequest.execute();
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
		}
	}

	private void checkGroupMembers(List<Group> gList) {
		// The array form matches the varargs parameter of doInBackground.
		new GroupMemberSyncTask().executeOnExecutor(singleExecutor,
				gList.toArray(new Group[gList.size()]));
	}

	private void updateBlockList(FriendManager session) {
		Log.d(TAG, "[updateBlockList] start");
		int page = 1;
		fetchBlockPage(session, page);
	}

	private void fetchBlockPage(FriendManager session, int page) {
		BlockListCallback callback = new BlockListCallback(session, page);
		blockRequest = FriendApi.listBlockedUsers(session, networkExecutor, page, callback, callback);
		blockRequest.execute();
	}

	private class GroupListCallback implements FriendCallbacks.ResultCallback<List<Group>>,
			FriendCallbacks.ErrorCallback {
		private FriendManager session;
		private int page = 1;

		public GroupListCallback(FriendManager session, int page) {
			this.session = session;
			this.page = page;
		}

		@Override
		public void onComplete(List<Group> result) {
			Log.d(TAG, "[ListGroupCallback] onComplete");
			if(result != null) {
				// Runs for every page before the next page is requested, so member checks start
				// while paging continues.
				checkGroupMembers(result);
				// With 45 groups the pages hold 20, 20 and 5, and the flag is set after page 3; a
				// total that is an exact multiple of 20 needs one more, shorter page to finish.
				if (result.size() == 20) {
					// Have a full page - go for next page
					int nextPage = ++page;
					fetchGroupPage(session, nextPage);
				} else {
					groupListLoaded = true;
				}
			}
		}

		@Override
		public void onError(String errorMsg) {
			Log.d(TAG, "[ListGroupCallback] onError");
		}
	}

	private class BlockListCallback implements FriendCallbacks.ResultCallback<List<Friend>>,
			FriendCallbacks.ErrorCallback {
		private FriendManager session;
		private int page = 1;

		public BlockListCallback(FriendManager session, int page) {
			this.session = session;
			this.page = page;
		}

		@Override
		public void onComplete(List<Friend> result) {
			Log.d(TAG, "[ListBlockUserCallback] onComplete");

			if(result != null) {
				// Runs on AsyncTask's shared pool rather than singleExecutor, so these writes are
				// not ordered against the membership writes.
				markFriendsBlocked(result);

				if (result.size() == 20) {
					// Have a full page - go for next page
					int nextPage = ++page;
					fetchBlockPage(session, nextPage);
				} else {
					blockListLoaded = true;
				}
			}
		}

		@Override
		public void onError(String errorMsg) {
			Log.d(TAG, "[ListBlockUserCallback] onError");
		}

		private void markFriendsBlocked(final List<Friend> friends) {
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					for (Friend friend : friends) {
						blockFriend(friend);
					}
					return null;
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		private void blockFriend(Friend friend) {
			// The in-memory friend is changed too, and IsBlocked is the only field name passed to
			// updateFriend.
			friend.isBlocked = true;
			List<String> selectFieldList = new ArrayList<>();
			selectFieldList.add("IsBlocked");
			AppDataManager.getFriendDao().updateFriend(friend, selectFieldList);
		}
	}

	private class GroupMemberSyncTask extends AsyncTask<Group, Void, List<Group>> {
		@Override
		protected List<Group> doInBackground(Group... gList) {
			return findGroupsNeedingUpdate(gList);
		}

		@Override
		protected void onPostExecute(List<Group> gList) {
			// Runs on the main thread after the background comparison and starts a paged member
			// fetch for each listed group.
			updateGroups(gList);
		}

		protected List<Group> findGroupsNeedingUpdate(Group... gList) {
			Log.d(TAG, "[CheckAndUpdateListGroupMemberTask] start");
			List<Group> gListNeedUpdate = new ArrayList<>();

			if (gList != null) {
				for (Group group : gList) {
					// Only the counts are compared, so a group whose stored ids differ from the
					// server's but match in number is skipped.
					if (AppDataManager.getGroupMemberDao().getMemberIds(group.id).size() != group.memberCount) {
						gListNeedUpdate.add(group);
					}
				}
			}
			return gListNeedUpdate;
		}

		protected void updateGroups(List<Group> groups) {
			for (Group group : groups) {
				updateGroupMember(session, group);
			}
		}

		private void updateGroupMember(FriendManager session, Group group) {
			Log.d(TAG, "[updateListGroupMember] start");
			int page = 1;
			fetchGroupMemberPage(session, group, new ArrayList<Friend>(), page);
		}

		/**
		 * The same members list is passed from page to page and collects every page's entries.
		 */
		private void fetchGroupMemberPage(FriendManager session, Group group, List<Friend> members, int page) {
			GroupMemberCallback callback = new GroupMemberCallback(session, group, members, page);
			friendRequest = FriendApi.listGroupMembers(session, networkExecutor, group.id, page, callback, callback);
			friendRequest.execute();
		}

		private class GroupMemberCallback implements FriendCallbacks.ResultCallback<List<Friend>>,
				FriendCallbacks.ErrorCallback {
			private FriendManager session;
			private int page = 1;
			private Group group;
			private List<Friend> members;

			public GroupMemberCallback(FriendManager session, Group group, List<Friend> members, int page) {
				this.session = session;
				this.group = group;
				this.members = members;
				this.page = page;
			}

			@Override
			public void onComplete(List<Friend> result) {
				Log.d(TAG, "[ListGroupMemberCallback] onComplete");

				if (result != null) {
					// Added before the size check, so the last, shorter page is included in the
					// diff.
					members.addAll(result);
					if (result.size() == 20) {
						// Have a full page - go for next page
						int nextPage = ++page;
						fetchGroupMemberPage(session, group, members, nextPage);
					} else {
						syncGroupMembers(group, members);
					}
				}
			}

			@Override
			public void onError(String errorMsg) {
				// The collected members are dropped here and the group is left unsynced.
				Log.d(TAG, "[ListBlockUserCallback] onError");
			}
		}

		/**
		 * Stored ids missing from the fetched members are deleted and fetched ids missing from
		 * storage are added: stored {1,2,3} and fetched {2,3,4} give add 4, delete 1.
		 */
		private void syncGroupMembers(final Group group, final List<Friend> members) {
			if (group == null || members == null) {
				return;
			}
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					List<Long> storedMemberIds = AppDataManager.getGroupMemberDao().getMemberIds(group.id);
					List<Long> idsToDelete = new ArrayList<>();
					for (Long f : storedMemberIds) {
						Friend oldFriend = new Friend();
						oldFriend.userId = f;
						// The probe Friend has only userId set, so it is found only if Friend
						// equality compares by userId.
						if (!members.contains(oldFriend)) {
							idsToDelete.add(f);
						}
					}

					List<Long> idsToAdd = new ArrayList<>();
					for (Friend f : members) {
						if (!storedMemberIds.contains(f.userId)) {
							idsToAdd.add(f.userId);
						}
					}

					// Additions are written before deletions.
					for (Long uid : idsToAdd) {
						AppDataManager.getGroupMemberDao().addMember(group.id, uid);
					}
					for (Long uid : idsToDelete) {
						AppDataManager.getGroupMemberDao().deleteMember(group.id, uid);
					}
					return null;
				}
			}.executeOnExecutor(singleExecutor);
		}
	}
}
