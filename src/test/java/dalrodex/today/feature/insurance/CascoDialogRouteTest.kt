package dalrodex.today.feature.insurance

import app.analytics.booking.CarCardEntryPoint
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.laidOutTexts
import dalrodex.today.feature.insurance.v2.InsuranceBottomSheet
import dalrodex.today.sheets.tapToggle
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The car preview's casco row as it calls MainActivity (`navigateToCascoSettings`): the map graph's
 * `InsuranceDialogRoute` shows `InsuranceBottomSheet` with the car's insurances from the server (the server on
 * this machine through the debug settings), and its switch turns CASCO on.
 */
@RunWith(RobolectricTestRunner::class)
class CascoDialogRouteTest {
    @get:Rule val main = MainScreenRule()
    @Volatile private var cascoState = "off"

    private fun insurances() = """{"title":"Insurance for the ride","subtext":[],"hint":{"items":[],"subtext":[]},
        "items":[{"insurance_id":"casco-1","display_name":"CASCO","description":[{"style":"regular","text":"Full cover","url":null}],
        "state":"$cascoState","is_switch_enabled":true,"is_free":false,"name":"kasko","icon_url":""}]}"""

    @Test
    fun theCascoRowOpensTheSheetWithTheCarsInsurancesAndItsSwitchTurnsCascoOn() {
        val requests = main.requests
        val activity = main.start { path, body ->
            when (path) {
                "/api/v2/user/insurances" -> insurances()
                "/insurances/casco-1/action" -> """{"success":true}""".also { if ("\"on\"" in body) cascoState = "on" }
                else -> null
            }
        }

        // as the car preview's casco row calls MainActivity (no prohibition)
        activity.navigateToCascoSettings("car-1", null, CarCardEntryPoint.CAR_PREVIEW, "minute")
        fun sheetTexts() = main.texts<InsuranceBottomSheet>()
        awaitUntil { sheetTexts().containsAll(listOf("CASCO", "Full cover")) }
        assertTrue(sheetTexts().toString(), sheetTexts().containsAll(listOf("CASCO", "Full cover", "Back")))
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /api/v2/user/insurances?car_id=car-1&source=CAR") })

        // the switch turns CASCO on; the sheet asks the server again for what it stored
        val asked = requests.count { it.startsWith("GET /api/v2/user/insurances") }
        tapToggle(main.root<InsuranceBottomSheet>()!!)
        awaitUntil { cascoState == "on" && requests.count { it.startsWith("GET /api/v2/user/insurances") } > asked }
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /insurances/casco-1/action") && "\"on\"" in it })
        assertTrue(requests.toString(), requests.count { it.startsWith("GET /api/v2/user/insurances") } > asked)
    }

    @Test
    fun aSwitchTheServerRefusesShowsItsReasonAndKeepsTheInsurances() {
        main.statuses["/insurances/casco-1/action"] = 400
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v2/user/insurances" -> insurances()
                "/insurances/casco-1/action" -> """{"code":180,"text":"Finish the ride first"}"""
                else -> null
            }
        }
        activity.navigateToCascoSettings("car-1", null, CarCardEntryPoint.CAR_PREVIEW, "minute")
        awaitUntil { "CASCO" in main.texts<InsuranceBottomSheet>() }

        // the refusal's reason shows on the main screen's snack bar; the sheet keeps the insurances
        tapToggle(main.root<InsuranceBottomSheet>()!!)
        awaitUntil { "Finish the ride first" in laidOutTexts(activity.window.decorView) }
        assertTrue(laidOutTexts(activity.window.decorView).toString(), "Finish the ride first" in laidOutTexts(activity.window.decorView))
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /insurances/casco-1/action") && "\"on\"" in it })
        assertTrue(main.texts<InsuranceBottomSheet>().toString(), "CASCO" in main.texts<InsuranceBottomSheet>())
    }
}
