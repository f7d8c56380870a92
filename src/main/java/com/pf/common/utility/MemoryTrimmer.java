package com.pf.common.utility;

import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Build;

import com.pf.common.PfCommon;

import java.lang.ref.WeakReference;

/**
 * PF trim memory helper class that provide a common way to release memory if memory used by the
 * app reaches to low level.
 *
 */
public final class MemoryTrimmer {

    /**
     * The target is held weakly so the trimmer does not keep it alive. Once it is collected, the
     * next callback unregisters.
     */
    private final WeakReference<TrimTarget> target;
    private final MemoryCallbacks callbacks = new MemoryCallbacks();

    /**
     * Each instance registers its own callbacks object, so unregister() must be called once per
     * instance.
     */
    public MemoryTrimmer(final TrimTarget target) {
        this.target = new WeakReference<>(target);

        // register callback
        PfCommon.getContext().registerComponentCallbacks(callbacks);
    }

    /**
     * Method to unregister callbacks.
     * Call it usually in fragment or activity's destroy callback or close function
     * to avoid memory leak.
     */
    public void unregister() {
        PfCommon.getContext().unregisterComponentCallbacks(callbacks);
    }

    public interface TrimTarget {
        void trimMemory(int level);
    }

    public interface LowMemoryTarget extends TrimTarget {
        void releaseMemory();
    }

    private class MemoryCallbacks implements ComponentCallbacks, ComponentCallbacks2 {

        /**
         * Unregisters as soon as the target is gone, which cleans up even when unregister() was
         * never called.
         */
        private TrimTarget getTarget() {
            TrimTarget result = target.get();
            if (result == null) {
                unregister();
            }
            return result;
        }

        @Override
        public void onLowMemory() {
            final TrimTarget targt = getTarget();
            if (targt == null) {
                return;
            }

            // Before API 14 onTrimMemory is never delivered. A plain TrimTarget therefore gets
            // TRIM_MEMORY_COMPLETE there and nothing on later versions.
            if (targt instanceof LowMemoryTarget) {
                ((LowMemoryTarget) targt).releaseMemory();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                targt.trimMemory(TRIM_MEMORY_COMPLETE);
            }
        }

        @Override
        public void onTrimMemory(final int level) {
            final TrimTarget target = getTarget();
            if (target == null) {
                return;
            }

            target.trimMemory(level);
        }

        @Override
        public void onConfigurationChanged(final Configuration newconfig) {
            // Called only so a collected target leads to unregistering.
            getTarget();
        }
    }

    /**
     * Scale based on actual amount of memory trim to apply.
     *
     * @param capacity the largest capacity your app could use if there is unlimited memory.
     * @param level trim memory level. check {@link ComponentCallbacks2}
     * @return the new size of your capacity to save memory
     */
    public static int scaleForLevel(int capacity, int level) {
        // For capacity 100: COMPLETE or higher gives -1, BACKGROUND gives 25, UI_HIDDEN gives 50,
        // and lower levels give 75. Callers must handle -1. The last branch multiplies before
        // dividing, so capacities above Integer.MAX_VALUE / 3 overflow.
        final int result;
        if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            result = -1;
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            result = capacity / 4;
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            result = capacity / 2;
        } else {
            result = capacity * 3 / 4;
        }
        return result;
    }
}
