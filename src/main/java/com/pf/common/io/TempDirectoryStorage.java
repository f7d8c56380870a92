package com.pf.common.io;

import com.pf.common.utility.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Storage in a temporary directory for a given target directory.
 *
 * How to use:
 * <code>
 *   final TempDirectoryStorage tds = TempDirectoryStorage.create(targetDir);
 *   try {
 *     // Write to it ...
 *     tds.openWrite(key, overwrite);
 *     tds.close();
 *   } finally {
 *     tds.discard();
 *   }
 * </code>
 */
public class TempDirectoryStorage implements WriteStorage, Closeable {
    /**
     * Creates a {@code TempDirectoryStorage} wrapping a new directory based on the {@code target}
     * directory.
     */
    public static TempDirectoryStorage create(File target) {
        // Tries target.part, then target.part1, target.part2 and so on until mkdirs creates a new
        // directory.
        File temp = new File(target.getAbsolutePath() + ".part");
        for (int c = 1; !temp.mkdirs(); ++c) {
            if (!temp.exists()) {
                throw new IllegalStateException("Could not create temporary directory " + temp);
            }
            temp = new File(target.getAbsolutePath() + ".part" + c);
        }
        return new TempDirectoryStorage(temp, target);
    }

    private final File tempDir;
    private final File targetDir;
    private WriteStorage storage;

    private TempDirectoryStorage(File tempDir, File targetDir) {
        this.tempDir = tempDir;
        this.targetDir = targetDir;
        this.storage = new FileSystemStorage(tempDir);
    }

    @Override
    public OutputStream openWrite(String key, boolean overwrite) {
        return storage.openWrite(key, overwrite);
    }

    /**
     * Closes this storage, deletes the target directory and renames the temporary directory to it.
     */
    @Override
    public void close() throws IOException {
        // storage is null after a successful close, which makes close() and discard() no-ops.
        if (storage != null) {
            // Existing target contents are removed before the rename. If the rename fails, storage
            // stays set so discard() can still remove the temp directory.
            FileUtils.deleteRecursively(targetDir);
            if (!tempDir.renameTo(targetDir)) {
                throw new IOException("Could not move temporary directory to target.");
            }
            storage = null;
        }
    }

    /**
     * Discards all content and clean up blindly.
     */
    public void discard() {
        if (storage != null) {
            FileUtils.deleteRecursively(tempDir);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            // On garbage collection, a storage that was never closed has its temp directory
            // removed.
            discard();
        } finally {
            super.finalize();
        }
    }
}
