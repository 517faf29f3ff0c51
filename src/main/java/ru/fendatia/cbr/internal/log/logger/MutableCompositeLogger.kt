/*
 * Fans every call out to a list of loggers that can grow or be emptied at run time. The
 * CopyOnWriteArrayList makes each forEach walk a snapshot, so addLogger or clear running on
 * another thread during a log call neither throws nor changes who receives that entry.
 */
package ru.fendatia.cbr.internal.log.logger

import java.util.concurrent.CopyOnWriteArrayList
import ru.fendatia.log.logger.Logger

internal class MutableCompositeLogger : Logger {

    private val loggers = CopyOnWriteArrayList<Logger>()

    fun addLogger(logger: Logger) {
        loggers.add(logger)
    }

    /**
     * Returns the live list, not a copy, so later adds and clears show through; the List type only
     * hides the mutators.
     */
    fun getLoggers(): List<Logger> {
        return loggers
    }

    fun clear() {
        loggers.clear()
    }

    override fun d(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger: Logger ->
            logger.d(tag, message, throwable)
        }
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { it.e(tag, message, throwable) }
    }

    override fun i(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger: Logger ->
            logger.i(tag, message, throwable)
        }
    }

    override fun v(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger: Logger ->
            logger.v(tag, message, throwable)
        }
    }

    override fun w(tag: String, message: String, throwable: Throwable?) {
        loggers.forEach { logger: Logger ->
            logger.w(tag, message, throwable)
        }
    }
}
