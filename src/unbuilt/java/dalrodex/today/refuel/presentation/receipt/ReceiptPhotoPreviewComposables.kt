package dalrodex.today.refuel.presentation.receipt

import androidx.compose.ui.Alignment
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.foundation.ImageKt
import coil3.compose.SingletonAsyncImagePainterKt
import androidx.compose.ui.draw.ClipKt
import e5.AppPalette
import e5.StringResources
import app.designsystem.ColorRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.material3.IconButtonKt
import j3.ScaffoldLayout
import dalrodex.today.composecore.ComposeExtensionKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import ml.ComposableFunction3
import app.ui.component.BackendColorsButton
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import x4.PainterDefaults
import androidx.compose.ui.unit.Dp
import app.mvi.UiState
import dalrodex.today.AppResourceIds

fun ReceiptPhotoPreviewScreen(
    state: UiState,
    imagePath: String,
    onRetakePhoto: () -> Unit,
    onUsePhoto: () -> Unit,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    // Each parameter takes two bits from 0x6 upward; 0x4, 0x20 and the like mean changed, 0x2,
    // 0x10 and the like mean unchanged, and zero means unknown and must be checked here.
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-27075516)
    if (changed and 0x6 == 0) {
        // Bit 0x8 marks state as needing an instance comparison rather than equals.
        dirty = (if (if (changed and 0x8 == 0) restartComposer.changed(state) else restartComposer.changedInstance(state)) 0x4 else 0x2) or changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (restartComposer.changed(imagePath)) 0x20 else 0x10
    }
    if (changed and 0x180 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onRetakePhoto)) 0x100 else 0x80
    }
    if (changed and 0xC00 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onUsePhoto)) 0x800 else 0x400
    }
    if (changed and 0x6000 == 0) {
        dirty = dirty or if (restartComposer.changedInstance(onClose)) 0x4000 else 0x2000
    }
    // 0x2493 covers the low bit of every parameter pair plus bit 0; 9362 (0x2492) means all five
    // are known unchanged, so the body is skipped.
    if (restartComposer.shouldExecute(dirty and 0x2493 != 9362, dirty and 0x1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-27075516, dirty, -1, "dalrodex.today.refuel.presentation.receipt.ReceiptPhotoPreviewScreen (RefuelReceiptPhotoPreviewScreen.kt:42)")
        }
        // Only the background colour and content are set; the other nulls and zeros take the
        // scaffold defaults through the 447 default mask.
        ScaffoldLayout(
            null,
            null,
            null,
            null,
            null,
            0,
            AppPalette.colorResource(ColorRes.screenBackground, restartComposer, 0),
            0L,
            null,
            ComposableLambdaKt.rememberComposableLambda(
                1780942357,
                true,
                ComposableFunction3<PaddingValues, Composer, Int, Unit> { paddingValues, contentComposer, contentChanged ->
                    photoPreviewContent(
                        imagePath,
                        onClose,
                        onUsePhoto,
                        onRetakePhoto,
                        state,
                        paddingValues,
                        contentComposer,
                        contentChanged,
                    )
                },
                restartComposer,
                54,
            ) as ComposableFunction3<PaddingValues, Composer, Int, Unit>,
            restartComposer,
            805306368,
            447,
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    // On invalidation the function is called again with bit 1 forced, so it runs even if nothing
    // seems changed.
    restartComposer.endRestartGroup()?.updateScope { updatedComposer: Composer, _: Int ->
        ReceiptPhotoPreviewScreen(state, imagePath, onRetakePhoto, onUsePhoto, onClose, updatedComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}

private fun photoPreviewContent(
    imagePath: String,
    onClose: () -> Unit,
    onUsePhoto: () -> Unit,
    onRetakePhoto: () -> Unit,
    state: UiState,
    paddingValues: PaddingValues,
    composer: Composer,
    changed: Int,
): Unit {
    // 0x11 equal to 16 means the padding values did not change, so the content is skipped.
    if (composer.shouldExecute(changed and 0x11 != 16, changed and 0x1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1780942357, changed, -1, "dalrodex.today.refuel.presentation.receipt.ReceiptPhotoPreviewScreen.<anonymous> (RefuelReceiptPhotoPreviewScreen.kt:44)")
        }
        // Full-screen box with the photo, the close button and the bottom action panel
        val modifierCompanion = Modifier.Companion
        val boxModifier = SizeKt.fillMaxSize(modifierCompanion, 0.0f, 1, null)
        val alignment = Alignment.Companion
        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.topStart(), false)
        val boxKeyHash = ComposablesKt.currentCompositeKeyHash(composer, 0).hashCode()
        val boxLocalMap = composer.currentCompositionLocalMap
        val boxMaterializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier)
        val nodeFactory = ComposeUiNode.Companion
        val boxConstructor = nodeFactory.Constructor
        // Nodes can only be made with a UI applier; any other applier fails here instead of
        // building a broken tree.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition a new layout node is made; later runs reuse the existing one.
        if (composer.inserting) {
            composer.createNode(boxConstructor)
        } else {
            composer.useNode()
        }
        val boxUpdater = Updater.create(composer)
        Updater.set(boxUpdater, boxMeasurePolicy, nodeFactory.SetMeasurePolicy)
        Updater.set(boxUpdater, boxLocalMap, nodeFactory.SetResolvedCompositionLocals)
        val setBoxKeyHash = nodeFactory.SetCompositeKeyHash
        // The key hash is only written when new or changed, to avoid a setter call on every run.
        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxKeyHash) {
            boxUpdater.updateRememberedValue(boxKeyHash)
            boxUpdater.apply(boxKeyHash, setBoxKeyHash)
        }
        Updater.set(boxUpdater, boxMaterializedModifier, nodeFactory.SetModifier)
        val boxScope: BoxScope = BoxScopeInstance
        val imageModifier = SizeKt.fillMaxWidth(modifierCompanion, 0.0f, 1, null)
        // The photo is loaded asynchronously from imagePath and fills the width at the top left of
        // the box.
        ImageKt.Image(
            SingletonAsyncImagePainterKt.rememberAsyncImagePainter(imagePath, null, null, null, 0, composer, 0, 30),
            null,
            imageModifier,
            null,
            PainterDefaults.Companion.contentScale(),
            0.0f,
            null,
            composer,
            25008,
            104,
        )
        // Close button sits top right below the status bar, with 12 dp top and 20 dp end padding;
        // the test tag is used to find it in UI tests.
        IconButtonKt.IconButton(
            onClose,
            TestTagKt.testTag(
                boxScope.align(
                    WindowInsetsPaddingKt.statusBarsPadding(PaddingKt.padding(modifierCompanion, 0.0f, Dp.of(12f), Dp.of(20f), 0.0f, 9, null)),
                    alignment.topEnd(),
                ),
                "RefuelTestTags.ClosePhoto",
            ),
            false,
            null,
            null,
            PhotoPreviewSingletons.closeButtonContent,
            composer,
            196608,
            28,
        )
        // Bottom panel with the action buttons
        val cornerRadius = 16f
        // Only the top corners are rounded (16 dp each, bottom zero), so the panel looks like a
        // sheet rising from the bottom edge, lifted above the navigation bar.
        val columnModifier = WindowInsetsPaddingKt.navigationBarsPadding(
            boxScope.align(
                BackgroundKt.background(
                    ClipKt.clip(modifierCompanion, RoundedCornerShapeKt.RoundedCornerShape(Dp.of(cornerRadius), Dp.of(cornerRadius), 0.0f, 0.0f, 12, null)),
                    AppPalette.colorResource(ColorRes.screenBackground, composer, 0),
                    null,
                    2,
                    null,
                ),
                alignment.bottomCenter(),
            ),
        )
        val horizontalAlignment = alignment.centerHorizontally()
        // Buttons are stacked from the top and centred horizontally.
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top(), horizontalAlignment, composer, 54)
        val columnKeyHash = ComposablesKt.currentCompositeKeyHash(composer, 0).hashCode()
        val columnLocalMap = composer.currentCompositionLocalMap
        val columnMaterializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier)
        val columnConstructor = nodeFactory.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnConstructor)
        } else {
            composer.useNode()
        }
        val columnUpdater = Updater.create(composer)
        Updater.set(columnUpdater, columnMeasurePolicy, nodeFactory.SetMeasurePolicy)
        Updater.set(columnUpdater, columnLocalMap, nodeFactory.SetResolvedCompositionLocals)
        val setColumnKeyHash = nodeFactory.SetCompositeKeyHash
        if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
            columnUpdater.updateRememberedValue(columnKeyHash)
            columnUpdater.apply(columnKeyHash, setColumnKeyHash)
        }
        Updater.set(columnUpdater, columnMaterializedModifier, nodeFactory.SetModifier)
        val columnScope = ColumnScopeInstance
        ActionButtons(onUsePhoto, onRetakePhoto, state, composer, 0)
        // Two endNode calls close the column and then the box, in reverse order of opening.
        composer.endNode()
        composer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

