/*
 * Inline Int wrapper; outside this module only the three companion directions can be created.
 */
package pager.fling

@JvmInline
value class FlingDirection internal constructor(private val value: Int) {
    companion object {
        val neutral: FlingDirection = FlingDirection(0)
        val forward: FlingDirection = FlingDirection(1)
        val backward: FlingDirection = FlingDirection(2)
    }
}
