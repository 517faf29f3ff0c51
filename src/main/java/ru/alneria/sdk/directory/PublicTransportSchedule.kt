/*
 * Holds either an interval or a precise schedule and tags it with a byte index that the public
 * constructor sets. The as-accessors, the is-checks and match all branch on that index, so each
 * cast matches what was stored.
 */
package ru.alneria.sdk.directory

/// Расписание маршрута общественного транспорта: интервальное или точное.
class PublicTransportSchedule private constructor(
  val value: Any?,
  private val index: Byte,
) {
  constructor(intervalSchedule: PublicTransportIntervalSchedule) : this(intervalSchedule, 0)

  constructor(preciseSchedule: PublicTransportPreciseSchedule) : this(preciseSchedule, 1)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PublicTransportSchedule) return false
    // Both the tag and the payload must agree, so an interval schedule never equals a precise one.
    return index == other.index && value == other.value
  }

  val asIntervalSchedule: PublicTransportIntervalSchedule?
    get() {
      return if (index == 0.toByte()) value as PublicTransportIntervalSchedule else null
    }

  val asPreciseSchedule: PublicTransportPreciseSchedule?
    get() {
      return if (index == 1.toByte()) value as PublicTransportPreciseSchedule else null
    }

  /**
   * The index is mixed into the hash. For example, index 1 with a payload hash of 5 gives 31 + 5 =
   * 36.
   */
  override fun hashCode(): Int = 31 * index + (value?.hashCode() ?: 0)

  val isIntervalSchedule: Boolean
    get() = index == 0.toByte()

  val isPreciseSchedule: Boolean
    get() = index == 1.toByte()

  /**
   * Calls exactly one lambda, the one picked by the stored index, and returns its result.
   */
  fun <T> match(
    intervalSchedule: (PublicTransportIntervalSchedule) -> T,
    preciseSchedule: (PublicTransportPreciseSchedule) -> T,
  ): T =
    when (index) {
      0.toByte() -> intervalSchedule(value as PublicTransportIntervalSchedule)
      1.toByte() -> preciseSchedule(value as PublicTransportPreciseSchedule)
      else -> throw RuntimeException("Invalid variant index")
    }

  override fun toString(): String = "PublicTransportSchedule($value)"

  companion object {}
}
