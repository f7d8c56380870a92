package com.torletro.beautycircle.utility.doserver;

import com.torletro.beautycircle.model.network.ConfigLoader;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.NetTask;
import com.pf.common.utility.PromisedTask;

/**
 * The device's push registration with the beauty circle's server.
 */
public class DoNetworkBA {

    /**
     * Tells the server that the device's push token (of deviceType, the push service's device
     * type) no longer receives for the account of accountToken; done gives null.
     */
    public static PromisedTask<?, ?, Void> goOffline(String accountToken, String deviceToken, String deviceType) {
        HttpRequest request = ConfigLoader.createRequest(ConfigLoader.getRegisterUrl(), accountToken);
        request.addParam("deviceToken", deviceToken);
        request.addParam("deviceType", deviceType);
        request.addParam("status", "offline");
        return NetTask.create().execute(request).then(new PromisedTask<NetTask.Response, Void, Void>() {
            @Override
            protected Void run(NetTask.Response response) {
                DoNetworkManager.getInstance().log("DoNetworkBA", "goOffline: " + response);
                return null;
            }
        });
    }
}
