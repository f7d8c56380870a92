/*
 * Streams one HTTP GET response body into a local file and reports progress, completion,
 * cancellation or failure through a DownloadCallback. runTask performs the whole transfer
 * synchronously. cancel only sets a flag that the read loop checks before each read, so a
 * cancelled transfer stops at the next chunk, calls onCancel and deletes the partial file. Any
 * exception, including a non-2xx status, deletes the file and calls onError.
 */
package com.pf.youcamnail.networkmanager.download;

import android.net.http.AndroidHttpClient;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.ProgressTaskCallback;
import com.pf.youcamnail.networkmanager.NetworkError;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.NetworkTask;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class HttpDownloadTask extends NetworkTask {

	private static final String TAG = HttpDownloadTask.class.getSimpleName();

	public interface DownloadCallback extends ProgressTaskCallback<File, TaskError, Void, com.pf.youcamnail.networkmanager.NetworkError> {
	}
	
	private final NetworkManager networkManager;
	private final URI uri;
	private final File file;
	private final DownloadCallback callback;
	/**
	 * cancel sets this while runTask may be polling it; AtomicBoolean makes the change visible
	 * without locking.
	 */
	protected AtomicBoolean cancelled = new AtomicBoolean(false);

	public HttpDownloadTask(NetworkManager networkManager, URI uri, File file, DownloadCallback callback) {
		this.networkManager = networkManager;
		this.uri = uri;
		this.file = file;
		this.callback = callback;
	}

	@Override
	public void runTask() {
		Logger.debug(TAG, "run");

		AndroidHttpClient httpClient = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		BufferedOutputStream bufferedOutputStream = null;

		try {
			httpClient = networkManager.getHttpClient();

			HttpGet httpGet = new HttpGet();
			httpGet.setURI(uri);

			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// A non-2xx response drains its entity and then reaches the catch block like any other
			// I/O failure.
			if (statusCode < 200 || statusCode >= 300) {
				if (httpEntity != null) {
					httpEntity.consumeContent();
				}
				throw new IOException("Unexpected HTTP status " + statusCode);
			}
			long total = httpEntity.getContentLength();
			inputStream = httpEntity.getContent();
			// Buffer of about a hundredth of the content, kept between the two bounds
			int MIN_BUFF_SIZE = 512;
			int MAX_BUFF_SIZE = 4096;
			// A 100,000-byte body gives a buffer of 1000, and 1,000,000 bytes is capped at 4096.
			// An unknown length of -1 gives 0 and is raised to 512.
			int buffSize = Math.max(Math.min(MAX_BUFF_SIZE, (int)total/100), MIN_BUFF_SIZE);
			byte[] buff = new byte[buffSize];
                        
			fileOutputStream = new FileOutputStream(file);
			bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

			int current = 0;
			int readByte;
			while (true) {
				// Returning here still runs the finally block, which closes the streams and
				// deletes the partial file because the flag is set.
				if (cancelled.get()) {
					Logger.debug(TAG, "call mCallback.cancel()");
					callback.onCancel(null);
					return;
				}

				readByte = inputStream.read(buff);

				if (readByte < 0) {
					break;
				}

				bufferedOutputStream.write(buff, 0, readByte);
				current += readByte;

				// Carries the cumulative byte count and the entity's content length, which is
				// negative when the server sends none.
				NetworkError response = new NetworkError(current, total);
				callback.onProgress(response);

				if (readByte <= 0) {
					break;
				}
			}

			// Each stream is nulled after closing so the finally block skips it; onResult is
			// called only after the file is fully written and closed.
			bufferedOutputStream.flush();
			bufferedOutputStream.close();
			bufferedOutputStream = null;

			fileOutputStream.close();
			fileOutputStream = null;

			inputStream.close();
			inputStream = null;

			Logger.debug(TAG, "call mCallback.complete()");

			callback.onResult(file);
		} catch (Exception e) {
			Logger.error(TAG, e);

			// The partial file is deleted before onError runs.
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

			// Deletes the file whenever the flag is set by the time runTask ends, whichever path
			// led here.
			if (cancelled.get()) {
				file.delete();
			}

			Logger.debug(TAG, "finally");
		}
	}

	public void cancel() {
		Logger.debug(TAG, "cancel task");
		cancelled.set(true);
	}

	/**
	 * Sends a failure reported through NetworkTask to the same onError handler that runTask uses.
	 */
	@Override
	public void notifyFailure(TaskError error) {
		callback.onError(error);
	}
}
