package penalty.entry

/**
 * Точка входа
 */
enum class EntryPoint(val value: String) {

    /** Профиль */
    PROFILE("PROFILE"),

    /** Превью автомобиля */
    CAR_PREVIEW("CAR_PREVIEW"),

    /** Баланс */
    BALANCE("BALANCE"),

    /** Задолженность */
    DEBT("DEBT"),

    /** Штраф */
    PENALTY("PENALTY"),
}
