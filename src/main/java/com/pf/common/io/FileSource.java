/*
 * Reads and writes named files under one folder, sending both directions through a single
 * FileSystemStorage so that a name resolves to the same file either way.
 */
package com.pf.common.io;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the files of a folder.
 */
public class FileSource implements InputSource, OutputSink {
    private final FileSystemStorage storage;

    public FileSource(File directory) {
        storage = new FileSystemStorage(directory);
    }

    @Override
    public InputStream open(String name) {
        return storage.openRead(name);
    }

    @Override
    public OutputStream open(String name, boolean overwrite) {
        return storage.openWrite(name, overwrite);
    }
}
