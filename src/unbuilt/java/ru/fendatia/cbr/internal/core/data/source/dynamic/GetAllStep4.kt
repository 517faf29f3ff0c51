package ru.fendatia.cbr.internal.core.data.source.dynamic

/** Шаг getAll: sync действий, если значение конфигурации не пустое. */
internal suspend fun DataRepositoryImpl.getAllStep4() {
    // A blank value, including whitespace only, skips the action sync entirely.
    if (configResult().value.isNotBlank()) {
        actionSource().sync()
    }
}
