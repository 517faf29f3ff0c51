/*
 * Maps one row of analytic_logs; id is the primary key, so a second insert with the same id
 * replaces the row.
 */
package analytics.events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analytic_logs")
public class AnalyticsEventEntity(
    @PrimaryKey
    val id: String,
    val eventName: String,
    val payload: String,
    val time: Long,
    val sessionId: String,
    val meta: String
)
