/*
 * A minimal connection contract: it compiles SQL into statements, and inTransaction throws unless
 * an implementation overrides it.
 */
package app.sqlite

public interface SqliteConnection : AutoCloseable {
  public fun prepare(sql: String): SqliteStatement

  public fun inTransaction(): Boolean = throw NotImplementedError("$this does not implement inTransaction().")

  public override fun close(): Unit
}
