/*
 * Fans every call out to each logger in a fixed list, in list order, passing the same tag, message
 * and throwable. The list is set once at construction. An exception from one logger stops the
 * loggers after it from getting that entry, and an empty list makes every call a no-op.
 */
package ru.fendatia.cbr.internal.log.logger

import ru.fendatia.log.logger.Logger

internal class CompositeLogger(private val loggers: List<Logger>) : Logger {

    override fun d(tag: String, message: String, throwable: Throwable?) {
        for (logger in loggers) {
            logger.d(tag, message, throwable)
        }
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        for (logger in loggers) {
            logger.e(tag, message, throwable)
        }
    }

    override fun i(tag: String, message: String, throwable: Throwable?) {
        for (logger in loggers) {
            logger.i(tag, message, throwable)
        }
    }

    override fun v(tag: String, message: String, throwable: Throwable?) {
        for (logger in loggers) {
            logger.v(tag, message, throwable)
        }
    }

    override fun w(tag: String, message: String, throwable: Throwable?) {
        for (logger in loggers) {
            logger.w(tag, message, throwable)
        }
    }
}
