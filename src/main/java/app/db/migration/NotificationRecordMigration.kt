/*
 * Upgrades the schema from version 6 to 7 by creating notification_record_entity, where only the
 * auto-incremented id and type are required.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class NotificationRecordMigration : Migration(6, 7) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_record_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `message` TEXT, `status` TEXT, `value1` TEXT, `value2` INTEGER)")
    }
}
