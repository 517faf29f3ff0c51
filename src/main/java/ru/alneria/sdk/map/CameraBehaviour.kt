package ru.alneria.sdk.map

/**
 * Определяет поведение камеры на событие смены позиции.
 * @param position Стратегия смены позиции.
 * @param tilt Стратегия смены наклона.
 */
public data class CameraBehaviour(
    val position: FollowPosition?,
    val tilt: FollowTilt = FollowTilt.OFF
) {
    /**
     * Only position must be given, and it may be null. Tilt defaults to OFF.
     */
    public companion object {

    }
}
