package hasheduserid

/** Keeps the signed-in user's hashed id. */
interface HashedUserIdRepository {
    suspend fun save(hashedUserId: String)
}
