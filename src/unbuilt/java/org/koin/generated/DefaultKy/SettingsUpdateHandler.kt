/*
 * Reacts to a possibly empty app token: a non-empty token is stored in the SDK settings and
 * widgets are refreshed, then color-mode data is updated in the background, and a pending link is
 * routed either through partner SSO or through linkClick. Background jobs are launched in
 * secondary scopes without waiting, so invoke returns before they finish; cancellation is ignored
 * and other exceptions are only logged.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sid.sdk.global.models.LinkInformation
import sid.sdk.init.SID

/**
 * Settings Update Handler - non-suspend handler with coroutine launches
 */
class SettingsUpdateHandler(private val holder: MerchantViewHolder) : Function1<String?, kotlin.Unit> {

    override fun invoke(p1: String?): kotlin.Unit {
        val appToken = p1

        // Null and "" both count as empty; this flag also picks the consent callback below.
        val isAppTokenEmpty = appToken.isNullOrEmpty()
        if (!isAppTokenEmpty) {
            SID.Settings.setMainSettings(appToken = appToken)
            SID.ELK.updateWidgets()
        }

        val homeActionRunner = holder.getActionRunner()
        val colorMode = holder.getColorMode()
        // The link is read before the update job starts, so the branch below uses the value
        // current at call time.
        val linkInfo: LinkInformation? = colorMode.linkInfo.value
        val deps = colorMode.getDeps()
        deps.getSecondary().launch {
            try {
                colorMode.update()
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                // Игнорируется
            } catch (e: Exception) {
                Logger.sdkException("Error updating item: $e")
            }
        }

        if (linkInfo != null) {
            // For example, p1 = "" gives LOGIN_FAILURE and "abc" gives DEFAULT.
            val itemCopyFailure = if (isAppTokenEmpty) ConsentCallback.LOGIN_FAILURE else ConsentCallback.DEFAULT
            val itemCopyHandler = ItemCopyHandler(homeActionRunner, itemCopyFailure)

            val runIfIdle = homeActionRunner.runIfIdle()
            // The SSO route is taken only when runIfIdle() returns false and the token was
            // non-empty; otherwise the link goes to linkClick.
            if (!runIfIdle && itemCopyFailure != ConsentCallback.LOGIN_FAILURE) {
                MessageLogger.logEvent("APP_TOKEN", "goToPartnerSSO")
                val navLinksCache = homeActionRunner.getRepository()
                val partnerSsoCallback = PartnerSsoCallback(homeActionRunner, linkInfo, itemCopyHandler)
                val repoDeps = navLinksCache.getDeps()
                repoDeps.getSecondary().launch {
                    try {
                        if (navLinksCache.getExpiryDate() != null) {
                            navLinksCache.refreshLinksIfExpired()
                        }

                        // Polls every 50 ms with no timeout, so the callback waits until links are
                        // set or the scope is cancelled.
                        while (navLinksCache.links.value == null) { delay(50) }

                        partnerSsoCallback()
                    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                        // Игнорируется
                    } catch (e: Exception) {
                        Logger.sdkException("Error loading sso links: $e")
                    }
                }
            } else {
                val linkClick = homeActionRunner.getAnalytics()
                val repoDeps2 = linkClick.getDeps()
                repoDeps2.getSecondary().launch {
                    try {
                        linkClick.linkClick(true, linkInfo, itemCopyHandler)
                    } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                        // Игнорируется
                    } catch (e: Exception) {
                        Logger.sdkException("Error in linkClick: $e")
                    }
                }
            }
        }
    }
}
