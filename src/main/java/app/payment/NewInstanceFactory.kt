/*
 * A function object that builds a new ShakeDetector on every call.
 */
package app.payment

object NewInstanceFactory : () -> ShakeDetector {
    override fun invoke(): ShakeDetector {
        return ShakeDetector()
    }
}
