package com.torletro.beautycircle.model;

import android.net.Uri;
import android.util.Pair;

import com.torletro.beautycircle.model.network.NetworkCircle;
import com.torletro.beautycircle.model.network.NetworkResponse;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.utility.AccountManager.AccountListener;
import com.renvivel.model.Model;
import com.renvivel.utility.LoadTask;
import com.renvivel.utility.NetworkTask;
import com.pf.common.utility.PromisedTask.Callback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CircleType holds a single circle type.
 */
public class CircleType extends Model {

    public Long id = null;

    public Date lastModified = null;
    public String circleTypeName = null;
    public Uri iconUrl = null;
    public Uri imgUrl = null;
    public String defaultType = null;
    //<editor-fold desc="Fetch All Circle Types">
    // Fetch items from server async
    private static Map<Pair<Integer, Integer>, PagedResult<CircleType>> pageCache = new ConcurrentHashMap<>();
    /**
     * Tasks waiting on the one in-flight page request. The list is also the lock that guards
     * itself and the accountListenerAdded flag.
     */
    private static final ArrayList<NetworkTask<?, ?, PagedResult<CircleType>>> pendingRequests = new ArrayList<NetworkTask<?, ?, PagedResult<CircleType>>>();
    /**
     * Set on the first uncached fetch so the account listener is registered only once. Nothing in
     * this class resets it.
     */
    private static boolean accountListenerAdded = false;
    /**
     * Key of the page the in-flight network request fetches. Guarded by pendingRequests.
     */
    private static Pair<Integer, Integer> loadingKey = null;
    private static AccountListener accountListener = new AccountListener() {
        @Override
        public void onAccountChanged(UserInfo userInfo) {
            // Cached pages belong to the previous account, so dropping them forces later fetchPage
            // calls back to the network.
            pageCache.clear();
        }
    };

