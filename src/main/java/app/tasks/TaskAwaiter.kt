/*
 * Turns the Play review API's two callback stages into a single suspend call. awaitCompletion
 * creates a ReviewManager and asks it for review info. ActivityCompleteListener then launches the
 * flow with that info through the same client and activity, and ResumeCompleteListener ends the
 * wait. The single continuation is handed down this chain, and each path resumes it once.
 */
package app.tasks

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TaskAwaiter {
    /**
     * Suspends until the client's task finishes and then the launched review flow finishes; a
     * failure at either stage resumes with that exception.
     */
    suspend fun awaitCompletion(activity: FragmentActivity) = suspendCoroutine<Unit> { cont ->
        val client = ReviewManagerFactory.create(activity)
        // The listener keeps the client and activity because the launch step needs both after the
        // info arrives.
        client.requestReviewFlow().addOnCompleteListener(
            ActivityCompleteListener(
                continuation = cont,
                client = client,
                activity = activity,
            ),
        )
    }

    // Fetches the result first, then launches the flow with it and resumes once that flow completes
    private class ActivityCompleteListener(
        private val continuation: Continuation<Unit>,
        private val client: ReviewManager,
        private val activity: FragmentActivity,
    ) : OnCompleteListener<ReviewInfo> {
        override fun onComplete(task: Task<ReviewInfo>) {
            if (!task.isSuccessful) {
                // Returning here skips the launch, so the coroutine is resumed only once.
                continuation.resumeWithException(task.exception!!)
                return
            }
            val result = task.result
            client.launchReviewFlow(activity, result).addOnCompleteListener(
                ResumeCompleteListener(continuation = continuation),
            )
        }

        private class ResumeCompleteListener(
            private val continuation: Continuation<Unit>,
        ) : OnCompleteListener<Void?> {
            /**
             * Resumes with Unit on success; otherwise it rethrows the task's exception into the
             * suspended caller.
             */
            override fun onComplete(task: Task<Void?>) {
                if (task.isSuccessful) {
                    continuation.resume(Unit)
                    return
                }
                continuation.resumeWithException(task.exception!!)
            }
        }
    }
}
