/*
 * Holds one log entry: its severity level, text, and the source file and line.
 */
package ru.alneria.sdk

import ru.alneria.sdk.platform.LogLevel

public data class LogMessage(
    public val level: LogLevel,
    public val text: String,
    public val file: String,
    public val line: Int
) { public companion object }
