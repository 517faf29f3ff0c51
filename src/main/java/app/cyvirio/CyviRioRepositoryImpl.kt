package app.cyvirio

import android.net.Uri

/** The page that links the CyviRio account, as the server gives it; a failed call throws to the caller. */
class CyviRioRepositoryImpl(private val api: CyviRioApi) : CyviRioRepository {
    override suspend fun getCyviRioLoginUrl(): Uri = Uri.parse(api.getLoginUrl().url)
}
