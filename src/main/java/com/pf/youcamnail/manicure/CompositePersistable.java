/*
 * Groups several Persistable items so they are written and read as one, forwarding each call to
 * every non-null item in turn. writeTo and readFrom walk the same items in the same order, so a
 * composite read back matches the layout it wrote. The group can also be iterated, and EMPTY holds
 * no items, so both calls do nothing on it.
 */
package com.pf.youcamnail.manicure;

import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;
import com.pf.common.utility.Iterables;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public final class CompositePersistable implements Persistable, Iterable<Persistable> {
    public static final CompositePersistable EMPTY = new CompositePersistable(null);

    private final Iterable<Persistable> items;

    private CompositePersistable(Iterable<? extends Persistable> items) {
        if (items == null) {
            // A null iterable becomes an empty set rather than failing later in writeTo or
            // readFrom.
            this.items = Collections.emptySet();
        } else
            this.items = Iterables.skipNulls((Iterable<Persistable>) items);
    }

    public static CompositePersistable of(Persistable...items) {
        return of(Arrays.asList(items));
    }

    public static CompositePersistable of(Iterable<? extends Persistable> items) {
        return new CompositePersistable(items);
    }

    @Override
    public void writeTo(WriteStorage out) {
        for (Persistable item : items) {
            item.writeTo(out);
        }
    }

    @Override
    public void readFrom(ReadStorage in) {
        for (Persistable item : items) {
            item.readFrom(in);
        }
    }

    @Override
    public Iterator<Persistable> iterator() {
        return items.iterator();
    }
}
