/*
 * Names the stages of an order as enum constants, including UNKNOWN.
 */
package app.car.booking

enum class OrderStage {
    NEW,
    SELFIE,
    DOOR_OPENING_CONFIRMATION,
    INSPECTION,
    EQUIPMENT,
    START,
    UNKNOWN
}
