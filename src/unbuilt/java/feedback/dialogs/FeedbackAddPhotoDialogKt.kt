package feedback.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.TextString
import j3.c0_2
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.feedback.FeedbackStrings

/**
 * Wraps the three choices in a modal bottom sheet; dismissing the sheet and tapping the close
 * button both call onDismiss.
 */
public fun FeedbackAddPhotoDialog(
    onDismiss: () -> Unit,
    openCameraOnClick: () -> Unit,
    openGalleryOnClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    val restartComposer = composer.startRestartGroup(1777370222)
    // Each three-bit argument slot in changed is filled only when the caller left it uncertain; 4
    // means changed, 2 means same instance.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changedInstance(onDismiss)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(openCameraOnClick)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(openGalleryOnClick)) 256 else 128)
    }
    // 147 masks the three argument slots plus the force bit; 146 means all three are known
    // unchanged, which allows skipping.
    if (restartComposer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                1777370222,
                dirty,
                -1,
                "dalrodex.today.feature.feedback.ui.dialogs.FeedbackAddPhotoDialog (FeedbackAddPhotoDialog.kt:35)",
            )
        }
        // The sheet color is transparent so the button rows supply their own rounded backgrounds,
        // while the scrim comes from the theme.
        ModalBottomSheet(
            onDismiss,
            null,
            null,
            0f,
            null,
            Color.i(),
            0L,
            0f,
            AppTheme.colors(restartComposer, AppTheme.DEFAULT_VALUE).overlay.scrim,
            null,
            null,
            null,
            rememberComposableLambda(
                2034654091,
                true,
                { _: ColumnScope, contentComposer: Composer, contentChanged: Int ->
                    if (contentComposer.shouldExecute((contentChanged and 17) != 16, contentChanged and 1)) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                2034654091,
                                contentChanged,
                                -1,
                                "dalrodex.today.feature.feedback.ui.dialogs.FeedbackAddPhotoDialog.<anonymous> (FeedbackAddPhotoDialog.kt:41)",
                            )
                        }
                        BottomSheetContent(
                            onDismiss,
                            openCameraOnClick,
                            openGalleryOnClick,
                            contentComposer,
                            0,
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        contentComposer.skipToGroupEnd()
                    }
                },
                restartComposer,
                54,
            ) as (ColumnScope, Composer, Int) -> Unit,
            restartComposer,
            (dirty and 14) or 0x30000,
            384,
            3806,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    // A null scope means nothing read here can invalidate, so no restart lambda is registered.
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        // changed or 1 forces the restarted call to run rather than skip.
        endRestartGroup.updateScope { scopeComposer, _ ->
            FeedbackAddPhotoDialog(
                onDismiss,
                openCameraOnClick,
                openGalleryOnClick,
                scopeComposer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}

private fun BottomSheetContent(
    onDismiss: () -> Unit,
    openCameraOnClick: () -> Unit,
    openGalleryOnClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-1061797369)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changedInstance(onDismiss)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(openCameraOnClick)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(openGalleryOnClick)) 256 else 128)
    }
    if (restartComposer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1061797369,
                dirty,
                -1,
                "dalrodex.today.feature.feedback.ui.dialogs.BottomSheetContent (FeedbackAddPhotoDialog.kt:54)",
            )
        }
        // The column node is emitted inline: reused when present, created only while inserting.
        val columnModifier = Modifier.fillMaxWidth().padding(20.dp)
        val measurePolicy = columnMeasurePolicy(Arrangement.j(), Alignment.k(), restartComposer, 0)
        val compositeKeyHash = currentCompositeKeyHashCode(restartComposer, 0).hashCode()
        val localMap = restartComposer.currentCompositionLocalMap
        val materializedModifier = restartComposer.materializeModifier(columnModifier)
        val nodeFactory = ComposeUiNode.Constructor
        if (restartComposer.applier !is Applier<*>) {
            invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val updater = Updater<ComposeUiNode>(restartComposer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only on insert or when it differs from the
        // remembered one, avoiding a redundant update every pass.
        if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
            restartComposer.updateRememberedValue(compositeKeyHash)
            restartComposer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        updater.set(materializedModifier, ComposeUiNode.SetModifier)

        val takePhotoModifier = Modifier.fillMaxWidth().testTag("FeedbackTestTags.DialogTakePhoto")
        val takePhotoText = stringResource(FeedbackStrings.takePhoto, restartComposer, 0)
        // One value drives both corner radius and the spacer height, so the top, bottom and close
        // rounding stay matched.
        val spacing = 12f
        val topShape = RoundedCornerShape(topStart = spacing.dp, topEnd = spacing.dp)
        // Shifting dirty left by 6 moves openCameraOnClick's bits from 0x180 to 0x1c00, the
        // onClick slot of DialogButton; 0x6000 marks the modifier static.
        DialogButton(
            takePhotoText,
            topShape,
            AppTheme.colors(restartComposer, AppTheme.DEFAULT_VALUE).text.sheetAction,
            openCameraOnClick,
            takePhotoModifier,
            restartComposer,
            ((dirty shl 6) and 0x1c00) or 0x6000,
            0,
        )

        val dividerModifier = Modifier.fillMaxWidth()
        val dividerColor = AppTheme.colors(restartComposer, AppTheme.DEFAULT_VALUE).lines.divider
        // Flag 54 marks the divider modifier and thickness as static arguments.
        c0_2.a(dividerModifier, 1.dp, dividerColor, restartComposer, 54, 0)

        val galleryModifier = Modifier.fillMaxWidth().testTag("FeedbackTestTags.DialogChooseGallery")
        val galleryText = stringResource(FeedbackStrings.chooseFromGallery, restartComposer, 0)
        val galleryColor = AppTheme.colors(restartComposer, AppTheme.DEFAULT_VALUE).text.sheetAction
        // Shift 3 moves openGalleryOnClick's bits from 0x380 to the same onClick slot at 0x1c00.
        DialogButton(
            galleryText,
            RoundedCornerShape(bottomEnd = spacing.dp, bottomStart = spacing.dp),
            galleryColor,
            openGalleryOnClick,
            galleryModifier,
            restartComposer,
            ((dirty shl 3) and 0x1c00) or 0x6000,
            0,
        )

        Spacer(e0_2.i(Modifier, spacing.dp), restartComposer, 6)

        val closeModifier = Modifier.fillMaxWidth().testTag("FeedbackTestTags.DialogClose")
        val closeText = stringResource(FeedbackStrings.close, restartComposer, 0)
        val closeColor = AppTheme.colors(restartComposer, AppTheme.DEFAULT_VALUE).text.sheetClose
        // Shift 9 moves onDismiss's bits from 0xe up to 0x1c00.
        DialogButton(
            closeText,
            RoundedCornerShape(spacing.dp),
            closeColor,
            onDismiss,
            closeModifier,
            restartComposer,
            ((dirty shl 9) and 0x1c00) or 0x6000,
            0,
        )
        restartComposer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { scopeComposer, _ ->
            BottomSheetContent(
                onDismiss,
                openCameraOnClick,
                openGalleryOnClick,
                scopeComposer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}

/**
 * A full-width rounded, clickable box holding one centered label; shape clipping happens before
 * the background so the color follows the corners.
 */
private fun DialogButton(
    text: String,
    shape: Shape,
    textColor: Long,
    onClick: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-1318677016)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(text)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (restartComposer.changed(shape)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (restartComposer.changed(textColor)) 256 else 128)
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClick)) 2048 else 1024)
    }
    // bit 0x10 of changed1 marks the modifier argument as defaulted
    val modifierDefaulted = changed1 and 16
    var buttonModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 24576
    } else if ((changed and 24576) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 16384 else 8192)
    }
    // 9363 covers all five argument slots and the force bit; 9362 means every slot is unchanged.
    if (restartComposer.shouldExecute((dirty and 9363) != 9362, dirty and 1)) {
        // The default is applied only inside the executing branch; the restart lambda later passes
        // this resolved value back in.
        if (modifierDefaulted != 0) {
            buttonModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1318677016,
                dirty,
                -1,
                "dalrodex.today.feature.feedback.ui.dialogs.DialogButton (FeedbackAddPhotoDialog.kt:110)",
            )
        }
        // Clip comes before background and clickable so both the fill and the ripple area keep the
        // rounded shape.
        val clippedModifier = buttonModifier.clip(shape)
        val boxModifier = clippedModifier
            .background(Color(AppTheme.colors(restartComposer, AppTheme.DEFAULT_VALUE).background.sheetButton.toULong()))
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 18.dp)
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.e(), false)
        val compositeKeyHash = currentCompositeKeyHashCode(restartComposer, 0).hashCode()
        val localMap = restartComposer.currentCompositionLocalMap
        val materializedModifier = restartComposer.materializeModifier(boxModifier)
        val nodeFactory = ComposeUiNode.Constructor
        if (restartComposer.applier !is Applier<*>) {
            invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val updater = Updater<ComposeUiNode>(restartComposer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
            restartComposer.updateRememberedValue(compositeKeyHash)
            restartComposer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        updater.set(materializedModifier, ComposeUiNode.SetModifier)
        // dirty and 0x38e forwards the text and color change bits to the matching TextString
        // slots.
        TextString(
            text,
            null,
            textColor,
            null,
            null,
            null,
            0,
            false,
            0,
            0,
            null,
            AppTheme.typography(restartComposer, AppTheme.DEFAULT_VALUE).label,
            restartComposer,
            dirty and 0x38e,
            0,
            2042,
        )
        restartComposer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        // Captured after default resolution so a restart reuses the same modifier instead of
        // recomputing it.
        val restartModifier = buttonModifier
        endRestartGroup.updateScope { scopeComposer, _ ->
            DialogButton(
                text,
                shape,
                textColor,
                onClick,
                restartModifier,
                scopeComposer,
                updateChangedFlags(changed or 1),
                changed1,
            )
        }
    }
}
