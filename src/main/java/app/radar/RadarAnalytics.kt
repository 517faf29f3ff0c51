/*
 * Sends radar analytics events through LogEventUseCase, with one method for each user action,
 * shown screen or toast. Each method passes a fixed event name and screen name plus a parameter
 * map from buildParams. That map always holds flow_name radar, and only the turn-on and turn-off
 * methods add the radar settings.
 */
package app.radar

import app.analytics6.LogEventUseCase

class RadarAnalytics(private val logEvent: LogEventUseCase) {
	fun radarAutobookingInfoTapped() {
		logEvent.execute(
			eventName = "radar_autobooking_info_tapped",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	/**
	 * Several screens share the event name back_button and are told apart only by screenName.
	 */
	fun autobookingInfoBackTapped() {
		logEvent.execute(
			eventName = "back_button",
			screenName = "radar_autobooking_info_screen",
			params = buildParams(),
		)
	}

	fun searchPeriodInfoBackTapped() {
		logEvent.execute(
			eventName = "back_button",
			screenName = "radar_search_period_info_screen",
			params = buildParams(),
		)
	}

	fun filterMenuTapped() {
		logEvent.execute(
			eventName = "radar_filter_menu_tapped",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	fun lostConnectionErrorShown() {
		logEvent.execute(
			eventName = "radar_lost_connection_error_toast",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	fun autobookingInfoScreenAppeared() {
		logEvent.execute(
			eventName = "radar_autobooking_info_screen_appeared",
			screenName = "radar_autobooking_info_screen",
			params = buildParams(),
		)
	}

	/** Back on the search time sheet. */
	fun searchPeriodBackTapped() {
		logEvent.execute(
			eventName = "back_button",
			screenName = "radar_search_period_screen",
			params = buildParams(),
		)
	}

	fun searchPeriodInfoScreenAppeared() {
		logEvent.execute(
			eventName = "radar_search_period_info_screen_appeared",
			screenName = "radar_search_period_info_screen",
			params = buildParams(),
		)
	}

	fun searchPeriodScreenAppeared() {
		logEvent.execute(
			eventName = "radar_search_period_screen_appeared",
			screenName = "radar_search_period_screen",
			params = buildParams(),
		)
	}

	fun radarScreenAppeared() {
		logEvent.execute(
			eventName = "radar_screen_appeared",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	/**
	 * Logged against map_screen, unlike the other radar events.
	 */
	fun periodConfirmToastShown() {
		logEvent.execute(
			eventName = "radar_period_confirm_toast",
			screenName = "map_screen",
			params = buildParams(),
		)
	}

	fun resetRadarParamsTapped() {
		logEvent.execute(
			eventName = "reset_radar_params_tapped",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	fun searchPeriodTapped() {
		logEvent.execute(
			eventName = "radar_search_period_tapped",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	fun searchPeriodConfirmTapped() {
		logEvent.execute(
			eventName = "confirm_button",
			screenName = "radar_search_period_screen",
			params = buildParams(),
		)
	}

	fun searchPeriodInfoTapped() {
		logEvent.execute(
			eventName = "radar_search_period_info_tapped",
			screenName = "radar_search_period_screen",
			params = buildParams(),
		)
	}

	fun turnOffErrorToastShown() {
		logEvent.execute(
			eventName = "radar_turn_off_error_toast",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	/**
	 * startTime and endTime are put under the delayed-search keys as given, and null values are
	 * left out of the map.
	 */
	fun logTurnOffButtonTapped(
		duration: Int,
		autoBooking: Boolean,
		quickFilters: List<String>?,
		filterModels: List<String>?,
		startTime: Long?,
		endTime: Long?,
	) {
		logEvent.execute(
			eventName = "radar_turn_off_button",
			screenName = "radar_screen",
			params = buildParams(
				duration = duration,
				autoBookingEnable = autoBooking,
				quickFilters = quickFilters,
				cars = filterModels,
				startUnixTime = startTime,
				endUnixTime = endTime,
			),
		)
	}

	fun turnOnErrorToastShown() {
		logEvent.execute(
			eventName = "radar_turn_on_error_toast",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	/**
	 * Takes the same settings as logTurnOffButtonTapped and differs only in the event name.
	 */
	fun logTurnOnButtonTapped(
		duration: Int,
		autoBooking: Boolean,
		quickFilters: List<String>?,
		filterModels: List<String>?,
		startTime: Long?,
		endTime: Long?,
	) {
		logEvent.execute(
			eventName = "radar_turn_on_button",
			screenName = "radar_screen",
			params = buildParams(
				duration = duration,
				autoBookingEnable = autoBooking,
				quickFilters = quickFilters,
				cars = filterModels,
				startUnixTime = startTime,
				endUnixTime = endTime,
			),
		)
	}

	fun zoneDetectionErrorToastShown() {
		logEvent.execute(
			eventName = "radar_zone_detection_error_toast",
			screenName = "radar_screen",
			params = buildParams(),
		)
	}

	/**
	 * flow_name is always present and every other key appears only when its argument is non-null,
	 * so the callers that pass no arguments send only flow_name.
	 */
	private fun buildParams(
		flowName: String = "radar",
		duration: Int? = null,
		autoBookingEnable: Boolean? = null,
		quickFilters: List<String>? = null,
		cars: List<String>? = null,
		startUnixTime: Long? = null,
		endUnixTime: Long? = null,
	): Map<String, Any?> {
		return buildMap {
			put("flow_name", flowName)
			// filter_state needs both lists, and if either is null neither is sent; for example,
			// quickFilters [a] and cars [X] give {fast: {a: ON}, model: [X]}.
			if (quickFilters != null && cars != null) {
				put(
					"filter_state",
					mapOf(
						"fast" to convertQuickFiltersToFilterStateMap(quickFilters),
						"model" to cars,
					),
				)
			}
			// A zero duration or false autobooking is still sent, since only null is skipped.
			if (duration != null) put("radar_duration", duration)
			if (autoBookingEnable != null) put("radar_autobooking", autoBookingEnable)
			if (startUnixTime != null) put("radar_delayed_search_start_dttm", startUnixTime)
			if (endUnixTime != null) put("radar_delayed_search_finish_dttm", endUnixTime)
		}
	}

	/**
	 * Maps each selected filter name to ON; a repeated name keeps one key, and an empty list gives
	 * an empty map.
	 */
	private fun convertQuickFiltersToFilterStateMap(selectedFilters: List<String>): Map<String, String> {

		return selectedFilters.associateWith { "ON" }
	}
}
