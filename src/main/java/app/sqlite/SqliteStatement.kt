/*
 * A prepared-statement contract: bind parameters by index, step through the rows, read columns by
 * index, then reset to reuse it or close it.
 */
package app.sqlite

public interface SqliteStatement : AutoCloseable {
  public fun step(): Boolean

  /**
   * Derived from getLong, so any nonzero value reads true: for example 2 gives true and 0 gives
   * false.
   */
  public fun getBoolean(index: Int): Boolean = getLong(index) != 0L

  public fun getText(index: Int): String

  public fun getLong(index: Int): Long

  public fun getDouble(index: Int): Double

  public fun isNull(index: Int): Boolean

  public fun getColumnCount(): Int

  public fun getColumnName(index: Int): String

  public fun reset(): Unit

  public fun bindLong(index: Int, value: Long): Unit

  public fun bindDouble(index: Int, value: Double): Unit

  public fun bindText(index: Int, value: String): Unit

  public fun bindNull(index: Int): Unit

  public override fun close(): Unit
}
