package a7;

/**
 * Handles a provider once it is available.
 */
public interface a<T> {
    void a(b<T> provider);
}
