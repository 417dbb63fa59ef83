package com.google.firebase.components;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collects values from a set of providers; providers added after the first get() are resolved at
 * once into the cached set.
 */
class x_2<T> implements a7.b<Set<T>> {
  private volatile Set<a7.b<T>> a;
  private volatile Set<T> b = null;

  x_2(Collection<a7.b<T>> providers) {
    a = Collections.newSetFromMap(new ConcurrentHashMap<>());
    a.addAll(providers);
  }

  @SuppressWarnings("unchecked")
  static x_2<?> b(Collection<a7.b<?>> providers) {
    return new x_2<>((Set) providers);
  }

  /**
   * Called only after b exists; resolves each pending provider into b, then drops the provider
   * set.
   */
  private synchronized void d() {
    for (a7.b<T> provider : a) {
      b.add(provider.get());
    }
    a = null;
  }

  synchronized void a(a7.b<T> provider) {
    // Before the first get(), providers are queued; afterwards their value is added directly.
    if (b == null) {
      a.add(provider);
    } else {
      b.add(provider.get());
    }
  }

  @Override
  public Set<T> get() {
    if (b == null) {
      synchronized (this) {
        if (b == null) {
          b = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
          d();
        }
      }
    }
    return Collections.unmodifiableSet(b);
  }
}
