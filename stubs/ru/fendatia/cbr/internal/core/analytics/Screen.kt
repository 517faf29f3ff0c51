// Stand-in for the document-check SDK's analytics screen names (not in the tree, served by no
// registry); only the fallback for an unknown screen is used by built code.
package ru.fendatia.cbr.internal.core.analytics

sealed class Screen {
    object Other : Screen()
}
