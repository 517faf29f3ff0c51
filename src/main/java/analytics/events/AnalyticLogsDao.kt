/*
 * Declares the Room access contract for the analytic_logs table: deleting all rows or a given
 * list, a blocking read of every row, a row count that re-emits when the table changes, and an
 * insert that overwrites any row with the same id.
 */
package analytics.events

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AnalyticLogsDao {

    @Query("DELETE FROM analytic_logs")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(events: List<AnalyticsEventEntity>)

    @Query("SELECT * FROM analytic_logs")
    fun getAll(): List<AnalyticsEventEntity>

    @Query("SELECT COUNT(*) FROM analytic_logs")
    fun observeCount(): Flow<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: AnalyticsEventEntity)

}
