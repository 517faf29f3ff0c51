package ru.alneria.sdk

import ru.alneria.sdk.platform.LogLevel

/**
 * Настройки подсистемы логгирования.
 *
 * @param [systemLevel] уровень логгирования системных сообщений.
 * @param [customLevel] уровень логгирования кастомных сообщений.
 * @param [customSink] обработчик кастомных сообщений.
 */
data class LogOptions(
    val systemLevel: LogLevel = LogLevel.WARNING,
    val customLevel: LogLevel = LogLevel.WARNING,
    val customSink: LogSink? = null
) {
    /**
     * The empty companion exists so extension members can be declared on LogOptions itself; both
     * levels default to WARNING and no custom sink is set.
     */
    companion object
}
