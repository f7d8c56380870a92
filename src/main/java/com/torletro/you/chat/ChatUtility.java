package com.torletro.you.chat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.torletro.you.database.MediaItem;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Collection;

public class ChatUtility {

    /**
     * Copies each item's original (its local file, else its URL) into the device's Pictures or
     * Movies, off the main thread.
     */
    public static Completable saveMediaToDevice(final Activity activity, final Collection<MediaItem> items) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                for (MediaItem item : items) {
                    try (InputStream in = open(item.getOriginal())) {
                        save(activity, item, in);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private static InputStream open(MediaItem.Source source) throws IOException {
        if (source.localPath != null && new File(source.localPath).isFile()) {
            return new FileInputStream(source.localPath);
        }
        if (source.url != null && source.url.startsWith("data:")) {
            return new ByteArrayInputStream(Base64.decode(source.url.substring(source.url.indexOf(',') + 1), Base64.DEFAULT));
        }
        return new URL(source.url).openStream();
    }

    private static void save(Activity activity, MediaItem item, InputStream in) throws IOException {
        String name = "U_" + item.getMediaId() + (item.isVideo() ? ".mp4" : ".jpg");
        String folder = item.isVideo() ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        OutputStream out;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, item.isVideo() ? "video/mp4" : "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
            Uri collection = item.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = resolver.insert(collection, values);
            if (uri == null) {
                throw new IOException("media store refused " + name);
            }
            out = resolver.openOutputStream(uri);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(folder);
            dir.mkdirs();
            out = new FileOutputStream(new File(dir, name));
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }
}
