/*
 * Fetches remote feature flags, using the holder's current flags model as the request, and turns
 * each entry into a key, value and enabled flag. Only a successful fetch updates
 * FeatureFlagsHolder; a caught exception returns an empty state and leaves the holder as it was.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import java.util.concurrent.CancellationException
import ru.fendatia.cbr.internal.ff.FeatureFlagsHolder
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LogTagProvider
import ru.fendatia.cbr.internal.log.logError

/** Загружает удалённые фича-флаги и сохраняет их в [FeatureFlagsHolder]; при ошибке возвращает пустой набор. */
internal suspend fun DataRepositoryImpl.fetchRemoteFeatureFlags(): FeatureFlagsState {
    return try {
        val remote = commonDataSource().fetchFeatureFlags(FeatureFlagsHolder.flagsModel())
        val flags = remote.map { (key, flag) -> FeatureFlagsState.Flag(key, flag.value(), flag.isEnabled()) }
        FeatureFlagsState(flags).also(FeatureFlagsHolder::update)
    } catch (e: Exception) {
        // Cancellation skips logging but still falls through to the empty result.
        if (e !is CancellationException)
            AppLog.logError(LogTagProvider.tagOf(this), "Failed to parse remote FFs", e)
        FeatureFlagsState(emptyList())
    }
}
