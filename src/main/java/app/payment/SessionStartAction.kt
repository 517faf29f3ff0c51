/*
 * Suspends until the given starter's start call returns.
 */
package app.payment

class SessionStartAction(private val sessionStarter: SessionStarter) {

    suspend fun run() {
        sessionStarter.start()
    }
}
