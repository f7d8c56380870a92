/*
 * Replacement for the RxPermissions library's Permission (not served), under the minified name the
 * code uses: the outcome of one requested permission.
 */
package com.c.a;

public class a_2 {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public a_2(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
