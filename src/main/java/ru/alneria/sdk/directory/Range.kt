/*
 * Stores either Borders or OrderedValues and tags the value with index 0 or 1. Every accessor,
 * check and match branches on that tag to cast the value.
 */
package ru.alneria.sdk.directory

/// Диапазон значений: границы или упорядоченный набор значений.
class Range private constructor(
  val value: Any?,
  private val index: Byte,
) {
  constructor(borders: Borders) : this(borders, 0)

  constructor(orderedValues: OrderedValues) : this(orderedValues, 1)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Range) return false
    // Equal payloads under different tags still compare unequal.
    return index == other.index && value == other.value
  }

  val asBorders: Borders?
    get() {
      return if (index == 0.toByte()) value as Borders else null
    }

  val asOrderedValues: OrderedValues?
    get() {
      return if (index == 1.toByte()) value as OrderedValues else null
    }

  /**
   * For example, index 0 with a payload hash of 7 gives 7, and index 1 gives 38.
   */
  override fun hashCode(): Int = 31 * index + (value?.hashCode() ?: 0)

  val isBorders: Boolean
    get() = index == 0.toByte()

  val isOrderedValues: Boolean
    get() = index == 1.toByte()

  /**
   * The else branch is reached only by an index other than 0 or 1, and the public constructors set
   * only those two.
   */
  fun <T> match(
    borders: (Borders) -> T,
    orderedValues: (OrderedValues) -> T,
  ): T =
    when (index) {
      0.toByte() -> borders(value as Borders)
      1.toByte() -> orderedValues(value as OrderedValues)
      else -> throw RuntimeException("Invalid variant index")
    }

  override fun toString(): String = "Range($value)"

  companion object {}
}
