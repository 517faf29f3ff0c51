/*
 * A suspend job that ignores its coroutine scope and refreshes the repository's action source.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

internal class ActionFirstJob(
    private val repository: DataRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.actionSource.update()
    }
}
