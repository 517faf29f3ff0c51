/*
 * Converts booking network responses into domain models, and one booking request model into a
 * request DTO. Each non-private entry point builds its result by calling private mappers that
 * handle one part, and these call smaller mappers in turn; for example toRent calls toSettlement,
 * which calls toPeriod, which calls toTimeSpan. Missing wire values mostly fall back to false, 0,
 * an empty string or an UNKNOWN/UNDEFINED entry, while missing nested objects usually stay null.
 * The functions keep no state of their own, so they can be called in any order.
 */
package app.rent.mapper

import app.car.booking.BookCarRequestModel
import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.CarSearch
import app.car.booking.CarStatus
import app.car.booking.MelleVioFinishAddress
import app.car.booking.MelleVioOrderInfo
import app.car.booking.InsuranceHint
import app.car.booking.CyviRioData
import app.car.booking.OrderDetails
import app.car.booking.OrderDetailsInsurance
import app.car.booking.OrderStage
import app.car.booking.Price
import app.car.booking.Receipt
import app.car.booking.Reason
import app.car.booking.Reputation
import app.car.booking.RentMode
import app.car.booking.StartBookingCar
import app.car.booking.Tariff
import app.car.booking.TariffPackage
import app.car.booking.TariffPackageDescription
import app.car.booking.TariffType
import app.car.booking.UserSelfie
import app.order.request.RentSummaryDto
import order.response.AccessInfoDto
import order.response.CarOrderResponse
import order.response.CarResponse
import order.response.HintResponse
import order.response.OrderDetailsResponse
import order.response.OrderStep
import order.response.PointDto
import order.response.PriceResponse
import order.response.ReceiptDto
import order.response.ReceiptResponse
import order.response.SearchResponse
import order.response.SelfieResponse
import order.response.SlotDto
import order.response.StartBookingCarResponse
import order.response.StatusCarResponse
import order.response.TariffMode
import order.response.TariffResponse

/**
 * Matching is exact and case-sensitive, so "Parking", an empty string or any unknown value all
 * give UNDEFINED. Some wire names differ from the entries they map to: "finish" gives FINISH_RENT,
 * "tariff_package" gives PACKAGE_TARIFF and "usage" gives MINUTE_TARIFF.
 */
@Suppress("CyclomaticComplexMethod")
private fun parseRentType(str: String): RentMode {
    return when (str) {
        "normal" -> RentMode.NORMAL
        "parking" -> RentMode.PARKING
        "waiting" -> RentMode.WAITING
        "charging" -> RentMode.CHARGING
        "transfer" -> RentMode.TRANSFER
        "cancel_transfer" -> RentMode.CANCEL_TRANSFER
        "fix_tariff" -> RentMode.FIX_TARIFF
        "booking" -> RentMode.BOOKING
        "finish" -> RentMode.FINISH_RENT
        "tariff_package" -> RentMode.PACKAGE_TARIFF
        "usage" -> RentMode.MINUTE_TARIFF
        else -> RentMode.UNDEFINED
    }
}

/**
 * Fields are copied one-to-one with no defaults; only the names change, from latitude/longitude to
 * lat/lon.
 */
fun BookCarRequestModel.toRentSummary() = RentSummaryDto(
    carId = carId,
    lat = latitude,
    lon = longitude,
    tariffPackageId = tariffPackageId,
    offerId = offerId,
    fromRadar = fromRadar,
)

/**
 * Nullable counts (powerReserve, chargingLevel, distance, walkTime, fuel) default to 0, and
 * tariffId defaults to an empty string. Transfer and action flags use == true, so null reads as
 * false. ActionInfo takes its arguments by position, in this order: warm-up available, warm-up
 * running, horn, flash lights. Reordering them would silently swap the flags.
 */
