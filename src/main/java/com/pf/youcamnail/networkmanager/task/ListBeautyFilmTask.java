/*
 * Returns one page of beauty films for a category, served from the local film cache where possible
 * and fetched from the server otherwise. runTask first clears the category's cache if the stored
 * language or version no longer match. It then collects the cached films that follow one another
 * from startIndex. If those cover the page, or reach the end of the list, they are returned at
 * once. Otherwise only the remainder is requested through fetchPage; new films are stored at the
 * following indices, the combined list goes to the callback, and the language and version are
 * saved as the cache state.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.http.AndroidHttpClient;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.TaskCallback;
import com.pf.youcamnail.networkmanager.NetworkConstants;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;
import com.pf.youcamnail.networkmanager.database.BeautyFilmCache;
import com.pf.youcamnail.networkmanager.database.BeautyFilmMetadata;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.utility.PreferenceHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class ListBeautyFilmTask extends NetworkTask
{
    public interface ListBeautyFilmCallback extends TaskCallback<BeautyFilmListResponse, TaskError, Void>
    {
    }

    /**
     * Index of the first film requested. The cache and the sindex server parameter use the same
     * index values.
     */
    private final int startIndex;
    private final int count;
    private final long categoryId;
    /**
     * Known size of the full list. A value of 0 or less turns off the end-of-list check on the
     * cache path.
     */
    private final long totalCount;
    /**
     * Checked against the stored last-modified value, and saved after a successful fetch.
     */
    private final long version;

    private final NetworkManager networkManager;
    private final ListBeautyFilmCallback callback;

    private String tag = "ListBeautyFilmTask";

    public ListBeautyFilmTask(NetworkManager networkManager,
            int startIndex,
            int count,
            long categoryId,
            long totalCount,
            long version,
            ListBeautyFilmCallback callback)
    {
        this.networkManager = networkManager;
        this.callback = callback;

        this.startIndex = startIndex;
        this.count = count;
        this.categoryId = categoryId;
        this.totalCount = totalCount;
        this.version = version;
    }
    
    /* (non-Javadoc)
     * @see com.pf.youcamnail.networkmanager.task.NetworkTask#runTask()
     */
    @Override
    public void runTask()
    {
        Logger.debug(tag, "run");

        HttpEntity entity;
        BeautyFilmListResponse response;

        //The number of the next film from the starting film to be retrieved.
        int currFilmIndex = startIndex;

        BeautyFilmCache filmCache = NetworkDatabaseManager.getBeautyFilmCache();
        // If the cache is stale for this category, it is emptied first, so the cache read below
        // finds nothing old for it.
        if(!isCacheValid())
        {
            filmCache.clear(this.categoryId);
        }

        Collection<BeautyFilmMetadata> resultFilms = new ArrayList<BeautyFilmMetadata>();

        //Try to fill the result from the cache first.
        if(filmCache != null)
        {
            Collection<BeautyFilmMetadata> resultFromCache = filmCache.getFilms(categoryId);
            // The cache is read only when it holds films for this category and the network is
            // available. Otherwise the code goes straight to the server fetch.
            if(resultFromCache != null && !resultFromCache.isEmpty() && NetworkManager.isNetworkAvailable())
            {
                //Retrieve films as many as possible.
                for(int filmIndex = 0; filmIndex < count; ++currFilmIndex, ++filmIndex)
                {
                    BeautyFilmMetadata filmMetaData = filmCache.getFilm(currFilmIndex, categoryId);

                    //Try to fill the result if there is a cached film.
                    if(null != filmMetaData)
                    {
                        resultFilms.add(filmMetaData);
                    }
                    //Otherwise, there is no more continuous cached film.
                    else
                    {
                        // Stops at the first gap, so only a run of films without gaps starting at
                        // startIndex is used.
                        break;
                    }
                }
                //If the cache covers the requested range, or the last cached film is the end of the entire list,
                //we can return the cached films.
                if(currFilmIndex == startIndex + count
                        || (totalCount > 0 && currFilmIndex == totalCount + 1))
                {
                    // Example: startIndex 1, count 10, totalCount 7, with films 1 to 7 cached. The
                    // loop breaks with currFilmIndex 8, which is not 11 but equals totalCount plus
                    // 1, so the seven cached films are returned.
                    BeautyFilmListResponse cachedFilmResult = new BeautyFilmListResponse();
                    cachedFilmResult.setFilms(resultFilms);
                    callback.onResult(cachedFilmResult);
                    return;
                }
            }
        }

        //The number of the films which are retrieved from the database.
        final int retrievedCount = currFilmIndex - startIndex;
        // Example: startIndex 0, count 10, with films 0 to 3 cached. currFilmIndex is 4 and
        // retrievedCount is 4, so fetchPage(4, 6) asks only for the six missing films.
        try
        {
            //Try to fetch the remaining films.
            entity = fetchPage(currFilmIndex, count - retrievedCount);
            // The second constructor argument is passed as null.
            response = new BeautyFilmListResponse(entity, null);
            ResponseStatus status = response.getStatus();
            if(status != ResponseStatus.OK)
            {
                Logger.error(tag, "call mCallback.error");

                callback.onError(new TaskError(status, null));
            }
            else
            {
                Logger.debug(tag, "call mCallback.complete()");

                Collection<BeautyFilmMetadata> films = response.getFilms();
                for (BeautyFilmMetadata film : films)
                {
                    // Films already taken from the cache, by equals, are skipped, so they are
                    // neither stored twice nor moved to a new index.
                    if(resultFilms == null || !resultFilms.contains(film))
                    {
                        // Each new film takes the next free index after the cached run, so the
                        // cache stays free of gaps for the next call.
                        filmCache.putFilm(currFilmIndex, categoryId, film);
                        ++currFilmIndex;
                        resultFilms.add(film);
                    }
                }
                // The callback receives the cached run followed by the newly fetched films.
                response.setFilms(resultFilms);
                callback.onResult(response);

                // Runs only on the success path, after the callback. A failed fetch leaves the
                // previous language and version records unchanged.
                saveCacheState();
            }
        }
        catch(Exception e)
        {
            Logger.error(tag,e);
            // Any exception from the request, from parsing or from writing to the cache is
            // reported. Films already gathered from the cache are dropped in that case.
            callback.onError(new TaskError(null, e));
        }
        finally
        {
            Logger.debug(tag, "finally");
        }
    }
    
    /* (non-Javadoc)
     * @see com.pf.youcamnail.networkmanager.task.NetworkTask#notifyFailure()
     */
    @Override
    public void notifyFailure(TaskError taskError)
    {
        callback.onError(taskError);
    }
    
    /**
     * The startIndex parameter hides the field, so sindex is the first index not found in the
     * cache, not the original page start.
     */
    private HttpEntity fetchPage(int startIndex, int remainingFilms)
    {
        AndroidHttpClient httpClient = networkManager.getHttpClient();
        String lang = LocaleInfo.getLocaleName();

        HttpPost httpRequest = new HttpPost();

        // Add common header fields

        NetworkManager.addHeaders(httpRequest);

        try
        {
            httpRequest.setURI(new URI(NetworkManager.getFilmListUrl()));

            List<NameValuePair> param = new ArrayList<NameValuePair>();

            NetworkManager.addCommonParams(param);

            param.add(new BasicNameValuePair("lang", lang));

            // contentVer is the app's film content version constant. It is separate from the
            // version field used for cache validation.
            param.add(new BasicNameValuePair("contentVer", String.valueOf(NetworkConstants.filmContentVersion)));
            param.add(new BasicNameValuePair("categoryId", String.valueOf(categoryId)));
            param.add(new BasicNameValuePair("sindex", String.valueOf(startIndex)));
            param.add(new BasicNameValuePair("count", String.valueOf(remainingFilms)));

            // Set body
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param);

            httpRequest.setEntity(entity);

            HttpResponse httpResponse = httpClient.execute(httpRequest);

            return httpResponse.getEntity();
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Valid only when both the stored language for this category equals the current locale name
     * and the stored last-modified value equals version.
     */
    private boolean isCacheValid()
    {
        return PreferenceHelper.getBeautyFilmLanguage(this.categoryId)
                .equals(LocaleInfo.getLocaleName()) &&
                PreferenceHelper.getBeautyFilmLastModified(this.categoryId) == this.version;
    }

    /**
     * Records the locale and version that the cached films belong to, so that isCacheValid passes
     * on the next run under the same conditions.
     */
    private void saveCacheState()
    {
        PreferenceHelper.setBeautyFilmLanguage(this.categoryId, LocaleInfo.getLocaleName());
        PreferenceHelper.setBeautyFilmLastModified(this.categoryId, this.version);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
