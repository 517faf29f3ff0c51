/*
 * Opens a named database file as a connection; it reports writable unless isReadOnly is
 * overridden.
 */
package app.sqlite

public interface SqliteDriver {
  public fun open(fileName: String): SqliteConnection

  public fun isReadOnly(): Boolean = false
}
