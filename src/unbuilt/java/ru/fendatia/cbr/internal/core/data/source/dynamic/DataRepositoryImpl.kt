package ru.fendatia.cbr.internal.core.data.source.dynamic

import ru.fendatia.cbr.internal.core.data.source.common.CommonDataSource

/**
 * Holds the sources shared by the update coroutine and both fetchers; levelUpdater is typed as a
 * DocumentStatusSource, not a separate updater type.
 */
internal class DataRepositoryImpl(
    internal val commonDataSource: CommonDataSource,
    internal val documentStatusSource: DocumentStatusSource,
    internal val levelUpdater: DocumentStatusSource,
    internal val config: ConfigUpdater
) {

    /**
     * Called last after a successful update; it does nothing, so a failure earlier simply skips
     * it.
     */
    internal fun finishUpdate() {}
}
