package authorization.repository

import auth.model.SendCodeRequest
import auth.model.SendTokenRequest
import auth.model.SidAuthModel
import authorization.AuthRequest
import authorization.AuthorizationResult
import kotlinx.coroutines.flow.Flow
import model.CountriesResult
import model.Country
import model.SendPushRequest
import model.SendSmsRequest
import auth.network.PhoneResponse

/** The user's authorization on the server: which registration step the session is at. */
interface AuthorizationRepository {
    /** Asks the server for the session's authorization, in the given version of the answer. */
    suspend fun fetchAuthorization(version: Int): Result<AuthorizationResult>

    /** Sends an ID sign-in result with the user's position; interval is the request's type code. Gives the session's id. */
    suspend fun sendAuthCode(
        authRequest: AuthRequest,
        userLatitude: Double,
        userLongitude: Double,
        interval: Int,
    ): Result<String?>

    /** The ID sign-in's parameters that the server gives for a new sign-in (state, nonce, client id, scope). */
    suspend fun getZaltaFenAuthData(version: Int): Result<SidAuthModel>

    /** The countries that the phone sign-in offers, the ones near the given position first. */
    suspend fun fetchCountries(latitude: Double, longitude: Double): Result<CountriesResult>

    fun selectCountry(country: Country)

    /** The country chosen for the phone sign-in; null until one is chosen. */
    fun countryFlow(): Flow<Country?>

    /** The last phone entered for sign-in; empty until one is saved. */
    fun phoneFlow(): Flow<String>

    /** Keeps the phone entered for sign-in, which [phoneFlow] gives. */
    suspend fun saveLastPhone(phone: String)

    /** Asks for a phone sign-in: the server answers how it is confirmed (SMS code or push). */
    suspend fun sendSms(request: SendSmsRequest, version: Int): Result<PhoneResponse>

    /** Asks for a phone sign-in by a sign-in token (the answer names the phone). */
    suspend fun requestSmsByToken(request: SendTokenRequest, version: Int): Result<PhoneResponse>

    /** Confirms a phone sign-in with the push that arrived for it. */
    suspend fun sendPush(request: SendPushRequest, version: Int): Result<Unit>

    /** Checks a sign-in code: the session once signed in, or the registration step to go on with. */
    suspend fun sendCode(request: SendCodeRequest, version: Int): Result<model.AuthorizationResult>

    /** Keeps how the user signs in (an `AuthParamKey` value). */
    suspend fun saveAuthorizationType(authorizationType: String)

    /** How the user signed in, as saved; null before a sign-in screen saved it. */
    fun getAuthorizationType(): String?
}
