package com.pf.common.io;

import java.io.File;
import java.io.OutputStream;

/**
 * Writes files below a folder, creating the sub-folders a name needs.
 */
public class DirectoryOutputSink implements OutputSink {
    private final FileSystemStorage storage;

    public DirectoryOutputSink(File directory) {
        storage = new FileSystemStorage(directory);
    }

    @Override
    public OutputStream open(String name, boolean overwrite) {
        return storage.openWrite(name, overwrite);
    }
}
