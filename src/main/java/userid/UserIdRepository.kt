package userid

/** Keeps the signed-in user's id; null until the sign-in or registration saves one. */
interface UserIdRepository {
    fun getUserId(): String?
    suspend fun save(id: String)
}
