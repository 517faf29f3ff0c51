package signup

import kotlinx.coroutines.flow.Flow

/** Keeps the sign-up token that the sign-in hands to the registration (sent with the e-mail step). */
interface SignUpTokenRepository {
    /** Emits the saved token, and each token saved later; nothing until one is saved. */
    fun getToken(): Flow<String>
    suspend fun saveToken(token: String)
}
