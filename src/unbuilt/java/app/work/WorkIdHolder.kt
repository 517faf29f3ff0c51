package app.work

import workmodel.WorkGenerationalId

/**
 * Holds one work generation id, as handed out by WorkStore.
 */
class WorkIdHolder(val id: WorkGenerationalId)
