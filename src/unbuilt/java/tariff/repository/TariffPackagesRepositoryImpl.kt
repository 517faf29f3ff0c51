package tariff.repository

import app.designsystem.ColorResolver
import app.tariff4.AdditionalInfo
import app.tariff4.Addon
import app.tariff4.Badge
import app.tariff4.CarOptions
import app.tariff4.Checkout
import app.tariff4.Currency2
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
import money.Money
import tariff.network.TariffService
import tariff.network.model.AddonResponse
import tariff.network.model.BadgeResponse
import tariff.network.model.CheckoutResponse
import tariff.network.model.MelleVioResponse
import tariff.network.model.LoyaltyInfoResponse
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
 * Turns tariff responses into domain models. The three info methods are views over a single
 * getTariffs call.
 */
class TariffPackagesRepositoryImpl(
    private val service: TariffService,
    private val designSystemWrapper: ColorResolver,
) : TariffPackagesRepository {
    private fun AddonResponse.mapPriceItem() = Addon(
        id = id,
        iconUrl = iconUrl,
        title = title,
        price = value,
        buttonTitle = buttonTitle,
        deeplink = deeplink
    )

    /**
     * Both colour values are resolved through the design system at mapping time. The domain Badge
     * therefore holds resolved colours, not the raw response values.
     */
    private fun BadgeResponse.mapPriceInfo() = Badge(
        id = id,
        shortTitle = titleShort,
        longTitle = titleLong,
        textColor = designSystemWrapper.resolveColor(titleColor),
        bgColor = designSystemWrapper.resolveColor(backgroundColor),
        deeplink = deeplink,
        bgUrl = iconUrl
    )

    /**
     * infoList stays null when additionalInfo is null. An empty list stays empty.
     */
    private fun mapTariffSection(checkout: CheckoutResponse): Checkout = Checkout(
        text = checkout.title,
        buttonText = checkout.description,
        infoList = checkout.additionalInfo?.map {
            AdditionalInfo(
                iconUrl = it.title,
                text = it.description
            )
        }
    )

    /**
     * description falls back to shortDescription when the full one is null. buttonSubtitle becomes
     * an empty string rather than null. checkout is required and is mapped without a null check.
     */
    private fun mapTariffPack(melleVio: MelleVioResponse) = MelleVio(
        title = melleVio.title,
        subtitle = melleVio.subtitle,
        description = melleVio.description ?: melleVio.shortDescription,
        descriptions = melleVio.shortDescriptions,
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
        velraRio = velraRio?.let {
            VelraRio(
                discountPercent = it.discountPercent ?: 0,
                maxActionAmount = it.maxActionAmount ?: 0
            )
        }
    )

    private fun OrderAvailabilityResponse.mapOfferInfo() = OrderAvailability(
        isAvailable = this.isAvailable,
        reason = this.reason?.mapValuePair()
    )

    private fun PriceResponse.InfoResponse.mapBound(): Price.PriceInfo {
        return Price.PriceInfo(title, text)
    }


    /**
     * min comes from price and max from discountedPrice, each converted with toInt before wrapping
     * in Money. A null source stays null, so a missing discount gives max = null, not a copy of
     * min.
     */
    private fun PriceResponse.mapValueRange(): Price = Price(
        min = price?.let { Money(it.toInt()) },
        max = discountedPrice?.let { Money(it.toInt()) },
        type = type,
        priceInfo = info?.mapBound()
    )

    private fun ReasonResponse.mapValuePair() = Reason(
        title = title,
        body = body
    )

    private fun ReputationResponse.mapStep() = Reputation(
        min = this.min,
        max = this.max,
        current = this.current
    )

    private fun TariffResponse.mapTariffDetails() = Tariff(
        tariffId = tariffId,
        title = title,
        time = usage?.mapValueRange(),
        parking = parking?.mapValueRange(),
        distance = transfer?.mapValueRange(),
        outTariff = sydeRex?.mapValueRange(),
        discountPrice = fullDiscountPrice?.let { Money(it.toInt()) },
        isIncluded = isAvailable,
        shortDescription = shortDescription,
        description = bottomText,
        offerInfo = orderAvailability?.mapOfferInfo(),
        buttonSubtitle = buttonSubtitle,
        description2 = tariffRuleTop,
        badge = badge?.mapPriceInfo(),
        addons = addons?.map { it.mapPriceItem() },
        checkout = mapTariffSection(checkout),
        preview = preview?.mapSchedule()
    )

    /**
     * duration is read as minutes, so 90 gives a packDuration of 1h 30m. The two base prices are
     * wrapped in Money directly. The two discounted prices are optional and go through toInt.
     */
    private fun TariffPackResponse.mapTariffVariant(): TariffPack {
        return TariffPack(
            price = Money(overrunMileagePrice),
            discountPrice = overrunMileagePriceDiscounted?.let { Money(it.toInt()) },
            packPrice = Money(amount),
            packDiscountPrice = amountDiscounted?.let { Money(it.toInt()) },
            tariffPackageId = tariffPackageId,
            packDuration = duration.toDuration(DurationUnit.MINUTES),
            title = title,
            description = description,
            packLimits = tariffPackageRuleTop,
            packLimitsWithDiscounts = tariffPackageRuleTopWithDiscount,
            usagePackLimits = tariffPackageRuleBottom,
            packLimitsWithRate = totalAmountWithRating,
            isIncluded = isTravelAvailable,
            packEndOfTime = TariffPackDescription(
                title = tariffPackageEndOfTime?.title,
                text = tariffPackageEndOfTime?.text
            ),
            packImportantDescription = TariffPackImportantToRememberDescription(
                title = tariffPackageImportantToRemember?.title,
                text = tariffPackageImportantToRemember?.text,
                textWithDiscount = tariffPackageImportantToRemember?.textWithDiscount
            ),
            descriptionsForTimer = shortDescriptions,
            offerInfo = orderAvailabilityResponse?.mapOfferInfo(),
            buttonSubtitle = buttonSubtitle,
            badge = badge?.mapPriceInfo(),
            addons = addons?.map { it.mapPriceItem() },
            checkout = mapTariffSection(checkout)
        )
    }

    /**
     * Currency2 is always created, so result.currency is never null, even when its individual
     * fields are. The other nested blocks stay null when absent.
     */
    private fun TariffPackagesResponse.mapTariffList() = TariffPackages(
        tariffPackages = tariffPackages?.map { it.mapTariffVariant() },
        currency = Currency2(
            currencyCode = currencyCode,
            currencyDivider = currencyDivider,
            sign = currencySymbol
        ),
        tariff = tariff?.mapTariffDetails(),
        transferIsEnabled = transferModeExists,
        rating = ratingAmount,
        orderPrice = ratingPaymentPercent,
        ratingToDisableDiscount = ratingAmountFrom,
        textForDisableDiscount = currencyAmountTo,
        minutesPolicy = subtitle,
        preview = confirmBonusText,
        carOtions = carOptions?.map { CarOptions(it.imageUrl, it.title) },
        offerId = offerId,
        melleVio = melleVio?.let { mapTariffPack(it) },
        reputation = reputation?.mapStep(),
        description3 = bottomText,
        badge = tariffPackagesBadge?.mapPriceInfo(),
        loyalty = loyaltyResponse?.mapBounds()
    )

    private fun PreviewResponse.mapSchedule() = TariffPreview(
        titlePrimary = titlePrimary,
        titleSecondary = titleSecondary,
        subtitle = subtitle
    )

    /**
     * Result.map does not catch exceptions. A null package list, or a missing id, is therefore
     * thrown to the caller rather than returned as a failure.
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
            TariffPackInfo(
                id = id,
                description = packageItem.description,
                price = packageItem.packPrice,
                discountPrice = packageItem.packDiscountPrice,
                packDuration = packageItem.packDuration,
                ruleTop = packageItem.packLimits,
                ruleWithDiscounts = packageItem.packLimitsWithDiscounts,
                ruleBottom = packageItem.usagePackLimits,
                tariff = result.tariff,
                transferIsEnabled = result.transferIsEnabled,
                currencyDivider = result.currency.currencyDivider,
                currencySign = result.currency.sign,
                isIncluded = packageItem.isIncluded,
                endOfTime = packageItem.packEndOfTime,
                importantToRemember = packageItem.packImportantDescription,
                reputation = result.reputation,
                badge = packageItem.badge,
                addons = packageItem.addons
            )
        }
    }

    override suspend fun getTariffs(
        carId: String,
        lat: Double?,
        lon: Double?
    ): Result<TariffPackages> {
        // Every public method comes through here, so each one makes its own request to the
        // service. Network failures arrive already wrapped as a failed Result and pass through map
        // untouched.
        val r = service.getTariffs(carId, lat, lon)
        return r.map { it.mapTariffList() }
    }

    /**
     * Every field is copied as is or through safe calls, so a response without tariff or loyalty
     * still gives a successful result with nulls.
     */
    override suspend fun getTariffPerMinuteInfo(
        carId: String,
        lat: Double?,
        lon: Double?
    ): Result<TariffPerMinuteInfo> {
        return getTariffs(carId, lat, lon).map { r ->
            TariffPerMinuteInfo(
                tariff = r.tariff,
                transferIsEnabled = r.transferIsEnabled,
                reputation = r.reputation,
                offerId = r.offerId,
                velraRio = r.loyalty?.velraRio
            )
        }
    }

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
                tariffId = r.tariff!!.tariffId,
                description = r.melleVio!!.description,
                reputation = r.reputation,
                badge = r.melleVio!!.badge,
                addons = r.melleVio!!.addons,
                sydeRex = r.melleVio!!.sydeRex,
                velraRio = r.loyalty?.velraRio
            )
        }
    }
}
