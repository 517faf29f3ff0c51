package org.koin.generated.DefaultKy

/**
 * Action that does nothing, for callers that need a () -> Unit and have nothing to run.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
