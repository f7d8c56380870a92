/*
 * Factory overloads that wrap a read or write storage so that each key gets a prefix, which
 * IO.normalizePrefix normalizes first.
 */
package com.pf.common.io;

public class PrefixedStorages {
    public static ReadStorage prefixed(ReadStorage storage, String prefix) {
        return new PrefixedStorage.PrefixedReadStorage(storage, IO.normalizePrefix(prefix));
    }

    public static WriteStorage prefixed(WriteStorage storage, String prefix) {
        return new PrefixedStorage.PrefixedWriteStorage(storage, IO.normalizePrefix(prefix));
    }
}
