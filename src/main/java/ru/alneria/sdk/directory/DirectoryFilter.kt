/*
 * Combines an optional WorkTimeFilter with a list of DynamicFilter entries.
 */
package ru.alneria.sdk.directory

data class DirectoryFilter(val workTime: WorkTimeFilter?, val dynamic: List<DynamicFilter>) {
    companion object
}
