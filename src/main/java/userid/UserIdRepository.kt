package userid

/** Keeps the signed-in user's id as the server gave it at sign-in; null before any was saved. */
interface UserIdRepository {
    suspend fun getUserId(): String?
    suspend fun save(id: String)
}
