/*
 * Sends analytics events for the filter screen and the filter info screen through
 * LogEventUseCase.execute, each call passing an event name, a screen name and a parameter map.
 * Every public method builds its map with buildParams, which writes only the arguments that are
 * not null, so each event carries just the fields that method passes. The FilterMode key decides
 * whether flow_name is "radar". In logConfirmButton it also decides the event name and whether the
 * car count is sent. The class keeps no state of its own, so its methods can be called in any
 * order.
 */
package analytics.filter

import app.analytics6.LogEventUseCase

import filters.FilterMode

class FilterAnalytics(
    private val logEvent: LogEventUseCase,
) {
    /**
     * Every argument defaults to null and only non-null ones are written, so buildParams() with no
     * arguments returns an empty map, which the info screen and back button events send.
     */
    private fun buildParams(
        flowName: String? = null,
        quickFilters: List<String>? = null,
        cars: List<String>? = null,
        carCategory: String? = null,
        switcherPosition: Boolean? = null,
        quickFilterName: String? = null,
        carModel: String? = null,
        errorCode: String? = null,
        carCount: Int? = null,
    ): Map<String, Any> =
        buildMap {
            flowName?.let { put("flow_name", it) }
            carCount?.let { put("filter_car_count", it) }
            // filter_state is written only when both lists are given; if either is null, neither
            // is sent. For quickFilters ["a","b"] and cars ["x"] the value is {"fast":
            // {"a":"ON","b":"ON"}, "model": ["x"]}.
            if (quickFilters != null && cars != null) {
                put(
                    "filter_state",
                    mapOf(
                        "fast" to quickFilters.toFilterStates(),
                        "model" to cars,
                    ),
                )
            }
            carCategory?.let { put("filter_car_class", it) }
            // The switcher position is sent as the string "true" or "false", not as a Boolean.
            switcherPosition?.let { put("switcher_position", it.toString()) }
            quickFilterName?.let { put("filter", it) }
            carModel?.let { put("car", mapOf("model" to it)) }
            errorCode?.let { put("error", mapOf("code" to it)) }
        }

    /**
     * associateWith turns repeated names into a single key, so duplicate quick filters appear
     * once, each with the value "ON".
     */
    private fun List<String>.toFilterStates(): Map<String, String> = associateWith { "ON" }

    fun logFilterScreenAppeared(
        quickFilters: List<String>,
        filterModels: List<String>,
        key: FilterMode,
    ) {
        // flow_name is "radar" only in RADAR mode; in any other mode the key is left out rather
        // than sent empty.
        logEvent.execute(
            "filter_screen_appeared",
            "filter_screen",
            buildParams(
                flowName = if (key == FilterMode.RADAR) "radar" else null,
                quickFilters = quickFilters,
                cars = filterModels,
            ),
        )
    }

    fun logFilterInfoAppeared() = logEvent.execute("filter_info_screen_appeared", "filter_info_screen", buildParams())

    fun logConfirmButton(
        quickFilters: List<String>,
        filterModels: List<String>,
        carCount: Int?,
        key: FilterMode,
    ) {
        // In RADAR mode this sends confirm_button without a car count. In MAIN mode with carCount
        // 12 it sends filter_show_button with filter_car_count 12. Any other mode sends
        // filter_show_button with no count, and so does a null count.
        logEvent.execute(
            if (key == FilterMode.RADAR) "confirm_button" else "filter_show_button",
            "filter_screen",
            buildParams(
                flowName = if (key == FilterMode.RADAR) "radar" else null,
                quickFilters = quickFilters,
                cars = filterModels,
                carCount = if (key == FilterMode.MAIN) carCount else null,
            ),
        )
    }

    fun logCloseScreen(
        quickFilters: List<String>,
        filterModels: List<String>,
        key: FilterMode,
    ) = logEvent.execute(
        "close_screen_button",
        "filter_screen",
        buildParams(
            flowName = if (key == FilterMode.RADAR) "radar" else null,
            quickFilters = quickFilters,
            cars = filterModels,
        ),
    )

    fun logBackButton() = logEvent.execute("back_button", "filter_info_screen", buildParams())

    fun logFilterError(errorCode: String) {
        // This event has no flow_name; the code is nested as error → {"code": errorCode}.
        logEvent.execute("filter_error", "filter_screen", buildParams(errorCode = errorCode))
    }

    fun logSelectWholeClass(
        category: String,
        key: FilterMode,
    ) {
        logEvent.execute(
            "select_whole_class_tapped",
            "filter_screen",
            buildParams(
                flowName = if (key == FilterMode.RADAR) "radar" else null,
                carCategory = category,
            ),
        )
    }

    fun logResetFilterTapped(key: FilterMode) {
        logEvent.execute(
            "reset_filter_tapped",
            "filter_screen",
            buildParams(
                flowName = if (key == FilterMode.RADAR) "radar" else null,
            ),
        )
    }

    /**
     * Both quickFilterName and isSelected may be null, and each null one is omitted from the
     * event.
     */
    fun logFilterSelected(
        quickFilterName: String?,
        isSelected: Boolean?,
        key: FilterMode,
    ) {
        logEvent.execute(
            "filter_selected",
            "filter_screen",
            buildParams(
                flowName = if (key == FilterMode.RADAR) "radar" else null,
                switcherPosition = isSelected,
                quickFilterName = quickFilterName,
            ),
        )
    }

    fun logFilterInfoTapped(key: FilterMode) =
        logEvent.execute(
            "filter_info_tapped",
            "filter_screen",
            buildParams(
                flowName = if (key == FilterMode.RADAR) "radar" else null,
            ),
        )

    fun logModelSelectionSwitch(
        modelName: String,
        isSelected: Boolean?,
        filterCarCategory: String,
        key: FilterMode,
    ) {
        // filter_car_class is sent only in RADAR mode, while the model name is always sent, nested
        // as car → {"model": modelName}.
        logEvent.execute(
            "model_selection_switcher",
            "filter_screen",
            buildParams(
                flowName = if (key == FilterMode.RADAR) "radar" else null,
                carCategory = if (key == FilterMode.RADAR) filterCarCategory else null,
                switcherPosition = isSelected,
                carModel = modelName,
            ),
        )
    }
}
