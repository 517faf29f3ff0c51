/*
 * Holds fixed composable lambdas for the photo-adding list, each made once by
 * composableLambdaInstance under its own key: spacers of 20 and 22 dp, a tinted icon, and
 * add-photo, ready-photo, photo-button and loading items. Every lambda has the same shape. It asks
 * the composer whether to run, wraps the body in trace start and end events while a trace is
 * running, and otherwise skips to its group's end. Callbacks are kept with rememberedValue and
 * updateRememberedValue, so each recomposition passes the same no-op instance to the view. Only
 * spacerItem and iconContent can be reached from outside the object.
 */
package app.postfeedback.ui

import androidx.compose.foundation.layout.e0_2
import androidx.compose.ui.Modifier
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import feedbackmodel.DefectPhoto
import icons.IconViews
import lambdas.ComposableLambdas
import layout.Spacers
import androidx.compose.foundation.lazy.LazyItemScope
import resources.ColorResources
import resources.VectorResources
import androidx.compose.runtime.Composer
import runtime.Tracing
import unit.DpUnits
import upload.UploadState
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each lambda instance and each remembered value comes back untyped and is cast to its function
 * type, and this suppression covers those casts.
 */
@Suppress("UNCHECKED_CAST")
object AddPhotosInProcessViewSingletons {

    /**
     * A 20 dp spacer item that ignores its LazyItemScope. The key passed first is also the id
     * named in its trace events, so every lambda here keeps a distinct key.
     */
    val spacerItem: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        1696167415,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Start and end are guarded by the same check, so trace events are produced only while
            // a trace is in progress; with none running, the body costs just these checks.
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    1696167415,
                    changed,
                    -1,
                    "dalrodex.today.postfeedback.presentation.composeUi.ComposableSingletons\$AddPhotosInProcessViewKt.lambda\$1696167415.<anonymous> (AddPhotosInProcessView.kt:93)"
                )
            }
            Spacers.spacer(e0_2.q(Modifier.Companion, DpUnits.dp(20f)), composer, 6)
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        } else {
            // Skipping here leaves the earlier spacer in place rather than emitting nothing.
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Unlike the item lambdas it takes no item scope, so it fits a plain (Composer, Int) slot. It
     * draws the itemIcon vector in the iconTint colour.
     */
    val iconContent: (Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        173531672,
        false
    ) { composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    173531672,
                    changed,
                    -1,
                    "dalrodex.today.postfeedback.presentation.composeUi.ComposableSingletons\$AddPhotosInProcessViewKt.lambda\$173531672.<anonymous> (AddPhotosInProcessView.kt:234)"
                )
            }
            // The icon's size modifier is built from 24 dp, which sets it apart from the spacers'
            // 20 and 22.
            val iconModifier = e0_2.q(Modifier.Companion, DpUnits.dp(24f))
            IconViews.icon(
                VectorResources.vectorResource(ImageVector.Companion, DrawableResources.itemIcon, composer, 6),
                null,
                iconModifier,
                ColorResources.colorResource(ColorRes.iconTint, composer, 0),
                composer,
                432,
                0
            )
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (Composer, Int) -> Unit

    /**
     * The same spacer pattern with 22 dp, kept private to this object.
     */
    private val largeSpacerItem: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        -976793793,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    -976793793,
                    changed,
                    -1,
                    "dalrodex.today.postfeedback.presentation.composeUi.ComposableSingletons\$AddPhotosInProcessViewKt.lambda\$-976793793.<anonymous> (AddPhotosInProcessView.kt:249)"
                )
            }
            Spacers.spacer(e0_2.q(Modifier.Companion, DpUnits.dp(22f)), composer, 6)
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Shows showAddNewPhoto with a remembered click handler that does nothing.
     */
    private val addNewPhotoItem: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        621441384,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    621441384,
                    changed,
                    -1,
                    "dalrodex.today.postfeedback.presentation.composeUi.ComposableSingletons\$AddPhotosInProcessViewKt.lambda\$621441384.<anonymous> (AddPhotosInProcessView.kt:252)"
                )
            }
            // On first composition the slot holds Composer.Empty, so a no-op lambda is made and
            // stored; later passes read back that same instance, which keeps showAddNewPhoto's
            // argument stable.
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            AddPhotosInProcessView.showAddNewPhoto(onClick as () -> Unit, composer, 6)
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Shows showPhotoReady for a fixed DefectPhoto with submitState COMPLETE, the literal "link",
     * no-op retry and close handlers, and null for the next argument.
     */
    private val readyPhotoItem: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        206114567,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    206114567,
                    changed,
                    -1,
                    "dalrodex.today.postfeedback.presentation.composeUi.ComposableSingletons\$AddPhotosInProcessViewKt.lambda\$206114567.<anonymous> (AddPhotosInProcessView.kt:255)"
                )
            }
            val photo = DefectPhoto(submitState = UploadState.COMPLETE)
            // Remembered slots are matched by position, so retry always reads the first slot and
            // close the second; a conditional read placed between them would shift both.
            var onRetry = composer.rememberedValue()
            if (onRetry === Composer.Empty) {
                onRetry = { _: DefectPhoto -> }
                composer.updateRememberedValue(onRetry)
            }
            val retryHandler = onRetry as (DefectPhoto) -> Unit
            var onClose = composer.rememberedValue()
            if (onClose === Composer.Empty) {
                onClose = { _: DefectPhoto -> }
                composer.updateRememberedValue(onClose)
            }
            AddPhotosInProcessView.showPhotoReady(
                "link",
                photo,
                retryHandler,
                onClose as (DefectPhoto) -> Unit,
                null,
                composer,
                3462,
                16
            )
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Follows the add-photo item's pattern but calls showPhotoButton, again with a remembered
     * no-op click.
     */
    private val photoButtonItem: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        -209212250,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    -209212250,
                    changed,
                    -1,
                    "dalrodex.today.postfeedback.presentation.composeUi.ComposableSingletons\$AddPhotosInProcessViewKt.lambda\$-209212250.<anonymous> (AddPhotosInProcessView.kt:263)"
                )
            }
            var onClick = composer.rememberedValue()
            if (onClick === Composer.Empty) {
                onClick = {}
                composer.updateRememberedValue(onClick)
            }
            AddPhotosInProcessView.showPhotoButton(onClick as () -> Unit, composer, 6)
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Has no callbacks, so it remembers nothing and only calls showPhotoLoading.
     */
    private val loadingPhotoItem: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        -624539067,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    -624539067,
                    changed,
                    -1,
                    "dalrodex.today.postfeedback.presentation.composeUi.ComposableSingletons\$AddPhotosInProcessViewKt.lambda\$-624539067.<anonymous> (AddPhotosInProcessView.kt:268)"
                )
            }
            AddPhotosInProcessView.showPhotoLoading(composer, 0)
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit

    /**
     * Draws the same 20 dp spacer as spacerItem, but under its own key, so the two stay separate
     * groups; it is private.
     */
    private val trailingSpacerItem: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        -1039865884,
        false
    ) { _: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(
                    -1039865884,
                    changed,
                    -1,
                    "dalrodex.today.postfeedback.presentation.composeUi.ComposableSingletons\$AddPhotosInProcessViewKt.lambda\$-1039865884.<anonymous> (AddPhotosInProcessView.kt:271)"
                )
            }
            Spacers.spacer(e0_2.q(Modifier.Companion, DpUnits.dp(20f)), composer, 6)
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (LazyItemScope, Composer, Int) -> Unit
}
