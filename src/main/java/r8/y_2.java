package r8;

import java.util.Iterator;

/**
 * An iterator over ints: next() boxes the value that b() returns.
 */
public abstract class y_2 implements Iterator<Integer> {

    public abstract int b();

    @Override
    public final Integer next() {
        return b();
    }
}
