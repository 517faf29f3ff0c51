package dalrodex.today.tariffs.altevel

import android.os.Looper
import android.view.View
import android.widget.TextView
import altevel.AlteVelPerPackageAndTravelViewModel
import altevel.BaseAlteVelViewModel
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.awaitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The active order's package sheet, as the status panel's price opens it for a travel package: the package's
 * prices and its auto-renewal switch, which the server turns on or refuses.
 */
@RunWith(RobolectricTestRunner::class)
class AlteVelPackageSheetTest {
    @get:Rule val main = MainScreenRule()

    @Volatile private var renewal = """{"auto_renewal":"on"}"""

    @Test
    fun thePriceOpensThePackageAndItsSwitchTurnsAutoRenewalOn() {
        val sheet = openPackageSheet()
        fun text(id: Int) = sheet.requireViewById<TextView>(id).text.toString()
        val switch = sheet.requireViewById<SwitchCompat>(R.id.enabledSwitch)

        assertEquals("Package Day", text(R.id.labelText))
        assertEquals("1200 ₽", text(R.id.dateText))
        assertEquals(main.activity.getString(R.string.auto_renewals_tariff_off), text(R.id.titleText))
        assertTrue(!switch.isChecked && switch.isEnabled)
        // the car's free insurance without a description is listed as a plain row (the list is laid out on its own:
        // Robolectric's small window leaves it no height under the sheet's other rows)
        val list = sheet.requireViewById<RecyclerView>(R.id.listView)
        awaitUntil { list.adapter?.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        assertTrue(texts(list).toString(), "Roadside help" in texts(list))

        switch.performClick()
        awaitUntil { text(R.id.titleText) == main.activity.getString(R.string.auto_renewals_tariff_on) }
        assertTrue(main.requests.toString(),
            main.requests.any { it.startsWith("POST /api/v2/orders/current/auto-renewal") && "\"auto_renewal\":true" in it })
        assertEquals(main.activity.getString(R.string.auto_renewals_tariff_on), text(R.id.titleText))
        assertTrue(switch.isChecked)
    }

    /** A renewal the server refuses keeps the switch's last state and shows the server's reason. */
    @Test
    fun aRefusedRenewalShowsTheServersReason() {
        renewal = """{"code":180,"text":"Renewal is not available now"}"""
        main.statuses["/api/v2/orders/current/auto-renewal"] = 400
        val sheet = openPackageSheet()
        val model = ViewModelProvider(
            main.activity.findMapFragment()!!.childFragmentManager.findFragmentByTag("AlteVelPerPackageAndTravelFragment")!!,
        )[BaseAlteVelViewModel::class.java]

        sheet.requireViewById<SwitchCompat>(R.id.enabledSwitch).performClick()
        awaitUntil { model.error.value != null }
        assertEquals("Renewal is not available now", model.error.value)
        assertEquals(null, model.autoRenewalBody.value)
        // the sheet's top snack bar tells the user
        awaitUntil { "Renewal is not available now" in texts(sheet.rootView) }
        assertTrue(texts(sheet.rootView).toString(), "Renewal is not available now" in texts(sheet.rootView))
    }

    private fun texts(view: View): List<String> = listOfNotNull((view as? TextView)?.text?.toString()) +
        ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty())

    private fun openPackageSheet(): View {
        val status = """{"status":"usage","car":{"car_id":"car-7","model":"Polo"},
            "order":{"order_id":"order-1","order_step":"started","is_activated":true,"tariff":{"usage":{"price":850}}},
            "check":{"total_cost_with_discount":125000,"currency_divider":100}}"""
        val details = """{"tariff_mode":"tariff_package","tariff_name":"Day","is_travel_available":true,"auto_renewal":"off",
            "currency_divider":100,"currency_symbol":"₽","tariff_package_duration":86400,
            "tariff":{"usage":{"price":850},"parking":{"price":300},"transfer":{"price":500}},
            "check":{"tariff_package_price":120000,"total_cost_with_discount":120000,"tariff_package_duration":86400,
              "tariff_package_time_left":3600,"currency_divider":100}}"""
        main.start { path, _ ->
            when (path) {
                "/api/v2/status" -> status
                "/api/v2/orders/current/details" -> details
                "/api/v2/orders/current/auto-renewal" -> renewal
                // The car's insurances before the order's own: the sheet follows the renewal once they are listed.
                "/user/insurances" -> """{"items":[{"insurance_id":"help-1","display_name":"Roadside help","state":"free"}]}"""
                else -> null
            }
        }
        val manager = main.activity.supportFragmentManager
        awaitUntil { manager.findFragmentByTag("StatusFragment")?.view?.findViewById<TextView>(R.id.label_one)?.text?.isNotEmpty() == true }
        // Past the price's one-second click debounce (the test's clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        manager.findFragmentByTag("StatusFragment")!!.requireView().requireViewById<View>(R.id.label_one).performClick()
        val sheets = { main.activity.findMapFragment()!!.childFragmentManager }
        awaitUntil { sheets().findFragmentByTag("AlteVelPerPackageAndTravelFragment")?.view != null }
        val sheet = sheets().findFragmentByTag("AlteVelPerPackageAndTravelFragment")!!
        // The sheet asks for the order's package again and lists the car's insurances (the switch follows the
        // renewal from then on): both are in before the test turns the switch.
        val models = ViewModelProvider(sheet)
        awaitUntil {
            models[AlteVelPerPackageAndTravelViewModel::class.java].alteVelPerPackage.value != null &&
                models[BaseAlteVelViewModel::class.java].insurances.value != null
        }
        return sheet.requireView()
    }
}