private fun ActionButtons(
    onUsePhoto: () -> Unit,
    onRetakePhoto: () -> Unit,
    state: UiState,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    val composer_1 = composer.startRestartGroup(514136398)
    if (changed and 0x6 == 0) {
        dirty = (if (composer_1.changedInstance(onUsePhoto)) 0x4 else 0x2) or changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (composer_1.changedInstance(onRetakePhoto)) 0x20 else 0x10
    }
    if (changed and 0x180 == 0) {
        // Bit 0x200 marks state for instance comparison, as in the screen above.
        dirty = dirty or if (if (changed and 0x200 == 0) composer_1.changed(state) else composer_1.changedInstance(state)) 0x100 else 0x80
    }
    // 0x93 checks the three parameter pairs plus bit 0; 146 (0x92) means all unchanged, so the
    // buttons are skipped.
    if (composer_1.shouldExecute(dirty and 0x93 != 146, dirty and 0x1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(514136398, dirty, -1, "dalrodex.today.refuel.presentation.receipt.ActionButtons (RefuelReceiptPhotoPreviewScreen.kt:90)")
        }
        val text = StringResources.stringResource(AppResourceIds.usePhotoText, composer_1, 0)
        val usePhotoTextColor = ComposeExtensionKt.getColorFromContextCompat(ColorRes.textPrimaryOpposite, composer_1, 0)
        val usePhotoBackground = ComposeExtensionKt.getColorFromContextCompat(ColorRes.usePhotoButtonBackground, composer_1, 0)
        val modifierCompanion = Modifier.Companion
        val spacing = 16f
        val topPadding = Dp.of(spacing)
        // 16 dp on the sides and top, none below; the retake button adds its own 12 dp gap.
        BackendColorsButton(
            onUsePhoto,
            text,
            usePhotoTextColor,
            usePhotoBackground,
            PaddingKt.padding(modifierCompanion, Dp.of(spacing), topPadding, Dp.of(spacing), 0.0f, 8, null),
            0L,
            composer_1,
            dirty and 0xE,
            0x20,
        )
        val retakeText = StringResources.stringResource(
            if (state is ReceiptReviewEvent.Preview) AppResourceIds.retakePhotoPreviewText else AppResourceIds.retakePhotoText,
            composer_1,
            0,
        )
        val retakeTextColor = ComposeExtensionKt.getColorFromContextCompat(ColorRes.textPrimaryOpposite, composer_1, 0)
        val retakeBackground = ComposeExtensionKt.getColorFromContextCompat(ColorRes.retakePhotoButtonBackground, composer_1, 0)
        val retakeTopPadding = Dp.of(12f)
        BackendColorsButton(
            onRetakePhoto,
            retakeText,
            retakeTextColor,
            retakeBackground,
            PaddingKt.padding(modifierCompanion, Dp.of(spacing), retakeTopPadding, Dp.of(spacing), Dp.of(spacing)),
            0L,
            composer_1,
            dirty shr 3 and 0xE,
            0x20,
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer_1.skipToGroupEnd()
    }
    composer_1.endRestartGroup()?.updateScope { updatedComposer: Composer, _: Int ->
        ActionButtons(onUsePhoto, onRetakePhoto, state, updatedComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}
