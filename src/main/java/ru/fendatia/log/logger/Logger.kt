/*
 * Interface of five methods with one signature: a tag, a message and an optional throwable that
 * defaults to null.
 */
package ru.fendatia.log.logger

interface Logger {
    fun i(tag: String, message: String, throwable: Throwable? = null)
    fun w(tag: String, message: String, throwable: Throwable? = null)
    fun e(tag: String, message: String, throwable: Throwable? = null)
    fun d(tag: String, message: String, throwable: Throwable? = null)
    fun v(tag: String, message: String, throwable: Throwable? = null)
}
