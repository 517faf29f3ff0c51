package evmeno

import androidx.compose.ui.unit.dp

/** The car preview pane's size: its minimum height in the sheet, and the sheet's peek height. */
val PaneWidth = 400.dp
