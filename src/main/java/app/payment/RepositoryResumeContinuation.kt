/*
 * Saves its resume value and sets the top bit of its label, then returns what load() on the held
 * SdkConfigState returns.
 */
package app.payment

internal class RepositoryResumeContinuation(
    private val repository: SdkConfigState,
) {
    private var label = 0
    private var savedState: SdkConfigState? = null
    private var savedTarget: SdkConfigState? = null
    private var result: Any? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.load()
    }
}
