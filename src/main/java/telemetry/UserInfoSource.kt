/*
 * Contract for storing a login hash and building UserInfo that carries it.
 */
package telemetry

import events.UserInfo

interface UserInfoSource {
    fun setUserLoginHash(hashUserLoginId: String)
    fun createUserInfo(): UserInfo
}