private fun CarResponse.toRentInfo() = Car(
    info = Car.CarInfo(
        carId = carId,
        model = model,
        number = number,
        isElectric = isElectric ?: false,
        powerReserve = powerReserve ?: 0,
        hasTransponder = isHasTransponder ?: false,
        chargingLevel = chargingLevel ?: 0,
        tariffId = tariffId ?: "",
        doorsState = if (door == "open") {
            // Only the exact string "open" gives OPEN.
            Car.CarInfo.DoorsState.OPEN
        } else {
            // A null door value, "closed" or any other text lands here.
            Car.CarInfo.DoorsState.CLOSED
        },
        imageSide = imgSide,
        distance = distance ?: 0,
    ),
    location = Car.Location(lat, lon, walkTime ?: 0),
    fuelInfo = Car.FuelInfo(fuel ?: 0, fuelType, fuelTankSide),
    transfer = Car.TransferInfo(
        transferable = isTransferable == true,
        inTransfer = isInTransfer == true,
        transferringAvailable = isTransferringAvailable == true,
        transferModeExists = isTransferModeExists == true,
    ),
    actions = Car.ActionInfo(
        isEngineWarmUpAvailable == true,
        isEngineWarmUp == true,
        isHornAvailable == true,
        isFlashLightsAvailable == true,
    ),
    pointer = Car.PointerInfo(
        pointerSimple = pointerSimpleResource,
        pointerSelect = pointerSelectResource,
        pointerRent = pointerRentResource,
        markerType = markerType,
    ),
    insurance = Car.InsuranceInfo(eOsagoLink = eOsagoLink),
)

/**
 * A null orderId becomes an empty string and a missing orderStep becomes UNKNOWN, but tariff,
 * tariffWithDiscount and tariffMode stay null. finishAddress is always built: when the response
 * has none, all five positional fields (address, city, country, name, region) are null, yet the
 * object itself is not.
 */
@Suppress("CyclomaticComplexMethod")
private fun CarOrderResponse.toSettlement() = CarOrder(
    orderId = orderId.orEmpty(),
    isDoorOpen = isDoorWasOpen == true,
    orderStep = orderStep?.toRentStage() ?: OrderStage.UNKNOWN,
    tariff = tariff?.toPeriod(),
    tariffWithDiscount = tariffWithDiscount?.toPeriod(),
    isTariffPackage = isTariffPackage ?: false,
    tariffMode = tariffMode?.toTariffType(),
    finishAddress = MelleVioFinishAddress(
        finishAddress?.address,
        finishAddress?.city,
        finishAddress?.country,
        finishAddress?.name,
        finishAddress?.region,
    ),
    tariffAboutTitle = tariffAboutTitle,
    isOrderActivated = isActivated ?: false,
    city = city,
    forceFinishLocationAvailable = forceFinishLocationAvailable ?: false,
    activeOrderStarted = activeOrderStarted ?: false,
)

/**
 * Arguments are positional: lat, lon, then radius.
 */
private fun SearchResponse.toPriceInfo() = CarSearch(lat, lon, radius)

/**
 * Entry point for a status response. A null status gives UNDEFINED, just as an unknown one does.
 * Each nested part is mapped only when present. For example, status "parking" with no car gives
 * PARKING and car = null. A present cyviRio with a missing required flag throws from here.
 */
internal fun StatusCarResponse.toRent() = CarStatus(
    bookingStatus = status?.let(::parseRentType) ?: RentMode.UNDEFINED,
    car = car?.toRentInfo(),
    order = order?.toSettlement(),
    receipt = receiptResponse?.toPricing(),
    carSearch = search?.toPriceInfo(),
    isSelfieUpload = isSelfieUpload,
    cyviRio = cyviRio?.toAccessInfo(),
)

/**
 * A null isochrone becomes an empty list, so callers never see null here. Each inner list is one
 * polygon, and the order of its points is kept. A missing pinLocation stays null.
 */
fun ReceiptDto.toReceipt() = MelleVioOrderInfo(
    orderDetailsUrl = activeOrderDetailsUrl.orEmpty(),
    finishArea = MelleVioOrderInfo.FinishArea(
        isochrone = finishOrderArea?.map {
            // An empty inner list stays an empty polygon; it is not dropped.
            it.map { point ->
                MelleVioOrderInfo.FinishArea.Coordinate(
                    latitude = point.lat,
                    longitude = point.lon,
                )
            }
        } ?: emptyList(),
        isochroneColor = isochroneColor,
        pinLocation = finishOrderLocation?.let {
            // Only lat and lon of the response point are read.
            MelleVioOrderInfo.FinishArea.Coordinate(
                latitude = it.lat,
                longitude = it.lon,
            )
        },
        pinImageUrl = finishOrderAreaPinUrl.orEmpty(),
    ),
)

/**
 * The top-level lists and each item's subtextItems are mapped without null-safe calls. Order is
 * kept, and each SubtextItem copies style, text and url unchanged.
 */
private fun HintResponse.toTariffTable() = InsuranceHint(
    hintItems = hintItems.map {
        InsuranceHint.HintItem(
            title = it.title,
            subtextItems = it.subtextItems.map {
                // Here it is the subtext item, which shadows the hint item from the outer lambda.
                InsuranceHint.SubtextItem(
                    style = it.style,
                    text = it.text,
                    url = it.url,
                )
            },
        )
    },
    subtextItems = subtextItems.map {
        InsuranceHint.SubtextItem(
            style = it.style,
            text = it.text,
            url = it.url,
        )
    },
)

