package com.google.firebase.components;

/**
 * Lazily resolves the wrapped provider once and caches its value in a thread-safe way.
 */
public class w_2<T> implements a7.b<T> {
  private volatile Object a = c;
  private volatile a7.b<T> b;

  // Sentinel marking the value as not yet resolved.
  private static final Object c = new Object();

  public w_2(a7.b<T> provider) {
    this.b = provider;
  }

  // Double-checked locking; the wrapped provider is released once its value is cached.
  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    Object result = a;
    if (result == c) {
      synchronized (this) {
        result = a;
        if (result == c) {
          a = result = b.get();
          // Dropping the provider after caching lets it be collected; later calls never reach it,
          // because a no longer holds the sentinel.
          b = null;
        }
      }
    }
    return (T) result;
  }
}
