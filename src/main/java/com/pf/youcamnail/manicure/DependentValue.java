/*
 * Cached value recomputed lazily by compute while stale; invalidation cascades to every registered
 * dependent, and release lets subclasses free the held value before it is reset.
 */
package com.pf.youcamnail.manicure;

import com.pf.common.utility.ExceptionUtils;
import com.pf.youcamnail.jniproxy.CImageBuffer;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Represents a value within a dependency relationship. This value can be {@link #dependsOn(Iterable) dependent}
 * on other values or it can be {@link #dependsOn(Iterable) depended } upon. This value
 * will automatically {@link #invalidate() invalidated} when any value it {@link #dependsOn(Iterable) depends} upon
 * is also invalid.
 *
 * @param <T> the type of value.
 */
class DependentValue<T> {
    /**
     * Identity-based set, so dependents are matched by reference even if equals is overridden, and
     * a dependent registered twice is kept once.
     */
    private Set<DependentValue<?>> dependents = Collections.newSetFromMap(new IdentityHashMap<DependentValue<?>, Boolean>());
    private T value;
    private boolean valid;

    public DependentValue<T> dependsOn(DependentValue<?>...dependencies) {
        return dependsOn(Arrays.asList(dependencies));
    }

    public DependentValue<T> dependsOn(Iterable<DependentValue<?>> dependencies) {
        if (dependencies != null) {
            for (DependentValue<?> dependency : dependencies) {
                // The link is stored on the dependency, so invalidating that dependency reaches
                // this value.
                dependency.dependents.add(this);
            }
        }
        return this;
    }

    public DependentValue<T> setValue(T value) {
        return setValue(value, true);
    }

    public DependentValue<T> setValue(T value, boolean valid) {
        this.value = value;
        this.valid = valid;
        return this;
    }

    public final T compute(Callable<T> computation) {
        if (isStale()) {
            // Cleared first so that if the computation throws, the old value is not returned
            // afterwards and the value stays invalid.
            value = null;
            setValue(ExceptionUtils.callUnchecked(computation));
        }
        return value;
    }

    public final T getValue() {
        return value;
    }

    public final boolean isValid() {
        return valid;
    }

    public final boolean isStale() {
        return !isValid();
    }

    public final DependentValue<T> invalidate() {
        onInvalidate();
        // Recurses depth-first into each dependent, including ones already invalid.
        for (DependentValue<?> dependent : dependents) {
            dependent.invalidate();
        }
        return this;
    }

    protected void onInvalidate() {
        valid = false;
    }

    public void reset() {
        // Drops the value, marks it invalid, then cascades the invalidation to all dependents.
        setValue(null, false);
        invalidate();
    }

    public final void release() {
        // onRelease runs only for a non-null value; reset then drops the reference.
        if (value != null) {
            onRelease(value);
        }
        reset();
    }

    protected void onRelease(T value) {
    }
    public static class RecyclableValue extends DependentValue<CImageBuffer> {
        @Override
        protected void onRelease(CImageBuffer value)
        {
            recycle(value);
        }

        /**
         * Frees the native buffer by deleting it when the value is released.
         */
        protected void recycle(CImageBuffer value)
        {
            value.delete();
        }
    }
}
