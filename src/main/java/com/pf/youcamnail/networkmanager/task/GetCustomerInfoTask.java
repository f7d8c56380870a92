/*
 * Resolves brand details for a set of customer IDs. It answers from a local database when every ID
 * is stored and current, and otherwise asks the server for all of them at once. Freshness is
 * judged by two modified stamps per brand: those in each BrandRequest are compared with those
 * saved in AppPreferences. After a successful fetch the request's stamps are saved, so an
 * identical request next time is served locally. Stored rows are dropped whenever the locale name
 * differs from the language saved by the last successful fetch.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.Callback;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.database.customerinfo.CustomerInfoDao;
import com.pf.youcamnail.networkmanager.state.NewBadgeState;
import com.pf.youcamnail.networkmanager.task.RetrieveBeautyTipStatusResponse.BrandRequest;
import com.pf.youcamnail.utility.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetCustomerInfoTask extends HttpTask
{
    public static interface GetCustomerInfoCallback extends Callback<CustomerListResponse, TaskError, Void>
    {
    }

    private final NetworkManager networkManager;
    private final GetCustomerInfoCallback callback;
    /**
     * customerIds keeps request order and any repeats for the query; customerSpecs maps each ID
     * string to its request, a later duplicate replacing an earlier one.
     */
    private final Collection<String> customerIds;
    private final Map<String, BrandRequest> customerSpecs;

    public GetCustomerInfoTask(final NetworkManager networkManager, final List<BrandRequest> customerSpecs, final GetCustomerInfoCallback callback)
    {
        this.networkManager = networkManager;
        this.customerIds = new ArrayList<String>();
        this.customerSpecs = new HashMap<String, BrandRequest>();

        for (final BrandRequest spec : customerSpecs)
        {
            this.customerSpecs.put(String.valueOf(spec.customerId), spec);
            this.customerIds.add(String.valueOf(spec.customerId));
        }

        this.callback = callback;
    }

    @Override
    public void execute()
    {
        // Runs first so rows stored for another language are deleted before the cache check and
        // cannot be returned.
        clearCacheIfLanguageChanged();

        // With no DAO, both the cache check and the storing of results are skipped, so every run
        // goes to the server.
        final CustomerInfoDao dao = NetworkDatabaseManager.getCustomerInfoDao();

        boolean needRetreive = true;
        // check local data is cached
        if (dao != null)
        {
            final List<BrandEntity> brandList = new ArrayList<>();

            int count = 0;
            for (final String brand : customerIds)
            {
                final BrandEntity entity = dao.findByCustomerId(brand);
                if (entity != null && isBrandCached(entity))
                {
                    count++;
                    brandList.add(entity);
                }
            }

            // Only a full hit skips the network; one missing or stale brand refetches every ID. An
            // empty ID list gives 0 equal to size, so an empty response is sent without any
            // request.
            if (count == customerIds.size())
            {
                needRetreive = false;
                callback.onSuccess(new CustomerListResponse(brandList));
            }
        }

        if (!needRetreive)
        {
            return;
        }

        try
        {
            // buildUrl sends the request and returns the reply text, parsed here as a JSON object.
            final CustomerListResponse response = new CustomerListResponse(new JSONObject(buildUrl()));

            final ResponseStatus status = response.getStatus();

            if (status != ResponseStatus.OK)
            {
                LogFormatter.logError("GetCustomerInfoTask", "call mCallback.error");
                // A non-OK reply leaves the database, stamps and saved language untouched.
                callback.onError(new TaskError(status, null));
            }
            else
            {
                // insert result to local database
                if (dao != null)
                {
                    for (final BrandEntity brand : response.getCustomers())
                    {
                        final BrandEntity old = dao.insert(brand.getCustomerId(), brand);

                        // replace the stored entry when its update date changed
                        if (old != null && old.getUpdateDate() != brand.getUpdateDate())
                        {
                            dao.deleteByCustomerId(brand.getCustomerId());
                            dao.insert(brand.getCustomerId(), brand);
                        }

                        // save the new modify, unmodify to cache
                        updateCachedBrand(brand);

                        // only on the first brand query
                        if (AppPreferences.isFirstQueryBrand())
                        {
                            // On the first brand query each returned brand is registered and
                            // marked seen at once, so none shows a new badge.
                            NewBadgeState.BRAND.register(brand.getCustomerId());
                            NewBadgeState.BRAND.markSeen(brand.getCustomerId());
                        }
                    }
                }

                // done
                AppPreferences.markFirstQueryBrandDone();

                // The language is saved only after a successful fetch, so the next run compares
                // against the language the stored rows came in; the first-query flag above is
                // cleared even without a database.
                saveLanguage();

                LogFormatter.logVerbose("GetCustomerInfoTask", "call mCallback.complete()");

                callback.onSuccess(response);
            }
        }
        catch (final Exception e)
        {
            LogFormatter.logError("GetCustomerInfoTask", e);
            // Exceptions from parsing, the database or the callback itself all end here.
            callback.onError(new TaskError(null, e));
        }
        finally
        {
            LogFormatter.logVerbose("GetCustomerInfoTask", "finally");
        }
    }

    @Override
    public void onError(TaskError error)
    {
        callback.onError(error);
    }

    private String buildUrl()
    {
        final String lang = LocaleInfo.getLocaleName();

        // fire request
        final HttpRequest request = new HttpRequest(NetworkManager.getCustomerInfoUrl());

        NetworkManager.addCommonParams(request);

        request.addParam("lang", lang);
        request.addParam("customerIds", joinIds(customerIds));

        return sendRequest(request);
    }

    /**
     * Joins IDs with commas and no spaces, e.g. 12, 34 and 56 give "12,34,56"; an empty collection
     * gives an empty string.
     */
    private String joinIds(final Collection<String> idList)
    {
        if (idList.size() <= 0)
        {
            return "";
        }

        final Iterator<String> iter = idList.iterator();

        final StringBuilder builder = new StringBuilder();
        builder.append(iter.next());

        while (iter.hasNext())
        {
            builder.append(",");
            builder.append(iter.next());
        }

        return builder.toString();
    }

    // retrieve local cached modify infomation
    private boolean isBrandCached(final BrandEntity brand)
    {
        // Compares both saved stamps with the request for this ID; e.g. a request with newModified
        // 5 and updateModified 7 is a hit only when the saved values are 5 and 7, while saved 5
        // and 6 forces a fetch.
        final BrandRequest spec = customerSpecs.get(brand.getCustomerId());
        final long newModified = AppPreferences.getNewModified(brand.getCustomerId());
        final long updateModified = AppPreferences.getUpdateModified(brand.getCustomerId());

        if (newModified == spec.newModified && updateModified == spec.updateModified)
        {
            return true;
        }

        return false;
    }

    // update modify cache
    private void updateCachedBrand(final BrandEntity dbBrand)
    {
        final BrandRequest spec = customerSpecs.get(dbBrand.getCustomerId());

        // The saved stamps come from the caller's request, not the server reply, so they match
        // what isBrandCached compares against next time.
        AppPreferences.setNewModified(dbBrand.getCustomerId(), spec.newModified);
        AppPreferences.setUpdateModified(dbBrand.getCustomerId(), spec.updateModified);
    }

    // clear local database
    private void clearCacheIfLanguageChanged()
    {
        final CustomerInfoDao dao = NetworkDatabaseManager.getCustomerInfoDao();

        if (dao == null)
        {
            return;
        }

        final String lang = LocaleInfo.getLocaleName();
        final String cached = AppPreferences.getBrandLanguage();

        // A mismatch deletes every stored brand, not only those in this request.
        if (!lang.equals(cached))
        {
            dao.deleteAll();
        }
    }

    // save language
    private void saveLanguage()
    {
        AppPreferences.setBrandLanguage(LocaleInfo.getLocaleName());
    }
}
