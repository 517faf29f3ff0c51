/*
 * Maps one fixed OrderDetails through OrderDetailsMapper, then builds the two models the tariff
 * screens take from the mapped response: an OrderSummary from six of its fields and an AlteVel
 * from AlteVel.fromResponse. Each model goes into a Parcel and back through its CREATOR before any
 * assertion, so the checks cover both the mapping and the parcel round trip. Robolectric supplies
 * the framework Parcel, and the plain Application stands in for the manifest's application class.
 */
package dalrodex.today.fragments.map

import android.os.Parcel
import android.os.Parcelable
import app.car.booking.InsuranceHint
import app.car.booking.OrderDetails
import app.car.booking.OrderDetailsInsurance
import app.car.booking.Price
import app.car.booking.Receipt
import app.car.booking.Reputation
import app.car.booking.Tariff
import app.car.booking.TariffPackageDescription
import app.common.toggle.SwitchState
import insurance.Insurance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tariffs.AlteVel
import tariffs.OrderSummary

/**
 * The active order's details as the status panel's price tap hands them to the tariff screens: the mapper's
 * response, then the per-minute summary and the package tariff, each through its parcel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderDetailsMapperTest {

    /**
     * Round-trips the receiver through a fresh Parcel: the write leaves the position at the end,
     * so it is reset to 0 before the creator reads, and the parcel is recycled only after the copy
     * is built.
     */
    private fun <T : Parcelable> T.throughParcel(creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * Mixes present and null parts (sydeRexFix, isTravelAvailable,
     * tariffPackageImportantToRemember, the reputation's third value) so the test sees how each
     * absence comes out.
     */
    private val details = OrderDetails(
        tariff = Tariff(
            usage = Price(1200, 1000, "minute", Price.Info("Usage", "per minute")),
            parking = Price(300, null, "minute", null),
            transfer = Price(500, null, null, null),
            sydeRexMinute = Price(9900, null, null, null),
            sydeRexFix = null,
            isAvailable = true,
            shortDescription = listOf("12 per minute"),
            bottomText = "Fees apply",
            tariffUnavailabilityInfo = null,
        ),
        receipt = Receipt(0, 0, 0, 45000, 0, 0, 0, 0, 0, Receipt.TariffPackageInfo(150000, 180, 60, 0), "P", 100, 0, 0, 0),
        currencyDivider = 100,
        currencySymbol = "P",
        tariffName = "3 hours",
        serviceFeeInfo = "Service fee",
        tariffPackageDuration = 180,
        tariffPackageRuleBottom = null,
        tariffPackageRuleTop = "Top rule",
        isTransferModeExists = true,
        isTravelAvailable = null,
        tariffPackageEndOfTime = TariffPackageDescription("Time is over", "Per minute from now"),
        tariffPackageImportantToRemember = null,
        autoRenewal = "on",
        tariffMode = "package",
        reputation = Reputation(1f, 5f, null),
        insurance = listOf(OrderDetailsInsurance("Casco", "on", "#00FF00", null, null, OrderDetailsInsurance.InsuranceState.FREE)),
        insuranceHint = InsuranceHint(listOf(InsuranceHint.HintItem("Why", listOf(InsuranceHint.SubtextItem("bold", "Because", null)))), emptyList()),
        tariffPackages = null,
    )

    @Test
    fun theOrdersPricesInsurancesAndPackageReachTheTariffScreensModels() {
        val response = OrderDetailsMapper().mapOrderDetails(details)

        val summary = OrderSummary(response.tariff, response.isTransferModeExists, response.reputation, response.insurances,
            response.insuranceHint, response.tariffBottomText).throughParcel(OrderSummary.CREATOR)
        val tariff = summary.tariff!!
        // Prices arrive as given, 1200 and 1000, not divided by the fixture's currencyDivider of
        // 100.
        assertEquals(listOf(1200, 1000), listOf(tariff.usage?.price, tariff.usage?.discountedPrice))
        assertEquals("per minute", tariff.usage?.info?.text)
        assertEquals(300, tariff.parking?.price)
        assertEquals(500, tariff.transfer?.price)
        assertEquals(9900, tariff.sydeRexMinute?.price)
        // Usage, parking and transfer are always built; the fix paid start that the order lacks stays absent.
        assertNull(tariff.sydeRexFix)
        assertEquals(listOf("12 per minute"), tariff.shortDescription)
        // The tariff's isAvailable flag ends up under orderAvailability.
        assertEquals(true, tariff.orderAvailability?.isAvailable)
        // The reputation's null third value arrives as 0f.
        assertEquals(listOf(1f, 5f, 0f), summary.reputation.let { listOf(it?.min, it?.max, it?.current) })
        assertEquals(Insurance("Casco", "on", "#00FF00", null, null, Insurance.State.FREE), summary.activeOrderInsurances?.single())
        assertEquals("Because", summary.insuranceHint?.hintItems?.single()?.subtextItems?.single()?.text)
        // The summary's bottom text is serviceFeeInfo, "Service fee", not the tariff's own
        // bottomText, "Fees apply".
        assertEquals("Service fee", summary.bottomText)

        val pack = AlteVel.fromResponse(response).throughParcel(AlteVel.CREATOR)
        assertEquals("3 hours", pack.packageName)
        // 150000 is the first value of the receipt's package info; the 180 below equals both
        // tariffPackageDuration and that info's second value, so this test does not tell which of
        // them feeds duration.
        assertEquals(150000, pack.amount)
        assertEquals(180, pack.duration)
        // The string "on" becomes SwitchState.ON.
        assertEquals(SwitchState.ON, pack.autoRenewal)
        assertEquals("Time is over", pack.endOfTime?.title)
        assertNull(pack.importantToRemember)
        // The receipt's fourth value, 45000, is the cost that the package's check reports.
        assertEquals(45000, pack.check?.totalCostWithDiscount)
        // A null isTravelAvailable comes out as false, not null.
        assertEquals(false, pack.isTravel)
    }
}
