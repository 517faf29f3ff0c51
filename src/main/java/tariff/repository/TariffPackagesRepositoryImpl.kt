/*
 * Turns tariff network responses into the app's tariff models and serves them through suspend
 * repository methods. getTariffs makes the only call to TariffService and converts the result with
 * mapTariffList, which delegates each nested block to a small private mapper. getTariffPackInfo,
 * getTariffPerMinuteInfo and getMelleVioInfo each reuse getTariffs and pick pieces out of the same
 * TariffPackages. getTariffPackages adds the car's insurance data, loaded in parallel. The class
 * keeps no state between calls beyond its three constructor dependencies.
 */
package tariff.repository

import android.location.Location
import app.car.api.CarApi
import app.designsystem.ColorResolver
import app.insurance.toCatalogModel
import app.tariff4.AdditionalInfo
import app.tariff4.Addon
import app.tariff4.Badge
import app.tariff4.CarOptions
import app.tariff4.Checkout
import app.tariff4.Currency
import app.tariff4.MelleVio
import app.tariff4.MelleVioInfo
import app.tariff4.LoyaltyInfo
import app.tariff4.OrderAvailability
import app.tariff4.Price
import app.tariff4.VelraRio
import app.tariff4.Reason
import app.tariff4.Reputation
import app.tariff4.Tariff
import app.tariff4.TariffPack
import app.tariff4.TariffPackDescription
import app.tariff4.TariffPackImportantToRememberDescription
import app.tariff4.TariffPackInfo
import app.tariff4.TariffPackages
import app.tariff4.TariffPerMinuteInfo
import app.tariff4.TariffPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import money.Money
import tariff.network.TariffService
import tariff.network.model.AddonResponse
import app.badge.BadgeResponse
import tariff.network.model.CheckoutResponse
import tariff.network.model.MelleVioResponse
import tariff.network.model.LoyaltyResponse as LoyaltyInfoResponse
import tariff.network.model.OrderAvailabilityResponse
import tariff.network.model.PreviewResponse
import tariff.network.model.PriceResponse
import tariff.network.model.ReasonResponse
import tariff.network.model.ReputationResponse
import tariff.network.model.TariffPackResponse
import tariff.network.model.TariffPackagesResponse
import tariff.network.model.TariffResponse
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Of the dependencies, designSystemWrapper is used only to resolve badge colors and
 * insuranceRepository only in getTariffPackages. Every other method relies solely on service.
 */
