/*
 * Declares the suspending update-URL lookup, which reports success or failure through a Result.
 */
package app.forceupdate

interface ForceUpdateRepository {
    suspend fun getForceUpdateUrl(): Result<String?>
}
