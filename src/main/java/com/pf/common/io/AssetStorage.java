/*
 * Reads keys as Android asset paths from the application context's AssetManager. Each key gets a
 * prefix normalized by IO.normalizePrefix, which is empty with the no-arg constructor.
 */
package com.pf.common.io;

import com.pf.common.PfCommon;
import com.pf.common.utility.ExceptionUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetStorage implements ReadStorage {
    private final String prefix;

    public AssetStorage() {
        prefix = "";
    }

    public AssetStorage(String prefix) {
        this.prefix = IO.normalizePrefix(prefix);
    }

    @Override
    public InputStream openRead(String key) {
        try {
            return PfCommon.getContext().getAssets().open(prefix + key);
        } catch (IOException e) {
            // An IOException, such as one for a missing asset, is rethrown unchecked because
            // openRead declares no checked exceptions.
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "AssetStorage [mPrefix=" + prefix + "]";
    }
}
