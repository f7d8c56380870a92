/*
 * Downloads an archive into a file under NetworkManager.getDownloadDirPath(true), checks its MD5
 * digest when the request carries one, and unzips it into a per-request directory under
 * getDownloadDirPath(false). The constructor creates the empty target file before the superclass
 * runs the HTTP transfer. It wraps the caller's FileCallback in a DownloadCallback that forwards
 * each event to that callback, when it is non-null, and to the NetworkManager under the request
 * id. computeMd5 and toHexString turn the downloaded file into the lowercase hex digest that is
 * compared with the request's value.
 */
package com.pf.youcamnail.networkmanager.download;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.TaskError;
import com.pf.youcamnail.utility.FileUtils;
import com.pf.youcamnail.utility.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class CacheDownloadTask extends HttpDownloadTask {

    /**
     * The callback closure uses the constructor argument directly; this field only keeps the
     * request on the task instance.
     */
    final DownloadRequest request;

    /**
     * Directory the archive is unzipped into; installToCache creates it and a successful
     * FileResult reports its absolute path.
     */
    public final static String getCacheDirPath(DownloadRequest request) {
        return NetworkManager.getDownloadDirPath(false)
                + Globals.FILE_SEPARATOR
                + request.getRelativePath();
    }

    /**
     * Returned as a builder so createCacheFile can keep appending the file name to the same path.
     */
    private final static StringBuilder buildTempPath(DownloadRequest request) {
        StringBuilder builder = new StringBuilder()
                .append(NetworkManager.getDownloadDirPath(true))
                .append(Globals.FILE_SEPARATOR)
                .append(request.getRelativePath());
        return builder;
    }

    /**
     * The target is download dir (true) / relativePath / last segment of the URI path, so a URI
     * path /a/b/pack.zip gives .../relativePath/pack.zip. An existing file at that path is kept,
     * because createNewFile then just returns false.
     */
    private static File createCacheFile(DownloadRequest request)
            throws IOException {
        final String TAG = "BaseDownloadTask";

        File urlFile = new File(request.getUri().getPath());

        StringBuilder tempbf = buildTempPath(request);
        tempbf.append(Globals.FILE_SEPARATOR);
        tempbf.append(urlFile.getName());
        File file = new File(tempbf.toString());

        File dir = file.getParentFile();
        // Parents are created first because createNewFile throws IOException when the directory is
        // missing.
        dir.mkdirs();

        try {
            file.createNewFile();
            Logger.info(TAG, "Cache file created: ", file.getAbsolutePath());
        } catch (IOException e) {
            Logger.error(TAG, "Failed to create cache file: ", file.getAbsolutePath());
            // Rethrown so the constructor, which calls this inside its super(...) arguments, fails
            // instead of building a task with no target file.
            throw e;
        }

        return file;
    }

    /**
     * Returns the cache directory after unzipping the downloaded file into it, or null when
     * ZipUtils.unzip returns null, which onResult reports as an unzip failure.
     */
    protected static File installToCache(DownloadRequest request, File file) {
        File cache = new File(getCacheDirPath(request));
        cache.mkdirs();

        FileUtils.createNoMediaFile(cache);

        File dir = cache;
        if (ZipUtils.unzip(dir, file) == null) {
            return null;
        }

        return dir;
    }

    /**
     * createCacheFile runs before super(), so an IOException there stops construction before any
     * download is set up. The onError, onCancel and onProgress handlers call the caller first and
     * then notify the manager with the request id.
     */
    public CacheDownloadTask(final NetworkManager networkManager, final DownloadRequest request,
                             final NetworkManager.FileCallback callback) throws IOException {
        super(networkManager, request.getUri(), createCacheFile(request),
                new DownloadCallback() {

                    @Override
                    public void onError(TaskError taskError) {
                        if (callback != null) {
                            callback.onError(taskError);
                        }
                        networkManager.notifyError(request.getId(), taskError);
                    }

                    @Override
                    public void onCancel(Void t) {
                        if (callback != null) {
                            callback.onCancel(t);
                        }
                        networkManager.notifyCancel(request.getId());
                    }

                    @Override
                    public void onProgress(NetworkError error) {
                        if (callback != null) {
                            callback.onProgress(error);
                        }
                        networkManager.notifyResponse(request.getId(), error);
                    }

                    @Override
                    public void onResult(File file) {
                        // MD5 check
                        String fileMd5 = computeMd5(file.getPath().toString());
                        String requestMd5 = request.getMd5();

                        // A null or empty expected digest skips verification entirely.
                        if (requestMd5 != null && requestMd5.length() > 0) {
                            if (!requestMd5.equals(fileMd5)) {
                                TaskError taskError = new TaskError(null,
                                        new Exception("MD5 error"));
                                if (callback != null) {
                                    callback.onError(taskError);
                                }
                                // A mismatching archive is deleted and never unzipped.
                                file.delete();
                                networkManager.notifyError(request.getId(), taskError);
                                return;
                            }
                        }

                        // Extraction happens before the deletion check below, so the archive still
                        // exists while it is being unzipped.
                        File dir = installToCache(request, file);

                        // When NetworkManager.isEnabled() returns false, the archive is removed
                        // after extraction; otherwise it stays in the download directory.
                        if (!NetworkManager.isEnabled()) {
                            file.delete();
                        }

                        // A failed unzip is reported like any other error. On success the caller
                        // gets the cache directory path, and the manager is told the request is
                        // removed rather than sent an error.
                        if (dir == null) {
                            TaskError taskError = new TaskError(null, new Exception(
                                    "unzip failed"));
                            if (callback != null) {
                                callback.onError(taskError);
                            }
                            networkManager.notifyError(request.getId(), taskError);
                        } else {
                            if (callback != null) {
                                NetworkManager.FileResult result =
                                        new NetworkManager.FileResult(request, dir.getAbsolutePath());
                                callback.onResult(result);
                            }
                            networkManager.notifyRemoved(request.getId());
                        }
                    }
                });

        this.request = request;
    }

    /**
     * Feeds the file through an MD5 digester in 1024-byte chunks and returns 32 lowercase hex
     * characters. Any exception, such as a missing file or a read error, is logged and yields
     * null.
     */
    public static String computeMd5(String filePath) {
        final String TAG = "BaseDownloadTask";

        String md5 = null;
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(filePath);

            int read = 0;
            byte[] bytes = new byte[1024];

            MessageDigest digester = MessageDigest.getInstance("MD5");

            // Loops until read returns -1; a zero-length read just goes round again.
            while (read != -1) {
                read = inputStream.read(bytes);

                if (read > 0) {
                    digester.update(bytes, 0, read);
                }
            }

            byte[] digest = digester.digest();
            md5 = CacheDownloadTask.toHexString(digest);
        } catch (Exception e) {
            Logger.error(TAG, "md5 checking fail");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.error(TAG, "inputStream close fail");
                }
               
            }
        }

        return md5;
    }

    /**
     * Adding 0x100 forces three hex digits, and substring(1) then keeps a zero-padded pair. For
     * example, byte 0x0F gives 15+256=271, which is "10f" and becomes "0f"; byte -1 gives
     * 255+256=511, which is "1ff" and becomes "ff". Null input yields an empty string.
     */
    public static String toHexString(byte[] bytes) {
        String hex = "";

        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                hex += Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1);
            }
        }

        return hex;
    }

}
