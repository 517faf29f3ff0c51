/*
 * Contract for fetching a nullable string, either by suspending or by callback, with cancellation.
 */
package fetch

interface Fetcher {
    suspend fun fetch(): String?
    fun fetchAsync(onComplete: (response: String?) -> Unit)
    fun cancel()
}
