package ru.fendatia.cbr.internal.core.data.source.dynamic

/** Шаг getAll: sync источника заявителя. */
internal suspend fun DataRepositoryImpl.getAllStep2() {
    // Errors from sync are not caught here and reach the getAll caller.
    applicantSource().sync()
}
