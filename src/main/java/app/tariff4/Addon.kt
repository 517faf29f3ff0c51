/*
 * Describes an addon entry; only value may be null, and every other field is required.
 */
package app.tariff4

data class Addon(val id: String,
                 val iconUrl: String, val title: String, val value: String?,
                 val buttonTitle: String, val deeplink: String
)
