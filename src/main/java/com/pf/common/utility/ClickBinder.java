/*
 * Looks up each id in the activity, sets the same click listener on every view found and returns
 * those views in id order without duplicates; missing ids are skipped and a null activity yields
 * null.
 */
package com.pf.common.utility;

import android.app.Activity;
import android.view.View;

import java.util.Collection;
import java.util.LinkedHashSet;

public class ClickBinder
{
    public static Collection<View> bindClickListeners(Activity activity, View.OnClickListener clickListener, int... ids) {
        if (activity == null) return null;

        Collection<View> views = new LinkedHashSet<View>();
        for (int id : ids) {
            View view = activity.findViewById(id);
            if (view != null) {
                view.setOnClickListener(clickListener);
                views.add(view);
            }
        }
        return views;
    }
}
