/*
 * Enumerates three inspection kinds; declaration order fixes each constant's ordinal.
 */
package app.camera.wiring

enum class InspectionType {

    INSPECTION_SELFIE,

    INSPECTION_PASSPORT_SELFIE,

    INSPECTION_DEFECTS;

}
