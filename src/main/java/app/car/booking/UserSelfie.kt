package app.car.booking

/**
 * status may be null even when isNeed is set.
 */
data class UserSelfie(val isNeed: Boolean, val status: SelfieStatus?) {
    enum class SelfieStatus {
        OTHER_DEVICE, // Селфи необходимо сделать на другом устройстве
        NEED_SELFIE, // Необходимо сделать селфи
        NEED_DROP_SELFIE,
        CHECK_STARTED // Проверка селфи запущена
    }
}
