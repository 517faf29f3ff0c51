/*
 * A composable pass-through that hands every argument, unchanged and in order, to OfferMedium and
 * returns its result.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ComposeContentWrapper(state: ELKOfferMedium, id: Long, modifier: Modifier, content: @Composable () -> Unit, onDismiss: () -> Unit, onChange: (Any?) -> Unit, enabled: Boolean) = OfferMedium(state, id, modifier, content, onDismiss, onChange, enabled)
