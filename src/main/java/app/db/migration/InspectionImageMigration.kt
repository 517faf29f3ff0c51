/*
 * Upgrades the schema from version 5 to 6 by adding inspection_image_entity.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class InspectionImageMigration : Migration(5, 6) {

    override fun migrate(connection: SQLiteConnection) {
        // AUTOINCREMENT makes SQLite hand out ids that never reuse those of deleted rows; isSelfie
        // is stored as an INTEGER column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inspection_image_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `carId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `isSelfie` INTEGER NOT NULL)")
    }
}
