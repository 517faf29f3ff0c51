package ru.fendatia.cbr.internal.log

import android.os.Handler
import android.os.Looper
import android.os.Message
import ru.fendatia.cbr.internal.log.logger.BatchLogger
import ru.fendatia.cbr.internal.log.logger.BufferedLogger
import ru.fendatia.cbr.internal.log.logger.CompositeLogger
import ru.fendatia.cbr.internal.log.logger.MutableCompositeLogger
import ru.fendatia.log.logger.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Logging facade for managing one or more Logger instances.
 * It routes messages to registered loggers by [LoggerType] and keeps named batch loggers.
 */
object AppLog : Logger {
    /**
     * Internal handler for scheduling and executing a delayed clearing of all loggers.
     */
    private class FlushHandler : Handler(Looper.getMainLooper()) {
        private companion object


        /**
         * Cancels any scheduled clearing.
         */
        fun cancelFlush() {
            removeMessages(0)
        }


        /**
         * Schedules clearing of all loggers and batches after a 10 second delay.
         * If one is already scheduled, it will not schedule another one.
         */
        fun scheduleFlush() {
            // Only the first call arms the timer. Later calls before it fires don't push it back,
            // so the clear happens 10 seconds after the first request.
            if (!hasMessages(0))
                sendMessageDelayed(obtainMessage(0), 10_000)
        }


        /**
         * This runs on the main thread because the handler is bound to the main looper. 0 is the
         * only message code used.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == 0)
                clearAll()
        }
    }

    // Composite of the loggers used by default
    private val defaultLoggers = MutableCompositeLogger()

    private val loggersByType = ConcurrentHashMap<LoggerType, Logger>()
    private var enabled = false
    private val batches = ConcurrentHashMap<String, BufferedLogger>()

    private val flushHandler = FlushHandler()

    /** The facade itself, for callers that log through it as a plain logger. */
    val logger: Logger get() = this


    /**
     * The pending clear is cancelled first so it can't later wipe loggers registered after this
     * reset.
     */
    fun reset() {
        flushHandler.cancelFlush()
        clearAll()
    }


    /**
     * Each batch is cleared before the map is emptied. Loggers returned earlier by getBatchLogger
     * still work but are no longer tracked, so flush() skips them.
     */
    private fun clearAll() {
        batches.forEach { (_, batch) ->
            batch.clear()
        }

        batches.clear()
        loggersByType.clear()
        defaultLoggers.clear()
    }


    /**
     * Stores the enabled flag.
     *
     * @param value The new flag value.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }


    /**
     * Schedules a delayed clearing of all loggers and batches.
     */
    fun scheduleFlush() = flushHandler.scheduleFlush()


    /**
     * Logs an informational message.
     *
     * @param tag A tag for identifying the source of the log message.
     * @param message The main log message.
     * @param throwable An optional [Throwable] to be logged with the message.
     */
    override fun i(tag: String, message: String, throwable: Throwable?) {
        defaultLoggers.i(tag, message, throwable)
    }


    /**
     * Logs a warning message.
     *
     * @param tag A tag for identifying the source of the log message.
     * @param message The main log message.
     * @param throwable An optional [Throwable] to be logged with the message.
     */
    override fun w(tag: String, message: String, throwable: Throwable?) {
        defaultLoggers.w(tag, message, throwable)
    }


    /**
     * Logs an error message.
     *
     * @param tag A tag for identifying the source of the log message.
     * @param message The main log message.
     * @param throwable An optional [Throwable] to be logged with the message.
     */
    override fun e(tag: String, message: String, throwable: Throwable?) {
        defaultLoggers.e(tag, message, throwable)
    }


    /**
     * Logs a verbose message.
     *
     * @param tag A tag for identifying the source of the log message.
     * @param message The main log message.
     * @param throwable An optional [Throwable] to be logged with the message.
     */
    override fun v(tag: String, message: String, throwable: Throwable?) {
        defaultLoggers.v(tag, message, throwable)
    }


    /**
     * Logs a debug message.
     *
     * @param tag A tag for identifying the source of the log message.
     * @param message The main log message.
     * @param throwable An optional [Throwable] to be logged with the message.
     */
    override fun d(tag: String, message: String, throwable: Throwable?) {
        defaultLoggers.d(tag, message, throwable)
    }


    /**
     * Flushes all batch loggers.
     */
    fun flush() {
        // Only batches still in the map are flushed. A reset or a scheduled clear empties it.
        batches.forEach { (_, batch) ->
            batch.flush()
        }
    }


    /**
     * Returns a [Logger] instance that will log messages to the specified [LoggerType]s.
     * This allows for routing specific categories of logs to different outputs.
     *
     * @param loggers Vararg of [LoggerType] to specify target outputs.
     * @return A [Logger] instance configured for the given types.
     */
    fun forTypes(vararg loggers: LoggerType): Logger = combineLoggers(loggers.toList())


    /**
     * Retrieves or creates a [BufferedLogger] for the given batch name.
     *
     * @param batchName The name of the batch to get or create.
     * @return An instance of [BufferedLogger].
     */
    fun getBatchLogger(batchName: String): BufferedLogger = batches
        .getOrPut(batchName) { BatchLogger(batchName, defaultLoggers) }


    /**
     * Combines the default loggers with the loggers of the given types into a [CompositeLogger].
     * Avoids adding duplicate logger instances.
     *
     * @param types List of [LoggerType] identifying the loggers to combine.
     * @return A [CompositeLogger] instance containing the selected loggers.
     */
    fun combineLoggers(types: List<LoggerType>): Logger {
        // The defaults are copied at call time, so loggers added to them later are not seen by the
        // returned composite. The defaults come first, then the typed loggers in the requested
        // order.
        val loggers = defaultLoggers.getLoggers().toMutableList()

        for (logger in loggersFor(types)) {
            // This compares by identity, so a logger that is both a default and registered for a
            // type is added once. Equal but distinct instances are both kept.
            if (loggers.none { it === logger })
                loggers.add(logger)
        }

        return CompositeLogger(loggers)
    }


    /**
     * Registers a [Logger] instance with a specific [LoggerType].
     * Optionally adds the logger to the default set of loggers.
     *
     * @param loggerType The [LoggerType] for this logger.
     * @param logger The [Logger] instance to register.
     * @param useByDefault If `true`, the logger is added to the default composite logger.
     */
    fun register(loggerType: LoggerType, logger: Logger, useByDefault: Boolean = false) {
        // This replaces any earlier logger for the type. A replaced logger that was added to the
        // defaults stays there.
        loggersByType[loggerType] = logger

        if (useByDefault)
            defaultLoggers.addLogger(logger)
    }


    /**
     * Retrieves a list of [Logger] instances for the given list of [LoggerType]s.
     * If a logger for a specific type is not found, a message is logged to the default loggers.
     *
     * @param loggerList A list of [LoggerType] specifying the desired loggers.
     * @return A list of found [Logger] instances.
     */
    fun loggersFor(loggerList: List<LoggerType>): List<Logger> {
        val loggers = mutableListOf<Logger>()

        for (loggerType in loggerList) {
            val logger = loggersByType[loggerType]

            if (logger == null)
                // Unregistered types are reported and skipped, so the result may be shorter than
                // the input or empty.
                defaultLoggers.e("L", "Failed to get logger for ${loggerType.name}")
            else
                loggers.add(logger)
        }

        return loggers
    }
}
