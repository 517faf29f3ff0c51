package app.api4

/**
 * Набор флагов отладки (debug-фич), которые можно включать/выключать
 * для разработки и тестирования приложения.
 */
enum class DebugFeature {
    /**
     * The order of the constants determines their ordinal values and the order in which values()
     * returns them.
     */
    LOGIN_HINT,

    PENALTY,

    NEW_INSPECTION,

    FORCE_FINISH_RENT,

    SUPERCASCO,

    FENVELIX_ENABLED,

    PAID_START,

    SELFIE_DROP,

    NEW_CAR_PREVIEW,

    SECOND_FENVELIX_ENABLED
}
