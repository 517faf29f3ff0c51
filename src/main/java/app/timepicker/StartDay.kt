package app.timepicker

/**
 * The sheet adds each ordinal as days to the chosen slot, so this order matters.
 */
enum class StartDay {
    TODAY, TOMORROW, IN_TWO_DAYS
}
