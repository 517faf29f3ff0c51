/*
 * Logs each entry twice: at once through the default logger, and as a timestamped text line kept
 * in an in-memory buffer. flush joins the buffered lines, each ending in a newline, into one
 * string, empties the buffer and sends that string as a single info entry tagged with batchName.
 * clear drops buffered lines without sending them. Buffering and flush share the instance lock, so
 * lines added while a flush runs wait and go out in the next batch.
 */
package ru.fendatia.cbr.internal.log.logger

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LoggerType
import ru.fendatia.cbr.internal.log.levelNames
import ru.fendatia.log.logger.Logger

internal class BatchLogger(val batchName: String,
                           private val defaultLogger: Logger
                          ) : Logger, BufferedLogger {
    /**
     * Formatted lines in arrival order, touched only under the instance lock.
     */
    private val buffer = ArrayList<String>()

    @Synchronized
    fun getTypes(): List<LoggerType> {
        return types
    }

    @Synchronized
    private fun bufferEntry(severity: Int, tag: String, message: String, throwable: Throwable?) {
        buffer.add(format2(severity, tag, message, throwable))
    }

    /**
     * Each level method writes through first and buffers second; only bufferEntry takes the lock,
     * so the default logger call runs unlocked.
     */
    override fun d(tag: String, message: String, throwable: Throwable?) {
        defaultLogger.d(tag, message, throwable)
        bufferEntry(Log.DEBUG, tag, message, throwable)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        defaultLogger.e(tag, message, throwable)
        bufferEntry(Log.ERROR, tag, message, throwable)
    }

    override fun i(tag: String, message: String, throwable: Throwable?) {
        defaultLogger.i(tag, message, throwable)
        bufferEntry(Log.INFO, tag, message, throwable)
    }

    override fun v(tag: String, message: String, throwable: Throwable?) {
        defaultLogger.v(tag, message, throwable)
        bufferEntry(Log.VERBOSE, tag, message, throwable)
    }

    override fun w(tag: String, message: String, throwable: Throwable?) {
        defaultLogger.w(tag, message, throwable)
        bufferEntry(Log.WARN, tag, message, throwable)
    }

    @Synchronized
    override fun clear() {
        buffer.clear()
    }

    @Synchronized
    override fun flush() {
        // An empty buffer sends nothing, so two flushes in a row produce one batch.
        if (buffer.isEmpty()) {
            return
        }

        val sb = StringBuilder()
        for (value in buffer) {
            sb.append(value)
            sb.append('\n')
        }

        buffer.clear()

        // Send the whole batch as a single entry to every logger of the configured types
        val s: String = sb.toString()
        val loggers = AppLog.loggersFor(getTypes())
        for (l in loggers) {
            l.i(batchName,s)

        }

    }

    private companion object {
        /**
         * SimpleDateFormat is not thread-safe; separate BatchLogger instances share this one
         * formatter, so format2 locks on it while formatting.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT)

        /**
         * Example: tag "Net" and message "ok" at Log.INFO give the timestamp, a space,
         * levelNames[Log.INFO], then "/Net: ok". A throwable adds a newline and its stack trace,
         * so one entry can span several lines of the batch.
         */
        fun format2(severity: Int, tag: String, message: String, throwable: Throwable?): String {
            val sb = StringBuilder()

            sb.append(synchronized(dateFormat) { dateFormat.format(Date()) })
            sb.append(' ')
            sb.append(levelNames[severity])
            sb.append('/')
            sb.append(tag)
            sb.append(':')
            sb.append(' ')
            sb.append(message)
            if (throwable != null) {
                sb.append('\n')
                sb.append(Log.getStackTraceString(throwable))
            }

            return sb.toString()
        }
    }


    /**
     * Only ever read through getTypes; nothing in this class reassigns it, so every flush targets
     * KIBANA.
     */
    private var types: List<LoggerType> = listOf(LoggerType.KIBANA)



}
