/*
 * Wraps a single WorkGenerationalId from WorkManager's internal model.
 */
package app.work

import androidx.work.impl.model.WorkGenerationalId

class WorkIdHolder(val id: WorkGenerationalId)
