/*
 * Bridges AuthorizationRepository to AuthorizationApi. Each server call wraps its arguments in the
 * api's request body, adds APP_CODES where the call takes them, and maps the api's Result to the
 * domain model. Result.map passes failures on untouched. Three values live only in this object's
 * memory: the country and the phone are StateFlows that hand their current value to each new
 * collector, and the authorization type is a plain field. Until something is saved, these give
 * null, an empty string and null.
 */
package authorization.repository

import auth.model.SendCodeRequest
import auth.model.SendTokenRequest
import auth.model.SidAuthModel
import auth.network.AuthorizationApi
import auth.network.PhoneResponse
import auth.network.PushRequestBody
import auth.network.SmsRequestBody
import auth.network.TokenRequestBody
import auth.network.SignUpResponse
import auth.network.ZaltaFenAuthBody
import authorization.AuthRequest
import authorization.AuthorizationDetails
import authorization.AuthorizationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import model.CountriesResult
import model.Country
import model.SendPushRequest
import model.SendSmsRequest

/**
 * The authorization on the server: the session's sign-up step and the ID sign-in; the sign-in
 * screens' choices (country, phone, sign-in type) are kept for the app's run.
 */
internal class AuthorizationRepositoryImpl(
    private val api: AuthorizationApi,
) : AuthorizationRepository {
    /**
     * A StateFlow keeps only the latest value and ignores a set equal to the current one, so
     * collectors of countryFlow see each distinct pick once.
     */
    private val country = MutableStateFlow<Country?>(null)
    private val phone = MutableStateFlow("")
    private var authorizationType: String? = null

    override suspend fun fetchAuthorization(version: Int): Result<AuthorizationResult> =
        api.getAuthorization(version, APP_CODES).map { it.toResult() }

    /**
     * A null code or state from the sign-in result is sent as an empty string. Only the answer's
     * session id is kept, and it may be null.
     */
    override suspend fun sendAuthCode(
        authRequest: AuthRequest,
        userLatitude: Double,
        userLongitude: Double,
        interval: Int,
    ): Result<String?> = api.sendAuthCode(
        ZaltaFenAuthBody(
            code = authRequest.authCode.orEmpty(),
            redirectUri = authRequest.redirectUri,
            state = authRequest.state.orEmpty(),
            appCodes = APP_CODES,
        ),
        userLatitude,
        userLongitude,
        interval,
    ).map { it.sessionId }

    // The server's scope joins its values with "+"; the sign-in page takes them space-separated.
    override suspend fun getZaltaFenAuthData(version: Int): Result<SidAuthModel> =
        api.getZaltaFenAuthData(version, APP_CODES).map {
            // For example, scope "openid+phone" becomes "openid phone", and a null scope stays
            // null. The server's zaltaFen value goes into the sid field.
            SidAuthModel(nonce = it.nonce, state = it.state, sid = it.zaltaFen, scope = it.scope?.replace("+", " "))
        }

    override suspend fun fetchCountries(latitude: Double, longitude: Double): Result<CountriesResult> =
        api.getCountries(latitude, longitude)

    override fun selectCountry(country: Country) {
        this.country.value = country
    }

    override fun countryFlow(): Flow<Country?> = country

    override fun phoneFlow(): Flow<String> = phone

    override suspend fun saveLastPhone(phone: String) {
        this.phone.value = phone
    }

    /**
     * The four nulls stand for the code, route id, push id and token, which only sendCode fills in
     * this same body shape.
     */
    override suspend fun sendSms(request: SendSmsRequest, version: Int): Result<PhoneResponse> =
        api.sendSms(
            SmsRequestBody(request.number, request.phoneCode, null, null, null, null, APP_CODES),
            version,
        )

    override suspend fun requestSmsByToken(request: SendTokenRequest, version: Int): Result<PhoneResponse> =
        api.requestSmsByToken(TokenRequestBody(request.authToken), version)

    /**
     * The empty lambda drops the answer's body and keeps only success or failure.
     */
    override suspend fun sendPush(request: SendPushRequest, version: Int): Result<Unit> =
        api.sendPush(PushRequestBody(signupIdRoute = request.transactionId, signupIdPush = request.pushId), version).map { }

    override suspend fun sendCode(request: SendCodeRequest, version: Int): Result<model.AuthorizationResult> =
        api.sendCode(
            with(request) { SmsRequestBody(phone, phoneCode, code, signupIdRoute, signupIdPush, authToken, APP_CODES) },
            version,
        ).map {
            // The id comes from newUserId when it is present and from userId otherwise. For
            // example, newUserId "42" with userId "7" gives details for "42". When both are null,
            // details is null.
            model.AuthorizationResult(
                sessionId = it.sessionId,
                details = (it.newUserId ?: it.userId)?.let { id -> user.AuthorizationDetails(userId = id) },
                token = it.token,
                stepString = it.step,
                regVersion = it.regVersion,
            )
        }

    override suspend fun saveAuthorizationType(authorizationType: String) {
        this.authorizationType = authorizationType
    }

    override fun getAuthorizationType(): String? = authorizationType

    /**
     * This uses the same id preference as sendCode. Details exist only when the answer carries a
     * user, and their token is the answer's hashedUserId.
     */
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
        // Sent with fetchAuthorization, sendAuthCode, getZaltaFenAuthData, sendSms and sendCode.
        // requestSmsByToken and sendPush send no app codes.
        val APP_CODES = listOf("cs", "common")
    }
}
