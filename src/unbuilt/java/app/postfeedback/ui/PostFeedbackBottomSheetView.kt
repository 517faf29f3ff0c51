package app.postfeedback.ui

import alignment.Alignments
import androidx.compose.foundation.b_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.x2_2
import app.designsystem.ColorRes
import app.designsystem.StringRes
import app.error.ui.FullScreenLoadingKt
import app.feedback.state.PostFeedbackScreenState
import buttons.ActionButtons
import draw.ClipModifiers
import feedbackmodel.DefectPhoto
import feedbackmodel.FeedbackTag
import androidx.compose.foundation.layout.BoxScope
import layout.InsetsPadding
import androidx.compose.foundation.layout.PaddingValues
import layout.PaddingValuesConversion
import androidx.compose.foundation.layout.WindowInsets
import layout.WindowInsetsProviders
import lazylist.LazyColumns
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import lazylist.LazyListStates
import garmetor.GarmeTorDetailsBottomSheet
import garmetor.GarmeTorDetailsBottomSheetState
import measure.MeasurePolicy
import resources.ColorResources
import resources.StringResources
import runtime.ChangedFlags
import runtime.Composables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import runtime.NodeUpdater
import runtime.Tracing
import scroll.ListScrollStates
import shape.RoundedCornerShapes
import ui.theme.CitydriveTheme as AppTheme
import unit.DpUnits
import upload.UploadState
import dalrodex.today.AppStrings

private fun renderActionButton(
    boxScope: BoxScope,
    state: PostFeedbackScreenState,
    onClick: () -> Unit,
    listState: LazyListState,
    composer: Composer,
    changed: Int
) {
    // Each parameter owns a two-bit field in the changed mask, shifted by 3 per slot: boxScope
    // bits 1-2, state 4-5, onClick 7-8, listState 10-11. A zero field means the caller did not
    // know, so the composer is asked.
    var dirty = changed
    val restartComposer = composer.startRestartGroup(-1824235825)
    if ((changed and 6) == 0) {
        // A result of 4 marks the argument as changed and 2 as unchanged. The low bit 1 of changed
        // is kept because it forces a recomposition.
        dirty = (if (restartComposer.changed(boxScope)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(listState)) 2048 else 1024)
    }
    // The mask 0x493 covers the low bit of each field plus bit 0. The value 1170 means every
    // argument reported "same", so the body is skipped unless a forced recomposition or the
    // composer requires it.
    if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventStart(
                -1824235825,
                dirty,
                -1,
                "dalrodex.today.postfeedback.presentation.composeUi.BottomSheetActionButton (PostFeedbackBottomSheetView.kt:121)"
            )
        }
        val modifier = e0_2.h(
            boxScope.align(
                InsetsPadding.insetsPadding(
                    b_2.d(
                        Modifier.Companion,
                        ColorResources.colorResource(ColorRes.background, restartComposer, 0),
                        null,
                        2,
                        null
                    )
                ),
                Alignments.defaults.actionButtonAlignment()
            ),
            0.0f,
            1,
            null
        )
        // The label and both colors switch on isRegistrationStarted, so all three must follow the
        // same flag or the button will mix states.
        val localized = StringResources.stringResource(
            if (state.isRegistrationStarted) AppStrings.activeButtonText else StringRes.defaultButtonText,
            restartComposer,
            0
        )
        // Each branch opens its own replace group with a distinct key. The composer can then tell
        // the two theme reads apart when the flag flips; a shared key would let remembered slots
        // from one branch be reused by the other.
        val colors = if (state.isRegistrationStarted) {
            restartComposer.startReplaceGroup(-1587605582)
            val result = AppTheme.INSTANCE.colors(restartComposer, AppTheme.stability).pagerTab.glowColor
            restartComposer.endReplaceGroup()
            result
        } else {
            restartComposer.startReplaceGroup(-1587535212)
            val result = AppTheme.INSTANCE.colors(restartComposer, AppTheme.stability).cancelRadio.default
            restartComposer.endReplaceGroup()
            result
        }
        val colors2 = if (state.isRegistrationStarted) {
            restartComposer.startReplaceGroup(-1587408143)
            val result = AppTheme.INSTANCE.colors(restartComposer, AppTheme.stability).icon.icon5
            restartComposer.endReplaceGroup()
            result
        } else {
            restartComposer.startReplaceGroup(-1587336967)
            val result = AppTheme.INSTANCE.colors(restartComposer, AppTheme.stability).icon.default
            restartComposer.endReplaceGroup()
            result
        }
        // The listState dirty field sits at bits 10-11. Shifting right by 9 and masking with 0xe
        // moves it into the first parameter slot of isListScrolled.
        val enabled = ListScrollStates.isListScrolled(listState, restartComposer, (dirty shr 9) and 0xe)
        // Last photo that has not finished uploading, if any
        val pendingPhoto = state.submitMediaErrorState.lastOrNull { it.submitState != UploadState.COMPLETE }
        // The button is passed pendingPhoto == null, so it depends on every photo upload being
        // COMPLETE. An empty submitMediaErrorState also yields null.
        ActionButtons.actionButton(
            localized,
            onClick,
            modifier,
            colors,
            colors2,
            0L,
            0L,
            enabled,
            pendingPhoto == null,
            restartComposer,
            (dirty shr 3) and 0x70,
            96
        )
        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }

    // On recomposition the same arguments are replayed. Bit 1 is set on changed so that the
    // restarted call is forced to run.
    restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        renderActionButton(boxScope, state, onClick, listState, nextComposer, ChangedFlags.updateChangedFlags(changed or 1))
    }
}

