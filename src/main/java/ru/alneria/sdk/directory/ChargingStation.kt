/*
 * Groups an Aggregate with its Connector list into a record compared by value.
 */
package ru.alneria.sdk.directory

data class ChargingStation(val aggregate: Aggregate, val connectors: List<Connector>) {
    companion object
}
