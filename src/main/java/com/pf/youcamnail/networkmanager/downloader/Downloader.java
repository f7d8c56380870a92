/*
 * Base for downloaders that report through a DownloadListener, so that a caller's listener is
 * invoked on the UI thread. The constructor wraps a non-null listener in MainThreadListener, which
 * posts each callback through Globals.runOnUiThread, and substitutes the no-op EMPTY_LISTENER for
 * null. Subclasses implement start, fetch the wrapped listener with getListener, and may override
 * cancel and downloadToLookDir, which do nothing here.
 */
package com.pf.youcamnail.networkmanager.downloader;

import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;

public abstract class Downloader {

    private final DownloadListener listener;
    /**
     * Shared no-op listener used when none is given, so subclasses can call getListener() without
     * a null check.
     */
    public static DownloadListener EMPTY_LISTENER = new DownloadListener() {
        @Override
        public void onSuccess(String name) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Exception exception) {

        }

        @Override
        public void onProgress(int progress) {

        }
    };

    public interface DownloadListener {
        void onSuccess(String name);
        void onComplete();
        void onError(Exception exception);
        void onProgress(int progress);
    }


    public Downloader(DownloadListener downloadListener) {
        listener = downloadListener != null ? new MainThreadListener(downloadListener) : EMPTY_LISTENER;
    }

    protected DownloadListener getListener() {
        return listener;
    }

    public abstract void start(NetworkManager.TaskPriority priority);
    /**
     * A downloader that can't stop what it started ignores this.
     */
    public void cancel() {
    }

    /**
     * Only look downloaders have a look folder to fill.
     */
    public void downloadToLookDir() {
    }

    /**
     * Each method captures its argument in a final parameter so the posted Runnable can use it,
     * then forwards the call to the delegate from the UI thread.
     */
    private class MainThreadListener implements DownloadListener {
        private final DownloadListener delegate;

        public MainThreadListener(DownloadListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onSuccess(final String name) {
            Globals.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onSuccess(name);
                }
            });
        }

        @Override
        public void onComplete() {
            Globals.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onComplete();
                }
            });
        }

        @Override
        public void onError(final Exception exception) {
            Globals.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onError(exception);
                }
            });
        }

        @Override
        public void onProgress(final int progress) {
            Globals.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    delegate.onProgress(progress);
                }
            });
        }
    }
}
