/*
 * Fetches Fenvelix data through UserApi and turns each successful response into FenvelixInfo:
 * status copied constant by constant, blank URL dropped, expiry parsed as a zoned time.
 * getFenvelix forwards its arguments unchanged, and a failed Result passes through untouched.
 */
package fenvelix.repository

import fenvelix.FenvelixInfo
import fenvelix.api.UserApi
import app.fenvelix.network.FenvelixResponse
import fenvelix.FenvelixStatus
import java.time.ZonedDateTime

class FenvelixRepositoryImpl(
    private val fenvelixService: UserApi
) : FenvelixRepository {

    private fun mapToFenvelix(response: FenvelixResponse): FenvelixInfo {

        val status = mapStatus(response.status)
        val url = response.url?.ifBlank { null }
        // Result.map doesn't catch, so an unparseable expiredAt throws from getFenvelix instead of
        // yielding a failed Result.
        val expiredAt = response.expiredAt?.let { ZonedDateTime.parse(it) }

        return FenvelixInfo(status, url, expiredAt)
    }

    private fun mapStatus(status: FenvelixStatus): fenvelix.FenvelixStatus {
        return when (status) {
            FenvelixStatus.ALLOWED -> fenvelix.FenvelixStatus.ALLOWED
            FenvelixStatus.FORBIDDEN -> fenvelix.FenvelixStatus.FORBIDDEN
            FenvelixStatus.NEED_TESTING -> fenvelix.FenvelixStatus.NEED_TESTING
            FenvelixStatus.UNKNOWN -> fenvelix.FenvelixStatus.UNKNOWN
        }
    }

    override suspend fun getFenvelix(
        userId: String,
        carLatitude: Double?,
        carLongitude: Double?
    ) = fenvelixService.getFenvelix(userId, carLatitude, carLongitude).map(::mapToFenvelix)
}
