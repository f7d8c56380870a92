/*
 * Fetches the SKU series list for the requested types, either from the local SKU database or from
 * the server. execute first loads cached series for the task's types. It then asks
 * shouldSkipRequest whether the saved language, version, sync state and status timestamps all
 * still match, and if so it returns the cache at once. Otherwise it clears the whole cache on a
 * language change, posts the request through HttpTask.sendRequest and merges the response into the
 * database. After that it records language, version and time in AppPreferences, saves this task's
 * skuStatusArray to SkuSyncHelper and reports the result to the callback.
 */
package com.pf.youcamnail.networkmanager.task;

import android.text.TextUtils;

import com.pf.common.utility.Log;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.MakeupConfig;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.TestConfigHelper;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.sku.SkuDao;
import com.pf.youcamnail.networkmanager.database.sku.SkuTypeRecord;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.utility.AppPreferences;
import com.pf.youcamnail.utility.SkuSyncHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import com.pf.common.utility.HttpRequest;

public class GetSkusTask extends HttpTask {
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final NetworkManager networkManager;
    private final Collection<String> secretIds;
    private final Collection<String> skuTypes;
    /**
     * Status entries given by the caller; shouldSkipRequest compares them with the saved statuses
     * to decide whether to refetch, and after a successful fetch they become the saved statuses.
     */
    private final JSONArray skuStatusArray;
    private final GetSkusCallback callback;
    private final String brandId;

    public interface GetSkusCallback extends Callback<SkuListResponse, TaskError, Void> {
    }

    public GetSkusTask(NetworkManager host,
                       Collection<String> secretIds,
                       Collection<String> skuTypes,
                       JSONArray skuStatusArray, GetSkusCallback callback, String brandId) {
        this.networkManager = host;
        this.secretIds = secretIds;
        this.skuTypes = skuTypes;
        this.skuStatusArray = skuStatusArray;
        this.callback = callback;
        this.brandId = brandId;
    }

    @Override
    public void execute() {
        final String TAG = "GetSkusTask";

        // The DAO may be null; the merge step below checks for that before inserting anything.
        final SkuDao dao = NetworkDatabaseManager.getSkuDao();

        // get skuItems
        List<Sku.SkuSeries> skuItems = loadCachedSkus();

        // The cached series loaded above are used only on this path, where they are wrapped in a
        // fresh response and handed to the callback without any network call.
        if (shouldSkipRequest()) {
            SkuListResponse response = new SkuListResponse();
            response.addSkus(skuItems);
            callback.onSuccess(response);
            return;
        }

        // Language changed: remove cached sku files and database entries
        if (!AppPreferences.getSkuLanguage(Globals.getContext(), "").equals(LocaleInfo.getLocaleName())) {
            // Deletes the files of every cached series by GUID, across all types and not only this
            // task's types, before the table is emptied, so entries of the old language are not
            // mixed with the new response.
            List<Sku.SkuSeries> allSkuItems = loadAllCachedSkus();
            for (Sku.SkuSeries skuItem : allSkuItems) {
                Sku.deleteSku(skuItem.skuGUID);
            }
            dao.deleteAll();
        }

        try {
            String json = requestSkuJson();
            // requestSkuJson returns "" when every attempt fails. The JSONObject constructor
            // then throws, and the catch below reports it.
            SkuListResponse result = new SkuListResponse(new JSONObject(json));

            // Any status other than OK goes to the callback without touching the database, the
            // preferences or the saved statuses.
            NetworkManager.ResponseStatus status = result.getStatus();

            if (status != NetworkManager.ResponseStatus.OK) {   // not ok, call mCallback.error
                Log.e(TAG, "call mCallback.error");
                callback.onError(new TaskError(status, null));
                return;
            }

            if (dao != null) { // save data to database if it newer
                for (SkuListResponse.SkuEntry entry : result.getEntries()) {
                    Sku.SkuSeries existing = dao.insert(entry.sku.type, entry.sku.skuId, entry.sku, entry.rawJson);

                    // if existing item is not null and lastModified is different, do update-replace
                    if (existing != null && existing.lastModified != entry.sku.lastModified) {
                        dao.update(entry.sku.type, entry.sku.skuId, entry.sku, entry.rawJson);
                        // After the update, the result's entry for this sku id is set to the
                        // series returned by insert rather than the fetched one.
                        result.putSku(entry.sku.skuId, existing);
                    }
                }
            }

            Log.info(TAG, "call mCallback.complete()");
            // shouldSkipRequest reads these on the next run: the stored language and the stored
            // version must match there for the request to be skipped, and the version written is
            // the same constant it compares against.
            AppPreferences.setSkuLanguage(Globals.getContext(), LocaleInfo.getLocaleName());
            AppPreferences.setSkuVersion(Globals.getContext(), 26.0F);
            AppPreferences.setSkuStatusUpdateTime(Globals.getContext(), System.currentTimeMillis());

            // The array is saved under SKU_STATUS_ARRAY, the key parseStatuses looks up in
            // SkuSyncHelper's status object on the next run.
            JSONObject organizedSkuStatus = new JSONObject();
            organizedSkuStatus.put("SKU_STATUS_ARRAY", skuStatusArray);
            SkuSyncHelper.INSTANCE.saveStatuses(organizedSkuStatus);
            SkuSyncHelper.INSTANCE.sync();

            callback.onSuccess(result);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            callback.onError(new TaskError(null, e));
        } finally {
            Log.info(TAG, "finally");
        }
    }

