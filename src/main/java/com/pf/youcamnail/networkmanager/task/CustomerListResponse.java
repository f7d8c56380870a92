/*
 * Carries a list of BrandEntity customers, either handed in directly or parsed from the
 * "customerList" array of a JSON reply whose status is OK.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.LogFormatter;
import com.pf.youcamnail.networkmanager.NetworkManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerListResponse extends BaseResponse {
    private List<BrandEntity> customers;

    /**
     * Goes through BaseResponse's no-argument constructor, so the status is OK and no JSON is
     * held; GetCustomerInfoTask uses it to answer from its local cache.
     */
    public CustomerListResponse(List<BrandEntity> customers) {
        this.customers = customers;
    }

    public CustomerListResponse(final JSONObject json) throws JSONException {
        super(json);

        if (status != NetworkManager.ResponseStatus.OK) {
            customers = null;
        } else {
            customers = parseCustomers(json);
        }
    }

    public static List<BrandEntity> parseCustomers(final JSONObject json) throws JSONException {
        final JSONArray jsonCustomers = json.getJSONArray("customerList");

        final int customerCount = jsonCustomers.length();
        final List<BrandEntity> customers = new ArrayList<>(customerCount);

        for (int i = 0; i < customerCount; i++) {
            try {
                // A customer entry that throws JSONException is logged and skipped; the rest keep
                // their order.
                customers.add(new BrandEntity(jsonCustomers.getJSONObject(i)));
            } catch (final JSONException e) {
                LogFormatter.logError("GetAdUnitListResponse", "JSONException: ", e);
            }
        }

        return customers;
    }

    public List<BrandEntity> getCustomers() {
        // Callers get a read-only view of the list.
        return Collections.unmodifiableList(customers);
    }
}
