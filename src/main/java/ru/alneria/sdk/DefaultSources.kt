/*
 * Creates the default map data source for a given SDK context.
 */
package ru.alneria.sdk

import ru.alneria.sdk.map.DgisSource
import ru.alneria.sdk.map.Source

fun createDefaultSource(context: Context): Source {
    return DgisSource.createDgisSource(context)
}
