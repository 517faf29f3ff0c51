package app.car.booking

/**
 * The stage of the user's rent that the map, the status bar and the inspection screens show.
 */
enum class RentMode {
    UNDEFINED,
    NORMAL,
    BOOKING,
    WAITING,
    TRANSFER,
    CANCEL_TRANSFER,
    MINUTE_TARIFF,
    FIX_TARIFF,
    PACKAGE_TARIFF,
    PARKING,
    CHARGING,
    FINISH_RENT,
    FREE,
}
