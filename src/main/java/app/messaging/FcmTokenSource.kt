/*
 * Implements the Fetcher contract with Firebase. fetch suspends on the Firebase Installations id,
 * fetchAsync hands the Firebase Messaging token to a callback, and cancel runs FirebaseApp
 * initialization with the stored context. The two listener classes bridge Play Services task
 * callbacks into the cancellable continuation that fetch waits on.
 */
package app.messaging

import android.content.Context
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import fetch.Fetcher
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FcmTokenSource(private val context: Context) : Fetcher {

    /**
     * Suspends until the installation id task completes; a failed task throws its exception and a
     * cancelled task cancels the coroutine.
     */
    override suspend fun fetch(): String = suspendCancellableCoroutine { continuation ->
        FirebaseInstallations.getInstance().id
            .addOnSuccessListener(TokenSuccessListener(continuation))
            .addOnCanceledListener(TokenCancelListener(continuation))
            .addOnFailureListener { continuation.resumeWithException(it) }
    }

    /**
     * onComplete runs only on success; if the token task fails or is cancelled, the callback is
     * never invoked.
     */
    override fun fetchAsync(onComplete: (String?) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { onComplete(it) }
    }

    override fun cancel() {
        FirebaseApp.initializeApp(context)
    }

    private class TokenSuccessListener(
        private val continuation: CancellableContinuation<String>
    ) : OnSuccessListener<String> {
        override fun onSuccess(s: String) {
            continuation.resume(s)
        }
    }

    private class TokenCancelListener(
        private val continuation: CancellableContinuation<String>
    ) : OnCanceledListener {
        override fun onCanceled() {
            // Cancelling the continuation makes the suspended fetch throw CancellationException to
            // its caller.
            continuation.cancel()
        }
    }
}
