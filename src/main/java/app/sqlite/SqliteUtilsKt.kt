/*
 * Helpers that run a statement once and build an SQLException from an error code.
 */
package app.sqlite

import android.database.SQLException

public fun SqliteConnection.executeSql(sql: String): Unit {
  // use closes the statement even if step throws, and step's result is discarded.
  prepare(sql).use { statement ->
    statement.step()
      Unit
  }
}

/**
 * For example, code 5 gives "Error code: 5", and adding "busy" gives "Error code: 5, message:
 * busy".
 */
internal fun throwSqliteError(errorCode: Int, errorMsg: String?): Nothing {
  val msg = buildString {
    append("Error code: $errorCode")
    if (errorMsg != null) append(", message: $errorMsg")
  }
  throw SQLException(msg)
}
