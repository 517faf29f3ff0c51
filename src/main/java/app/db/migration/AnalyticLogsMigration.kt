/*
 * Upgrades the Room schema from version 1 to 2 by creating the analytic_logs table, with every
 * column required and keyed by a text id.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class AnalyticLogsMigration : Migration(1, 2) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytic_logs` (`id` TEXT NOT NULL, `eventNameId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `payload` TEXT NOT NULL, `time` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `meta` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
