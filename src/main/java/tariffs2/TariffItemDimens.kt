/*
 * Holds the 180 dp card height used by ExpandedTariffItem.
 */
package tariffs2

import androidx.compose.ui.unit.dp

object TariffItemDimens {
    val cardHeight = 180.dp
}
