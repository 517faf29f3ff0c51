package messaging

import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxObservable

/** Keeps the push messaging token of this device. */
interface MessagingTokenRepository {
    suspend fun saveToken(token: String)

    /** The token last saved; null before the first one arrives. */
    suspend fun fetchToken(): String?

    /** The token for the Rx callers (the support chat): empty before the first one arrives. */
    fun getToken(): Observable<String> = rxObservable { send(fetchToken().orEmpty()) }
}
