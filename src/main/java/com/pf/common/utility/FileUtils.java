/*
 * Deletes, copies and measures files and whole folder trees by recursing over listFiles, and
 * reports free and total bytes of the app's storage areas through StatFs. Copies of single files
 * go through IO.copy, which closes both streams, while the copy into a caller's stream closes that
 * stream only when asked. IOExceptions leave unchecked through ExceptionUtils.
 */
package com.pf.common.utility;

import android.os.Environment;
import android.os.StatFs;

import com.pf.common.PfCommon;
import com.pf.common.io.IO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers. Copy failures leave as unchecked exceptions.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left.
     */
    public static boolean deleteRecursively(File file) {
        // A missing file counts as deleted, so a second call on the same path also returns true.
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles is null for a plain file or an unreadable folder. Children go first because
        // File.delete fails on a non-empty folder; a child that stays leaves its folder behind,
        // and the final delete then returns false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteRecursively(file);
    }

    public static void deleteAll(File[] files) {
        // files must not be null; the result of each delete is dropped, so a partial failure goes
        // unreported.
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    /**
     * Makes the folder exist.
     */
    public static boolean prepareDirectory(File dir) {
        // False when mkdirs fails, including when a plain file already holds the path.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The text after the last '.' of the name, or "" when it has none.
     */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // For example "a.tar.gz" gives "gz", "README" gives "", and "x." gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Copies in to out and closes both.
     */
    public static void copy(InputStream in, OutputStream out) {
        IO.copy(in, out);
    }

    /**
     * Copies a file, or a folder with its contents, to the destination path.
     */
    public static void copy(File source, File destination) {
        // A folder is rebuilt under destination by recursing on each child, so nested folders are
        // created level by level; files that already exist there are overwritten.
        if (source.isDirectory()) {
            destination.mkdirs();
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(destination, child.getName()));
                }
            }
            return;
        }
        try {
            File parent = destination.getParentFile();
            // The parent folders are made first because FileOutputStream fails when its folder is
            // missing.
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = new FileInputStream(source);
            OutputStream out;
            // When the output can't be opened, the input that is already open is closed here,
            // because IO.copy, which would close both streams, is never reached.
            try {
                out = new FileOutputStream(destination);
            } catch (IOException e) {
                IO.closeQuietly(in);
                throw e;
            }
            IO.copy(in, out);
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    public static void copyFile(File source, File destination) {
        copy(source, destination);
    }

    /**
     * Writes the file into out; out is closed only when asked.
     */
    public static void copy(File source, OutputStream out, boolean closeOutput) {
        InputStream in = null;
        try {
            in = new FileInputStream(source);
            byte[] buffer = new byte[8192];
            // Reads in 8 KB blocks until end of stream. In finally the input is always closed, but
            // the output only when closeOutput is set, so the caller can go on writing to it.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } catch (IOException e) {
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            IO.closeQuietly(in);
            if (closeOutput) {
                IO.closeQuietly(out);
            }
        }
    }

    public static void copyFileToStream(File source, OutputStream out, boolean closeOutput) {
        copy(source, out, closeOutput);
    }

    /**
     * Bytes held by a file, or by all files below a folder; 0 for null or missing.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A file's size is its length; a folder's size is the sum over its subtree, and the folder
        // entries themselves add nothing.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static long getFolderSize(File dir) {
        return getSize(dir);
    }

    /**
     * Measures the root of primary external storage, unlike the getExternal pair, which measure
     * the app's own folder there.
     */
    public static long getSdFree() {
        return freeBytes(Environment.getExternalStorageDirectory());
    }

    public static long getSdTotal() {
        return totalBytes(Environment.getExternalStorageDirectory());
    }

    public static long getExternalFree() {
        return freeBytes(PfCommon.getContext().getExternalFilesDir(null));
    }

    public static long getExternalTotal() {
        return totalBytes(PfCommon.getContext().getExternalFilesDir(null));
    }

    public static long getInternalFree() {
        return freeBytes(Environment.getDataDirectory());
    }

    public static long getInternalTotal() {
        return totalBytes(Environment.getDataDirectory());
    }

    /**
     * A null or missing directory gives 0 instead of failing in StatFs, e.g. when
     * getExternalFilesDir returns null because external storage is unavailable.
     */
    private static long freeBytes(File dir) {
        return dir == null || !dir.exists() ? 0 : new StatFs(dir.getPath()).getAvailableBytes();
    }

    private static long totalBytes(File dir) {
        return dir == null || !dir.exists() ? 0 : new StatFs(dir.getPath()).getTotalBytes();
    }
}
