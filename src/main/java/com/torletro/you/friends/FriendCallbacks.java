/*
 * Wraps one request so it can run either synchronously through get() or in the background through
 * execute(). The parser runs on the worker thread, so its database writes happen even when the
 * owning FriendManager is released. Only the posting of results and errors to the main thread is
 * filtered by that flag.
 */
package com.torletro.you.friends;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * One call of the chat's web API: it runs on an executor, and its result or error reaches the
 * callbacks on the main thread, unless the FriendManager that made it was released first.
 */
public class FriendCallbacks<T> {

    public interface ResultCallback<T> {
        void onComplete(T result);
    }

    public interface ErrorCallback {
        void onError(String errorMsg);
    }

    interface Parser<T> {
        T parse(JSONObject answer) throws Exception;
    }

    /**
     * Static, so all requests share one handler on the main looper; it can be created from any
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final FriendManager session;
    private final Executor executor;
    private final String command;
    private final Map<String, String> params;
    private final Parser<T> parser;
    private final ResultCallback<T> resultCallback;
    private final ErrorCallback errorCallback;

    FriendCallbacks(FriendManager session, Executor executor, String command, Map<String, String> params,
                    Parser<T> parser, ResultCallback<T> resultCallback, ErrorCallback errorCallback) {
        this.session = session;
        // A null executor means AsyncTask's shared thread pool.
        this.executor = executor != null ? executor : AsyncTask.THREAD_POOL_EXECUTOR;
        this.command = command;
        this.params = params;
        this.parser = parser;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }

    /**
     * Each call sends a new request. An exception from the call or from the parser is caught, and
     * its message, which can be null, goes to the error callback.
     */
    public void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = get();
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCallback != null) {
                                resultCallback.onComplete(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            if (errorCallback != null) {
                                errorCallback.onError(e.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs the call on the calling thread and returns its result; a failed call throws with the
     * server's message.
     */
    public T get() throws Exception {
        // Blocks on the network, so it must not run on the main thread, where Android rejects
        // network access.
        return parser.parse(FriendManager.call(command, params));
    }

    private void deliver(final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The released flag is read when the callback is about to run, not when the
                // request starts. A request with no session, such as an upload step, always
                // delivers.
                if (session == null || !session.isReleased()) {
                    callback.run();
                }
            }
        });
    }
}
