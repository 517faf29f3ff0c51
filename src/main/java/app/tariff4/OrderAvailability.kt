/*
 * Both the availability flag and its reason may be null.
 */
package app.tariff4

data class OrderAvailability(val isAvailable: Boolean?, val reason: Reason?)
