/*
 * Base for storages that prepend a fixed prefix to every key before forwarding it to a delegate
 * ReadStorage or WriteStorage. The constructor is package-private and takes the prefix as is;
 * PrefixedStorages normalizes it first.
 */
package com.pf.common.io;

import java.io.InputStream;
import java.io.OutputStream;

public class PrefixedStorage {
    private final String prefix;

    PrefixedStorage(String prefix) {
        this.prefix = prefix;
    }

    public String withPrefix(String key) {
        // Plain concatenation: prefix "img/" and key "a.png" give "img/a.png", so any separator
        // must already be part of the prefix.
        return prefix + key;
    }

    public static class PrefixedWriteStorage extends PrefixedStorage implements WriteStorage {
        private final WriteStorage delegate;

        public PrefixedWriteStorage(WriteStorage delegate, String prefix) {
            super(prefix);
            this.delegate = delegate;
        }

        @Override
        public OutputStream openWrite(String key, boolean overwrite) {
            return delegate.openWrite(withPrefix(key), overwrite);
        }
    }

    public static class PrefixedReadStorage extends PrefixedStorage implements ReadStorage {
        private final ReadStorage delegate;

        public PrefixedReadStorage(ReadStorage delegate, String prefix) {
            super(prefix);
            this.delegate = delegate;
        }

        @Override
        public InputStream openRead(String key) {
            return delegate.openRead(withPrefix(key));
        }
    }
}
