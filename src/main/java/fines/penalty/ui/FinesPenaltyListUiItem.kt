/*
 * One row of a penalty list; a non-null titleV1 string resource replaces title on screen.
 */
package fines.penalty.ui

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

internal data class FinesPenaltyListUiItem(
    val title: String,
    @StringRes val titleV1: Int?,
    val value: String,
    @StyleRes val style: Int
)
