/*
 * A ride counter, banner text and display flags for a linked account.
 */
package app.car.booking

data class CyviRioData(val remainingRides: Int?, val bannerDescriptionText: String?,
                     val showHeader: Boolean, val ridesAvailable: Boolean,
                     val accountLinked: Boolean)
