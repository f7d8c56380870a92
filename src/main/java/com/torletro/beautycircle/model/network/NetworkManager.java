package com.torletro.beautycircle.model.network;

import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.NetTask;
import com.pf.common.utility.PromisedTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The beauty-circle request manager: created once by Globals.init, and handed to the request
 * chains of NetworkApp and NetworkFeedback once it exists.
 */
public class NetworkManager {
    public static final int defaultMode = 0;
    /**
     * How long waitInitialized waits for Globals.init to create the manager, in milliseconds.
     */
    public static final long initTimeout = 30000L;

    private static final CountDownLatch initialized = new CountDownLatch(1);
    private static volatile NetworkManager instance;

    public enum NetworkErrorCode {
        E_NOT_INITIALIZED(-2147483640),
        E_BAD_REQUEST(-2147483639),
        E_BAD_RESPONSE(-2147483638),
        E_SERVER_ERROR(-2147483637);

        private final int code;

        NetworkErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private NetworkManager() {
    }

    /**
     * True while the device has a connected network.
     */
    public static boolean isOnline() {
        return com.pf.youcamnail.networkmanager.NetworkManager.isNetworkAvailable();
    }

    /**
     * Creates the manager; later calls keep the first one.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new NetworkManager();
            initialized.countDown();
        }
    }

    /**
     * Resolves to the manager once it exists, or fails with E_NOT_INITIALIZED after timeoutMs.
     */
    public static PromisedTask<?, ?, NetworkManager> waitInitialized(final long timeoutMs) {
        return new PromisedTask<Void, Void, NetworkManager>() {
            @Override
            protected NetworkManager run(Void param) throws TaskError {
                try {
                    if (initialized.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                        return instance;
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new TaskError(NetworkErrorCode.E_NOT_INITIALIZED.getCode());
            }
        }.execute(null);
    }

    public static PromisedTask<?, ?, NetworkManager> obtain(int mode) {
        return waitInitialized(initTimeout);
    }

    /**
     * Sends the request as a GET and resolves to the response text.
     */
    public static PromisedTask<HttpRequest, ?, String> requestString() {
        return send(NetTask.get());
    }

    /**
     * Sends the request as a POST (multipart when it carries files) and resolves to the response
     * text.
     */
    public static PromisedTask<HttpRequest, ?, String> getRequestTask() {
        return send(NetTask.post());
    }

    /**
     * The sending step, with the response's text as its result: the steps chained after this one
     * get the text. A status other than 200 fails the chain with that status.
     */
    private static PromisedTask<HttpRequest, ?, String> send(final NetTask netTask) {
        return new PromisedTask<HttpRequest, Void, String>() {
            @Override
            protected String run(HttpRequest request) throws TaskError {
                track(this);
                netTask.then(ConfigLoader.responseProcessor()).forwardTo(this);
                netTask.execute(request);
                return null;
            }
        };
    }
}
