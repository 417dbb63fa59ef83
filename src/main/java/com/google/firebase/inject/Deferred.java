package com.google.firebase.inject;

/**
 * A value that arrives later.
 */
public interface Deferred<T> {

    /**
     * Handles a provider once it is available.
     */
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
