// Stand-in for the map SDK's radar data-collector interface (not in the tree): the Wi-Fi, cell and IP
// collectors implement it.
package ru.alneria.sdk.positioning.radar.internal

internal interface DataCollector<T> {
    fun hasPermissions(): Boolean
    fun requiredPermissions(): List<String>
    fun collect(): T?
}
