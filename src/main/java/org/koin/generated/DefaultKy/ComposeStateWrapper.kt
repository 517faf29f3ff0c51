/*
 * A composable pass-through that hands every argument, unchanged and in the same order, to
 * errorDescriptionText.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * style carries a TextAlign and flags carries a TextOverflow, and both are forwarded in these
 * positions.
 */
@Composable
internal fun ComposeStateWrapper(key: String, modifier: Modifier, style: TextAlign, flags: TextOverflow, seed: Color, onChange: (TextLayoutResult) -> Unit) = errorDescriptionText(key, modifier, style, flags, seed, onChange)
