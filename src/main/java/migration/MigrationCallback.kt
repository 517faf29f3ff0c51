package migration

import androidx.sqlite.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Callback whose [SQLiteConnection] variant forwards to the [SupportSQLiteDatabase] variant when
 * the connection is backed by a [SupportSQLiteDatabase].
 */
public interface MigrationCallback {
    /**
     * Called with the SQLite connection. By default forwards to [migrate] with the
     * [SupportSQLiteDatabase] when the connection wraps one.
     *
     * @param connection The SQLite connection.
     */
    public fun migrate(connection: SQLiteConnection) {
        // Connections not backed by a SupportSQLiteDatabase are silently ignored, so overriding
        // only the database variant does nothing for them.
        if (connection is SupportSQLiteConnection) {
            // Reaches the database overload, which is empty unless overridden.
            migrate(connection.db)
        }
    }

    /**
     * Called with the database. Does nothing by default.
     *
     * @param db The database.
     */
    public fun migrate(db: SupportSQLiteDatabase) {
    }
}