    @Override
    public void onError(TaskError error) {
        // Failures reported through HttpTask.notifyFailure arrive here and go straight to the
        // caller's callback.
        callback.onError(error);
    }

    private String requestSkuJson() {
        // The same locale name is later stored as the SKU language after a successful fetch.
        String lang = LocaleInfo.getLocaleName();

        HttpRequest request = new HttpRequest(NetworkManager.getSkusUrl());
        NetworkManager.addCommonParams(request);

        request.addParam("lang", lang);
        request.addParam("makeupVer", String.valueOf(MakeupConfig.version));
        // Both lists are sent as single comma-joined values; an empty list sends an empty
        // parameter.
        request.addParam("secretIds", joinValues(secretIds));
        request.addParam("type", joinValues(skuTypes));
        request.addParam("skuFormatVer", String.valueOf(3.0F));
        if (!TextUtils.isEmpty(brandId)) {
            request.addParam("brandId", brandId);
        }

        // test
        if (TestConfigHelper.getInstance().isTestConfig()) {
            // The country override is added only under the test config and only when it is
            // non-empty.
            String country = TestConfigHelper.getInstance().getSkuCountry();
            if (!TextUtils.isEmpty(country)) {
               request.addParam("country", country);
            }
        }

        return sendRequest(request);
    }

    /**
     * Joins with commas and no spaces, e.g. ["a","b","c"] gives "a,b,c"; the first element is
     * appended before the loop so no leading comma appears, and an empty collection gives "".
     */
    private String joinValues(Collection<String> collection) {
        if (collection.size() <= 0) {
            return "";
        }

        Iterator<String> itr = collection.iterator();

        StringBuilder sb = new StringBuilder();
        sb.append(itr.next());

        while (itr.hasNext()) {
            sb.append(",").append(itr.next());
        }

        return sb.toString();
    }

    // cached skus are used while language, version and country match, unless the saved sku statuses changed
    private boolean shouldSkipRequest() {
        boolean isSameLanguage = AppPreferences.getSkuLanguage(Globals.getContext(), "").equals(LocaleInfo.getLocaleName());
        boolean isSameVersion = (26.0F == AppPreferences.getSkuVersion(Globals.getContext(), 0.0F));
        boolean isSameCountry = SkuSyncHelper.INSTANCE.isUpToDate();

        // parseStatuses yields null when the saved object lacks the key or cannot be read, and
        // statusesChanged treats null as changed, so a missing saved state forces a fetch.
        boolean isStatusChanged = statusesChanged(parseStatuses(SkuSyncHelper.INSTANCE.getStatusArray()));

        // The request is skipped only when, besides the above, isUpToDate() is true. A fetch
        // needs a language or version mismatch, a status change, or isUpToDate()
        // false.
        boolean condition = isSameLanguage && isSameVersion && !isStatusChanged && isSameCountry;

        return condition;
    }

