/*
 * Suspending pass-through to the storage's fetchToken, returning its result or null unchanged.
 */
package app.payment

class TokenSource(private val source: TokenStorage) {
    suspend fun fetch(): TokenResult? = source.fetchToken()
}
