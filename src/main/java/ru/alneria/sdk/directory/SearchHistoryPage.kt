package ru.alneria.sdk.directory

import java.util.EnumSet

/// Parameters of a page that describe how to iterate through history.
public data class SearchHistoryPage(
    /// Maximum items in the result list.
    val limit: Long = 100,
    /// Number of skipped items.
    val offset: Long = 0,
    /// Filtering options.
    val filter: EnumSet<SearchHistoryFilter> = EnumSet.noneOf(SearchHistoryFilter::class.java),
) {
    public companion object
}
