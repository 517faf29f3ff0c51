/*
 * Formats log lines and sends each one to Android's log and optionally to a custom sink. Each
 * destination is filtered by its own level threshold from LogOptions. init must run before any
 * write, because write dereferences options with !!.
 */
package ru.alneria.sdk

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import ru.alneria.sdk.platform.LogLevel
import ru.alneria.sdk.LogMessage
import ru.alneria.sdk.LogOptions

internal object Logger
{
    private var options: LogOptions? = null

    private val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun init(options: LogOptions)
    {
        // Without a custom sink, the custom threshold is replaced with OFF.
        this.options = if (options.customSink == null) {
            options.copy(customLevel = LogLevel.OFF)
        } else options
    }
      
    fun v(message: String) {
        write(LogLevel.VERBOSE, message)
    }

    fun i(message: String) {
        write(LogLevel.INFO, message)
    }

    fun w(message: String) {
        write(LogLevel.WARNING, message)
    }

    fun e(message: String) {
        write(LogLevel.ERROR, message)
    }

    fun w(message: String, e: Throwable) {
        write(LogLevel.WARNING, "$message: $e")
    }

    fun e(message: String, e: Throwable) {
        write(LogLevel.ERROR, "$message: $e")
    }

    private fun write(level: LogLevel, message: String)
    {
        // The two thresholds are compared independently, so a message may reach either
        // destination, both, or neither. When it reaches neither, no timestamp is formatted.
        val system = level.value >= options!!.systemLevel.value
        val custom = level.value >= options!!.customLevel.value
        if (!system && !custom) return

        // SimpleDateFormat is not thread-safe, so this shared formatter is used under a lock.
        val date = synchronized(dateFormatter) { dateFormatter.format(Calendar.getInstance().time) }
        // Both destinations receive this same text: the level character, the UTC timestamp, then
        // the message.
        val formattedMessage = "${toChar(level)} $date UTC: $message"

        if (system)
        {
            Log.println(toAndroid(level), TAG, formattedMessage)
        }
        if (custom)
        {
            options?.customSink?.write(LogMessage(level, formattedMessage, "Unknown", 0))
        }
    }

    private const val TAG = "dgis"
}
