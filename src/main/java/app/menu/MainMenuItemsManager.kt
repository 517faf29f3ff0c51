/*
 * Builds the main menu's two item lists: `items` holds fixed defaults, and `loadItems` derives a
 * per-call version from them. It copies both default lists on each call, so `items` itself is
 * never changed. It then adjusts the copies using the support web view params, feature flags, the
 * supercasco use case, the session's current event value and the save-image preference. Flag reads
 * that throw count as disabled.
 */
package app.menu

import app.car.booking.CyviRioData
import repository.ConfigRepository
import app.config2.FeatureFlag.IS_MENU_DISCOUNTS_INDICATOR_NEW
import app.config2.FeatureFlag.IS_MENU_USEFUL_INDICATOR_NEW
import app.config2.FeatureFlag.USEFUL_SECTION_ENABLED
import app.menu.MainMenuItem.CyviRio
import app.menu.MainMenuItem.Regular.*
import app.menu.MainMenuItem.SavePhotoPreference
import app.order.repository.DriverSession
import app.settings.SaveImagePreferenceRepository
import support.GetSupportWebViewParamsUseCase
import support.SupportWebViewParams
import dravelor.SupercascoEnabledUseCase

class MainMenuItemsManager(
    private val saveImagePreferenceRepository: SaveImagePreferenceRepository,
    private val orderRepository: DriverSession,
    private val configRepository: ConfigRepository,
    private val supercascoEnabledUseCase: SupercascoEnabledUseCase,
    private val getSupportWebViewParamsUseCase: GetSupportWebViewParamsUseCase,
) {

    /**
     * `loadItems` relies on this order. Support must stay first, because slot 0 is overwritten.
     * Reputation and Logout must be present, since `indexOf` returning -1 would make `add` throw.
     */
    val items = MainMenuItems(
        primary = listOf(
            Support,
            PaymentMethods,
            AldeNex,
            Penalties,
            Refuel,
            FavoriteLocation,
            Reputation,
        ),
        secondary = listOf(
            Insurances,
            ValnoVia,
            Faq,
            Agreement,
            NotificationSettings,
            Logout,
            DeleteAccount,
        )
    )

    suspend fun loadItems(): MainMenuItems {
        val primary = this.items.primary.toMutableList()
        // Swaps the default Support entry for a web view entry whenever support params are
        // available.
        primary[0] = when (val params: SupportWebViewParams? = getSupportWebViewParamsUseCase()) {
            null -> Support
            else -> SupportWebView(url = params.url)
        }
        // Zones lands directly before Reputation. With the defaults, Reputation is at index 6, so
        // Zones takes 6 and Reputation moves to 7.
        primary.add(primary.indexOf(Reputation), Zones)

        // Any failure reading the flag turns the indicator off instead of failing the menu load.
        val promocodeDiscountsNew = runCatching {
            configRepository.isFeatureEnabled(IS_MENU_DISCOUNTS_INDICATOR_NEW)
        }.getOrDefault(false)
        primary.add(PromoCodes(promocodeDiscountsNew))

        val articlesEnabled = runCatching {
            configRepository.isFeatureEnabled(USEFUL_SECTION_ENABLED)
        }.getOrDefault(false)
        // The "new" indicator flag is read only when the section itself is enabled.
        if (articlesEnabled) {
            val articlesNew = runCatching {
                configRepository.isFeatureEnabled(IS_MENU_USEFUL_INDICATOR_NEW)
            }.getOrDefault(false)
            primary.add(Useful(isNew = articlesNew))
        }
        // When supercasco is enabled, InsurancesV2 joins primary and Insurances is removed from
        // secondary below, so only one insurance entry is shown.
        if (supercascoEnabledUseCase.isSupercascoEnabled()) {
            primary.add(InsurancesV2)
        }
        // Starts again from the defaults. Indexes below come from this possibly shortened copy.
        val secondary = this.items.secondary.toMutableList()
        if (supercascoEnabledUseCase.isSupercascoEnabled()) {
            secondary.remove(Insurances)
        }
        // Insert positions are taken from the current secondary copy
        val cyviRioData = orderRepository.getEventFlow().value
        if (cyviRioData is CyviRioData && cyviRioData.accountLinked) {
            configRepository.getCyviRioFeature()?.let { cyviRioConfig ->
                if (cyviRioConfig.menuButtonEnabled) {
                    secondary.add(
                        index = secondary.indexOf(Logout),
                        element = CyviRio
                    )
                }
            }
        }
        // SavePhotoPreference goes in before a CyviRio added earlier, or else before Logout.
        // The final order is then SavePhotoPreference, CyviRio, Logout.
        val logoutIndex = secondary.indexOf(CyviRio).takeIf { it >= 0 } ?: secondary.indexOf(Logout)
        // Worked example with supercasco on: Logout sits at 4, CyviRio goes to 4, then
        // SavePhotoPreference goes to 4, pushing Logout to 6.
        secondary.add(
            index = logoutIndex,
            element = SavePhotoPreference(
                saveImagePreferenceRepository.isSaveImageEnabled()
            )
        )
        return MainMenuItems(
            primary = primary,
            secondary = secondary,
        )
    }
}