    /**
     * Unwraps the SKU_STATUS_ARRAY key; any failure, including a missing key, is logged and turned
     * into null rather than thrown.
     */
    public List<SkuTypeRecord> parseStatuses(JSONObject organizedSkuStatus) {
        try {
            JSONArray array = organizedSkuStatus.getJSONArray("SKU_STATUS_ARRAY");

            return parseStatusArray(array);
        } catch (Exception e) {
            Log.info("GetSkusTask", "create SkuStatus from json failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds one SkuTypeRecord per element in array order; if any element fails, the whole list is
     * dropped and null is returned, so callers get all entries or none.
     */
    private List<SkuTypeRecord> parseStatusArray(JSONArray array) {
        try {
            int length = array.length();

            List<SkuTypeRecord> records = new ArrayList<SkuTypeRecord>(length);

            for (int i = 0; i < length; i++) {
                JSONObject o = array.getJSONObject(i);
                SkuTypeRecord info = new SkuTypeRecord(o);
                records.add(info);
            }

            return records;
        } catch (Exception e) {
            Log.info("GetSkusTask", "create SkuStatus from json failed: " + e.getMessage());
            return null;
        }

    }

    /**
     * The saved statuses are compared against the list parsed from this
     * task's skuStatusArray. Unreadable lists or differing sizes count as changed. Comparison is
     * by type, so order does not matter, and for a repeated type the last entry wins.
     */
    private boolean statusesChanged(List<SkuTypeRecord> savedStatuses) {
        if (savedStatuses == null) {
            return true;
        }

        List<SkuTypeRecord> currentStatuses = parseStatusArray(skuStatusArray);

        if (currentStatuses == null || currentStatuses.size() != savedStatuses.size()) {
            return true;
        }

        // Example: saved [{A,5},{B,7}] and current [{B,7},{A,5}] have equal sizes and the same
        // maps, so nothing changed; current [{A,5},{B,8}] differs at B and gives true.
        Map<String, Long> currentByType = new HashMap<String, Long>();
        Map<String, Long> savedByType = new HashMap<String, Long>();

        for (int i = 0; i < currentStatuses.size(); i++) {
            SkuTypeRecord savedStatus = savedStatuses.get(i);

            savedByType.put(savedStatus.getType(), savedStatus.getLastModified());

            SkuTypeRecord currentStatus = currentStatuses.get(i);

            currentByType.put(currentStatus.getType(), currentStatus.getLastModified());
        }

        // Only keys of the current map are looked up; a type absent from the saved map gives null,
        // which equals no Long, so it counts as a change.
        for (String type : currentByType.keySet()) {
            if (!currentByType.get(type).equals(savedByType.get(type))) {
                return true;
            }
        }

        return false;
    }

    private List<Sku.SkuSeries> loadCachedSkus() {
        List<Sku.SkuSeries> result = new ArrayList<Sku.SkuSeries>();

        final SkuDao dao = NetworkDatabaseManager.getSkuDao();

        if (dao != null) {
            // One timestamp is taken before the loop, so every type is loaded against the same
            // instant.
            long expireTime = System.currentTimeMillis();

            for (String type : skuTypes) {
                Collection<Sku.SkuSeries> skuItems = dao.loadByType(type, expireTime);

                // A type that yields null is skipped rather than failing the whole load.
                if (skuItems == null) {
                    continue;
                }

                result.addAll(skuItems);
            }
        }

        return result;
    }

    /**
     * Unlike loadCachedSkus this ignores type and passes no time, loading every stored series;
     * execute calls it only for the language-change cleanup.
     */
    private List<Sku.SkuSeries> loadAllCachedSkus() {
        List<Sku.SkuSeries> result = new ArrayList<Sku.SkuSeries>();

        final SkuDao dao = NetworkDatabaseManager.getSkuDao();

        if (dao != null) {

            Collection<Sku.SkuSeries> skuItems = dao.loadAll();
            if (skuItems != null) {
                result.addAll(skuItems);
            }
        }

        return result;
    }


}
