package ru.fendatia.cbr.internal.log

/**
 * Provides a convenient way to get the log tag for an object.
 * It derives the tag from the class name of the receiver and truncates it
 * when its length exceeds the maximum log tag length (23 characters).
 *
 * - For anonymous classes, the tag is derived from the end of the full class name.
 * - For regular classes, the tag is the simple class name, truncated if necessary.
 */
val Any.TAG: String
    get() = if (javaClass.isAnonymousClass)
        /**
         * 23 characters is Android's log tag limit. Anonymous classes have an empty simple name,
         * so the tail of the full name is kept: a 30-character name gives its last 23.
         */
        javaClass.name.let {
            if (it.length > 23)
                it.substring(it.length - 23, it.length)
            else
                it
        }
    else
        javaClass.simpleName.let {
            if (it.length > 23)
                it.substring(0, 23)
            else
                it
        }

/** The same tag as [TAG], for callers that name the provider. */
object LogTagProvider {
    fun tag(any: Any): String = any.TAG

    fun getLogTag(any: Any): String = any.TAG

    fun tagOf(any: Any): String = any.TAG
}
