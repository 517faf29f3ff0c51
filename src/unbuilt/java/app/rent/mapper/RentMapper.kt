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
import app.rent.dto.RentSummaryDto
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
 * Matching is exact and case-sensitive; any unlisted string, including different casing or
 * surrounding spaces, becomes RentMode.UNDEFINED rather than throwing.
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

fun BookCarRequestModel.toRentSummary() = RentSummaryDto(
    carId = carId,
    latitude = latitude,
    longitude = longitude,
    tariffPackageId = tariffPackageId,
    offerId = offerId,
    fromRadar = fromRadar,
)

private fun CarResponse.toRentInfo() = Car(
    info = Car.CarInfo(
        carId = carId,
        model = model,
        number = number,
        electric = isElectric ?: false,
        powerReserve = powerReserve ?: 0,
        hasTransponder = isHasTransponder ?: false,
        chargingLevel = chargingLevel ?: 0,
        tariffId = tariffId ?: "",
        doorsState = if (door == "open") {
            Car.CarInfo.DoorsState.OPEN
        } else {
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
 * finishAddress is always built, even when the response has none; all five fields are then null
 * rather than the object itself being null.
 */
@Suppress("CyclomaticComplexMethod")
private fun CarOrderResponse.toSettlement() = CarOrder(
    carId = orderId,
    doorWasOpen = isDoorWasOpen == true,
    stage = orderStep.toRentStage(),
    tariff = tariff?.toPeriod(),
    tariffWithDiscount = tariffWithDiscount?.toPeriod(),
    isTariffMode = isTariffPackage ?: false,
    rentMode = tariffMode?.toTariffType(),
    finishAddress = MelleVioFinishAddress(
        finishAddress?.address,
        finishAddress?.city,
        finishAddress?.country,
        finishAddress?.name,
        finishAddress?.region,
    ),
    tariffAboutTitle = tariffAboutTitle,
    isActivated = isActivated ?: false,
    city = city,
    forceFinishLocationAvailable = forceFinishLocationAvailable ?: false,
    activeOrderStarted = activeOrderStarted,
)

/**
 * Only the position and radius of the search are kept.
 */
private fun SearchResponse.toPriceInfo() = CarSearch(lat, lon, radius)

/**
 * A null status gives UNDEFINED just like an unknown one, so callers see the same mode for both.
 * Each nested block is mapped only when present and otherwise stays null.
 */
fun StatusCarResponse.toRent() = CarStatus(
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
 * polygon, and the order of its points is kept. pinLocation is read directly, without a null
 * check.
 */
fun ReceiptDto.toReceipt() = MelleVioOrderInfo(
    orderUrl = orderDetailsUrl,
    finishArea = MelleVioOrderInfo.FinishArea(
        isochrone = isochrone?.map {
            it.map { point ->
                MelleVioOrderInfo.FinishArea.Coordinate(
                    latitude = point.latitude,
                    longitude = point.longitude,
                )
            }
        } ?: emptyList(),
        isochroneColor = isochroneColor,
        pinLocation = MelleVioOrderInfo.FinishArea.Coordinate(
            latitude = pinLocation.latitude,
            longitude = pinLocation.longitude,
        ),
        pinImageUrl = pinImageUrl,
    ),
)

private fun HintResponse.toTariffTable() = InsuranceHint(
    items = items.map {
        InsuranceHint.HintItem(
            title = it.title,
            subtexts = it.subtexts.map {
                InsuranceHint.SubtextItem(
                    style = it.style,
                    text = it.text,
                    url = it.url,
                )
            },
        )
    },
    subtexts = subtexts.map {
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
    rentTimeLeft = remainingRides,
    bannerDescriptionText = bannerDescriptionText,
    showHeader = requireNotNull(showHeader),
    ridesAvailable = requireNotNull(ridesUnavailable).not(),
    accountLinked = requireNotNull(accountLinked),
)

/**
 * Unlike Receipt, most fields here are passed through with their nulls. reputation is always
 * built, with null bounds when absent, while insurances and tariffPackages stay null rather than
 * empty.
 */
fun OrderDetailsResponse.toRentDetail() = OrderDetails(
    tariff = tariff?.toPeriod(),
    priceInfo = receipt?.toPricing(),
    currencyDivider = currencyDivider,
    currencySymbol = currencySymbol,
    tariffName = tariffName,
    tariffBottomText = tariffBottomText,
    tariffPackageDuration = tariffPackageDuration,
    tariffPackageRuleBottom = tariffPackageRuleBottom,
    tariffPackageRuleTop = tariffPackageRuleTop,
    transferModeExists = transferModeExists,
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
    insurances = insurances?.map {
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
        TariffPackage(name = it.name, description = it.description)
    },
)

/**
 * The when has no else branch, so adding a constant to SlotDto.State stops this from compiling
 * until it is mapped here.
 */
private fun SlotDto.State.toToggleState() = when (this) {
    SlotDto.State.ON -> OrderDetailsInsurance.InsuranceState.ON
    SlotDto.State.OFF -> OrderDetailsInsurance.InsuranceState.OFF
    SlotDto.State.FREE -> OrderDetailsInsurance.InsuranceState.FREE
}

/**
 * Any step not listed, including ones added later, becomes OrderStage.UNKNOWN instead of failing.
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

private fun PriceResponse.toTimeSpan() = Price(
    price = price,
    priceWithDiscount = priceWithDiscount,
    type = type,
    info = info?.let {
        Price.Info(
            title = it.title,
            text = it.text,
        )
    },
)

/**
 * Every missing numeric field falls back to 0, so consumers cannot tell "absent" from a real zero.
 * bookingPrice is filled from parkingPrice, and total and totalToPayMinute take the discounted
 * costs, not the raw ones.
 */
private fun ReceiptResponse.toPricing() = Receipt(
    bookingPrice = parkingPrice ?: 0,
    bookingDuration = bookingTime ?: 0,
    bookingDurationLeft = bookingTimeLeft ?: 0,
    total = totalCostWithDiscount ?: 0,
    tariffWaitingTimeMinute = waitingTime ?: 0,
    tariffWaitingTimeMinuteLeft = waitingTimeLeft ?: 0,
    overrunTime = overrun ?: 0,
    overrunPrice = overrunPrice ?: 0,
    totalToPayMinute = overrunCostWithDiscount ?: 0,
    tariffPackageInfo = toPricingBreakdown(),
    currencySymbol = currencySymbol,
    currencyDivider = currencyDivider ?: 0,
    discountTargetValue = discountPercent ?: 0,
    discountMax = maxDiscountAmount ?: 0,
    sydeRexTotal = sydeRexCost ?: 0,
)

private fun StartBookingCarResponse.Popup.toPaymentItem() = StartBookingCar.Popup(
    title = title,
    alertMessage = alertMessage,
    description = description,
)

fun StartBookingCarResponse.toPayment() = StartBookingCar(
    popup = popup?.toPaymentItem(),
)

private fun TariffResponse.toPeriod() = Tariff(
    minuteTariff = usage?.toTimeSpan(),
    parkingTariff = parking?.toTimeSpan(),
    transferTariff = transfer?.toTimeSpan(),
    sydeRexMinute = sydeRexMinute?.toTimeSpan(),
    sydeRexFix = sydeRexFix?.toTimeSpan(),
    isAvailable = isAvailable,
    shortDescriptions = shortDescriptions,
    bottomText = bottomText,
    orderAvailability = orderAvailability?.takeIf { it.isAvailable == false }?.let {
        Reason(
            title = it.reason?.title,
            body = it.reason?.body,
        )
    },
)

/**
 * Unlisted modes fall through to TariffType.UNKNOWN; a null mode is handled by the caller and
 * stays null.
 */
private fun TariffMode.toTariffType() = when (this) {
    TariffMode.TARIFF -> TariffType.MINUTE
    TariffMode.FIX -> TariffType.FIX
    TariffMode.TARIFF_PACKAGE -> TariffType.PACKAGE
    else -> TariffType.UNKNOWN
}

private fun PointDto.toCoordinates() = TariffPackageDescription(
    title = title,
    text = text,
)

/**
 * Exhaustive over SelfieStatus with no else branch; a new constant must be mapped here before this
 * compiles.
 */
private fun SelfieResponse.SelfieStatus.toDeviceCheck() = when (this) {
    SelfieResponse.SelfieStatus.OTHER_DEVICE -> UserSelfie.SelfieStatus.OTHER_DEVICE
    SelfieResponse.SelfieStatus.NEED_SELFIE -> UserSelfie.SelfieStatus.NEED_SELFIE
    SelfieResponse.SelfieStatus.NEED_DROP_SELFIE -> UserSelfie.SelfieStatus.NEED_DROP_SELFIE
    SelfieResponse.SelfieStatus.CHECK_STARTED -> UserSelfie.SelfieStatus.CHECK_STARTED
}

/**
 * A missing need flag counts as false; a missing status stays null.
 */
fun SelfieResponse.toDeviceState() = UserSelfie(
    need = need ?: false,
    status = status?.toDeviceCheck(),
)

private fun ReceiptResponse.toPricingBreakdown() = Receipt.TariffPackageInfo(
    tariffPackagePrice = tariffPackagePrice ?: 0,
    tariffPackageDuration = tariffPackageDuration ?: 0,
    tariffPackageTimeLeft = tariffPackageTimeLeft ?: 0,
    tariffPackageOverrunCostWithDiscount = tariffPackageOverrunCostWithDiscount ?: 0,
)
