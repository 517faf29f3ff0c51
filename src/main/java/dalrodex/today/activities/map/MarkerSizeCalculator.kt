/*
 * Suspend predicate that is true for any size other than zero, negatives included.
 */
package dalrodex.today.activities.map

internal class MarkerSizeCalculator : suspend (Int) -> Boolean {

    suspend fun computeMarkerSize(size: Int): Boolean {
        return size != 0
    }

    override suspend fun invoke(size: Int): Boolean {
        return computeMarkerSize(size)
    }
}
