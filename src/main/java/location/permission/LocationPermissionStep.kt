/*
 * Enum naming three steps toward location access; it holds no logic.
 */
package location.permission

enum class LocationPermissionStep {
    REQUEST_LOCATION_PERMISSION,
    TURN_ON_GPS,
    REQUEST_TURN_ON_LOCATION_PERMISSION_IN_SETTINGS
}
