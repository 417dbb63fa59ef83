package com.google.firebase.components;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

/**
 * Collects values from a set of providers; providers added after the first get() are resolved at
 * once into the cached set.
 */
class LazySet<T> implements Provider<Set<T>> {
  private volatile Set<Provider<T>> providers;
  private volatile Set<T> actualSet = null;

  LazySet(Collection<Provider<T>> providers) {
    this.providers = Collections.newSetFromMap(new ConcurrentHashMap<>());
    this.providers.addAll(providers);
  }

  @SuppressWarnings("unchecked")
  static LazySet<?> fromCollection(Collection<Provider<?>> providers) {
    return new LazySet<>((Set) providers);
  }

  /**
   * Called only after actualSet exists; resolves each pending provider into actualSet, then drops
   * the provider set.
   */
  private synchronized void updateSet() {
    for (Provider<T> provider : providers) {
      actualSet.add(provider.get());
    }
    providers = null;
  }

  synchronized void add(Provider<T> provider) {
    // Before the first get(), providers are queued; afterwards their value is added directly.
    if (actualSet == null) {
      providers.add(provider);
    } else {
      actualSet.add(provider.get());
    }
  }

  @Override
  public Set<T> get() {
    if (actualSet == null) {
      synchronized (this) {
        if (actualSet == null) {
          actualSet = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());
          updateSet();
        }
      }
    }
    return Collections.unmodifiableSet(actualSet);
  }
}
