/*
 * Downloads an archive into a per-key cache location, checks its MD5 when one is expected, and
 * unzips it into the cache folder for that key. The constructor creates the target file before the
 * base task exists and wraps the caller's optional DownloadCallback in a Callback that reports
 * every outcome first to that callback and then to the NetworkManager under the info id. On
 * completion, an MD5 mismatch deletes the file and reports an error; otherwise the archive is
 * unzipped, the download is deleted unless keepDownloadedFiles is set, and either the unzipped
 * path or an unzip error is reported.
 */
package com.pf.youcamnail.networkmanager.download;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.DownloadProgress;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.FileUtility;
import com.pf.youcamnail.utility.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class CachedDownloadTask extends BaseDownloadTask {
    final DownloadInfo info;

    public static final String getCachePath(DownloadInfo info) {
        // Built from getCacheFolder(false), while the download file is placed under
        // getCacheFolder(true) with the same cache key.
        return NetworkManager.getCacheFolder(false) + Globals.PATH_SEPARATOR + info.getCacheKey();
    }

    private static final StringBuilder getCacheDirBuilder(DownloadInfo info) {
        return new StringBuilder().append(NetworkManager.getCacheFolder(true)).append(Globals.PATH_SEPARATOR).append(info.getCacheKey());
    }

    private static File createCacheFile(DownloadInfo info) throws IOException {
        // Only the last segment of the URI path names the file, so a path of /a/b/pack.zip gives
        // pack.zip under the key's folder.
        File download = new File(info.getUri().getPath());
        StringBuilder path = getCacheDirBuilder(info).append(Globals.PATH_SEPARATOR).append(download.getName());

        File cache = new File(path.toString());
        cache.getParentFile().mkdirs();
        try {
            // An existing file is not an error here; it is reused and overwritten when the
            // download opens it.
            cache.createNewFile();
            LogFormatter.logDebug("BaseDownloadTask", "Cache file created: ", cache.getAbsolutePath());
            return cache;
        } catch (IOException e) {
            LogFormatter.logError("BaseDownloadTask", "Failed to create cache file: ", cache.getAbsolutePath());
            // Rethrown so the constructor fails and no task is built without a target file.
            throw e;
        }
    }

    protected static File unzipToCacheDir(DownloadInfo info, File download) {
        File cacheDir = new File(getCachePath(info));
        cacheDir.mkdirs();
        FileUtility.prepareDirectory(cacheDir);
        // A null result from unzip means failure; the caller then reports an unzip error rather
        // than a completion.
        if (ZipUtil.unzip(cacheDir, download) == null) {
            LogFormatter.logError("BaseDownloadTask", "Failed to unzip: ", download.getAbsolutePath());
            return null;
        }
        return cacheDir;
    }

    public CachedDownloadTask(NetworkManager manager, DownloadInfo info, NetworkManager.DownloadCallback callback) throws IOException {
        // createCacheFile runs while evaluating the super arguments, so its IOException leaves
        // this constructor before the task exists.
        super(manager, info.getUri(), createCacheFile(info), new Callback() {
            @Override
            public void onError(TaskError stringTaskError) {
                notifyError(stringTaskError);
            }

            @Override
            public void onCancel(Void aVoid) {
                notifyCancel(aVoid);
            }

            @Override
            public void onProgress(DownloadProgress downloadProgress) {
                notifyProgress(downloadProgress);
            }

            @Override
            public void onComplete(File download) {
                // getFileMd5 returns null if hashing fails, so with an expected MD5 set, a failed
                // hash counts as a mismatch.
                String fileMd5 = getFileMd5(download.getPath().toString());
                String expectedMd5 = info.getMd5();
                // A null or empty expected MD5 skips verification; the comparison is
                // case-sensitive against lowercase hex.
                if (expectedMd5 != null && expectedMd5.length() > 0 && !expectedMd5.equals(fileMd5)) {
                    TaskError taskError = new TaskError(null, new Exception("MD5 error"));
                    if (callback != null) {
                        callback.onError(taskError);
                    }
                    download.delete();
                    manager.onDownloadError(info.getId(), taskError);
                    return;
                }

                File unzipped = unzipToCacheDir(info, download);
                // The archive is deleted only after unzipping, whatever the unzip result, unless
                // the manager keeps downloads.
                if (!NetworkManager.keepDownloadedFiles()) {
                    download.delete();
                }

                if (unzipped == null) {
                    TaskError taskError = new TaskError(null, new Exception("unzip failed"));
                    if (callback != null) {
                        callback.onError(taskError);
                    }
                    manager.onDownloadError(info.getId(), taskError);
                } else {
                    if (callback != null) {
                        callback.onComplete(new NetworkManager.DownloadResult(info, unzipped.getAbsolutePath()));
                    }
                    manager.onDownloadComplete(info.getId());
                }
            }

            // Each notify method reports to the caller callback first, if there is one, and then
            // always informs the manager under the info id.
            public void notifyError(TaskError error) {
                if (callback != null) {
                    callback.onError(error);
                }
                manager.onDownloadError(info.getId(), error);
            }

            public void notifyCancel(Void aVoid) {
                if (callback != null) {
                    callback.onCancel(aVoid);
                }
                manager.onDownloadCancelled(info.getId());
            }

            public void notifyProgress(DownloadProgress downloadProgress) {
                if (callback != null) {
                    callback.onProgress(downloadProgress);
                }
                manager.onDownloadProgress(info.getId(), downloadProgress);
            }
        });

        this.info = info;
    }

    /**
     * Reads the file in 1024-byte chunks into an MD5 digest and returns lowercase hex, or null
     * when opening, reading or digesting throws an Exception.
     */
    public static String getFileMd5(String fileSpec) {
        InputStream inputStream = null;
        String md5 = null;
        try {
            inputStream = new FileInputStream(fileSpec);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int read = 0;
            while (read != -1) {
                read = inputStream.read(buffer);
                if (read > 0) {
                    digest.update(buffer, 0, read);
                }
            }
            md5 = toHex(digest.digest());
            try {
                inputStream.close();
            } catch (Exception e) {
                LogFormatter.logError("BaseDownloadTask", "inputStream close fail");
            }
        } catch (Exception e) {
            LogFormatter.logError("BaseDownloadTask", "md5 checking fail");
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e3) {
                    LogFormatter.logError("BaseDownloadTask", "inputStream close fail");
                }
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogFormatter.logError("BaseDownloadTask", "inputStream close fail");
                }
            }
            throw th;
        }
        return md5;
    }

    public static String toHex(byte[] array) {
        String hex = "";
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // Adding 256 forces three hex digits so substring(1) keeps two with a leading
                // zero: 0x0A gives 266, then "10a", then "0a"; a byte of -1 masks to 255, giving
                // 511, "1ff", then "ff".
                hex += Integer.toString((array[i] & 255) + 256, 16).substring(1);
            }
        }
        return hex;
    }
}
