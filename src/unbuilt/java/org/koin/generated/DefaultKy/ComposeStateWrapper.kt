package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ComposeStateWrapper(key: String, modifier: Modifier, style: u5.j_2, flags: Int, seed: Long, onChange: (Any?) -> Unit) = errorDescriptionText(key, modifier, style, flags, seed, onChange)
