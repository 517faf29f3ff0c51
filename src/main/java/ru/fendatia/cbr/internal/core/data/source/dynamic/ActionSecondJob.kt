/*
 * A suspend job that ignores its coroutine scope and refreshes the repository's document status
 * source.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope

internal class ActionSecondJob(
    private val repository: DataRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.documentStatusSource.update()
    }
}
