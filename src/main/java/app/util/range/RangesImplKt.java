/*
 * Static helpers that clamp ints, build half-open and descending int ranges and change a
 * progression's step while keeping its direction.
 */
package app.util.range;

class RangesImplKt extends IntRangeBase {

    public static int coerceInImpl(int value, int minimumValue, int maximumValue) {
        if (minimumValue <= maximumValue) {
            // For value 15 and range 0 to 10 the result is 10; -3 gives 0.
            return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
        } else {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
    }

    public static int atLeast(int value, int minimumValue) {
        return (value < minimumValue ? minimumValue : value);
    }

    public static int atMost(int value, int maximumValue) {
        return (value > maximumValue ? maximumValue : value);
    }

    /**
     * Turns a half-open bound into a closed one, so 0 until 5 gives 0..4.
     */
    public static IntRange untilImpl(int start, int endExclusive) {
        // Subtracting 1 from Integer.MIN_VALUE would wrap to Integer.MAX_VALUE, so that bound
        // returns EMPTY instead.
        return endExclusive <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(start, endExclusive - 1);
    }

    public static IntProgression stepImpl(IntProgression progression, int step) {
        // Rejects a step that is zero or negative before the direction is applied.
        IntRangeBase.checkStepIsPositive(step > 0, step);
        int first = progression.getFirst();
        int last = progression.getLast();
        // A descending progression gets the negated step, so 10 downTo 1 with step 3 keeps counting
        // down.
        if (progression.getStep() <= 0) {
            step = -step;
        }
        return IntProgression.Companion.fromClosedRange(first, last, step);
    }

    public static IntProgression downToImpl(int start, int endInclusive) {
        // A step of -1 counts down from start to endInclusive, which is included.
        return IntProgression.Companion.fromClosedRange(start, endInclusive, -1);
    }
}
