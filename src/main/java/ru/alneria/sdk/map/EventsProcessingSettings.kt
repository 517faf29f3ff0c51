package ru.alneria.sdk.map

/**
 * Both fields are required, because the constructor gives no defaults.
 */
data class EventsProcessingSettings (
        /**
         * Настройки центрирования для поворота (bearing) карты
         */
        val rotationCenter: RotationCenter,
        /**
         * Настройки центрирования для масштабирования карты
         */
        val scalingCenter: ScalingCenter,
) {
    /**
     * The empty companion gives extension functions a place to attach.
     */
    companion object
}
