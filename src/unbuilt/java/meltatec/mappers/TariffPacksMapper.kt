/*
 * Converts tariff-offer, pack and addon responses into UI models. mapResponse launches a coroutine
 * in the caller's scope and reads the SydeRex availability flag once. It then builds a list in a
 * fixed order: the minute tariff, the fixed tariff, then one entry per package. Each builder
 * starts from the shared base built by buildTariff and overlays its kind-specific fields with
 * copy. Badges go through mapPrice, which resolves color tokens via ColorResolver. mapPacks and
 * mapDetails are separate synchronous mappings.
 */
package meltatec.mappers

import app.badge.Badge
import app.badge.BadgeResponse
import app.badge.TariffKind
import app.badge.TariffOption
import app.badge.TariffPack
import app.designsystem.ColorResolver
import syderex.GetSydeRexAvailableUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tariffpacks.Addon
import tariffpacks.BookingRequest
import packs.PackItem
import tariffs.AlteVel
import dalrodex.today.api.response.TariffOfferResponse
import app.common.toggle.SwitchState

class TariffPacksMapper(
    private val designSystemWrapper: ColorResolver,
    private val getSydeRexAvailableUseCase: GetSydeRexAvailableUseCase
) {

    /**
     * Every badge field is required, and any null field throws IllegalArgumentException from
     * requireNotNull. Inside mapResponse that exception leaves the launched coroutine before
     * onResult is reached.
     */
    private fun mapPrice(badge: BadgeResponse): Badge =
        Badge(
            id = requireNotNull(badge.id),
            titleShort = requireNotNull(badge.titleShort),
            titleLong = requireNotNull(badge.titleLong),
            titleColor = designSystemWrapper.resolveColor(
                requireNotNull(badge.titleColor)
            ),
            backgroundColor = designSystemWrapper.resolveColor(
                requireNotNull(badge.backgroundColor)
            ),
            deeplink = requireNotNull(badge.deeplink),
            iconUrl = requireNotNull(badge.iconUrl)
        )

    /**
     * fixedPrice, the subtitle and the badge all come from response.fixed. mapResponse calls this
     * only when fixed is non-null.
     */
    private fun buildFixedTariff(
        response: TariffOfferResponse,
        sydeRexAvailable: Boolean
    ): TariffPack =
        buildTariff(response, TariffKind.FIXED, sydeRexAvailable)
            .copy(
                fixedPrice = response.fixed,
                buttonSubtitle = response.fixed?.buttonSubtitle,
                badge = response.fixed?.badge?.let { mapPrice(it) }
            )

    /**
     * The subtitle and badge come from response.tariff, which mapResponse has already checked is
     * available.
     */
    private fun buildMinuteTariff(
        response: TariffOfferResponse,
        sydeRexAvailable: Boolean
    ): TariffPack =
        buildTariff(response, TariffKind.MINUTE, sydeRexAvailable)
            .copy(
                buttonSubtitle = response.tariff?.buttonSubtitle,
                badge = response.tariff?.badge?.let { mapPrice(it) }
            )

    /**
     * Produces one entry per package option, and packInfo holds that option. The price, tariff and
     * reputation fields are the same response-level values in every pack entry.
     */
    private fun buildPackTariff(
        item: TariffOption,
        response: TariffOfferResponse,
        sydeRexAvailable: Boolean
    ): TariffPack =
        buildTariff(response, TariffKind.PACK, sydeRexAvailable)
            .copy(
                packInfo = item,
                buttonSubtitle = item.buttonSubtitle,
                badge = item.badge?.let { mapPrice(it) }
            )

    /**
     * Builds the shared base with packInfo, buttonSubtitle and badge empty, which the
     * kind-specific builders then fill. loyaltyDiscount is 0 when loyaltyData, level or percent is
     * null.
     */
    private fun buildTariff(
        response: TariffOfferResponse,
        type: TariffKind,
        sydeRexAvailable: Boolean
    ): TariffPack =
        TariffPack(
            packInfo = null,
            type = type,
            price = response.price,
            tariff = response.tariff,
            tariffReputation = response.reputation,
            buttonSubtitle = null,
            badge = null,
            sydeRexAvailable = sydeRexAvailable,
            loyaltyDiscount = response.loyaltyData?.level?.percent ?: 0
        )

    fun mapPacks(response: BookingRequest): List<PackItem> {
        return response.items.map {
            // A pack without an availability flag is treated as available
            val isAvailable =
                it.orderAvailability?.isAvailable == null || it.orderAvailability?.isAvailable == true
            // hint and label become empty strings when orderAvailability or its details are
            // absent.
            PackItem(
                title = it.title,
                subtitle = it.subtitle,
                description = it.description,
                features = it.features,
                isAvailable = isAvailable,
                hint = it.orderAvailability?.details?.hint.orEmpty(),
                label = it.orderAvailability?.details?.label.orEmpty()
            )
        }
    }

    /**
     * The item id comes from the caller rather than from the response. divider defaults to 1 when
     * the response has none, and insurance starts in the UNDEFINED switch state.
     */
    fun mapDetails(
        response: Addon,
        id: String
    ): AlteVel {
        // Positional arguments sit between named ones, so their order must follow the AlteVel
        // constructor. Reordering its parameters would silently shift these values.
        return AlteVel(
            itemId = id,
            packageName = response.packageName,
            amount = response.amount,
            packageDuration = response.duration,
            a11yPackageDurationAccented = response.tariffPackageRuleTop,
            a11yPackageDurationNotAccented = response.tariffPackageRuleBottom,
            currencySymbol = response.tariff,
            false,
            null,
            divider = response.divider ?: 1,
            symbol = response.symbol,
            false,
            null,
            null,
            insuranceState = SwitchState.UNDEFINED,
            null,
            activeOrderInsurances = response.activeOrderInsurances,
            null,
            null
        )
    }

    fun mapResponse(
        scope: CoroutineScope,
        response: TariffOfferResponse,
        onResult: (List<TariffPack>?) -> Unit
    ) {
        // The work runs in the supplied scope, so cancelling that scope before completion means
        // onResult is never called.
        scope.launch {
            // Fetched once per call and shared by every entry in the list.
            val sydeRexAvailable = getSydeRexAvailableUseCase.execute()

            val tariffList = mutableListOf<TariffPack>()
            // A tariff whose isAvailable is null or false is skipped, and only an explicit true
            // adds the minute entry.
            if (response.tariff?.isAvailable == true) {
                tariffList.add(buildMinuteTariff(response, sydeRexAvailable))
            }
            if (response.fixed != null) {
                tariffList.add(buildFixedTariff(response, sydeRexAvailable))
            }
            // A null or empty package list adds nothing.
            if (!response.tariffPackages.isNullOrEmpty()) {
                response.tariffPackages?.forEach {
                    tariffList.add(buildPackTariff(it, response, sydeRexAvailable))
                }
            }
            // The callback type allows null, but this path always passes a list, which may be
            // empty.
            onResult(tariffList)
        }
    }
}
