/*
 * Completion callback for a worker. On a WorkerStoppedException it copies the stop reason onto the
 * worker. When removal is requested and a spec id is present, it deletes that spec's system id
 * info.
 */
package app.work

import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException

internal class StopHandler(
    private val worker: ListenableWorker,
    private val shouldRemove: Boolean,
    private val workSpecId: String?,
    private val model: WorkerWrapper
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        if (throwable is WorkerStoppedException) {
            worker.stopReason = throwable.reason
        }
        workSpecId?.let {
            if (shouldRemove) {
                // The generation key passed here is the hash code of model.id.
                database(model)
                    .systemIdInfoDao()
                    .removeSystemIdInfo(it, model.id.hashCode())
            }
        }
    }
}
