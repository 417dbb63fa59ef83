package app.util.range;

class RangesImplKt extends IntRangeBase {

    public static int coerceInImpl(int $this$coerceInImpl, int minimumValue, int maximumValue) {
        if (minimumValue <= maximumValue) {
            // For example, (12, 0, 10) gives 10 and (-3, 0, 10) gives 0. Equal bounds are allowed.
            return $this$coerceInImpl < minimumValue ? minimumValue : ($this$coerceInImpl > maximumValue ? maximumValue : $this$coerceInImpl);
        } else {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
    }

    public static int atLeast(int $this$atLeast, int minimumValue) {
        return ($this$atLeast < minimumValue ? minimumValue : $this$atLeast);
    }

    public static int atMost(int $this$atMost, int maximumValue) {
        return ($this$atMost > maximumValue ? maximumValue : $this$atMost);
    }

    public static IntRange untilImpl(int $this$until, int endExclusive) {
        // Nothing lies below Integer.MIN_VALUE, and subtracting 1 would wrap to MAX_VALUE, so an
        // empty range is returned. For example, (0, 3) gives 0..2.
        return endExclusive <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange($this$until, endExclusive - 1);
    }

    public static IntProgression stepImpl(IntProgression $this$step, int step) {
        IntRangeBase.checkStepIsPositive(step > 0, step);
        IntProgression.Companion companion = IntProgression.Companion;
        int first = $this$step.getFirst();
        int last = $this$step.getLast();
        // A descending receiver gets the negated step, so 10 downTo 1 with step 3 keeps counting
        // down.
        if ($this$step.getStep() <= 0) {
            step = -step;
        }
        return companion.fromClosedRange(first, last, step);
    }

    public static IntProgression downToImpl(int $this$downTo, int endInclusive) {
        // A step of -1 counts down from the receiver to endInclusive, which is included.
        return IntProgression.Companion.fromClosedRange($this$downTo, endInclusive, -1);
    }
}
