package com.google.firebase.inject;

/**
 * Provides a value of type T.
 */
public interface Provider<T> {
    T get();
}
