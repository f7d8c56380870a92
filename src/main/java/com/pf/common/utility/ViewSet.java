/*
 * Wraps a group of views, skipping nulls, so visibility, enabled state, selected state and click
 * listeners can be set on all of them in one chained call. Each setter walks the wrapped views in
 * order and returns the same instance. findAll gathers views from a dialog, mixing resource ids,
 * views and other sets.
 */
package com.pf.common.utility;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ViewSet implements Iterable<View> {
    /**
     * Shared instance with no views, built through the null-input path of the constructor.
     */
    public static final ViewSet EMPTY = new ViewSet(null);
    
    private final Iterable<View> views;

    
    private ViewSet(Iterable<? extends View> someViews) {
        if (someViews == null) {
            views = Collections.emptySet();
        } else {
            // Null input gives an empty set. Otherwise the views are wrapped with
            // Iterables.skipNulls.
            views = Iterables.skipNulls(someViews);
        }
    }
    
    public static ViewSet of(View... views) {
        // The varargs array goes through Arrays.asList, so nulls in it are skipped like any other
        // input.
        return of(Arrays.asList(views));
    }
    
    public static ViewSet of(Iterable<? extends View> someViews) {
        return new ViewSet(someViews);
    }
    
    public static ViewSet findAll(final Dialog dialog, Object... args) {
        return collect(new ViewFinder() {
            @Override
            public View findView(int resId) {
                return dialog.findViewById(resId);
            }
        }, args);
    }
    
    /**
     * Number arguments are looked up as ids and dropped when not found, Views are taken as they
     * are, ViewSets are flattened, nulls are skipped and anything else throws
     * IllegalArgumentException. For example, findAll(dialog, someId, button, null, otherSet)
     * yields the found view if there is one, then button, then the views of otherSet.
     */
    private static ViewSet collect(ViewFinder vf, Object... views) {
        List<View> result = new ArrayList<View>();
        for (Object v: views) {
            View view;
            if (v == null) continue;
            if (v instanceof Number) {
                view = vf.findView(((Number)v).intValue());
            } else if (v instanceof View) {
                view = (View)v;
            } else if (v instanceof ViewSet) {
                // view is set to null so that the shared add below skips this branch.
                Iterables.addAll(result, ((ViewSet)v).views);
                view = null;
            } else {
                throw new IllegalArgumentException("Invalid argument " + v);
            }
            if (view != null) {
                result.add(view);
            }
        }
        return of(result);
    }
    
    public ViewSet show() {
        return setVisibility(View.VISIBLE);
    }
    
    public ViewSet setVisibility(int visibility) {
        for (View view: views) {
            view.setVisibility(visibility);
        }
        return this;
    }
    
    public ViewSet enable() {
        return setEnabled(true);
    }
    
    public ViewSet setEnabled(boolean enabled) {
        for (View view: views) {
            view.setEnabled(enabled);
        }
        return this;
    }

    public ViewSet setSelected(boolean selected) {
        for (View view: views) {
            view.setSelected(selected);
        }
        return this;
    }

    public ViewSet setOnClickListener(View.OnClickListener listener) {
        for (View view: views) {
            view.setOnClickListener(listener);
        }
        return this;
    }
    
    @Override
    public Iterator<View> iterator() {
        return views.iterator();
    }

    
    private interface ViewFinder {
        View findView(int resId);
    }
}
