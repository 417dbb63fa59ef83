/*
 * A stateless deferred handler shared through getInstance. Handing it a provider neither resolves
 * the provider nor stores it.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

final class NoopHandler implements Deferred.DeferredHandler {
  /**
   * Single shared instance; the class holds no other state.
   */
  private static final NoopHandler INSTANCE = new NoopHandler();

  /**
   * Private, so the object from getInstance is the only one.
   */
  private NoopHandler() {}

  public static Deferred.DeferredHandler getInstance() {
    return INSTANCE;
  }

  @Override
  public void handle(Provider provider) {
    OptionalProvider.ignore(provider);
  }
}