/**
 * requireNotNull throws IllegalArgumentException when showHeader, ridesUnavailable or
 * accountLinked is null, so a status payload with cyviRio present but any of these missing fails the
 * whole toRent mapping. The wire flag is inverted here: ridesUnavailable true gives ridesAvailable
 * false.
 */
private fun AccessInfoDto.toAccessInfo() = CyviRioData(
    remainingRides = remainingRides,
    bannerDescriptionText = bannerDescriptionText,
    showHeader = requireNotNull(showHeader),
    ridesAvailable = requireNotNull(ridesUnavailable).not(),
    accountLinked = requireNotNull(accountLinked),
)

/**
 * Entry point for order details. tariff and receipt use the same toPeriod and toPricing as the
 * status mapping. Reputation is always built, with null min, max and current when the response has
 * no reputation. Unlike isochrone in toReceipt, missing insurances or tariffPackages stay null
 * instead of becoming empty lists. tariffBottomText is renamed to serviceFeeInfo.
 */
internal fun OrderDetailsResponse.toRentDetail() = OrderDetails(
    tariff = tariff?.toPeriod(),
    receipt = receipt?.toPricing(),
    currencyDivider = currencyDivider,
    currencySymbol = currencySymbol,
    tariffName = tariffName,
    serviceFeeInfo = tariffBottomText,
    tariffPackageDuration = tariffPackageDuration,
    tariffPackageRuleBottom = tariffPackageRuleBottom,
    tariffPackageRuleTop = tariffPackageRuleTop,
    isTransferModeExists = transferModeExists,
    isTravelAvailable = isTravelAvailable,
    tariffPackageEndOfTime = tariffPackageEndOfTime?.toCoordinates(),
    tariffPackageImportantToRemember = tariffPackageImportantToRemember?.toCoordinates(),
    autoRenewal = autoRenewal,
    tariffMode = tariffMode,
    reputation = Reputation(
        min = reputation?.min,
        max = reputation?.max,
        current = reputation?.current,
    ),
    insurance = insurances?.map {
        // A null state stays null; any other state goes through toToggleState.
        OrderDetailsInsurance(
            title = it.title,
            text = it.text,
            textColor = it.textColor,
            description = it.description,
            iconUrl = it.iconUrl,
            state = it.state?.toToggleState(),
        )
    },
    insuranceHint = insuranceHint?.toTariffTable(),
    tariffPackages = tariffPackages?.map {
        // Only name and description are kept from each package.
        TariffPackage(name = it.name, description = it.description)
    },
)

/**
 * The when has no else branch, so it must cover every SlotDto.State value. Adding a value requires
 * a branch here before this compiles.
 */
private fun SlotDto.State.toToggleState() = when (this) {
    SlotDto.State.ON -> OrderDetailsInsurance.InsuranceState.ON
    SlotDto.State.OFF -> OrderDetailsInsurance.InsuranceState.OFF
    SlotDto.State.FREE -> OrderDetailsInsurance.InsuranceState.FREE
}

/**
 * Two names differ: STARTED gives START, and OPENING_CONFIRMATION gives DOOR_OPENING_CONFIRMATION.
 * Any other step falls to UNKNOWN.
 */
private fun OrderStep.toRentStage() = when (this) {
    OrderStep.NEW -> OrderStage.NEW
    OrderStep.SELFIE -> OrderStage.SELFIE
    OrderStep.STARTED -> OrderStage.START
    OrderStep.EQUIPMENT -> OrderStage.EQUIPMENT
    OrderStep.INSPECTION -> OrderStage.INSPECTION
    OrderStep.OPENING_CONFIRMATION -> OrderStage.DOOR_OPENING_CONFIRMATION
    else -> OrderStage.UNKNOWN
}

/**
 * Prices are copied unchanged into the kopeck-named fields, with no unit conversion. info is built
 * only when present.
 */
private fun PriceResponse.toTimeSpan() = Price(
    priceKopecks = price,
    priceWithDiscountKopecks = priceWithDiscount,
    type = type,
    info = info?.let {
        Price.Info(
            title = it.title,
            text = it.text,
        )
    },
)

/**
 * Every numeric field defaults to 0 when missing. For example, bookingTime null with
 * bookingTimeLeft 120 gives 0 and 120. currencySymbol passes through as is. The wire's Cost names
 * become Price names, such as totalCostWithDiscount to totalPriceWithDiscount.
 */
