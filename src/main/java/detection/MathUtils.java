package detection;

/**
 * General math-related and numerical utility functions.
 */
public final class MathUtils {

    /**
     * Rounds its argument to the nearest int, where x.5 rounds up to x+1. Semantics
     * differ slightly from {@link Math#round(float)} in that half rounds down for negative
     * values. -2.5 rounds to -3, not -2.
     *
     * @param d real value to round
     * @return nearest {@code int}
     */
    public static int round(float d) {
        // The cast truncates toward zero, so adding a 0.5 of matching sign rounds halves away from
        // zero: 2.5 -> 3.0 -> 3, and -2.7 -> -3.2 -> -3.
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }

    /**
     * Euclidean distance (L2 norm)
     *
     * @param aX point A x coordinate
     * @param aY point A y coordinate
     * @param bX point B x coordinate
     * @param bY point B y coordinate
     * @return Euclidean distance between points A and B
     */
    public static float distance(float aX, float aY, float bX, float bY) {
        double xDiff = aX - bX;
        double yDiff = aY - bY;
        // Squares are summed in double; for example, (0,0) to (3,4) gives sqrt(25) = 5.
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    /**
     * Euclidean distance (L2 norm)
     *
     * @param aX point A x coordinate
     * @param aY point A y coordinate
     * @param bX point B x coordinate
     * @param bY point B y coordinate
     * @return Euclidean distance between points A and B
     */
    public static float distance(int aX, int aY, int bX, int bY) {
        double xDiff = aX - bX;
        double yDiff = aY - bY;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    /**
     * Calculate sum of the elements in 1D integer array.
     * @param array array of values to sum.
     *
     * @return sum of values in array.
     */
    public static int sum(int[] array) {
        // An empty array sums to 0; totals beyond int range wrap as Java int addition does.
        int count = 0;
        for (int a : array) {
            count += a;
        }
        return count;
    }


}
