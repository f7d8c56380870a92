package com.pf.common.io;

import com.pf.common.utility.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to a temp file beside the target. The temp file replaces the target only when close()
 * follows markSuccessful(). Otherwise the temp file is deleted.
 */
public final class TransactionalFileOutputStream extends OutputStream {
    /**
     * A listener that is notified when the stream is committed.
     */
    public interface CommitListener {
        /**
         * Called with the temp file before renaming, and with the target file after renaming.
         *
         * @param file the committing file.
         */
        void onCommit(File file) throws IOException;
    }

    private final File target;
    private final File temp;
    private FileOutputStream stream;
    private boolean markedSuccessful;

    private CommitListener listener;

    /**
     * Open stream. Parent directory must exist.
     */
    public TransactionalFileOutputStream(File file) throws IOException {
        if (file.isDirectory()) {
            throw new IOException(file + " is a directory.");
        }
        target = file;
        // The name is the target name plus "_tfos_", the millisecond clock (advanced while taken)
        // and ".part". It sits in the target's directory, so the rename stays in one directory.
        File candidate;
        boolean tempFileCreated;
        long stamp = System.currentTimeMillis();
        do {
            candidate = new File(
                    file.getParentFile(),
                    file.getName() + "_tfos_" + stamp++ + ".part");
            // Create the temp file
            tempFileCreated = candidate.createNewFile();
        } while (!tempFileCreated);
        temp = candidate;
        Log.d("TransactionalFileOutputStream",
                "Temp file of part file is new created: " + tempFileCreated);
        // The loop above retries with the next stamp until createNewFile creates a new file, so
        // this stream never truncates an existing file.
        stream = new FileOutputStream(temp);
    }

    /**
     * Sets the committing listener. The listener can be null. That means nothing to be done at the
     * timing.
     *
     * @param listener can be null.
     * @return {@code this}
     */
    public TransactionalFileOutputStream setListener(CommitListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * After calling this, no method can be called except for {@link #close()}.
     */
    public void markSuccessful() {
        // Only sets a flag. The listener calls and the rename happen in close().
        markedSuccessful = true;
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        checkNotMarkedSuccessful();
        stream.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        checkNotMarkedSuccessful();
        stream.write(buffer, offset, count);
    }

    @Override
    public void write(int oneByte) throws IOException {
        checkNotMarkedSuccessful();
        stream.write(oneByte);
    }

    @Override
    public void flush() throws IOException {
        checkNotMarkedSuccessful();
        stream.flush();
    }

    @Override
    public void close() throws IOException {
        // Idempotent
        if (stream != null) {
            // Cleared only once the temp file has been renamed. Until then, any failure deletes
            // the temp file.
            boolean delete = true;
            try {
                // Stream must be closed before renaming the file.
                stream.close();
                // Nulled before the commit work, so a second close() does nothing even if the
                // commit threw.
                stream = null;
                if (markedSuccessful) {
                    if (listener != null) {
                        // The listener sees the temp file first. An exception here aborts the
                        // commit, and the temp file is deleted.
                        listener.onCommit(temp);
                    }
                    if (!target.delete()) {
                        Log.e("TransactionalFileOutputStream", "should commit, delete file fail");
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("Could not rename " + temp + " to " + target);
                    }
                    // Do not delete because this file renamed.
                    delete = false;
                    if (listener != null) {
                        try {
                            // The listener then sees the renamed target. If it throws, the target
                            // is deleted and the exception is rethrown.
                            listener.onCommit(target);
                        } catch (Throwable t) {
                            if (!target.delete()) {
                                Log.e("TransactionalFileOutputStream", "verify, delete file fail");
                            }
                            throw t;
                        }
                    }
                }
            } finally {
                if (delete && !temp.delete()) {
                    Log.e("TransactionalFileOutputStream", "finally, delete file fail");
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            // Cleared so that a stream its owner never closed is discarded, not committed, on
            // garbage collection.
            markedSuccessful = false;
            close();
        } finally {
            super.finalize();
        }
    }

    private void checkNotMarkedSuccessful() {
        if (markedSuccessful) {
            throw new IllegalStateException(
                    "No method can be called except close() after setTransactionSuccessful() being invoked.");
        }
    }
}
