package signup

import kotlinx.coroutines.flow.Flow

/** The registration token that a sign-in hands to the registration steps; null before one is saved. */
interface SignUpTokenRepository {
    suspend fun saveToken(token: String)
    fun getToken(): Flow<String?>
}
