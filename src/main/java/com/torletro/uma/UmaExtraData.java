/*
 * Adds analytics extras to outgoing requests. These are a precomputed vendor_info query fragment
 * and an active-user fragment derived from the last-seen time kept in SharedPreferences. When a
 * signer exists, each request gets a UMA-H header carrying the signature of its body.
 */
package com.torletro.uma;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.torletro.uma.internal.ConnectionHook;
import com.torletro.uma.internal.SneakyThrows;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;

final class UmaExtraData implements ConnectionHook {
    @Nullable
    private final RequestSigner headerProvider;
    private final String vendorInfo;
    private final Context appContext;

    UmaExtraData(Context context, @Nullable String vendorInfo) {
        this.appContext = context.getApplicationContext();
        try {
            // Null or empty input yields an empty fragment. Otherwise the value is URL-encoded
            // once here and reused on every request.
            this.vendorInfo = TextUtils.isEmpty(vendorInfo)
                    ? ""
                    : "&vendor_info=" + URLEncoder.encode(vendorInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw SneakyThrows.propagate(e);
        }
        headerProvider = RequestSigner.create(context);
    }

    @Override
    public String getVendorInfoParam() {
        return vendorInfo;
    }

    @Override
    public String takeActiveUserParam() {
        // The same timestamp is used for the mask and the stored value, so consecutive calls
        // measure exactly the gap between them.
        final long now = System.currentTimeMillis();
        try {
            final String param = buildActiveUserParam(now);
            return param;
        } finally {
            // The finally block stores now even if building fails or returns "". Each call
            // therefore consumes the interval, and the next call starts from this time.
            saveLastSeen(now);
        }
    }

    @Override
    public void onRequest(String content, URLConnection c) {
        if (headerProvider != null) {
            try {
                c.setRequestProperty("UMA-H", headerProvider.signString(content));
            } catch (Throwable t) {
                // Signing errors are only logged, so the request proceeds without the header.
                UMA.UmaLog.logException("UMAExtraData", "", t);
            }
        }
    }

    private String buildActiveUserParam(long now) {
        if (isNewUser()) {
            // A first-ever request reports every period as newly active, which is 15.
            final int mask = UMAActiveUser.ACTIVE_PERIOD_MASK;
            return "&new_user=1" + "&qmwd_active_user=" + mask;
        }
        else {
            final long lastSeen = getLastSeen();
            if (now < lastSeen) {
                UMA.UmaLog.logMessage("UMAExtraData", "The seen time is in the future. System clock has been adjusted to past?");
                // No mask is sent for a backward clock, but takeActiveUserParam still overwrites
                // the stored time with the earlier now.
                return "";
            }
            return "&qmwd_active_user=" + UMAActiveUser.computeActiveMask(now, lastSeen);
        }
    }

    private boolean isNewUser() {
        return !prefs().contains("LAST_SEEN_EPOCH_MS");
    }

    private long getLastSeen() {
        // The default is unreachable in practice, because buildActiveUserParam only calls this
        // when the key exists.
        return prefs().getLong("LAST_SEEN_EPOCH_MS", Long.MIN_VALUE);
    }

    private void saveLastSeen(long now) {
        // apply writes asynchronously, so a process killed immediately afterwards may keep the
        // older value.
        prefs().edit().putLong("LAST_SEEN_EPOCH_MS", now).apply();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("UMAExtraData", Context.MODE_PRIVATE);
    }

}
