/*
 * Concatenates lists into one read-only List view without copying elements. ConcatList keeps the
 * given iterable and walks it on every get, size and iteration. Later changes to the inner lists
 * therefore show through, and the iterable must allow repeated iteration.
 */
package com.pf.common.utility;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** List/Collection extensions */
public final class Lists2 {

  /** Create a new list from concat of all {@code lists}. */
  @SafeVarargs
  public static <E> List<E> concat(List<? extends E>... lists) {
    return concat(Arrays.asList(lists));
  }

  /** Create a new list from concat of all {@code lists}. */
  public static <E> List<E> concat(Iterable<? extends List<? extends E>> lists) {
    return new ConcatList<E>(lists);
  }

  private static class ConcatList<E> extends AbstractList<E> {
    private final Iterable<? extends List<? extends E>> lists;

    public ConcatList(final Iterable<? extends List<? extends E>> lists) {
      this.lists = lists;
    }

    /**
     * Skips whole lists by size until the index falls inside one. With sizes 2 and 3, get(3)
     * passes the first list (base 2) and returns element 1 of the second. Indexes past the total
     * throw with the total size.
     */
    @Override
    public E get(final int location) {
      if (location < 0) {
        throw new IndexOutOfBoundsException("Invalid index " + location);
      }

      int base = 0;
      for (final List<? extends E> list : lists) {
        int size = list.size();
        if (location < base + size) {
          int index = location - base;
          return list.get(index);
        }
        base += size;
      }

      throw new IndexOutOfBoundsException("Invalid index " + location + ", size is " + base);
    }

    @Override
    public int size() {
      int result = 0;
      for (final List<? extends E> list : lists) {
        result += list.size();
      }
      return result;
    }

    @Override
    public Iterator<E> iterator() {
      return new Iterables.ConcatIterator<E>(lists);
    }
  }
}
