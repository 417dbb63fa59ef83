package com.google.firebase.components;

import static org.junit.Assert.*;

import a7.b;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** Tests the caching provider w_2 and the set provider x_2. */
public class ProvidersTest {

    @Test
    public void lazyResolvesOnceAndCaches() {
        AtomicInteger calls = new AtomicInteger();
        w_2<Object> lazy = new w_2<>(() -> { calls.incrementAndGet(); return new Object(); });
        Object first = lazy.get();
        assertSame(first, lazy.get());
        assertEquals(1, calls.get());
    }

    @Test
    public void setCollectsAllProviders() {
        b<String> p1 = () -> "a", p2 = () -> "b";
        x_2<String> set = new x_2<>(Arrays.asList(p1, p2));
        set.get();
        set.a(() -> "c");
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), set.get());

        AtomicInteger calls = new AtomicInteger();
        x_2<String> pending = new x_2<>(Arrays.asList(p1));
        pending.a(() -> { calls.incrementAndGet(); return "d"; });
        assertEquals(0, calls.get());
        assertEquals(new HashSet<>(Arrays.asList("a", "d")), pending.get());
        assertEquals(1, calls.get());
    }
}
