/*
 * Suspending callable that returns the wrapped WorkerWrapper's resolve result.
 */
package app.work

internal class ResolutionCoroutine(private val model: WorkerWrapper) {
    suspend operator fun invoke(): WorkerWrapper.Resolution {
        return model.resolve()
    }
}
