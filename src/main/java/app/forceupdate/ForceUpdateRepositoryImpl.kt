/*
 * Calls the version-check endpoint and keeps only the update URL, so a failed Result passes
 * through unchanged.
 */
package app.forceupdate

class ForceUpdateRepositoryImpl(
    private val dataSource: ForceUpdateService
) : ForceUpdateRepository {

    override suspend fun getForceUpdateUrl(): Result<String?> =
        dataSource.checkVersion().map { it.url }
}
