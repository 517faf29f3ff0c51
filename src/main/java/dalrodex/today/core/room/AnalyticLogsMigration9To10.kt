/*
 * Moves the database from version 9 to version 10 by rebuilding `analytic_logs` under a temporary
 * name, copying every row across, dropping the old table and renaming the copy into its place.
 * After that it passes the connection to the post-migrate hook of a callback object.
 */
package dalrodex.today.core.room

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Rebuilds `analytic_logs` with the version 10 schema, keeping its rows. */
class AnalyticLogsMigration9To10 : Migration(9, 10) {

    /**
     * The callback is created once per migration instance and used only after the table swap.
     */
    private val autoMigrationSpec: AutoMigrationSpec = AppRoomDB.DatabaseCallback()

    override fun migrate(connection: SQLiteConnection) {
        // The copy must finish before the drop, and the rename can only succeed once the old name
        // is free.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_analytic_logs` (`id` TEXT NOT NULL, `eventName` TEXT NOT NULL, `payload` TEXT NOT NULL, `time` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `meta` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("INSERT INTO `_new_analytic_logs` (`id`,`eventName`,`payload`,`time`,`sessionId`,`meta`) SELECT `id`,`eventName`,`payload`,`time`,`sessionId`,`meta` FROM `analytic_logs`")
        connection.execSQL("DROP TABLE `analytic_logs`")
        connection.execSQL("ALTER TABLE `_new_analytic_logs` RENAME TO `analytic_logs`")
        autoMigrationSpec.onPostMigrate(connection)
    }
}
