package com.pf.youcamnail.masteraccess;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.pf.common.utility.BackgroundTask;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.Log;
import com.pf.common.utility.SimpleFuture;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.media.MediaStoreHelper;
import com.pf.youcamnail.setting.PhotoQuality;
import com.pf.youcamnail.utility.FileUtils;
import com.pf.youcamnail.utility.image.BitmapResizer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

/**
 * This class provides helper methods for exporting image to user-visible directory.
 */
public class Exporter {
    private static final String LOG_TAG = "masteraccess.Exporter";

    /**
     * Names differ down to the millisecond. Locale.US keeps the digits ASCII whatever the device
     * locale is.
     */
    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US);

    /**
     * Generates next export path in the export directory, named by the current time.
     *
     * @return next export path
     */
    private static String nextExportPath() {
        // The .jpg extension matches the JPEG compression used in ExportTask.
        return getExportDir() + "/" + fileNameFormat.format(System.currentTimeMillis()) + ".jpg";
    }

    /**
     * Gets the directory for exported photos.
     *
     * @return directory to export
     */
    public static String getExportDir() {
        return getBaseDir();
    }

    private static String getBaseDir() {
        return Globals.getPhotoDirectory();
    }

    /**
     * Scan the file and export.
     *
     * @param destination destination file to be scanned
     * @return {@link java.util.concurrent.Future} of {@link com.pf.youcamnail.masteraccess.Exporter.ExportResult}
     * which will be set after scanning has been completed
     */
    private static Future<ExportResult> scanAndExport(final File destination) {
        // Completed from the scanner callback. Either a result or an ExportException is set, never
        // both.
        final SimpleFuture<ExportResult> future = new SimpleFuture<ExportResult>();

        MediaScannerConnection.OnScanCompletedListener listener = new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(final String path, final Uri uri) {
                Log.info(LOG_TAG, "[notify] onScanCompleted, path: " + path);

                // Get file id
                final MediaStoreHelper mediaStoreHelper = MediaStoreHelper.getInstance();
                final Long id = mediaStoreHelper.findFileId(path);
                if (id == null) {
                    Log.e(LOG_TAG, "[notify] Failed to get file ID.");
                    future.setException(new ExportException("No file ID."));
                    return;
                }

                // Get album ID
                Long albumId = mediaStoreHelper.findAlbumId(id);
                if (albumId == null) {
                    Log.e(LOG_TAG, "[notify] Failed to get album ID.");
                    future.setException(new ExportException("No album ID."));
                    return;
                }

                Log.info(LOG_TAG, "[notify] fileId: " + id);

                // Only this path reports a real album ID. Results from findExisting carry 0.
                future.set(new ExportResult(albumId, destination));
            }
        };

        // A null MIME type array lets the scanner infer the type from the file.
        MediaScannerConnection.scanFile(Globals.getContext(), new String[]{destination.getPath()}, null, listener);

        return future;
    }

    /**
     * Exports image to public directory.
     * This will make image in the user-visible directory and ensure it is scanned in MediaStore.
     *
     * @param destination destination file
     * @return {@link java.util.concurrent.Future} of {@link com.pf.youcamnail.masteraccess.Exporter.ExportResult},
     * if the file has already existed in MediaStore (with same path), Future return immediately, otherwise it waits until
     * scanning has been completed.
     */
    public static Future<ExportResult> export(final File destination) {
        final Future<ExportResult> future;

        // Find if the file already exists, if it is, return immediately
        ExportResult existingResult = findExisting(destination);
        // findExisting inserts a MediaStore row first, so a successful insert completes the future
        // at once with albumId 0 and no scan.
        if (existingResult != null) {
            // If we can found the file ID, the file exists
            SimpleFuture<ExportResult> f = new SimpleFuture<ExportResult>();
            f.set(existingResult);
            future = f;
        } else {
            // Otherwise, scan it and export it.
            future = scanAndExport(destination);
        }

        return future;
    }

    /**
     * Finds the existing ExportResult in MediaStore
     * @param file file to query id
     * @return the result for the file, or null if cannot find it
     */
    private static ExportResult findExisting(File file) {
        // Inserting is a side effect of this lookup. If the insert fails, the ID is looked up by
        // path instead.
        final Uri exportUri = insertImage(file.getAbsolutePath());
        final MediaStoreHelper mediaStoreHelper = MediaStoreHelper.getInstance();
        final Long fileId = (exportUri != null) ? mediaStoreHelper.findFileId(exportUri) : mediaStoreHelper.findFileId(file.getPath());

        return (fileId == null) ? null : new ExportResult(0, file);
    }


    /**
     * A task to do in background for exporting Bitmap to file
     */
    public static class ExportTask extends BackgroundTask<Void, Void, ExportResult> {
        private final Bitmap bitmap;
        private final int quality;

        public ExportTask(Bitmap bitmap) {
            if (bitmap == null) {
                throw new NullPointerException("bitmap == null");
            }
            this.bitmap = bitmap;
            // Used as a pixel limit and compared against bitmap height below.
            this.quality = PhotoQuality.getMaxSize();
        }

        @Override
        protected void onPreExecute() {
            // Delete older cache before exporting
            deleteOlderThan(3);
        }

        @Override
        @SneakyThrows
        protected ExportResult runInBackground(Void... params) {
            final String dirPath = getExportDir();
            final File dir = new File(dirPath);

            // mkdirs returns false when the directory already exists, so isDirectory tells
            // "already there" apart from "cannot create".
            if (!dir.mkdirs() && !dir.isDirectory()) {
                throw new ExportException(dir.exists() ?
                        dir + " exists but is not a directory." : "Cannot create directory at " + dir);
            }

            // Write bitmap to file
            final File f = new File(nextExportPath());
            // Process bitmap first
            final Bitmap bitmapToWrite;
            // Only bitmaps taller than the limit are resized. Others are written as they are.
            if (bitmap.getHeight() > quality) {
                bitmapToWrite = BitmapResizer.resize(bitmap, quality, true);
            } else {
                bitmapToWrite = bitmap;
            }
            // Save file
            Bitmaps.saveBitmap(bitmapToWrite, Bitmap.CompressFormat.JPEG, 94, f);
            // Scanning
            Future<ExportResult> future = Exporter.export(f);

            // Waits at most 10 seconds. Timeout and execution exceptions escape unchecked through
            // SneakyThrows.
            return future.get(10, TimeUnit.SECONDS);
        }
    }

    public static final class ExportResult {
        // Album ID
        public final long albumId;
        // The file that got exported.
        public final File file;

        public ExportResult(long albumId, File file) {
            this.albumId = albumId;
            this.file = file;
        }
    }

    public static class ExportException extends RuntimeException {

        public ExportException() {
        }

        public ExportException(String detailMessage) {
            super(detailMessage);
        }

    }

    /**
     * Inserts an image path into MediaStore. This operation is used when exporting images.
     *
     * @param imagePath the image to store
     * @return the inserted Uri, or null if the insertion failed
     */
    public static Uri insertImage(String imagePath) {
        final ContentResolver cr = Globals.getContext().getContentResolver();
        // MediaStore expects seconds, e.g. 1700000000123 ms becomes 1700000000.
        final long dateModified = System.currentTimeMillis() / 1000;

        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateModified);
        values.put(MediaStore.Images.ImageColumns.DATA, imagePath);

        // Index 1 is the extension. When no MIME type maps to it, the column is left unset.
        String extension = FileUtils.splitNameAndExtension(imagePath)[1];
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime != null && !mime.isEmpty()) {
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mime);
        }

        Uri result = null;

        try {
            result = cr.insert(MediaStoreHelper.CONTENT_URI, values);
        } catch (final Exception e) {
            Log.error(LOG_TAG, "[insertImageContentValues]", e);
        }

        return result;
    }


    /**
     * Delete cached files which is more than specific days
     *
     * @param days if the modified date of file more than specific day, we delete it.
     */
    public static void deleteOlderThan(int days) {
        final File dir = new File(Globals.getContext().getExternalCacheDir(), "Export_temp");
        final Calendar oldTime = Calendar.getInstance();
        // Set oldTime be days day ago
        oldTime.add(Calendar.DATE, days * (-1));
        long olderTimeInMillis = oldTime.getTimeInMillis();

        if (dir.exists()) {
            for (File file : dir.listFiles()) {
                if (file.isFile() && file.lastModified() < olderTimeInMillis) {
                    // A file that cannot be deleted now is queued for deletion when the VM exits.
                    if (!file.delete()) {
                        file.deleteOnExit();
                    }
                }
            }
        }
    }
}
