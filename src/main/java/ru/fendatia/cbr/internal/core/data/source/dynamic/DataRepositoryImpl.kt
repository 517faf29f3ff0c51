/*
 * Keeps cached sources for the applicant, its keeper, its actions and the configuration, each
 * loaded through commonDataSource or config, beside two value stores and an IO coroutine scope.
 * refreshData starts the applicant reload and the document status update as separate coroutines in
 * the caller's scope. restartManualUpdate replaces the manual refresh job in the repository's own
 * scope, and resetCache clears every cached source.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.data.source.common.CommonDataSource

internal class DataRepositoryImpl(
    internal val commonDataSource: CommonDataSource,
    internal val documentStatusSource: DocumentStatusSource,
    internal val levelUpdater: DocumentStatusSource,
    internal val config: ConfigUpdater
) {

    internal fun finishUpdate() {}

    internal val actionSource = CachedSource { commonDataSource.fetchApplicantActions() }
    private val applicant = CachedSource { commonDataSource.fetchApplicant() }
    private val keeper = CachedSource { commonDataSource.fetchApplicantKeeper() }
    /**
     * The loader hands the currently cached configuration back to config, so it may only run after
     * construction, once configSource has been assigned.
     */
    private val configSource: CachedSource<AppConfig> = CachedSource { config(false, configSource.value) }
    internal val verificationUrlStore = ValueStore()
    internal val accessTokenStore = ValueStore()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its other children.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The manual refresh that runs while the server's socket is down. */
    internal var job: Job? = null

    internal fun actionSource() = actionSource
    internal fun commonDataSource() = commonDataSource
    internal fun applicantSource() = applicant
    internal fun keeperSource() = keeper

    /** The flow's configuration, updated through [config]. */
    internal fun configUpdater() = configSource
    internal fun documentStatusSource() = documentStatusSource

    /** Reloads the applicant beside its actions and the document status ([UpdateDocumentStatusCoroutine]). */
    internal fun refreshData(scope: CoroutineScope) {
        // runCatching drops an applicant failure, so it cannot disturb the status update launched
        // beside it.
        scope.launch { runCatching { applicant.update() } }
        scope.launch(block = UpdateDocumentStatusCoroutine(this, scope))
    }

    /** Starts the two-minute manual refresh again from now. */
    internal fun restartManualUpdate() {
        // Cancelling first keeps at most one job started here running at a time.
        job?.cancel()
        job = scope.launch(block = RestartManualUpdateAction(this))
    }

    internal fun resetCache() {
        actionSource.reset()
        applicant.reset()
        keeper.reset()
        configSource.reset()
        documentStatusSource.reset()
    }
}
