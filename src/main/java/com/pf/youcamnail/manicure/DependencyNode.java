/*
 * Holds a cached value with a validity flag and spreads invalidation through a dependency graph:
 * invalidating a node also invalidates every node registered as depending on it, recursively.
 * Readers go through getOrCompute, which rebuilds the value only while the node is invalid.
 * recycle hands the current value to onRecycle before clearing it, and NativeResource uses that
 * hook to release a native handle.
 */
package com.pf.youcamnail.manicure;

import com.pf.common.utility.ExceptionUtils;
import com.pf.youcamnail.jniproxy.NativeHandle;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Callable;

class DependencyNode<T> {
    private T value;
    private boolean valid;
    /**
     * Dependents are tracked by identity, not equals, so repeated dependsOn calls with the same
     * node add it only once.
     */
    private Set<DependencyNode<?>> dependents =
            Collections.newSetFromMap(new IdentityHashMap<DependencyNode<?>, Boolean>());

    public DependencyNode<T> dependsOn(DependencyNode<?>...others) {
        return dependsOn(Arrays.asList(others));
    }

    public DependencyNode<T> dependsOn(Iterable<DependencyNode<?>> others) {
        if (others != null) {
            for (DependencyNode<?> node : others) {
                // The link is stored on the prerequisite and points back to this node, so
                // invalidating the prerequisite reaches this one; a null iterable adds nothing.
                node.dependents.add(DependencyNode.this);
            }
        }

        return this;
    }

    public DependencyNode<T> setValue(T value) {
        return setValue(value, true);
    }

    public DependencyNode<T> setValue(T value, boolean valid) {
        this.value = value;
        this.valid = valid;

        return this;
    }

    public final T getOrCompute(Callable<T> factory) {
        if (isInvalid()) {
            // The old value is dropped before the factory runs, so a failing factory leaves a null
            // value on a still-invalid node instead of a stale one.
            value = null;
            setValue(ExceptionUtils.callUnchecked(factory));
        }

        return value;
    }

    public final T getValue() {
        return value;
    }

    public final boolean isValid() {
        return valid;
    }

    public final boolean isInvalid() {
        return !isValid();
    }

    public final DependencyNode<T> invalidate() {
        markInvalid();

        // Dependency links must not form a cycle, because this recursion keeps no record of
        // visited nodes and revisits nodes that are already invalid.
        for (DependencyNode<?> node : dependents) {
            node.invalidate();
        }

        return DependencyNode.this;
    }

    protected void markInvalid() {
        valid = false;
    }

    public void reset() {
        // Clearing also invalidates all dependents, since anything built from the old value is no
        // longer current.
        setValue(null, false);
        invalidate();
    }

    public final void recycle() {
        // The value is read before reset nulls it, and onRecycle runs only for a non-null value.
        T v = value;
        if (v != null) {
            onRecycle(v);
        }

        reset();
    }

    protected void onRecycle(T value) {
        //do nothing here
    }

    public static class NativeResource<T extends NativeHandle> extends DependencyNode<T> {

        @Override
        public DependencyNode<T> dependsOn(Iterable<DependencyNode<?>> others) {
            return super.dependsOn(others);
        }

        @Override
        public DependencyNode<T> dependsOn(DependencyNode<?> ... others) {
            return super.dependsOn(others);
        }

        @Override
        protected void onRecycle(T value) {
            release(value);
        }

        @Override
        public void reset() {
            super.reset();
        }

        protected void release(NativeHandle handle) {
            handle.release();
        }
    }
}
