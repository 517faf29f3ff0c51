package ru.fendatia.cbr.internal.log

import android.util.Log

/**
 * A map associating Android [Log] level integers with their corresponding string representations.
 *   - `6` ([Log.ERROR]) maps to "E"
 *   - `5` ([Log.WARN]) maps to "W"
 *   - `3` ([Log.DEBUG]) maps to "D"
 *   - `4` ([Log.INFO]) maps to "I"
 *   - `2` ([Log.VERBOSE]) maps to "V"
 */
val levelNames = mapOf(
    Log.ERROR to "E",
    Log.WARN to "W",
    Log.DEBUG to "D",
    Log.INFO to "I",
    Log.VERBOSE to "V"
)


/**
 * Extension function on [AppLog] to log an error message specifically to Kibana.
 *
 * @param tag A tag for identifying the source of the log message.
 * @param message The main log message. Defaults to an empty string.
 * @param throwable An optional [Throwable] to be logged with the message.
 */
fun AppLog.errorToKibana(
    tag: String,
    message: String = "",
    throwable: Throwable? = null
) = forTypes(LoggerType.KIBANA).e(tag, message, throwable)


/**
 * Extension function on [AppLog] to log an informational message specifically to Kibana.
 *
 * @param tag A tag for identifying the source of the log message.
 * @param message The main log message. Defaults to an empty string.
 * @param throwable An optional [Throwable] to be logged with the message.
 */
fun AppLog.infoToKibana(
    tag: String,
    message: String = "",
    throwable: Throwable? = null
) = forTypes(LoggerType.KIBANA).i(tag, message, throwable)

/** The same as [errorToKibana], under the name that the data layer uses. */
fun AppLog.logError(tag: String, message: String = "", throwable: Throwable? = null) = errorToKibana(tag, message, throwable)
