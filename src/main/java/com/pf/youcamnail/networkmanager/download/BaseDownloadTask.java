/*
 * Downloads a URI over HTTP GET into a given file and reports progress, cancellation, completion
 * or failure through a Callback. execute does the whole transfer on the calling thread, while
 * cancel only sets a shared flag that the read loop checks before each read, so a cancel takes
 * effect between chunks. Any exception deletes the partial file and calls onError, and a cancelled
 * download that did not complete is deleted in the finally block. Streams are closed on the
 * success path or, if still open, in finally.
 */
package com.pf.youcamnail.networkmanager.download;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.TaskCallback;
import com.pf.youcamnail.networkmanager.DownloadProgress;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.HttpTask;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseDownloadTask extends HttpTask {
    private static final String TAG = BaseDownloadTask.class.getSimpleName();

    public interface Callback extends TaskCallback<File, TaskError, Void, DownloadProgress> {}

    private final NetworkManager manager;
    private final Callback callback;
    private final URI uri;
    private final File file;

    /**
     * Atomic so a cancel set on another thread is seen by the read loop running in execute.
     */
    protected AtomicBoolean cancelled = new AtomicBoolean(false);

    public BaseDownloadTask(NetworkManager manager, URI uri, File file, Callback callback) {
        this.manager = manager;
        this.uri = uri;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void execute() {
        LogFormatter.logVerbose(TAG, "run");

        InputStream inputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean completed = false;
        try {
            String url = uri.toString();
            if (url == null) {
                throw new RuntimeException("Bad request url.");
            }

            URL urlObj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            int responseCode = conn.getResponseCode();
            // Codes below 400 or from 600 up are read as a body; any 4xx or 5xx aborts with the
            // server's response message, which the catch reports through onError.
            if (responseCode < 400 || responseCode >= 600) {
                inputStream = conn.getInputStream();
            } else {
                throw new RuntimeException(conn.getResponseMessage());
            }

            // This is -1 when the server sends no length, and then stays -1 in every progress
            // report.
            int totalLength = conn.getContentLength();
            // Buffer is about 1% of the content, kept between 512 and 4096 bytes
            byte[] buf = new byte[Math.max(Math.min(4096, totalLength / 100), 512)];

            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

            int len = 0;
            int read = 0;
            while (true) {
                if (cancelled.get()) {
                    LogFormatter.logVerbose(TAG, "call mCallback.cancel()");
                    // After returning, finally closes the streams and deletes the partial file,
                    // because completed is still false.
                    callback.onCancel(null);
                    return;
                }

                read = inputStream.read(buf);
                if (read < 0) {
                    break;
                }

                bufferedOutputStream.write(buf, 0, read);
                len += read;

                DownloadProgress progress = new DownloadProgress(len, totalLength);
                callback.onProgress(progress);

                // A read of zero bytes also ends the loop, and the file is then finished as
                // complete.
                if (read <= 0) break;
            }

            // Streams closed here are cleared so the finally block does not close them again
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            bufferedOutputStream = null;
            fileOutputStream.close();
            fileOutputStream = null;
            inputStream.close();
            inputStream = null;

            LogFormatter.logVerbose(TAG, "call mCallback.complete()");
            // Set before onComplete so a cancel arriving during that callback does not make
            // finally delete the finished file.
            completed = true;
            callback.onComplete(file);
        } catch (Exception e) {
            LogFormatter.logError(TAG, e);
            // The file is deleted whether or not any bytes were written, so no partial download is
            // left behind.
            file.delete();

            callback.onError(new TaskError(null, e));
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (cancelled.get() && !completed) {
                file.delete();
            }

            LogFormatter.logVerbose(TAG, "finally");
        }
    }

    public void cancel() {
        LogFormatter.logVerbose(TAG, "cancel task");
        cancelled.set(true);
    }

    @Override
    public void onError(TaskError error) {
        callback.onError(error);
    }
}
