/*
 * Renders one of two sides of an offer element as a Compose composable lambda, choosing the side
 * by the current value of the captured state. The side branch calls ShowHideSide with the caller's
 * click callback. Any other value calls ShowFrontSide with a remembered ReverseToggleAction built
 * from the state and the action callback. Each branch sits in its own replaceable group, so
 * switching sides does not mix their remembered values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * All captured values are fixed at construction; only the value of $state is read again on each
 * invocation.
 */
class ShowContentLambda3(
        @JvmField val `$changed`: Int,
        @JvmField val `$state`: MutableState<ELKOfferMedium>,
        @JvmField val `$modifier`: Modifier,
        @JvmField val `$onClick`: () -> Unit,
        @JvmField val `$onAction`: (XSIDEvent) -> Unit,
        @JvmField val `$content`: @Composable () -> Unit,
        @JvmField val `$type`: OfferMediumModel?
    ) : Function2<Composer, Int, Unit> {

        override operator fun invoke(composer: Composer, changedFlags: Int) {
            // When the flag check passes and the composer allows skipping, the whole body is
            // skipped and the earlier output is kept.
            if ((changedFlags and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // traceEventStart and traceEventEnd are each guarded by the same tracing check, so
                // they run together or not at all.
                if (isTraceInProgress()) {
                    traceEventStart(-529259991, changedFlags, -1, "sid.sdk.ui.base_components.elements.ShowContent.<anonymous> (OfferMedium.kt:199)")
                }
                when (`$state`.value) {
                    ELKOfferMedium.SIDE -> {
                        composer.startReplaceableGroup(1064814295)
                        // The captured $changed flags are masked and shifted per argument before
                        // they are passed on.
                        ShowHideSide(`$type`, `$modifier`, `$content`, `$onClick`, composer, `$changed` and 126 or (`$changed` shr 3 and 896) or (`$changed` shr 12 and 7168))
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        composer.startReplaceableGroup(1064814423)
                        // Remembered click action, recreated when the state or the action callback changes
                        val invalid = composer.changed(`$state`) or composer.changed(`$onAction`)
                        var remembered = composer.rememberedValue()
                        // The action is built on first composition, when nothing is remembered
                        // yet, and rebuilt only when one of the two inputs changes.
                        if (invalid || remembered === Composer.Empty) {
                            remembered = ReverseToggleAction(`$onAction`, `$state`)
                            composer.updateRememberedValue(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = remembered as Function0<Unit>
                        ShowFrontSide(`$type`, `$modifier`, `$content`, onClick, composer, `$changed` and 126 or (`$changed` shr 3 and 896), 0)
                        composer.endReplaceableGroup()
                    }
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
