/*
 * Keeps one status result, an Integer and a Bitmap from BeautyCircleStatusFetcher, for a single
 * listener and hands it over once. load() either posts an already fetched result to the main
 * thread or starts one background fetch on the thread pool, with loading keeping a second call
 * from starting another. When the fetch ends, onPostExecute runs on the main thread, stores the
 * result and delivers it at once. Each delivery clears the stored result, so the next load() after
 * a delivery fetches anew.
 */
package com.pf.youcamnail.pages.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.torletro.beautycircle.BeautyCircleStatusFetcher;
import com.pf.youcamnail.Globals;

public class StatusCache {


    /**
     * Filled by a finished fetch and cleared after delivery; it stays set when no listener was
     * present to receive it.
     */
    private Pair<Integer,Bitmap> cached = null;
    private boolean loading = false;
    /**
     * Bound to the main looper, so posted deliveries run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private StatusListener getStatusListener = null;


    private StatusCache(){
    }

    public static StatusCache getInstance(){
        return StatusCache.InstanceHolder.INSTANCE;
    }

    public void load(){
        if(cached != null) {
            deliver(true);
        } else if(!loading){
            loading = true;

            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] voids) {
                    return fetchStatus((Void[])voids);
                }

                @Override
                protected void onPostExecute(Object pair) {
                    deliverResult((Pair)pair);
                }

                protected Pair<Integer,Bitmap> fetchStatus(Void... voids){
                    return BeautyCircleStatusFetcher.fetch(Globals.getInstance());
                }

                protected void deliverResult(Pair<Integer,Bitmap> bitmapPair){
                    cached = bitmapPair;
                    deliver(false);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    private void deliver(boolean immediate){
        if(getStatusListener != null) {

            // Captured before posting because cached is set to null just below, before the
            // runnable gets to run.
            final Pair<Integer,Bitmap> cachedCopy = cached;

            if(immediate) {
                // The listener present at post time gets the result even if removeListener runs
                // before the runnable.
                final StatusListener currentListener = getStatusListener;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentListener.onStatusLoaded(cachedCopy);
                        loading = false;
                    }
                });
            } else {
                getStatusListener.onStatusLoaded(cached);
                loading = false;
            }
            
            cached = null;
        }
    }

    public void setListener(StatusListener statusListener) {
        if(statusListener == null){
            throw new NullPointerException("onGetBeautyCircleStatusListener cannot be null.");
        }
        this.getStatusListener = statusListener;
    }

    public void removeListener(StatusListener statusListener) {
        // Compared by identity; removing a listener other than the current one does nothing.
        if(getStatusListener == statusListener){
            getStatusListener = null;
        }
    }

    public interface StatusListener {
        void onStatusLoaded(Pair<Integer, Bitmap> statusPair);
    }

    /**
     * Created on the first getInstance call, when this holder class is loaded.
     */
    private static class InstanceHolder {
        private static StatusCache INSTANCE = new StatusCache();
    }
}
