/*
 * Resolves a collection of sku GUIDs into SkuSeries models. It answers from the local sku database
 * when every id is stored and the language is unchanged, and otherwise asks the server. A change
 * between the saved sku language and LocaleInfo first clears cached sku resources and the
 * database, so skus in the old language are not served. Server entries with status code 0 are
 * inserted, and a stored copy with a different lastModified is replaced. Results and failures
 * reach GetSkusCallback through onSuccess and onError.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.MakeupConfig;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.TestConfigHelper;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.sku.SkuDao;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.utility.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SkuListTask extends HttpTask {
    private final NetworkManager manager;
    private final Collection<String> ids;
    private final GetSkusTask.GetSkusCallback callback;

    public SkuListTask(NetworkManager manager, Collection<String> ids, GetSkusTask.GetSkusCallback callback) {
        this.manager = manager;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final String TAG = "GetSkuByGuidsTask";

        SkuDao metaDao = NetworkDatabaseManager.getSkuSeriesDao();

        final String language = AppPreferences.getSkuLanguage(Globals.getAppContext(), "");
        // Comparing the saved sku language with the current locale decides both whether the cache
        // may answer and whether it must be wiped.
        boolean languageChanged = !language.equals(LocaleInfo.getLocaleName());

        // Load sku from cache.
        if (metaDao != null && !languageChanged) {
            List<Sku.SkuSeries> skus = new ArrayList<>();
            int cachedCount = 0;
            // Example: with ids {a, b, c} and only a and c stored, cachedCount is 2 against a size
            // of 3, so the cache cannot answer and the server is asked for all three.
            for (String id : ids) {
                Sku.SkuSeries sku = metaDao.findByGuid(id);
                if (sku != null) {
                    cachedCount++;
                    skus.add(sku);
                }
            }
            // An empty id collection matches with 0 of 0, so it succeeds with an empty response
            // and no request.
            boolean skus_cached = (cachedCount == ids.size()) ? true : false;
            if (skus_cached) {
                // Cached answers use the empty constructor, so the sku map stays empty and entries
                // have no raw JSON.
                SkuListResponse response = new SkuListResponse();
                response.addSkus(skus);
                callback.onSuccess(response);
                return;
            }
        }

        // Resources are deleted before the rows, because getCachedSkus reads the rows to learn
        // which GUIDs to delete.
        if (languageChanged) {
            // Remove the resources of the cached skus.
            for (Sku.SkuSeries sku : getCachedSkus()) {
                Sku.deleteSku(sku.skuGUID);
            }
            // Delete all skus from database.
            if (metaDao != null) {
                metaDao.deleteAll();
            }
        }


        try {
            String jsonString = buildUrl();
            JSONObject json = new JSONObject(jsonString);
            // A reply that is not valid JSON, or an OK reply without a "skus" array, throws and
            // ends in onError.
            SkuListResponse response = new SkuListResponse(json);

            final NetworkManager.ResponseStatus status = response.getStatus();
            if (status != NetworkManager.ResponseStatus.OK) {
                LogFormatter.logError(TAG, "call mCallback.error");
                callback.onError(new TaskError(status, null));
            } else {
                // Without a database the parsed response is still returned, just not stored.
                if (metaDao != null) {
                    for (SkuListResponse.SkuEntry entry : response.getEntries()) {
                        if (entry.statusCode != 0) {
                            // Only entries with status code 0 are stored.
                            continue;
                        }
                        // Replacement happens only when insert returns a model whose lastModified
                        // differs; the sku map then records that returned model under the sku id.
                        Sku.SkuSeries itemRef = metaDao.insert(entry.sku.type, entry.sku.skuId, entry.sku, entry.rawJson);
                        if (itemRef != null && itemRef.lastModified != entry.sku.lastModified) {
                            // The stored sku differs from the server's; replace it.
                            metaDao.deleteByTypeAndId(entry.sku.type, entry.sku.skuId);
                            metaDao.insert(entry.sku.type, entry.sku.skuId, entry.sku, entry.rawJson);
                            response.putSku(entry.sku.skuId, itemRef);
                        }
                    }
                }

                LogFormatter.logVerbose(TAG, "call mCallback.complete()");
                callback.onSuccess(response);
            }
        } catch (Exception e) {
            LogFormatter.logError(TAG, e);
            callback.onError(new TaskError(null, e));
        } finally {
            LogFormatter.logVerbose(TAG, "finally");
        }
    }

    @Override
    public void onError(TaskError err) {
        callback.onError(err);
    }

    private String buildUrl() {
        final String lang = LocaleInfo.getLocaleName();

        HttpRequest request = new HttpRequest(NetworkManager.getSkuByGuidsUrl());
        NetworkManager.addCommonParams(request);
        request.addParam("lang", lang);
        request.addParam("makeupVer", String.valueOf(MakeupConfig.makeupVersion));
        // The format version is sent as the text of a float, "3.0".
        request.addParam("skuFormatVer", String.valueOf(3.0F));
        request.addParam("guids", joinIds(ids));
        // A country filter is added only under a test configuration, and only when one is set.
        if (TestConfigHelper.getInstance().isTestConfig()) {
            String country = TestConfigHelper.getInstance().getSkuCountry();
            if (!country.isEmpty()) {
                request.addParam("country", country);
            }
        }
        return sendRequest(request);
    }

    private String joinIds(Collection<String> ids) {
        // Joins ids with commas and no spaces or escaping; {a, b} yields "a,b" and an empty
        // collection yields an empty string.
        if (ids.size() <= 0) {
            return "";
        }
        Iterator<String> iterator = ids.iterator();
        StringBuilder builder = new StringBuilder();
        builder.append(iterator.next());
        while(iterator.hasNext()) {
            builder.append(",");
            builder.append(iterator.next());
        }
        return builder.toString();
    }
    /**
     * Get all skus stored in the metadata database.
     * @return list of the cached sku models, empty if none.
     */
    private List<Sku.SkuSeries> getCachedSkus() {
        List<Sku.SkuSeries> cached = new ArrayList<>();
        final SkuDao metaDao = NetworkDatabaseManager.getSkuSeriesDao();
        if(metaDao != null) {
            final Collection<Sku.SkuSeries> skus = metaDao.loadAll();
            if (skus != null) {
                cached.addAll(skus);
            }
        }
        return cached;
    }

}
