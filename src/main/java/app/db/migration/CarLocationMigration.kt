/*
 * Upgrades the Room schema from version 3 to 4 by creating two tables in one migration step; IF
 * NOT EXISTS lets the step pass if either table is already there.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class CarLocationMigration : Migration(3, 4) {

    override fun migrate(connection: SQLiteConnection) {
        // Both tables default the primary key id to 0, so rows inserted without an explicit id all
        // share key 0 and collide after the first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `car_location_info_entity` (`id` INTEGER NOT NULL DEFAULT 0, `orderId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `sendButtonText` TEXT NOT NULL, `sendButtonBackground` TEXT NOT NULL, `cancelButtonText` TEXT NOT NULL, `cancelButtonBackground` TEXT NOT NULL, PRIMARY KEY(`id`))")
        
        connection.execSQL("CREATE TABLE IF NOT EXISTS `last_car_order_entity` (`id` INTEGER NOT NULL DEFAULT 0, `orderId` TEXT NOT NULL, `carId` TEXT NOT NULL, `distance` INTEGER NOT NULL, `fuel` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `walktime` INTEGER NOT NULL, `number` TEXT NOT NULL, `model` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `tariffModeName` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