private fun ReceiptResponse.toPricing() = Receipt(
    parkingPrice = parkingPrice ?: 0,
    bookingTime = bookingTime ?: 0,
    bookingTimeLeft = bookingTimeLeft ?: 0,
    totalPriceWithDiscount = totalCostWithDiscount ?: 0,
    waitingTime = waitingTime ?: 0,
    waitingTimeLeft = waitingTimeLeft ?: 0,
    overrun = overrun ?: 0,
    overrunPrice = overrunPrice ?: 0,
    overrunPriceWithDiscount = overrunCostWithDiscount ?: 0,
    tariffPackageInfo = toPricingBreakdown(),
    currencySymbol = currencySymbol,
    currencyDivider = currencyDivider ?: 0,
    discountPercent = discountPercent ?: 0,
    maxDiscountAmount = maxDiscountAmount ?: 0,
    sydeRexCost = sydeRexCost ?: 0,
)

/**
 * Copies the three popup texts unchanged.
 */
private fun StartBookingCarResponse.Popup.toPaymentItem() = StartBookingCar.Popup(
    title = title,
    alertMessage = alertMessage,
    description = description,
)

/**
 * A missing popup still yields a StartBookingCar, just with popup = null.
 */
internal fun StartBookingCarResponse.toPayment() = StartBookingCar(
    popup = popup?.toPaymentItem(),
)

/**
 * Each price part goes through toTimeSpan only when present. tariffUnavailabilityInfo is set only
 * when orderAvailability exists and its isAvailable is exactly false; null or true gives null. If
 * isAvailable is false and reason is null, the result is Reason(null, null).
 */
private fun TariffResponse.toPeriod() = Tariff(
    usage = usage?.toTimeSpan(),
    parking = parking?.toTimeSpan(),
    transfer = transfer?.toTimeSpan(),
    sydeRexMinute = sydeRexMinute?.toTimeSpan(),
    sydeRexFix = sydeRexFix?.toTimeSpan(),
    isAvailable = isAvailable,
    shortDescription = shortDescription,
    bottomText = bottomText,
    tariffUnavailabilityInfo = orderAvailability?.takeIf { it.isAvailable == false }?.let {
        Reason(
            title = it.reason?.title,
            body = it.reason?.body,
        )
    },
)

/**
 * TARIFF gives MINUTE and TARIFF_PACKAGE gives PACKAGE; any mode not listed gives UNKNOWN.
 */
private fun TariffMode.toTariffType() = when (this) {
    TariffMode.TARIFF -> TariffType.MINUTE
    TariffMode.FIX -> TariffType.FIX
    TariffMode.TARIFF_PACKAGE -> TariffType.PACKAGE
    else -> TariffType.UNKNOWN
}

/**
 * Only title and text are kept.
 */
private fun PointDto.toCoordinates() = TariffPackageDescription(
    title = title,
    text = text,
)

/**
 * The when is exhaustive with no else, so a new SelfieStatus value needs a branch here.
 */
private fun SelfieResponse.SelfieStatus.toDeviceCheck() = when (this) {
    SelfieResponse.SelfieStatus.OTHER_DEVICE -> UserSelfie.SelfieStatus.OTHER_DEVICE
    SelfieResponse.SelfieStatus.NEED_SELFIE -> UserSelfie.SelfieStatus.NEED_SELFIE
    SelfieResponse.SelfieStatus.NEED_DROP_SELFIE -> UserSelfie.SelfieStatus.NEED_DROP_SELFIE
    SelfieResponse.SelfieStatus.CHECK_STARTED -> UserSelfie.SelfieStatus.CHECK_STARTED
}

/**
 * A null need gives false, but a null status stays null.
 */
internal fun SelfieResponse.toDeviceState() = UserSelfie(
    isNeed = need ?: false,
    status = status?.toDeviceCheck(),
)

/**
 * Reads the tariffPackage fields of the same ReceiptResponse and defaults each to 0. It is always
 * built, so every Receipt has a TariffPackageInfo, even when all package fields are absent.
 */
private fun ReceiptResponse.toPricingBreakdown() = Receipt.TariffPackageInfo(
    price = tariffPackagePrice ?: 0,
    duration = tariffPackageDuration ?: 0,
    timeLeft = tariffPackageTimeLeft ?: 0,
    overrunPriceWithDiscount = tariffPackageOverrunCostWithDiscount ?: 0,
)