    /**
     * Fetch all CircleTypes by repeatedly request from network server
     */
    public static NetworkTask<?, ?, PagedResult<CircleType>> fetchAll() {
        // Pages through all circle types 20 at a time. For example, with totalSize 45 it requests
        // offsets 0, 20 and 40, and the third page returns 5 (< 20), so it stops with 45 items.
        // Returns null if the first page yields nothing. An exception ends the loop and returns
        // what has been gathered so far.
        return (NetworkTask<?, ?, PagedResult<CircleType>>) (new NetworkTask<Void, Void, PagedResult<CircleType>>() {
            @Override
            protected PagedResult<CircleType> doInBackground(Void aVoid) {
                PagedResult<CircleType> result = null;

                int count = 20;
                try {
                    // Fetch first page
                    int offset = 0;
                    int limit = count;
                    PagedResult<CircleType> fetchResult = fetchPage(offset, limit).waitForResult();

                    while (fetchResult != null && fetchResult.results != null) {
                        // First time of fetching
                        if (result == null) {
                            // The first page object becomes the accumulator, and later pages are
                            // appended into its results list.
                            result = fetchResult;
                        }
                        // Append subsequent fetching
                        else {
                            result.results.addAll(fetchResult.results);
                            // totalSize is taken from the most recent page.
                            result.totalSize = fetchResult.totalSize;
                        }
                        // Need to fetch again?
                        if (fetchResult.results.size() < limit) {
                            break;
                        } else if (result.results.size() >= result.totalSize) {
                            break;
                        } else
                            offset += limit;

                        // waitForResult() blocks this background task until the page task finishes.
                        fetchResult = fetchPage(offset, limit).waitForResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }
        }).execute(null);
    }

    /**
     * Fetch CircleTypes one page. Store the fetched response to pageCache temporarily
     */
    public static NetworkTask<?, ?, PagedResult<CircleType>> fetchPage(final Integer offset, final Integer limit) {
        // Offset and limit together form the key, so the same offset with a different limit is a
        // separate entry.
        final Pair<Integer, Integer> key = new Pair<>(offset, limit);
        NetworkTask<Void, Void, PagedResult<CircleType>> getTask;

        if (!pageCache.isEmpty() && pageCache.containsKey(key)) {
            getTask = (NetworkTask<Void, Void, PagedResult<CircleType>>) new NetworkTask<Void, Void, PagedResult<CircleType>>() {
                @Override
                protected PagedResult<CircleType> doInBackground(Void voids) {
                    return pageCache.get(key);
                }
            }.execute(null);
        } else {
            synchronized (pendingRequests) {
                if (!accountListenerAdded) {
                    accountListenerAdded = true;
                    AccountManager.addAccountListener(accountListener);
                }

                final boolean served = pendingRequests.isEmpty() || key.equals(loadingKey);
                // This task is not started here. handleResult executes it after the network call
                // ends, and it then reads the cache under its own key. If the call in flight was
                // for another key, the task requests its own page.
                getTask = new NetworkTask<Void, Void, PagedResult<CircleType>>() {
                    @Override
                    protected PagedResult<CircleType> doInBackground(Void aVoid) {
                        PagedResult<CircleType> page = pageCache.get(key);
                        if (page == null && !served) {
                            // The network call that ran was for another page, so request this one.
                            try {
                                page = CircleType.fetchPage(offset, limit).waitForResult();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return page;
                    }
                };

                // Enqueue current task
                pendingRequests.add(getTask);

                // Only the first queued request starts a network call. Requests made while it is
                // in flight are run together when it completes.
                if (pendingRequests.size() == 1) {
                    loadingKey = key;

                    Callback<PagedResult<CircleType>> callback = new Callback<PagedResult<CircleType>>() {
                        @Override
                        protected void onResult(PagedResult<CircleType> result) {
                            handleResult(result);
                        }

                        @Override
                        public void onError(int errorCode) {
                            super.onError(errorCode);
                            // On error nothing is cached, but the waiting tasks are still executed
                            // so they do not stay unstarted.
                            handleResult(null);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        // Caches before running the queued tasks so they can read the new page. A
                        // null result is not stored, so the next fetchPage for that key goes to
                        // the network again.
                        protected void handleResult(PagedResult<CircleType> result) {
                            // Store the result into cache
                            if (result != null)
                                pageCache.put(key, result);

                            synchronized (pendingRequests) {
                                // Execute all pending tasks
                                for (NetworkTask<?, ?, PagedResult<CircleType>> task : pendingRequests)
                                    task.execute(null);
                                // Emptying the queue lets the next uncached request start a new
                                // network call.
                                pendingRequests.clear();
                            }
                        }
                    };

                    NetworkCircle.listCircleType(offset, limit)
                            .addCallback(callback);
                }

            }
        }

        // On a cache miss the returned task may not have started yet.
        return getTask;
    }

    //</editor-fold>

    /**
     * All circle types, as the search page lists them.
     */
    public static LoadTask<?, ?, NetworkResponse.Result<CircleType>> loadAll() {
        return fetchAll().then(new LoadTask<PagedResult<CircleType>, Void, NetworkResponse.Result<CircleType>>() {
            @Override
            protected NetworkResponse.Result<CircleType> run(PagedResult<CircleType> page) {
                NetworkResponse.Result<CircleType> result = new NetworkResponse.Result<>();
                if (page != null) {
                    result.items = page.results;
                    result.total = page.totalSize;
                }
                return result;
            }
        });
    }

    /**
     * Find the CircleType whose defaultType equals the given type
     */
    public static NetworkTask<?, Void, CircleType> findByDefaultType(final String type) {
        // Returns the first item whose defaultType equals the given type, or null if none matches.
        // Raises an error when the fetched page or its results list is null.
        return CircleType.fetchAll()
                .then(new NetworkTask<PagedResult<CircleType>, Void, CircleType>() {
                    @Override
                    protected CircleType doInBackground(PagedResult<CircleType> circleTypePagedResult) {
                        CircleType circleType = null;
                        if (circleTypePagedResult != null && circleTypePagedResult.results != null) {
                            ArrayList<CircleType> result = circleTypePagedResult.results;
                            // Find the first match item
                            for (CircleType item : result) {
                                // Null items and null defaultType are skipped. A null type never
                                // matches, since String.equals(null) is false.
                                if (item != null && item.defaultType != null && item.defaultType.equals(type)) {
                                    circleType = item;
                                    break;
                                }
                            }
                        } else
                            onError(-2147483645);
                        return circleType;
                    }
                });
    }

}
