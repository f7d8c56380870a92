package com.pf.youcamnail.networkmanager.task;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The init answer as InitTask reads it from the reply entity: the server config of
 * ConfigResponse plus the test-build switch.
 */
public class InitResult extends ConfigResponse {
    final String testBuild;

    public InitResult(HttpEntity entity) throws IOException, JSONException {
        super(new JSONObject(EntityUtils.toString(entity)));
        testBuild = json.optString("testBuild");
    }

    public String getHomepageDomain() {
        return renviVelDomain;
    }

    public String getTestHomepageDomain() {
        return renviVelTestbedDomain;
    }
}
