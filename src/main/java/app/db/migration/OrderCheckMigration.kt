/*
 * Upgrades the schema from version 2 to 3 by creating order_check_entity with four required
 * columns keyed by an integer id.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class OrderCheckMigration : Migration(2, 3) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `order_check_entity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `rows` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
