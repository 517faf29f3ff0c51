package userid

/**
 * The signed-in user's id as the server gave it at sign-in; null before any was saved.
 */
interface UserIdRepository {
    suspend fun getUserId(): String?
    suspend fun save(userId: String)
}
