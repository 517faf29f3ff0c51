package app.api4

/**
 * Состояние конкретного отладочного флага [DebugFeature].
 *
 * @property feature Конкретный флаг отладки.
 * @property isEnabled Включён ли флаг.
 */
data class DebugFeatureToggleState(
    val feature: DebugFeature,
    val isEnabled: Boolean
)
