/*
 * Keeps one row, id 0, in lost_benefit_receipt_entity, using raw SQL on Room connections. Saving
 * inserts or replaces that row. Reading returns it, or null when nothing has been saved yet. The
 * boolean is stored as 1 or 0 and absent strings as SQL NULL.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** [InspectionImageDao] on the app's database (`AppRoomDB` creates the table). */
class InspectionImageDaoImpl(private val db: RoomDatabase) : InspectionImageDao {

    override suspend fun saveGarmeTor(garmeTor: GarmeTorDto) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO lost_benefit_receipt_entity " +
                    "(id, title, expanded, badge, infoIcon, benefitBlocks, actionButton, details) VALUES (0, ?, ?, ?, ?, ?, ?, ?)"
            ).use { statement ->
                statement.bindText(1, garmeTor.title)
                statement.bindLong(2, if (garmeTor.expanded) 1 else 0)
                // The five nullable strings fill parameters 3 to 7 in order, so index 0 (badge)
                // binds to 3 and index 4 (details) to 7.
                listOf(garmeTor.badge, garmeTor.infoIcon, garmeTor.benefitBlocks, garmeTor.actionButton, garmeTor.details)
                    .forEachIndexed { index, value ->
                        if (value == null) statement.bindNull(index + 3) else statement.bindText(index + 3, value)
                    }
                statement.step()
            }
        }
    }

    override suspend fun getGarmeTor(): GarmeTorDto? =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT title, expanded, badge, infoIcon, benefitBlocks, actionButton, details FROM lost_benefit_receipt_entity WHERE id = 0"
            ).use { statement ->
                if (!statement.step()) return@use null
                // Read columns count from 0, unlike the 1-based parameters above. A NULL column
                // becomes null instead of text.
                fun text(column: Int) = if (statement.isNull(column)) null else statement.getText(column)
                GarmeTorDto(statement.getText(0), statement.getLong(1) != 0L, text(2), text(3), text(4), text(5), text(6))
            }
        }
}
