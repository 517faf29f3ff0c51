package ru.alneria.sdk.map

/**
 * Позиция следования.
 */
data class FollowPosition (
        /**
         * Следование ориентации устройства.
         */
        val bearing: FollowBearing = FollowBearing.OFF,
        /**
         * Следование приближению относительно масштабного коэффициента стилей.
         */
        val styleZoom: FollowStyleZoom = FollowStyleZoom.OFF,
) {
    /**
     * With both fields left OFF by default, a plain FollowPosition() follows neither bearing nor
     * zoom.
     */
    companion object
}
