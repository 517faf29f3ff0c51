/*
 * Holds a shared logger and a check for Android getsockname assertion errors.
 */
package app.util.io

import java.util.logging.Logger

internal val logger: Logger = Logger.getLogger("okio.Okio")

internal fun AssertionError.isAndroidGetsocknameError(): Boolean {
    return cause != null && message?.contains("getsockname failed") == true
}
