/*
 * Holds the four settings of a directory search and builds them either from constructor defaults
 * or from a view's XML attributes. fromAttributes reads the DGisSearchLayout styleable and turns
 * each enum attribute's integer into a constant by its declaration position. Each field falls back
 * on its own to the companion defaults, so an element with none of the attributes gives the same
 * options as the no-argument constructor.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.util.AttributeSet
import ru.alneria.sdk.R

public data class SearchOptions(
    val searchType: SearchType = SearchType.defaultSearchType,
    val pageSize: Int = defaultPageSize,
    val sortingType: SortingType = defaultSortingType,
    val suggestorType: SuggestorType = defaultSuggestorType
) {
    public companion object {
        private val defaultPageSize = 10
        private val defaultSortingType = SortingType.BY_RELEVANCE
        private val defaultSuggestorType = SuggestorType.OBJECT
        /**
         * Passes 0 for both default style arguments, so no default style is applied and only
         * attributes set on the element or through its theme are read.
         */
        internal fun fromAttributes(context: Context, attrs: AttributeSet): SearchOptions {
            val styledAttributes =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.DGisSearchLayout,
                    0,
                    0
                )
            // Enum attributes read as -1 when unset and then fall back to the defaults.
            val searchType = styledAttributes.getInt(
                R.styleable.DGisSearchLayout_dgis_searchType,
                -1
            ).takeIf { it >= 0 }?.let { SearchType.values()[it] } ?: SearchType.defaultSearchType
            // Page size has no sentinel: an unset attribute yields 10 directly, and any integer,
            // including 0 or a negative one, passes through unchecked.
            val pageSize = styledAttributes.getInt(
                R.styleable.DGisSearchLayout_dgis_pageSize,
                defaultPageSize
            )
            // A stored value of 1 maps to SortingType.values()[1], the second declared constant,
            // while an unset attribute gives -1, fails takeIf and yields BY_RELEVANCE.
            val sortingType = styledAttributes.getInt(
                R.styleable.DGisSearchLayout_dgis_sortingType,
                -1
            ).takeIf { it >= 0 }?.let { SortingType.values()[it] } ?: defaultSortingType
            val suggestorType = styledAttributes.getInt(
                R.styleable.DGisSearchLayout_dgis_suggestorType,
                -1
            ).takeIf { it >= 0 }?.let { SuggestorType.values()[it] } ?: defaultSuggestorType
            // The TypedArray goes back to Android's pool here, so every read must come before this
            // call.
            styledAttributes.recycle()
            return SearchOptions(
                searchType,
                pageSize,
                sortingType,
                suggestorType
            )
        }
    }
}
