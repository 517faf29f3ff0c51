/*
 * Builds the clickable modifier inside a replaceable composition group. It remembers one
 * interaction source across recompositions and attaches a click handler that passes the captured
 * event to the optional callback. No press indication is shown.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

// Modifier factory that makes the element clickable without showing a press indication.
internal class ClickableWithoutIndicatorLambda2(
  private val onClick: ((Click) -> Unit)?,
  private val event: Click,
) : (Modifier, Composer, Int) -> Modifier {
  override fun invoke(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ): Modifier {
    // This start call must stay paired with endReplaceableGroup on every path, or the composer's
    // group structure is corrupted.
    composer.startReplaceableGroup(134775515)
    if (isTraceInProgress()) {
      traceEventStart(134775515, changed, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
    }
    // The slot holds Composer.Empty only on first composition, so the source is created once and
    // reused on every later recomposition.
    var interactionSource = composer.rememberedValue()
    if (interactionSource === Composer.Empty) {
      interactionSource = MutableInteractionSource()
      composer.updateRememberedValue(interactionSource)
    }
    // A null indication removes the visual press feedback, and ArgumentInvokeLambda turns a null
    // onClick into a no-op.
    val result = modifier.clickable(
      interactionSource = interactionSource as MutableInteractionSource,
      indication = null,
      onClick = ArgumentInvokeLambda(onClick, event),
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceableGroup()
    return result
  }
}
