/*
 * Replacement for com.a.a.a.a_2 (a minified library class that can't be had), as the code uses it:
 * the backing map of a set of views (Collections.newSetFromMap). Its keys are held weakly, so a
 * view kept in such a set doesn't outlive its screen.
 */
package com.a.a.a;

import java.util.WeakHashMap;

public class a_2<K, V> extends WeakHashMap<K, V> {
}
