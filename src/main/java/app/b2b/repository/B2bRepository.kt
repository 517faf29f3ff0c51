package app.b2b.repository

import app.b2b.B2bInfo
import app.b2b.B2bLanding
import retrofit2.HttpException

/**
 * The business account: its info, or, for a rider without one, the landing that offers it.
 */
interface B2bRepository {

    /** A null info means the rider has no business account (the server answers 403). */
    suspend fun getB2bInfo(): Result<B2bInfo?>

    suspend fun getB2bLanding(): Result<B2bLanding>
}

class B2bRepositoryImpl(private val api: B2bApi) : B2bRepository {

    override suspend fun getB2bInfo(): Result<B2bInfo?> =
        api.getB2bInfo().recoverCatching { if (it is HttpException && it.code() == 403) null else throw it }

    override suspend fun getB2bLanding(): Result<B2bLanding> = api.getB2bLanding().map { landing ->
        B2bLanding(
            descriptions = landing.description.map { B2bLanding.Description(iconUrl = it.iconUrl, text = it.text) },
            links = landing.links.map { B2bLanding.Links(it.title, it.backgroundColor, it.textColor, it.actionUrl) },
        )
    }
}
