/*
 * Runs a delayed partner configuration check on the shared ComposedDependencies state. Once the
 * config and state jobs finish, a stored config whose cacheTime is not -1 is applied to the auth
 * holder. restoreOrLoad then runs, and its result is emitted on the primary scope. The state's
 * failed flag is cleared on success, so only two failures in a row reach onFailed. Retries run on
 * the secondary scope and replace any earlier retryJob.
 */
package org.koin.generated.DefaultKy

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend fun partnerCheck(
    timeout: Long,
    state: ComposedDependencies,
    onFailed: () -> Job
) {

    delay(timeout)

    val lazyJobs = (state.appState as ResolutionResult).let {
        it.configJob != null || it.stateJob != null
    }

    // If neither job exists yet, it waits a full day (24 × 60 × 60 × 1000 = 86,400,000 ms) before
    // joining, so the check stalls until it is cancelled or that time passes.
    if (!lazyJobs) {
        logMessage(tag = "CheckConfigUseCase", message = "Waiting for applying partnerID and stand")

        delay(24L * 60 * 60 * 1000)
    }

    (state.appState as ResolutionResult).configJob?.join()
    (state.appState as ResolutionResult).stateJob?.join()

    runCatching {

        // A blank partner ID throws here, so it goes through the failure handling below.
        val partnerId = (state.appState as ResolutionResult).partnerId()
            .takeIf { it.isNotBlank() }
            ?: error("partner ID не задан")

        (state.contextProvider as ContextProvider)
            .findConfig(partnerId)
            ?.takeIf { it.cacheTime != -1L }
            ?.let { config ->

                logInfo(
                    tag = "CONFIG",
                    message = "восстановлен из хранилища"
                )

                (state.authState as AuthStateHolder).update(config)
            }

        (state.authState as AuthStateHolder).job?.join()

        val success = restoreOrLoad(
            combined = state,
            partnerId = partnerId,
            onFailed = onFailed
        )

        (state.authState as AuthStateHolder)
            .also { container ->

                (container.lazyDeps as LazyDependencies).primary.launch {
                    container.emitBoolean(success)
                }
            }

        state.failed = false

    }.onFailure {
        // Cancellation is rethrown so that cancelling the job is never counted as a failure or
        // retried.
        if (it is CancellationException) throw it
        // First failure restarts the check at once; a repeated failure falls back to onFailed
        if (!state.failed) {
            Log.e(
                "CheckConfigUseCase",
                "Failed to check partner by config",
                it
            )

            state.failed = true

            (state.lazyDeps as LazyDependencies)
                .secondary
                .also { scope ->

                    state.retryJob?.cancel()

                    // The retry passes timeout 0, so it skips the initial delay.
                    state.retryJob = scope.launch {
                        partnerCheck(
                            timeout = 0L,
                            state = state,
                            onFailed = onFailed
                        )
                    }
                }

        } else {

            Log.e(
                "CheckConfigUseCase",
                "We couldn't restore and load new config"
            )

            onFailed().join()
        }
    }
}
