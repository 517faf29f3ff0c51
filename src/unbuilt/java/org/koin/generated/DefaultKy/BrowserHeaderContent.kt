package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import sid.sdk.auth.R

/**
 * Draws the browser header: a column holding a row (optional back button, weighted title, close
 * button) and an optional divider below it.
 */
fun browserHeader(
	onBackClick: () -> Unit, 
	onCloseClick: () -> Unit, 
	titleProvider: () -> String, 
	showBackButton: Boolean, 
	modifier: Modifier, 
	showDivider: Boolean, 
	composer: Composer, 
	changed: Int, 
	defaultFlags: Int
) {
	val composer = composer.startRestartGroup(880965674)
	var modifier = modifier
	var showDivider = showDivider
	var dirty = changed
	// Each parameter owns a 3-bit slot in dirty; a default-flagged parameter is marked static,
	// otherwise it is compared only when the caller left its slot unknown.
	if ((defaultFlags and 1) != 0) dirty = dirty or 6
	else if ((changed and 14) == 0) dirty = dirty or (if (composer.changedInstance(onBackClick)) 4 else 2)
	if ((defaultFlags and 2) != 0) dirty = dirty or 48
	else if ((changed and 112) == 0) dirty = dirty or (if (composer.changedInstance(onCloseClick)) 32 else 16)
	if ((defaultFlags and 4) != 0) dirty = dirty or 384
	else if ((changed and 896) == 0) dirty = dirty or (if (composer.changedInstance(titleProvider)) 256 else 128)
	if ((defaultFlags and 8) != 0) dirty = dirty or 3072
	else if ((changed and 7168) == 0) dirty = dirty or (if (composer.changed(showBackButton)) 2048 else 1024)
	if ((defaultFlags and 16) != 0) dirty = dirty or 24576
	else if ((changed and 57344) == 0) dirty = dirty or (if (composer.changed(modifier)) 16384 else 8192)
	if ((defaultFlags and 32) != 0) dirty = dirty or 196608
	else if ((changed and 458752) == 0) dirty = dirty or (if (composer.changed(showDivider)) 131072 else 65536)
	// 374491 masks the six slots; 74898 means every slot is "unchanged", so the body is skipped
	// only if all six match and the composer allows skipping.
	if ((dirty and 374491) != 74898 || !composer.skipping) {
		// Defaults are applied here, after the dirty check, so a defaulted modifier counts as
		// static rather than as changed.
		if ((defaultFlags and 16) != 0) modifier = Modifier
		if ((defaultFlags and 32) != 0) showDivider = true
		if (isTraceInProgress()) traceEventStart(880965674, dirty, -1, "sid.sdk.ui.base_components.header.BrowserHeader (BrowserHeader.kt:71)")
		// Header background colour from the design system
		val palette = Color.Companion
		if (ColorGetterScope.begin(palette, "<this>", composer, -510306188)) {
			traceEventStart(-510306188, 8, -1, "sid.sdk.ui.design_system.<get-BrowserHeader> (Colors.kt:64)")
		}
		// The colour is picked per theme on every recomposition, so a theme switch recolours the
		// background.
		val color = if (ThemeChecker.isDarkTheme(composer)) Color(67108863) else Color(4294967295L)
		if (isTraceInProgress()) traceEventEnd()
		// Closes the group opened by ColorGetterScope.begin; removing it unbalances the slot
		// table.
		composer.endReplaceableGroup()
		val composed = modifier.background(color)
		val arrangement = Arrangement
		val alignment = Alignment
		val columnPolicy = columnMeasurePolicy(arrangement.j(), alignment.k(), composer, 0)
		val columnHash = currentCompositeKeyHash(composer, 0)
		val compositionLocalMap = composer.currentCompositionLocalMap
		val materialized = composer.materialize(composed)
		val setup = ComposeUiNode.Companion
		val factory = setup.Constructor
		// Nodes must be emitted into a UI applier; any other applier fails at once.
		if (composer.applier == null) invalidApplier()
		composer.startReusableNode()
		// A new node is created only on first insertion; on recomposition the existing node is
		// reused and only its setters run.
		if (composer.inserting) composer.createNode(factory) else composer.useNode()
		val columnUpdater = Updater<ComposeUiNode>(composer)
		columnUpdater.set(columnPolicy, setup.SetMeasurePolicy)
		columnUpdater.set(compositionLocalMap, setup.SetResolvedCompositionLocals)
		val block = setup.SetCompositeKeyHash
		// The key hash is written only when inserting or when it differs from the stored value,
		// which avoids redundant node updates.
		if (columnUpdater.composer.inserting || columnUpdater.composer.rememberedValue() != columnHash) OperationStatus.replace(columnHash, columnUpdater.composer, columnHash, block)
		columnUpdater.set(materialized, setup.SetModifier)
		val rowPolicy = rowMeasurePolicy(arrangement.i(), alignment.l(), composer, 0)
		val rowHash = currentCompositeKeyHash(composer, 0)
		val compositionLocalMap2 = composer.currentCompositionLocalMap
		val materialized2 = composer.materialize(Modifier)
		val factory2 = setup.Constructor
		if (composer.applier == null) invalidApplier()
		composer.startReusableNode()
		if (composer.inserting) composer.createNode(factory2) else composer.useNode()
		val rowUpdater = Updater<ComposeUiNode>(composer)
		rowUpdater.set(rowPolicy, setup.SetMeasurePolicy)
		rowUpdater.set(compositionLocalMap2, setup.SetResolvedCompositionLocals)
		val block2 = setup.SetCompositeKeyHash
		if (rowUpdater.composer.inserting || rowUpdater.composer.rememberedValue() != rowHash) OperationStatus.replace(rowHash, rowUpdater.composer, rowHash, block2)
		rowUpdater.set(materialized2, setup.SetModifier)
		val rowScope = RowScopeInstance
		// The else-if and the empty else groups keep separate group keys for each branch, so
		// switching showBackButton swaps the slots instead of mismatching them.
		if (showBackButton) {
			composer.startReplaceableGroup(-649572424)
			val changed6 = composer.changed(onBackClick)
			var rememberedValue = composer.rememberedValue()
			// The click wrapper is rebuilt only when onBackClick changes, so clickable sees a
			// stable lambda between recompositions.
			if (changed6 || rememberedValue == Composer.Empty) {
				rememberedValue = BackClickLambda(onBackClick)
				composer.updateRememberedValue(rememberedValue)
			}
			@Suppress("UNCHECKED_CAST")
			val backModifier = Modifier.clickable(onClick = rememberedValue as () -> Unit)
			val boxPolicy = maybeCachedBoxMeasurePolicy(alignment.o(), false)
			val backHash = currentCompositeKeyHash(composer, 0)
			val compositionLocalMap3 = composer.currentCompositionLocalMap
			val materialized3 = composer.materialize(backModifier)
			val factory3 = setup.Constructor
			if (composer.applier == null) invalidApplier()
			composer.startReusableNode()
			if (composer.inserting) composer.createNode(factory3) else composer.useNode()
			val backUpdater = Updater<ComposeUiNode>(composer)
			backUpdater.set(boxPolicy, setup.SetMeasurePolicy)
			backUpdater.set(compositionLocalMap3, setup.SetResolvedCompositionLocals)
			val block3 = setup.SetCompositeKeyHash
			if (backUpdater.composer.inserting || backUpdater.composer.rememberedValue() != backHash) OperationStatus.replace(backHash, backUpdater.composer, backHash, block3)
			backUpdater.set(materialized3, setup.SetModifier)
			val painter = painterResource(R.drawable.ic_sid_arrow_left, composer, 0)
			val stringResource = stringResource(R.string.sid_browser_header_back_button_text, composer, 0)
			val iconModifier = Modifier.padding(Dimens.headerIconPadding)
			if (ColorGetterScope.begin(palette, "<this>", composer, 306967350)) {
				traceEventStart(306967350, 8, -1, "sid.sdk.ui.design_system.<get-BottomSheetHeaderButtons> (Colors.kt:72)")
			}
			val color2 = if (ThemeChecker.isDarkTheme(composer)) Color(4289572269L) else Color(4287861651L)
			if (isTraceInProgress()) traceEventEnd()
			composer.endReplaceableGroup()
			Image(painter, stringResource, iconModifier, null, null, 0f, ColorFilter.tint(color2), composer, 392, 56)
			composer.endNode()
			composer.endReplaceableGroup()
		} else if (!showBackButton) {
			// Keeps the title in place when there is no back button
			composer.startReplaceableGroup(-649572047)
			// The spacer takes the back button's place, so the title does not shift when the
			// button is hidden.
			Spacer(Modifier.width(Dimens.backPlaceholderWidth), composer, 6)
			composer.endReplaceableGroup()
		} else {
			composer.startReplaceableGroup(-649571985)
			composer.endReplaceableGroup()
		}
		// titleProvider is called during composition; the title takes the leftover row width
		// through weight(1f, true).
		browserHeaderText(titleProvider(), with(rowScope) { Modifier.weight(1f, true).align(alignment.i()) }, composer, 0, 0)
		val changed9 = composer.changed(onCloseClick)
		var rememberedValue2 = composer.rememberedValue()
		if (changed9 || rememberedValue2 == Composer.Empty) {
			rememberedValue2 = UnitActionLambda(onCloseClick)
			composer.updateRememberedValue(rememberedValue2)
		}
		@Suppress("UNCHECKED_CAST")
		val closeModifier = Modifier.clickable(onClick = rememberedValue2 as () -> Unit)
		val boxPolicy2 = maybeCachedBoxMeasurePolicy(alignment.o(), false)
		val closeHash = currentCompositeKeyHash(composer, 0)
		val compositionLocalMap4 = composer.currentCompositionLocalMap
		val materialized4 = composer.materialize(closeModifier)
		val factory4 = setup.Constructor
		if (composer.applier == null) invalidApplier()
		composer.startReusableNode()
		if (composer.inserting) composer.createNode(factory4) else composer.useNode()
		val closeUpdater = Updater<ComposeUiNode>(composer)
		closeUpdater.set(boxPolicy2, setup.SetMeasurePolicy)
		closeUpdater.set(compositionLocalMap4, setup.SetResolvedCompositionLocals)
		val block4 = setup.SetCompositeKeyHash
		if (closeUpdater.composer.inserting || closeUpdater.composer.rememberedValue() != closeHash) OperationStatus.replace(closeHash, closeUpdater.composer, closeHash, block4)
		closeUpdater.set(materialized4, setup.SetModifier)
		val painter2 = painterResource(R.drawable.ic_sid_cross, composer, 0)
		val stringResource2 = stringResource(R.string.sid_browser_header_close_button_text, composer, 0)
		val iconModifier2 = Modifier.padding(Dimens.headerIconPadding)
		if (ColorGetterScope.begin(palette, "<this>", composer, 306967350)) {
			traceEventStart(306967350, 8, -1, "sid.sdk.ui.design_system.<get-BottomSheetHeaderButtons> (Colors.kt:72)")
		}
		val color3 = if (ThemeChecker.isDarkTheme(composer)) Color(4289572269L) else Color(4287861651L)
		if (isTraceInProgress()) traceEventEnd()
		composer.endReplaceableGroup()
		Image(painter2, stringResource2, iconModifier2, null, null, 0f, ColorFilter.tint(color3), composer, 392, 56)
		composer.endNode()
		// The first endNode closes the close-button box and the second closes the row; the column
		// stays open until the divider is added.
		composer.endNode()
		composer.startReplaceableGroup(1029565659)
		if (showDivider) {
			val dividerModifier = Modifier.height(Dimens.dividerHeight).fillMaxWidth()
			if (ColorGetterScope.begin(palette, "<this>", composer, -1323081498)) {
				traceEventStart(-1323081498, 8, -1, "sid.sdk.ui.design_system.<get-BottomDivider> (Colors.kt:48)")
			}
			val dividerColor = Color(336070664)
			if (isTraceInProgress()) {
				traceEventEnd()
			}
			composer.endReplaceableGroup()
			Spacer(dividerModifier.background(dividerColor), composer, 0)
		}
		// Closes the column node and any pending trace.
		if (ColumnGroupCloser.close(composer)) {
			traceEventEnd()
		}
	} else {
		composer.skipToGroupEnd()
	}
	val endRestartGroup = composer.endRestartGroup()
	if (endRestartGroup == null) return
	// Stores a restart lambda with the same arguments, so this scope can recompose on its own; it
	// is null when nothing read inside can invalidate it.
	endRestartGroup.updateScope(ContentRenderLambda(onBackClick, onCloseClick, titleProvider, showBackButton, modifier, showDivider, changed, defaultFlags))
}
