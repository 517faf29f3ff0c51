package ru.fendatia.cbr.internal.core

import ru.fendatia.cbr.internal.log.AppLog

internal object FendatiaLogger {

    /**
     * Every call goes through the shared "FendatiaSdk" logger, so the tag argument only
     * distinguishes call sites within it.
     */
    fun error(tag: String, message: String, exception: Throwable? = null) {
        AppLog.getBatchLogger("FendatiaSdk").e(tag, message, exception)
    }

    fun debug(tag: String, message: String, exception: Throwable? = null) {
        AppLog.getBatchLogger("FendatiaSdk").d(tag, message, exception)
    }

    /**
     * Pushes any buffered output of the shared "FendatiaSdk" logger.
     */
    fun flush() {
        AppLog.getBatchLogger("FendatiaSdk").flush()
    }
}
