package ru.fendatia.cbr.internal.core.data.source.dynamic

/** Шаг getAll: sync источника [keeperSource]. */
internal suspend fun DataRepositoryImpl.getAllStep6() {
    // Errors from sync are not caught here and reach the caller.
    keeperSource().sync()
}
