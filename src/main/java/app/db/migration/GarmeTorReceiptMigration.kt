/*
 * Upgrades the schema from version 10 to 11 by creating lost_benefit_receipt_entity; badge,
 * infoIcon, benefitBlocks, actionButton and details are nullable, the rest required.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class GarmeTorReceiptMigration : Migration(10, 11) {

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lost_benefit_receipt_entity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `expanded` INTEGER NOT NULL, `badge` TEXT, `infoIcon` TEXT, `benefitBlocks` TEXT, `actionButton` TEXT, `details` TEXT, PRIMARY KEY(`id`))")
    }
}
