/*
 * Reason text where title and body may each be null.
 */
package app.tariff4

data class Reason(val title: String?, val body: String?)
