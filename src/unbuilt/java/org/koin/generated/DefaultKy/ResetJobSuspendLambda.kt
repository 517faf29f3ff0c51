/*
 * Restarts the owner's partner check under a lock on the owner: it cancels any current job,
 * launches a new one on composed.lazy.primary, and clears the pending flag.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch
import sid.sdk.global.models.StandName

class ResetJobSuspendLambda(val owner: DependencyE) {
    suspend operator fun invoke(stand: StandName?, expectedResolution: String?) {
        // Holding the lock across cancel and launch stops two concurrent resets from each
        // launching a job.
        synchronized(owner) {
            val composed = owner.composed
            val coroutineListener = JobRescheduler(dependencyE = owner)
            val job = composed.job
            val dispatcher = composed.lazy.primary
            job?.cancel()
            composed.job = dispatcher.launch(block = PartnerCheckCoroutine(0L, composed, coroutineListener))
            if (owner.isPending) {
                owner.isPending = false
            }
        }
    }
}
