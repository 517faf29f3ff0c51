/*
 * Tracks, for one stream, a running total and how much of it is acknowledged. Updates and the
 * unacknowledged difference are read under the same lock.
 */
package flow.control

internal class WindowCounter(private val streamId: Int) {
  private var total: Long = 0
  private var acknowledged: Long = 0

  @get:Synchronized
  val unacknowledged: Long
    get() = total - acknowledged

  // Adds to both counters; the acknowledged count may never exceed the total.
  @Synchronized
  fun update(total: Long = 0, acknowledged: Long = 0) {
    // Negative amounts are refused, so both counters only grow.
    check(total >= 0)
    check(acknowledged >= 0)
    this.total += total
    val localTotal = this.total
    this.acknowledged += acknowledged
    // Example: with a total of 100 and 40 acknowledged, 60 are unacknowledged. Then
    // update(acknowledged = 70) makes 110 against 100 and throws IllegalStateException.
    check(this.acknowledged <= localTotal)
  }

  override fun toString(): String {
    return "WindowCounter(streamId=$streamId," +
        " total=$total, acknowledged=$acknowledged, unacknowledged=$unacknowledged)"
  }
}
