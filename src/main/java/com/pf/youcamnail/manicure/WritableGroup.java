/*
 * Composite Writable that passes each write call to its items in iteration order and can itself be
 * iterated. Built only through the of factories or EMPTY, and a null item source yields an empty
 * group.
 */
package com.pf.youcamnail.manicure;

import com.pf.common.io.InputSource;
import com.pf.common.io.OutputSink;
import com.pf.common.utility.Iterables;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public final class WritableGroup implements Writable, Iterable<Writable>
{
    private final Iterable<Writable> items;
    
    public static final WritableGroup EMPTY = new WritableGroup(null);
    
    private WritableGroup(Iterable<? extends Writable> optionalItems) {
        // A null source becomes an empty set, so EMPTY and a group made from a null Iterable
        // iterate nothing.
        this.items = optionalItems == null
                ? Collections.<Writable>emptySet()
                : Iterables.<Writable>concat(optionalItems);
    }

    public static WritableGroup of(Writable... items)
    {
        return of(Arrays.asList(items));
    }
    
    public static WritableGroup of(Iterable<? extends Writable> items)
    {
        return new WritableGroup(items);
    }

    @Override
    public void write(OutputSink sink)
    {
        // Items are written one after another in the source's iteration order.
        for (Writable writable: items)
        {
            writable.write(sink);
        }
    }

    @Override
    public void write(InputSource source)
    {
        for (Writable writable: items)
        {
            writable.write(source);
        }
    }

    @Override
    public Iterator<Writable> iterator()
    {
        return items.iterator();
    }
}
