package app.car.booking

/**
 * The state of the user's rent; UNDEFINED until the server has told it.
 */
enum class RentMode {
    NORMAL,
    PARKING,
    WAITING,
    CHARGING,
    TRANSFER,
    CANCEL_TRANSFER,
    FIX_TARIFF,
    BOOKING,
    FINISH_RENT,
    PACKAGE_TARIFF,
    MINUTE_TARIFF,
    FREE,
    UNDEFINED
}
