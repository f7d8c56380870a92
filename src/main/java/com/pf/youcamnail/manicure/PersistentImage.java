/*
 * Ties a bitmap to a file name inside a storage so it can be saved and restored, keeping the
 * pixels in a shared swap cache whose files live under the app's files directory. The bitmap is
 * either handed in directly or produced on demand by a Callable that decodes it from an asset
 * stream or from the storage being read. A Persister decides what writeTo does: encode the cached
 * bitmap with a codec, or copy the source bytes unchanged, falling back to PNG encoding when the
 * copy fails. After readFrom, a later writeTo copies the stored bytes back out of the storage that
 * was read.
 */
package com.pf.youcamnail.manicure;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pf.common.cache.BitmapSwapCache;
import com.pf.common.io.BitmapDecoder;
import com.pf.common.io.IO;
import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.common.utility.AssetUtils;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.ExceptionUtils;
import com.pf.youcamnail.Globals;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class PersistentImage implements Persistable {
    /**
     * Writes nothing; it is the persister the no-argument constructor gives, before readFrom
     * installs a real one.
     */
    private static final Persister NO_OP = new Persister() {
        @Override
        public void persist(PersistentImage image, WriteStorage out) {}
    };

    /**
     * PNG encoding is the default and also the fallback used when StreamPersister cannot copy its
     * stream.
     */
    private static final Persister defaultPersister =
            new BitmapPersister(Bitmaps.BaseCodec.PNG_CODEC);

    private static final File directory = new File(Globals.getContext().getFilesDir(), "PersistentImageSwap");
    private static final BitmapSwapCache cache = new BitmapSwapCache(directory, 1024 * 24);

    public static PersistentImage of(String file, Bitmap bitmap) {
        return of(file, bitmap, defaultPersister);
    }

    public static PersistentImage of(String file, Bitmap bitmap, Bitmaps.BaseCodec codec) {
        return of(file, bitmap, new BitmapPersister(codec));
    }

    public static PersistentImage of(String file, Bitmap bitmap, Persister onPersist) {
        PersistentImage instance = new PersistentImage(file, onPersist);
        instance.setBitmap(bitmap);
        return instance;
    }

    public static PersistentImage fromFile(String file, File source) {
        return fromPath(file, source.getAbsolutePath());
    }

    public static PersistentImage fromPath(final String file, final String path) {
        // The same FileSource serves as the loader's stream and as the persister, so saving copies
        // the source bytes instead of encoding the decoded bitmap.
        final FileSource source = new FileSource(path);

        PersistentImage instance = new PersistentImage(file, source);
        instance.setBitmap(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return loadBitmap();
            }

            public Bitmap loadBitmap() {
                return BitmapDecoder.decode(source.openStream(), true);
            }
        });

        return instance;
    }

    public final String file;
    private final transient String cacheKey;
    private transient BitmapSwapCache.ReadableEntry entry;

    private transient Persister onPersist;

    public Bitmap getBitmap() {
        // Every read goes through the cache entry, so this throws if no bitmap or loader has been
        // set.
        return entry.get();
    }

    private void setBitmap(Bitmap bitmap) {
        entry = cache.putBitmap(bitmap, cacheKey);
    }

    private void setBitmap(Callable<Bitmap> factory) {
        entry = cache.createExternalEntry(factory, cacheKey);
    }

    private PersistentImage(String file, Persister onPersist) {
        // The cache key is taken from this instance before the other fields are assigned.
        this.cacheKey = cache.keyFor(this);

        this.file = file;
        this.onPersist = onPersist;
    }

    private PersistentImage() {
        this(null, NO_OP);
    }

    @Override
    public void writeTo(WriteStorage out) {
        // Nothing is written without a file name or before any bitmap or loader has been set.
        if (!TextUtils.isEmpty(file) && entry != null) {
            onPersist.persist(this, out);
        }
    }

    @Override
    public String toString() {
        return "PersistentImage [file=" + file + ", mOnPersist=" + onPersist + ", mBitmap="
                + entry + "]";
    }

    @Override
    public void readFrom(final ReadStorage in) {
        // Without a file name there is nothing in the storage to load, so the entry is left as it
        // was.
        if (TextUtils.isEmpty(file)) {
            return;
        }

        setBitmap(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return loadBitmap();
            }

            public Bitmap loadBitmap() {
                // The Callable keeps a reference to in, so in must stay readable for as long as
                // the cache may call it to decode this file.
                return BitmapDecoder.readBitmap(in, file);
            }
        });

        // Switches to copying the stored bytes from in, so saving again writes them unchanged
        // instead of encoding the bitmap.
        onPersist = new FileSource(file, in);
    }

    public static interface Persister {
        void persist(PersistentImage image, WriteStorage out);
    }

    private static class FileSource extends StreamPersister {
        private final String path;
        private final ReadStorage reader;

        public FileSource(String path) {
            this(path, null);
        }

        public FileSource(String path, ReadStorage reader) {
            this.path = path;
            this.reader = reader;
        }

        @Override
        protected InputStream openStream() {
            try {
                // Without a reader the path is opened through AssetUtils; with one it names a file
                // inside that storage.
                return reader != null ? reader.openRead(path) : AssetUtils.openStream(path);
            } catch (Throwable t) {
                // Checked exceptions are rethrown unchecked, so the catch in persist sees them and
                // falls back to PNG.
                throw ExceptionUtils.toRuntimeException(t);
            }
        }
    }

    public static abstract class StreamPersister implements Persister {
        @Override
        public void persist(PersistentImage image, WriteStorage out) {
            try {
                // Any failure while opening either stream or copying makes persist encode the
                // cached bitmap as PNG instead, whatever codec was used elsewhere.
                IO.copy(openStream(), out.openWrite(image.file, true));
            } catch (Throwable t) {
                defaultPersister.persist(image, out);
            }
        }

        protected abstract InputStream openStream();
    }

    public static class BitmapPersister implements Persister {
        private final Bitmaps.BaseCodec encoder;

        public BitmapPersister(Bitmaps.BaseCodec encoder) {
            this.encoder = encoder;
        }

        @Override
        public void persist(PersistentImage image, WriteStorage out) {
            // Encodes whatever bitmap the cache entry currently returns, which may mean loading it
            // first.
            encoder.encode(image.entry.get(), out.openWrite(image.file, true), true);
        }
    }
}
