/*
 * Throws IllegalArgumentException naming the step when the caller's positivity flag is false.
 */
package app.util.range;

class IntRangeBase {

    static void checkStepIsPositive(boolean isPositive, int step) {
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
    }
}
