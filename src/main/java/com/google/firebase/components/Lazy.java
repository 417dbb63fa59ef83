package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Lazily resolves the wrapped provider once and caches its value in a thread-safe way.
 */
public class Lazy<T> implements Provider<T> {
  private volatile Object instance = UNINITIALIZED;
  private volatile Provider<T> provider;

  // Sentinel marking the value as not yet resolved.
  private static final Object UNINITIALIZED = new Object();

  public Lazy(Provider<T> provider) {
    this.provider = provider;
  }

  // Double-checked locking; the wrapped provider is released once its value is cached.
  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          instance = result = provider.get();
          // Dropping the provider after caching lets it be collected; later calls never reach it,
          // because instance no longer holds the sentinel.
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
