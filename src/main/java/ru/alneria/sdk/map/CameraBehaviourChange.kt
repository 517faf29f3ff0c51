package ru.alneria.sdk.map

/**
 * Событие изменения поведения.
 * @param newBehaviour Новое значение.
 * @param changeReason Причина смены поведения.
 */
public data class CameraBehaviourChange(
    val newBehaviour: CameraBehaviour,
    val changeReason: CameraBehaviourChangeReason = CameraBehaviourChangeReason.APPLICATION,
) {
    /**
     * Leaving out changeReason records APPLICATION as the reason.
     */
    public companion object {
    }
}
