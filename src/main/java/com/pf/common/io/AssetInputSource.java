package com.pf.common.io;

import java.io.InputStream;

/**
 * Opens files of the app's assets below a folder.
 */
public class AssetInputSource implements InputSource {
    private final AssetStorage storage;

    public AssetInputSource(String prefix) {
        storage = new AssetStorage(prefix);
    }

    @Override
    public InputStream open(String name) {
        return storage.openRead(name);
    }
}
