package ru.fendatia.cbr.internal.core.data.source.dynamic

/** Шаг getAll: sync конфигурации. */
internal suspend fun DataRepositoryImpl.getAllStep5() {
    // Errors from sync are not caught here and reach the caller.
    configUpdater().sync()
}
