/*
 * Badge data with short and long titles and colors stored as Int values; every field is required.
 */
package app.tariff4

data class Badge(val id: String, val titleShort: String, val titleLong: String,
                 val titleColor: Int, val backgroundColor: Int,
                 val deeplink: String, val iconUrl: String)
