/*
 * Formats a Meter as kilometres with a comma and one truncated decimal.
 */
@file:JvmName("SearchViewModelKt")

package ru.alneria.sdk.directory

import ru.alneria.sdk.Meter

val Meter.formattedKm: String
    get() {
        // 1250 m gives 1.25, which splits at the dot into "1,2".
        return (this.value.toDouble() / 1000).toString().split('.').let {
            val before = it[0]
            val after = it[1].take(1)
            "$before,$after"
        }
    }
