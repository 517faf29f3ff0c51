package userid

/** Keeps the signed-in user's id. */
interface UserIdRepository {
    suspend fun save(id: String)
}
