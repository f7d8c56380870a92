/*
 * Keeps bitmaps in an in-memory LRU budgeted in KiB; when an entry is evicted, a background
 * executor writes its bitmap to a file in cacheDir so a later get can decode it back. Callers
 * receive wrappers, and each wrapper is tracked by a phantom reference. Once a wrapper becomes
 * unreachable and is enqueued, the next cache operation deletes its entry and swap file. Entries
 * are identified by a String key, generated when none is given, and equal keys make equal entries.
 * reset deletes the directory and starts a new memory cache.
 */
package com.pf.common.cache;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.Log;
import com.pf.common.utility.ObjectIds;
import com.pf.common.utility.References;

import java.io.File;
import java.io.IOException;
import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class BitmapSwapCache {

    /**
     * Id from the static registry; finalize uses it to find the directory to delete.
     */
    private final long cacheId;

    private final File cacheDir;

    private final int maxSize;

    private final Bitmaps.BaseCodec bitmapFormat;

    private final ObjectIds keyGenerator = new ObjectIds();

    private static final Bitmaps.BaseCodec defaultFormat = Bitmaps.BaseCodec.DEFLATE_LEVEL_3_CODEC;

    /**
     * Replaced on every reset. Entries read this field on each access, so entries created before a
     * reset use the new cache afterwards.
     */
    private SwapLruCache memoryCache;

    private final ReferenceTracker references = new ReferenceTracker();

    /**
     * Created once and kept across resets, so phantom references enqueued before a reset are still
     * drained.
     */
    private ReferenceQueue<ReadableEntry> referenceQueue;

    private static final IdRegistry<BitmapSwapCache, File> cacheIds = new IdRegistry<>();

    /**
     * Build swap-files into the given directory.
     *
     * @param dir      the directory for swap files; it is deleted on reset.
     * @param maxSize  max size limit in KiB. A little over-size is possible.
     */
    public BitmapSwapCache(File dir, int maxSize) {
        this(dir, maxSize, defaultFormat);
    }

    /**
     * Build swap-files into the given directory.
     *
     * @param dir      the directory for swap files; it is deleted on reset.
     * @param maxSize  max size limit in KiB. A little over-size is possible.
     */
    public BitmapSwapCache(File dir, int maxSize, Bitmaps.BaseCodec format) {
        this.cacheDir = dir;
        this.maxSize = maxSize;
        this.bitmapFormat = format;
        // reset runs before the cache is registered, removing any files already in the directory.
        reset();

        this.cacheId = cacheIds.register(this, dir);
    }

    public Handle openEntry(String key) {
        return new HandleEntry(new SwapFileEntry(key));
    }

    public Handle putBitmap(Bitmap bitmap) {
        return putBitmap(bitmap, null);
    }

    /**
     * Reusing a key replaces the earlier entry. The new wrapper's tracking deletes the older equal
     * entry and its file, which share this key's path. After that, the old handle's get throws
     * IllegalStateException.
     */
    public Handle putBitmap(Bitmap bitmap, String key) {
        final Handle entry = openEntry(key);
        entry.setBitmap(bitmap);
        return entry;
    }

    public Handle putBitmapWithId(Bitmap bitmap, String key) {
        return putBitmap(bitmap, key);
    }

    /**
     * Create external entry not swapped and managed by this cache.
     */
    public Item createExternalEntry(Callable<Bitmap> loader, String key) {
        // The entry never writes a file. When it is evicted its bitmap is simply dropped, and the
        // next miss calls the loader again. It returns an Item, so callers cannot set a bitmap.
        return new EntryWrapper(new ExternalEntry(loader, key));
    }

    public void initialize() {
        reset();
    }

    /**
     * The old memory cache is discarded without evicting its contents, so none of its bitmaps
     * trigger swap-outs.
     */
    public void reset() {
        deleteDirectory();
        if (referenceQueue == null) {
            referenceQueue = new ReferenceQueue<>();
        }

       /*
        * memoryCache holds entries WITHOUT back-reference.
        * Whenever memory cache is balanced, the Bitmap is first swapped out
        * and removed from memory cache.
        */
        memoryCache = new SwapLruCache(maxSize);
    }

    /**
     * Generate a cache key for given object.
     */
    public String keyFor(Object object) {
        return keyGenerator.nextTag(object);
    }

    void deleteDirectory() {
        FileUtils.delete(cacheDir);
    }

    public void processReferenceQueue() {
        cleanUpReferences();
    }

    /**
     * Each polled reference means a wrapper became phantom-reachable, and its entry is deleted
     * here.
     */
    public void cleanUpReferences() {
        for (;;) {
            PhantomEntryRef entryRef = (PhantomEntryRef)referenceQueue.poll();
            if (entryRef == null) {
                return;
            }

            // delete returns false when the entry was already deleted, either through the wrapper
            // or by being replaced in track. In both cases the tracker has already dropped it.
            if (entryRef.entry.delete()) {
                // Only release succeeded.
                references.release(entryRef);
            }
        }
    }

    /**
     * Holds the inner entry strongly, not the wrapper, so the entry is still reachable for delete
     * after the wrapper is collected.
     */
    private static final class PhantomEntryRef extends PhantomReference<ReadableEntry> {
        final ReadableEntry entry;

        PhantomEntryRef(EntryWrapper wrapper, ReferenceQueue<? super ReadableEntry> q) {
            super(wrapper, q);
            entry = wrapper.wrapped;
        }
    }

    // Keep PhantomReferences till Entity.delete().
    private static class ReferenceTracker {
        /**
         * Keeps each PhantomReference strongly reachable; an unreachable reference object itself
         * may never be enqueued. Keys use entry equality, so there is at most one tracked entry
         * per key.
         */
        private final Map<ReadableEntry, PhantomEntryRef> entries =
                new HashMap<>();

        synchronized void track(PhantomEntryRef entryRef) {
            PhantomEntryRef old = entries.remove(entryRef.entry);
            if (old != null) {
                // Delete the replaced entry.
                old.entry.delete();
            }

            entries.put(entryRef.entry, entryRef);
        }

        void release(PhantomEntryRef entryRef) {
            forget(entryRef.entry);
        }

        synchronized void forget(ReadableEntry entry) {
            entries.remove(entry);
        }
    }

    /**
     * Memory cache which swaps evicted bitmaps out to files in the background.
     */
    private class SwapLruCache extends BitmapLruCache<AbstractEntry> {

        private int pendingSwaps;

        /**
         * The lock is the cache object itself, the same monitor its synchronized methods use;
         * timedWait releases it while waiting.
         */
        private final Object lock = this;

        @Override
        protected void entryRemoved(boolean evicted, AbstractEntry key, Bitmap oldValue, Bitmap newValue) {
            // Every removal comes through here, but swapOutAsync acts only on evictions with a
            // non-null old bitmap. Explicit remove, and replacement by put, write nothing.
            swapOutAsync(evicted, key, oldValue, newValue);
        }

        SwapLruCache(int maxSize) {
            super(maxSize, "BitmapSwap");
        }

        private void sleepSeconds(int seconds) {
            try {
                TimeUnit.SECONDS.sleep(seconds);
            }
            catch (InterruptedException e) {
                Log.warn("BitmapSwap", "Unexpected interruption.", e);
            }
        }

        protected void swapOutAsync(boolean evicted, final AbstractEntry entry, final Bitmap oldBitmap, final Bitmap newBitmap) {
            if (!evicted || oldBitmap == null) {
                return;
            }

            synchronized (lock)  {
                // The count rises before the task is submitted, so awaitPendingSwaps sees it even
                // before the task starts.
                pendingSwaps++;
            }

            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        swapOutWithRetry();
                    }
                    finally {
                        // Decremented in finally, so even a final failure rethrown on the executor
                        // thread wakes waiters at zero.
                        synchronized (lock) {
                            pendingSwaps--;
                            if (pendingSwaps == 0) {
                                lock.notifyAll();
                            }
                        }
                    }
                }

                private void swapOutWithRetry() {
                    // At most 10 attempts. After failed attempts 0 through 8 it sleeps 1, 2, 4, 8
                    // and then 16 seconds five times, 95 seconds in all. A failure on attempt 9 is
                    // rethrown.
                    for(int retry = 0; retry < 10; retry++) {
                        if (oldBitmap.isRecycled()) {
                            Log.error("BitmapSwap", "BUG! FIX IT! A bitmap has been recycled but it is still in " +
                                "BitmapSwap. " + entry);
                            return;
                        }

                        try {
                            // writeSwapFile may still skip the write, if the entry was deleted or
                            // given a different bitmap since the eviction.
                            entry.swapOut(oldBitmap);

                            if (retry > 0) {
                                Log.info("BitmapSwap", "Swapped out successfully after retry " + retry +
                                    " times. " + entry);
                            }

                            return;
                        }
                        catch (Throwable t) {
                            if (retry == 9) {
                                Log.error("BitmapSwap", "Could not swap out " +  entry);
                                throw ExceptionUtils.toRuntimeException(t);
                            }
                            else {
                                int waitSec = 1 << Math.min(retry, 4);
                                Log.warn("BitmapSwap", "Failed to swap out (low memory?), retry after " + waitSec +
                                    " seconds. " + entry);
                                sleepSeconds(waitSec);
                            }
                        }
                    }
                }

            });
        }

        @Override
        public void trimMemory(int level) {
            // Deleting unreachable entries first removes them with evicted=false, so trimming does
            // not swap out their bitmaps.
            cleanUpReferences();
            super.trimMemory(level);

            // At high trim levels, wait for pending swaps to complete.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                try {
                    // TRIM_MEMORY_BACKGROUND is 40, giving 40 * 1000 / 16 = 2500 ms;
                    // TRIM_MEMORY_COMPLETE (80) gives 5000 ms.
                    awaitPendingSwaps(level * 1000 / 16, TimeUnit.MILLISECONDS);
                }
                catch (InterruptedException e) {
                    Log.warn("BitmapSwap", "Unexpected interruption.", e);
                }
            }
        }

        /**
         * Computes the deadline on the nanoTime clock and loops to absorb early wakeups. It
         * returns quietly at the deadline even if swaps are still pending.
         */
        void awaitPendingSwaps(long timeout, TimeUnit unit) throws InterruptedException {
            long now = System.nanoTime();
            long timeLimit = now + unit.toNanos(timeout);
            synchronized (lock) {
                while (pendingSwaps > 0 && now < timeLimit) {
                    TimeUnit.NANOSECONDS.timedWait(lock, timeLimit - now);
                    now = System.nanoTime();
                }
            }
        }
    }

    private final class ExternalEntry extends AbstractEntry {
        private final Callable<Bitmap> loader;

        ExternalEntry(Callable<Bitmap> loader, String key) {
            super(key);
            this.loader = loader;
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        void writeSwapFile(Bitmap bitmap) {
        }

        @Override
        Bitmap loadBitmap() {
            // Exceptions from the loader are rethrown unchecked out of get.
            return ExceptionUtils.callUnchecked(loader);
        }

        @Override
        public String toString() {
            return "BitmapSwap.ExternalEntity [mID=" + key + ", mDeleted=" + deleted + ", mCreatedBy="
                    + creationTrace + "]";
        }
    }

    class SwapFileEntry extends BitmapEntry {

        /**
         * If swap is successful.
         */
        boolean swapped;

        /**
         * Stack trace of the latest setBitmap call, shown by toString.
         */
        private String setTrace = "";

        /**
         * The location of swap file which is unique in this BitmapSwap.
         */
        final File swapFile;

        {
            // Runs after super(key), so key is already set. Entries with equal keys share the same
            // file path in cacheDir.
            swapFile = new File(cacheDir, key + bitmapFormat.getFileExtension());
        }

        private SwapFileEntry(String key) {
            super(key);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o);
        }

        /**
         * Discards any old swap file, then caches the bitmap, which may evict and swap out other
         * entries. Null instead empties the reference and removes this entry from memory.
         */
        @Override
        public synchronized void setBitmap(Bitmap bitmap) {
            checkNotDeleted();

            onDelete();
            if (bitmap != null) {
                memoryCache.put(this, bitmap);

                // The weak reference lets get skip the cache while the bitmap is still strongly
                // held elsewhere. writeSwapFile compares against it to detect a replaced bitmap.
                reference = new WeakReference<>(bitmap);
                setTrace = Log.getStackTraceString(new Throwable());
            }
            else {
                reference = References.empty();
                memoryCache.remove(this);
            }
        }

        @Override
        synchronized Bitmap loadBitmap() {
            // Before a background write has started, swapped is still false. get then returns null
            // unless the weak reference still holds the bitmap. The synchronized method waits out
            // a write already in progress.
            if (!this.swapped) {
                return null;
            }

            Log.debug("BitmapSwap", "swapIn " + key + " => " + swapFile.getAbsolutePath());
            return bitmapFormat.decodeFile(swapFile, Bitmaps.DEFAULT_OPTIONS);
        }

        @Override
        synchronized void writeSwapFile(Bitmap bitmap) {
            if (deleted || reference.get() != bitmap) {
                // Deleted, or the bitmap was replaced after this swap was queued; skip.
                return;
            }

            if (this.swapped) {
                // Already swapped out; skip.
                Log.debug("BitmapSwap", "swapOut (skipped) " + key + " => " + swapFile.getAbsolutePath());
                return;
            }

            Log.debug("BitmapSwap", "swapOut " + key + " => " + swapFile.getAbsolutePath());
            try {
                createParentDirectory();
                bitmapFormat.encodeToFile(bitmap, swapFile);
                // Set only after encoding succeeds, so a failed attempt leaves swapped false and
                // can be retried.
                swapped = true;
            }
            catch (IOException e) {
                // Rethrow unchecked so the caller can retry.
                throw ExceptionUtils.toRuntimeException(e);
            }
        }

        private void createParentDirectory() throws IOException {
            File parent = swapFile.getParentFile();
            // mkdirs returns false when the directory already exists, hence the isDirectory check.
            // The .nomedia marker tells media scanners to skip the swap files.
            if (parent.mkdirs() || parent.isDirectory()) {
                if (!new File(parent, ".nomedia").createNewFile()) {
                    Log.error("BitmapSwap", "create new file fail");
                }
            }
        }

        @Override
        void onDelete() {
            if (swapFile.delete()) {
                Log.debug("BitmapSwap", "deleteSwap " + key + " => " + swapFile.getAbsolutePath());
            }

            swapped = false;
        }

        @Override
        public String toString() {
            return "BitmapSwap.SwapFileEntity [mID=" + key + ", mSwapFile=" + swapFile
                    + ", mSwapped=" + swapped + ", mDeleted=" + deleted + ", mCreatedBy="
                    + creationTrace + ", mSetBy=" + setTrace + "]";
        }
    }

    public interface ReadableEntry {
        Bitmap get();
        boolean delete();
    }

    public interface WritableEntry extends ReadableEntry {
        void setBitmap(Bitmap bitmap);
    }

    /**
     * An entry as the screens use it: getBitmap reads it, release deletes it.
     */
    public interface Entry extends ReadableEntry {
        /**
         * getBitmap and release simply alias get and delete.
         */
        default Bitmap getBitmap() {
            return get();
        }

        default boolean release() {
            return delete();
        }
    }

    public interface Item extends Entry {
    }

    public interface MutableHandle extends Item, WritableEntry {
    }

    public interface Handle extends MutableHandle {
    }

    /**
     * Wrap cleanUpReferences() in entity operation to make client easier to use cache.
     */
    class EntryWrapper implements Item {
        final ReadableEntry wrapped;

        /**
         * Drains the queue, then tracks a phantom reference to this wrapper, so the entry lives
         * until the wrapper is unreachable or deleted.
         */
        EntryWrapper(ReadableEntry entry) {
            wrapped = entry;
            cleanUpReferences();

            references.track(new PhantomEntryRef(this, referenceQueue));
        }

        @Override
        public Bitmap get() {
            cleanUpReferences();
            return wrapped.get();
        }

        @Override
        public boolean delete() {
            cleanUpReferences();
            // Forgets the entry before deleting it, so a reference enqueued later for this wrapper
            // finds it already deleted.
            references.forget(wrapped);
            return wrapped.delete();
        }

        @Override
        public String toString() {
            return wrapped.toString();
        }
    }

    /**
     * Do internal maintenance for writable operation.
     */
    final class HandleEntry extends EntryWrapper implements Handle {

        private HandleEntry(WritableEntry wrapped) {
            super(wrapped);
        }

        @Override
        public void setBitmap(Bitmap bitmap) {
            cleanUpReferences();
            writable().setBitmap(bitmap);
        }

        private WritableEntry writable() {
            // The cast holds because the only constructor takes a WritableEntry.
            return (WritableEntry)wrapped;
        }
    }

    abstract class BitmapEntry extends AbstractEntry implements WritableEntry {
        BitmapEntry(String key) {
            super(key);
        }
    }

    abstract class AbstractEntry implements ReadableEntry {

        final String key;

        /**
         * volatile because get reads it without locking while the synchronized setBitmap and
         * delete replace it.
         */
        volatile Reference<Bitmap> reference = References.empty();

        boolean deleted;

        /**
         * Captured for every entry at construction and shown by toString.
         */
        final String creationTrace = Log.getStackTraceString(new Throwable());

        AbstractEntry(String key) {
            // Generate a key when none is given.
            this.key = (key == null ? keyFor(this) : key);
        }

        /**
         * Looks in the weak reference first, then the memory cache (dropping recycled bitmaps),
         * then loadBitmap, whose result is cached again. It throws IllegalStateException after
         * delete.
         */
        @Override
        public Bitmap get() {
            checkNotDeleted();

            Bitmap bitmap = reference.get();
            if (bitmap != null) {
                return bitmap;
            }

            bitmap = loadFromCache();
            if (bitmap != null) {
                reference = new WeakReference<>(bitmap);
                return bitmap;
            }

            // BitmapSwap has no content. Clean up and return.
            reference = References.empty();
            return null;
        }

        private Bitmap loadFromCache() {
            Bitmap bitmap = memoryCache.getIfNotRecycled(this);
            if (bitmap != null) {
                return bitmap;
            }

            // Reload into memory cache.
            return loadAndCache();
        }

        private Bitmap loadAndCache() {
            Bitmap bitmap = loadBitmap();
            if (bitmap == null) {
                return null;
            }

            // Into bitmap swap memory cache.
            // THIS MAY TRIGGER A SWAP-OUT OPERATION!
            memoryCache.put(this, bitmap);
            return bitmap;
        }

        abstract Bitmap loadBitmap();

        abstract void writeSwapFile(Bitmap bitmap);

        private void swapOut(Bitmap bitmap) {
            writeSwapFile(bitmap);
        }

        void onDelete() {
        }

        @Override
        public final synchronized boolean delete() {
            if (deleted) {
                return false;
            }

            reference = References.empty();
            memoryCache.remove(this);
            onDelete();
            deleted = true;
            return true;
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof AbstractEntry)) {
                return false;
            }

            AbstractEntry other = (AbstractEntry)obj;
            return key.equals(other.key);
        }

        void checkNotDeleted() {
            if (deleted) {
                throw new IllegalStateException("Operation cannot be done in deleted entity.");
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Unregistering returns the directory recorded for this id, and that directory is
            // deleted.
            FileUtils.delete(cacheIds.unregister(cacheId));
        }
        finally {
            super.finalize();
        }
    }

}
