/*
 * Writes each of the five severity calls straight to android.util.Log at the matching level, with
 * no buffering or state. Each method picks the Log overload that takes a throwable only when one
 * was passed, so a null throwable never reaches Log.
 */
package ru.fendatia.cbr.internal.log.logger

import android.util.Log
import ru.fendatia.log.logger.Logger

/**
 * Held as a singleton object, and since it keeps no fields, callers on any thread can share it
 * without locking.
 */
object AndroidLogger : Logger {
    override fun v(tag: String, message: String, throwable: Throwable?) {
        if (throwable == null) {
            Log.v(tag, message)
        } else {
            Log.v(tag, message, throwable)
        }
    }

    override fun d(tag: String, message: String, throwable: Throwable?) {
        if (throwable == null) {
            Log.d(tag, message)
        } else {
            Log.d(tag, message, throwable)
        }
    }

    override fun i(tag: String, message: String, throwable: Throwable?) {
        if (throwable == null) {
            Log.i(tag, message)
        } else {
            Log.i(tag, message, throwable)
        }
    }

    override fun w(tag: String, message: String, throwable: Throwable?) {
        if (throwable == null) {
            Log.w(tag, message)
        } else {
            Log.w(tag, message, throwable)
        }
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        if (throwable == null) {
            Log.e(tag, message)
        } else {
            Log.e(tag, message, throwable)
        }

    }
}
