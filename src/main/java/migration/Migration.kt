package migration

import androidx.sqlite.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Defines a database migration from [startVersion] to [endVersion].
 */
public abstract class Migration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int,
) {

    /**
     * Runs the migration on [connection].
     *
     * By default the migration is forwarded to [migrate] with the [SupportSQLiteDatabase] when the
     * connection wraps one; any other connection requires this method to be overridden.
     */
    public open fun migrate(connection: SQLiteConnection) {
        // Without a SupportSQLiteDatabase behind the connection there is nothing to forward to, so
        // non-overriding subclasses fail here.
        if (connection !is SupportSQLiteConnection) {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.",
            )
        }
        // For wrapped connections the database overload runs, which itself throws unless a
        // subclass overrides it.
        migrate(connection.db)
    }

    /**
     * Runs the migration on [db]. Throws unless overridden.
     *
     * @param db The database.
     */
    public open fun migrate(db: SupportSQLiteDatabase) {
        // Fails so a migration that overrides neither variant cannot pass unnoticed.
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.",
        )
    }
}
