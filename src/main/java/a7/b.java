package a7;

/**
 * Provides a value of type T.
 */
public interface b<T> {
    T get();
}
