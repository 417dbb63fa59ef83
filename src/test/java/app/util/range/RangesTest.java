/*
 * Checks the integer progression helpers: stepped descents, half-open ranges, emptiness, step
 * validation, clamping and the computed last element. list drains any Iterable into a List so that
 * whole sequences compare in one assertEquals.
 */
package app.util.range;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Tests progression bounds, iteration and the range helpers. */
public class RangesTest {

    private static List<Integer> list(Iterable<Integer> p) {
        List<Integer> out = new ArrayList<>();
        for (int i : p) out.add(i);
        return out;
    }

    @Test
    public void readmeExamples() {
        // 10 down to 1 with step 3 visits 10, 7, 4, 1, and 1 is reached exactly.
        assertEquals(Arrays.asList(10, 7, 4, 1), list(RangesKt.stepImpl(RangesKt.downToImpl(10, 1), 3)));
        // until excludes its end, so 0 until 3 equals the closed range 0..2.
        assertEquals(new IntRange(0, 2), RangesKt.untilImpl(0, 3));
        // A minimum of 3 above a maximum of 1 is rejected rather than clamped.
        assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceInImpl(5, 3, 1));
    }

    @Test
    public void lastIsReachedByWholeSteps() {
        IntProgression up = IntProgression.Companion.fromClosedRange(1, 10, 4);
        // From the constructor: 10 - floorMod(10 - 1, 4) = 10 - 1 = 9.
        assertEquals(9, up.getLast());
        assertEquals(Arrays.asList(1, 5, 9), list(up));
        // With step -3, the constructor gives 1 + floorMod(10 - 1, 3) = 1 + 0 = 1.
        assertEquals(1, RangesKt.stepImpl(RangesKt.downToImpl(10, 1), 3).getLast());
    }

    @Test
    public void emptyProgressions() {
        // Start 5 is above end 1, so last stays 1 and isEmpty sees first 5 > last 1.
        IntProgression p = IntProgression.Companion.fromClosedRange(5, 1, 1);
        assertTrue(p.isEmpty());
        assertFalse(p.iterator().hasNext());
        IntProgression down = RangesKt.downToImpl(1, 5);
        assertTrue(down.isEmpty());
        assertTrue(list(down).isEmpty());
        assertTrue(RangesKt.untilImpl(0, 0).isEmpty());
        assertEquals(IntRange.getEMPTY(), RangesKt.untilImpl(0, 0));
        // Integer.MIN_VALUE as an exclusive end has no value below it, so the result is empty
        // rather than wrapping around.
        assertEquals(IntRange.getEMPTY(), RangesKt.untilImpl(5, Integer.MIN_VALUE));
        assertTrue(list(RangesKt.untilImpl(5, Integer.MIN_VALUE)).isEmpty());
    }

    @Test
    public void stepMustBePositive() {
        for (int step : new int[] {0, -2}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                    () -> RangesKt.stepImpl(new IntRange(1, 5), step));
            // The message must name the step, as IntRangeBase's text does.
            assertTrue(e.getMessage(), e.getMessage().contains(String.valueOf(step)));
        }
    }

    @Test
    public void coerceInClampsToBounds() {
        assertEquals(0, RangesKt.coerceInImpl(-3, 0, 10));
        assertEquals(10, RangesKt.coerceInImpl(12, 0, 10));
        assertEquals(4, RangesKt.coerceInImpl(4, 0, 10));
        assertEquals(7, RangesKt.coerceInImpl(2, 7, 7));
    }
}
