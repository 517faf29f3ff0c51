/*
 * A search area given as an optional centre point and radius.
 */
package app.car.booking

data class CarSearch(val latitude: Double?, val longitude: Double?, val radius: Double?)
