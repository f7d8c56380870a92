package com.pf.common.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Utilities for Iterable */
public final class Iterables {

  /** Lazily concatenation, e.g.
   * concat(list1, list2, list3).addArray(array);
   * The items concatenated is concatenated on the fly.
   */
  @SafeVarargs
  public static <E> ConcatBuilder<E> concat(final Iterable<? extends E>... iterables) {
    // The sources are read only when iterated, so later changes to them show up in the result.
    return concatAll(Arrays.asList(iterables));
  }

  /** Lazily concatenation */
  public static <E> ConcatBuilder<E> concat(final Iterable<? extends E> a,
                                            final Iterable<? extends E> b) {
    return concatAll(Arrays.asList(a, b));
  }

  /** Lazily concatenation */
  public static <E> ConcatBuilder<E> concatAll(Iterable<? extends Iterable<? extends E>> list) {
    return new ConcatBuilder<E>(list);
  }

  /** Create an Iterable without null */
  public static <E> Iterable<E> skipNulls(final Iterable<? extends E> source) {
    // An already filtered iterable is returned as is, avoiding a second wrapper.
    if (source instanceof NonNullIterable<?>) {
      @SuppressWarnings("unchecked")
      Iterable<E> filtered = (Iterable<E>) source;
      return filtered;
    }
    return new NonNullIterable<E>(source);
  }

  public static <E> void addAll(final Collection<? super E> collection, Iterable<? extends E> source) {
    // Uses the collection's bulk addAll when it can; otherwise adds item by item.
    if (source instanceof Collection<?>) {
      collection.addAll((Collection<? extends E>) source);
    } else {
      for (final E item : source) {
        collection.add(item);
      }
    }
  }

  /** Concatenate iterable, lazily */
  public static class ConcatBuilder<E> implements Iterable<E> {
    private final List<Iterable<? extends E>> iterables = new ArrayList<Iterable<? extends E>>();

    private ConcatBuilder(final Iterable<? extends Iterable<? extends E>> source) {
      addAll(iterables, source);
    }

    /** Add {@code elements} to this iterable. */
    @SafeVarargs
    public final ConcatBuilder<E> addArray(final E... elements) {
      if (elements.length > 0) {
        // Arrays.asList is backed by the array, so later writes to the array are seen. An empty
        // array adds nothing.
        iterables.add(Arrays.asList(elements));
      }
      return this;
    }

    public ConcatBuilder<E> add(final E element) {
      // A null element is kept as one null item.
      iterables.add(Collections.singleton(element));
      return this;
    }

    @Override public Iterator<E> iterator() {
      return new ConcatIterator<E>(iterables);
    }
  }

  private static class NonNullIterable<E> implements Iterable<E> {
    private final Iterable<? extends E> source;

    public NonNullIterable(final Iterable<? extends E> source) {
      this.source = source;
    }

    @Override public Iterator<E> iterator() {
      return new NonNullIterator<E>(source.iterator());
    }
  }

  /**
   * Looks one element ahead. next holds the coming non-null item, so hasNext is just a null check.
   * The first lookahead happens when the iterator is created.
   */
  private static class NonNullIterator<E> implements Iterator<E> {
    private E next;
    private final Iterator<? extends E> source;

    public NonNullIterator(final Iterator<? extends E> source) {
      this.source = source;
      advance();
    }

    @Override public boolean hasNext() {
      return next != null;
    }

    @Override public E next() {
      final E result = next;
      if (result == null) {
        throw new NoSuchElementException();
      }
      next = null;
      advance();
      return result;
    }

    @Override public void remove() {
      // Unsupported because the source has already moved past the returned element.
      throw new UnsupportedOperationException();
    }

    private void advance() {
      while (source.hasNext()) {
        next = source.next();
        if (next != null) {
          break;
        }
      }
    }
  }

  /**
   * advance skips empty inner iterables, so hasNext only needs to ask the current one. current is
   * null once everything is used up, or when there was nothing to begin with.
   */
  static class ConcatIterator<E> implements Iterator<E> {
    private final Iterator<? extends Iterable<? extends E>> outer;
    private Iterator<? extends E> current;

    ConcatIterator(final Iterable<? extends Iterable<? extends E>> source) {
      outer = source.iterator();
      advance();
    }

    @Override public boolean hasNext() {
      return current != null && current.hasNext();
    }

    @Override public E next() {
      if (current == null) {
        throw new NoSuchElementException();
      }

      final E result = current.next();
      if (!current.hasNext()) {
        advance();
      }
      return result;
    }

    @Override public void remove() {
      if (current == null) {
        throw new IllegalStateException();
      }

      current.remove();
      if (!current.hasNext()) {
        advance();
      }
    }

    private void advance() {
      while (outer.hasNext()) {
        current = outer.next().iterator();
        if (current.hasNext()) {
          return;
        }
      }

      // Exhausted
      if (current != null && !current.hasNext()) {
        current = null;
      }
    }
  }
}