internal class TariffPackagesRepositoryImpl(
    private val service: TariffService,
    private val designSystemWrapper: ColorResolver,
    private val insuranceRepository: CarApi,
) : TariffPackagesRepository {
    private fun AddonResponse.mapPriceItem() = Addon(
        id = id,
        iconUrl = iconUrl,
        title = title,
        value = value,
        buttonTitle = buttonTitle,
        deeplink = deeplink
    )

    /**
     * Every Badge field is made non-null with orEmpty. A missing color therefore reaches
     * resolveColor as an empty string, and the fallback for it is left to the resolver.
     */
    private fun BadgeResponse.mapPriceInfo() = Badge(
        id = id.orEmpty(),
        titleShort = titleShort.orEmpty(),
        titleLong = titleLong.orEmpty(),
        titleColor = designSystemWrapper.resolveColor(titleColor.orEmpty()),
        backgroundColor = designSystemWrapper.resolveColor(backgroundColor.orEmpty()),
        deeplink = deeplink.orEmpty(),
        iconUrl = iconUrl.orEmpty()
    )

    /**
     * checkout itself is non-null here, but additionalInfo keeps the response's shape: null stays
     * null and an empty list stays an empty list.
     */
    private fun mapTariffSection(checkout: CheckoutResponse): Checkout = Checkout(
        title = checkout.title,
        description = checkout.description,
        additionalInfo = checkout.additionalInfo?.map {
            AdditionalInfo(
                title = it.title,
                description = it.description
            )
        }
    )

    /**
     * buttonSubtitle becomes an empty string rather than null. checkout is required and is mapped
     * without a null check.
     */
    private fun mapTariffPack(melleVio: MelleVioResponse) = MelleVio(
        title = melleVio.title,
        subtitle = melleVio.subtitle,
        description = melleVio.description,
        shortDescriptions = melleVio.shortDescriptions,
        orderAvailability = melleVio.orderAvailability?.mapOfferInfo(),
        buttonSubtitle = melleVio.buttonSubtitle ?: "",
        badge = melleVio.badge?.mapPriceInfo(),
        addons = melleVio.addons?.map { it.mapPriceItem() },
        sydeRex = melleVio.sydeRex?.mapValueRange(),
        checkout = mapTariffSection(melleVio.checkout)
    )

    /**
     * A present promocode block with missing fields yields 0 percent and 0 max amount. A missing
     * block keeps velraRio null, so callers can tell "no promocode" from "zero discount".
     */
    private fun LoyaltyInfoResponse.mapBounds(): LoyaltyInfo = LoyaltyInfo(
        velraRio = velraRioResponse?.let {
            VelraRio(
                discountPercent = it.discountPercent ?: 0,
                maxActionAmount = it.maxActionAmount ?: 0
            )
        }
    )

    /**
     * isAvailable is copied as is, while reason is mapped only when present.
     */
    private fun OrderAvailabilityResponse.mapOfferInfo() = OrderAvailability(
        isAvailable = this.isAvailable,
        reason = this.reason?.mapValuePair()
    )

    /**
     * Arguments are passed by position, so their order must match Price.Info's constructor or
     * title and text would be swapped without any error.
     */
    private fun PriceResponse.InfoResponse.mapBound(): Price.Info {
        return Price.Info(title, text)
    }


    /**
     * A null source stays null, so a missing discount gives discountedPrice = null, not a copy of
     * price.
     */
    private fun PriceResponse.mapValueRange(): Price = Price(
        price = price?.let { Money(it) },
        discountedPrice = discountedPrice?.let { Money(it) },
        type = type,
        info = info?.mapBound()
    )

    private fun ReasonResponse.mapValuePair() = Reason(
        title = title,
        body = body
    )

    /**
     * min, max and current are copied without clamping or any ordering check between them.
     */
    private fun ReputationResponse.mapStep() = Reputation(
        min = this.min,
        max = this.max,
        current = this.current
    )

    /**
     * Each of the four price blocks goes through mapValueRange independently, so a tariff can
     * have, for example, usage but no parking. fullDiscountPrice is wrapped in Money only when
     * present. checkout is required, as in the other mappers.
     */
    private fun TariffResponse.mapTariffDetails() = Tariff(
        id = id,
        title = title,
        usage = usage?.mapValueRange(),
        parking = parking?.mapValueRange(),
        transfer = transfer?.mapValueRange(),
        sydeRex = sydeRex?.mapValueRange(),
        fullDiscountPrice = fullDiscountPrice?.let { Money(it) },
        isAvailable = isAvailable,
        shortDescription = shortDescription,
        bottomText = bottomText,
        orderAvailability = orderAvailability?.mapOfferInfo(),
        buttonSubtitle = buttonSubtitle,
        tariffRuleTop = tariffRuleTop,
        badge = badge?.mapPriceInfo(),
        addons = addons?.map { it.mapPriceItem() },
        checkout = mapTariffSection(checkout),
        preview = preview?.mapSchedule()
    )

    /**
     * overrunMileagePrice and amount are required and wrapped in Money directly, while their
     * discounted counterparts stay null when absent. duration is read as minutes, so a response
     * value of 90 becomes a Duration of 1h 30m. Unlike the other nested blocks, the end-of-time
     * and important-to-remember descriptions are always created, with null fields when the
     * response block is missing. The response field textWithDiscount is mapped to discountedText.
     */
    private fun TariffPackResponse.mapTariffVariant(): TariffPack {
        return TariffPack(
            overrunMileagePrice = Money(overrunMileagePrice),
            overrunMileagePriceDiscounted = overrunMileagePriceDiscounted?.let { Money(it) },
            amount = Money(amount),
            amountDiscounted = amountDiscounted?.let { Money(it) },
            tariffPackageId = tariffPackageId,
            duration = duration.toDuration(DurationUnit.MINUTES),
            title = title,
            description = description,
            tariffPackageRuleTop = tariffPackageRuleTop,
            tariffPackageRuleTopWithDiscount = tariffPackageRuleTopWithDiscount,
            tariffPackageRuleBottom = tariffPackageRuleBottom,
            totalAmountWithRating = totalAmountWithRating,
            isTravelAvailable = isTravelAvailable,
            tariffPackageEndOfTime = TariffPackDescription(
                title = tariffPackageEndOfTime?.title,
                text = tariffPackageEndOfTime?.text
            ),
            tariffPackageImportantToRemember = TariffPackImportantToRememberDescription(
                title = tariffPackageImportantToRemember?.title,
                text = tariffPackageImportantToRemember?.text,
                discountedText = tariffPackageImportantToRemember?.textWithDiscount
            ),
            shortDescriptions = shortDescriptions,
            orderAvailabilityDto = orderAvailabilityResponse?.mapOfferInfo(),
            buttonSubtitle = buttonSubtitle,
            badge = badge?.mapPriceInfo(),
            addons = addons?.map { it.mapPriceItem() },
            checkout = mapTariffSection(checkout)
        )
    }

    /**
     * Currency is always created, so result.currency is never null, even when its individual
     * fields are. The other nested blocks stay null when absent.
     */
    private fun TariffPackagesResponse.mapTariffList() = TariffPackages(
        tariffPackages = tariffPackages?.map { it.mapTariffVariant() },
        currency = Currency(
            currencyCode = currencyCode,
            currencyDivider = currencyDivider,
            currencySymbol = currencySymbol
        ),
        tariff = tariff?.mapTariffDetails(),
        transferModeExists = transferModeExists,
        ratingAmount = ratingAmount,
        ratingPaymentPercent = ratingPaymentPercent,
        ratingAmountFrom = ratingAmountFrom,
        currencyAmountTo = currencyAmountTo,
        subtitle = subtitle,
        confirmBonusText = confirmBonusText,
        carOptions = carOptions?.map { CarOptions(it.imageUrl.orEmpty(), it.title.orEmpty()) },
        offerId = offerId,
        melleVio = melleVio?.let { mapTariffPack(it) },
        reputation = reputation?.mapStep(),
        bottomText = bottomText,
        tariffPackagesBadge = tariffPackagesBadge?.mapPriceInfo(),
        loyalty = loyaltyResponse?.mapBounds()
    )

    /**
     * The preview is only reached from mapTariffDetails, so it exists only inside a present
     * tariff.
     */
    private fun PreviewResponse.mapSchedule() = TariffPreview(
        titlePrimary = titlePrimary,
        titleSecondary = titleSecondary,
        subtitle = subtitle
    )

    /**
     * One getTariffs call supplies everything here. The package is selected by tariffPackageId,
     * and its fields are combined with response-level data: the tariff, transfer mode, reputation,
     * and the currency divider and symbol. Because map is used rather than mapCatching, a null
     * tariffPackages or tariff is thrown out of this function instead of becoming a failed Result.
     * The currency needs no null check, since mapTariffList always builds one. For example, with
     * packages "a" and "b" and id "b", the second package is used.
     */
    override suspend fun getTariffPackInfo(
        id: String,
        carId: String,
        lat: Double?,
        lon: Double?
    ): Result<TariffPackInfo> {
        // пакет с нужным id обязан быть в ответе, иначе first бросит NoSuchElementException
        return getTariffs(carId, lat, lon).map { result ->
            val packageItem = result.tariffPackages!!.first { it.tariffPackageId == id }
            // packageName is taken from the package's description, not its title.
            TariffPackInfo(
                id = id,
                packageName = packageItem.description,
                amount = packageItem.amount,
                discountedAmount = packageItem.amountDiscounted,
                duration = packageItem.duration,
                tariffPackageRuleTop = packageItem.tariffPackageRuleTop,
                tariffPackageRuleTopWithDiscount = packageItem.tariffPackageRuleTopWithDiscount,
                tariffPackageRuleBottom = packageItem.tariffPackageRuleBottom,
                tariff = result.tariff!!,
                hasTransferModeExists = result.transferModeExists,
                divider = result.currency.currencyDivider,
                symbol = result.currency.currencySymbol,
                isTravel = packageItem.isTravelAvailable,
                endOfTime = packageItem.tariffPackageEndOfTime,
                importantToRemember = packageItem.tariffPackageImportantToRemember,
                reputation = result.reputation,
                badge = packageItem.badge,
                addons = packageItem.addons
            )
        }
    }

    /**
     * Every public method ends up here, so each call of any of them makes its own service request;
     * this class does no caching. A failed service Result passes through untouched, and the
     * mapping runs only on success.
     */
    override suspend fun getTariffs(
        carId: String,
        lat: Double?,
        lon: Double?
    ): Result<TariffPackages> {
        return service.getTariffs(carId, lat, lon).map { it.mapTariffList() }
    }

    /**
     * A response without loyalty gives a null velraRio; one without tariff gives a failed result,
     * as the tariff is required.
     */
    override suspend fun getTariffPerMinuteInfo(
        carId: String,
        lat: Double?,
        lon: Double?
    ): Result<TariffPerMinuteInfo> {
        // mapCatching is used here, unlike in the neighbouring methods, so an exception thrown
        // while building the result becomes a failure the caller can inspect.
        return getTariffs(carId, lat, lon).mapCatching { r ->
            TariffPerMinuteInfo(
                tariff = r.tariff!!,
                isTransferModeExists = r.transferModeExists,
                reputation = r.reputation,
                offerId = r.offerId,
                velraRio = r.loyalty?.velraRio
            )
        }
    }

    /**
     * velraRio is read the same way as in getTariffPerMinuteInfo, through the nullable loyalty
     * block.
     */
    override suspend fun getMelleVioInfo(
        carId: String,
        lat: Double?,
        lon: Double?
    ): Result<MelleVioInfo> {
        // r.tariff and r.melleVio must both be present. A null throws NullPointerException inside
        // Result.map, which does not catch it, so the exception leaves this suspend function
        // instead of becoming a failed Result.
        return getTariffs(carId, lat, lon).map { r ->
            MelleVioInfo(
                tariffId = r.tariff!!.id,
                description = r.melleVio!!.description,
                reputation = r.reputation,
                badge = r.melleVio!!.badge,
                addons = r.melleVio!!.addons,
                sydeRex = r.melleVio!!.sydeRex,
                velraRio = r.loyalty?.velraRio
            )
        }
    }

    /**
     * The fix tariff's offer with both forms of the car's insurances; any failed request fails the
     * whole answer.
     */
    override suspend fun getTariffPackages(carId: String, location: Location?) = coroutineScope {
        // Both insurance requests start concurrently inside coroutineScope. If either getOrThrow
        // throws, the scope cancels the sibling work and rethrows, so this method throws rather
        // than returning a partial result.
        val insurances = async { insuranceRepository.getCarItems(carId).getOrThrow() }
        val insuranceV2 = async { insuranceRepository.getCarDetails(carId).getOrThrow().toCatalogModel() }
        // This call runs on the current coroutine while both insurance requests are in flight. A
        // null location passes null latitude and longitude, and a failure here also cancels the
        // two async jobs.
        val alteVel = getMelleVioInfo(carId, location?.latitude, location?.longitude).getOrThrow()
        // The awaits come last so that all three loads overlap. Each await rethrows the exception
        // of its own job if it failed.
        TariffPackagesRepository.MelleVioPackages(insurances.await(), insuranceV2.await(), alteVel)
    }
}
