package app.util.range;

/**
 * Public entry points that each forward their arguments unchanged to RangesImplKt.
 */
public final class RangesKt extends RangesImplKt {

    public static int atLeast(int $this$atLeast, int minimumValue)
     {
        return RangesImplKt.atLeast($this$atLeast,minimumValue);
    }

    public static int atMost(int $this$atMost, int maximumValue) {
        return RangesImplKt.atMost($this$atMost, maximumValue);
    }

    /**
     * Throws IllegalArgumentException when minimumValue exceeds maximumValue.
     */
    public static int coerceInImpl(int $this$coerceInImpl, int minimumValue, int maximumValue) {
        return RangesImplKt.coerceInImpl($this$coerceInImpl, minimumValue, maximumValue);
    }

    public static IntProgression downToImpl(int $this$downToImpl, int minimumValue) {
        return RangesImplKt.downToImpl($this$downToImpl, minimumValue);
    }

    /**
     * step must be positive. The result keeps the receiver's direction.
     */
    public static IntProgression stepImpl(IntProgression $this$stepImpl, int step) {
        return RangesImplKt.stepImpl($this$stepImpl, step);
    }

    public static IntRange untilImpl(int $this$untilImpl, int endExclusive) {
        return RangesImplKt.untilImpl($this$untilImpl, endExclusive);
    }
}
