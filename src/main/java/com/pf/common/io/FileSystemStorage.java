/*
 * Maps each key to a file path under a fixed directory, opening a FileInputStream for reads and a
 * FileOutputStream for writes. Keys may contain subdirectories, which writes create on demand.
 */
package com.pf.common.io;

import com.pf.common.utility.ExceptionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileSystemStorage implements ReadWriteStorage {
    private final File directory;

    public FileSystemStorage(File parent) {
        directory = parent;
    }

    @Override
    public InputStream openRead(String key) {
        try {
            return new FileInputStream(new File(directory, key));
        } catch (FileNotFoundException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    @Override
    public OutputStream openWrite(String key, boolean overwrite) {
        try {
            File file = resolve(key);
            // Without overwrite, an existing file yields null instead of a stream, so callers must
            // handle a null return.
            if (!overwrite && file.exists()) {
                return null;
            }
            // Creates any missing parent directories; if they still cannot be made,
            // FileOutputStream throws FileNotFoundException, which is rethrown unchecked.
            file.getParentFile().mkdirs();
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    private File resolve(String key) {
        return new File(directory, key);
    }

    @Override
    public String toString() {
        return "FileSystemStorage [mDirectory=" + directory + "]";
    }
}
