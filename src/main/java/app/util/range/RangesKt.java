/*
 * Public entry points that pass each call straight to the same-named RangesImplKt helper with
 * unchanged arguments and result.
 */
package app.util.range;

public final class RangesKt extends RangesImplKt {

    public static int atLeast(int value, int minimumValue)
     {
        return RangesImplKt.atLeast(value,minimumValue);
    }

    public static int atMost(int value, int maximumValue) {
        return RangesImplKt.atMost(value, maximumValue);
    }

    /**
     * Throws IllegalArgumentException when minimumValue is greater than maximumValue.
     */
    public static int coerceInImpl(int value, int minimumValue, int maximumValue) {
        return RangesImplKt.coerceInImpl(value, minimumValue, maximumValue);
    }

    /**
     * Counts down by 1 and includes endInclusive, so 5 down to 3 yields 5, 4, 3.
     */
    public static IntProgression downToImpl(int start, int endInclusive) {
        return RangesImplKt.downToImpl(start, endInclusive);
    }

    /**
     * step must be positive. The result keeps the direction of progression.
     */
    public static IntProgression stepImpl(IntProgression progression, int step) {
        return RangesImplKt.stepImpl(progression, step);
    }

    /**
     * endExclusive is left out, and Integer.MIN_VALUE as endExclusive gives the empty range.
     */
    public static IntRange untilImpl(int start, int endExclusive) {
        return RangesImplKt.untilImpl(start, endExclusive);
    }
}
