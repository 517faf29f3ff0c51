package ru.fendatia.cbr.internal.prooface.presentation

import kotlin.coroutines.Continuation
import ru.fendatia.cbr.internal.log.AppLog

/** Resumes the waiting coroutine with the collected fingerprint. */
internal class FingerprintResultCallback(
    private val continuation: Continuation<Map<String, String>>
) : (Map<String, String>) -> Unit {
    /**
     * Logs only the number of entries, not the fingerprint values.
     */
    override fun invoke(fingerprints: Map<String, String>) {
        AppLog.d(
            "Fingerprinter",
            "Fingerprint size: ${fingerprints.size}"
        )
        // Resuming the same continuation a second time throws, so this callback must fire at most
        // once per wait.
        continuation.resumeWith(Result.success(fingerprints))
    }
}
