package authorization.repository

import auth.network.AuthorizationApi
import auth.network.SignUpResponse
import auth.network.ZaltaFenAuthBody
import authorization.AuthRequest
import authorization.AuthorizationDetails
import authorization.AuthorizationResult

/** The authorization on the server: the session's sign-up step and the ID sign-in code. */
internal class AuthorizationRepositoryImpl(
    private val api: AuthorizationApi,
) : AuthorizationRepository {

    override suspend fun fetchAuthorization(version: Int): Result<AuthorizationResult> =
        api.getAuthorization(version, APP_CODES).map { it.toResult() }

    override suspend fun sendAuthCode(
        authRequest: AuthRequest,
        userLatitude: Double,
        userLongitude: Double,
        interval: Int,
    ): Result<Unit> = api.sendAuthCode(
        ZaltaFenAuthBody(
            code = authRequest.authCode.orEmpty(),
            redirectUri = authRequest.redirectUri,
            state = authRequest.state.orEmpty(),
            appCodes = APP_CODES,
        ),
        userLatitude,
        userLongitude,
        interval,
    ).map { }

    private fun SignUpResponse.toResult() = AuthorizationResult(
        step = step,
        tokenSDK = snsToken,
        userId = newUserId ?: userId,
        countryLevel = countryLevel,
        email = email,
        locale = locale,
        details = user?.let {
            AuthorizationDetails(
                userData = it.phone,
                licenseData = it.firstName,
                drivingExperience = it.lastName,
                token = hashedUserId,
            )
        },
    )

    private companion object {
        val APP_CODES = listOf("cs", "common")
    }
}
