/*
 * Walks an int progression from first toward last by step, ending after the value equal to last.
 * The more flag marks whether last is still to be returned, and an empty progression starts with
 * more false and next at last. Stepping expects last to be reachable from first by whole steps.
 */
package app.util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    private final int end;
    private boolean more;
    private int next;
    private final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // A positive step is empty when first passes last upward, a negative one when first is
        // below last.
        if (this.step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.more = hasElements;
        this.next = !this.more ? this.end : first;
    }

    // Returns the next value of the progression
    @Override
    public int nextInt() {
        int value = this.next;
        // For first 1, last 7, step 3 the values are 1, 4, 7; returning 7 clears more and a
        // further call throws.
        if (value == this.end) {
            if (this.more) {
                this.more = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.more;
    }
}
