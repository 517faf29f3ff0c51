/*
 * Pairs an image URL with a title; both are required strings.
 */
package app.tariff4

data class CarOptions(val imageUrl: String, val title: String)
