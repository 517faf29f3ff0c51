package ru.fendatia.cbr.internal.core.data.source.dynamic

/** Шаг getAll: sync источника [documentStatusSource]. */
internal suspend fun DataRepositoryImpl.getAllStep3() {
    // Errors from sync are not caught here and reach the caller.
    documentStatusSource().sync()
}
