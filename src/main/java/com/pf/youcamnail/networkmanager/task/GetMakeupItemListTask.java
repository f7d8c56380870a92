/*
 * Keeps a locally stored list of makeup items in step with the server. runTask serves the stored
 * items when the store is non-empty, the locale matches the language saved with it and the
 * requested version equals the last saved one. Otherwise it clears the store and pages through the
 * server list 30 items at a time. It re-inserts every fetched item with a new mark computed
 * against the previous list, saves version, count and language, and reports the fetched list. A
 * non-OK page status or any exception ends in onError instead.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.TaskCallback;
import com.pf.youcamnail.networkmanager.NetworkConstants;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemDao;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.utility.PreferenceHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class GetMakeupItemListTask extends NetworkTask {

    private final long requestVersion;
    private final MakeupItemListCallback callback;
    private final NetworkManager networkManager;
    /**
     * Fixed at -1 and passed as the cursor to every dao read and insert.
     */
    private final long cursor = -1;

    public interface MakeupItemListCallback extends
            TaskCallback<MakeupItemListResponse, TaskError, Void> {
    }

    /**
     * The network manager is taken from the app globals at construction, not at run time.
     */
    public GetMakeupItemListTask(long version, MakeupItemListCallback callback) {
        networkManager = Globals.getInstance().getNetworkManager();
        requestVersion = version;
        this.callback = callback;
    }

    @Override
    public void runTask() {
        Log.debug("GetMakeupItemListTask", "run");
        final MakeupItemDao dao = NetworkDatabaseManager.getMakeupItemDao();

        List<MakeupItemMetadata> currMakeupItems = dao.getItems(cursor);

        // A cache hit needs all three conditions; e.g. a changed locale forces a refetch even when
        // the version matches.
        if (!(currMakeupItems.size() > 0 && LocaleInfo.getLocaleName().equals(PreferenceHelper.getLookLanguage())
                && requestVersion == PreferenceHelper.getMkLastModified())) {

            List<MakeupItemMetadata> makeupItems = new ArrayList<MakeupItemMetadata>();
            List<MakeupItemMetadata> tempItems;

            // After a language change the old items are dropped from comparison, so with an empty
            // previous list every item gets isNew false and none is marked new.
            if (!LocaleInfo.getLocaleName().equals(PreferenceHelper.getLookLanguage())) {
                currMakeupItems = new ArrayList<MakeupItemMetadata>();
            }

            // Sorted by date because binarySearch below uses the same comparator and requires that
            // order.
            Collections.sort(currMakeupItems, new ByDateComparator());

            // The store is emptied before any page is fetched, so a failure during paging leaves
            // it empty.
            dao.clear();
            // Server indexes start at 1 here and advance by the number of items received.
            int startIndex = 1;
            try {
                Boolean hasMore = true;
                while (hasMore) {
                    tempItems = new ArrayList<MakeupItemMetadata>();

                    ResponseStatus response = fetchItems(startIndex, 30,
                            tempItems);

                    if (response != ResponseStatus.OK) {
                        Log.e("GetMakeupItemListTask", "server response error status: " + response);
                        callback.onError(new TaskError(response, null));
                        // stops paging; the items fetched so far are neither stored nor reported
                        return;
                    } else {
                        makeupItems.addAll(tempItems);
                    }

                    startIndex += tempItems.size();
                    // A page shorter than 30 ends paging, e.g. pages of 30, 30 and 12 stop after
                    // the third request with 72 items; a list that is an exact multiple of 30
                    // costs one extra request that returns fewer.
                    if (tempItems.size() != 30) {
                        hasMore = false;
                    }

                }

                Set<String> currSet = collectIds(currMakeupItems);

                boolean found = false;
                boolean isNew;
                MakeupItemMetadata currItem;
                for (int i = 0; i < makeupItems.size(); ++i) {
                    currItem = makeupItems.get(i);

                    // isNew is true when the guid appears in the previous list.
                    isNew = currSet.contains(currItem.guid);
                    // found is true when some previous item has an equal date; an item is stored
                    // as new only when its guid was known and no previous item shares its date,
                    // e.g. previous guid A at date D1 and fetched A at D2 with nothing previous at
                    // D2 gives new.
                    found = Collections.binarySearch(currMakeupItems, currItem, new ByDateComparator()) >= 0;
                    // Each item is inserted with its position in the fetched list.
                    dao.insertItem(i, cursor, new MakeupItemMetadata(currItem.data, !found && isNew));
                }
                // Saved only after every insert succeeds, so a run that fails midway is not
                // recorded as current.
                PreferenceHelper.setMkLastModified(requestVersion);
                PreferenceHelper.setMkListTotalCount(makeupItems.size());
                PreferenceHelper.setLookLanguage(LocaleInfo.getLocaleName());

                // The result carries the items as fetched, not the copies stored with new marks.
                MakeupItemListResponse result = new MakeupItemListResponse();
                result.setMakeupItems(makeupItems);
                result.setTotalCount(makeupItems.size());
                callback.onResult(result);
                Log.debug("GetMakeupItemListTask", "complete");

            } catch (Exception e) {
                Log.e("GetMakeupItemListTask", e.getMessage());
                // A null status with the exception marks a failure without a server status.
                callback.onError(new TaskError(null, e));
            }
        } else {
            MakeupItemListResponse result = new MakeupItemListResponse();
            // The cached path rereads the store and reports the count saved at the last full
            // fetch.
            result.setMakeupItems(dao.getItems(cursor));
            result.setTotalCount(PreferenceHelper.getMkListTotalCount());
            callback.onResult(result);
        }
    }

    /**
     * Duplicate guids collapse into one entry.
     */
    private Set<String> collectIds(List<MakeupItemMetadata> items) {
        Set<String> ids = new HashSet<String>();
        for (MakeupItemMetadata item : items) {
            ids.add(item.guid);
        }
        return ids;
    }

    /**
     * Orders by the date field's natural order; m1.date must be non-null.
     */
    class ByDateComparator implements Comparator<MakeupItemMetadata> {
        @Override
        public int compare(MakeupItemMetadata m1, MakeupItemMetadata m2) {
            return m1.date.compareTo(m2.date);
        }
    }

    @Override
    public void notifyFailure(TaskError error) {
        callback.onError(error);

    }

    public enum Order {
        TOP, NEW
    }

    /**
     * Same request shape as the category task, plus the makeup version and order NEW; checked
     * failures are rethrown unchanged through sneakyThrow.
     */
    private HttpEntity requestPage(int startIndex, int pageNumSize) {
        AndroidHttpClient httpClient = networkManager.getHttpClient();

        String language = LocaleInfo.getLocaleName();

        HttpPost request = new HttpPost();
        try {
            request.setURI(new URI(NetworkManager.getMakeupItemListUrl()));
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            NetworkManager.addCommonParams(nameValuePairs);

            nameValuePairs.add(new BasicNameValuePair("lang", language));

            nameValuePairs
                    .add(new BasicNameValuePair("makeupVer", String.valueOf(NetworkConstants.makeupVersion)));

            nameValuePairs.add(new BasicNameValuePair("sindex", String.valueOf(startIndex)));

            nameValuePairs.add(new BasicNameValuePair("count", String.valueOf(pageNumSize)));

            nameValuePairs.add(new BasicNameValuePair("order", Order.NEW.name().toString()));

            request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(request);

            return response.getEntity();

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Fills the caller's list only on an OK status and returns that status, leaving the caller to
     * decide whether to stop; exceptions from the request or parsing propagate to runTask's catch.
     */
    private ResponseStatus fetchItems(int startIndex, int pageNumSize,
            List<MakeupItemMetadata> makeupItems) {

        MakeupItemListResponse baseResponse;

        HttpEntity entity = null;
        entity = requestPage(startIndex, pageNumSize);
        baseResponse = new MakeupItemListResponse(entity);
        ResponseStatus status = baseResponse.getStatus();

        if (status == ResponseStatus.OK) {
            makeupItems.addAll(baseResponse.getMakeupItems());
        }

        return status;

    }

    // rethrows the original throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased, so the throw succeeds for any type; the RuntimeException return type
        // lets callers write throw sneakyThrow(t).
        throw (T) t;
    }
}
