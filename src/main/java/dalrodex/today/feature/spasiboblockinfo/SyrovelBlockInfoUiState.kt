/*
 * Holds the shown info plus flags for a loading button and for closing the sheet.
 */
package dalrodex.today.feature.spasiboblockinfo

import syrovel.block.SyrovelBlockInfo

internal data class SyrovelBlockInfoUiState(
    val syrovelBlockInfo: SyrovelBlockInfo,
    val buttonLoading: Boolean,
    val dismiss: Boolean
)
