/*
 * Wraps the cloud-storage and content endpoints in PromisedTask chains that all start from
 * ConfigLoader.instance(). Most methods take an endpoint URL from ConfigLoader.config and cancel
 * with NOT_AVAILABLE when it is absent. They then build an HttpRequest, send it through a NetTask
 * GET or POST stage, pass the text through ConfigLoader.responseProcessor() and parse it into a
 * Cloud model. Config, create and delete results also update the shared quota flag in
 * CloudAlbumService. The sku, ID-system and template calls take their URLs from AppInfo and skip
 * the guard. uploadFiles runs one task per file or part on a caller-chosen executor and builds
 * per-file part e-tag lists once every task reports HTTP 200.
 */
package com.torletro.beautycircle.model.network;

import android.text.TextUtils;

import com.torletro.beautycircle.model.Cloud;
import com.torletro.beautycircle.service.CloudAlbumService;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.torletro.beautycircle.model.Cache;
import com.renvivel.model.Model;
import com.pf.common.cache.CachePolicy;
import com.pf.common.database.CacheDatabase;
import com.pf.common.utility.CollectionUtils;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.Log;
import com.pf.common.utility.NetTask;
import com.pf.common.utility.PromisedTask;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudApi {
    /**
     * A pool of one thread: passing it to uploadFiles makes the part uploads run one after
     * another, because each task's executeOn hands its request to the executor it was given.
     */
    public final static ExecutorService singleThreadPool = Executors.newFixedThreadPool(1);
    /**
     * A pool of four threads: passing it to uploadFiles lets up to four part uploads run at once.
     */
    public final static ExecutorService multiThreadPool = Executors.newFixedThreadPool(4);

    /**
     * Get the cloud storage config.
     */
    public static PromisedTask<?, Float, Cloud.Config> fetchCloudConfig(final String token) {
        // Sends a GET through the cacheable stage. The Expiring policy, passed in as the request
        // body, decides how long a cached answer may be reused, and RequestSigner is set as the
        // response parser.
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                // When the config or this endpoint URL is missing, the chain is cancelled with
                // NOT_AVAILABLE rather than sending a request, and the null return is never sent.
                if (ConfigLoader.config == null || ConfigLoader.config.cloud == null || ConfigLoader.config.cloud.getConfig == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest.Builder(ConfigLoader.config.cloud.getConfig).build();
                request.addParam("token", token);
                request.setUseGzip(true);
                // one hour
                request.setRequestBody(new CachePolicy.Expiring(3600000L));
                request.setResponseParser(new ConfigLoader.RequestSigner());
                return request;
            }
        }).then(NetTask.getCacheable())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Float, Cloud.Config>() {
                    @Override
                    protected Cloud.Config run(String data) {
                        Cloud.Config config = Model.parse(Cloud.Config.class, data);
                        // Marks the quota as exceeded when used reaches or passes totalSize, e.g.
                        // used 10 and totalSize 10 gives true. A null parse result clears the
                        // flag.
                        CloudAlbumService.setQuotaExceeded(config != null && config.used >= config.totalSize);
                        return config;
                    }
                });
    }

    /**
     * List file change logs.
     *
     * @param userId  User ID
     * @param version Version
     * @param seq     Pagination control
     */
    public static PromisedTask<?, Float, Cloud.LogList> fetchLogList(final long userId, final long version, final String seq) {
        // A plain POST with no cache policy. Unlike listFiles, seq is added even when it is null.
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                if (ConfigLoader.config == null || ConfigLoader.config.cloud == null || ConfigLoader.config.cloud.listLog == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest(ConfigLoader.config.cloud.listLog);
                request.addParam("userId", userId);
                request.addParam("version", version);
                request.addParam("seq", seq);
                return request;
            }
        }).then(NetTask.post())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Float, Cloud.LogList>() {
                    @Override
                    protected Cloud.LogList run(String data) {
                        return Model.parse(Cloud.LogList.class, data);
                    }
                });
    }

    public interface UploadCallback {
        void onUploaded();
    }

    /**
     * Upload multiple files to cloud storage.
     */
    public static PromisedTask<?, Float, Cloud.UploadFileResponse> uploadFiles(final Cloud.UploadFileResponse response, final ExecutorService executorService, final UploadCallback callback) {
        // The outer task waits on a second chain. That chain runs every upload task, checks every
        // status code, then fills in part e-tags on the same response object it was given.
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Float, Cloud.UploadFileResponse>() {
            @Override
            protected Cloud.UploadFileResponse run(ConfigLoader config) {
                // Perform upload
                track(PromisedTask.all(createUploadTasks(response, executorService, callback)).start(null))
                        .then(new PromisedTask<List<NetTask.Response>, Void, Cloud.UploadFileResponse>() {
                            @Override
                            protected Cloud.UploadFileResponse run(List<NetTask.Response> result) throws TaskError {
                                for (NetTask.Response partResponse : result) {
                                    // Any status other than 200 fails the whole upload with a
                                    // retry-later error. This includes 5xx answers, which the
                                    // per-task onResponse lets through.
                                    if (partResponse.statusCode != HttpURLConnection.HTTP_OK) {
                                        throw new TaskError().setErrorCode(-0x7fff0000).setMessage("Server Side Error, Retry later: " + partResponse.statusCode + " " + partResponse.message);
                                    }
                                }

                                // Construct part e-tag list
                                if (!CollectionUtils.isEmpty(response.multipartList)) {
                                    for (Cloud.UploadFileInfo fileInfo : response.multipartList) {
                                        fileInfo.partETags = new ArrayList<>();
                                        for (Cloud.UploadFileInfo partInfo : Objects.requireNonNull(response.results)) {
                                            if (fileInfo.uploadId != null && fileInfo.uploadId.equals(partInfo.uploadId)) {
                                                fileInfo.partETags.add(new Cloud.PartETag(Objects.requireNonNull(partInfo.partNumber), partInfo.eTag));
                                            }
                                        }
                                    }
                                }
                                return response;
                            }
                        }).forwardTo(this);
                return null;
            }
        });
    }

    /**
     * Create the sub-tasks of uploading the files to cloud storage.
     */
    private static List<PromisedTask<HttpRequest, Float, NetTask.Response>> createUploadTasks(final Cloud.UploadFileResponse response, final ExecutorService executorService, final UploadCallback callback) {
        // With no results there is nothing to upload, and the caller receives null instead of a
        // list.
        if (response.results == null) return null;
        // Lists.transform gives a lazy view that would call apply again on every access. Copying
        // it into an ArrayList creates each task once, so the tasks that are started are the ones
        // kept.
        return new ArrayList<>(Lists.transform(response.results, new Function<Cloud.UploadFileInfo, PromisedTask<HttpRequest, Float, NetTask.Response>>() {
            @Override
            public PromisedTask<HttpRequest, Float, NetTask.Response> apply(final Cloud.UploadFileInfo info) {
                final HttpRequest request = new HttpRequest.Builder(info.upload)
                        .setUseGzip(!TextUtils.isEmpty(response.cachePrefix))
                        .setFullUrl(response.cachePrefix + "uploadFile/" + info.upload)
                        .setKeepAlive(true)
                        .build();

                Model.JSONMap headers = new Model.JSONMap();
                // Default headers (public-read ACL plus the file's content type) are used only
                // when the server sent none. Headers the server does send are copied as given,
                // with no defaults added.
                if (info.headers == null || info.headers.isEmpty()) {
                    headers.put("x-amz-acl", "public-read");
                    headers.put("Content-Type", info.contentType);
                } else {
                    for (Map.Entry<String, String> header : info.headers.entrySet()) {
                        headers.put(header.getKey(), header.getValue());
                    }
                }
                request.setHeaders(headers);

                // Multipart uploads are split into 5 MB parts
                long offset = 0, length = 0;
                // Only a part with uploadId, partNumber and fileSize all set gets a byte range.
                // Otherwise offset and length stay 0. For example, part 3 of a 12,000,000-byte
                // file gives offset 2 × 5242880 = 10485760 and length min(5242880, 1514240) =
                // 1514240.
                if (info.uploadId != null && info.partNumber != null && info.fileSize != null) {
                    offset = (info.partNumber - 1) * 5242880L;
                    length = Math.min(5242880L, info.fileSize - offset);
                }

                return new NetTask.UploadTask(info.file, offset, length) {
                    @Override
                    protected void complete(NetTask.Response data) {
                        onResponse(data);
                    }

                    @Override
                    protected void executeOn(Executor executor, HttpRequest taskRequest) {
                        // A cache entry under this upload URL counts as a finished upload. Its
                        // data stands in as the part's e-tag, and success is reported without any
                        // network call.
                        Cache cache = CacheDatabase.getInstance().getCache(request.getUrl());
                        if (cache != null) {
                            Log.debug("[", taskId, "] Already Uploaded: ", info.file, info.partNumber != null ? "#" + info.partNumber : "");
                            if (info.partNumber != null) {
                                info.eTag = cache.data;
                            }
                            onResponse(new NetTask.Response(HttpURLConnection.HTTP_OK, cache.data));
                            return;
                        }

                        if (!isCancelled()) {
                            Log.debug("[", taskId, "] Queue: ", info.file, info.partNumber != null ? "#" + info.partNumber : "");
                            publishProgress(new NetTask.Progress.Builder().setValue(0).build());
                            // Sends the request built above, with its headers and full URL, on the
                            // executor passed to uploadFiles, not the request and executor handed
                            // in here.
                            super.executeOn(executorService, request);
                        }
                    }

                    @Override
                    protected void onConnected(HttpURLConnection connection) {
                        // Only parts keep the e-tag, read from the response header once connected,
                        // because the outer task later pairs it with the part number.
                        if (info.partNumber != null) {
                            info.eTag = connection.getHeaderField("eTag");
                        }
                    }

                    @Override
                    protected synchronized void onResponse(NetTask.Response result) {
                        // A 4xx answer fails this task with a restart error and skips the
                        // callback. Every other status is passed on with a body of the part's
                        // e-tag, or "OK" when there is none, and notifies the callback.
                        if (result.statusCode >= 400 && result.statusCode < 500) {
                            Log.debug("[", taskId, "] Error: ", info.file, info.partNumber != null ? "#" + info.partNumber : "", "; ", result.statusCode, " ", result.message);
                            fail(new PromisedTask.TaskError().setErrorCode(-0x7ffeffff).setMessage("Client Side Error, Restart: " + result.statusCode + " " + result.message));
                        } else {
                            result.body = info.partNumber != null && !TextUtils.isEmpty(info.eTag) ? info.eTag : "OK";
                            super.onResponse(result);
                            if (callback != null) {
                                callback.onUploaded();
                            }
                        }
                    }
                };
            }
        }));
    }

    /**
     * Create a file entry on cloud storage.
     *
     * @param token         AuthToken of current user
     * @param version       Version
     * @param file          CloudFileForCreate object
     * @param timeStamp     timeStamp
     * @param cloudFileType Cloud file type
     * @param signature     signature
     */
    public static PromisedTask<?, Float, Cloud.CreateDeleteResult> createFile(final String token, final long version, final Cloud.CloudFileForCreate file, final long timeStamp,
                                                                              final String cloudFileType, final String signature) {
        // Posts the new file entry with its token, version, timestamp, signature and type. The
        // parsed result also refreshes the quota flag, as in fetchCloudConfig.
        return com.torletro.beautycircle.model.network.ConfigLoader.instance().then(new PromisedTask<com.torletro.beautycircle.model.network.ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(com.torletro.beautycircle.model.network.ConfigLoader config) {
                if (com.torletro.beautycircle.model.network.ConfigLoader.config == null || com.torletro.beautycircle.model.network.ConfigLoader.config.cloud == null || com.torletro.beautycircle.model.network.ConfigLoader.config.cloud.createFile == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest(com.torletro.beautycircle.model.network.ConfigLoader.config.cloud.createFile);
                request.addParam("token", token);
                request.addParam("version", version);
                request.addParam("file", file);
                request.addParam("timeStamp", timeStamp);
                request.addParam("signature", signature);
                request.addParam("cloudFileType", cloudFileType);
                return request;
            }
        }).then(NetTask.post())
                .then(com.torletro.beautycircle.model.network.ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Float, Cloud.CreateDeleteResult>() {
                    @Override
                    protected Cloud.CreateDeleteResult run(String data) {
                        Cloud.CreateDeleteResult result = Model.parse(Cloud.CreateDeleteResult.class, data);
                        CloudAlbumService.setQuotaExceeded(result != null && result.used >= result.totalSize);
                        return result;
                    }
                });
    }

    /**
     * List all files on cloud storage.
     *
     * @param userId   User ID
     * @param version  Version
     * @param seq      Pagination control
     * @param useCache {@code true} if data can be loaded from cache.
     */
    public static PromisedTask<?, Float, Cloud.ListFilesResult> listFiles(long userId, long version, String seq, boolean useCache) {
        // Passing a null limit leaves the limit parameter out of the request.
        return listFiles(userId, version, seq, null, useCache);
    }

    /**
     * List all files on cloud storage.
     *
     * @param userId   User ID
     * @param version  Version
     * @param seq      Pagination control
     * @param limit    Maximum number of files
     * @param useCache {@code true} if data can be loaded from cache.
     */
    public static PromisedTask<?, Float, Cloud.ListFilesResult> listFiles(final long userId, final long version, final String seq, final Integer limit, final boolean useCache) {
        // Posts through the cacheable stage. With useCache the Always policy allows a cached list
        // at any age, and without it a cached list is reused only within the expiry. seq and limit
        // are sent only when not null.
        return com.torletro.beautycircle.model.network.ConfigLoader.instance().then(new PromisedTask<com.torletro.beautycircle.model.network.ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(com.torletro.beautycircle.model.network.ConfigLoader config) {
                if (com.torletro.beautycircle.model.network.ConfigLoader.config == null || com.torletro.beautycircle.model.network.ConfigLoader.config.cloud == null || com.torletro.beautycircle.model.network.ConfigLoader.config.cloud.listFiles == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest(com.torletro.beautycircle.model.network.ConfigLoader.config.cloud.listFiles);
                request.addParam("userId", userId);
                request.addParam("version", version);
                if (seq != null) {
                    request.addParam("seq", seq);
                }
                if (limit != null) {
                    request.addParam("limit", limit);
                }
                request.setUseGzip(true);
                request.setResponseParser(new com.torletro.beautycircle.model.network.ConfigLoader.RequestSigner());
                if (useCache) {
                    request.setRequestBody(new CachePolicy.Always());
                } else {
                    // one hour
                    request.setRequestBody(new CachePolicy.Expiring(3600000L));
                }
                return request;
            }
        }).then(NetTask.postCacheable())
                .then(com.torletro.beautycircle.model.network.ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Float, Cloud.ListFilesResult>() {
                    @Override
                    protected Cloud.ListFilesResult run(String data) {
                        return Model.parse(Cloud.ListFilesResult.class, data);
                    }
                });
    }

    /** Get file detail. */
    public static PromisedTask<?, Void, Cloud.GetCloudFileResult> fetchFileDetail(final long userId, final long version, final String fileName, final long createdTime) {
        // A plain POST for one file, identified by file name and creation time. This chain's
        // progress type is Void, so it reports no progress values.
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                if (ConfigLoader.config == null || ConfigLoader.config.cloud == null || ConfigLoader.config.cloud.getFileDetail == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest(ConfigLoader.config.cloud.getFileDetail);
                request.addParam("userId", userId);
                request.addParam("version", version);
                request.addParam("fileName", fileName);
                request.addParam("createdTime", createdTime);
                return request;
            }
        }).then(NetTask.post())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, Cloud.GetCloudFileResult>() {
                    @Override
                    protected Cloud.GetCloudFileResult run(String data) {
                        return Model.parse(Cloud.GetCloudFileResult.class, data);
                    }
                });
    }

    /** Delete cloud file. */
    public static PromisedTask<?, Void, Cloud.CreateDeleteResult> deleteFile(final String token, final long version, final String fileName, final long createdTime) {
        // Posts a delete for the file named by file name and creation time. The returned totals
        // refresh the quota flag, so deleting can clear it.
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                if (ConfigLoader.config == null || ConfigLoader.config.cloud == null || ConfigLoader.config.cloud.deleteFile == null) {
                    cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                    return null;
                }
                HttpRequest request = new HttpRequest(ConfigLoader.config.cloud.deleteFile);
                request.addParam("token", token);
                request.addParam("version", version);
                request.addParam("fileName", fileName);
                request.addParam("createdTime", createdTime);
                return request;
            }
        }).then(NetTask.post())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, Cloud.CreateDeleteResult>() {
                    @Override
                    protected Cloud.CreateDeleteResult run(String data) {
                        Cloud.CreateDeleteResult result = Model.parse(Cloud.CreateDeleteResult.class, data);
                        CloudAlbumService.setQuotaExceeded(result != null && result.used >= result.totalSize);
                        return result;
                    }
                });
    }

    /** Get skus by guid list. */
    public static PromisedTask<?, ?, Cloud.GetSkuResponse> fetchSkus(final Iterable<String> guids) {
        // The URL and app details come from AppInfo, so this call runs without checking
        // ConfigLoader.config for an endpoint.
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                HttpRequest request = new HttpRequest(AppInfo.skuUrl());
                request.addParam("platform", "Android");
                request.addParam("product", "YouCam Makeup");
                request.addParam("version", AppInfo.version());
                request.addParam("versiontype", "for Android");
                request.addParam("makeupVer", AppInfo.makeupVersion());
                request.addParam("skuFormatVer", AppInfo.skuFormatVersion());
                request.addParam("lang", AppInfo.language());
                request.addParam("mainBody", true);
                // Guids are joined with commas, e.g. ["a", "b"] becomes "a,b". Guava's Joiner
                // throws on a null element.
                request.addParam("guids", Joiner.on(",").join(guids));

                return request;
            }
        }).then(NetTask.post())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, Cloud.GetSkuResponse>() {
                    @Override
                    protected Cloud.GetSkuResponse run(String data) {
                        return Model.parse(Cloud.GetSkuResponse.class, data);
                    }
                });
    }

    /** Get IDSystemData by id list. */
    public static PromisedTask<?, ?, Cloud.GetIDSystemDataResponse> fetchIdSystemData(final String... ids) {
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                HttpRequest request = new HttpRequest(AppInfo.idSystemUrl());
                // Calls addParam with key ids once per id, so passing no ids sends no ids
                // parameter at all.
                for (String id : ids) {
                    request.addParam("ids", id);
                }
                request.setUseGzip(true);
                request.setResponseParser(new ConfigLoader.RequestSigner());

                return request;
            }
        }).then(NetTask.post())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, Cloud.GetIDSystemDataResponse>() {
                    @Override
                    protected Cloud.GetIDSystemDataResponse run(String data) {
                        return Model.parse(Cloud.GetIDSystemDataResponse.class, data);
                    }
                });
    }

    /** Get Templates by guids. */
    public static PromisedTask<?, ?, Cloud.TemplatesResponse> fetchTemplates(final String guids) {
        return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
            @Override
            protected HttpRequest run(ConfigLoader config) {
                // Guids are sent as one string exactly as given, along with the platform, app
                // version, language and content version from AppInfo.
                HttpRequest request = new HttpRequest(AppInfo.templatesUrl());
                request.addParam("platform", "Android");
                request.addParam("product", "YouCam Makeup");
                request.addParam("version", AppInfo.version());
                request.addParam("versiontype", "for Android");
                request.addParam("lang", AppInfo.language());
                request.addParam("guids", guids);
                request.addParam("contentVer", AppInfo.contentVersion());
                return request;
            }
        }).then(NetTask.post())
                .then(ConfigLoader.responseProcessor())
                .then(new PromisedTask<String, Void, Cloud.TemplatesResponse>() {
                    @Override
                    protected Cloud.TemplatesResponse run(String data) {
                        return Model.parse(Cloud.TemplatesResponse.class, data);
                    }
                });
    }
}
