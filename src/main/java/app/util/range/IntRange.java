package app.util.range;

/**
 * Closed int range with step 1 whose first and last bound it on both sides, empty when first
 * exceeds last.
 */
public final class IntRange extends IntProgression {
    public static final IntRange.Companion Companion = new IntRange.Companion();
    /**
     * 1 to 0 is empty because first exceeds last.
     */
    private static final IntRange EMPTY = new IntRange(1, 0);

    public static final class Companion {
        private Companion() {
        }

        public final IntRange getEMPTY() {
            return IntRange.getEMPTY();
        }
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange getEMPTY() {
        return EMPTY;
    }

    public Integer getEndInclusive() {
        return getLast();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal, so 5..3 equals 1..0, while non-empty ones compare both
            // ends.
            return isEmpty() && ((IntRange) other).isEmpty() ||
                    (getFirst() == ((IntRange) other).getFirst() && getLast() == ((IntRange) other).getLast());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1 to stay consistent with equals; 2..5 hashes to 2 * 31 + 5
        // = 67.
        return isEmpty() ? -1 : getFirst() * 31 + getLast();
    }

    public Integer getStart() {
        return getFirst();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        // An empty range still prints its ends, so EMPTY shows as "1..0".
        return getFirst() + ".." + getLast();
    }
}
