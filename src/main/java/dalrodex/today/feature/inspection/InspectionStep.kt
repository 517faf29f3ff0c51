/*
 * Names the inspection screens in sequence, each with its step number.
 */
package dalrodex.today.feature.inspection

enum class InspectionStep(val number: Int) {
    OPEN_DOOR_SCREEN(0),
    CAR_PHOTOS_SCREEN(1),
    EQUIPMENT_SCREEN(2),
    HEATING_SCREEN(3)
}
