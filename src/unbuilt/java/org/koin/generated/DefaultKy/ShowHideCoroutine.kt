/*
 * Marks the given entry in the bundle's webAuthTag store as visible and no longer loading.
 */
package org.koin.generated.DefaultKy

internal suspend fun showHide(dependencies: DependencyBundle, visibilityEntry: String) {
    val colorModeHolder = dependencies.webAuthTag as EntryStateStore
    colorModeHolder.setEntryVisible(visibilityEntry, true)
    colorModeHolder.setEntryLoading(visibilityEntry, false)
}
