/*
 * Checks that Lazy calls its provider once and then returns the same object. Also checks that
 * LazySet gathers providers given at construction, providers added after the first get(), and
 * providers queued before it.
 */
package com.google.firebase.components;

import static org.junit.Assert.*;

import com.google.firebase.inject.Provider;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** Tests the caching provider Lazy and the set provider LazySet. */
public class ProvidersTest {

    @Test
    public void lazyResolvesOnceAndCaches() {
        AtomicInteger calls = new AtomicInteger();
        Lazy<Object> lazy = new Lazy<>(() -> { calls.incrementAndGet(); return new Object(); });
        Object first = lazy.get();
        assertSame(first, lazy.get());
        // The second get() must not call the provider again.
        assertEquals(1, calls.get());
    }

    @Test
    public void setCollectsAllProviders() {
        Provider<String> p1 = () -> "a", p2 = () -> "b";
        LazySet<String> set = new LazySet<>(Arrays.asList(p1, p2));
        set.get();
        set.add(() -> "c");
        // get() wraps the same cached set again, so "c" shows up in the new view.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), set.get());

        AtomicInteger calls = new AtomicInteger();
        LazySet<String> pending = new LazySet<>(Arrays.asList(p1));
        pending.add(() -> { calls.incrementAndGet(); return "d"; });
        // Queued before any get(), so its provider has not run yet.
        assertEquals(0, calls.get());
        assertEquals(new HashSet<>(Arrays.asList("a", "d")), pending.get());
        // The first get() ran the queued provider exactly once.
        assertEquals(1, calls.get());
    }
}
