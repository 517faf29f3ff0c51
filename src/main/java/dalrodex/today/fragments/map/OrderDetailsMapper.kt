/*
 * Converts booking data from the app.car.booking model into the AlteVelResponse shape, and that
 * response into the AlteVel domain object. mapOrderDetails handles the first direction. It passes
 * each nested part (tariff, receipt, reputation, insurance list, insurance hint, package texts) to
 * a private helper only when that part is present. mapToDomain does the second step. The class
 * holds no state, so one instance can serve any number of calls.
 */
package dalrodex.today.fragments.map

import app.car.booking.InsuranceHint
import app.car.booking.OrderDetails
import app.car.booking.OrderDetailsInsurance
import app.car.booking.Price
import app.car.booking.Receipt
import app.car.booking.Reputation
import app.car.booking.Tariff
import app.car.booking.TariffPackageDescription
import app.tariff5.ParkingCost
import order.availability.ReasonDto as AvailabilityReason
import order.availability.OrderAvailabilityDto as OrderAvailability
import insurance.Insurance
import app.common.toggle.SwitchState as AutoRenewal
import reputation.ui2.Reputation as ReputationUI
import tariffs.AlteVel
import app.badge.TextBlock
import dalrodex.today.api.response.AlteVelResponse

class OrderDetailsMapper  {
    /**
     * Arguments are positional, so their order must match the AlteVelResponse constructor. Missing
     * numbers become 0 and missing flags become false, while absent nested objects stay null
     * rather than being built empty. For example, a null tariffPackageDuration yields 0, but a
     * null receipt leaves that argument null.
     */
    fun mapOrderDetails(orderDetails: OrderDetails): AlteVelResponse {
    return AlteVelResponse(
        orderDetails.tariff?.let { mapExtras(it) },
        orderDetails.receipt?.let { mapDetails(it) },
        orderDetails.currencyDivider ?: 0,
        orderDetails.currencySymbol,
        orderDetails.tariffName,
        orderDetails.serviceFeeInfo,
        orderDetails.tariffPackageDuration ?: 0,
        orderDetails.tariffPackageRuleBottom,
        orderDetails.tariffPackageRuleTop,
        orderDetails.isTransferModeExists ?: false,
        orderDetails.isTravelAvailable ?: false,
        orderDetails.tariffPackageEndOfTime?.let { mapRange(it) },
        orderDetails.tariffPackageImportantToRemember?.let { mapRange(it) },
        orderDetails.autoRenewal,
        orderDetails.tariffMode,
        orderDetails.reputation?.let { mapCoordinates(it) },
        orderDetails.insurance?.map { mapItem(it) },
        orderDetails.insuranceHint?.let { mapRoutes(it) }
        )
    }

    /**
     * Expects data.check to be non-null, since amount reads its tariffPackagePrice through !!,
     * which throws NullPointerException otherwise. id is always null here and autoRenewal goes
     * through AutoRenewal.fromValue; every other field is copied across unchanged.
     */
    fun mapToDomain(data: AlteVelResponse): AlteVel {
        return AlteVel(
        id = null,
        packageName = data.tariffName,
        amount = data.check!!.tariffPackagePrice,
        duration = data.tariffPackageDuration,
        tariffPackageRuleTop = data.tariffPackageRuleTop,
        tariffPackageRuleBottom = data.tariffPackageRuleBottom,
        tariff = data. tariff,
        hasTransferModeExists = data.isTransferModeExists,
        check = data.check,
        divider = data. currencyDivider,
        symbol = data.currencySymbol,
        isTravel = data.isTravelAvailable,
        endOfTime = data. tariffPackageEndOfTime,
        importantToRemember = data. tariffPackageImportantToRemember,
        autoRenewal = AutoRenewal.fromValue(data.autoRenewal),
        reputation = data.reputation,
        activeOrderInsurances = data.insurances ,
        tariffPackages = data.tariffPackages,
        insuranceHint = data.insuranceHint,
        )
    }

    /**
     * Rebuilds the hint tree in the response model and keeps list order. The same subtext mapping
     * is applied inside each hint item and to the top-level subtextItems, and empty lists map to
     * empty lists.
     */
    private fun mapRoutes(input: InsuranceHint): dalrodex.today.api.response.InsuranceHint {
        return dalrodex.today.api.response.InsuranceHint(
            hintItems = input.hintItems.map { hintItem ->
                dalrodex.today.api.response.InsuranceHint.HintItem(
                    title = hintItem.title,
                    subtextItems = hintItem.subtextItems.map { subtextItem ->
                        dalrodex.today.api.response.InsuranceHint.HintSubtext(
                            style = subtextItem.style,
                            text = subtextItem.text,
                            url = subtextItem.url,
                        )
                    }
                )
            },
            subtextItems = input.subtextItems.map { subtextItem ->
                dalrodex.today.api.response.InsuranceHint.HintSubtext(
                    style = subtextItem.style,
                    text = subtextItem.text,
                    url = subtextItem.url,
                )
            }
        )
    }


    /**
     * Each missing value becomes 0.0f; for instance, min null, max 5.0f and current 3.5f give
     * ReputationUI(0.0f, 5.0f, 3.5f).
     */
    private fun mapCoordinates(input: Reputation): ReputationUI {
        return ReputationUI(
        min = input.min ?: 0.0f,
        max = input.max ?: 0.0f,
        current = input.current ?: 0.0f
        )
    }

