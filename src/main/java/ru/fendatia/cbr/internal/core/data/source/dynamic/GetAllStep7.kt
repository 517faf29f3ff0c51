package ru.fendatia.cbr.internal.core.data.source.dynamic

/** Шаг getAll: сброс кэша. */
internal fun DataRepositoryImpl.getAllStep7() {
    // This step is not suspending, so the reset runs synchronously.
    resetCache()
}
