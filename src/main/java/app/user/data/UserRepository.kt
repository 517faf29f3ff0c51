/*
 * Declares suspending setters and observable Flow getters for a user's first name, last name and
 * phone.
 */
package app.user.data

import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun setFirstName(firstName: String)
    suspend fun setLastName(lastName: String)
    suspend fun setPhone(phone: String)

    val firstName: Flow<String?>
    val lastName: Flow<String?>
    val phone: Flow<String?>
}
