// Stand-in for the document-check SDK's set of remote feature flags (not in the tree, served by no
// registry), as FeatureFlagsFetcher maps them.
package ru.fendatia.cbr.internal.core.data.source.dynamic

data class FeatureFlagsState(val flags: List<Flag>) {
    data class Flag(val key: String, val value: String?, val enabled: Boolean)
}
