package app.util.range;

import java.util.Iterator;

/**
 * The ints from first, step by step, up to last. last is the final value that whole steps reach
 * without passing the given bound, so 1..10 step 4 ends at 9.
 */
public class IntProgression implements Iterable<Integer> {
    public static final IntProgression.Companion Companion = new IntProgression.Companion();
    private final int first;
    private final int last;
    private final int step;

    public static final class Companion {
        private Companion() {
        }

        public final IntProgression fromClosedRange(int rangeStart, int rangeEnd, int step) {
            return new IntProgression(rangeStart, rangeEnd, step);
        }
    }

    IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.step = step;
        // Long arithmetic, so the distance between the bounds cannot overflow.
        if (step > 0) {
            this.last = start >= endInclusive ? endInclusive
                    : (int) (endInclusive - Math.floorMod((long) endInclusive - start, (long) step));
        } else {
            this.last = start <= endInclusive ? endInclusive
                    : (int) (endInclusive + Math.floorMod((long) start - endInclusive, -(long) step));
        }
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public int getStep() {
        return step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
