/*
 * Packs a directory tree into a zip archive and extracts an archive into a directory. zip walks
 * the tree with a stack, writes one entry for each file and each subdirectory, named relative to
 * the source, and rethrows any failure unchecked. unzip checks that each entry's resolved path
 * stays inside the target, streams the entry to disk, and reports any failure by returning null.
 */
package com.pf.youcamnail.utility;

import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Deque;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    public static void zip(File sourceDir, File destFile) {
        try {
            URI base = sourceDir.toURI();
            // Used as a stack through push and pop, so the walk is depth-first. The source
            // directory itself gets no entry.
            Deque<File> queue = new LinkedList<>();
            queue.push(sourceDir);
            OutputStream out = new FileOutputStream(destFile);
            // res always holds the outermost stream opened so far, so the finally closes exactly
            // one. That is the zip stream once it exists, which also finishes the archive, or the
            // raw file stream if creating the zip stream failed.
            Closeable res = out;
            try {
                ZipOutputStream zout = new ZipOutputStream(out);
                res = zout;
                while (!queue.isEmpty()) {
                    File parent = queue.pop();
                    for (File kid : parent.listFiles()) {
                        // Names are relative to the source URI, so for source /a the file
                        // /a/b/c.txt is stored as b/c.txt.
                        String name = base.relativize(kid.toURI()).getPath();
                        if (kid.isDirectory()) {
                            queue.push(kid);
                            // A trailing slash is what marks an entry as a directory in the
                            // archive.
                            name = name.endsWith("/") ? name : name + "/";
                            zout.putNextEntry(new ZipEntry(name));
                        } else {
                            zout.putNextEntry(new ZipEntry(name));
                            FileUtils.copy(kid, zout, false);
                            zout.closeEntry();
                        }
                    }
                }
            } finally {
                res.close();
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; writing throw lets the compiler treat this branch as
            // ending.
            throw sneakyThrow(t);
        }
    }

    /**
     * unzip a file to a directory
     *
     * @param destDir directory the file is going to unzip to, must be a directory
     * @param fin     file that will be unzipped, must be a file
     * @return null when error occurs, otherwise, destDir
     */
    public static File unzip(final File destDir, File fin) {
        destDir.mkdirs();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fin);
        } catch (FileNotFoundException e) {
            Log.d("ZipHelper", "Exception: ", e);
            return null;
        }

        BufferedInputStream bis = new BufferedInputStream(fis);
        FileOutputStream fos = null;
        ZipInputStream zis = new ZipInputStream(bis);

        // One 1 MiB buffer is reused for every entry.
        byte[] buffer = new byte[1024 * 1024];

        try {
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                String filename = entry.getName();
                final File dstFile = new File(destDir, filename);
                // Canonical paths resolve .. and links, so with destDir /d an entry named ../etc/x
                // becomes /etc/x and is rejected. The separator suffix keeps /d2/x from passing as
                // a path under /d.
                String canonicalPath = dstFile.getCanonicalPath();
                String destPath = destDir.getCanonicalPath();
                // the entry must resolve to destDir itself or a path below it
                if (!canonicalPath.equals(destPath)
                        && !canonicalPath.startsWith(destPath.endsWith(File.separator) ? destPath : destPath + File.separator)) {
                    throw new Throwable("zip file contains unsafe unzipping patterns, dstFile canonicalPath=" + canonicalPath);
                }
                Log.v("Extracting file: ", dstFile.getAbsolutePath());
                if (entry.isDirectory()) {
                    dstFile.mkdirs();
                } else {
                    if (!dstFile.getParentFile().exists()) {
                        dstFile.getParentFile().mkdirs();
                    }

                    fos = new FileOutputStream(dstFile);

                    BufferedOutputStream output = new BufferedOutputStream(fos);
                    int count = -1;
                    while ((count = zis.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                    output.flush();
                    output.close();
                    fos.close();

                    // Directory entries are not closed here, because the next getNextEntry call
                    // closes the current entry anyway.
                    zis.closeEntry();
                }
            }
        } catch (Throwable e) {
            Log.d("ZipHelper", "Exception: ", e);
            // Files already written before the failure remain in destDir.
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("ZipHelper", "Failed to close file");
            }
            try {
                zis.close();
                bis.close();
                fis.close();
            } catch (IOException e) {
                Log.e("ZipHelper", "Failed to close file");
            }
        }

        return destDir;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