fun renderContent(
    shouldShowEditButton: Boolean,
    state: PostFeedbackScreenState,
    finishOrCloseReport: Boolean?,
    isPhotoEditable: Boolean,
    onNewPhotoButtonClick: () -> Unit,
    onRetryLoadingButtonClick: (DefectPhoto) -> Unit,
    onCloseLoadingButtonClick: (DefectPhoto) -> Unit,
    onWriteFeedback: () -> Unit,
    onFinishButtonClick: () -> Unit,
    onReportIssueButtonClick: () -> Unit,
    onSelectReport: (FeedbackTag) -> Unit,
    onCloseButtonClick: () -> Unit,
    onAddPhotoAfterSuccessfulFeedbackClick: () -> Unit,
    onResetSelectedGarmeTorFlow: () -> Unit,
    onSelectGarmeTor: (String, String) -> Unit,
    onGarmeTorAction: (String) -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    // The sixteen parameters overflow one 32-bit mask, so the flags are split. dirty holds the
    // first ten and dirty1 holds the rest, again with 3 bits per slot.
    var dirty = changed
    var dirty1 = changed1
    val restartComposer = composer.startRestartGroup(-30188037)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(shouldShowEditButton)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(finishOrCloseReport as Any?)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(isPhotoEditable)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onNewPhotoButtonClick)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onRetryLoadingButtonClick)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onCloseLoadingButtonClick)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onWriteFeedback)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onFinishButtonClick)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onReportIssueButtonClick)) 536870912 else 268435456)
    }
    if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (restartComposer.changedInstance(onSelectReport)) 4 else 2)
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changedInstance(onCloseButtonClick)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changedInstance(onAddPhotoAfterSuccessfulFeedbackClick)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changedInstance(onResetSelectedGarmeTorFlow)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changedInstance(onSelectGarmeTor)) 16384 else 8192)
    }
    if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changedInstance(onGarmeTorAction)) 131072 else 65536)
    }
    // The body runs if either mask has any field not equal to "same". 306783378 is 0x12492492 and
    // 74898 is 0x12492: the low bit of every field set, with bit 0 clear.
    if (restartComposer.shouldExecute(
            (dirty and 0x12492493) != 306783378 || (0x12493 and dirty1) != 74898,
            dirty and 1
        )
    ) {
        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventStart(
                -30188037,
                dirty,
                dirty1,
                "dalrodex.today.postfeedback.presentation.composeUi.PostFeedbackBottomSheetView (PostFeedbackBottomSheetView.kt:57)"
            )
        }
        val modifierCompanion = Modifier.Companion
        val boxModifier = e0_2.f(modifierCompanion, 0.0f, 1, null)
        val insetsCompanion = WindowInsets.Companion
        // Only the top padding takes the window insets. The value 13 flags start, end and bottom
        // as defaults, so the bottom inset is applied to the list contentPadding instead.
        val paddedBoxModifier = z_2.r(
            boxModifier,
            0.0f,
            PaddingValuesConversion.asPaddingValues(
                WindowInsetsProviders.insets(insetsCompanion, restartComposer, 6),
                restartComposer,
                0
            ).calculateTopPadding(),
            0.0f,
            0.0f,
            13,
            null
        )
        val alignments = Alignments.defaults
        val measurePolicy: MeasurePolicy = h_2.i(alignments.contentAlignment(), false)
        val compositeKeyHash = Composables.currentCompositeKeyHash(restartComposer, 0).hashCode()
        val localMap: CompositionLocalMap = restartComposer.currentCompositionLocalMap
        val materializedModifier = androidx.compose.ui.c_2.f(restartComposer, paddedBoxModifier)
        val nodeCompanion = androidx.compose.ui.node.c_2.E0
        val nodeFactory = nodeCompanion.a()
        // Box layout node emitted inline
        if (restartComposer.applier == null) {
            Composables.invalidApplier()
        }
        restartComposer.startReusableNode()
        // A node is created only on first insertion; after that the existing node is reused and
        // updated.
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val updater = NodeUpdater.of(restartComposer)
        NodeUpdater.set(updater, measurePolicy, nodeCompanion.e())
        NodeUpdater.set(updater, localMap, nodeCompanion.g())
        val setCompositeKeyHash = nodeCompanion.b()
        // The key hash is written to the node only when it is inserted or when the stored hash
        // differs. This avoids a redundant node update on every pass.
        if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
            updater.updateRememberedValue(compositeKeyHash)
            updater.apply(compositeKeyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(updater, materializedModifier, nodeCompanion.f())
        val boxScope: BoxScope = androidx.compose.foundation.layout.m_2.a
        // The list state is remembered at index 0 and offset 0. It is shared with the action
        // button so that scroll position can drive the button's enabled state.
        val listState: LazyListState = LazyListStates.rememberLazyListState(0, 0, restartComposer, 0, 3)
        val listModifier = z_2.r(
            e0_2.f(modifierCompanion, 0.0f, 1, null),
            0.0f,
            DpUnits.dp(6f),
            0.0f,
            0.0f,
            13,
            null
        )
        // Only the two top corners are rounded. The value 12 leaves the bottom corners at their
        // default, so the sheet meets the screen edge square.
        val cornerRadius = 20f
        val sheetModifier = boxScope.align(
            androidx.compose.ui.input.nestedscroll.a_2.b(
                b_2.d(
                    ClipModifiers.clip(
                        listModifier,
                        RoundedCornerShapes.roundedCornerShape(
                            DpUnits.dp(cornerRadius),
                            DpUnits.dp(cornerRadius),
                            0.0f,
                            0.0f,
                            12,
                            null
                        )
                    ),
                    ColorResources.colorResource(ColorRes.background, restartComposer, 0),
                    null,
                    2,
                    null
                ),
                x2_2.h(null, restartComposer, 0, 1),
                null,
                2,
                null
            ),
            alignments.listAlignment()
        )
        val contentPadding: PaddingValues = z_2.i(
            0.0f,
            0.0f,
            0.0f,
            PaddingValuesConversion.asPaddingValues(
                WindowInsetsProviders.insets(insetsCompanion, restartComposer, 6),
                restartComposer,
                0
            ).calculateBottomPadding(),
            7,
            null
        )
        // The bits for state are kept apart because they are forwarded unchanged to
        // renderActionButton, which places state in the same slot.
        val stateFlags = dirty and 0x70
        // Each clause checks whether one captured parameter was reported changed, so the list
        // lambda is rebuilt only when something it captures has changed. Any new parameter used
        // inside the lambda must be added here, or the list would go on using the old value.
        val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256) or (stateFlags == 32) or
            ((dirty and 0xe000) == 16384) or ((0x70000 and dirty) == 131072) or
            ((0x380000 and dirty) == 1048576) or ((0x1c00000 and dirty) == 8388608) or
            ((0x70000000 and dirty) == 536870912) or ((dirty1 and 0xe) == 4) or ((dirty1 and 0x70) == 32) or
            ((dirty1 and 0x380) == 256) or ((dirty1 and 0xe000) == 16384) or ((dirty and 0x1c00) == 2048)
        var listContent = restartComposer.rememberedValue()
        if (invalid || listContent === Composer.Empty) {
            val newListContent: (LazyListScope) -> Unit = { scope: LazyListScope ->
                if (finishOrCloseReport == true) {
                    ReportContent.reportItems(
                        scope,
                        shouldShowEditButton,
                        state,
                        onNewPhotoButtonClick,
                        onRetryLoadingButtonClick,
                        onCloseLoadingButtonClick,
                        onWriteFeedback,
                        onReportIssueButtonClick,
                        onSelectReport,
                        onCloseButtonClick,
                        onAddPhotoAfterSuccessfulFeedbackClick,
                        onSelectGarmeTor
                    )
                } else if (finishOrCloseReport == false) {
                    PhotoContent.photoItems(
                        scope,
                        state,
                        isPhotoEditable,
                        onWriteFeedback,
                        onReportIssueButtonClick,
                        onSelectReport,
                        onNewPhotoButtonClick,
                        onRetryLoadingButtonClick,
                        onCloseLoadingButtonClick
                    )
                }
            }
            restartComposer.updateRememberedValue(newListContent)
            listContent = newListContent
        }
        @Suppress("UNCHECKED_CAST")
        LazyColumns.lazyColumn(
            sheetModifier,
            listState,
            contentPadding,
            false,
            null,
            null,
            null,
            false,
            null,
            listContent as (LazyListScope) -> Unit,
            restartComposer,
            0,
            504
        )
        // 6 marks boxScope as static. Bits 21-23 of dirty, the onFinishButtonClick field, are
        // shifted down by 18 into the onClick slot at bits 7-8.
        renderActionButton(
            boxScope,
            state,
            onFinishButtonClick,
            listState,
            restartComposer,
            6 or stateFlags or ((dirty shr 18) and 0x380)
        )
        // Both the outer and inner branches open groups with distinct keys, and each group is
        // closed exactly once. The sheet is shown only when the flag is set and details is
        // non-null.
        if (state.isShowGarmeTorSheet) {
            restartComposer.startReplaceGroup(1953687882)
            val sheetState = state.garmeTorBottomSheetState
            val details = sheetState?.state
            if (details == null) {
                restartComposer.startReplaceGroup(434782199)
            } else {
                restartComposer.startReplaceGroup(434782200)
                GarmeTorDetailsBottomSheet.show(
                    details,
                    onGarmeTorAction,
                    onResetSelectedGarmeTorFlow,
                    restartComposer,
                    ((dirty1 shr 3) and 0x380) or
                        (GarmeTorDetailsBottomSheetState.State.stability or ((dirty1 shr 12) and 0x70))
                )
            }
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(430001473)
        }
        // This closes the outer group that either branch above opened.
        restartComposer.endReplaceGroup()
        // The loading overlay is emitted last so that it draws above the list, the button and the
        // sheet.
        if (state.isCheckLoading) {
            restartComposer.startReplaceGroup(1953696422)
            FullScreenLoadingKt.showFullScreenLoading(restartComposer, 0)
        } else {
            restartComposer.startReplaceGroup(430001473)
        }
        restartComposer.endReplaceGroup()
        // The Box node is closed only after every child, including the overlays, has been emitted
        // into it.
        restartComposer.endNode()
        if (Tracing.isTraceInProgress()) {
            Tracing.traceEventEnd()
        }
    } else {
        restartComposer.skipToGroupEnd()
    }

    // changed1 carries no force bit; the forced recomposition is signalled through changed alone.
    restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
        renderContent(
            shouldShowEditButton,
            state,
            finishOrCloseReport,
            isPhotoEditable,
            onNewPhotoButtonClick,
            onRetryLoadingButtonClick,
            onCloseLoadingButtonClick,
            onWriteFeedback,
            onFinishButtonClick,
            onReportIssueButtonClick,
            onSelectReport,
            onCloseButtonClick,
            onAddPhotoAfterSuccessfulFeedbackClick,
            onResetSelectedGarmeTorFlow,
            onSelectGarmeTor,
            onGarmeTorAction,
            nextComposer,
            ChangedFlags.updateChangedFlags(changed or 1),
            ChangedFlags.updateChangedFlags(changed1)
        )
    }
}
