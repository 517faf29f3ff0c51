/*
 * Maps work generations to WorkIdHolder objects, with lookup, membership tests, nullable find and
 * removal by spec id.
 */
package app.work

import workmodel.WorkGenerationalId
import workmodel.WorkSpec
import workmodel.generationalId

/**
 * Hands out and tracks [WorkIdHolder]s for work generations.
 */
interface WorkStore {
    /**
     * Resolves through the spec's generational id, so both get overloads share one path.
     */
    operator fun get(spec: WorkSpec): WorkIdHolder = get(spec.generationalId())
    operator fun get(id: WorkGenerationalId): WorkIdHolder
    operator fun contains(id: WorkGenerationalId): Boolean
    fun find(id: WorkGenerationalId): WorkIdHolder?
    fun remove(workSpecId: String): List<WorkIdHolder>

    companion object {
        // Wraps WorkStoreImpl in SynchronizedWorkStore unless synchronization is turned off.
        @JvmStatic
        @JvmOverloads
        operator fun invoke(withSynchronization: Boolean = true): WorkStore {
            val impl = WorkStoreImpl()
            return if (withSynchronization) SynchronizedWorkStore(store = impl) else impl
        }
    }
}
