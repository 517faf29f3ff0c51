/*
 * Turns menu and map-bar interactions into analytics events by calling LogEventUseCase.execute
 * with an event name, a screen name, a parameter map and sometimes an extra map. Most methods
 * attach the shared commonParams; a few build their own map or merge extra keys into it. Methods
 * declared with a Job return type hand back the job from execute, while those with a block body
 * discard it. buildParams supplies the nested screen_info extra used by the bar-button,
 * menu-opened and more-button events.
 */
package menu.analytics

import app.analytics6.LogEventUseCase
import kotlinx.coroutines.Job

class MenuAnalytics(
    private val logEvent: LogEventUseCase
) {
    /**
     * Read-only parameters reused by most events. Merging with + builds a new map and leaves this
     * one untouched.
     */
    private val commonParams: Map<String, String> = mapOf("flow_name" to "profile")

    fun supportTapped(): Job =
        logEvent.execute("support_tapped", "menu_screen", commonParams)

    fun balanceTapped(): Job =
        logEvent.execute("balance_tapped", "menu_screen", commonParams)

    fun logoutButtonClicked(): Job =
        logEvent.execute("logout_button", "menu_screen", commonParams)

    fun alriVioTapped(): Job =
        logEvent.execute("favorite_address_tapped", "menu_screen", commonParams)

    fun insuranceTapped(): Job =
        logEvent.execute("insurance_tapped", "menu_screen", commonParams)

    /**
     * Adds trips_left only when the count is known. For remainingRides = 3 the params are
     * flow_name=profile and trips_left=3; for null only flow_name is sent. The merged map's value
     * type widens because it mixes String and Int values.
     */
    fun cyviRioLoginTapped(remainingRides: Int?): Job {
        val params = if (remainingRides != null) {
            commonParams + mapOf("trips_left" to remainingRides)
        } else {
            commonParams
        }
        return logEvent.execute("menu_cyvirio_login_tapped", "menu_screen", params)
    }

    fun notificationsTapped() {
        logEvent.execute("notifications_tapped", "menu_screen", commonParams)
    }

    fun systemNotificationsTapped(): Job =
        logEvent.execute("system_notifications_tapped", "menu_screen", commonParams)

    fun paymentMethodTapped(): Job =
        logEvent.execute("payment_method_tapped", "menu_screen", commonParams)

    fun reputationTapped(): Job =
        logEvent.execute("reputation_tapped", "menu_screen", commonParams)

    fun usefulMenuTapped(): Job =
        logEvent.execute("useful_menu_tapped", "menu_screen", commonParams)

    fun penaltiesTapped(): Job =
        logEvent.execute("penalties_tapped", "menu_screen", commonParams)

    fun prizesForTaskTapped(): Job =
        logEvent.execute("prizes_for_task_tapped", "menu_screen", commonParams)

    /**
     * Sends a fresh map equal in content to commonParams, so changes to commonParams would not
     * reach this event.
     */
    fun tripsHistoryTapped(): Job =
        logEvent.execute("trips_history_tapped", "menu_screen", mapOf("flow_name" to "profile"))

    fun promocodesTapped(): Job =
        logEvent.execute("promocodes_tapped", "menu_screen", commonParams)

    fun loyaltyProgramTapped(): Job =
        logEvent.execute("loyalty_program_tapped", "menu_screen", commonParams)

    /**
     * Unlike its neighbours, this event carries only the given text and no flow_name entry.
     */
    fun calvaRoZaltaFenText(text: String): Job =
        logEvent.execute("calvaro_zaltafen_text", "menu_screen", mapOf("text" to text))

    fun valnoViaTapped(): Job =
        logEvent.execute("night_parking_tapped", "menu_screen", commonParams)

    fun myAutoButtonClicked(): Job =
        logEvent.execute("myauto_button", "menu_screen", commonParams)

    fun autotradeButtonClicked() {
        logEvent.execute(eventName = "autotrade_button", screenName = "menu_screen", params = commonParams, extra = buildParams(fromBar = false))
    }

    fun againButtonClicked() {
        logEvent.execute("again_button", "menu_screen", commonParams)
    }

    fun serviceStationButtonClicked() {
        logEvent.execute("service_station_button", "menu_screen", commonParams)
    }

    fun refuelTapped(): Job =
        logEvent.execute("refuel_tapped", "menu_screen", commonParams)

    fun deleteAccountTapped(): Job =
        logEvent.execute("delete_account_tapped", "menu_screen", commonParams)

    /**
     * Passes no screen name and no params, so the only context is the extra map, whose screen_info
     * names menu_screen.
     */
    fun moreButtonClicked() {
        logEvent.execute(eventName = "more_button", screenName = null, params = null, extra = buildParams(fromBar = false))
    }

    fun faqTapped(): Job =
        logEvent.execute("faq_tapped", "menu_screen", commonParams)

    fun agreementTapped(): Job =
        logEvent.execute("agreement_tapped", "menu_screen", commonParams)

    fun menuOpened() {
        logEvent.execute(eventName = "menu_opened", screenName = "menu_screen", params = commonParams, extra = buildParams(fromBar = false))
    }

    fun menuBarButtonClicked() {
        // Sends empty params and relies on the extra map, whose screen_info name is map_screen
        // because fromBar is true.
        logEvent.execute(eventName = "menu_bar_button", screenName = "map_screen", params = emptyMap(), extra = buildParams(fromBar = true))
    }

    /**
     * fromBar picks both the reported screen and the params. True gives map_screen with empty
     * params, and false gives menu_screen with commonParams. The extra map follows the same flag.
     */
    fun rentBarButtonClicked(fromBar: Boolean) {
        logEvent.execute(
            "rent_bar_button",
            if (fromBar) "map_screen" else "menu_screen",
            if (fromBar) emptyMap() else commonParams,
            buildParams(fromBar)
        )
    }

    /**
     * The screen name and empty params stay at map_screen whatever fromBar is; only the
     * screen_info name inside the extra map changes with it.
     */
    fun businessBarButtonClicked(fromBar: Boolean) {
        logEvent.execute("business_bar_button", "map_screen", emptyMap(), buildParams(fromBar))
    }

    fun carsheringBarButtonClicked(fromBar: Boolean) {
        logEvent.execute(
            "carshering_bar_button",
            if (fromBar) "map_screen" else "menu_screen",
            if (fromBar) emptyMap() else commonParams,
            buildParams(fromBar)
        )
    }

    fun longtimeBarButtonClicked(fromBar: Boolean) {
        logEvent.execute(
            "longtime_bar_button",
            if (fromBar) "map_screen" else "menu_screen",
            if (fromBar) emptyMap() else commonParams,
            buildParams(fromBar)
        )
    }

    fun redirectedAppOpen(deeplink: String) {
        // The deeplink is nested one level down, as deeplink → source_url, rather than sent as a
        // flat string.
        logEvent.execute("redirected_app_open", "menu_screen", mapOf("deeplink" to mapOf("source_url" to deeplink)))
    }

    fun saveCarInspectionPhotoSwitch(checked: Boolean) {
        // Merges the Boolean switch state into commonParams, so checked = true yields
        // flow_name=profile and switcher_position=true.
        logEvent.execute("save_car_inspection_photo_switcher", "menu_screen", commonParams + mapOf("switcher_position" to checked))
    }

    /**
     * Builds a new map on each call. flow_name is profile, and screen_info.name is map_screen when
     * fromBar is true, otherwise menu_screen.
     */
    private fun buildParams(fromBar: Boolean): Map<String, Any> {
        return mapOf(
            "flow_name" to "profile",
            "screen_info" to mapOf("name" to if (fromBar) "map_screen" else "menu_screen")
        )
    }
}
