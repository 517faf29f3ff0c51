package org.koin.generated.DefaultKy

import android.util.Log

/** The ID SDK's log: each line goes to Logcat under the SDK's tag, prefixed by the caller's area. */
object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d("SID", "$tag: $message")
    }
}
