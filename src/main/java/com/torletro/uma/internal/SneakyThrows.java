package com.torletro.uma.internal;

public final class SneakyThrows {
  /** Fluent API to throw {@code Throwable}s just like {@code throw} keyword.
   * You can use it like this: {@code throw propagate(e);}
   */
  public static RuntimeException propagate(Throwable throwable) {
    // The RuntimeException return type lets callers write "throw propagate(e)", so the compiler
    // treats the call site as ending the path.
    throwUnchecked(throwable);
    return null; // Unreachable code. throwUnchecked will throw what we give it.
  }

  /** Force a compiler to throw any {@code Throwable}s without forcing them to be
   * declared or caught.
   */
  public static void throwUnchecked(Throwable toThrow) {
    SneakyThrows.<RuntimeException>sneakyThrow(toThrow);
  }

  @SuppressWarnings("unchecked") // Inferred from toThrow.
  private static <T extends Throwable> void sneakyThrow(Throwable toThrow) throws T {
    // The cast is unchecked under erasure, so the original throwable, checked or not, is thrown
    // unchanged.
    throw (T) toThrow;
  }
}