    private fun mapRange(input: TariffPackageDescription): TextBlock {
        return TextBlock(
        title = input.title,
        text = input.text
        )
    }

    /**
     * usage, parking and transfer are always built, even when the source price is missing, and
     * then carry price 0 with null discount, type and info. The two sydeRex prices are instead
     * left null when absent. All amounts stay in kopecks.
     */
    private fun mapExtras(input: Tariff): app.tariff5.Tariff {
    val usage     = app.tariff5.Price(
        price = input.usage?.priceKopecks ?: 0,
        discountedPrice = input.usage?.priceWithDiscountKopecks,
        type = input.usage?.type,
        info = input.usage?.info?.let { mapLimit(it) }
    )
    val parking   = app.tariff5.Price(
        price = input.parking?.priceKopecks ?: 0,
        discountedPrice = input.parking?.priceWithDiscountKopecks,
        type = input.parking?.type,
        info = input.parking?.info?.let { mapLimit(it) }
    )
    val transfer   = app.tariff5.Price(
        price = input.transfer?.priceKopecks ?: 0,
        discountedPrice = input.transfer?.priceWithDiscountKopecks,
        type = input.transfer?.type,
        info = input.transfer?.info?.let { mapLimit(it) }
    )
    val sydeRex = input.sydeRexMinute?.let { value: Price ->
        app.tariff5.Price(
            price = value.priceKopecks ?: 0,
            discountedPrice = value.priceWithDiscountKopecks,
            type = value.type,
            info = value.info?.let { mapLimit(it) }
        )
    }
    val sydeRexFix = input.sydeRexFix?.let { value: Price ->
        app.tariff5.Price(
            price = value.priceKopecks ?: 0,
            discountedPrice = value.priceWithDiscountKopecks,
            type = value.type,
            info = value.info?.let { mapLimit(it) }
        )
    }
        // orderAvailability counts the tariff as available only when tariffUnavailabilityInfo is
        // null, yet the reason object is still created in that case, with null title and body.
        // shortDescription is copied into a new list, and an absent one stays null.
        return app.tariff5.Tariff(
        null,
        null,
        null,
        usage              = usage,
        parking            = parking,
        transfer           = transfer,
        sydeRexMinute    = sydeRex,
        sydeRexFix       = sydeRexFix,
        isAvailable        = input.isAvailable ?: false,
        shortDescription   = input.shortDescription?.map { it },
        null,
        bottomText         = input.bottomText,
        orderAvailability  = OrderAvailability(
            isAvailable = input.tariffUnavailabilityInfo == null,
            AvailabilityReason(
                title = input.tariffUnavailabilityInfo?.title,
                body  = input.tariffUnavailabilityInfo?.body
                )
            ),
        badge              = null
        )
    }

    /**
     * Copies title and text one to one; it is called only for prices whose info is present.
     */
    private fun mapLimit(input: Price.Info): app.tariff5.Price.Info {
        return app.tariff5.Price.Info(
        title = input.title,
        text = input.text
        )
    }

    /**
     * Receipt fields pass through as they are. Only the four tariffPackageInfo values fall back to
     * 0, so a receipt without package info reports package price, duration, time left and overrun
     * cost all as 0.
     */
    private fun mapDetails(input: Receipt): ParkingCost {
        return ParkingCost(
        parkingPrice = input.parkingPrice,
        bookingTime = input.bookingTime,
        bookingTimeLeft = input.bookingTimeLeft,
        totalCostWithDiscount = input.totalPriceWithDiscount,
        waitingTime = input.waitingTime,
        waitingTimeLeft = input.waitingTimeLeft,
        overrun = input.overrun,
        overrunPrice = input.overrunPrice,
        overrunCostWithDiscount = input.overrunPriceWithDiscount,
        tariffPackagePrice = input.tariffPackageInfo?.price ?: 0,
        tariffPackageDuration = input.tariffPackageInfo?.duration ?: 0,
        tariffPackageTimeLeft = input.tariffPackageInfo?.timeLeft ?: 0,
        tariffPackageOverrunCostWithDiscount = input.tariffPackageInfo?.overrunPriceWithDiscount ?: 0,
        currencySymbol = input.currencySymbol,
        currencyDivider = input.currencyDivider,
        )
    }

    /**
     * Null title, text and textColor become empty strings, while description and iconUrl keep
     * their nulls. A missing state stays null instead of getting a default.
     */
    private fun mapItem(input: OrderDetailsInsurance): Insurance {
        return Insurance(
        title = input.title ?: "",
        text = input.text ?: "",
        textColor = input.textColor ?: "",
        description = input.description,
        iconUrl = input.iconUrl,
        state = input.state?.let {  mapState (it) }
        )
    }

    /**
     * Matches constants by name, so Insurance.State needs a constant for every name
     * OrderDetailsInsurance.InsuranceState uses. valueOf throws IllegalArgumentException for any
     * name it lacks.
     */
    private fun mapState(state: OrderDetailsInsurance.InsuranceState): Insurance.State = Insurance.State.valueOf(state.name)
}
