package app.cyvirio

import android.net.Uri

/** The CyviRio account: the page where the user signs in to link it. */
interface CyviRioRepository {
    suspend fun getCyviRioLoginUrl(): Uri
}
