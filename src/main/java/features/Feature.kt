/*
 * Lists the flags that FeatureStore switches on and off.
 */
package features

enum class Feature{
    ZONES,
    CARS,
    PINS,
    CITY_MARKERS,
    FIX_TARIFF_AREA,
    SELECTED_CAR
}
