/*
 * Looks up one status code for a single key by sending a one-element SkuListTask through the app's
 * NetworkManager and blocking on the reply in the background. onPreExecute runs the optional
 * callback on the UI thread, doInBackground tries the lookup at most twice, and onPostExecute
 * hands the result to the optional listener. The value -1 marks failure: a timeout, an error, a
 * cancellation or a reply that does not hold exactly one entry.
 */
package com.pf.youcamnail.networkmanager.loader;

import android.os.AsyncTask;
import android.os.OperationCanceledException;

import com.pf.common.utility.SimpleFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.task.GetSkusTask;
import com.pf.youcamnail.networkmanager.task.SkuListResponse;
import com.pf.youcamnail.networkmanager.task.SkuListTask;
import com.pf.youcamnail.networkmanager.task.TaskError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class IndexLookupTask extends AsyncTask<Void, Void, Integer>
{
    public interface IndexListener
    {
        void onResult(int index);
    }

    private final String key;
    private final Runnable preExecuteCallback;
    private final IndexListener listener;

    public IndexLookupTask(String key, Runnable preExecuteCallback, IndexListener listener)
    {
        this.key = key;
        this.preExecuteCallback = preExecuteCallback;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (null != preExecuteCallback)
        {
            preExecuteCallback.run();
        }
    }

    @Override
    protected Integer doInBackground(Void... params)
    {
        // A result of -1 triggers exactly one retry. Each try may wait up to 2000 ms, so a failing
        // lookup blocks for about four seconds, and a real statusCode of -1 also causes the retry.
        int retValue = findIndex(key);
        if (-1 == retValue)
        {
            retValue = findIndex(key);
        }
        return retValue;
    }

    @Override
    protected void onPostExecute(Integer index)
    {
        super.onPostExecute(index);
        if (null != listener)
        {
            // Gets the raw value, including -1 after two failed tries, so the listener has to tell
            // failure apart itself.
            listener.onResult(index);
        }
    }

    private static int findIndex(String guid)
    {
        int retValue = -1;

        try
        {
            final List<String> list = new ArrayList<String>();
            list.add(guid);

            SkuListResponse response = null;
            final Future<SkuListResponse> future = sendRequest(list);
            // After 2000 ms get throws TimeoutException. That, a failed future, or a null response
            // reaching getEntries all land in the catch below and leave -1.
            response = future.get(2000, TimeUnit.MILLISECONDS);

            final Collection<SkuListResponse.SkuEntry> entries = response.getEntries();
            // Only a reply with exactly one entry counts; a reply with zero or two entries gives
            // -1 even if the entries carry codes.
            if (1 == entries.size())
            {
                for (SkuListResponse.SkuEntry entry : entries)
                {
                    retValue = entry.statusCode;
                }
            }
        }
        catch (Throwable t)
        {
            // ignore
        }

        return retValue;
    }

    private static Future<SkuListResponse> sendRequest(List<String> list)
    {
        // Turns the callback-style task into a Future: success completes it with the response, an
        // error with the task's exception, and a cancel with an OperationCanceledException.
        final SimpleFuture<SkuListResponse> future = new SimpleFuture<SkuListResponse>();
        final Globals g = Globals.getInstance();
        final NetworkManager nm = g.getNetworkManager();
        final SkuListTask task = new SkuListTask(nm, list, new GetSkusTask.GetSkusCallback()
        {
            @Override
            public void onSuccess(SkuListResponse response)
            {
                future.set(response);
            }

            @Override
            public void onError(TaskError error)
            {
                future.setException(error.getException());
            }

            @Override
            public void onCancel(Void result)
            {
                future.setException(new OperationCanceledException("canceled"));
            }
        });
        nm.addTask(task);
        return future;
    }

}
